package com.torvelia.mcafee.common.util;

/**
 * Utility class with IP conversion methods to simplify the job of
 * working with IP addresses.
 * <p>
 * All methods are static since there is no state maintained by this
 * object.
 */
public class IPUtil
{
  /**
   * Return the integer representation of the IP string address.
   */
  public static final int convert(String ipAddress) throws IPFormatException
  {
    // A null or empty address maps to 0 and does not throw.
    if ((ipAddress == null) || (ipAddress.length() < 1))
    {
      return 0;
    }

    int idx = 0;
    long resolveAddress = 0;
    int dotPos = ipAddress.indexOf('.');

    for (int i = 0; i < 4; i++)
    {
      // Fires when a separator is missing or a field is empty, e.g. "1..2.3".
      if ((dotPos == -1) || (idx == dotPos))
      {
        throw new IPFormatException(Resource.formatString("iputil_invalid_format", ipAddress));
      }

      // Non-numeric text throws NumberFormatException, which is reported as IPFormatException.
      long value;
      try
      {
        value = Integer.parseInt(ipAddress.substring(idx, dotPos));
      }
      catch (NumberFormatException e)
      {
        throw new IPFormatException(Resource.formatString("iputil_invalid_format", ipAddress));
      }

      if ((value > 255) || (value < 0))
      {
        throw new IPFormatException(Resource.formatString("iputil_invalid_format", ipAddress));
      }

      resolveAddress |= value << (24 - (8 * i));

      idx = dotPos + 1;
      // After the third field the end of the string serves as the last delimiter, so anything
      // after the fourth field ends up inside it and fails to parse.
      dotPos = (i < 2) ? ipAddress.indexOf('.', idx) : ipAddress.length();
    }

    // Subtract as needed to get the value in the appropriate range.
    return (int)(resolveAddress - Integer.MAX_VALUE - 1);
  }

  public static final String convert(int longAddress) throws IPFormatException
  {
    long lAddress = longAddress;
    // Reverses the 2^31 shift made by convert(String). The sum can never be negative, so that
    // check never fires.
    lAddress = lAddress + Integer.MAX_VALUE + 1;

    if (lAddress < 0)
    {
      throw new IPFormatException(Resource.getString("iputil_negative_int"));
    }

    StringBuffer ret = new StringBuffer();
    ret.append(Long.toString((lAddress >> 24) & 0xff)).append(".");
    ret.append(Long.toString((lAddress >> 16) & 0xff)).append(".");
    ret.append(Long.toString((lAddress >> 8) & 0xff)).append(".");
    ret.append(Long.toString(lAddress & 0xff));
    return ret.toString();
  }
}
