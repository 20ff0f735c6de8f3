/*
 * Loads one contact by the positive integer id in the "parameter_" request parameter. It passes
 * the contact's name, email address and id as request attributes to the displayaddcontact.do
 * action. `validate` rejects a missing, non-numeric or non-positive id with
 * `InvalidParameterException`, and `execute` relies on that check before `Integer.parseInt`.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.destination.Contact;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class EditContactBean extends ActionBeanBase
{
    public String validate(HttpServletRequest request)
        throws Exception
    {
        String userName = UserUtil.getLanguageForUser(request);
        // `isIntegerGT(value, 0)` requires an integer greater than zero, so an id of 0 or a blank
        // parameter fails here.
        if(!SessionUtil.isIntegerGT(request.getParameter("parameter_"), 0))
            throw new InvalidParameterException(Resource.getString("editcontactbean_missing_id", userName));

        return null;
    }

    public String execute(HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        int id = Integer.parseInt(request.getParameter("parameter_"));

        Contact contact;
        Connection conn = null;
        try
        {
            conn = Server.getDb().getConnection();
            // The connection is held only for this lookup and is closed before the contact's
            // fields are read.
            contact = Contact.getById(conn, id);
        }
        finally
        {
            DatabaseUtil.close(conn);
        }

        request.setAttribute("contactName", contact.getName());
        request.setAttribute("contactAddress", contact.getEmailAddress());
        // The id is passed as a decimal string built from `getId()`, not from the request
        // parameter.
        request.setAttribute("contactID", Long.toString(contact.getId()));

        return "displayaddcontact.do";
    }
}
