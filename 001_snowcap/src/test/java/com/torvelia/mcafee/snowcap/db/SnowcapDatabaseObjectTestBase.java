/*
 * Shared JUnit base for database tests: each test starts with every table cleared and the deletion
 * committed. Static helpers build fixed domain objects and compare values. The paired Host, Sensor
 * and Network factories return objects whose fields differ from each other, so tests can tell
 * stored rows apart. timestampFromString turns ISO 8601 text into a Timestamp for those fixtures,
 * and assertNotEquals adds an inequality check alongside the JUnit assertions. testProperties
 * walks a DatabaseObject's properties and fails on the first getter that throws.
 */
package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.db.DatabaseObjectTestBase;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.util.DateParser;
import com.torvelia.mcafee.common.util.DateParserException;

import java.sql.SQLException;
import java.sql.Timestamp;

import junit.framework.Assert;

public class SnowcapDatabaseObjectTestBase extends DatabaseObjectTestBase {

    public SnowcapDatabaseObjectTestBase(String name) {
        super(name);
    }

    public void setUp() throws Exception {
        // The parent setup runs first because removeTestData uses the inherited m_con.
        super.setUp();
        try {
            removeTestData();
        } catch (Exception e) {
            // If clearing fails, the connection is closed and nulled before the exception is
            // rethrown, so a failed setUp does not leave it open.
            DatabaseUtil.close(m_con);
            m_con = null;
            throw e;
        }
    }

    private void removeTestData() throws SQLException {
        QueryUtil.clearAllTables(m_con);
        // Commits so the cleared state is persisted before the test begins.
        m_con.commit();
    }

    
    // ==========================================================================
    // Domain Objects
    // ==========================================================================

    /**
     *  Create a Host that is unique - useful for testing.
     */
    public static final Host createTestHost() throws DateParserException {
        Host result = new Host();
        result.setId( -1 );  // not set
        result.setMAC("000000ffffff");
        result.setNetworkAddr("192.168.1.101");
        result.setProtocolID(1);
        result.setNetbiosName("rogue");
        result.setDnsName("rogue.foo.com");
        result.setLastDetectTime(timestampFromString("2002-05-03T07:11:11.000-08:00"));
        // Both detect times share one Timestamp instance, so they always start equal.
        result.setFirstDetectTime(result.getLastDetectTime());
        result.setNetworkID(null);
        result.setException(false);
        result.setDeleted(false);
        result.setEpoIndex(null);
        result.setComments("I am rogue");

        result.setOSInfo( "Windows", "NT", "2000 Pro" );

        result.setNetbiosComment( "nb comment" );
        result.setUsers( "Al,Bob" );
        result.setDomain( "domainA" );
        result.setSid( "111111112222222233333333444444445555555566666666" );
        result.setFirstRogueTime( timestampFromString("2002-12-25T12:00:12.000-08:00"));
        result.setRogueType( 0 );
        result.setLastAgentCom( timestampFromString("2003-09-16T12:00:12.000-08:00") );
        result.setMarkedForAction( 1 );

        return result;
    }

    /**
     * Second host fixture: every field set here differs from createTestHost except the protocol id
     * and the null network id and epo index.
     */
    public static final Host createTestHost2() throws DateParserException {
        Host result = new Host();
        result.setId( -1 );  // not set
        result.setMAC("dd0000dddddd");
        result.setNetworkAddr("10.1.2.3");
        result.setProtocolID(1);
        result.setNetbiosName("dog");
        result.setDnsName("dog.bark.com");
        result.setLastDetectTime(timestampFromString("2000-04-20T16:20:00.000-08:00"));
        result.setFirstDetectTime(result.getLastDetectTime());
        result.setNetworkID(null);
        result.setException(true);
        result.setDeleted(true);
        result.setEpoIndex(null);
        result.setComments("I'm not rogue");
        
        result.setOSInfo( "Linux", "Redhat", "7.1" );
        result.setNetbiosComment( "my comment" );
        result.setUsers( "Chris,Dan" );
        result.setDomain( "domainB" );
        result.setSid( "444444445555555566666666111111112222222233333333" );
        result.setFirstRogueTime( timestampFromString("2002-07-04T16:20:20.000-08:00") );
        result.setRogueType( 1 );
        result.setLastAgentCom( timestampFromString("2000-01-01T12:00:12.000-08:00") );
        result.setMarkedForAction( 0 );


        return result;
    }

