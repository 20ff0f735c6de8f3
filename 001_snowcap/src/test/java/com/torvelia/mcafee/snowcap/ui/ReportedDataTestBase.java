package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.Sensor;
import com.torvelia.mcafee.snowcap.message.HostDetectedMessage;
import com.torvelia.mcafee.snowcap.rmd.MessageProcessor;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * UI tests on data that a sensor report made. report() hands a report to the message processor
 * as MainServlet does with a sensor's post; each test class uses subnets and MACs of its own, as
 * the tests share one database.
 */
public abstract class ReportedDataTestBase extends UiTestBase
{
    /**
     * Reports the hosts, named as given, on the subnet net + ".0"/24 (host i at net + "." + (i + 1),
     * MAC the ten hex digits macPrefix + i in two) and returns their ids.
     */
    protected int[] report(String net, String macPrefix, String... names) throws Exception
    {
        Timestamp now = new Timestamp(System.currentTimeMillis());
        // The sensor takes MAC suffix "ff" and address .254. With at most 253 hosts, no host
        // shares either.
        HostDetectedMessage msg = new HostDetectedMessage(new Sensor(-1, macPrefix + "ff", "sensor-" + net,
            net + ".254", "", "", "", now, "", "", ""), new Network("", net + ".0", "255.255.255.0"));
        for (int i = 0; i < names.length; i++) {
            // For example, macPrefix "0a02010000" and i = 16 give MAC "0a0201000010" at net +
            // ".17".
            Host host = new Host(macPrefix + String.format("%02x", i), net + "." + (i + 1), names[i], "");
            host.setLastDetectTime(now);
            msg.addHost(host);
        }
        // The ids are read back right after this call, so the hosts must be stored by the time it
        // returns.
        MessageProcessor.instance().processEvent(msg, Server.getDb(), Server.getEpoDb());
        int[] ids = new int[names.length];
        Connection db = Server.getDb().getConnection();
        try {
            for (int i = 0; i < names.length; i++) {
                // Only the first match is taken. The per-test MAC prefixes keep it the host just
                // reported.
                ids[i] = Host.getByMAC(db, macPrefix + String.format("%02x", i))[0].getId();
            }
        } finally {
            DatabaseUtil.close(db);
        }
        return ids;
    }

    protected Host host(int id) throws Exception
    {
        Connection db = Server.getDb().getConnection();
        try {
            return Host.getByID(db, id);
        } finally {
            DatabaseUtil.close(db);
        }
    }

    protected int networkId(String address) throws Exception
    {
        Connection db = Server.getDb().getConnection();
        try {
            return Network.getBySubnetInfo(db, address, "255.255.255.0").getId();
        } finally {
            DatabaseUtil.close(db);
        }
    }

    /**
     * The machine list of the one subnet net + ".0", as a click on a subnet in the list asks for it;
     * the session's list stays on that subnet. (The list wants every machine it shows to have a
     * subnet, and other tests add machines without one.)
     */
    protected String listSubnet(String net) throws Exception
    {
        return post("displaymachines.do", "subnetId", "" + networkId(net + ".0"), "NetworkAddress", net + ".0",
            "networkFlags", "2", "index", "1");
    }

    /**
     * Reports the one machine named as given (see report), signs in, lists its subnet and marks the
     * machine as an exception from the list; returns its id.
     */
    protected int reportExcepted(String net, String macPrefix, String name) throws Exception
    {
        int id = report(net, macPrefix, name)[0];
        signIn();
        listSubnet(net);
        manualAction("except", "jsputil_machine_rogue", id);
        return id;
    }

    /**
     * Runs the manual action of the type (e.g. "except") on the checked machine, whose checkbox
     * name is its state's label (statusKey) and its id, as the machine list posts it.
     */
    protected String manualAction(String type, String statusKey, int id) throws Exception
    {
        // The checkbox name is the state label followed by the id, e.g. label + "42".
        return post("manualaction.do", Resource.getJspString(statusKey, null) + id, "on",
            "actionType", Resource.getString("action" + type, null));
    }

    /**
     * The id that the row click of the first cell starting with text passes, e.g. 12 of
     * clickNonCheckboxCell(12,1).
     */
    protected static String rowId(String page, String text)
    {
        // The text must be on the page. Searching backwards finds the handler of that row, not of
        // a later one.
        int row = page.indexOf(">" + text);
        int click = page.lastIndexOf("clickNonCheckboxCell(", row);
        // 21 is the length of "clickNonCheckboxCell(", so the substring runs from the first
        // argument to the comma.
        return page.substring(click + 21, page.indexOf(',', click));
    }

    protected static int count(String page, String text)
    {
        // A limit of -1 keeps trailing empty pieces, so "a,b," split on "," gives 3 pieces, which
        // is 2 occurrences. quote keeps regex characters in text literal.
        return page.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}
