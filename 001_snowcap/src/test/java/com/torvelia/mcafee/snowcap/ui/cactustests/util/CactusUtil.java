package com.torvelia.mcafee.snowcap.ui.cactustests.util;

import com.torvelia.mcafee.common.db.destination.Contact;
import com.torvelia.mcafee.snowcap.ui.DisplayMachinesBean;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * 		This class was intended to have utility functions that will possibly be shared by all the 
 * cactus tests
 * @see TestCase
 */
public class CactusUtil extends TestCase
{
	public static final String emailName = "Captain Obvious!";
	public static final String emailAddress = "a@b.com";
	
	/**
	 * The literals in this query must match emailName and emailAddress, or the lookup and delete
	 * miss the test contact.
	 */
	public static final String CACTUS_CONTACT_QUERY = "select * from Contact where Name = 'Captain Obvious!' and EmailAddress ='a@b.com'";

	public static Vector getTestContact(Connection  conn) throws SQLException {
		return Contact.getByQuery(conn, CACTUS_CONTACT_QUERY, Contact.class);
	}
	
	/**
	 * Deletes the test contacts from the database.
	 * @param conn input connection
	 * @throws SQLException
	 */
	public static void deleteTestContacts(Connection conn) throws SQLException {
		Vector v = Contact.getByQuery(conn, CACTUS_CONTACT_QUERY, Contact.class);
		// The commit only happens when at least one matching contact was found and deleted.
		if (v.size() > 0) {
			Contact[] contacts = (Contact[]) v.toArray(new Contact[0]);
			for (int i = 0; i < contacts.length; i++) {
				Contact.deleteFromDatbase(conn, contacts[i].getId());
			}
			conn.commit();
		}
	}
 
	/**
	 * The .isGood and .isBad methods are intended to abstract away common things each test needs to do. Most Actionbean Cactus tests should be able to use
	* these small methods. Otherwise a test specific version can be kept separate.
	*
	* Asserts that validation of the request passes.
	* @param expected  The expectation string (not used)
	* @param r  The http request object
	* @exception   Thrown by the assertion if validation does not pass.
	*/
	public static void isGood(String expected, HttpServletRequest r) throws Exception 
	{
		// Validation runs through DisplayMachinesBean whatever request is passed in. A null result
		// means validation passed and the flow went on.
		DisplayMachinesBean d = new DisplayMachinesBean();
		String result = d.validate(r);
		
		boolean hasMadeItToNextStep = (result==null);
		Assert.assertTrue(hasMadeItToNextStep);
	}
	
	/**
	 * A request only counts as bad when validate throws. A returned error page does not count, and
	 * this private method is not used here.
	 */
	private void isBad(HttpServletRequest r) throws Exception 
	{
		DisplayMachinesBean d = new DisplayMachinesBean();
		boolean logicWorks = false;
		try
		{
			d.validate(r);
		}
		catch(Exception e)
		{
			logicWorks = true;
			//this is what is expected - the test featured is blocked in a normal way
		}
		if(!logicWorks) throw new Exception("Failed Cactus Test");
	}
	
}
