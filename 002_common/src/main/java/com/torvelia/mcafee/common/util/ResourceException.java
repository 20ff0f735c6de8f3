/*
 * Checked exception for resource lookups, such as a required configuration key missing from a
 * Properties object.
 */
package com.torvelia.mcafee.common.util;

public class ResourceException extends Exception
{
  public ResourceException()
  {
    super();
  }

  public ResourceException(String s)
  {
    super(s);
  }

  public ResourceException(String msg, Throwable cause)
  {
    super(msg, cause);
  }

  public ResourceException(Throwable cause)
  {
    super(cause);
  }
}
