package com.torvelia.mcafee.common.util;

/**
 * Exception thrown to indicate that the format of an IP address is invalid.
 */
public class IPFormatException extends Exception
{
  /**
   * Carries no extra state beyond the message and the cause.
   */
  public IPFormatException()
  {
    super();
  }

  public IPFormatException(String s)
  {
    super(s);
  }

  public IPFormatException(String msg, Throwable cause)
  {
    super(msg, cause);
  }

  public IPFormatException(Throwable cause)
  {
    super(cause);
  }
}
