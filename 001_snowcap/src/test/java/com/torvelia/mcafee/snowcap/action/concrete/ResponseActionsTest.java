package com.torvelia.mcafee.snowcap.action.concrete;

import static com.torvelia.mcafee.snowcap.TestServer.count;

import com.sun.net.httpserver.HttpServer;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.ToolInstance;
import com.torvelia.mcafee.snowcap.TestServer;
import com.torvelia.mcafee.snowcap.action.Action;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.action.ActionInvocationException;
import com.torvelia.mcafee.snowcap.action.ActionInvoker;
import com.torvelia.mcafee.snowcap.action.EPOActionContext;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.Sensor;
import com.torvelia.mcafee.snowcap.event.EventFactory;
import com.torvelia.mcafee.snowcap.server.ActionEnvironmentImpl;
import com.torvelia.mcafee.snowcap.server.Server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Base64;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.List;

import junit.framework.TestCase;

/**
 * Each response action run through ActionInvoker as the server runs it: on the test server
 * (TestServer) with its action environment, databases and ePO install folder (the test resources'
 * epo/, whose server.ini names the agent port 21081 and console port 21082 stood up here).
 */
public class ResponseActionsTest extends TestCase
{
    /**
     * Shared by every test in the run and never reset; host() increments it so no two hosts made
     * here share a MAC, default address or name.
     */
    private static int s_hosts = 0;

    protected void setUp() throws Exception
    {
        TestServer.start();
        // ActionEnvironment holds a single process-wide instance, so it is set again before each
        // test rather than relied on from an earlier one.
        ActionEnvironment.setInstance(new ActionEnvironmentImpl());
    }

    public void testEmailGoesToTheContactWithTheHostsValues() throws Exception
    {
        int contact = update(Server.getDb(), "insert into Contact (Name, EmailAddress) values (?, ?)", "Ops", "ops@example.com");
        // The reload comes after the insert so the server sees the new contact; the mail server
        // and sender are set only afterwards, on the configuration the reload produced.
        Server.reloadConfiguration();
        Server.getConfiguration().setEmailServer("127.0.9.25");
        Server.getConfiguration().setEmailAddress("snowcap@example.com");
        EmailAction mail = new EmailAction();
        mail.setContactID(contact);
        // {NetbiosName} and {IpAddress} are filled from the host in the action's context; the
        // assertions below look for the substituted values.
        mail.setSubject("Rogue {NetbiosName}");
        mail.setBody("Seen at {IpAddress}");
        // The listener must be up before the action runs so its connection is accepted; the Future
        // yields the text the listener received, waited for below for at most five seconds.
        Future<String> smtp = TestServer.mailServer("127.0.9.25");
        Host host = host(null);
        assertEquals(0, run(mail, host).getStatus().intValue());
        String got = smtp.get(5, TimeUnit.SECONDS);
        // The subject is expected as a MIME encoded word: the UTF-8 bytes in Base64 between
        // "=?UTF-8?B?" and "?=".
        String subject = Base64.getEncoder().encodeToString(("Rogue " + host.getNetbiosName()).getBytes("UTF-8"));
        assertTrue(got, got.indexOf("RCPT TO: <ops@example.com>") >= 0
            && got.indexOf("Subject: =?UTF-8?B?" + subject + "?=") >= 0 && got.indexOf("Seen at " + host.getNetworkAddr()) >= 0);
    }

    /**
     * The command line gets the host's values; a subnet event (no host) also completes.
     */
    public void testExternalToolRunsTheRegisteredProgram() throws Exception
    {
        // Maps the tool's ExeName to the program actually started; /bin/echo prints its arguments,
        // so the output shows the command line after substitution.
        ToolInstance.getToolMap().put("echo", "/bin/echo");
        int id = update(Server.getDb(), "insert into Tools (ExeName, DisplayName, CmdLine, AppAssociation) values (?, ?, ?, 1)",
            "echo", "Echo", "{IpAddress} {NetbiosName}");
        Server.reloadConfiguration();
        ExternalToolAction tool = new ExternalToolAction();
        tool.setToolId(id);
        Host host = host(null);
        ActionStatus status = run(tool, host);
        assertEquals(0, status.getStatus().intValue());
        assertTrue(new String(status.getActionOutput()).startsWith("STDOUT: " + host.getNetworkAddr() + " " + host.getNetbiosName()));

        Network net = new Network("tools", "10.77.0.0", "255.255.0.0");
        // A subnet-uncovered event carries no host, so the placeholders have no host values, yet
        // the action must still return 0.
        assertEquals(0, ActionInvoker.invokeAction(tool, EventFactory.createSubnetUncoveredEvent(net).createActionContext())
            .getStatus().intValue());
    }

