/*
 * Builds the tools page. `execute` first saves the registered executables sent with the request.
 * It then puts two toolbars and two HTML tables into request attributes and forwards to tools.jsp.
 * The command-line section depends only on the edit permission, while the registered-executable
 * section needs both a local request and edit permission. Each table method opens its own database
 * connection to check whether a row is still referenced, and closes it in a finally block. A row
 * that is still in use gets a disabled delete icon instead of a delete handler.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.Tool;
import com.torvelia.mcafee.common.db.ToolInstance;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.tables.HtmlTable;
import com.torvelia.mcafee.common.ui.tables.HtmlTableCell;
import com.torvelia.mcafee.common.ui.tables.HtmlTableHeader;
import com.torvelia.mcafee.common.ui.tables.HtmlTableRow;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DisplayToolsBean extends ActionBeanBase
{
    /**
     * Performs no checks and returns null for every request.
     */
    public String validate(HttpServletRequest request)
    throws Exception
    {
        return null;
    }

    public String execute(HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        // save any of the exes
        Vector registeredExes = AddExeBean.saveRegisteredExes(request);

        // This value comes from `getLanguageForUser` and is passed as `userName` to every
        // `Resource` lookup and to `getHtml`, so all labels are produced for that language.
        String userName = UserUtil.getLanguageForUser(request);
        boolean localMachine = Server.isLocal(request);
        // Both flags are read once here and passed down, so the helpers below never look at the
        // request themselves.
        boolean allowedToEdit = Server.allowedToEdit(request);

        // Toolbar and table for COMMAND LINES are functions of 'allowed to edit'
        request.setAttribute("toolsCmdToolbar", getCmdToolbarHtml(allowedToEdit, userName));
        // The command table calls `Server.getTools` and opens a database connection, so this call
        // can throw and abort the whole page.
        request.setAttribute("toolsCmdTable", getCmdTableHtml(allowedToEdit, userName));

        // Toolbar and table for REGISTERED EXES are functions of 'local machine AND allowed to edit' 
        boolean localEdit = localMachine && allowedToEdit;
        // `localEdit` drives both the executable toolbar and the executable table. A user who may
        // edit but is not local still gets the disabled controls.
        request.setAttribute("toolsToolbar", getExeToolbarHtml(localEdit, userName));
        // The order of `registeredExes` fixes the zero-based index that the table passes to
        // `editExe` and `deleteExe` on the client.
        request.setAttribute("toolsTable", getExeTableHtml(localEdit, registeredExes, userName));
        
        return "tools.jsp";
    }
    
    //-------------------------------------------------------------------------
    //                            COMMAND LINE    
    //-------------------------------------------------------------------------
 
    private String getCmdToolbarHtml(boolean allowedToEdit, String userName)
    {
        // 1024 is only the starting capacity, and the buffer grows as the appends need.
        StringBuffer toolbarHtml = new StringBuffer(1024);
        toolbarHtml.append("<table id='toolbar1' cellSpacing=3 cellPadding=3 border=0 class='Toolbar' width='100%'>\n").append("<tr valign=center>\n<td>");
        // The add link is active only when at least one registered executable exists and the user
        // may edit. Otherwise it renders a grey anchor with no href. That anchor carries the
        // "needs a registered executable" tooltip even when the real reason is missing edit
        // permission.
        if(ToolInstance.getExeCount() > 0 && allowedToEdit)
        {
            toolbarHtml.append("<a href=\"Javascript:doAction( 'displayaddcmdline.do' )\"> ").append("<img src='images/AddItem.gif' align=absMiddle border=0 />");
        } else
        {
            toolbarHtml.append("<a style='CURSOR:default; color:#AAAAAA' ").append("title='").append(Resource.getString("displaytoolsbean_req_at_least_one_reg_exe", userName)).append("' >").append("<img src='images/AddItemDisabled.gif' align=absMiddle border=0 />");
        }
        // Both branches share this label and the closing anchor and table tags, so each branch
        // must leave an `<a>` open.
        toolbarHtml.append(" ").append(Resource.getString("displaytoolsbean_add_command_line", userName)).append("</a>\n</td></tr></table>");
        return toolbarHtml.toString();
    }

    private String getCmdTableHtml(boolean allowedToEdit, String userName)
        throws Exception
    {
        // The five header cells set the column order. Each row below must add exactly five cells
        // in the same order: name, executable, arguments, test, delete.
        HtmlTable cmdTable = new HtmlTable();
        HtmlTableHeader cmdTableHeader = cmdTable.getHeader();
        cmdTable.setId("cmdTable");
        cmdTableHeader.addCell(Resource.getString("common_name", userName));
        cmdTableHeader.addCell(Resource.getString("common_registered_executables", userName));
        cmdTableHeader.addCell(Resource.getString("common_arguments", userName));
        cmdTableHeader.addCell(Resource.getString("common_test", userName));
        cmdTableHeader.addCell(Resource.getString("common_delete", userName));

        // When `getTools` returns null, no connection is opened and the table has only its header.
        Tool tools[] = Server.getTools();
        Connection conn = null;
        
        if(tools != null)
        {
            try
            {
                // One connection serves every `isCmdLineUsedByResponse` call in the loop and is
                // closed once in the finally block.
                conn = Server.getDb().getConnection();
                
                StringBuffer sb = new StringBuffer();
                for(int i = 0; i < tools.length; i++)
                {   
                    Tool tool = tools[i];
                    // The same `editCmd(id)` handler is attached to the name, executable and
                    // arguments cells, but only when editing is allowed.
                    String onclick = new StringBuffer().append("editCmd(\"").append(tool.getId()).append("\")").toString();
                    HtmlTableRow row = cmdTable.addRow();
                    // Display values pass through `StringUtil.safeHtml` before they go into the
                    // cell.
                    HtmlTableCell cell = row.addCell(StringUtil.safeHtml(tool.getDisplayName()));
                    if(allowedToEdit)                       
                        cell.setOnClick(onclick);
                    cell = row.addCell(StringUtil.safeHtml(tool.getExeName()));
                    if(allowedToEdit)
                        cell.setOnClick(onclick);
                    cell = row.addCell(StringUtil.safeHtml(tool.getCmdLine()));
                    if(allowedToEdit)
                        cell.setOnClick(onclick);
                    
                    // The button's element id is the tool id, which gives `testCmdLine(event)` a
                    // way to tell which tool was clicked. Without edit permission the button is
                    // rendered disabled.
                    row.addCell(new StringBuffer().append("<input type='button' onclick='testCmdLine(event)' value='").append(Resource.getString("displaytoolsbean_test", userName)).append("' id='").append(tool.getId()).append("' class='clsBtn' ").append(allowedToEdit ? "/>" : " disabled />").toString());
                    sb.delete(0, sb.length());
                    // The usage query is evaluated first, so it runs for every row even when
                    // editing is not allowed. Delete is enabled only when no response uses this
                    // command line and the user may edit.
                    if(!ToolInstance.isCmdLineUsedByResponse(conn, tool.getId()) && allowedToEdit)
                    {
                        String imgHtml = new StringBuffer().append("<img src='images/DeleteItem.gif' ").append("alt='").append(Resource.getString("displaytoolsbean_delete_command_line", userName)).append("' ").append("title='").append(Resource.getString("displaytoolsbean_delete_command_line", userName)).append("'>").toString();
                        cell = row.addCell(imgHtml);
                        cell.setOnClick(new StringBuffer().append("deleteCmd(\"").append(tool.getId()).append("\")").toString());
                    } else
                    {
                        // This branch always uses the "command line in use" tooltip, including the
                        // case where the line is unused but editing is not allowed.
                        String imgHtml = new StringBuffer().append("<img src='images/DeleteItemDisabled.gif' ").append("alt='").append(Resource.getString("displaytoolsbean_command_line_in_use", userName)).append("' ").append("title='").append(Resource.getString("displaytoolsbean_command_line_in_use", userName)).append("' ").toString();
                        cell = row.addCell(imgHtml);
                        cell.setStyle("cursor:default");
                    }
                    // `cell` now points at the delete cell from whichever branch ran, so only the
                    // last column is centered.
                    cell.setAlign("center");
                }
                
            } finally
            {
                // Closing in finally releases the connection even when a usage lookup throws
                // partway through the rows.
                DatabaseUtil.close(conn);
            }
        }
        
        return cmdTable.getHtml(userName);
    }

    //-------------------------------------------------------------------------
    //                            REGISTERED EXE    
    //-------------------------------------------------------------------------

    private String getExeToolbarHtml(boolean allowedToEdit, String userName)
    {
        StringBuffer toolbarHtml = new StringBuffer(1024);
        // The id `toolbar2` keeps this toolbar distinct from the command-line toolbar on the same
        // page.
        toolbarHtml.append("<table id='toolbar2' cellSpacing=3 cellPadding=3 border=0 class='Toolbar' ").append("style='CURSOR: default;' width='100%'>\n").append("<tr valign=center><td>");
        // Here `allowedToEdit` receives `localEdit` from `execute`, so it is true only for a local
        // request by a user who may edit.
        if(allowedToEdit)
        {
            toolbarHtml.append("<a href=\"Javascript:doAction( 'displayaddexe.do' )\" ").append("title='").append(Resource.getString("displaytoolsbean_add_registered_exe", userName)).append("'>").append("<img src='images/AddItem.gif' align=absMiddle border=0>");
        } else
        {
            // Every disabled case shows the "must be on local machine" tooltip, whichever
            // condition failed.
            toolbarHtml.append("<a style='CURSOR:default; color:#AAAAAA' ").append("title='").append(Resource.getString("displaytoolsbean_must_be_on_local_machine", userName)).append("'>").append("<img src='images/AddItemDisabled.gif' align=absMiddle border=0>");
        }
        toolbarHtml.append(" ").append(Resource.getString("displaytoolsbean_add_registered_exe", userName)).append("</a>\n</td></tr></table>");
        return toolbarHtml.toString();
    }

    /**
     * `regExes` must not be null, because its iterator is taken without a check.
     */
    private String getExeTableHtml(boolean allowedToEdit, Vector regExes, String userName)
        throws Exception
    {
        HtmlTable exeTable = new HtmlTable();
        HtmlTableHeader exeTableHeader = exeTable.getHeader();
        exeTable.setId("exeTable");
        exeTableHeader.addCell(Resource.getString("common_name", userName));
        exeTableHeader.addCell(Resource.getString("common_path", userName));
        exeTableHeader.addCell(Resource.getString("common_delete", userName));

        Iterator exeNames = null;
        Connection conn = null;

        exeNames = regExes.iterator();

        // `ctr` is the zero-based position in `regExes`. For example, the third executable gets
        // `editExe(2)` and `deleteExe(2)`, matching its Vector index.
        int ctr = 0;

        try
        {
            // The connection is opened even when `regExes` is empty, in which case the table has
            // only its header.
            conn = Server.getDb().getConnection();       
            
            // `ctr` is incremented after each row, keeping it equal to the index of the executable
            // just read.
            for(String exeName = null; exeNames.hasNext(); ctr++)
            {
                exeName = (String)exeNames.next();
                HtmlTableRow row = exeTable.addRow();
                HtmlTableCell cell;
                if(allowedToEdit)
                {
                    cell = row.addCell(StringUtil.safeHtml(exeName));
                    cell.setOnClick(new StringBuffer().append("editExe(").append(ctr).append(")").toString());
                    // The path column shows `ToolInstance.getExeCommand` for the name, with the
                    // same edit handler as the name cell.
                    cell = row.addCell(StringUtil.safeHtml(ToolInstance.getExeCommand(exeName)));
                    cell.setOnClick(new StringBuffer().append("editExe(").append(ctr).append(")").toString());
                    // When a command line still uses this executable, the delete icon is disabled
                    // and no delete handler is set.
                    if(ToolInstance.isExeUsedByCmdLine(conn,exeName,1))
                    {
                        String imgHtml = new StringBuffer().append("<img src='images/DeleteItemDisabled.gif' align=absMiddle border=0").append(" alt='").append(Resource.getString("displaytoolsbean_registered_exe_in_use", userName)).append("' ").append("title='").append(Resource.getString("displaytoolsbean_registered_exe_in_use", userName)).append("' ").toString();
                        cell = row.addCell(imgHtml);
                        cell.setStyle("cursor:default");
                    } else
                    {
                        String imgHtml = new StringBuffer().append("<img src='images/DeleteItem.gif' align=absMiddle border=0").append(" alt='").append(Resource.getString("displaytoolsbean_delete_registered_exe", userName)).append("' ").append("title='").append(Resource.getString("displaytoolsbean_delete_registered_exe", userName)).append("' ").toString();
                        cell = row.addCell(imgHtml);
                        cell.setOnClick(new StringBuffer().append("deleteExe(").append(ctr).append(")").toString());
                    } 
                    // `cell` is the delete cell from either branch, so the centering applies to
                    // the last column.
                    cell.setAlign("center");
                } else
                {
                    // Without local edit rights, no click handlers are set and no usage query
                    // runs. Every row gets a disabled delete icon with the local-only tooltip.
                    cell = row.addCell(StringUtil.safeHtml(exeName));
                    cell = row.addCell(StringUtil.safeHtml(ToolInstance.getExeCommand(exeName)));
                    String imgHtml = new StringBuffer().append("<img src='images/DeleteItemDisabled.gif' align=absMiddle border=0").append(" alt='").append(Resource.getString("displaytoolsbean_delete_registered_exe_local_only", userName)).append("' ").append("title='").append(Resource.getString("displaytoolsbean_delete_registered_exe_local_only", userName)).append("' ").toString();
                    cell = row.addCell(imgHtml);
                    cell.setStyle("cursor:default");
                    cell.setAlign("center");
                }
            }

        }
        finally
        {
            // An `SQLException` from close is ignored, so it cannot replace an exception already
            // thrown while building rows.
            try
            {
                if(conn != null)
                    conn.close();
            }
            catch(SQLException e) { }
        }

        // Rendering uses `userName`, the same language value used for the labels.
        return exeTable.getHtml(userName);
    }
}
