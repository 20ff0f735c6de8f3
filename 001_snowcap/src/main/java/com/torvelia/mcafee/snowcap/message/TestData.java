package com.torvelia.mcafee.snowcap.message;

import java.sql.Timestamp;

import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.Sensor;

/**
 * Message documents for the test clients, written by HostDetectedMessage.toString.
 */
public class TestData
{
    /**
     * Counts the calls of createTestMessages, so each call gets a network and MACs of its own.
     */
    private static int s_numCalls = 0;

    /**
     * One complete message: a sensor on 192.168.1.0/24 that saw one host.
     */
    public static String getTestEvent()
    {
        Timestamp now = new Timestamp(System.currentTimeMillis());
        Sensor sensor = new Sensor(-1, "123456abcdef", "sensor", "192.168.1.1", "Windows", "NT",
                                   "2000 Pro", now, "domainA", "", "");
        HostDetectedMessage msg =
            new HostDetectedMessage(sensor, new Network("", "192.168.1.0", "255.255.255.0"));
        Host host = new Host("000000ffffff", "192.168.1.101", "ROGUE", "rogue.foo.com");
        host.setOSInfo("Windows", "NT", "2000 Pro");
        host.setUsers("Al, Bob");
        host.setDomain("DOMAINA");
        host.setLastDetectTime(now);
        msg.addHost(host);
        return msg.toString();
    }

    /**
     * Builds numMessages messages of hostsPerMessage distinct hosts each, sent in turn by
     * sensorsPerNetwork sensors of one network. Each call stands for a sensor site of its own: call
     * n (counted from 1) gets the /16 network (10 + n / 256).(n % 256).0.0, and its sensor and host
     * MACs carry n, e.g. the first host of the first call is 000000010000 and its first sensor
     * ee0000010000.
     * The last two arguments are not used.
     */
    public static String[] createTestMessages(int numMessages, int hostsPerMessage,
                                              int sensorsPerNetwork, int unused1, int unused2)
    {
        int call;
        synchronized (TestData.class) {
            // This is synchronized so that concurrent callers each get a distinct call number, and
            // so a network of their own.
            call = ++s_numCalls;
        }
        // For example, call 1 gives 10.1. and call 256 gives 11.0.
        String prefix = (10 + call / 256) + "." + (call % 256) + ".";
        Network network = new Network("", prefix + "0.0", "255.255.0.0");
        Timestamp now = new Timestamp(System.currentTimeMillis());
        String[] messages = new String[numMessages];
        for (int i = 0; i < numMessages; i++) {
            // sensorsPerNetwork must be at least 1, since 0 throws ArithmeticException.
            int sensorIdx = i % sensorsPerNetwork;
            Sensor sensor = new Sensor(-1, mac("ee", call, sensorIdx), "SimSensor" + call + "-" + sensorIdx,
                                       prefix + "255." + (sensorIdx % 254 + 1), "", "", "", now, "", "", "");
            HostDetectedMessage msg = new HostDetectedMessage(sensor, network);
            for (int j = 0; j < hostsPerMessage; j++) {
                // Host indices run on across messages, so hosts of one call do not repeat. Host 0
                // is at .0.1 and host 255 at .1.0, and addresses stay inside the /16 while hostIdx
                // + 1 is below 65536.
                int hostIdx = i * hostsPerMessage + j;
                Host host = new Host(mac("00", call, hostIdx),
                                     prefix + (hostIdx + 1) / 256 + "." + (hostIdx + 1) % 256,
                                     "S" + call + "H" + hostIdx, "");
                host.setLastDetectTime(now);
                msg.addHost(host);
            }
            messages[i] = msg.toString();
        }
        return messages;
    }

    /**
     * 12 hex digits: the two given, six for the call and four for the index.
     */
    private static String mac(String first, int call, int index)
    {
        // The masks keep the MAC at 12 digits. A call above 0xffffff or an index above 0xffff
        // wraps and can repeat an earlier MAC.
        return first + String.format("%06x%04x", call & 0xffffff, index & 0xffff);
    }
}