    /**
     * The install request goes to the console of server.ini and the action stays pending.
     */
    public void testPushAgentPostsTheInstallRequestToTheConsole() throws Exception
    {
        // The console handler appends one entry per request: the path, a newline, then the body.
        List<String> got = new ArrayList<String>();
        HttpServer console = console(got);
        try {
            PushEPOAgentAction push = new PushEPOAgentAction();
            // Takes whichever agent version the "en" map yields first, so the version chosen
            // depends on that map's order.
            push.setAgentVersion((String) PushEPOAgentAction.getAgentMap("en").keySet().iterator().next());
            Host host = host(null);
            // -1 is the pending status: the action returns after posting and does not complete
            // here.
            assertEquals(-1, run(push, host).getStatus().intValue());
            // got.get(0) is "path\nbody", so startsWith checks the request path and endsWith
            // checks the body's CRLF-separated lines, which end with the host's address.
            assertTrue(got.get(0), got.get(0).startsWith("/Request/{") && got.get(0).endsWith(
                "PackagePath=Current\\EPOAGENT3000\\Install\\0409\r\nHideInstallUI=1\r\nUserName=\r\nDomainName=\r\n"
                + "Password=\r\nInstallPath=<PROGRAM_FILES_DIR>\\Network Associates\\Common Framework\r\n"
                + "ComputerList0=" + host.getNetworkAddr() + "\r\n"));
        } finally {
            // Stopping in finally frees the console port for later tests even when an assertion
            // fails.
            console.stop(0);
        }
    }

    /**
     * An answering agent makes a rogue host (type 1) type 3; a silent one turns it back.
     */
    public void testQueryAgentAsksTheHostsAgent() throws Exception
    {
        Host host = host("127.0.0.1");
        QueryEPOAgentAction query = new QueryEPOAgentAction();
        // try-with-resources closes the agent's socket before the second run, so nothing listens
        // on the port and that query finds no agent.
        try (ServerSocket agent = new ServerSocket(21081, 5, InetAddress.getByName("127.0.0.1"))) {
            // Answers up to two connections on a background thread while the action runs on this
            // one.
            answer(agent, 2);
            ActionStatus status = run(query, host);
            assertEquals("queryepoagentaction_agentfound", status.getActionDetail());
            assertTrue(new String(status.getActionOutput()).contains("<ComputerName>AGENTPC</ComputerName>"));
        }
        // count returns the first column of the first row, here the host's RogueType, which an
        // answering agent changed from 1 to 3.
        assertEquals(3, count(Server.getDb(), "select RogueType from Hosts where HostID=?", host.getId()));
        assertEquals("queryepoagentaction_agentnotfound", run(query, host).getActionDetail());
        // With no agent answering, the same host goes back to RogueType 1.
        assertEquals(1, count(Server.getDb(), "select RogueType from Hosts where HostID=?", host.getId()));
    }

    /**
     * The machine becomes a leaf of the rogue group; a second add is refused.
     */
    public void testAddToEpoTreeAddsTheMachineOnce() throws Exception
    {
        Host host = host(null);
        assertEquals(0, run(new AddToEPOTreeAction(), host).getStatus().intValue());
        // Exactly one leaf with the host's NetBIOS name must sit under a branch of Type 3.
        assertEquals(1, count(Server.getEpoDb(), "select count(*) from LeafNode l join BranchNode b on l.ParentID=b.AutoID"
            + " where l.NodeName=? and b.Type=3", host.getNetbiosName()));
        try {
            run(new AddToEPOTreeAction(), host);
            // Reached only when the second add does not throw.
            fail("added twice");
        } catch (ActionInvocationException expected) {
            // The refused add must leave the leaf count at one, not add a duplicate.
            assertEquals(1, count(Server.getEpoDb(), "select count(*) from LeafNode where NodeName=?", host.getNetbiosName()));
        }
    }

