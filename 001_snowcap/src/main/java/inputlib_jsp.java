/*
 * Serves a fixed block of browser JavaScript for form input; no part of it depends on the request.
 * The Java side sets the content type, gets a page context and writer from the default JspFactory,
 * writes the script and releases the context in finally. The script defines shared regular
 * expressions and builders that return markup strings for select and text controls. Its key-press
 * and paste validators append the incoming text to the field's current value and cancel the event
 * through stopEvent when the result fails. Key-up functions blank or reset a field that still
 * holds a bad value, and further helpers convert between a millisecond field and a
 * number-plus-unit pair and report whether a form differs from its defaults.
 */
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class inputlib_jsp extends HttpJspBase {

  private static Vector _jspx_includes;

  /**
   * Returns the static include list. This class never assigns that field, so the result is null
   * here.
   */
  public List getIncludes() {
    return _jspx_includes;
  }


  /**
   * Every request gets the same body: the script below, written through the page writer. An
   * exception thrown while writing is passed to the page context's exception handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The charset has to be set before the page context obtains its writer, because a writer
      // that has already been obtained keeps its encoding.
      response.setContentType("text/html;charset=ISO-8859-1");
      // The arguments are no error page, session participation on, a buffer of 8192 characters and
      // auto-flush on, so output past the buffer size is flushed rather than raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the first writer so that the catch block can clear the buffer of that same writer
      // even if out has been reassigned.
      _jspx_out = out;

      out.write("/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("//\r\n");
      out.write("// Holds user input convenience functions for filtering and validating user input\r\n");
      out.write("//\r\n");
      out.write("// onKeyPress - should use validateXxx functions, error stops incomming text\r\n");
      out.write("//              from reaching html control\r\n");
      out.write("// onPaste    - should use validateOnPasteXxx functions, error stops incomming\r\n");
      out.write("//              text from reaching html controll\r\n");
      out.write("// onKeyUp    - should use blankInvalidXxx functions, some errors can be\r\n");
      out.write("//              corrected, e.g. consecutive spaces, rest cause html control's\r\n");
      out.write("//              value to be blanked.\r\n");
      out.write("//\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("\r\n");
      // The largest signed 32-bit value (2^31 - 1). validatePosInt and validatePosIntOnPaste use
      // it as their upper bound.
      out.write("var MAX_JAVA_INT         = 2147483647;\r\n");
      out.write("\r\n");
      // Tests one octet, not a whole dotted address, because the validators test the field's full
      // value against it. For example, "255" matches the third alternative and "249" the second,
      // but "256" fails every alternative and "300" fails because no alternative accepts a leading
      // 3 in a three-digit value.
      out.write("var regValidateIP        = new RegExp( \"^(([0-1]?[0-9]?[0-9])|([0-2]?[0-4]?[0-9])|([0-2]?[0-5]?[0-5]))$\", \"i\" );\r\n");
      out.write("var regAdvanceIP         = new RegExp( \"^(([3-9][0-9])|(2[6-9]))$\", \"i\" );\r\n");
      // Anchored, so it accepts exactly two hex digits. The key-up and key-press MAC checks use it
      // once the value has reached two characters.
      out.write("var regValidateMAC       = new RegExp( \"^([0-9a-fA-F][0-9a-fA-F])$\", \"i\");\r\n");
      // Unanchored, so it passes if any single hex digit appears. It is applied only while the
      // value is shorter than two characters.
      out.write("var regFilterMAC         = new RegExp( \"[0-9a-fA-F]\", \"i\");\r\n");
      out.write("var regIsEmptyString     = new RegExp( \"^(\\\\s*)$\", \"i\" );\r\n");
      // Matches any run of two or more whitespace characters. The "g" flag lets
      // blankInvalidString's replace collapse every run, not just the first.
      out.write("var regHasConsecSpaces   = new RegExp( \"(\\\\s\\\\s+)\", \"g\");\r\n");
      // The dot does not match line breaks, so a value that contains a newline after its first
      // character fails.
      out.write("var regIsValidString     = new RegExp( \"^(\\\\S.*)$\", \"i\" ); // non-empty with no leading spaces\r\n");
      // Accepts 0 through 2147483647 by splitting on each leading digit of a ten-digit value. For
      // example, "2147483647" matches the last alternative, while "2147483648" fails because its
      // final digit is outside [0-7]. Shorter values of up to nine digits, including ones with
      // leading zeros such as "007", match the first alternative.
      out.write("var regValidateNonNegInt = new RegExp( \"^(([0-9]{1,9})|(1[0-9]{9})|(20[0-9]{8})|(21[0-3][0-9]{7})|\\\r\n");
      out.write("(214[0-6][0-9]{6})|(2147[0-3][0-9]{5})|(21474[0-7][0-9]{4})|(214748[0-2][0-9]{3})|\\\r\n");
      out.write("(2147483[0-5][0-9]{2})|(21474836[0-3][0-9])|(214748364[0-7]))$\", \"i\");\r\n");
      // Requires a first digit of 1-9, so "0", "05" and the empty string all fail. There is no
      // length limit; bounds come from the LE variants.
      out.write("var regValidatePosNum    = new RegExp( \"^([1-9][0-9]*)$\", \"i\");\r\n");
      // Each of the four digits is optional, so this accepts the empty string and 0 to 9999
      // (leading zeros allowed), and rejects "12345".
      out.write("var regValidateNonNegNum = new RegExp( \"^([0-9]?[0-9]?[0-9]?[0-9]?)$\", \"i\");\r\n");
      out.write("\r\n");
      // Matches one whitespace character at the start. blankInvalidString uses it to drop a single
      // leading space.
      out.write("var regLeadingSpace      = new RegExp( \"^\\\\s\", \"i\" );\r\n");
      out.write("\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("// HTML Input Control Creation Functions\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("function buildTitle( s )\r\n");
      out.write("{\r\n");
      out.write("    return s;\r\n");
      out.write("}\r\n");
      // Builds an opening select tag whose id and name are "conditionType:" followed by condNum.
      // For example, condNum 3 gives id 'conditionType:3'. The caller appends options and then
      // buildSelectEnd.
      out.write("function buildOpSelectStart( condNum, onChange )\r\n");
      out.write("{\r\n");
      out.write("    return \"");
      out.write("<select id='conditionType:\" + condNum + \"' name='conditionType:\" +\r\n");
      out.write("        condNum + \"'  onchange='\" + onChange + \"' class='Toolbar' value='0'>\";\r\n");
      out.write("}\r\n");
      // Same as buildOpSelectStart except that condNum is used as the id and name with no prefix.
      out.write("function buildSelectStart( condNum, onChange )\r\n");
      out.write("{\r\n");
      out.write("    return \"");
      out.write("<select id='\" + condNum + \"' name='\" +\r\n");
      out.write("        condNum + \"'  onchange='\" + onChange + \"'  class='Toolbar' value='0'>\";\r\n");
      out.write("}\r\n");
      out.write("function buildSelectEnd()\r\n");
      out.write("{\r\n");
      out.write("    return \"");
      out.write("</select>\";\r\n");
      out.write("}\r\n");
      // value goes into a single-quoted attribute and display becomes the option's text. Both are
      // inserted as given.
      out.write("function buildOption( display, value )\r\n");
      out.write("{\r\n");
      out.write("    return \"");
      out.write("<option value='\" + value + \"'>\" + display + \"");
      out.write("</option>\";\r\n");
      out.write("}\r\n");
      out.write("function buildText( fullID, size )\r\n");
      out.write("{\r\n");
      out.write("    buildText( fullID, size, \"\", \"\", \"\" );\r\n");
      out.write("}\r\n");
      // Every generated text box calls enableButtons() on both key-up and change, after any onUp
      // script. For example, onUp "blankInvalidIP(event);" yields
      // "blankInvalidIP(event);enableButtons();". A null or empty onUp leaves only the
      // enableButtons call.
      out.write("function buildText( fullID, size, onDown, onPress, onUp )\r\n");
      out.write("{\r\n");
      out.write("    var up = \"\";\r\n");
      out.write("    if ( onUp != null && onUp.length > 0 )\r\n");
      out.write("        up += onUp;\r\n");
      out.write("    up += \"enableButtons();\";\r\n");
      out.write("\r\n");
      out.write("    var s = \"");
      out.write("<input type='text' id='\" + fullID + \"' name='\" + fullID + \"' \";\r\n");
      out.write("\r\n");
      // A size of zero or less omits the size attribute, so the browser default width applies.
      out.write("    if ( size > 0 )\r\n");
      out.write("        s += \"size='\"+ size + \"' \";\r\n");
      // The value starts empty. The caller fills it in afterwards, for example through
      // loadTimeInMilli.
      out.write("    s += \"value='' onKeyDown='\" + onDown + \"' onKeyPress='\" +\r\n");
      out.write("        onPress + \"' onKeyUp='\" + up + \"' onChange='\" + up + \"' >");
      out.write("</input>\";\r\n");
      out.write("\r\n");
      out.write("    return s;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("// Validation Functions - used with OnKeyPress & OnPaste\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////////\r\n");
      // parseEvent supplies the key's character code, which String.fromCharCode turns into the
      // one-character string to append to the field's current value.
      out.write("function validateIP( e )\r\n");
      out.write("{\r\n");
      out.write("    return validateIPImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
      out.write("}\r\n");
      out.write("function validateIPOnPaste( e )\r\n");
      out.write("{\r\n");
      // Tests the clipboard text as it would appear appended to the end of the current value. The
      // caret or selection position is not considered.
      out.write("    validateIPImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
      out.write("}\r\n");
      // Returns true to let the key or paste through. On failure it calls stopEvent first, so the
      // text never reaches the field.
      out.write("function validateIPImpl( e, paste )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn     = false;\r\n");
      out.write("    var s = getEventSource(e).value + paste;\r\n");
      out.write("\r\n");
      out.write("    /*if ( parseEvent(e) == 32 ) // spacebar\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("    else */\r\n");
      // Because the whole field is tested, typing builds up one octet at a time. For example, "25"
      // plus "5" passes, and "25" plus "6" is stopped.
      out.write("    if ( regValidateIP.test( s ) )\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    if ( !bRtn )\r\n");
      out.write("        stopEvent(e);\r\n");
      out.write("\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function validateMAC( e )\r\n");
      out.write("{\r\n");
      out.write("    return validateMACImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
      out.write("}\r\n");
      out.write("function validateMACOnPaste( e )\r\n");
      out.write("{\r\n");
      out.write("    return validateMACImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
      out.write("}\r\n");
      // Accepts input only while the field can still become a two-hex-digit byte. For example, ""
      // plus "a" passes, "a" plus "F" passes, and any key on a two-character value is stopped
      // because the result has length 3.
      out.write("function validateMACImpl( e, paste )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn = false;\r\n");
      out.write("    var s   = getEventSource(e).value + paste;\r\n");
      out.write("\r\n");
      out.write("    /*if ( parseEvent(e) == 32 ) // spacebar\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("    else */\r\n");
      // With at least one character appended, s has length 1 or more here. The unanchored filter
      // therefore decides only whether that single character is hex.
      out.write("    if ( s.length ");
      out.write("< 2 && regFilterMAC.test( s ) )\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("    else if ( s.length == 2 && regValidateMAC.test( s ) )\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    if ( !bRtn )\r\n");
      out.write("        stopEvent(e);\r\n");
      out.write("\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Delegates to the bounded check with the 32-bit limit. For example, "214748364" plus "8"
      // gives 2147483648, which is not below MAX_JAVA_INT + 1, so the key is stopped.
      out.write("function validatePosInt( e )\r\n");
      out.write("{\r\n");
      out.write("    return validatePosNumLE( e, MAX_JAVA_INT );\r\n");
      out.write("}\r\n");
      out.write("function validatePosIntOnPaste( e )\r\n");
      out.write("{\r\n");
      out.write("    return validatePosNumLEOnPaste( e, MAX_JAVA_INT );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function validatePosNum( e )\r\n");
      out.write("{\r\n");
      out.write("    return validatePosNumImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
      out.write("}\r\n");
      out.write("function validatePosNumOnPaste( e )\r\n");
      out.write("{\r\n");
      out.write("    return validatePosNumImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
      out.write("}\r\n");
      // Uses regValidatePosNum, so a first key of "0" is stopped. Beyond that, no upper bound is
      // applied.
      out.write("function validatePosNumImpl( e, paste )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn = false;\r\n");
      out.write("    var s    = getEventSource(e).value + paste;\r\n");
      out.write("\r\n");
      out.write("    if ( /* parseEvent(e) == 32 || */\r\n");
      out.write("         regValidatePosNum.test( s ) )\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    if ( !bRtn )\r\n");
      out.write("        stopEvent(e);\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function validateNonNegNum( e )\r\n");
      out.write("{\r\n");
      out.write("    return validateNonNegNumImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
      out.write("}\r\n");
      out.write("function validateNonNegNumOnPaste( e )\r\n");
      out.write("{\r\n");
      out.write("    return validateNonNegNumImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
      out.write("}\r\n");
      // Because the pattern allows at most four digits, a fifth key is stopped. For example,
      // "9999" plus "1" fails.
      out.write("function validateNonNegNumImpl( e, paste )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn = false;\r\n");
      out.write("    var s    = getEventSource(e).value + paste;\r\n");
      out.write("\r\n");
      out.write("    if ( /* parseEvent(e) == 32 || */\r\n");
      out.write("         regValidateNonNegNum.test( s ) )\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    if ( !bRtn )\r\n");
      out.write("        stopEvent(e);\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function validatePosNumLE( e, max )\r\n");
      out.write("{\r\n");
      out.write("    return validatePosNumLEImpl( e, max, String.fromCharCode( parseEvent(e) ) );\r\n");
      out.write("}\r\n");
      out.write("function validatePosNumLEOnPaste( e, max )\r\n");
      out.write("{\r\n");
      out.write("    return validatePosNumLEImpl( e, max, window.clipboardData.getData(\"Text\") );\r\n");
      out.write("}\r\n");
      // Both conditions must hold: the text must be a positive number with no leading zero, and
      // its value must not exceed max.
      out.write("function validatePosNumLEImpl( e, max, paste )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn = false;\r\n");
      out.write("    var s    = getEventSource(e).value + paste;\r\n");
      out.write("\r\n");
      out.write("    if ( /* parseEvent(e) == 32 || */\r\n");
      out.write("         ( regValidatePosNum.test( s ) &&\r\n");
      // Number(s) below max + 1 equals "at most max" for whole numbers. For example, with max 100,
      // "10" plus "0" passes and "10" plus "1" gives 101 and is stopped.
      out.write("         ( Number( s ) ");
      out.write("< max + 1 )        ) )\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    if ( !bRtn )\r\n");
      out.write("        stopEvent(e);\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function validateNonNegNumLE( e, max )\r\n");
      out.write("{\r\n");
      out.write("    return validateNonNegNumLEImpl( e, max, String.fromCharCode( parseEvent(e) ) );\r\n");
      out.write("}\r\n");
      out.write("function validateNonNegNumLEOnPaste( e, max )\r\n");
      out.write("{\r\n");
      out.write("    return validateNonNegNumLEImpl( e, max, window.clipboardData.getData(\"Text\") );\r\n");
      out.write("}\r\n");
      // Same bounded check as validatePosNumLEImpl, but on the four-digit non-negative pattern, so
      // a leading "0" is allowed and values stay within 9999 regardless of max.
      out.write("function validateNonNegNumLEImpl( e, max, paste )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn = false;\r\n");
      out.write("    var s    = getEventSource(e).value + paste;\r\n");
      out.write("\r\n");
      out.write("    if ( /* parseEvent(e) == 32 || */\r\n");
      out.write("         ( regValidateNonNegNum.test( s ) &&\r\n");
      out.write("         ( Number( s ) ");
      out.write("< max + 1 )        ) )\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    if ( !bRtn )\r\n");
      out.write("        stopEvent(e);\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function validateString( e )\r\n");
      out.write("{\r\n");
      out.write("    return validateStringImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
      out.write("}\r\n");
      out.write("function validateStringOnPaste( e )\r\n");
      out.write("{\r\n");
      out.write("    return validateStringImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
      out.write("}\r\n");
      out.write("// Note: this test does not catch incomming backspace key press causing\r\n");
      out.write("//       two consecutive spaces!  We correct this in blankInvalidString.\r\n");
      // Rejects text that would start with whitespace or contain two whitespace characters in a
      // row. For example, an empty field plus " " is stopped, and "a " plus " " is stopped.
      out.write("function validateStringImpl( e, paste )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn = false;\r\n");
      out.write("    var s    = getEventSource(e).value + paste;\r\n");
      out.write("    if ( regIsValidString.test(s) &&\r\n");
      out.write("         !regHasConsecSpaces.test(s) )\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("\r\n");
      out.write("    if ( !bRtn )\r\n");
      out.write("        stopEvent(e);\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function limitSize( e, size )\r\n");
      out.write("{\r\n");
      out.write("    return limitSizeImpl( e, size, String.fromCharCode( parseEvent(e) ) );\r\n");
      out.write("}\r\n");
      out.write("function limitSizeOnPaste( e, size )\r\n");
      out.write("{\r\n");
      out.write("    return limitSizeImpl( e, size, window.clipboardData.getData(\"Text\") );\r\n");
      out.write("}\r\n");
      // Only blocks growth past size and does not check content. For example, with size 8, an
      // eight-character value stops the next key because the result has length 9.
      out.write("function limitSizeImpl( e, size, paste )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn = true;\r\n");
      out.write("    var o = getEventSource( e );\r\n");
      out.write("    var s = o.value + paste;\r\n");
      out.write("    if ( o != null &&\r\n");
      out.write("         o.value != null &&\r\n");
      out.write("         s.length  > size )\r\n");
      out.write("    {\r\n");
      out.write("        stopEvent( e );\r\n");
      out.write("        bRtn = false;\r\n");
      out.write("    }\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // During a key press the value does not yet include the new key, so the key is appended. The
      // result is a string; comparing it with a number converts it. A non-numeric value becomes
      // NaN, the comparison is false and the key passes.
      out.write("function limitValue( e, max )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn = true;\r\n");
      out.write("    var o = getEventSource( e );\r\n");
      out.write("    if ( o != null &&\r\n");
      out.write("         ( o.value + String.fromCharCode( parseEvent(e) ) ) > max )\r\n");
      out.write("    {\r\n");
      out.write("        stopEvent( e );\r\n");
      out.write("        bRtn = false;\r\n");
      out.write("    }\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("// Blank Invalid Functions - used with OnKeyUp\r\n");
      out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("\r\n");
      // Applies the same two rules as validateMACImpl to the settled value. An empty value fails
      // the filter test and is set to "", which leaves it unchanged.
      out.write("function blankInvalidMAC( e )\r\n");
      out.write("{\r\n");
      out.write("    var o = getEventSource(e);\r\n");
      out.write("    var s = o.value;\r\n");
      out.write("\r\n");
      out.write("    if ( (s.length > 1 && !regValidateMAC.test(s) ) ||\r\n");
      out.write("         (s.length ");
      out.write("< 2 && !regFilterMAC.test(s) ) )\r\n");
      out.write("        o.value = \"\";\r\n");
      out.write("}\r\n");
      // Any value that is not a single accepted octet, including the empty string, is replaced by
      // "".
      out.write("function blankInvalidIP( e )\r\n");
      out.write("{\r\n");
      out.write("    var o = getEventSource(e);\r\n");
      out.write("    var s = o.value;\r\n");
      out.write("\r\n");
      out.write("    if ( !regValidateIP.test(s) )\r\n");
      out.write("        o.value = \"\";\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function blankInvalidInt( e )\r\n");
      out.write("{\r\n");
      out.write("    resetInvalidInt( e, \"\" );\r\n");
      out.write("}\r\n");
      // The reset variants let the caller choose the replacement value v; the blank variants pass
      // "". For example, "2147483648" in the field is replaced by v.
      out.write("function resetInvalidInt( e, v )\r\n");
      out.write("{\r\n");
      out.write("    var o = getEventSource(e);\r\n");
      out.write("    var s = o.value;\r\n");
      out.write("    if ( !regValidateNonNegInt.test(s) )\r\n");
      out.write("        o.value = v;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function blankInvalidPosNum( e )\r\n");
      out.write("{\r\n");
      out.write("    resetInvalidPosNum( e, \"\" );\r\n");
      out.write("}\r\n");
      // An empty field fails regValidatePosNum, so it is also set to v.
      out.write("function resetInvalidPosNum( e, v )\r\n");
      out.write("{\r\n");
      out.write("    var o = getEventSource(e);\r\n");
      out.write("    var s = o.value;\r\n");
      out.write("    if ( !regValidatePosNum.test(s) )\r\n");
      out.write("        o.value = v;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function blankInvalidNonNegNum( e )\r\n");
      out.write("{\r\n");
      out.write("    resetNonNegNum( e, \"\" );\r\n");
      out.write("}\r\n");
      // Accepts an empty field, because regValidateNonNegNum matches "", so only values with a
      // non-digit or more than four digits are reset.
      out.write("function resetNonNegNum( e, v )\r\n");
      out.write("{\r\n");
      out.write("    var o = getEventSource(e);\r\n");
      out.write("    var s = o.value;\r\n");
      out.write("    if ( !regValidateNonNegNum.test(s) )\r\n");
      out.write("        o.value = v;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // The comparison here is Number(s) > max, which matches the key-press check. For example,
      // with max 60, "61" is blanked and "60" is kept.
      out.write("function blankInvalidPosNumLE( e, max )\r\n");
      out.write("{\r\n");
      out.write("    var o = getEventSource(e);\r\n");
      out.write("    var s = o.value;\r\n");
      out.write("    if ( !regValidatePosNum.test(s) ||\r\n");
      out.write("         ( Number( s ) > max ) )\r\n");
      out.write("        o.value = \"\";\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("// Performs two data format corrections in addition to ususal validation\r\n");
      out.write("//  - consecutive spaces are merged into a single space\r\n");
      out.write("//  - leading spaces are removed instead of causing field to be blanked\r\n");
      out.write("function blankInvalidString( e )\r\n");
      out.write("{\r\n");
      out.write("    var o = getEventSource(e);\r\n");
      out.write("    var s = o.value;\r\n");
      out.write("\r\n");
      // Trace: "  a  b" becomes " a b" after the collapse step and "a b" after the leading-space
      // step, which then passes.
      out.write("    if (regHasConsecSpaces.test(s))\r\n");
      out.write("    {\r\n");
      out.write("        o.value = s.replace( /\\s\\s+/g, \" \" );\r\n");
      out.write("    }\r\n");
      // A leading run of whitespace is already a single space after the collapse, so removing one
      // character is enough.
      out.write("    if (regLeadingSpace.test(o.value))\r\n");
      out.write("    {\r\n");
      out.write("        o.value = o.value.replace( /^\\s/, \"\" );\r\n");
      out.write("    }\r\n");
      // The check runs on the corrected value. A field holding only " " becomes "" after the
      // leading-space removal and fails here.
      out.write("    if ( !regIsValidString.test(o.value) )\r\n");
      out.write("        o.value = \"\";\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("// Time Functions\r\n");
      out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("function loadTimeInMilli( textMilli, textBox, select )\r\n");
      out.write("{\r\n");
      out.write("    loadTimeInMilli( textMilli, textBox, select, 0 );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Picks the largest unit that divides the stored value evenly, writes the count to the text
      // box and the unit code (0 seconds, 1 minutes, 2 hours, 3 days) to the select.
      out.write("function loadTimeInMilli( textMilli, textBox, select, minTimeUnit )\r\n");
      out.write("{\r\n");
      out.write("    var milli = document.getElementById( textMilli );\r\n");
      out.write("    var time  = document.getElementById( textBox   );\r\n");
      out.write("    var units = document.getElementById( select    );\r\n");
      out.write("\r\n");
      out.write("    var n = new Number( milli.value );\r\n");
      out.write("    var i = 0;\r\n");
      // A missing, zero, negative or non-numeric millisecond value leaves the text box untouched
      // and selects seconds, or minTimeUnit when that is larger.
      out.write("    if ( n > 0 )\r\n");
      out.write("    {\r\n");
      out.write("        n = n / 1000;\r\n");
      // Larger units are tried first. For example, 7200000 ms becomes 7200 s, fails the day test,
      // passes the hour test, and gives 2 with code 2. 90000 ms becomes 90 s, which is not a
      // multiple of 60, so it stays 90 seconds.
      out.write("        if ( n % 86400 == 0 )\r\n");
      out.write("        {\r\n");
      out.write("            n = n / 86400;\r\n");
      out.write("            i = 3;\r\n");
      out.write("        }\r\n");
      out.write("        else if ( n % 3600 == 0 )\r\n");
      out.write("        {\r\n");
      out.write("            n = n / 3600;\r\n");
      out.write("            i = 2;\r\n");
      out.write("        }\r\n");
      out.write("        else if ( n % 60 == 0 )\r\n");
      out.write("        {\r\n");
      out.write("            n = n / 60;\r\n");
      out.write("            i = 1;\r\n");
      out.write("        }\r\n");
      out.write("        if ( n > 0 )\r\n");
      out.write("            time.value  = n;\r\n");
      out.write("    }\r\n");
      // minTimeUnit only raises the selected unit. The number in the text box is not rescaled to
      // match.
      out.write("    units.value = (minTimeUnit > i) ? minTimeUnit : i;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Reverses loadTimeInMilli by writing the text box value times the selected unit's length in
      // milliseconds into the hidden field.
      out.write("function saveTimeInMilli( textMilli, textBox, select )\r\n");
      out.write("{\r\n");
      out.write("    var milli = document.getElementById( textMilli );\r\n");
      out.write("    var time  = document.getElementById( textBox   );\r\n");
      out.write("    var units = document.getElementById( select    );\r\n");
      out.write("\r\n");
      out.write("    var n = new Number( time.value );\r\n");
      // units.value is a string such as "2". The relational comparisons below convert it to a
      // number.
      out.write("    var i = units.value;\r\n");
      out.write("    n = n * 1000;\r\n");
      // The multiplications build on each other. For example, 2 with unit "2" gives 2 * 1000 * 60
      // * 60 = 7200000.
      out.write("    if ( i > 0 ) n = n * 60;\r\n");
      out.write("    if ( i > 1 ) n = n * 60;\r\n");
      out.write("    if ( i > 2 ) n = n * 24;\r\n");
      out.write("    milli.value = n;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Option values "0" to "3" are the unit codes used by the load and save functions. The
      // nesting means maxTimeUnitToShow 1 adds seconds and minutes only. Seconds are always added,
      // even for a maximum below 0.
      out.write("function addTimeUnitOptions( sel, maxTimeUnitToShow )\r\n");
      out.write("{\r\n");
      out.write("    var o = document.getElementById( sel );\r\n");
      // Labels come from getInnerHTML with a per-unit key, while the option values stay the
      // numeric codes.
      out.write("    var sec = new Option( getInnerHTML( \"timeunitseconds\" ), \"0\", false, false );\r\n");
      out.write("    o.add( sec );\r\n");
      out.write("    if (maxTimeUnitToShow >= 1)\r\n");
      out.write("    {\r\n");
      out.write("        var min = new Option( getInnerHTML( \"timeunitminutes\" ), \"1\", false, false );\r\n");
      out.write("        o.add( min );\r\n");
      out.write("        if (maxTimeUnitToShow >= 2)\r\n");
      out.write("        {\r\n");
      out.write("            var hours = new Option( getInnerHTML( \"timeunithours\" ), \"2\", false, false );\r\n");
      out.write("            o.add( hours );\r\n");
      out.write("            if (maxTimeUnitToShow >= 3)\r\n");
      out.write("            {\r\n");
      out.write("                var days = new Option( getInnerHTML( \"timeunitdays\" ), \"3\", false, false );\r\n");
      out.write("                o.add( days );\r\n");
      out.write("            }\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("// Determine if any values in a form have changed (use to activate Apply button)\r\n");
      out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
      // Returns true at the first element whose current state differs from the state the page
      // loaded with. Element types other than the ones tested, such as hidden or password inputs,
      // are never compared.
      out.write("function isDirty( eForm )\r\n");
      out.write("{\r\n");
      out.write("    var iNumElems = eForm.elements.length;\r\n");
      out.write("    for ( var i = 0; i ");
      out.write("< iNumElems; i++ )\r\n");
      out.write("    {\r\n");
      out.write("        var eElem = eForm.elements[i];\r\n");
      // tagName is upper-case for HTML documents, which is why textareas and selects are matched
      // by "TEXTAREA" and "SELECT".
      out.write("        if ( \"text\" == eElem.type || \"TEXTAREA\" == eElem.tagName || \"file\" == eElem.type )\r\n");
      out.write("        {\r\n");
      out.write("            if ( eElem.value != eElem.defaultValue )\r\n");
      out.write("            {\r\n");
      out.write("                // alert( \"isDirty: text input '\" + eElem.id + \"' new value='\" + eElem.value + \"', old value='\" + eElem.defaultValue + \"'\" );\r\n");
      out.write("                return true;\r\n");
      out.write("            }\r\n");
      out.write("        }\r\n");
      out.write("        else if ( \"checkbox\" == eElem.type || \"radio\" == eElem.type )\r\n");
      out.write("        {\r\n");
      out.write("            if ( eElem.checked != eElem.defaultChecked )\r\n");
      out.write("            {\r\n");
      out.write("                // alert( \"isDirty: checkbox '\" + eElem.id + \"' new value='\" + eElem.checked + \"', old value='\" + eElem.defaultChecked + \"'\" );\r\n");
      out.write("                return true;\r\n");
      out.write("            }\r\n");
      out.write("        }\r\n");
      // A select counts as changed if any option's selected flag differs from its default, which
      // covers both single and multiple selects.
      out.write("        else if ( \"SELECT\" == eElem.tagName )\r\n");
      out.write("        {\r\n");
      out.write("            var cOpts = eElem.options;\r\n");
      out.write("            var iNumOpts = cOpts.length;\r\n");
      out.write("            for ( var j = 0; j ");
      out.write("< iNumOpts; j++ )\r\n");
      out.write("            {\r\n");
      out.write("                var eOpt = cOpts[j];\r\n");
      out.write("                if ( eOpt.selected != eOpt.defaultSelected )\r\n");
      out.write("                {\r\n");
      out.write("                    // alert( \"isDirty: select '\" + eElem.id + \"', option \" + j + \" new value='\" + eOpt.selected + \"', old value='\" + eOpt.defaultSelected + \"'\" );\r\n");
      out.write("                    return true;\r\n");
      out.write("                }\r\n");
      out.write("            }\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("    return false;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
    } catch (Throwable t) {
      // Restores the first writer and discards buffered, unflushed output so the error handling
      // starts with an empty buffer.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases the page context on every path, including after an exception.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
