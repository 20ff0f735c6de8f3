package com.torvelia.mcafee.common.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Contains utility methods for performing common tasks on
 * Strings.
 *
 */
public class StringUtil {
	public interface Map {
		public String get(String key);
	}

	public static int UNLIMITED_COUNT = 0;

	public static String substitute(String original, StringUtil.Map map) {
		return substitute(original, map, null);
	}

	/**
	 * Escapes backslash, dollar, caret, period, brackets, parentheses, question mark and braces
	 * with a backslash. Other metacharacters such as *, + and | pass through unchanged. Returns
	 * null for null.
	 */
	public static String escapeForRegexp(String string) {

		if (string != null) {
			// Backslash has to be doubled before any other character is handled. Otherwise the
			// backslashes added for later characters would be doubled as well.
			if (string.indexOf('\\') != -1) {    // \  backslash
				string = string.replaceAll("\\\\", "\\\\\\\\");
			}
			if (string.indexOf('$') != -1) {     // $  dollar
				string = string.replaceAll("\\$", "\\\\\\$");
			}
			if (string.indexOf('^') != -1) {     // ^  caret
				string = string.replaceAll("\\^", "\\\\\\^");
			}
			if (string.indexOf('.') != -1) {     // .  period
				string = string.replaceAll("\\.", "\\\\\\.");
			}
			if (string.indexOf('[') != -1) {     // [  open bracket
				string = string.replaceAll("\\[", "\\\\\\[");
			}
			if (string.indexOf(']') != -1) {     // ]  close bracket
				string = string.replaceAll("\\]", "\\\\\\]");
			}
			if (string.indexOf('(') != -1) {     // (  open parenth
				string = string.replaceAll("\\(", "\\\\\\(");
			}
			if (string.indexOf(')') != -1) {     // )  close parenth
				string = string.replaceAll("\\)", "\\\\\\)");
			}
			if (string.indexOf('?') != -1) {     // ?  question mark
				string = string.replaceAll("\\?", "\\\\\\?");
			}
			if (string.indexOf('{') != -1) {     // {  open brace
				string = string.replaceAll("\\{", "\\\\\\{");
			}
			if (string.indexOf('}') != -1) {     // }  close brace
				string = string.replaceAll("\\}", "\\\\\\}");
			}
		}

		return string;
	}

    /**
     * Replaces parameters within string with values from map.
     * Parameters must be specified with the following syntax:
     *    {parameter}
     *
     * If not found, then defaultValue substitutes parameter.
     *
     * @param original to replace parameters in
     * @param map which contains values to replace within original
     * @param defaultValue to replace within original if parameter not found in map
     * @return string with parameters replaced with values from map
     */
    public static String substitute(String original, StringUtil.Map map, String defaultValue) {

        // Token names are letters, digits, dots, hyphens and underscores inside braces, so "{a b}"
        // or "{}" never match and stay in the output as written.
        Pattern pattern = Pattern.compile("\\{([a-zA-Z0-9\\.\\-_]+)\\}");
        Matcher matcher = pattern.matcher(original);
        StringBuffer buffer = new StringBuffer();
        boolean found = matcher.find();

        while (found) {
            String token = matcher.group(1);
            String replace = map.get(token);

            // An empty value from the map counts as missing, so it is replaced by defaultValue, or
            // by "" when defaultValue is null.
            if (replace == null || replace.length() == 0) {
                if (defaultValue != null) {
                    replace = defaultValue;
                } else {
                    replace = "";
                }
            }

            // appendReplacement reads backslash and dollar as group syntax, so the value must be
            // escaped first. An unescaped "$1" would pull in the token name, and a lone "$" would
            // throw.
            matcher.appendReplacement(buffer, escapeForRegexp(replace));
            found = matcher.find();
        }

        matcher.appendTail(buffer);
        return buffer.toString();
    }

    public static List substitute(List original, StringUtil.Map map) {
        return substitute(original, map, null);
    }

