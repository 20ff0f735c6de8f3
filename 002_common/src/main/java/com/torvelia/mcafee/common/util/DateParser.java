package com.torvelia.mcafee.common.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * This class implements the conversion functionality between string
 * representations of a date and typical Java Date objects.
 * <p>
 * Text dates are accepted in the format "yyyy-MM-dd'T'HH:mm:ss.SSSZ". Times which
 * contain an offset from GMT are converted as necessary.
 * <p>
 * Instances of this class are NOT multithread safe.
 */
public class DateParser
{
  /**
   * The pattern expects an offset such as +0800 with no colon, and "HH" reads hours 0 to 23, so a
   * midnight hour formats as 00.
   */
  private SimpleDateFormat m_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
  /**
   * Shared between calls and reset before each parse, which is one reason instances must not be
   * used from several threads at once.
   */
  private ParsePosition m_parsePos = new ParsePosition(0);

  /**
   * Construct a DateParser instance using the fixed date format of this class.
   */
  public DateParser()
  {
  }

  /**
   * Convert the text date, returning a Date object or throwing
   * an exception if the text date does not conform to the specified
   * format.
   */
  public Date convert(String textDate) throws DateParserException
  {
    // Strips the colon from a trailing +hh:mm offset, which the "Z" pattern letter would not
    // accept.
    textDate = fixupDate(textDate);
    m_parsePos.setIndex(0);
    Date date = m_format.parse(textDate, m_parsePos);

    // The ParsePosition form of parse returns null instead of throwing, so failure is turned into
    // the checked exception here.
    if (date == null)
    {
      throw new DateParserException(Resource.formatString("dateparser_template_parse_error", textDate));
    }

    return date;
  }

  /**
   * Convert the given date using the given timezone to a valid textual representation
   * of the date. The zone offset of the result is written in +,-xx:xx form.
   */
  public String convert(Date date, TimeZone timezone)
  {
    // This changes the zone of the shared format, so it also affects later calls on this instance.
    m_format.setTimeZone(timezone);
    String out = m_format.format(date);
    int length = out.length();
    // Puts a colon into the last four offset characters, e.g. +0800 becomes +08:00. This relies on
    // "Z" always ending the output with exactly four digits.
    return out.substring(0, length - 2) + ":" + out.substring(length - 2);
  }

  /**
   * Convert to a textual date using the default timezone.
   */
  public String convert(Date date)
  {
    return convert(date, TimeZone.getDefault());
  }

  /**
   * Rewrites a time zone offset specified at the end of the date so that it can
   * be parsed. The offset can be designated by +,-xx:xx format and needs to be
   * just +,-xxxx format, e.g. 2005-05-31T13:01:52.792+08:00 becomes
   * 2005-05-31T13:01:52.792+0800.
   */
  public static final String fixupDate(String date)
  {
    // Position where the colon of a trailing +hh:mm would be. Strings of six characters or fewer
    // are returned unchanged, and a null date throws.
    int index = date.length() - 3;
    if ((index > 3) &&
        (date.charAt(index) == ':') &&
        ((date.charAt(index - 3) == '-') || (date.charAt(index - 3) == '+')))
    {
      // Keeps everything before the colon and appends the two minute digits.
      return (date.substring(0, index) + date.substring(index + 1, index + 3));
    }
    else
    {
      return date;
    }
  }
}
