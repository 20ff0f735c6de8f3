package com.torvelia.mcafee.snowcap.db;

import com.microsoft.jdbc.sqlserver.StandInServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.dbcp.PoolingDriver;
import org.apache.commons.pool.ObjectPool;

/**
 * The snowcap database test setup on the SQL Server stand-in: setup() starts it on the port of
 * DbTestConfig.properties with both databases made fresh from their scripts, cleanup() stops it.
 * Its pools are registered under the names the server's pools use ("snowcap", "epo"), so a
 * server started by other tests in the same run gets its own pools back at cleanup().
 */
public class StandInDbTestSetup extends SnowcapDbTestSetup {

    private static final String[] POOLS = { "snowcap", "epo" };

    private org.h2.tools.Server m_server = null;
    private File m_dir = null;
    private final Map<String, ObjectPool> m_serverPools = new HashMap<String, ObjectPool>();

    public void setup() throws Exception {
        Properties props = new Properties();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(getConfigFilename())) {
            props.load(in);
        }
        Map<String, String> scripts = new HashMap<String, String>();
        scripts.put("snowcap", "src/main/sql/snowcap.sql");
        scripts.put("epo", "../stubs/src/main/sql/epo.sql");
        m_dir = Files.createTempDirectory("testdb").toFile();
        m_server = StandInServer.start(Integer.parseInt(props.getProperty("snowcap.db.port")), m_dir,
                                       props.getProperty("snowcap.db.user.passwd"), scripts);
        PoolingDriver pools = new PoolingDriver();
        for (String name : POOLS) {
            try {
                m_serverPools.put(name, pools.getConnectionPool(name));
            } catch (SQLException none) {
                // no server pool of that name yet
            }
        }
        super.setup();
    }

    public void cleanup() {
        super.cleanup();
        PoolingDriver pools = new PoolingDriver();
        for (Map.Entry<String, ObjectPool> e : m_serverPools.entrySet()) {
            pools.registerPool(e.getKey(), e.getValue());
        }
        m_serverPools.clear();
        if (m_server != null) {
            m_server.stop();
            m_server = null;
            for (File f : m_dir.listFiles()) {
                f.delete();
            }
            m_dir.delete();
        }
    }
}