    /**
     * A new rogue machine and an uncovered subnet each give an event file (the subnet above
     * 128.0.0.0 as unsigned hex); a request by hand writes none.
     */
    public void testSendEpoEventWritesTheEventFile() throws Exception
    {
        File events = new File(Server.getEPOInstallDir(), "Events");
        // The action writes into this folder, so it has to exist before the actions run.
        events.mkdirs();
        Host host = host(null);
        Network net = new Network("events", "192.168.1.0", "255.255.255.0");
        Sensor sensor = new Sensor();
        SendEpoServerEventAction send = new SendEpoServerEventAction();
        assertEquals(0, ActionInvoker.invokeAction(send, EventFactory.createNewRogueHostEvent(host, net, sensor)
            .createActionContext()).getStatus().intValue());
        assertEquals(0, ActionInvoker.invokeAction(send, EventFactory.createSubnetUncoveredEvent(net)
            .createActionContext()).getStatus().intValue());
        // A request by hand writes no file, which is why exactly two events are expected below.
        assertEquals(0, run(send, host).getStatus().intValue());
        StringBuilder all = new StringBuilder();
        // Each file is read and then deleted so a later run starts with an empty folder.
        for (File f : events.listFiles()) {
            all.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            f.delete();
        }
        // Splitting on the opening tag gives one more piece than there are tags, e.g. two events
        // give three pieces, so the count is length − 1.
        assertEquals(2, all.toString().split("<ePOServerEvent>").length - 1);
        // The host's agent GUID ends with its MAC; the subnet event's affected object is the
        // network in prefix form, /24 for the mask 255.255.255.0.
        assertTrue(all.toString(), all.indexOf("<AgentGUID>{00000000-0000-0000-0000-" + host.getMAC() + "}</AgentGUID>") >= 0
            && all.indexOf("<EventID>16006</EventID>") >= 0
            && all.indexOf("<AgentGUID>{00000000-0000-0000-0000-c0a801000000}</AgentGUID>") >= 0
            && all.indexOf("<AffectedObjects>192.168.1.0/24</AffectedObjects>") >= 0);
    }

    public void testExceptAndUnexcept() throws Exception
    {
        Host host = host(null);
        run(new ExceptHostAction(), host);
        // Matching on HostID gives 1 only when this host's row has the flag set.
        assertEquals(1, count(Server.getDb(), "select count(*) from Hosts where HostID=? and Exception=1", host.getId()));
        run(new UnexceptHostAction(), host);
        assertEquals(1, count(Server.getDb(), "select count(*) from Hosts where HostID=? and Exception=0", host.getId()));
    }

    public void testMarkAndUnmarkForAction() throws Exception
    {
        Host host = host(null);
        run(new MarkForAction(), host);
        // Same pattern as the exception flag: 1 means this host's row holds the expected
        // MarkedForAction value.
        assertEquals(1, count(Server.getDb(), "select count(*) from Hosts where HostID=? and MarkedForAction=1", host.getId()));
        run(new UnmarkForAction(), host);
        assertEquals(1, count(Server.getDb(), "select count(*) from Hosts where HostID=? and MarkedForAction=0", host.getId()));
    }

    /**
     * The machine is marked deleted; a machine the database does not have fails the action.
     */
    public void testRemoveHost() throws Exception
    {
        Host host = host(null);
        assertEquals(0, run(new RemoveHostAction(), host).getStatus().intValue());
        assertEquals(1, count(Server.getDb(), "select count(*) from Hosts where HostID=? and Deleted=1", host.getId()));
        // An id the snowcap database has no Hosts row for, so the second removal fails.
        host.setId(999999);
        try {
            run(new RemoveHostAction(), host);
            fail("removed an unknown machine");
        } catch (ActionInvocationException expected) {
            // The exception message begins with the action's class name.
            assertTrue(expected.getMessage().startsWith("RemoveHostAction"));
        }
    }

