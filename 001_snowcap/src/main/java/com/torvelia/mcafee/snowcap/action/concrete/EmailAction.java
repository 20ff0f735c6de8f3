/*
 * Sends one email to a stored contact when the action runs. The contact id, subject template and
 * body template are set through setters and exposed as three indexed properties. invoke finds the
 * contact by id in the environment's contact list and takes the mail server and sender from
 * Configuration. It then replaces tokens in both templates using the context's map and sends
 * through MailClient. Any failure to send is rethrown with the full stack trace text inside the
 * message.
 */
package com.torvelia.mcafee.snowcap.action.concrete;

import com.torvelia.mcafee.common.db.destination.Contact;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.action.ActionImplBase;
import com.torvelia.mcafee.snowcap.action.ActionInvocationException;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.notification.MailClient;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;

public class EmailAction extends ActionImplBase
{
    
    //////////////////////////////////////////////////////////////////////////////
    // Constants
    //////////////////////////////////////////////////////////////////////////////
    
    /**
     * The action type for smtp
     */
    public static final String TYPE = "smtp";

    /**
     * Order defines the property indexes: getPropertyName(0) is "ContactID", 1 is "Subject" and 2
     * is "Body", and getNumProperties returns 3.
     */
    public static final String [] PARAM_NAMES = {"ContactID", "Subject", "Body"};

    //////////////////////////////////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////////////////////////////////

    /**
     * ID of the contact associated with this instance.
     */
    private int         m_contactID;

    /**
     * Subject template; tokens are replaced from the action context's map at send time.
     */
    private String      m_subject;

    /**
     * Body template, filled in the same way as the subject.
     */
    private String      m_body;
    
    //////////////////////////////////////////////////////////////////////////////
    // Member Methods
    //////////////////////////////////////////////////////////////////////////////

    public EmailAction()
    {
        // -1 stands for no contact chosen; invoke then fails with the invalid-id message unless a
        // contact actually has id -1.
        m_contactID = -1;
        m_subject = "";
        m_body = "";
    }

    /**
     * Delegates to Contact.countContactUses, which takes a long id, while this class stores its
     * contact id as an int.
     */
    public final static int countActionsWithContact(Connection con_, long contactID_)
    {
        return Contact.countContactUses(con_, contactID_);
    }

    public String getType()
    {
        return TYPE;
    }

    public int getNumProperties()
    {
        return PARAM_NAMES.length;
    }

    public String getPropertyName(int i_)
    {
        // An index outside 0–2 throws ArrayIndexOutOfBoundsException.
        return EmailAction.PARAM_NAMES[i_];
    }

    //////////////////////////////////////////////////////////////////////////////
    // Action interface methods
    //////////////////////////////////////////////////////////////////////////////

    public int invoke(ActionContext context, ActionStatus status_) throws ActionInvocationException
    {
        MailClient mailMessage = new MailClient();
        Contact contacts[] = ActionEnvironment.instance().getContacts();
        Contact contact = getContact(contacts, m_contactID);
        if (null == contact)
        {
            throw new ActionInvocationException(Resource.formatString("emailaction_template_invalid_id", m_contactID));
        }
        // The status detail is set before sending, so a failed send still shows which contact was
        // targeted.
        status_.setActionDetail(contact.getName());

        Configuration config = ActionEnvironment.instance().getConfiguration();

        mailMessage.setRecipient(contact.getEmailAddress(), contact.getName());
        mailMessage.setMailServer(config.getEmailServer());
        mailMessage.setSender(config.getEmailAddress(), config.getEmailName());

        // Generate a subject and body from the templates
        StringUtil.Map tokenMap = context.getMap();
        // Both templates are filled from the same token map, so a token means the same thing in
        // the subject and the body.
        String subject = StringUtil.substitute(m_subject, tokenMap);
        String body = StringUtil.substitute(m_body, tokenMap);

        mailMessage.setSubject(subject);
        mailMessage.setBody(body);

        try
        {
            mailMessage.send();
            // 0 is returned only after send completes without throwing.
            return 0;
        }//try
        catch (Exception e)
        {
            // Every exception from send, checked or not, is captured here and its stack trace
            // written to text for the error message.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            throw new ActionInvocationException(Resource.formatString("emailaction_template_notification_failed", sw.toString()));
        }//catch
    }

    //////////////////////////////////////////////////////////////////////////////
    // EmailAction methods
    //////////////////////////////////////////////////////////////////////////////

    private Contact getContact(Contact[] contacts_, int contactID_)
    {
        // Linear search that returns the first contact with a matching id, or null when none
        // matches.
        for (int i = 0; i < contacts_.length; i++)
        {
            if (contacts_[i].getId() == contactID_)
            {
                return contacts_[i];
            }
        }
        return null;
    }

    public String getActionStatusBaseKey()
    {
        return "actionstatus_email";
    }

    public String toString()
    {
        ActionEnvironment env = ActionEnvironment.instance();
        Contact c = null;
        // Handles a missing environment instance; the text falls back to "<Send email>" when no
        // contact is found.
        if (null != env)
        {
            c = getContact(env.getContacts(), m_contactID);
        }
        if (null != c)
        {
            return Resource.formatString("emailaction_template_send_email", c.getEmailAddress());
        }
        return "<Send email>";
    }

    public String getBody()
    {
        return m_body;
    }

    public void setBody(String string_)
    {
        m_body = string_;
    }

    public String getSubject()
    {
        return m_subject;
    }

    public void setSubject(String string_)
    {
        m_subject = string_;
    }

    public int getContactID()
    {
        return m_contactID;
    }

    public void setContactID(int contactID_)
    {
        m_contactID = contactID_;
    }

    /**
     * Sets the contact ID from a boxed value.
     * @param id_ the id of the contact associate with this action.
     */
    public void setContactID(Integer id_)
    {
        // Unboxes the value, so a null argument throws NullPointerException.
        m_contactID = id_.intValue();
    }

}