    /**
     * Builds a new list and leaves the input unchanged. Null elements are dropped, so the result
     * can be shorter than the input. Other elements are converted with toString before
     * substitution.
     */
    public static List substitute(List original, StringUtil.Map map, String defaultValue) {
        List substitutions = new LinkedList();

        ListIterator iterator = original.listIterator();
        while(iterator.hasNext()) {
            Object obj = iterator.next();

            // skip items in the list which are null
            if (obj != null) {
                String string = obj.toString();
                substitutions.add(substitute(string, map, defaultValue));
            }
        }

        return substitutions;
    }

    /**
     * Converts string containing value to HTML/XHTML safe version.
     * American Standard Code for Information Interchange (ASCII)
     * characters are replace by the HTML/XHTML equivalent.
     *
     * Null is interpreted as "".
     *
     * @param original string to be converted.
     * @return string safe for embedding with HTML/XHTML pages.
     */
    public static String safeHtml(long original, boolean obscureXml) {
        return safeHtml(new Long(original), obscureXml);
    }

    /**
     * Converts string containing value to HTML/XHTML safe version.
     * American Standard Code for Information Interchange (ASCII)
     * characters are replace by the HTML/XHTML equivalent.
     *
     * Null is interpreted as "".
     *
     * @param original string to be converted.
     * @return string safe for embedding with HTML/XHTML pages.
     */
    public static String safeHtml(Long original, boolean obscureXml) {
        StringBuffer buffer = new StringBuffer();

        if (original != null) {
            buffer.append(original.toString());
        }

        // An empty result is only possible here when original is null, because a number or boolean
        // always prints as at least one character.
        if (obscureXml && buffer.length() < 1) {
            buffer.append("&nbsp;");
        }

        return buffer.toString();
    }

    /**
     * Converts string containing value to HTML/XHTML safe version.
     * American Standard Code for Information Interchange (ASCII)
     * characters are replace by the HTML/XHTML equivalent.
     *
     * Null is interpreted as "".
     *
     * @param original string to be converted.
     * @return string safe for embedding with HTML/XHTML pages.
     */
    public static String safeHtml(int original, boolean obscureXml) {
        return safeHtml(new Integer(original), obscureXml);
    }

    /**
     * Converts string containing value to HTML/XHTML safe version.
     * American Standard Code for Information Interchange (ASCII)
     * characters are replace by the HTML/XHTML equivalent.
     *
     * @param original string to be converted.
     * @return string safe for embedding with HTML/XHTML pages.
     */
    public static String safeHtml(Integer original, boolean obscureXml) {
        StringBuffer buffer = new StringBuffer();

        if (original != null) {
            buffer.append(original.toString());
        }

        if (obscureXml && buffer.length() < 1) {
            buffer.append("&nbsp;");
        }

        return buffer.toString();
    }

    /**
     * Converts string containing value to HTML/XHTML safe version.
     * American Standard Code for Information Interchange (ASCII)
     * characters are replace by the HTML/XHTML equivalent.
     *
     * @param original string to be converted.
     * @return string safe for embedding with HTML/XHTML pages.
     */
    public static String safeHtml(Boolean original, boolean obscureXml) {
        StringBuffer buffer = new StringBuffer();

        if (original != null) {
            buffer.append(original.toString());
        }

        if (obscureXml && buffer.length() < 1) {
            buffer.append("&nbsp;");
        }

        return buffer.toString();
    }

    /**
     * Converts string containing value to HTML/XHTML safe version.
     * American Standard Code for Information Interchange (ASCII)
     * characters are replace by the HTML/XHTML equivalent.
     *
     * Null is interpreted as "".
     *
     * @param original string to be converted.
     * @return string safe for embedding with HTML/XHTML pages.
     */
    public static String safeHtml(String original) {
        return safeHtml(original, true);
    }

    /**
     * Converts string containing value to HTML/XHTML safe version.
     * American Standard Code for Information Interchange (ASCII)
     * characters are replace by the HTML/XHTML equivalent.
     *
     * Null is interpreted as "".
     *
     * @param original string to be converted.
     * @param obscureXml obscure null values and zero-length strings with &nbsp;
     * @return string safe for embedding with HTML/XHTML pages.
     */
    public static String safeHtml(String original, boolean obscureXml) {
        return safeHtml(original, obscureXml, UNLIMITED_COUNT);
    }

