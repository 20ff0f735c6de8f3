/*
 * Drives the rule pages through UiTestBase's post and get, then reads the stored rules back with
 * ResponseDatabaseObject.getById to check what the servlet saved. addRule posts one complete rule
 * and takes its id from the editResponse entry in the returned list page. The tests cover adding,
 * editing, disabling, deleting, moving a rule up and running a rule now. The run-now test seeds
 * hosts directly with Host.add and counts ActionStatus rows per host.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.ResponseDatabaseObject;
import com.torvelia.mcafee.snowcap.db.SnowcapDatabaseObjectTestBase;
import com.torvelia.mcafee.snowcap.server.Server;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Automatic responses through ControllerServlet, posted with the fields addresponse.jsp and
 * responselist.jsp send.
 */
public class AutoResponsesTest extends UiTestBase
{
    /** A new-rogue rule whose one condition is a DNS name prefix and whose action marks the host. */
    private int addRule(String name, String dnsPrefix) throws IOException
    {
        // The number after the colon indexes the condition or action row, and an empty responseId
        // asks for a new rule. rowId finds the id next to the editResponse entry for the name.
        return rowId(post("addresponse.do", "responseName", name, "responseId", "", "responseEvent", "evt_1",
            "responseEnabled", "on", "conditionMasterLogicOp", "and", "conditionProp:0", "DnsName",
            "conditionType:0", "startsWith", "conditionParam0:0", dnsPrefix, "actionType:0", "markforaction"),
            "editResponse", name);
    }

    /**
     * Opens a fresh connection for each read. It returns null once the rule is deleted, which the
     * first test asserts.
     */
    private static ResponseDatabaseObject rule(int id) throws Exception
    {
        try (Connection conn = Server.getDb().getConnection()) {
            return ResponseDatabaseObject.getById(conn, id);
        }
    }

    public void testRuleAddedEditedDisabledAndDeleted() throws Exception
    {
        signIn();
        int id = addRule("Auto rule", "auto-");
        // The edit page fills in the name by script, so the check looks for that assignment.
        assertTrue(post("displayeditresponse.do", "parameter_", "" + id).contains("responseName.value = \"Auto rule\""));
        // No conditionProp fields are sent, which is why the stored condition becomes the empty
        // string.
        String page = post("updateresponse.do", "responseName", "Auto rule edited", "responseId", "" + id,
            "responseEvent", "evt_-1", "responseEnabled", "on", "conditionMasterLogicOp", "or", "actionType:0", "except");
        assertEquals(id, rowId(page, "editResponse", "Auto rule edited"));
        assertEquals("", rule(id).getCondition());
        // responseEnabled carries the command, and a checked respid_<id> box selects the rule it
        // applies to.
        post("manageautoreponse.do", "responseEnabled", "disable", "respid_" + id, "on");
        assertFalse(rule(id).isEnabled());
        assertFalse(post("manageautoreponse.do", "responseEnabled", "delete", "respid_" + id, "on").contains("Auto rule edited"));
        assertNull(rule(id));
    }

    /**
     * Time values are sent as a number and a unit (3 = days) and stored in milliseconds; an IP range
     * takes eight boxes; a lone condition gets the neutral second operand of its operator.
     */
    public void testConditionFieldsBecomeTheStoredCondition() throws Exception
    {
        signIn();
        // 2 in unit 3 (days) gives 2 × 86,400,000 = 172,800,000 ms, the number in the stored
        // condition.
        int id = rowId(post("addresponse.do", "responseName", "Auto old range", "responseEvent", "evt_1",
            "conditionMasterLogicOp", "or", "conditionProp:0", "FirstDetectTime", "conditionType:0", "olderThan",
            "conditionParam0:0", "2", "conditionParam0:1", "3", "actionType:0", "markforaction"), "editResponse", "Auto old range");
        // With "or" the added second operand is f; with "and", as below, it is t.
        assertEquals("( or ( olderThan FirstDetectTime 172800000 ) f )", rule(id).getCondition());
        String[] ip = {"10", "8", "0", "0", "10", "8", "255", "255"};
        // The eight parameters are the four octets of the start address followed by the four of
        // the end, joined with dots and quoted.
        String page = post("updateresponse.do", "responseName", "Auto old range", "responseId", "" + id, "responseEvent", "evt_1",
            "conditionMasterLogicOp", "and", "conditionProp:0", "IpAddress", "conditionType:0", "ipInRange",
            "conditionParam0:0", ip[0], "conditionParam0:1", ip[1], "conditionParam0:2", ip[2], "conditionParam0:3", ip[3],
            "conditionParam0:4", ip[4], "conditionParam0:5", ip[5], "conditionParam0:6", ip[6], "conditionParam0:7", ip[7],
            "actionType:0", "markforaction");
        assertEquals("( and ( ipInRange IpAddress \"10.8.0.0\" \"10.8.255.255\" ) t )", rule(id).getCondition());
        // This update sent no responseEnabled field, so the rule is stored disabled.
        assertFalse(rule(id).isEnabled());
        // Without conditionMasterLogicOp the add is refused, and the error text appears in the
        // page.
        assertTrue(post("addresponse.do", "responseName", "no operator", "responseEvent", "evt_1", "actionType:0", "except")
            .contains("missing top condition logic operand"));
    }

    public void testMoveUpSwapsTheRuleWithTheOneAbove() throws Exception
    {
        signIn();
        int first = addRule("Auto first", "auto-first");
        get("displayresponselist.do");   // a repeated addresponse.do only shows the list
        int second = addRule("Auto second", "auto-second");
        // The first rule's order before the move; after moveUp the second rule must hold exactly
        // this value.
        int order = rule(first).getResponseOrder();
        String page = post("reorderresponses.do", "responseEnabled", "moveUp", "respid_" + second, "on");
        assertTrue(page.indexOf(">Auto second<") < page.indexOf(">Auto first<"));
        assertEquals(order, rule(second).getResponseOrder());
        // The moved rule's checkbox is still checked in the returned list.
        assertTrue(page.contains("id='respid_" + second + "' name='respid_" + second + "' checked"));
    }

    public void testRunNowQueuesTheActionsForMatchingHostsOnly() throws Exception
    {
        signIn();
        // Only autorun-a.example starts with the rule's prefix autorun-; autoother.example does
        // not.
        int match = addHost("0a0800000001", "autorun-a.example");
        int other = addHost("0a0800000002", "autoother.example");
        int id = addRule("Auto run now", "autorun-");
        // Runs the rule against existing hosts; the markforaction action must give exactly one
        // ActionStatus row for the matching host.
        post("responserunnow.do", "respid_" + id, "on");
        assertEquals(1, actionsFor(match));
        assertEquals(0, actionsFor(other));
    }

    private static int addHost(String mac, String dnsName) throws Exception
    {
        Host host = SnowcapDatabaseObjectTestBase.createTestHost();
        host.setMAC(mac);
        host.setDnsName(dnsName);
        host.setDeleted(false);
        try (Connection conn = Server.getDb().getConnection()) {
            // Committed, so the servlet's own connections can see the host.
            host.add(conn, true);
            conn.commit();
        }
        return host.getId();
    }

    private static int actionsFor(int hostId) throws Exception
    {
        // Counts every ActionStatus row whose TargetHostId is the host, whatever its type or
        // status.
        try (Connection conn = Server.getDb().getConnection();
             PreparedStatement ps = conn.prepareStatement("select count(*) from ActionStatus where TargetHostId=?")) {
            ps.setInt(1, hostId);
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getInt(1);
        }
    }
}
