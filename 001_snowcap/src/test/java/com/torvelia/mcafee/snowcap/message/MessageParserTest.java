/*
 * Tests MessageParser.parseEvent on host-detected XML messages: a TestData sample parses and
 * prints back unchanged, TestData.createTestMessages gives another network and other MACs on each
 * call, and messages missing a network, a sensor, a valid host MAC or their closing tag are
 * refused with the expected exception type.
 */
package com.torvelia.mcafee.snowcap.message;

import java.io.ByteArrayInputStream;

import junit.framework.TestCase;

import org.xml.sax.SAXException;

public class MessageParserTest extends TestCase
{
    private static final String SENSOR = "<Sensor MAC=\"123456abcdef\"/>";
    private static final String NETWORK = "<Network NetworkAddress=\"10.1.0.0\" SubnetMask=\"255.255.0.0\"/>";

    private static HostDetectedMessage parse(String xml) throws Exception
    {
        // parseEvent reads a stream, so the text is passed as its UTF-8 bytes.
        return MessageParser.parseEvent(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    public void testTestEventRoundTrip() throws Exception
    {
        String xml = TestData.getTestEvent();
        HostDetectedMessage msg = parse(xml);
        assertEquals(1, msg.getNumHosts());
        assertEquals("Al, Bob", msg.getHost(0).getUsers());
        // toString must reproduce the input exactly, making this a full round trip.
        assertEquals(xml, msg.toString());
    }

    /** Each call is a sensor site of its own: another network and other MACs. */
    public void testCreateTestMessagesPerCall() throws Exception
    {
        HostDetectedMessage first = parse(TestData.createTestMessages(2, 2, 1, 1, 1)[1]);
        HostDetectedMessage second = parse(TestData.createTestMessages(2, 2, 1, 1, 1)[1]);
        assertEquals(2, first.getNumHosts());
        assertFalse(first.getNetwork().getNetworkAddress().equals(second.getNetwork().getNetworkAddress()));
        assertFalse(first.getSensor().getMAC().equals(second.getSensor().getMAC()));
        assertFalse(first.getHost(1).getMAC().equals(second.getHost(1).getMAC()));
    }

    public void testRejectedMessages() throws Exception
    {
        assertRejected("<HostDetectedMessage>" + NETWORK + "</HostDetectedMessage>", SAXException.class);
        assertRejected("<HostDetectedMessage>" + SENSOR + "</HostDetectedMessage>", SAXException.class);
        // Well-formed XML whose host MAC "12:34:56" is refused with IllegalArgumentException
        // rather than a parse error.
        assertRejected("<HostDetectedMessage>" + SENSOR + NETWORK + "<Host MAC=\"12:34:56\"/></HostDetectedMessage>",
                       IllegalArgumentException.class);
        // The root element is never closed, so the XML parser itself fails.
        assertRejected("<HostDetectedMessage>" + SENSOR + NETWORK, SAXException.class);
    }

    private static void assertRejected(String xml, Class expected) throws Exception
    {
        try {
            parse(xml);
            // fail throws an Error, not an Exception, so it escapes the catch below and an
            // accepted message fails the test.
            fail("accepted: " + xml);
        } catch (Exception e) {
            assertTrue(xml + ": " + e, expected.isInstance(e));
        }
    }
}