    /**
     * Converts string containing value to HTML/XHTML safe version.
     * American Standard Code for Information Interchange (ASCII)
     * characters are replace by the HTML/XHTML equivalent.
     *
     * Null is interpreted as "".
     *
     * @param original string to be converted.
     * @param obscureXml obscure null values and zero-length strings with &nbsp;
     * @param maxLength maximum length allowed for string
     * @return string safe for embedding with HTML/XHTML pages.
     */
    public static String safeHtml(String original, boolean obscureXml, int maxLength) {
        // The default wrapper "&hellip" has no closing semicolon. Its length of 7 is the value
        // used in the truncation arithmetic.
        return safeHtml(original, obscureXml, maxLength, "&hellip");
    }

    /**
     * Converts string containing value to HTML/XHTML safe version.
     * American Standard Code for Information Interchange (ASCII)
     * characters are replace by the HTML/XHTML equivalent.
     *
     * Null is interpreted as "".
     *
     * @param original string to be converted.
     * @param obscureXml obscure null values and zero-length strings with &nbsp;
     * @param maxLength maximum length allowed for string
     * @param wrapper to suffix string with if maximum length is not obeyed
     * @return string safe for embedding with HTML/XHTML pages.
     */
    public static String safeHtml(String original, boolean obscureXml, int maxLength, String wrapper) {
        StringBuffer buffer = new StringBuffer();

        if (original != null) {
            // The ampersand group comes first, but since matching is a single pass, entities
            // inserted for the other characters are never escaped a second time.
            Pattern process = Pattern.compile("(\\&)|(<)|(>)|(\")|(')");
            // Leading and trailing whitespace is trimmed before escaping, so a string of only
            // spaces counts as empty and becomes "&nbsp;" when obscureXml is set.
            Matcher matcher = process.matcher(original.trim());

            for (boolean found = matcher.find(); found; found = matcher.find()) {
                if (matcher.group(1) != null) {
                    matcher.appendReplacement(buffer, "&amp;");     // ampersand
                } else if (matcher.group(2) != null) {
                    matcher.appendReplacement(buffer, "&lt;");      // left angle bracket, less than
                } else if (matcher.group(3) != null) {
                    matcher.appendReplacement(buffer, "&gt;");      // right angle bracket, greater than
                } else if (matcher.group(4) != null) {
                    matcher.appendReplacement(buffer, "&quot;");    // quote
                } else if (matcher.group(5) != null) {
                    // A straight single quote becomes a curly apostrophe entity rather than a
                    // numeric entity, so the displayed character changes.
                    matcher.appendReplacement(buffer, "&rsquo;");   // curly single quotation mark
                } else {
                    assert false;
                }
            }

            matcher.appendTail(buffer);
        }

        // The placeholder check comes before truncation and is returned whole, even when maxLength
        // is shorter than "&nbsp;".
        if (obscureXml && buffer.length() < 1) {
            return "&nbsp;";
        } else if (maxLength > UNLIMITED_COUNT && buffer.length() > (maxLength)) {
            // When the wrapper fits, the text is cut so the result is exactly maxLength. With
            // maxLength 10 and "&hellip" (7 characters), 3 escaped characters are kept and the
            // wrapper is added. The cut may split an entity.
            if (maxLength > wrapper.length()) {
                int truncate = maxLength - wrapper.length();
                return new StringBuffer().append(buffer.toString().substring(0, truncate)).append(wrapper).toString();
            } else {
                // When the wrapper does not fit, the escaped text is cut to maxLength and no
                // wrapper is added.
                return buffer.toString().substring(0, maxLength);
            }
        } else {
            return buffer.toString();
        }
    }

    /**
     * Escapes the five characters that can end an HTML attribute or start markup and keeps the
     * rest of the text as it is, spaces included. A null input throws.
     */
    public static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * Converts string containing value to Javascript literal safe version.
     *
     * Note: null and zero-length string are obscured by &nbsp;
     *
     * @param text to convert to a safe javascript literal
     * @return javascript literal form of input
     */
    public static String safeJavascriptLiteral(String text) {
        return safeJavascriptLiteral(text, true);
    }

