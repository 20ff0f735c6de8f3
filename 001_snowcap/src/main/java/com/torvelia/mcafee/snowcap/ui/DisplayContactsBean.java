/*
 * Builds the HTML for the contacts page and stores it in the "contactInfo" request attribute for
 * contacts.jsp. execute writes a toolbar whose add-contact link works only when
 * Server.allowedToEdit permits editing, then loads every contact and builds a four-column table.
 * addContacts fills in one row per contact and uses the same open connection to count the email
 * actions that refer to each contact. The connection is closed in a finally block before the table
 * is turned into HTML.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.destination.Contact;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.tables.HtmlTable;
import com.torvelia.mcafee.common.ui.tables.HtmlTableCell;
import com.torvelia.mcafee.common.ui.tables.HtmlTableHeader;
import com.torvelia.mcafee.common.ui.tables.HtmlTableRow;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.action.concrete.EmailAction;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class display the HTML table that lists all of the defined contacts.
 * 
 */
public class DisplayContactsBean extends ActionBeanBase {

    /**
     * This page takes no parameters, so validation always passes.
     */
    public String validate(HttpServletRequest req) throws Exception {
        return null;
    }

    public String execute(HttpServletRequest req, HttpServletResponse resp)
            throws Exception {
        String language = UserUtil.getLanguageForUser(req);
        Connection conn = null;
        Contact[] allContacts = null;
        HtmlTableHeader tableHeader;

        StringBuffer contactInfo = new StringBuffer();
        // canEdit controls the add link, the edit click handlers on the name and email cells,
        // whether the test button is disabled, and whether a delete icon can appear.
        boolean canEdit = Server.allowedToEdit(req);

        contactInfo
                .append("<table id=\"toolbar1\" cellSpacing=3 cellPadding=3 border=0 class=\"Toolbar\" width=\"100%\">\n");
        contactInfo.append("<tr valign=center>\n<td>\n");

        if (canEdit) {
            contactInfo
                    .append("<a href=\"Javascript:doAction('displayaddcontact.do')\">");
            contactInfo
                    .append("<img src=\"images/AddItem.gif\" align=absMiddle border=0> ");
            contactInfo.append(
                    Resource.getString("responseconfig_add_contact", language))
                    .append("</a>\n");
        } else {
            // In read-only mode the add entry is a greyed image and an anchor with no href, so
            // clicking it does nothing.
            contactInfo
                    .append("<img src=\"images/AddItemDisabled.gif\" align=absMiddle border=0> ");
            contactInfo.append("<a style='CURSOR:default; color:#AAAAAA'>");
            contactInfo.append(
                    Resource.getString("responseconfig_add_contact", language))
                    .append("</a>\n");
        }
        contactInfo
                .append("</td>\n</tr>\n</table>\n<br>");

        // build the table of all defined contacts
        HtmlTable table;
        try {
            // The connection must stay open through addContacts because that method queries action
            // counts for each contact.
            conn = Server.getDb().getConnection();

            allContacts = Contact.getAll(conn);
            table = new HtmlTable();
            tableHeader = table.getHeader();
            tableHeader
                    .addCell(Resource.getJspString("jsputil_name", language));
            tableHeader.addCell(Resource.getJspString("jsputil_email", language));
            tableHeader.addCell(Resource.getString(
                    "displayresponseconfigbean_send_test_email", language));
            tableHeader.addCell(Resource.getJspString("jsputil_delete", language));
            addContacts(conn, table, allContacts, canEdit, language);
        } finally {
            // The connection is released even if loading or row building throws; the exception
            // then propagates and no HTML is stored.
            DatabaseUtil.close(conn);
        }
        // Rendering happens after the connection is closed.
        contactInfo.append(table.getHtml(language));
        req.setAttribute("contactInfo", contactInfo.toString());

        return "contacts.jsp";
    }

    /**
     * Appends one row per contact in array order; an empty array leaves only the header row.
     */
    private void addContacts(Connection conn, HtmlTable table,
            Contact[] allContacts, boolean canEdit, String language)
            throws Exception {
        HtmlTableRow tableRow;
        HtmlTableCell tableCell;

        // add each contact to the html table
        for (Contact currentContact : allContacts) {
            // set up the row that the contact will be displayed in
            tableRow = table
                    .addRow(4);

            // add the contact name cell
            tableCell = tableRow.addCell(StringUtil.safeHtml(currentContact
                    .getName()));
            if (canEdit) {
                // The handler embeds the contact id, for example id 7 becomes "editContact(7)".
                tableCell.setOnClick(new StringBuffer().append(
                        "editContact(").append(currentContact.getId())
                        .append(")").toString());
            }

            // add the cell with the email address
            tableCell = tableRow.addCell(StringUtil.safeHtml(currentContact
                    .getEmailAddress()));
            if (canEdit) {
                tableCell.setOnClick(new StringBuffer().append(
                        "editContact(").append(currentContact.getId())
                        .append(")").toString());
            }

            // add the cell with the send test email button
            tableCell = tableRow.addCell(new StringBuffer().append(
                    "<input type='button' class='clsBtn' value='").append(Resource.getJspString("jsputil_test", language))
                            .append("' ").append(
                            "onclick='sendTestEmail(").append(
                            currentContact.getId()).append(")'").append(
                            canEdit ? "/>" : " disabled/>").toString());
            tableCell.setAlign("center");

            // Deletion is offered only when no email action refers to the contact and editing is
            // allowed; a contact used by 2 actions gets the disabled icon.
            if ((EmailAction.countActionsWithContact(conn, currentContact
                    .getId()) <= 0)
                    && canEdit) {
                tableCell = tableRow.addCell(new StringBuffer().append(
                        "<img src='images/DeleteItem.gif' alt='").append(
                        Resource.getString(
                                "displayresponseconfigbean_delete_contact",
                                language)).append("' ").append("title='")
                        .append(
                                Resource.getString(
                                        "displayresponseconfigbean_delete_contact",
                                        language)).append("' ").append(
                                "onclick='deleteContact(").append(
                                currentContact.getId()).append(")' ").append(
                                "style='cursor:pointer;'>").toString());
            } else {
                // This branch also covers read-only users, and it shows the in-use tooltip in both
                // cases.
                tableCell = tableRow.addCell(new StringBuffer().append(
                        "<img src='images/DeleteItemDisabled.gif' alt='")
                        .append(
                                Resource.getString(
                                        "displayresponseconfigbean_contact_in_use",
                                        language)).append("' ").append(
                                "title='").append(
                                Resource.getString(
                                        "displayresponseconfigbean_contact_in_use",
                                        language)).append("'>").toString());
                tableCell.setStyle("cursor:default");
            }
            // Centering applies to whichever delete cell was just added.
            tableCell.setAlign("center");
        }

    }

}
