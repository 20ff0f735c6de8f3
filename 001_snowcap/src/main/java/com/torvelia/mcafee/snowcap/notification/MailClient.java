package com.torvelia.mcafee.snowcap.notification;

import com.torvelia.mcafee.snowcap.util.Resource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;

import java.util.Base64;

/**
 * This is a simple mail client. It could send an email to given mail server.
 * Basic settings should be done before calling {@link MailClient#send send()} though:
 * mail server, sender, recipient, subject and mail body.
 * <p />
 * A sample MailClient use is as follows:
 * MailClient mailClient = new MailClient();
 * mailClient.setMailServer(serverName);
 * mailClient.setRecipient(recipientAddress, "display name");
 * mailClient.setSender(senderAddress, "display name");
 * mailClient.setSubject(subject);
 * mailClient.setBody(body);
 * mailClient.send();
 */
public class MailClient
{
    /** Default constructor. Don't do any initializing work in it. */
    public MailClient()
    {
    }

    /**
     * This constructor should initialize a mail message. When it is created, this class
     * should have all the necessary data inside to send an email, except mail server name.
     * @param mailServer This should be passed to {@link MailClient#setMailServer setMailServer()}.
     * @param recipient This should be the recipient's e-mail address.
     * @param recipientDisplayName This is optional. This should be the recipient's display name.
     *                             If it is null, MailClient will fill this filed with recipient.
     * @param sender This should be the sender's e-mail address.
     * @param senderDisplayName This is optional. This should be the sender's display name.
     *                          If it is null, MailClient will fill this filed with sender.
     * @param subject This should be the message subject.
     * @param body This should be the message body.
     */
    public MailClient(String mailServer, String recipient, String recipientDisplayName,
                      String sender, String senderDisplayName, String subject, String body)
    {
        m_mailServer = mailServer;
        m_recipient = recipient;
        m_recipientDisplayName = recipientDisplayName;
        m_sender = sender;
        m_senderDisplayName = senderDisplayName;
        m_subject = subject;
        m_body = body;
    }

    /**
     * This function will send out the email according to the data set before.
     * @throws MailClientException This will be thrown if there are some required message items, but not set yet.
     *                             It will also be thrown if invalid response is received from mail server;
     * @throws java.io.IOException This will be thrown if some problems happen during communication to mail server.
     */
    public void send() throws MailClientException, IOException
    {
        // The socket is opened before validateData runs, so a missing server name or an
        // unreachable host fails here with IOException rather than MailClientException; the
        // finally block closes it on every later failure.
        Socket socket = new Socket(m_mailServer, m_port);
        try
        {
            validateData();
            // Each read waits at most 10 seconds, so a silent server raises an IOException instead
            // of hanging the caller.
            socket.setSoTimeout(10000);
            OutputStreamWriter writer = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
            // Replies are decoded with the platform default charset; only the leading status code
            // is inspected, so this matters only for the text of error messages.
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

            //Initializing connection with mail server
            readAndVerifyResponse(reader, 220);
            // The local host name is sent as the HELO argument; a failed reverse lookup yields the
            // textual IP address instead.
            writer.write("HELO " + socket.getLocalAddress().getHostName() + "\r\n");
            writer.flush();
            readAndVerifyResponse(reader, 250);

            //sending email information
            writer.write("MAIL FROM: <" + m_sender + ">\r\n");
            writer.flush();
            readAndVerifyResponse(reader, 250);

            writer.write("RCPT TO: <" + m_recipient + ">\r\n");
            writer.flush();
            readAndVerifyResponse(reader, 250);

            writer.write("DATA\r\n");
            writer.flush();
            readAndVerifyResponse(reader, 354);
            
            // These header lines must follow the 354 reply and come before the blank line that
            // starts the body.
            writer.write("Content-type: text/plain; charset=UTF-8\r\n");
            writer.write("Content-Transfer-Encoding: 8bit\r\n");
            writer.write("From: \"" + m_senderDisplayName + "\" <" + m_sender + ">\r\n");
            writer.write("To: \"" + m_recipientDisplayName + "\" <" + m_recipient + ">\r\n");
            // A non-empty subject is sent as a single RFC 2047 base64 encoded word so non-ASCII
            // text survives the 8-bit-unaware header.
            if(m_subject != null && m_subject.length() > 0)
            {
            	StringBuffer s_buffer = new StringBuffer();
            	s_buffer.append("Subject: =?UTF-8?B?");

            	String s = m_subject;
            	byte[] testBytes = s.getBytes("UTF-8");
            	Base64.Encoder encoder = Base64.getMimeEncoder();
                String b64 = encoder.encodeToString(testBytes);
                
                // the encoder breaks long output into lines; join them into one encoded word
                String b64Lines[] = b64.split("\n");
                
                for(int i = 0; i <b64Lines.length ; ++i)
                {
                	// trim also drops the carriage return, so "abc\r\ndef" becomes "abcdef".
                	s_buffer.append(b64Lines[i].trim());
                }
                
            	s_buffer.append("?=\r\n");
            	
            	writer.write(s_buffer.toString());
            }
            else
            {
            	// An empty subject still emits the header, with no value.
            	writer.write("Subject: " + "\r\n");
            }
            // The blank line separates headers from the body; the body is written as-is, so a line
            // holding a single "." would end the message early.
            writer.write("\r\n" + m_body);
            // A lone "." on its own line ends the DATA section; the server's 250 confirms
            // acceptance.
            writer.write("\r\n.\r\n");
            writer.flush();
            readAndVerifyResponse(reader, 250);

            writer.write("QUIT\r\n");
            writer.flush();
            readAndVerifyResponse(reader, 221);
        }
        finally
        {
            socket.close();
        }
    }