    /**
     * Converts string containing value to Javascript literal safe version.
     *
     * @param text to convert to a safe javascript literal
     * @return javascript literal form of input
     */
    public static String safeJavascriptLiteral(String text, boolean obscure) {
        // A null input returns "&nbsp;" when obscure is set and null otherwise. An empty input
        // only becomes "&nbsp;" when obscure is set.
        if (text == null) {
            if (obscure) {
                return "&nbsp;";
            } else {
                return null;
            }
        }

        // Backslashes are escaped first so the backslashes added for quotes are not doubled. Only
        // carriage returns and line feeds are escaped, whether paired or alone.
        String temp = text.replaceAll("\\\\", "\\\\\\\\");     // \
        temp = temp.replaceAll("\\\"", "\\\\\\\"");            // \"
        temp = temp.replaceAll("\\'",  "\\\\\\'");             // \'
        temp = temp.replaceAll("\\r", "\\\\r");                // \r linebreaks
        temp = temp.replaceAll("\\n", "\\\\n");                // \n linebreaks

        if (obscure && temp.length() < 1) {
            return "&nbsp;";
        } else {
            return temp;
        }
    }

    /**
     * Formats timestamp object into a string for presentation in UI, using a
     * short date style and a medium time style.
     *
     * @param timestamp object to be formatted into a UI understandable format.
     * @return string representation of timestamp, or &nbsp; if timestamp is null.
     */
    public static String formatDateTime(Timestamp timestamp) {
        return formatDateTime(timestamp, DateFormat.SHORT, DateFormat.MEDIUM, null);
    }

    /**
     * Formats timestamp object into a string for presentation in UI, using a
     * short date style and a medium time style.
     *
     * @param timestamp object to be formatted into a UI understandable format.
     * @param locale string identifier for extracting properly localized date format.
     * @return string representation of timestamp, or &nbsp; if timestamp is null.
     */
    public static String formatDateTime(Timestamp timestamp, String locale) {
        return formatDateTime(timestamp, DateFormat.SHORT, DateFormat.MEDIUM, locale);
    }

    /**
     * Formats timestamp object into a string for presentation in UI according to style and locale.
     *
     * @param timestamp object to be formatted into a UI understandable format.
     * @param dateStyle style of date, i.e. DateFormat.LONG
     * @param timeStyle style of time, i.e DateFormat.SHORT
     * @param locale string identifier for extracting properly localized date format.
     * @return string representation of timestamp, or &nbsp; if timestamp is null.
     */
    public static String formatDateTime(Timestamp timestamp, int dateStyle, int timeStyle, String locale) {
        DateFormat formatter;
        if (locale == null) {
            formatter = DateFormat.getDateTimeInstance(dateStyle, timeStyle);
        } else {
            // The locale string is passed as a language code to new Locale. A null locale uses the
            // JVM default locale.
            formatter = DateFormat.getDateTimeInstance(dateStyle, timeStyle, new Locale(locale));
        }
        return (timestamp != null) ? formatter.format(timestamp) : "&nbsp;";
    }

