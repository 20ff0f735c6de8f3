package com.torvelia.mcafee.common.util;

/**
 * This exception is thrown when the DateParser fails to parse a String date.
 */
public class DateParserException extends Exception
{
  /**
   * Carries no extra state beyond the message and the cause.
   */
  public DateParserException()
  {
    super();
  }

  public DateParserException(String msg)
  {
    super(msg);
  }

  public DateParserException(String msg, Throwable cause)
  {
    super(msg, cause);
  }

  public DateParserException(Throwable cause)
  {
    super(cause);
  }
}
