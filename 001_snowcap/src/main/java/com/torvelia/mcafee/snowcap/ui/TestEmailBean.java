/*
 * Sends a test email to the contact whose id arrives in parameter_. validate checks the id and the
 * contact's existence, throwing InvalidParameterException for the framework to handle. execute
 * then reloads the contact and configuration and sends the message through the configured mail
 * server. Success and failure both go to actiontaken.jsp, differing only in the message, with a
 * link back to the response configuration page.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.destination.Contact;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.notification.MailClient;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Simple bean for sending a test email to a specific contact.
 */
public class TestEmailBean extends ActionBeanBase {

	public TestEmailBean() { super(); }

	public String validate(HttpServletRequest req) throws Exception {

		String language = UserUtil.getLanguageForUser(req);
		//
		// In case of an error, we don't handle it below.  Throw an exception
		// to the ActionHandler to let it take care of it for us.
		//
		String contactId = req.getParameter("parameter_");
		if (!SessionUtil.isIntegerGT(	contactId,
										0))
		{
			throw new InvalidParameterException(Resource.getString(	"testemail_invalid_contact_id",
																	language));
		}
		else
		{
			Connection db = null;
			try
			{
				db = Server.getDb().getConnection();
				// The contact is looked up here so execute can use it without a null check; this
				// connection serves only for the lookup.
				if (Contact.getById(db, Long.parseLong(contactId)) == null)
				{
					throw new InvalidParameterException(Resource.getString(	"testemail_bad_contact_id",
																			language));
				}
			}
			finally {
				DatabaseUtil.close(db);
			}
		}
		return null;
	}
	public String execute(HttpServletRequest req, HttpServletResponse resp)
	throws Exception {
		String contactId = req.getParameter("parameter_");

		Connection db = null;
		String language = UserUtil.getLanguageForUser(req);
		try
		{
			db = Server.getDb().getConnection();
			Configuration config = Configuration.get(db);
			Contact contact = Contact.getById(	db,
												Long.parseLong(contactId));
			// The recipient is the contact and the sender is the configured address and name;
			// subject and body are localized strings.
			MailClient mailClient = new MailClient(	config.getEmailServer(),
												contact.getEmailAddress(),
												contact.getName(),
												config.getEmailAddress(),
												config.getEmailName(),
												Resource.getString(
														"testemail_test_header",
														language),
												Resource.getString(
														"testemail_test_body",
														language));
			mailClient.send();
		}
		catch (Exception e)
		{
			// Any failure inside the try, including a database error, becomes this error page
			// instead of propagating, and finally still closes the connection.
			String confirmationPage = Resource.getString(	"testemail_error_sending",
															language);
			SessionUtil.setActionTakenPageAttr(	req,
												Resource.getJspString(
														"jsputil_action_taken_confirmation",
														language),
												confirmationPage,
												"displayresponseconfig.do");
			return "actiontaken.jsp";
		}
		finally {
			DatabaseUtil.close(db);
		}
		String confirmationPage = Resource.getString(	"testemail_email_sent",
														language);
		SessionUtil.setActionTakenPageAttr(	req,
											Resource.getJspString(
													"jsputil_action_taken_confirmation",
													language),
											confirmationPage,
											"displayresponseconfig.do");
		return "actiontaken.jsp";
	}
}