    /**
     *  Create a Sensor that is unique - useful for testing.
     */
    public static final Sensor createTestSensor(int id) throws DateParserException {
        // The caller chooses the id; every other value is fixed and differs from
        // createTestSensor2.
        return new Sensor( id, "123456abcdef", "sensor", "192.168.1.1", "Windows", "NT", "2000 Pro", timestampFromString("2003-03-13T10:35:20.000-08:00"), "domainA", "111111112222222233333333444444445555555566666666", "11223344-aabb-ccdd-eeff-556677889900" );
    }
    public static final Sensor createTestSensor2(int id) throws DateParserException {
        return new Sensor( id, "112233aabbcc", "sensor2", "10.10.10.10", "Linux", "Redhat", "6.5", timestampFromString("2002-02-12T10:25:30.000-08:00"), "domainB", "444444445555555566666666111111112222222233333333", "aabbccdd-eeff-0011-2233-445566778899" );
    }

    /**
     * The two networks differ in name, address, mask and covered flag; no id is set here.
     */
    public static final Network createTestNetwork() {
        Network result = new Network();
        result.setNetworkName("Fred");
        result.setNetworkAddress("192.168.1.0");
        result.setSubnetMask("255.255.255.0");
        result.setCovered(true);
        return result;
    }
    public static final Network createTestNetwork2() {
        Network result = new Network();
        result.setNetworkName("George");
        result.setNetworkAddress("10.0.0.0");
        result.setSubnetMask("255.0.0.0");
        result.setCovered(false);
        return result;
    }


    /**
     *  Create an EventLog that is unique - useful for testing.
     */
    public static final EventLog createTestEventLog( int signatureSummaryId, int detectingSensorId, int ruleId ) {
        // The leading argument is fixed at 1; the three ids are passed through in the order given.
        return new EventLog( 1, signatureSummaryId, detectingSensorId, ruleId );
    }


    // ==========================================================================
    // Utils
    // ==========================================================================
    // --- tools ---

    /**
     * Convert an ISO 8601 string to a SQL timestamp
     */
    public static final Timestamp timestampFromString( String s ) throws DateParserException {
        // A new DateParser is made per call, and the epoch milliseconds of its parsed date become
        // the Timestamp.
        final DateParser dp = new DateParser();
        return new Timestamp( dp.convert( s ).getTime() );
    }


    /**
     * Passes when exactly one argument is null and fails when both are null. Otherwise it fails if
     * equals reports them equal; for example 3 and 3 fail, while 3 and 4 pass.
     */
    public static final void assertNotEquals( Object expected, Object actual ) {
        if (expected == null && actual != null) return;
        if (expected != null && actual == null) return;
        if (expected == null && actual == null)
            Assert.fail( "Expected to be unequal; got two nulls!" );
        if (expected.equals(actual))
            Assert.fail( "Expected to be non-equal:" + expected + " " + actual );
    }

    /**
     * The primitive overloads box their arguments so the object version's equals check applies;
     * two longs 5L compare as equal Long objects and fail.
     */
    public static final void assertNotEquals( int expected, int actual ) {
        assertNotEquals( new Integer(expected), new Integer(actual) );
    }
    public static final void assertNotEquals( long expected, long actual ) {
        assertNotEquals( new Long(expected), new Long(actual) );
    }
    public static final void assertNotEquals( boolean expected, boolean actual ) {
        assertNotEquals( new Boolean(expected), new Boolean(actual) );
    }

    

    
    // --- tests ---
    /** loop through all the properties of a class and get them. */
    public void testProperties( DatabaseObject object ) {

        // Indices run from 1 up to getNumColumns() minus one; for a four-column object,
        // getProperty is called with 1, 2 and 3.
        for( int i = 1; i < object.getNumColumns(); i++ ) {
            try {
                object.getProperty(i);
            }
            catch (Exception e) {
                // Any exception from a getter fails the test at once, naming the class and the
                // index.
                Assert.fail( "Error:" + e + "getProperty failed for class " + object.getClass().toString() + " property index:" + i );
            }
        }
    }


}
