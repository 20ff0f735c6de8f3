package com.torvelia.mcafee.snowcap;

import com.microsoft.jdbc.sqlserver.StandInServer;
import com.torvelia.mcafee.common.db.Database;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.server.Server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;

/**
 * The server the tests run against, started once per test run and left running until the JVM
 * ends (Server.init runs once): the SQL Server stand-in on port 21433 (the test
 * SnowcapServer.properties) with both databases made fresh from their scripts, then Server.init
 * on them. startWeb adds an embedded Tomcat 9 with the web application at /snowcap, as bin/start
 * deploys it; its MainServlet.init finds the server already started.
 */
public class TestServer
{
    private static boolean s_started;
    private static int s_httpPort;

    public static synchronized void start() throws Exception
    {
        // start is guarded by the class lock, so concurrent tests start the database and run
        // Server.init only once.
        if (s_started)
        {
            return;
        }
        Map<String, String> scripts = new HashMap<String, String>();
        scripts.put("snowcap", "src/main/sql/snowcap.sql");
        // The script paths are relative to the working directory, so the tests must run from the
        // module directory.
        scripts.put("epo", "../stubs/src/main/sql/epo.sql");
        StandInServer.start(21433, Files.createTempDirectory("db").toFile(), "snowcap", scripts);
        Server.init();
        s_started = true;
    }

    /**
     * Starts the server and the web application, once; returns the HTTP port.
     */
    public static synchronized int startWeb() throws Exception
    {
        start();
        if (s_httpPort == 0)
        {
            Tomcat tomcat = new Tomcat();
            tomcat.setBaseDir(Files.createTempDirectory("tomcat").toString());
            // Port 0 lets the system pick a free port; the port chosen is read back after start.
            tomcat.setPort(0);
            // This is called for its side effect: it creates the default connector, without which
            // Tomcat would not listen.
            tomcat.getConnector();
            Context context = tomcat.addWebapp("/snowcap", new File("src/main/webapp").getAbsolutePath());
            ((StandardJarScanner) context.getJarScanner()).setScanClassPath(false);
            tomcat.start();
            s_httpPort = tomcat.getConnector().getLocalPort();
        }
        return s_httpPort;
    }

    /**
     * The first column of the first row the query gives, on a connection of its own.
     */
    public static int count(Database db, String sql, Object... params) throws SQLException
    {
        Connection conn = db.getConnection();
        try {
            PreparedStatement ps = conn.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ResultSet rs = ps.executeQuery();
            // An empty result makes getInt throw SQLException.
            rs.next();
            return rs.getInt(1);
        } finally {
            // The connection is rolled back before close, so the query leaves no transaction open.
            DatabaseUtil.rollback(conn);
            DatabaseUtil.close(conn);
        }
    }

    /**
     * Answers one SMTP session on port 25 of the host with single-line replies, as MailClient expects, and returns the
     * lines it was sent.
     */
    public static Future<String> mailServer(String host) throws Exception
    {
        // The socket is bound before this method returns, so a client may connect at once; the
        // backlog is 1.
        ServerSocket server = new ServerSocket(25, 1, InetAddress.getByName(host));
        FutureTask<String> session = new FutureTask<String>(() -> {
            StringBuilder received = new StringBuilder();
            try (ServerSocket s = server; Socket client = s.accept();
                 BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
                 Writer out = new OutputStreamWriter(client.getOutputStream(), "UTF-8")) {
                out.write("220 test\r\n");
                out.flush();
                boolean data = false;
                for (String line; (line = in.readLine()) != null && !line.startsWith("QUIT"); ) {
                    received.append(line).append('\n');
                    // Between DATA and the lone "." line, message lines get no reply; the "."
                    // itself gets 250.
                    if (data && !line.equals(".")) {
                        continue;
                    }
                    data = line.startsWith("DATA");
                    out.write((data ? "354 go" : "250 ok") + "\r\n");
                    out.flush();
                }
                // Closing the writer at the end of the try flushes this reply.
                out.write("221 bye\r\n");
            }
            return received.toString();
        });
        Thread thread = new Thread(session);
        // A daemon thread, so a session nobody connects to does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
        return session;
    }
}
