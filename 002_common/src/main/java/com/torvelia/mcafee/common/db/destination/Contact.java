package com.torvelia.mcafee.common.db.destination;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.util.Resource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Class representing the "Contact" table.
 */
public class Contact extends DestinationTable
{
    private static final Logger m_log = Logger.getLogger(Contact.class);
    public static final String TABLE_NAME = "Contact";
    public static final String THIRD_COLUMN_NAME = "EmailAddress";
    public static final int MAX_LEN_NAME = 255;
    public static final int MAX_LEN_EMAIL_ADDR = 254;

    private String m_emailAddress = "";

    /**
     * Creates a new contact record with an empty name.
     */
    public Contact()
    {
        super();
        setName("");
    }

    /**
     * Removes a contact from the database.
     * @param conn DB connection object.
     * @param id The ContactID field in the database row.
     * @throws SQLException
     */
    public static void deleteFromDatbase(Connection conn, long id) throws SQLException
    {
        StringBuffer q = new StringBuffer();
        // Note that if any errors occur, they are thrown as SQLExceptions.
        q.append("delete from Contact where ContactId=").append(id);
        DatabaseUtil.executeUpdate(conn, q.toString());

    }

    /**
     * Returns a list of all of the contacts in the Contact table.
     * If there are no contacts, then this function returns an array object of size 0.
     * @param conn Connection object.
     * @return Array of contact objects.
     * @throws SQLException
     */
    public final static Contact[] getAll(Connection conn) throws SQLException
    {
        String q = "select * from Contact";
        Vector contactVec = DatabaseObject.getByQuery(conn, q, Contact.class);
        // getAll comes back as an empty array, not null, when the table has no rows.
        return (Contact[])contactVec.toArray(new Contact[0]);
    }

    /**
     * Counts the number of rows in the database given the table(s) and where clauses.
     * Returns 0 if the count fails.
     * @param conn
     * @param fromTables
     * @param whereClause
     * @return
     */
    private final static int countem(Connection conn, String fromTables, String whereClause)
    {
        int c=0;
        m_log.debug("From: " + fromTables);
        m_log.debug("Where: " + whereClause);
        try {
            // Any failure counts as 0, so callers read a failed count as "not in use".
            c = DatabaseUtil.countRows(conn, fromTables, whereClause);
        } catch (SQLException e) {
            // We don't really care why it didn't work.
            m_log.debug("Failed to count rows.", e);
        }
        return c;
    }

    /**
     * Determines the number of times the contactId is used by a notification target and an action.
     * @param conn
     * @param contactId The ID that's used in the SMTP recipient list.
     * @return Number of times the contact is used within the Actions and within internal email targets.
     */
    public final static int countContactUses(Connection conn, long contactId)
    {
        int timesUsedTotal = 0, timesUsed;
        final String FROM_NOTIFICATION_TARGET = " NotificationTarget as n left join NotificationTargetSettings as s on n.NotificationTargetId=s.NotificationTargetId ";
        final String FROM_ACTION_SETTINGS = "ActionSettings";

        // Build the contact list ending due to the way we store values.
        // This allows us to query for either "@" + ID followed by a semicolon, or "@" + ID at the end.
        String remainingList = new StringBuffer("@").append(contactId).toString();

        StringBuffer sb1 = new StringBuffer("");
        sb1.append("where n.RuleClassName='smtp' and s.Name='Recipients' and ( s.Value like '%")
            .append(remainingList).append(";%' or s.Value like '%").append(remainingList).append("' )");
        timesUsed = countem(conn, FROM_NOTIFICATION_TARGET, sb1.toString());
        timesUsedTotal += timesUsed;

        // Now check the ActionSettings.
        sb1 = new StringBuffer("where Name='ContactID' and Value='").append(contactId).append("'");
        timesUsed = countem(conn, FROM_ACTION_SETTINGS, sb1.toString());
        timesUsedTotal += timesUsed;

        m_log.debug("Contact " + contactId + " is in use " + timesUsedTotal + " times.");
        return timesUsedTotal;
    }

    /**
     * Returns the contact with the specified ID.
     * Returns null if not found.  Throws SQLException for database-related problems.
     * @param conn
     * @param id The ContactID field of the contact to obtain
     * @return Contact object
     * @throws SQLException
     */
    public final static Contact getById(Connection conn, long id) throws SQLException
    {
        Contact contact;
        String q = "select * from Contact where ContactId = '" + id + "'";
        Vector contactVec = DatabaseObject.getByQuery(conn, q, Contact.class);
        if( contactVec.size() == 0 )
        {
            contact = null;
        }
        else
        {
            // ContactId is looked up as a single key, so more than one row is reported as an
            // error, not picked from.
            if( contactVec.size() > 1 )
            {
                throw new SQLException("getById() returned >1 row!");
            }
            contact = (Contact)contactVec.get(0);
        }

        return contact;
    }

    // Abstract interface implementations

    public String getThirdColumnLabel(String locale)
    {
        String resStr = Resource.getString("createcontact_email_address",locale);
        return resStr;
    }

    public String getThirdColumnName()
    {
        return THIRD_COLUMN_NAME;
    }

    public String getTable()
    {
        return TABLE_NAME;
    }

    public void setEmailAddress(String emailAddress)
    {
        m_emailAddress = emailAddress;
    }

    public String getEmailAddress()
    {
        return m_emailAddress;
    }

}
