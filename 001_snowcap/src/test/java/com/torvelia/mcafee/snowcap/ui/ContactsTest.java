/*
 * Adds, edits, mails and deletes a contact through the contact pages, and checks that a contact
 * named in a rule's smtp action is not deleted. The mail test stores MAIL_HOST as the email server
 * and starts TestServer.mailServer there. That server returns what it received through a Future.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.destination.Contact;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.TestServer;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * E-mail contacts through ControllerServlet, posted with the fields contacts.jsp and
 * addcontact.jsp send.
 */
public class ContactsTest extends UiTestBase
{
    /** MailClient always uses port 25; the test mail server answers on its own loopback address. */
    private static final String MAIL_HOST = "127.0.8.3";

    public void testContactAddedEditedMailedAndDeleted() throws Exception
    {
        signIn();
        // parameter_ is the name and parameter1_ the address; rowId finds the new contact's id in
        // the list.
        int id = rowId(post("addcontact.do", "parameter_", "Mail contact", "parameter1_", "mail@example.com"), "editContact", "Mail contact");
        assertTrue(post("editcontact.do", "parameter_", "" + id).contains("value=\"mail@example.com\""));
        // Sending the id as parameter2_ makes addcontact.do update that contact, and its list row
        // must keep the same id.
        String page = post("addcontact.do", "parameter_", "Mail contact", "parameter1_", "mail-new@example.com", "parameter2_", "" + id);
        assertEquals(id, rowId(page, "editContact", "mail-new@example.com"));

        try (Connection conn = Server.getDb().getConnection()) {
            Configuration config = Configuration.get(conn);
            // Written straight into the Configuration row rather than posted through
            // updateconfig.do.
            config.setEmailServer(MAIL_HOST);
            config.update(conn);
            conn.commit();
        }
        // The listener starts before the post so it catches the test mail; get below waits at most
        // 20 seconds.
        Future<String> mail = TestServer.mailServer(MAIL_HOST);
        assertTrue(post("test-email.do", "parameter_", "" + id).contains(Resource.getString("testemail_email_sent")));
        String received = mail.get(20, TimeUnit.SECONDS);
        // The recipient is the edited address, which shows the edit was stored.
        assertTrue(received, received.contains("RCPT TO: <mail-new@example.com>"));
        assertTrue(received, received.contains(Resource.getString("testemail_test_body")));

        assertFalse(post("deletecontact.do", "parameter_", "" + id).contains("Mail contact"));
    }

    public void testDeleteIsRefusedWhileARuleMailsTheContact() throws Exception
    {
        signIn();
        int id = rowId(post("addcontact.do", "parameter_", "Mail in use", "parameter1_", "mailuse@example.com"), "editContact", "Mail in use");
        // actionParam0:0 is the contact id, followed by the subject and body of the smtp action.
        post("addresponse.do", "responseName", "Mail mail", "responseEvent", "evt_1", "conditionMasterLogicOp", "and",
            "actionType:0", "smtp", "actionParam0:0", "" + id, "actionParam0:1", "subject", "actionParam0:2", "body");
        String page = post("deletecontact.do", "parameter_", "" + id);
        assertTrue(page.contains(Resource.getString("deletecontactbean_contact_in_use")));
        try (Connection conn = Server.getDb().getConnection()) {
            // The contact row is still present after the refused delete.
            assertNotNull(Contact.getById(conn, id));
        }
    }
}
