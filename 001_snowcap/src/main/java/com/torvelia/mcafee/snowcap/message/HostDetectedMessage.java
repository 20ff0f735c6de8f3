package com.torvelia.mcafee.snowcap.message;

import java.util.ArrayList;
import java.util.Date;

import com.torvelia.mcafee.common.util.DateParser;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.Sensor;

/**
 * One sensor report: the sensor, the network it watches and the hosts it saw there. The objects
 * are handed out as they are kept, so the processing of the report updates them in place.
 * <p>
 * On the wire a report is one XML document: a HostDetectedMessage element holding one Sensor, one
 * Network and any number of Host elements, whose attributes are named by the PROPERTY_NAMES of
 * Sensor, Network and Host. toString writes that document and MessageParser reads it.
 */
public class HostDetectedMessage
{
    public static final String ELEMENT_MESSAGE = "HostDetectedMessage";
    public static final String ELEMENT_SENSOR = "Sensor";
    public static final String ELEMENT_NETWORK = "Network";
    public static final String ELEMENT_HOST = "Host";

    private Sensor m_sensor;
    private Network m_network;
    /**
     * This is a raw list of Host objects. Hosts only get in through addHost, so the cast in
     * getHost holds.
     */
    private ArrayList m_hosts = new ArrayList();

    /**
     * Neither argument is checked here, but toString needs both to be non-null.
     */
    public HostDetectedMessage(Sensor sensor, Network network)
    {
        m_sensor = sensor;
        m_network = network;
    }

    public Sensor getSensor()
    {
        return m_sensor;
    }

    public Network getNetwork()
    {
        return m_network;
    }

    public void setNetwork(Network network)
    {
        m_network = network;
    }

    public void addHost(Host host)
    {
        m_hosts.add(host);
    }

    public int getNumHosts()
    {
        return m_hosts.size();
    }

    public Host getHost(int index)
    {
        // The index must be below getNumHosts, or IndexOutOfBoundsException is thrown.
        return (Host) m_hosts.get(index);
    }

    /**
     * Writes the report as its XML document. Times are written in the DateParser form, e.g.
     * 2003-03-13T10:35:20.000-08:00; a time that is not set is left out.
     */
    public String toString()
    {
        DateParser dates = new DateParser();
        // The declaration names UTF-8, so whoever sends this string has to encode it as UTF-8, as
        // MessageUtil.sendEvent does.
        StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<");
        xml.append(ELEMENT_MESSAGE).append(">\n  <").append(ELEMENT_SENSOR);
        // MessageParser looks attributes up by name, so the order of the appendAttribute calls
        // only sets the order in the text.
        String[] names = Sensor.PROPERTY_NAMES;
        appendAttribute(xml, names[Sensor.COL_MAC], m_sensor.getMAC());
        appendAttribute(xml, names[Sensor.COL_SENSOR_NAME], m_sensor.getSensorName());
        appendAttribute(xml, names[Sensor.COL_IP_ADDRESS], m_sensor.getIpAddress());
        appendAttribute(xml, names[Sensor.COL_OS_PLATFORM], m_sensor.getOSPlatform());
        appendAttribute(xml, names[Sensor.COL_OS_FAMILY], m_sensor.getOSFamily());
        appendAttribute(xml, names[Sensor.COL_OS_VERSION], m_sensor.getOSVersion());
        appendAttribute(xml, names[Sensor.COL_DOMAIN], m_sensor.getDomain());
        appendAttribute(xml, names[Sensor.COL_SID], m_sensor.getSid());
        appendAttribute(xml, names[Sensor.COL_AGENT_GUID], m_sensor.getAgentGUID());
        appendTime(xml, dates, names[Sensor.COL_LAST_COMM_TIME], m_sensor.getLastCommunicationTime());
        xml.append("/>\n  <").append(ELEMENT_NETWORK);
        names = Network.PROPERTY_NAMES;
        appendAttribute(xml, names[Network.COL_NETWORK_NAME], m_network.getNetworkName());
        appendAttribute(xml, names[Network.COL_NET_ADDR], m_network.getNetworkAddress());
        appendAttribute(xml, names[Network.COL_SUBNET], m_network.getSubnetMask());
        xml.append("/>\n");
        names = Host.PROPERTY_NAMES;
        for (int i = 0; i < getNumHosts(); i++) {
            Host host = getHost(i);
            xml.append("  <").append(ELEMENT_HOST);
            appendAttribute(xml, names[Host.COL_MAC], host.getMAC());
            appendAttribute(xml, names[Host.COL_NET_ADDR], host.getIpAddress());
            // The protocol is an int, so it is always written, as a decimal number that the parser
            // reads back with Integer.parseInt.
            appendAttribute(xml, names[Host.COL_NET_PROTO], String.valueOf(host.getProtocolID()));
            appendAttribute(xml, names[Host.COL_NB_NAME], host.getNetbiosName());
            appendAttribute(xml, names[Host.COL_DNS_NAME], host.getDnsName());
            appendAttribute(xml, names[Host.COL_OS_PLATFORM], host.getOSPlatform());
            appendAttribute(xml, names[Host.COL_OS_FAMILY], host.getOSFamily());
            appendAttribute(xml, names[Host.COL_OS_VERSION], host.getOSVersion());
            appendAttribute(xml, names[Host.COL_NB_COMMENTS], host.getNetbiosComment());
            appendAttribute(xml, names[Host.COL_USERS], host.getUsers());
            appendAttribute(xml, names[Host.COL_DOMAIN], host.getDomain());
            appendAttribute(xml, names[Host.COL_SID], host.getSid());
            // A null time is left out, and MessageParser then fills in its parse time, so an unset
            // time does not survive a round trip.
            appendTime(xml, dates, names[Host.COL_FIRST_DETECT], host.getFirstDetectTime());
            appendTime(xml, dates, names[Host.COL_LAST_DETECT], host.getLastDetectTime());
            xml.append("/>\n");
        }
        xml.append("</").append(ELEMENT_MESSAGE).append(">\n");
        return xml.toString();
    }

    /**
     * Appends name="value" with the XML specials of the value escaped; a null value is written
     * as "".
     */
    private static void appendAttribute(StringBuffer xml, String name, String value)
    {
        // A null reads back as "", so null and empty cannot be told apart after a round trip.
        if (value == null) {
            value = "";
        }
        // &amp; has to come before the others.
        value = value.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
        // The quote is escaped because the value sits inside double quotes; e.g. a "b" & c becomes
        // a &quot;b&quot; &amp; c.
        xml.append(' ').append(name).append("=\"").append(value.replaceAll("\"", "&quot;")).append('"');
    }

    private static void appendTime(StringBuffer xml, DateParser dates, String name, Date time)
    {
        if (time != null) {
            appendAttribute(xml, name, dates.convert(time));
        }
    }
}