    /**
     * Only exact dotted masks with contiguous bits map to a prefix such as "/24". Anything else,
     * including padded or non-contiguous masks, returns "". A null netmask throws.
     */
    public static String getShortNetmask(String netmask) {
        if (netmask.compareTo("0.0.0.0") == 0) {
            return "/0";
        } else if (netmask.compareTo("128.0.0.0") == 0) {
            return "/1";
        } else if (netmask.compareTo("192.0.0.0") == 0) {
            return "/2";
        } else if (netmask.compareTo("224.0.0.0") == 0) {
            return "/3";
        } else if (netmask.compareTo("240.0.0.0") == 0) {
            return "/4";
        } else if (netmask.compareTo("248.0.0.0") == 0) {
            return "/5";
        } else if (netmask.compareTo("252.0.0.0") == 0) {
            return "/6";
        } else if (netmask.compareTo("254.0.0.0") == 0) {
            return "/7";
        } else if (netmask.compareTo("255.0.0.0") == 0) {
            return "/8";
        } else if (netmask.compareTo("255.128.0.0") == 0) {
            return "/9";
        } else if (netmask.compareTo("255.192.0.0") == 0) {
            return "/10";
        } else if (netmask.compareTo("255.224.0.0") == 0) {
            return "/11";
        } else if (netmask.compareTo("255.240.0.0") == 0) {
            return "/12";
        } else if (netmask.compareTo("255.248.0.0") == 0) {
            return "/13";
        } else if (netmask.compareTo("255.252.0.0") == 0) {
            return "/14";
        } else if (netmask.compareTo("255.254.0.0") == 0) {
            return "/15";
        } else if (netmask.compareTo("255.255.0.0") == 0) {
            return "/16";
        } else if (netmask.compareTo("255.255.128.0") == 0) {
            return "/17";
        } else if (netmask.compareTo("255.255.192.0") == 0) {
            return "/18";
        } else if (netmask.compareTo("255.255.224.0") == 0) {
            return "/19";
        } else if (netmask.compareTo("255.255.240.0") == 0) {
            return "/20";
        } else if (netmask.compareTo("255.255.248.0") == 0) {
            return "/21";
        } else if (netmask.compareTo("255.255.252.0") == 0) {
            return "/22";
        } else if (netmask.compareTo("255.255.254.0") == 0) {
            return "/23";
        } else if (netmask.compareTo("255.255.255.0") == 0) {
            return "/24";
        } else if (netmask.compareTo("255.255.255.128") == 0) {
            return "/25";
        } else if (netmask.compareTo("255.255.255.192") == 0) {
            return "/26";
        } else if (netmask.compareTo("255.255.255.224") == 0) {
            return "/27";
        } else if (netmask.compareTo("255.255.255.240") == 0) {
            return "/28";
        } else if (netmask.compareTo("255.255.255.248") == 0) {
            return "/29";
        } else if (netmask.compareTo("255.255.255.252") == 0) {
            return "/30";
        } else if (netmask.compareTo("255.255.255.254") == 0) {
            return "/31";
        } else if (netmask.compareTo("255.255.255.255") == 0) {
            return "/32";
        }

        return "";
    }



    /**
     * Take string (raw MAC address, 01234567890a, etc) and format it to humanly readable form/
     *
     *  ex.:  "01234567890a" -> "01:23:45:67:89:0a"
     */
    public static String formatMAC(String str) {
        assert str != null;

        StringBuffer buffer = new StringBuffer();
        // Digits are grouped in pairs with ":" between them. An odd length leaves one digit at the
        // end, so "abc" becomes "ab:c". No separators are added or removed from the input.
        for (int i = 0; i < str.length(); i += 2) {
            buffer.append(str.substring(i, i+1));
            if (str.length() > i+1) {
                buffer.append(str.substring(i+1, i+2));
            }
            if (str.length() > i+2) {
                buffer.append(":");
            }
        }

        return buffer.toString();
    }

    /**
     * Removes the characters | > ; and the sequence &&. The ">>" pass never finds a match because
     * every ">" is already gone. A lone "&" and "<" are kept.
     */
    public static String removePipeCommands(String text) {
        String cleaned = text;

        cleaned = cleaned.replaceAll("\\|", "");
        cleaned = cleaned.replaceAll(">", "");
        cleaned = cleaned.replaceAll(">>", "");
        cleaned = cleaned.replaceAll(";", "");
        cleaned = cleaned.replaceAll("&&", "");


        return cleaned;
    }

    public static BufferedReader stringToBufferedReader(String text) {
        // getBytes and InputStreamReader both use the platform default charset, so characters
        // round-trip when that charset can encode them.
        ByteArrayInputStream bain = new ByteArrayInputStream(text.getBytes());
        BufferedReader br = new BufferedReader(new InputStreamReader(bain));
        return br;
    }

    public static String getTimeInMinHourDay(Long timeMillis, String locale) {
        return getTimeInMinHourDay(timeMillis.longValue(), locale);
    }

