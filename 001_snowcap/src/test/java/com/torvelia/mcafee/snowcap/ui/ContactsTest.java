package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.destination.Contact;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * E-mail contacts (J9) through ControllerServlet, posted with the fields contacts.jsp and
 * addcontact.jsp send.
 */
public class ContactsTest extends UiTestBase
{
    /** MailClient always uses port 25; the test mail server answers on its own loopback address. */
    private static final String MAIL_HOST = "127.0.8.3";

    public void testContactAddedEditedMailedAndDeleted() throws Exception
    {
        signIn();
        int id = rowId(post("addcontact.do", "parameter_", "J9 contact", "parameter1_", "j9@example.com"), "editContact", "J9 contact");
        assertTrue(post("editcontact.do", "parameter_", "" + id).contains("value=\"j9@example.com\""));
        String page = post("addcontact.do", "parameter_", "J9 contact", "parameter1_", "j9-new@example.com", "parameter2_", "" + id);
        assertEquals(id, rowId(page, "editContact", "j9-new@example.com"));

        try (Connection conn = Server.getDb().getConnection()) {
            Configuration config = Configuration.get(conn);
            config.setEmailServer(MAIL_HOST);
            config.update(conn);
            conn.commit();
        }
        Future<String> mail = mailServer();
        assertTrue(post("test-email.do", "parameter_", "" + id).contains(Resource.getString("testemail_email_sent")));
        String received = mail.get(20, TimeUnit.SECONDS);
        assertTrue(received, received.contains("RCPT TO: <j9-new@example.com>"));
        assertTrue(received, received.contains(Resource.getString("testemail_test_body")));

        assertFalse(post("deletecontact.do", "parameter_", "" + id).contains("J9 contact"));
    }

    public void testDeleteIsRefusedWhileARuleMailsTheContact() throws Exception
    {
        signIn();
        int id = rowId(post("addcontact.do", "parameter_", "J9 in use", "parameter1_", "j9use@example.com"), "editContact", "J9 in use");
        post("addresponse.do", "responseName", "J9 mail", "responseEvent", "evt_1", "conditionMasterLogicOp", "and",
            "actionType:0", "smtp", "actionParam0:0", "" + id, "actionParam0:1", "subject", "actionParam0:2", "body");
        String page = post("deletecontact.do", "parameter_", "" + id);
        assertTrue(page.contains(Resource.getString("deletecontactbean_contact_in_use")));
        try (Connection conn = Server.getDb().getConnection()) {
            assertNotNull(Contact.getById(conn, id));
        }
    }

    /**
     * Answers one SMTP session with single-line replies, as MailClient expects, and returns the
     * lines it was sent.
     */
    private static Future<String> mailServer() throws Exception
    {
        ServerSocket server = new ServerSocket(25, 1, InetAddress.getByName(MAIL_HOST));
        FutureTask<String> session = new FutureTask<String>(() -> {
            StringBuilder received = new StringBuilder();
            try (ServerSocket s = server; Socket client = s.accept();
                 BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
                 Writer out = new OutputStreamWriter(client.getOutputStream(), "UTF-8")) {
                out.write("220 test\r\n");
                out.flush();
                boolean data = false;
                for (String line; (line = in.readLine()) != null && !line.startsWith("QUIT"); ) {
                    received.append(line).append('\n');
                    if (data && !line.equals(".")) {
                        continue;
                    }
                    data = line.startsWith("DATA");
                    out.write((data ? "354 go" : "250 ok") + "\r\n");
                    out.flush();
                }
                out.write("221 bye\r\n");
            }
            return received.toString();
        });
        Thread thread = new Thread(session);
        thread.setDaemon(true);
        thread.start();
        return session;
    }
}
