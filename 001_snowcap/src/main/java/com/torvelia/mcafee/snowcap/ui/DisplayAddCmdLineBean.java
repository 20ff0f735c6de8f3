/*
 * Renders the form for adding a command line. validate stops the request with an error page that
 * points back to displaytools.do when no executable is registered. Otherwise execute builds a
 * table with a display-name field, a select of registered tool names and an arguments field with a
 * token picker, whose insert button calls insertString with cmdArgs and argsSel. Values entered
 * earlier are read from request attributes and HTML-escaped into the inputs. The finished table
 * HTML is stored as cmdTable for addcmdline.jsp.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.ToolInstance;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.tables.HtmlTable;
import com.torvelia.mcafee.common.ui.tables.HtmlTableRow;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.db.HNSParameterizer;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.Parameterizer.ParamPropertyException;
import com.torvelia.mcafee.snowcap.db.Sensor;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DisplayAddCmdLineBean extends ActionBeanBase {

    public String validate(HttpServletRequest request) throws Exception {
        //check that there is at least one executable registered before attempting to add a command line
        String language = UserUtil.getLanguageForUser(request);
        // Stays null when at least one executable exists, letting execute run; otherwise it
        // becomes actiontaken.jsp.
        String nextPage = null;
        if (ToolInstance.getExeCount() < 1) {
            String msg = Resource.getString("displaytoolsbean_req_at_least_one_reg_exe", language);
            String msgHeader = Resource.getJspString("jsputil_action_taken_server_error", language);
            SessionUtil.setActionTakenPageAttr(request, msgHeader, msg, "displaytools.do");
            nextPage = "actiontaken.jsp";
        }
        return nextPage;
    }

    public String execute(HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        String language = UserUtil.getLanguageForUser(request);
        // These come from request attributes, not parameters; when absent they become empty
        // strings so the value attributes render empty.
        String cmdDisplayName = (String)request.getAttribute("cmdDisplayName");
        String cmdArgs = (String)request.getAttribute("cmdArgs");
        if (cmdDisplayName == null) cmdDisplayName = "";
        if (cmdArgs == null) cmdArgs = "";
        HtmlTable cmdLineTable = new HtmlTable();
        HtmlTableRow curRow = null;
        cmdLineTable.getHeader().addCell(Resource.getString("addcmd_command_line", language)).setColspan(2);
        curRow = cmdLineTable.addRow();
        curRow.addCell(Resource.getString("addcmd_name", language));
        // The 255-character limit is applied client-side both on key press and on paste.
        curRow.addCell(new StringBuffer().append("<input type='text' class='clsInputText' size='30'")
            .append(" onchange='enable_buttons()' onkeypress='validateString(event);limitSize(event,")
            .append(255).append(");'")
            .append(" onkeyup='blankInvalidString(event);enable_buttons();'")
            .append(" onPaste='limitSizeOnPaste(event,").append(255).append(");'")
            .append(" name='cmdDisplayName' id='cmdDisplayName' value='")
            .append(StringUtil.escapeHtml(cmdDisplayName)).append("'></input>").toString());
        curRow = cmdLineTable.addRow();
        curRow.addCell(Resource.getString("addcmd_registered_exes", language));
        curRow.addCell(addExeNames());
        curRow = cmdLineTable.addRow();
        curRow.addCell(Resource.getString("addcmd_arguments", language));
        StringBuffer argsField = new StringBuffer(1024);
        argsField.append("<input type='text' class='clsInputText' size='75' ")
            .append("onkeypress='validateString(event);' onchange='enable_buttons()' ")
            .append("onkeyup='blankInvalidString(event);enable_buttons();' ")
            .append("id='").append("cmdArgs").append("' ")
            .append("name='").append("cmdArgs").append("' ")
            .append("value='").append(StringUtil.escapeHtml(cmdArgs)).append("'></input><br>")
            .append(Resource.getString("addcmd_token", language)).append("&nbsp;")
            .append("<select id='argsSel' class='Toolbar'>");
        // The token options are placed between the select's opening and closing tags built around
        // this call.
        argsField.append(addTokensAsOptions(language));
        argsField.append("</select>")
            .append("<img height=1 src='images/px_trans.gif' width=3 border=0 />")
            .append("<input type='button' class='clsBtn' ")
            .append("onclick='insertString(").append("cmdArgs")
            .append(", argsSel)' ")
            .append("value='").append(Resource.getString("common_insert", language)).append("'></input>");
        curRow.addCell(argsField.toString());
        request.setAttribute("cmdTable", cmdLineTable.getHtml(language));
        return "addcmdline.jsp";
    }

    /**
     * Each tool name is HTML-escaped and then made a safe JavaScript literal, and that one string
     * serves as both the option value and its label; with no tools the select is empty.
     */
    private String addExeNames(){
        StringBuffer output =
                new StringBuffer();
        output.append("<select class='Toolbar' id='").append("cmdExeName").append("' ")
                .append("name='").append("cmdExeName").append("' >");
        String name = null;
        Iterator names = ToolInstance.getToolNames();
        while (names.hasNext()) {
            name = StringUtil.safeJavascriptLiteral(StringUtil.safeHtml((String) names.next()));
            output.append("<option value='").append(name).append("'>").append(name).append("</option>");
        }
        output.append("</select>");
        return output.toString();
    }

    /**
     * The parameterizer is built over new empty Host, Network and Sensor objects, and only its
     * property metadata is read. Only properties flagged for substitution become options, each
     * with its name in braces as the value, for example a property named X gives "{X}".
     */
    private String addTokensAsOptions(String language) throws ParamPropertyException {
        StringBuffer retval = new StringBuffer();
        HNSParameterizer parameterizerBean = new HNSParameterizer(new Host(), new Network(), new Sensor());
        for (int curParamProp = 0; curParamProp < parameterizerBean.getNumParamProperties(); curParamProp++) {
            if (parameterizerBean.useInSubstitutions(curParamProp)) {
                retval.append("<option value='{").append(parameterizerBean.getParamPropertyName(curParamProp)).append("}'>")
                    .append(parameterizerBean.getParamPropertyDisplayName(curParamProp, language)).append("</option>");
            }
        }
        return retval.toString();
    }
}
