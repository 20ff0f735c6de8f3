/*
 * Copies bytes one way, from m_socketIn to m_socketOut, in chunks of up to 1024 bytes, logging
 * each chunk as text, until the input ends or an exception occurs, then closes both sockets.
 * ProxyServer runs two of these per connection with the sockets swapped, so closing both here also
 * ends the partner thread's copy.
 */
package com.torvelia.mcafee.snowcap.client.proxy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;

public class ConnectionHandler
   implements Runnable
{

   private Socket m_socketIn;
   private Socket m_socketOut;

   public ConnectionHandler(Socket socketIn, Socket socketOut)
   {
      m_socketIn = socketIn;
      m_socketOut =  socketOut;
   }

   public void run()
   {
      try {
         byte[] buf = new byte[1024];
         int numBytesRead = 0;
         BufferedInputStream bis = new BufferedInputStream(m_socketIn.getInputStream());
         BufferedOutputStream bos = new BufferedOutputStream(m_socketOut.getOutputStream());
         while ((numBytesRead = bis.read(buf)) != -1) {
            System.out.println(Thread.currentThread().getName() + ": got data " + new String(buf,0,numBytesRead));
            bos.write(buf, 0, numBytesRead);
            bos.flush();
         }
      } catch (Exception e) {
         System.out.println(Thread.currentThread().getName() + ": exception caught:" + e.toString());
         e.printStackTrace(System.out);
      }

      // Runs after both a normal end and an exception; errors from closing are ignored.
      try {
         m_socketIn.close();
         m_socketOut.close();
      } catch (IOException e) {
      }
      System.out.println("*** thread " + Thread.currentThread().getName() + " exiting");
   }
}