    /**
     * The machine's deployment task is written to ePO and the action waits for a sensor with the
     * machine's agent GUID, which closes it.
     */
    public void testDeploySensorWritesTheTaskUntilTheSensorReports() throws Exception
    {
        ActionStatus status = ActionInvoker.invokeAction(new DeploySensorAction(),
            new EPOActionContext(2, -1, new Network("deploy", "10.1.1.0", "255.255.255.0"), 2, "OFFICE-WS2"));
        // The action stays pending (-1) until a sensor reports.
        assertEquals(-1, status.getStatus().intValue());
        // The end key is the agent GUID in lower case; the report below passes it in upper case,
        // and the status still closes, so the match does not depend on case.
        assertEquals("6f9619ff-8b86-d011-b42d-00c04fc96402", status.getEndKey());
        // The machine's deployment task carries 15 settings, as ServerDatabaseTest also expects
        // from EpoTask.add.
        assertEquals(15, count(Server.getEpoDb(), "select count(*) from TaskSettings s join Task t on s.ParentID=t.AutoID"
            + " where t.ParentType=1 and t.ParentID=?", 2));
        Connection conn = Server.getDb().getConnection();
        try {
            ActionStatus.updateSenorDeployedStatus(conn, "6F9619FF-8B86-D011-B42D-00C04FC96402", new Timestamp(System.currentTimeMillis()));
            // Committed so the status update is visible to the connection count opens.
            conn.commit();
        } finally {
            DatabaseUtil.close(conn);
        }
        // Status 0 means the sensor's report closed the pending action.
        assertEquals(0, count(Server.getDb(), "select Status from ActionStatus where ActionStatusId=?", status.getId()));
    }

    /** Runs the action for the host as a request by hand (a UserRequestEvent). */
    private static ActionStatus run(Action action, Host host) throws Exception
    {
        // run: the user-request event is created and committed on its own connection, which is
        // closed before the action runs.
        Connection conn = Server.getDb().getConnection();
        ActionContext context;
        try {
            context = EventFactory.createUserRequestEvent(conn).createActionContext();
            conn.commit();
        } finally {
            DatabaseUtil.close(conn);
        }
        // A user-request event carries no host, so the host is set on the context after it is
        // built.
        context.setHost(host);
        return ActionInvoker.invokeAction(action, context);
    }

    /** A new rogue machine (type 1) in the snowcap database, at the address given or its own. */
    public static Host host(String ip) throws SQLException
    {
        // Pre-increment makes the first host number 1.
        int n = ++s_hosts;
        Host host = new Host(String.format("0a7700%06x", n), (ip == null) ? "10.77.0." + n : ip, "RA" + n + "T"
            + System.currentTimeMillis() % 100000, "");
        host.setRogueType(1);
        Connection conn = Server.getDb().getConnection();
        try {
            host.add(conn, true);
            // Committed before returning so the action, on other connections, sees the new row.
            conn.commit();
        } finally {
            DatabaseUtil.close(conn);
        }
        return host;
    }

    /** The console of the test server.ini: keeps each post's path and body. */
    public static HttpServer console(final List<String> got) throws Exception
    {
        // Binds the console port named in the test server.ini; a backlog of 0 takes the system
        // default.
        HttpServer console = HttpServer.create(new InetSocketAddress("localhost", 21082), 0);
        console.createContext("/", exchange -> {
            got.add(exchange.getRequestURI().getPath() + "\n"
                + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        console.start();
        return console;
    }

    /**
     * Answers the given number of connections as an ePO agent: an HTTP/1.0 reply with its log.
     */
    private static void answer(final ServerSocket socket, final int connections)
    {
        // The accepts block, so they run on their own thread while the test drives the action.
        new Thread(() -> {
            for (int i = 0; i < connections; i++) {
                try (Socket s = socket.accept()) {
                    // Only the request line is read before replying; the rest of the request is
                    // ignored.
                    new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
                    // An HTTP/1.0 reply with no Content-Length, so closing the socket ends the
                    // body.
                    s.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n<ComputerName>AGENTPC</ComputerName>\r\n<Log component=\"a\">x</Log>\r\n".getBytes());
                } catch (Exception e) {
                    // Any failure, including the server socket being closed, ends the thread with
                    // no further answers.
                    return;
                }
            }
        }).start();
    }

    /**
     * Runs one statement with the values bound to its parameters in order (JDBC indexes start at
     * 1) and returns the id the database last generated.
     */
    static int update(com.torvelia.mcafee.common.db.Database db, String sql, Object... params) throws SQLException
    {
        Connection conn = db.getConnection();
        try {
            PreparedStatement ps = conn.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ps.executeUpdate();
            // Read on the same connection that ran the insert, before commit and close.
            int id = DatabaseUtil.getLastId(conn);
            conn.commit();
            return id;
        } finally {
            DatabaseUtil.close(conn);
        }
    }
}
