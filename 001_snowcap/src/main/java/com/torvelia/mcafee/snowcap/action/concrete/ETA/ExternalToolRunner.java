package com.torvelia.mcafee.snowcap.action.concrete.ETA;

import com.torvelia.mcafee.common.action.ActionStatusListener;
import com.torvelia.mcafee.common.action.eta.Runner;
import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.Host;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class ExternalToolRunner extends Runner
        implements ActionStatusListener {


    //////////////////////////////////////////////////////
    // Private data

    private Host m_target;
    /**
     * Caches the Class in a static field on first use; classForName turns a missing class into
     * NoClassDefFoundError.
     */
    private Logger m_log = Logger.getLogger(ExternalToolRunner.externalToolRunnerClass == null ? (ExternalToolRunner.externalToolRunnerClass = classForName("com.torvelia.mcafee.snowcap.action.concrete.ETA.ExternalToolRunner")) : ExternalToolRunner.externalToolRunnerClass);

    /**
     * Maps a lowercase substring of the command line to a parser Class; every matching key runs,
     * so one command line can trigger several parsers.
     */
    private static HashMap m_parsersMap = new HashMap();

    static {
        m_parsersMap.put("nslookup", ExternalToolRunner.nslookupParserClass == null ? (nslookupParserClass = classForName("com.torvelia.mcafee.snowcap.action.concrete.ETA.NslookupParser")) : ExternalToolRunner.nslookupParserClass);
        m_parsersMap.put("nmap", ExternalToolRunner.nmapParserClass == null ? (nmapParserClass = classForName("com.torvelia.mcafee.snowcap.action.concrete.ETA.NmapParser")) : ExternalToolRunner.nmapParserClass);
        //@todo: insert additional output parsers here...
    }


    /**
     * The runner registers itself as its own status listener, so setResults is called back when
     * the command finishes.
     */
    public ExternalToolRunner(String cmdLine, Thread parent, ActionStatus status, Host targetHost) {
        super(cmdLine, parent, status);
        m_target = targetHost;
        super.addActionStatusListener(this);
    }

    /**
     * No target (a subnet event) or a target id of -1 means no explicit host, and nothing is
     * parsed or saved.
     */
    public void setResults(final int exitCode, final String output, final String cmdLine, final DatabaseObject caller) {
        // If we have an explicit target, try parsing for useful information about it,
        // using the parser map above...
        if (m_target != null && m_target.getId() != -1) {
            m_log.debug("Parsing output of known EXEs");
            Connection db = null;
            try {
                // Without an ActionEnvironment no connection is opened and the output is silently
                // dropped.
                if (ActionEnvironment.instance() != null) {
                    db = ActionEnvironment.instance().getDbConnection();
                    // parse command output, saving results to Host and to the DB
                    parseCmdOutput(cmdLine, output.toString(), m_target, db);
                    // The commit covers the host update done inside parseCmdOutput; on
                    // SQLException it is skipped and only a warning is logged.
                    db.commit();
                }
            } catch (SQLException e) {
                m_log.warn("Unable to update target host with parsed data.", e);
            } finally {
                // Runs on every path, including when db is still null.
                DatabaseUtil.close(db);
            }
        }
    }


    /**
     * This method looks at the cmdLine by checking for key command executable names and uses
     * a parser from the parser map that parses the cmd output, saving any useful info from the output
     * to the Host object
     *
     * @param cmdLine    the command line that was run
     * @param cmdOutput
     * @param targetHost
     * @param db         connection to db in order to persist host
     */
    private void parseCmdOutput(String cmdLine, String cmdOutput, Host targetHost, Connection db) throws SQLException {

        // Any null argument skips both parsing and the host update.
        if (targetHost == null || db == null || cmdOutput == null || cmdLine == null) {
            m_log.debug("Null parameters, not parsing command output.");
            return;
        }

        // Find out what parser to use and parser which will glean info off of the cmdOutput
        Iterator entries = m_parsersMap.entrySet().iterator();
        Map.Entry entry;
        while (entries.hasNext()) {
            entry = (Map.Entry) entries.next();
            // The command line is lowercased before matching, so keys must be lowercase; for
            // example "C:\Tools\NMAP.EXE -O" matches "nmap".
            if (cmdLine.toLowerCase().indexOf(entry.getKey().toString()) != -1) {
                m_log.debug("Found parsermap entry: " + entry.getKey().toString());
                Class parserClass = (Class) entry.getValue();
                m_log.debug("Using class: " + parserClass.getName());
                CmdOutputParser parser;
                try {
                    // A fresh parser per match; a failure in construction or in parse is logged
                    // and the loop moves on to the next key.
                    parser = (CmdOutputParser) parserClass.newInstance();
                    // parse command output, saving results to Host (the parser itself does not save to DB)
                    parser.parse(cmdOutput, targetHost);
                } catch (Exception e) {
                    m_log.warn("Unable to create output parser for command: " + cmdLine, e);
                }
            }
        }

        // last but not least, update the targetHost info in the db so that additional query information will be available in EPO
        targetHost.update(db);

    }

    /**
     * Manual test: waits up to a minute for the child to interrupt this thread, then interrupts
     * the child and waits another minute.
     */
    public static void main(String args[]) {
        ExternalToolRunner connectTest = new ExternalToolRunner("C:\\WIN2KS\\system32\\nbtstat.exe -n", Thread.currentThread(), null, null);
        connectTest.start();
        try {
            Thread.sleep(60 * 1000L);
            System.out.println("Received no interrupt... killing the child thread.");
            connectTest.interrupt();
            Thread.sleep(60 * 1000L);
        } catch (InterruptedException e) {
            System.out.println("Received an interrupt from the child thread... it must be done.");
        }
    }

    static Class externalToolRunnerClass;
    static Class nslookupParserClass;
    static Class nmapParserClass;

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }


}
