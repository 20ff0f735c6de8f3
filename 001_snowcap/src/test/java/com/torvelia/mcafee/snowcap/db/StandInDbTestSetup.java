package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.snowcap.TestServer;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.dbcp.PoolingDriver;
import org.apache.commons.pool.ObjectPool;

/**
 * The snowcap database test setup on the SQL Server stand-in that TestServer runs (the port of
 * DbTestConfig.properties). Its pools are registered under the names the server's pools use
 * ("snowcap", "epo"), so the server gets its own pools back at cleanup().
 */
public class StandInDbTestSetup extends SnowcapDbTestSetup {

    private static final String[] POOLS = { "snowcap", "epo" };

    private final Map<String, ObjectPool> m_serverPools = new HashMap<String, ObjectPool>();

    public void setup() throws Exception {
        TestServer.start();
        // DBCP keeps its pool registry static, so a new PoolingDriver sees the pools the server
        // registered.
        PoolingDriver pools = new PoolingDriver();
        for (String name : POOLS) {
            try {
                // Saved before super.setup() registers the test's pools under the same names.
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
            // Done after super.cleanup(), so the server's pools replace the test's.
            pools.registerPool(e.getKey(), e.getValue());
        }
        m_serverPools.clear();
    }
}
