package com.torvelia.mcafee.snowcap.ui;

import static com.torvelia.mcafee.snowcap.TestServer.count;

import com.sun.net.httpserver.HttpServer;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.action.concrete.PushEPOAgentAction;
import com.torvelia.mcafee.snowcap.action.concrete.ResponseActionsTest;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.server.Server;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Sensor deployment and the agent push from the machine list through ControllerServlet,
 * on the test server's ePO database and the console of its server.ini.
 */
public class EpoDeploymentTest extends UiTestBase
{
    /**
     * A subnet chosen, a machine of it picked by hand and deployed: its ePO task is written and
     * the action waits for the sensor of the machine's agent GUID.
     */
    public void testManualDeploymentWritesTheEpoTask() throws Exception
    {
        signIn();
        post("marksubnets.do", "patternSub10.1.1.0", "255.255.255.0");
        // Manual mode with one sensor per subnet, on subnet index 0 and host index 1. Markhosts
        // then checks the machine on that same subnet index.
        post("selectsensordeploy.do", "deploymentAutoManual", "manual", "numberSensorsPerSubnet", "1",
            "deploymentCriteria", "0", "hostnameOperation", "0", "hostnameValue", "",
            "sensorDeploySubnetDetailsIndex", "0", "sensorDeployHostIndex", "1");
        post("markhosts.do", "sensorDeploySubnetDetailsIndex", "0", "machineId1:OFFICE-SRV1", "on");
        post("deploysensors.do", "sensorInstallDir", "C:\\Sensor");
        // The install command line holds this server's host name, "8443" and the posted install
        // directory, each in quotes. Exactly one such setting must sit on the task whose parent is
        // 1 of type 1.
        assertEquals(1, count(Server.getEpoDb(), "select count(*) from TaskSettings s join Task t on s.ParentID=t.AutoID"
            + " where t.ParentType=1 and t.ParentID=? and s.SettingName=? and s.Value=?", 1, "InstallCommandLine",
            "-s -h \"" + Server.getLocalHostName() + "\" -n \"8443\" -d \"C:\\Sensor\""));
        // One sensor-install action stays at status -1, keyed by the agent GUID of the picked
        // machine as the ePO data holds it.
        assertEquals(1, count(Server.getDb(), "select count(*) from ActionStatus where Type=? and Status=-1 and EndKey=?",
            "actionstatus_sensor_install", "6f9619ff-8b86-d011-b42d-00c04fc96401"));
    }

    /**
     * Two rogue machines pushed with an account of domain "." : the console gets one request per
     * machine with its own NetBIOS name as domain, and a push closes once its machine is managed.
     */
    public void testAgentPushFromTheMachineListReachesTheConsole() throws Exception
    {
        Host first = ResponseActionsTest.host(null);
        Host second = ResponseActionsTest.host(null);
        List<String> got = new ArrayList<String>();
        HttpServer console = ResponseActionsTest.console(got);
        try {
            signIn();
            post("pushagent.do", "Rogue" + first.getId(), "on", "Rogue" + second.getId(), "on");
            // The agent version is the first key of the "en" agent map, so no fixed version is
            // written here. ".\\installer" is the account of domain "." that the push rewrites per
            // machine.
            post("cnslrqagentpush.do", "agentVersion", (String) PushEPOAgentAction.getAgentMap("en").keySet().iterator().next(),
                "name", ".\\installer", "password", "secret", "installPath", "C:\\Agent", "suppressInstallGui", "on");
        } finally {
            // The console is stopped even if a post throws, so later tests do not meet a server
            // still listening.
            console.stop(0);
        }
        assertEquals(2, got.size());
        // "\r\n" ends each field, so a longer NetBIOS name that merely starts with this one cannot
        // match.
        assertTrue(got.get(0), got.get(0).contains("DomainName=" + first.getNetbiosName() + "\r\n")
            && got.get(0).contains("ComputerList0=" + first.getNetworkAddr() + "\r\n"));
        assertTrue(got.get(1), got.get(1).contains("DomainName=" + second.getNetbiosName() + "\r\n"));

        Connection conn = Server.getDb().getConnection();
        try {
            // Reporting the first machine as managed should close its push. The commit lets the
            // count below, on another connection, see it.
            new Server.AgentStatusUpdaterImpl().update(conn, first, new Timestamp(System.currentTimeMillis()));
            conn.commit();
        } finally {
            DatabaseUtil.close(conn);
        }
        // This select returns Status itself: 0 for the closed push, -1 for the one left open.
        assertEquals(0, count(Server.getDb(), "select Status from ActionStatus where TargetHostId=? and Type=?",
            first.getId(), "actionstatus_agent_push"));
        assertEquals(-1, count(Server.getDb(), "select Status from ActionStatus where TargetHostId=? and Type=?",
            second.getId(), "actionstatus_agent_push"));
    }
}
