/*
 * Parses one host report. parseEvent makes a fresh handler and lets the SAX parser call
 * startElement for each element, which builds the Sensor, Network and Host objects into the
 * handler's fields. Once the whole document has been read, parseEvent checks that a sensor and an
 * addressed network were found and copies them into a HostDetectedMessage. The handler's date
 * parser and parse-time timestamp serve only that one document.
 */
package com.torvelia.mcafee.snowcap.message;

import java.io.InputStream;
import java.sql.Timestamp;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.torvelia.mcafee.common.util.DateParser;
import com.torvelia.mcafee.common.util.DateParserException;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.Sensor;

/**
 * Reads the XML document that HostDetectedMessage.toString writes. A missing attribute becomes
 * "" (a missing time becomes the parse time, a missing ProtocolID stays 1); unknown elements and
 * attributes are ignored. Each call uses its own parser and handler, so it is thread safe.
 */
public class MessageParser extends DefaultHandler
{
    private DateParser m_dates = new DateParser();
    /**
     * Taken once when the handler is made, so every missing time in one document gets the same
     * timestamp.
     */
    private Timestamp m_now = new Timestamp(System.currentTimeMillis());
    /**
     * Stays null until a Sensor element is seen; a second Sensor element replaces the first, so
     * the last one wins.
     */
    private Sensor m_sensor = null;
    /**
     * Like m_sensor, the last Network element wins.
     */
    private Network m_network = null;
    /**
     * Hosts in document order; parseEvent adds them to the message in this same order.
     */
    private ArrayList m_hosts = new ArrayList();

    /**
     * Private, so handlers come only from parseEvent and no field state carries over from one
     * parse to the next.
     */
    private MessageParser()
    {
    }

    /**
     * Parses one message. A malformed document, or one without a Sensor or without a Network
     * that has an address and mask, throws SAXException; a MAC that is not 12 characters throws
     * the setters' IllegalArgumentException.
     */
    public static HostDetectedMessage parseEvent(InputStream in) throws Exception
    {
        MessageParser handler = new MessageParser();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setValidating(false);
        // External entities are never resolved
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // setFeature throws if the parser does not support one of these features, so parseEvent
        // fails rather than parsing with it still on.
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // The checks below only run after the whole document has been read, so a missing Sensor or
        // Network is reported even if hosts came first.
        factory.newSAXParser().parse(in, handler);

        if (handler.m_sensor == null) {
            throw new SAXException("The message has no Sensor element");
        }
        // value() passes a missing address or mask attribute to Network as "", so these length
        // checks are what reject it.
        if ((handler.m_network == null) || (handler.m_network.getNetworkAddress().length() == 0)
            || (handler.m_network.getSubnetMask().length() == 0)) {
            throw new SAXException("The message has no Network element with address and mask");
        }
        HostDetectedMessage msg = new HostDetectedMessage(handler.m_sensor, handler.m_network);
        for (int i = 0; i < handler.m_hosts.size(); i++) {
            msg.addHost((Host) handler.m_hosts.get(i));
        }
        return msg;
    }

    /**
     * Elements are matched by their name as written; the HostDetectedMessage root and any unknown
     * element fall through and change nothing.
     */
    public void startElement(String uri, String localName, String name, Attributes atts)
        throws SAXException
    {
        if (name.equals(HostDetectedMessage.ELEMENT_SENSOR)) {
            String[] names = Sensor.PROPERTY_NAMES;
            m_sensor = new Sensor();
            m_sensor.setMAC(value(atts, names[Sensor.COL_MAC]));
            m_sensor.setSensorName(value(atts, names[Sensor.COL_SENSOR_NAME]));
            m_sensor.setIpAddress(value(atts, names[Sensor.COL_IP_ADDRESS]));
            m_sensor.setOSInfo(value(atts, names[Sensor.COL_OS_PLATFORM]),
                               value(atts, names[Sensor.COL_OS_FAMILY]),
                               value(atts, names[Sensor.COL_OS_VERSION]));
            m_sensor.setDomain(value(atts, names[Sensor.COL_DOMAIN]));
            m_sensor.setSid(value(atts, names[Sensor.COL_SID]));
            m_sensor.setAgentGUID(value(atts, names[Sensor.COL_AGENT_GUID]));
            m_sensor.setLastCommunicationTime(time(atts, names[Sensor.COL_LAST_COMM_TIME]));
        } else if (name.equals(HostDetectedMessage.ELEMENT_NETWORK)) {
            String[] names = Network.PROPERTY_NAMES;
            m_network = new Network(value(atts, names[Network.COL_NETWORK_NAME]),
                                    value(atts, names[Network.COL_NET_ADDR]),
                                    value(atts, names[Network.COL_SUBNET]));
        } else if (name.equals(HostDetectedMessage.ELEMENT_HOST)) {
            String[] names = Host.PROPERTY_NAMES;
            Host host = new Host(value(atts, names[Host.COL_MAC]),
                                 value(atts, names[Host.COL_NET_ADDR]),
                                 value(atts, names[Host.COL_NB_NAME]),
                                 value(atts, names[Host.COL_DNS_NAME]));
            // Read raw rather than through value(), so an absent ProtocolID keeps the Host
            // default. A present but non-numeric value, even "", makes parseInt throw
            // NumberFormatException out of the parse.
            String protocol = atts.getValue(names[Host.COL_NET_PROTO]);
            if (protocol != null) {
                host.setProtocolID(Integer.parseInt(protocol));
            }
            host.setOSInfo(value(atts, names[Host.COL_OS_PLATFORM]),
                           value(atts, names[Host.COL_OS_FAMILY]),
                           value(atts, names[Host.COL_OS_VERSION]));
            host.setNetbiosComment(value(atts, names[Host.COL_NB_COMMENTS]));
            host.setUsers(value(atts, names[Host.COL_USERS]));
            host.setDomain(value(atts, names[Host.COL_DOMAIN]));
            host.setSid(value(atts, names[Host.COL_SID]));
            host.setFirstDetectTime(time(atts, names[Host.COL_FIRST_DETECT]));
            host.setLastDetectTime(time(atts, names[Host.COL_LAST_DETECT]));
            // Added only after every attribute is set, so a setter that throws leaves no
            // half-built host in the list.
            m_hosts.add(host);
        }
    }

    private static String value(Attributes atts, String name)
    {
        String value = atts.getValue(name);
        return (value == null) ? "" : value;
    }

    /**
     * A missing attribute gives m_now. A present one such as 2003-03-13T10:35:20.000-08:00 goes
     * through DateParser.convert and is turned into a Timestamp. A bad format comes out as a
     * SAXException wrapping the DateParserException.
     */
    private Timestamp time(Attributes atts, String name) throws SAXException
    {
        String value = atts.getValue(name);
        if (value == null) {
            return m_now;
        }
        try {
            return new Timestamp(m_dates.convert(value).getTime());
        } catch (DateParserException e) {
            throw new SAXException(e);
        }
    }
}
