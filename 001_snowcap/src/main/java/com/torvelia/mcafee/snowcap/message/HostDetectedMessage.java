package com.torvelia.mcafee.snowcap.message;

import java.util.ArrayList;

import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.Sensor;

/**
 * One sensor report: the sensor, the network it watches and the hosts it saw there. The objects
 * are handed out as they are kept, so the processing of the report updates them in place.
 */
public class HostDetectedMessage
{
    private Sensor m_sensor;
    private Network m_network;
    private ArrayList m_hosts = new ArrayList();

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
        return (Host) m_hosts.get(index);
    }
}
