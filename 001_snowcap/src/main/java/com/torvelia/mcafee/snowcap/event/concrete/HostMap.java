/*
 * Resolves the fixed keys declared here to text taken from the given host, sensor and network,
 * acting as a StringUtil.Map.
 */
package com.torvelia.mcafee.snowcap.event.concrete;

import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.Sensor;

public class HostMap implements StringUtil.Map
{
	public static final String KEY_MAC = "mac";
	public static final String KEY_IP = "ip";
	public static final String KEY_DNS_NAME = "name.dns";
	public static final String KEY_NB_NAME = "name.netbios";	
	public static final String KEY_TIME = "detect.time";
	public static final String KEY_OS = "os";
	public static final String KEY_SUBNET_NAME = "subnet.name";
	public static final String KEY_SUBNET_ADDR = "subnet.addr";
	public static final String KEY_SENSOR_NAME = "sensor.name";
	public static final String KEY_SENSOR_ADDR = "sensor.ip";

	private Host m_host;
	private Sensor m_sensor;
	private Network m_network;
	
	public HostMap (Network network, Sensor sensor, Host host)
	{
		m_host = host;
		m_sensor = sensor;
		m_network = network;
	}

	public String get (String key)
	{
		// Interning lets the == checks below match the key constants, which are literals and
		// therefore already interned; a null key throws NullPointerException here.
		key = key.intern ();
		if (key == KEY_MAC)
		{
			return m_host.getMAC();
		}
		else if (key == KEY_IP)
		{
			return m_host.getNetworkAddr ();
		}
		else if (key == KEY_DNS_NAME)
		{
			return m_host.getDnsName();
		}
		else if (key == KEY_NB_NAME)
		{
			return m_host.getNetbiosName();
		}
		else if (key == KEY_TIME)
		{
			return m_host.getLastDetectTime ().toString();
		}
		else if (key == KEY_OS)
		{
			// Joins platform, family and version with single spaces between them.
			return m_host.getOSPlatform() +" "+m_host.getOSFamily()+" "+m_host.getOSVersion();
		}
		else if (key == KEY_SUBNET_NAME)
		{
			return m_network.getNetworkName ();
		}
		else if (key == KEY_SUBNET_ADDR)
		{
			// Formats the subnet as the address, then " / ", then the mask.
			return m_network.getNetworkAddress ()+" / "+m_network.getSubnetMask();
		}
		else if (key == KEY_SENSOR_NAME)
		{
			return m_sensor.getSensorName ();
		}
		else if (key == KEY_SENSOR_ADDR)
		{
			return m_sensor.getIpAddress();
		}
		else
		{
			// Unknown keys come back wrapped in braces, so "foo" yields "{foo}" and stays visible
			// in the expanded text.
			return "{"+key+"}";
		}
	}
}
