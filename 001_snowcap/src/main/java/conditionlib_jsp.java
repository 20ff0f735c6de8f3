/*
 * Writes a block of browser JavaScript into the response that builds, fills and checks the
 * condition rows of a form. The servlet reads four strings from request attributes and the user's
 * language, then places them inside the script. Two become the lookup arrays condParams and
 * condParamTypes, one is compared with "or" to pick a radio button, and one is the markup for each
 * new row's property select. In the script, addCondition or a change of the property select leads
 * to buildConditionComparisonCell, which fills the operator and value cells. The value inputs get
 * ids of the form conditionParam<cond>:<param>, and the validation and value-filling functions
 * later find them by those ids.
 */
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.snowcap.util.Resource;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class conditionlib_jsp extends org.apache.jasper.runtime.HttpJspBase
{
    /**
     * Static and never assigned in this class, so getIncludes returns its default value, null.
     */
    private static java.util.Vector _jspx_includes;

    public java.util.List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Writes the whole script in one pass: each out.write emits fixed text and each out.print
     * inserts a value between the pieces. The order of the calls is therefore the order of the
     * script text.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
    {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context and writer are obtained, because a
            // charset set after the writer exists has no effect. Everything printed below,
            // including the localized text, is encoded as ISO-8859-1.
            response.setContentType("text/html;charset=ISO-8859-1");
            // The arguments ask for a session, an 8192-character output buffer and autoflush, with
            // no error page URL. Once more than a buffer's worth has been written, earlier output
            // has already gone to the client.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write("\r\n");

    // The casts throw ClassCastException if an attribute holds a non-String; the catch below
    // handles it. A missing attribute stays null, and out.print writes null as the text "null", so
    // the script would then read, for example, var condParams = null;.
    String conditionMasterLogicOp   = (String) request.getAttribute( "conditionMasterLogicOp" );
    String conditionValuesDef       = (String) request.getAttribute( "conditionValuesDef" );
    String conditionOperatorsDef    = (String) request.getAttribute( "conditionOperatorsDef" );
    String conditionSelectHTML      = (String) request.getAttribute( "conditionSelectHTML" );
    // Used only to look up the localized tooltip text of the delete icon that addCondition
    // inserts.
    String languageCode = UserUtil.getLanguageForUser( request );

out.write("\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
out.write("//\r\n");
out.write("// Holds utility methods for displaying conditions in UI, see search.jsp for usage examples\r\n");
out.write("// and control id/name labels to use.  Consumes condition definition information\r\n");
out.write("// from ActionUtil\r\n");
out.write("//\r\n");
out.write("/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
out.write("\r\n");
out.write("// Condition Type description strings\r\n");
// From how the lookups below read it, condParams is a flat array of records: "condition", property
// key, display type code, option count, then that many option labels. For example, with
// ["condition","ip","3","0","condition","level","2","2","Low","High"], the key "level" sits at
// index 5, its type "2" at 6, its count 2 at 7, and its labels at 8 and 9.
out.write("var condParams     = ");
out.print( conditionValuesDef );
out.write(";\r\n");
// condParamTypes is read as records: "conditionType", type code, operator count, then that many
// (label, value) pairs. For ["conditionType","3","2","equals","0","not equals","1"], the code "3"
// is found at index 1, the count at 2, and the pairs at 3–4 and 5–6.
out.write("var condParamTypes = ");
out.print( conditionOperatorsDef );
out.write(";\r\n");
out.write("\r\n");
out.write("// Display Types\r\n");
// Builds one text input whose id is conditionParam<condNum>:<paramNum>, passing the validation and
// blanking handlers as text to buildText.
out.write("function buildString( condNum, paramNum, size )\r\n");
out.write("{\r\n");
out.write("    return buildText( condParamID( condNum, paramNum ), size, \"\", \"validateString(event);\", \"blankInvalidString(event);\" );\r\n");
out.write("}\r\n");
out.write("\r\n");
// Builds six width-3 inputs with ids :0 through :5, separated by colons. The count of six matches
// the six-field loop in enableButtonsCheckConditionsFilled and the six two-character chunks
// written by setConditionParamStrings.
out.write("function buildMAC( condNum )\r\n");
out.write("{\r\n");
out.write("    // to add auto-advance use this line for all but the last buildText\r\n");
out.write("    //var s = buildText( condParamID( condNum, 0 ), 3, \"\", \"validateMAC(event);\", \"blankInvalidMAC(event);advanceMACInput( event, 2);\" );\r\n");
out.write("    var s = buildText( condParamID( condNum, 0 ), 3, \"\", \"validateMAC(event);\", \"blankInvalidMAC(event);\" );\r\n");
out.write("    s += addColon();\r\n");
out.write("    s += buildText( condParamID( condNum, 1 ), 3, \"\", \"validateMAC(event);\", \"blankInvalidMAC(event);\" );\r\n");
out.write("    s += addColon();\r\n");
out.write("    s += buildText( condParamID( condNum, 2 ), 3, \"\", \"validateMAC(event);\", \"blankInvalidMAC(event);\" );\r\n");
out.write("    s += addColon();\r\n");
out.write("    s += buildText( condParamID( condNum, 3 ), 3, \"\", \"validateMAC(event);\", \"blankInvalidMAC(event);\" );\r\n");
out.write("    s += addColon();\r\n");
out.write("    s += buildText( condParamID( condNum, 4 ), 3, \"\", \"validateMAC(event);\", \"blankInvalidMAC(event);\" );\r\n");
out.write("    s += addColon();\r\n");
out.write("    s += buildText( condParamID( condNum, 5 ), 3, \"\", \"validateMAC(event);\", \"blankInvalidMAC(event);\" );\r\n");
out.write("    return s;\r\n");
out.write("}\r\n");
out.write("\r\n");
// Builds a number input at :0 and a unit select at :1. The unit option values run seconds=0,
// minutes=1, hours=2, days=3, the same codes that setConditionParamStrings writes into :1.
out.write("function buildTime( condNum, onChange, timeUnit )\r\n");
out.write("{\r\n");
out.write("    var s = buildText( condParamID( condNum, 0 ), 5, \"\", \"validatePosNum(event);\", \"blankInvalidPosNum(event);\" );\r\n");
out.write("    s += addSpacer();\r\n");
out.write("    s += buildSelectStart( condParamID( condNum, 1 ), onChange );\r\n");
out.write("    s += buildTimeOptions();\r\n");
out.write("    s += buildSelectEnd();\r\n");
out.write("    return s;\r\n");
out.write("}\r\n");
out.write("\r\n");
out.write("function buildTimeOptions()\r\n");
out.write("{\r\n");
out.write("    var s = buildOption( getInnerHTML( \"timeunitseconds\" ), 0 );\r\n");
out.write("    s += buildOption( getInnerHTML( \"timeunitminutes\" ),    1 );\r\n");
out.write("    s += buildOption( getInnerHTML( \"timeunithours\" ),      2 );\r\n");
out.write("    s += buildOption( getInnerHTML( \"timeunitdays\" ),       3 );\r\n");
out.write("    return s;\r\n");
out.write("}\r\n");
out.write("\r\n");
// Builds two four-octet groups, :0–:3 and :4–:7, joined by " -" and a line break, which makes
// eight fields in total. The last field has no advance handler, so the period key never moves
// focus to a nonexistent :8.
out.write("function buildIP( condNum )\r\n");
out.write("{\r\n");
out.write("    var s = buildText( condParamID( condNum, 0 ), 3, \"\", \"validateIP(event);\", \"blankInvalidIP(event);advanceIPInput( event, 3 );\" );\r\n");
out.write("    s += addPeriod();\r\n");
out.write("    s += buildText( condParamID( condNum, 1 ), 3, \"\", \"validateIP(event);\", \"blankInvalidIP(event);advanceIPInput( event, 3 );\" );\r\n");
out.write("    s += addPeriod();\r\n");
out.write("    s += buildText( condParamID( condNum, 2 ), 3, \"\", \"validateIP(event);\", \"blankInvalidIP(event);advanceIPInput( event, 3 );\" );\r\n");
out.write("    s += addPeriod();\r\n");
out.write("    s += buildText( condParamID( condNum, 3 ), 3, \"\", \"validateIP(event);\", \"blankInvalidIP(event);advanceIPInput( event, 3 );\" );\r\n");
out.write("    s += \"&nbsp-\";\r\n");
out.write("    s += addNewLine();\r\n");
out.write("    s += buildText( condParamID( condNum, 4 ), 3, \"\", \"validateIP(event);\", \"blankInvalidIP(event);advanceIPInput( event, 3 );\" );\r\n");
out.write("    s += addPeriod();\r\n");
out.write("    s += buildText( condParamID( condNum, 5 ), 3, \"\", \"validateIP(event);\", \"blankInvalidIP(event);advanceIPInput( event, 3 );\" );\r\n");
out.write("    s += addPeriod();\r\n");
out.write("    s += buildText( condParamID( condNum, 6 ), 3, \"\", \"validateIP(event);\", \"blankInvalidIP(event);advanceIPInput( event, 3 );\" );\r\n");
out.write("    s += addPeriod();\r\n");
out.write("    s += buildText( condParamID( condNum, 7 ), 3, \"\", \"validateIP(event);\", \"blankInvalidIP(event);\" );\r\n");
out.write("    return s;\r\n");
out.write("}\r\n");
out.write("\r\n");
out.write("function condParamID( condNum, paramNum )\r\n");
out.write("{\r\n");
out.write("    return paramID( \"conditionParam\", condNum, paramNum );\r\n");
out.write("}\r\n");
out.write("\r\n");
// For example, condParamID(2, 5) gives "conditionParam2:5". nextCondParam and
// redrawConditionParamsViaSelect split ids on the first colon, so the type prefix must not contain
// a colon.
out.write("function paramID( type, number, paramNum )\r\n");
out.write("{\r\n");
out.write("    return type + number + \":\" + paramNum;\r\n");
out.write("}\r\n");
out.write("\r\n");
out.write("function addPeriod()\r\n");
out.write("{\r\n");
out.write("    return \".\";\r\n");
out.write("}\r\n");
out.write("\r\n");
out.write("function addColon()\r\n");
out.write("{\r\n");
out.write("    return \":\";\r\n");
out.write("}\r\n");
out.write("\r\n");
out.write("function addNewLine()\r\n");
out.write("{\r\n");
out.write("    return \"");
out.write("<br>\";\r\n");
out.write("}\r\n");
out.write("\r\n");
out.write("function addSpacer()\r\n");
out.write("{\r\n");
out.write("    return \"");
// A transparent 1x3 image, used as a small horizontal gap between the time number field and the
// unit select.
out.write("<img height=1 width=3 alt=Spacer src='images/px_trans.gif' border=0 />\";\r\n");
out.write("}\r\n");
out.write("\r\n");
// Moves focus to the next octet field when one of the two period key codes arrives and the current
// field already has text, so a period typed into an empty field does not skip it. maxLength is
// only used in the commented-out block.
out.write("function advanceIPInput( e, maxLength )\r\n");
out.write("{\r\n");
out.write("    // Mozilla uses event.keyCode (like IE) for onKeyUp\r\n");
out.write("    var o      = getEventSource( e );\r\n");
out.write("    var length = o.value.length;\r\n");
out.write("\r\n");
out.write("    // check period pressed\r\n");
out.write("    if (((parseEvent(e) == 190) || (parseEvent(e) == 110 )) &&\r\n");
out.write("         (length > 0))\r\n");
out.write("    {\r\n");
out.write("        focusOn( nextCondParam( o.id ) );\r\n");
out.write("    }\r\n");
out.write("\r\n");
out.write("    // check at end of text box\r\n");
out.write("    /*if ( regAdvanceIP.test(o.value) ||\r\n");
out.write("         length > maxLength - 1)\r\n");
out.write("    {\r\n");
out.write("        focusOn( nextCondParam( o.id ) );\r\n");
out.write("    }*/\r\n");
out.write("}\r\n");
// Moves focus once the field length reaches maxLength (length > maxLength - 1). For example, with
// maxLength 2, focus moves after the second character.
out.write("function advanceMACInput( e, maxLength )\r\n");
out.write("{\r\n");
out.write("    // Mozilla uses event.keyCode (like IE) for onKeyUp\r\n");
out.write("    var o      = getEventSource( e );\r\n");
out.write("    var length = o.value.length;\r\n");
out.write("\r\n");
out.write("    // check at end of text box\r\n");
out.write("    if (length > maxLength - 1)\r\n");
out.write("    {\r\n");
out.write("        focusOn( nextCondParam( o.id ) );\r\n");
out.write("    }\r\n");
out.write("}\r\n");
out.write("\r\n");
// Increments the number after the first colon. For example, "conditionParam3:2" gives s="2" and
// n=3, so the result is "conditionParam3:3".
out.write("function nextCondParam( id )\r\n");
out.write("{\r\n");
out.write("    var s = id.substring( id.indexOf( \":\" ) + 1 );\r\n");
out.write("    var n = Number( s );\r\n");
out.write("    n++;\r\n");
out.write("    return id.substring( 0, id.indexOf( \":\" ) + 1 ) + n.toString();\r\n");
out.write("}\r\n");
out.write("\r\n");
out.write("/////////////////////////////////////////////////////////////////////////////////////\r\n");
out.write("// Displaying condition comparisions and value fields\r\n");
out.write("/////////////////////////////////////////////////////////////////////////////////////\r\n");
out.write("\r\n");
// Both radios are enabled first, so the final check can disable them again when there are fewer
// than two conditions. Only the exact, case-sensitive text "or" selects radio2. Any other value,
// including a printed "null", selects radio1.
out.write("function setConditionRadioButton()\r\n");
out.write("{\r\n");
out.write("    enableConditionRadioButtons( true );\r\n");
out.write("    var flag = true;\r\n");
out.write("    if ( \"");
out.print(conditionMasterLogicOp);
out.write("\" == \"");
out.print("or");
out.write("\" )\r\n");
out.write("        flag = false;\r\n");
out.write("    document.theForm.radio1.checked = flag;\r\n");
out.write("    document.theForm.radio2.checked = !flag;\r\n");
out.write("    if ( conditionCount ");
out.write("< 2 )\r\n");
out.write("        enableConditionRadioButtons( false );\r\n");
out.write("}\r\n");
out.write("\r\n");
// Fills the operator cell and the value cell of one row from the selected property key. The value
// inputs are numbered by condNum, so their ids tie the row to later validation.
out.write("function buildConditionComparisonCell( propertyKey,\r\n");
out.write("                                       condNum,\r\n");
out.write("                                       cellCompare,\r\n");
out.write("                                       cellValue )\r\n");
out.write("{\r\n");
// getParamIndexFromPropKey returns 0 for an unknown key, so the reads below then start at
// condParams[1] and condParams[2].
out.write("    var condIndex  = getParamIndexFromPropKey( propertyKey );  // gets condParam index\r\n");
out.write("    condIndex      += 1;\r\n");
out.write("    var condType   = condParams[condIndex];\r\n");
out.write("\r\n");
out.write("    condIndex      += 1;\r\n");
// This is the record's option count. Only the enum case uses it, reading that many labels that
// follow it.
out.write("    var options    = condParams[condIndex];\r\n");
out.write("\r\n");
out.write("    var typeIndex  = getParamTypeIndexFromDisplayType( condType ); // gets condParmTypes index\r\n");
out.write("    typeIndex      += 1;\r\n");
// numOptions may be a string such as "2". setCompareCellHtml multiplies it by 2, and JavaScript
// converts it to a number for that.
out.write("    var numOptions = condParamTypes[typeIndex];\r\n");
out.write("\r\n");
out.write("    setCompareCellHtml( cellCompare, condNum, \"enableButtons()\", typeIndex, numOptions );\r\n");
out.write("\r\n");
out.write("    // now build Value cell...\r\n");
out.write("    var cv = \"\";\r\n");
// The switch uses strict equality with string labels, so the type codes in condParams must be
// strings. A numeric 3 would fall to default and leave the value cell empty.
out.write("    switch( condType  )\r\n");
out.write("    {\r\n");
out.write("        case \"0\" : // String\r\n");
out.write("            cv = buildString( condNum, 0, 0 );\r\n");
out.write("            break;\r\n");
out.write("        case \"1\" : // Timstamp\r\n");
out.write("            cv = buildTime( condNum, \"enableButtons()\", \"1\" );\r\n");
out.write("            break;\r\n");
out.write("        case \"2\" : // Enum\r\n");
out.write("            cv = buildSelectStart(  condParamID( condNum, 0 ), \"enableButtons()\" );\r\n");
// condIndex continues from the count entry, so each loop step reads the next label. Each option's
// value is its position i (0, 1, ...), not its label.
out.write("            for ( var i =0; i ");
out.write("< options; i++ )\r\n");
out.write("            {\r\n");
out.write("                condIndex += 1;\r\n");
out.write("                cv += buildOption( condParams[condIndex], i );\r\n");
out.write("            }\r\n");
out.write("            cv += buildSelectEnd();\r\n");
out.write("            break;\r\n");
out.write("        case \"3\" : // IP\r\n");
out.write("            cv = buildIP( condNum );\r\n");
out.write("            break;\r\n");
out.write("        case \"4\" : // MAC\r\n");
out.write("            cv = buildMAC( condNum );\r\n");
out.write("            break;\r\n");
out.write("        default:\r\n");
out.write("            cv = \"\";\r\n");
out.write("    }\r\n");
out.write("    cellValue.innerHTML = cv;\r\n");
out.write("}\r\n");
out.write("\r\n");
out.write("function getDisplayTypeFromPropKey( propertyKey )\r\n");
out.write("{\r\n");
out.write("    return condParams[ getParamIndexFromPropKey(propertyKey) + 1 ];\r\n");
out.write("}\r\n");
// Returns the index of the key that directly follows a "condition" marker. The first match wins
// when keys repeat, and 0 means not found, because a match can only occur at index 1 or above.
out.write("function getParamIndexFromPropKey( propertyKey )\r\n");
out.write("{\r\n");
out.write("    var condIndex = 0;\r\n");
out.write("    for ( var i = 1; i ");
out.write("< condParams.length; i++ )\r\n");
out.write("    {\r\n");
out.write("        if ( condParams[i-1] == \"condition\" &&\r\n");
out.write("             condParams[i] == propertyKey )\r\n");
out.write("        {\r\n");
out.write("            condIndex = i;\r\n");
out.write("            break;\r\n");
out.write("        }\r\n");
out.write("    }\r\n");
out.write("    return condIndex;\r\n");
out.write("}\r\n");
out.write("\r\n");
// Same search as getParamIndexFromPropKey, but for a "conditionType" marker in condParamTypes. The
// index it returns points at the type code.
out.write("function getParamTypeIndexFromDisplayType( conditionType )\r\n");
out.write("{\r\n");
out.write("    var typeIndex = 0;\r\n");
out.write("    for ( var i = 1; i ");
out.write("< condParamTypes.length; i++ )\r\n");
out.write("    {\r\n");
out.write("        if ( condParamTypes[i-1] == \"conditionType\" &&\r\n");
out.write("             condParamTypes[i] == conditionType )\r\n");
out.write("        {\r\n");
out.write("            typeIndex = i;\r\n");
out.write("            break;\r\n");
out.write("        }\r\n");
out.write("    }\r\n");
out.write("    return typeIndex;\r\n");
out.write("}\r\n");
out.write("\r\n");
out.write("function getEventPropertyTypeFromPropName( propName )\r\n");
out.write("{\r\n");
out.write("    var i = getParamIndexFromPropKey( propName );\r\n");
out.write("    return condParams[ i + 1 ];\r\n");
out.write("}\r\n");
out.write("\r\n");
// typeIndex arrives pointing at the count entry. Adding 1 moves it to the first (label, value)
// pair, and the loop steps by 2. In the example above: typeIndex 2 becomes 3, so the options come
// from (3,4) and (5,6).
out.write("function setCompareCellHtml( cellCompare, condNum, onChange, typeIndex, numOptions )\r\n");
out.write("{\r\n");
out.write("    var cell  = buildOpSelectStart( condNum, onChange );\r\n");
out.write("    typeIndex += 1;\r\n");
out.write("    for ( var i = 0; i ");
out.write("< numOptions * 2; i=i+2 )\r\n");
out.write("    {\r\n");
out.write("        cell += buildOption( condParamTypes[typeIndex + i],\r\n");
out.write("                             condParamTypes[typeIndex + i + 1] );\r\n");
out.write("    }\r\n");
out.write("    cell += buildSelectEnd();\r\n");
out.write("    cellCompare.innerHTML = cell;\r\n");
out.write("}\r\n");
out.write("\r\n");
// The row number comes from the shared conditionCount before it is incremented. Cells are inserted
// in the order property, operator, value, delete, and redrawConditionParamsViaSelect relies on
// that order when it reads child cells 1 and 2.
out.write("function addCondition()\r\n");
out.write("{\r\n");
out.write("    var table         = document.getElementById( \"conditionTable\" );\r\n");
out.write("    var newRow        = table.insertRow();\r\n");
out.write("    newRow.id         = \"conditionRow:\" + conditionCount;\r\n");
out.write("    newRow.name       = \"conditionRow:\" + conditionCount;\r\n");
out.write("    newRow.className  = \"TaskTableRow\";\r\n");
out.write("\r\n");
out.write("    var newCell       = newRow.insertCell();\r\n");
out.write("    newCell.className = \"TaskTableText\";\r\n");
// The server-provided select markup is placed inside a double-quoted script string. The
// getElementById call below expects this markup to produce a select with id
// conditionProp:<conditionCount>.
out.write("    newCell.innerHTML = \"&nbsp;\" + \"");
out.print(conditionSelectHTML);
out.write("\";\r\n");
out.write("\r\n");
out.write("    newCell              = newRow.insertCell();\r\n");
out.write("    newCell.className    = \"TaskTableText\";\r\n");
out.write("    newCell.innerHTML    = \"&nbsp;\";\r\n");
out.write("\r\n");
out.write("    newCell              = newRow.insertCell();\r\n");
out.write("    newCell.className    = \"TaskTableText\";\r\n");
out.write("    newCell.innerHTML    = \"&nbsp;\";\r\n");
out.write("\r\n");
out.write("    newCell              = newRow.insertCell();\r\n");
out.write("    newCell.className    = \"TaskTableTextCapRight\";\r\n");
out.write("    newCell.align        = \"center\";\r\n");
out.write("    newCell.valign       = \"middle\";\r\n");
// Each backslash at a line end continues the script string onto the next line. The localized
// tooltip sits inside single-quoted attributes within that double-quoted string.
out.write("    newCell.innerHTML    = \"");
out.write("<img src='images/DeleteItem.gif' \\\r\n");
out.write("        alt='");
out.print(Resource.getString( "addresponse_delete_condition", languageCode ) );
out.write("' \\\r\n");
out.write("        title='");
out.print(Resource.getString( "addresponse_delete_condition", languageCode ) );
out.write("' \\\r\n");
out.write("        onclick='Javascript:deleteRow( event )' style='cursor:pointer'>\";\r\n");
out.write("\r\n");
// This fills the new row's operator and value cells for the select's initial option, before the
// count changes.
out.write("    var sel = document.getElementById( \"conditionProp:\" + conditionCount );\r\n");
out.write("    redrawConditionParamsViaSelect( sel );\r\n");
out.write("\r\n");
// The increment comes after the id lookup so that the lookup uses this row's number, and before
// enableButtons so that it sees the new count.
out.write("    conditionCount ++;\r\n");
out.write("    enableButtons();\r\n");
out.write("}\r\n");
out.write("function redrawConditionParams( event )\r\n");
out.write("{\r\n");
out.write("    var sel = getEventSource( event );\r\n");
out.write("    redrawConditionParamsViaSelect( sel );\r\n");
out.write("}\r\n");
// The text after the first colon of the select id becomes condNum. For example, "conditionProp:4"
// gives "4", so the value inputs get ids conditionParam4:n.
out.write("function redrawConditionParamsViaSelect( sel )\r\n");
out.write("{\r\n");
out.write("    var row = getParentRow( sel );\r\n");
out.write("    var id  = sel.id.substring( sel.id.indexOf(\":\") + 1);\r\n");
out.write("\r\n");
out.write("    var cellCompare = row.childNodes.item(1);\r\n");
out.write("    var cellValue   = row.childNodes.item(2);\r\n");
out.write("    buildConditionComparisonCell( sel.options[sel.selectedIndex].value,\r\n");
out.write("                                  id,\r\n");
out.write("                                  cellCompare,\r\n");
out.write("                                  cellValue );\r\n");
out.write("    enableButtons();\r\n");
out.write("}\r\n");
// The flag is inverted because disableControl takes a disable flag. true enables both radios.
out.write("function enableConditionRadioButtons( flag )\r\n");
out.write("{\r\n");
out.write("    disableControl( document.theForm.radio1, !flag );\r\n");
out.write("    disableControl( document.theForm.radio2, !flag );\r\n");
out.write("}\r\n");
out.write("function disableOK()\r\n");
out.write("{\r\n");
out.write("    disableControl( document.theForm.btnOK, true );\r\n");
out.write("}\r\n");
// Updates the radios and labels first, so their state changes even when the function then returns
// false. Fewer than three table rows disables them. It returns false at the first condition row
// with an incomplete value and true when every row passes.
out.write("function enableButtonsCheckConditionsFilled()\r\n");
out.write("{\r\n");
out.write("    var t = document.getElementById( \"conditionTable\" );\r\n");
out.write("    var radio1      = document.getElementById( \"radio1\" );\r\n");
out.write("    var radio2      = document.getElementById( \"radio2\" );\r\n");
out.write("    var radiolabel1 = document.getElementById( \"radiolabel1\" );\r\n");
out.write("    var radiolabel2 = document.getElementById( \"radiolabel2\" );\r\n");
out.write("\tif( t.rows.length ");
out.write("< 3 )\r\n");
out.write("    {\r\n");
out.write("\t\tdisableControl( radio1, true );\r\n");
out.write("\t\tdisableControl( radiolabel1, true );\r\n");
out.write("\t\tdisableControl( radio2, true );\r\n");
out.write("\t\tdisableControl( radiolabel2, true );\r\n");
out.write("\t}\r\n");
out.write("    else\r\n");
out.write("    {\r\n");
out.write("\t\tdisableControl( radio1, false );\r\n");
out.write("\t\tdisableControl( radiolabel1, false );\r\n");
out.write("\t\tdisableControl( radio2, false );\r\n");
out.write("\t\tdisableControl( radiolabel2, false );\r\n");
out.write("\t}\r\n");
out.write("\r\n");
out.write("    // validate Display Type fields\r\n");
// Scans every select on the page and keeps only those whose id starts with conditionProp:, each of
// which stands for one condition row.
out.write("    var selects = document.getElementsByTagName( \"select\" );\r\n");
out.write("    for ( var i=0; i ");
out.write("< selects.length; i++ )\r\n");
out.write("    {\r\n");
out.write("        var name = selects[i].id;\r\n");
out.write("        if ( name != null &&\r\n");
out.write("             name.length > 0 &&\r\n");
out.write("             name.indexOf( \"conditionProp:\" ) == 0 )\r\n");
out.write("        {\r\n");
out.write("            var condNum  = name.substring( name.indexOf( \":\" ) + 1);\r\n");
out.write("            var propName = selects[i].value;\r\n");
out.write("            var displayType = getDisplayTypeFromPropKey( propName );\r\n");
out.write("            var o = null;\r\n");
out.write("\r\n");
// Number() makes string and numeric type codes both match the integer case labels, unlike the
// string switch in buildConditionComparisonCell.
out.write("            switch( Number( displayType ) )\r\n");
out.write("            {\r\n");
out.write("                case ");
// IP needs all eight octet fields, :0 through :7, present and passing regValidateIP. A missing
// field counts as a failure.
out.print(3); // IP
out.write(" :\r\n");
out.write("                    for ( var j = 0; j ");
out.write("< 8; j++ )\r\n");
out.write("                    {\r\n");
out.write("                        o = document.getElementById( condParamID( condNum, j ) );\r\n");
out.write("                        if ( o == null ||\r\n");
out.write("                             !regValidateIP.test( o.value ) )\r\n");
out.write("                        {\r\n");
out.write("                            return false;\r\n");
out.write("                        }\r\n");
out.write("                    }\r\n");
out.write("                    break;\r\n");
out.write("                case ");
out.print(4); // MAC
out.write(" :\r\n");
out.write("                    for ( var j = 0; j ");
out.write("< 6; j++ )\r\n");
out.write("                    {\r\n");
out.write("                        o = document.getElementById( condParamID( condNum, j ) );\r\n");
out.write("                        if ( o == null ||\r\n");
out.write("                             !regValidateMAC.test( o.value ) )\r\n");
out.write("                        {\r\n");
out.write("                            return false;\r\n");
out.write("                        }\r\n");
out.write("                    }\r\n");
out.write("                    break;\r\n");
out.write("                case ");
// String values are not checked, so an empty string field still passes.
out.print(0); // String
out.write(" :\r\n");
out.write("                    break;\r\n");
out.write("                case ");
// Timestamp falls through to the enum check, so only field :0 must be non-empty. The unit select
// at :1 is not checked.
out.print(1); // Timestamp
out.write(" :\r\n");
out.write("                case ");
out.print(2); // Enum
out.write(" :\r\n");
out.write("                    o = document.getElementById( condParamID( condNum, 0 ) );\r\n");
out.write("                    if ( o == null ||\r\n");
out.write("                         o.value.length ");
out.write("< 1 )\r\n");
out.write("                    {\r\n");
out.write("                        return false;\r\n");
out.write("                    }\r\n");
out.write("                    break;\r\n");
out.write("                default:\r\n");
out.write("            }\r\n");
out.write("        }\r\n");
out.write("    }\r\n");
out.write("    return true;\r\n");
out.write("}\r\n");
out.write("\r\n");
out.write("/////////////////////////////////////////////////////////////////////////////////////\r\n");
out.write("// Validating condition value fields\r\n");
out.write("/////////////////////////////////////////////////////////////////////////////////////\r\n");
out.write("\r\n");
// Writes a stored parameter into the inputs of condition condIndex, starting at field
// condParamIndex and moving that shared counter past each field it fills. The order of calls
// therefore decides which fields get filled. For example, two IP calls in a row fill :0–:3 and
// then :4–:7.
out.write("function setConditionParamStrings( propType, param, condIndex )\r\n");
out.write("{\r\n");
out.write("    var o = document.getElementById( condParamID( condIndex, condParamIndex ) );\r\n");
out.write("    switch( propType  )\r\n");
out.write("    {\r\n");
out.write("        case \"0\" : // String\r\n");
out.write("            o.value = param;\r\n");
out.write("            condParamIndex ++;\r\n");
out.write("            break;\r\n");
out.write("        case \"1\" : // Timestamp\r\n");
// The input is in milliseconds, and the largest unit that divides it evenly wins. For example,
// 7200000 gives 7200 seconds, which is not a whole number of days but is divisible by 3600, so :k
// gets 2 and :k+1 gets unit 2 (hours). 90000 gives 90 seconds, with unit 0. 0 gives 0 days.
out.write("            var n = new Number( param );\r\n");
out.write("            n = n / 1000;\r\n");
out.write("            var i = 0;\r\n");
out.write("            if ( n % 86400 == 0 )\r\n");
out.write("            {\r\n");
out.write("                n = n / 86400;\r\n");
out.write("                i = 3;\r\n");
out.write("            }\r\n");
out.write("            else if ( n % 3600 == 0 )\r\n");
out.write("            {\r\n");
out.write("                n = n / 3600;\r\n");
out.write("                i = 2;\r\n");
out.write("            }\r\n");
out.write("            else if ( n % 60 == 0 )\r\n");
out.write("            {\r\n");
out.write("                n = n / 60;\r\n");
out.write("                i = 1;\r\n");
out.write("            }\r\n");
out.write("            o.value = n;\r\n");
out.write("            condParamIndex++;\r\n");
out.write("\r\n");
out.write("            o = document.getElementById( condParamID( condIndex, condParamIndex ) );\r\n");
out.write("            o.value = i;\r\n");
out.write("            condParamIndex++;\r\n");
out.write("            break;\r\n");
out.write("        case \"2\" : // Enum\r\n");
out.write("            o.value = param;\r\n");
out.write("            condParamIndex ++;\r\n");
out.write("            break;\r\n");
out.write("        case \"3\" : // IP\r\n");
out.write("            var pos  = 0;\r\n");
out.write("            var last = 0;\r\n");
out.write("            for ( var i = 0; i ");
out.write("< 4; i++ )\r\n");
out.write("            {\r\n");
out.write("                o = document.getElementById( condParamID( condIndex, condParamIndex ) );\r\n");
out.write("                pos = param.indexOf( \".\", last );\r\n");
out.write("                if ( pos != -1 )\r\n");
out.write("                    o.value = param.substring( last, pos );\r\n");
out.write("                else\r\n");
out.write("                    o.value = param.substring( last );\r\n");
out.write("                last = pos + 1;\r\n");
out.write("                condParamIndex++;\r\n");
out.write("            }\r\n");
out.write("            break;\r\n");
out.write("        case \"4\" : // MAC\r\n");
// Expects twelve characters with no separators and writes two characters per field. For example,
// "001A2B3C4D5E" fills six fields with 00, 1A, 2B, 3C, 4D, 5E.
out.write("            for ( var i = 0; i ");
out.write("< 12; i=i+2 )\r\n");
out.write("            {\r\n");
out.write("                o = document.getElementById( condParamID( condIndex, condParamIndex ) );\r\n");
out.write("                o.value = param.substring( i, i+2 );\r\n");
out.write("                condParamIndex++;\r\n");
out.write("            }\r\n");
out.write("            break;\r\n");
out.write("        default:\r\n");
out.write("    }\r\n");
out.write("}\r\n");
out.write("\r\n");
out.write("function redrawConditionParams( event )\r\n");
out.write("{\r\n");
out.write("    var sel = getEventSource( event );\r\n");
out.write("    redrawConditionParamsViaSelect( sel );\r\n");
out.write("}\r\n");
out.write("\r\n");
out.write("function redrawConditionParamsViaSelect( sel )\r\n");
out.write("{\r\n");
out.write("    var row = getParentRow( sel );\r\n");
out.write("    var id  = sel.id.substring( sel.id.indexOf(\":\") + 1);\r\n");
out.write("\r\n");
out.write("    var cellCompare = row.childNodes.item(1);\r\n");
out.write("    var cellValue   = row.childNodes.item(2);\r\n");
out.write("    buildConditionComparisonCell( sel.options[sel.selectedIndex].value,\r\n");
out.write("                                  id,\r\n");
out.write("                                  cellCompare,\r\n");
out.write("                                  cellValue );\r\n");
out.write("    enableButtons();\r\n");
out.write("}\r\n");
out.write("\r\n");
// Returns the index of the first option whose value loosely equals type, so 2 matches "2". When
// nothing matches it returns 0, which is also the index of a real first option.
out.write("function getSelectedIndex( sel, type )\r\n");
out.write("{\r\n");
out.write("    for ( var i = 0; i ");
out.write("< sel.options.length; i ++ )\r\n");
out.write("    {\r\n");
out.write("         if ( sel.options[i].value == type )\r\n");
out.write("            return i;\r\n");
out.write("    }\r\n");
out.write("    return 0;\r\n");
out.write("}\r\n");
        } catch (Throwable t) {
            // clearBuffer discards only output that has not been flushed yet; with autoflush,
            // earlier chunks may already be sent. The getBufferSize check skips unbuffered
            // writers, which have nothing to clear.
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
                _jspx_out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs in finally so the page context is handed back to the factory on both the normal
            // and the exception path.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