    public static String getTimeInMinHourDay(long timeMillis, String locale) {
        String key;
        long numericPart;

        // Milliseconds are truncated to whole seconds. The largest unit that divides the value
        // exactly is then chosen, so 7200000 becomes 2 hours and 90000 becomes 90 seconds. Zero
        // divides by a day, giving "0 days".
        long timeSeconds = timeMillis / 1000L;

        if ((timeSeconds % (24L * 60L * 60L)) == 0L) {

            numericPart = timeSeconds / (24L * 60L * 60L);

            // The singular key is used only when the count is exactly 1.
            if (numericPart == 1) {
                key = Resource.getString("common_day", locale);
            } else {
                key = Resource.getString("common_days", locale);
            }

        } else if ((timeSeconds % (60L * 60L)) == 0L) {
            numericPart = timeSeconds / (60L * 60L);

            if (numericPart == 1) {
                key = Resource.getString("common_hour", locale);
            } else {
                key = Resource.getString("common_hours", locale);
            }

        } else if ((timeSeconds % (60L)) == 0L) {
            numericPart = timeSeconds / (60L);

            if (numericPart == 1) {
                key = Resource.getString("common_minute", locale);
            } else {
                key = Resource.getString("common_minutes", locale);
            }
        } else {
            numericPart = timeSeconds;

            if (numericPart == 1) {
                key = Resource.getString("common_second", locale);
            } else {
                key = Resource.getString("common_seconds", locale);
            }
        }

        return Resource.formatString("stringutil_nicely_formatted_time", new Object[] {new Long(numericPart), key}, locale);
    }



    public static String getStringFromCollection(Collection theCollection, String delimiter) {
        return getStringFromCollection(theCollection, delimiter, "", UNLIMITED_COUNT);
    }



    /**
     * A limit of UNLIMITED_COUNT (0) means no limit. Once limit items have been appended, the next
     * element adds overflowPostfix with no delimiter and stops. A null or empty collection gives
     * "".
     */
    public static String getStringFromCollection(Collection theCollection, String delimiter, String overflowPostfix, int limit) {
        boolean first = true;
        boolean overflow = false;
        StringBuffer concatButter = new StringBuffer();
        String member;

        if ((theCollection != null)  && (theCollection.size() > 0)) {
            int i=0;
            Iterator elements = theCollection.iterator();
            while ((elements.hasNext()) && (overflow == false)) {
                // toString is called on every visited element, so a null element throws.
                member = elements.next().toString();

                if ((limit != UNLIMITED_COUNT) && (i >= limit)) {
                    overflow = true;
                    concatButter.append(overflowPostfix);
                } else {
                    if (first) {
                        first = false;
                    } else {
                        concatButter.append(delimiter);
                    }

                    concatButter.append(member);
                }

                i++;
            }
        }

        return concatButter.toString();
    }


    /**
     * Return an Array of <code>String</code> objects containing the
     * keys found in the given <code>Map</code> object.
     */
    public final static String[] getArrayOfKeys(java.util.Map theMap) {

        Collection keys = new Vector();
        String key = "";
        Collection keyset = theMap.keySet();
        Iterator i = keyset.iterator();
        while (i.hasNext()) {
            key = (String)i.next();
            keys.add(key);
        }
        // An empty map yields an empty array. Keys that are not String throw ClassCastException.
        return (String[])keys.toArray(new String[0]);
    }



    /**
     * Return an Array of <code>String</code> objects containing the
     * values found in the given <code>Map</code> object.
     */
    public final static String[] getArrayOfValues(java.util.Map theMap) {

        Collection values = new Vector();
        String value = "";
        Collection keyset = theMap.values();
        Iterator i = keyset.iterator();
        while (i.hasNext()) {
            value = (String)i.next();
            values.add(value);
        }
        // Same sizing behaviour as getArrayOfKeys: an empty map gives an empty array. Values that are not
        // String throw.
        return (String[])values.toArray(new String[0]);
    }

    /**
     * Only single quotes are doubled, for use inside a quoted SQL literal. A null input throws.
     */
    public final static String escapeSqlString(String unescaped) {
        // replace all occurances of ' with '' (escaped ' in a SQL-string)
        return unescaped.replaceAll("'","''");
    }
}
