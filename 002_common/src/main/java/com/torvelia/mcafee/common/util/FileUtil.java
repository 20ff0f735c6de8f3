/*
 * Reads a whole file or Reader into a String, and moves files by renaming them or, when the rename
 * is refused, by copying the bytes to the destination and deleting the source.
 */
package com.torvelia.mcafee.common.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;

public class FileUtil
{
  public static final String loadAsString(String filename) throws IOException
  {
    Reader reader = new FileReader(filename);
    try
    {
      return loadAsString(reader);
    }
    finally
    {
      // The reader opened here is closed even if reading throws, while the Reader overload never
      // closes what it is given.
      reader.close();
    }
  }

  public static final String loadAsString(Reader reader) throws IOException
  {
    StringBuffer buffer = new StringBuffer();
    char[] chars = new char[1024];

    BufferedReader in = new BufferedReader(reader);
    int numRead;
    // Each chunk of up to 1024 chars is appended by the count actually read, until read returns
    // -1.
    while ((numRead = in.read(chars)) != -1)
    {
      buffer.append(chars, 0, numRead);
    }

    return buffer.toString();
  }

  /**
   * Move the source file to the destination file name.
   */
  public static final boolean renameFile(File source, File dest)
  {
    // A refused rename falls back to a byte copy, and true is returned unless that copy throws
    // IOException.
    if (!source.renameTo(dest))
    {
      try
      {
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(dest);

        byte[] buf = new byte[1024];
        int numRead;
        while ((numRead = in.read(buf)) >= 0)
        {
          out.write(buf, 0, numRead);
        }

        in.close();
        out.close();
        source.delete();
      }
      catch (IOException e)
      {
        return false;
      }
    }

    return true;
  }

  /**
   * Move the source file to the destination file name.
   */
  public static final boolean renameFile(String source, String dest)
  {
    return renameFile(new File(source), new File(dest));
  }
}
