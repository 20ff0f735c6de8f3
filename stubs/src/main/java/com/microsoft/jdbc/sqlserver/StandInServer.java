/*
 * Stand-in for the SQL Server that holds the snowcap and ePO databases: an H2 TCP server on
 * localhost, which SQLServerDriver connects to. A database that does not exist yet is made from its
 * scripts, with the H2 settings of SQLServerDriver, user sa and the given password.
 *
 * java com.microsoft.jdbc.sqlserver.StandInServer --port 1433 --dir run/db --password P name=a.sql[,b.sql]...
 */
package com.microsoft.jdbc.sqlserver;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.LinkedHashMap;
import java.util.Map;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

public class StandInServer
{
    public static void main(String[] args) throws Exception
    {
        int port = 1433;
        String dir = "db";
        String password = "";
        Map<String, String> scripts = new LinkedHashMap<String, String>();
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals("--port"))
            {
                port = Integer.parseInt(args[++i]);
            }
            else if (args[i].equals("--dir"))
            {
                dir = args[++i];
            }
            else if (args[i].equals("--password"))
            {
                password = args[++i];
            }
            else
            {
                int eq = args[i].indexOf('=');
                scripts.put(args[i].substring(0, eq), args[i].substring(eq + 1));
            }
        }
        Server server = start(port, new File(dir), password, scripts);
        System.out.println("SQL Server stand-in: " + server.getStatus());
    }

    /**
     * Makes the missing databases (name to script files, comma-separated) in dir, then serves dir on localhost:port.
     * The caller stops the returned server.
     */
    public static Server start(int port, File dir, String password, Map<String, String> scripts) throws Exception
    {
        dir.mkdirs();
        for (Map.Entry<String, String> e : scripts.entrySet())
        {
            File db = new File(dir, e.getKey() + ".mv.db");
            if (db.exists())
            {
                continue;
            }
            String url = "jdbc:h2:" + new File(dir, e.getKey()).getAbsolutePath() + SQLServerDriver.SETTINGS;
            try (Connection conn = DriverManager.getConnection(url, "sa", password))
            {
                for (String file : e.getValue().split(","))
                {
                    try (Reader script = new FileReader(file, StandardCharsets.UTF_8))
                    {
                        RunScript.execute(conn, script);
                    }
                }
            }
            catch (Exception ex)
            {
                // A half-made database would be taken for a made one on the next start.
                db.delete();
                throw ex;
            }
        }
        return Server.createTcpServer("-tcpPort", Integer.toString(port), "-baseDir", dir.getAbsolutePath()).start();
    }
}