    /**
     * Fails if any required field is null; an empty string passes. Empty or null display names
     * fall back to the address, and that fallback stays stored in the fields afterwards.
     */
    private void validateData() throws MailClientException
    {
        if(m_mailServer == null || m_recipient == null || m_sender == null ||
                m_subject == null || m_body == null)
        {
            throw new MailClientException(Resource.getString("mailclient_not_configured"));
        }
        if(m_recipientDisplayName == null || m_recipientDisplayName.equals(""))
        {
            m_recipientDisplayName = m_recipient;
        }
        if(m_senderDisplayName == null || m_senderDisplayName.equals(""))
        {
            m_senderDisplayName = m_sender;
        }
    }

    /**
     * Skips the continuation lines of a multi-line reply (code followed by "-") and checks the
     * final line; end of stream counts as an unexpected response.
     */
    private void readAndVerifyResponse(BufferedReader reader, int expectedResponse) throws MailClientException, IOException
    {
        String line = reader.readLine();
        while(line != null && line.length() > 3 && line.charAt(3) == '-')
        {
            line = reader.readLine();
        }
        if(line == null || getResult(line) != expectedResponse)
        {
            throw new MailClientException(Resource.formatString("mailclient_template_unexpected_response", line));
        }
    }

    private int getResult(String line)
    {
        // Expects "code text" or a bare "code"; anything that is not a number yields -1.
        int end = line.indexOf(" ");
        try
        {
            return Integer.parseInt(end < 0 ? line : line.substring(0, end));
        }
        catch(NumberFormatException e)
        {
            return -1;
        }
    }

    /**
     * @return This should return the mail server's IP/DNS name.
     */
    public String getMailServer()
    {
        return m_mailServer;
    }

    /**
     * Set the mail server.
     * @param server This should be the mail server's IP/DNS name.
     */
    public void setMailServer(String server)
    {
        m_mailServer = server;
    }

    /**
     * @return This function will return the server port number.
     */
    public int getPort()
    {
        return m_port;
    }

    /**
     * This function set the server port number.
     * @param port Port number.
     */
    public void setPort(int port)
    {
        // Takes effect on the next send; the default is 25.
        m_port = port;
    }

    /**
     * This function returns the recipient's e-mail address.
     * @return Recipient's e-mail address.
     */
    public String getRecipient()
    {
        return m_recipient;
    }

    /**
     * Gets the display name of the recipient.
     * @return Display name of the recipient
     */
    public String getRecipientDisplayName()
    {
        return m_recipientDisplayName;
    }

    /**
     * Sets the recipient to a new value.
     * @param recipientEmailAddress The new recipient for the email.
     * @param recipientDisplayName This is optional. If it is null, it will be filled
     *                             with recipient.
     */
    public void setRecipient(String recipientEmailAddress, String recipientDisplayName)
    {
        m_recipient = recipientEmailAddress;
        m_recipientDisplayName = recipientDisplayName;
    }

    /** @return Email address of the sender of this message. */
    public String getSender()
    {
        return m_sender;
    }

    /** @return Display name of the sender of this message */
    public String getSenderDisplayName()
    {
        return m_senderDisplayName;
    }

    /**
     * @param senderEmailAddress This will be set as the sender's email address.
     * @param senderDisplayName This is optional. If it is null, it will be filled with sender.
     */
    public void setSender(String senderEmailAddress, String senderDisplayName)
    {
        m_sender = senderEmailAddress;
        m_senderDisplayName = senderDisplayName;
    }

    /** @return The subject string of this message. */
    public String getSubject()
    {
        return m_subject;
    }

    /**
     * Sets the new subject for this message.
     * @param subject The new subject.
     */
    public void setSubject(String subject)
    {
        m_subject = subject;
    }

    /**
     * @return Returns the body of the message.
     */
    public String getBody()
    {
        return m_body;
    }

    /**
     * Sets the body of the message.
     * @param body Body of the message.
     */
    public void setBody(String body)
    {
        m_body = body;
    }

    /**
     * Defaults are empty strings, so an unconfigured client passes validateData and then fails at
     * connect or at the server.
     */
    private String m_mailServer = "";
    private int m_port = 25;
    private String m_recipient = "";
    private String m_recipientDisplayName = "";
    private String m_sender = "";
    private String m_senderDisplayName = "";
    private String m_subject = "";
    private String m_body = "";
}
