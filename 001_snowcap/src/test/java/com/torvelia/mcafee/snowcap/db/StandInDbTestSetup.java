package com.torvelia.mcafee.snowcap.db;

import com.microsoft.jdbc.sqlserver.StandInServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The snowcap database test setup on the SQL Server stand-in: setup() starts it on the port of
 * DbTestConfig.properties with both databases made fresh from their scripts, cleanup() stops it.
 */
public class StandInDbTestSetup extends SnowcapDbTestSetup {

    private org.h2.tools.Server m_server = null;
    private File m_dir = null;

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
        super.setup();
    }

    public void cleanup() {
        super.cleanup();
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
