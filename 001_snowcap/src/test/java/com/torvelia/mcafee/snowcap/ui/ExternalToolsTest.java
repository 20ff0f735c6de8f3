package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.ToolInstance;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * External tools through ControllerServlet, posted with the fields tools.jsp, addexe.jsp
 * and addcmdline.jsp send; the registered executable is /bin/echo under a name of this run.
 */
public class ExternalToolsTest extends UiTestBase
{
    public void testToolsAddedEditedTestRunAndDeleted() throws Exception
    {
        signIn();
        // nanoTime makes each run's executable name distinct in the shared database.
        String exe = "testecho" + System.nanoTime();
        assertTrue(post("addexe.do", "exeName", exe, "exePath", "/bin/echo", "exeOldName", "").contains(">/bin/echo<"));
        // A rename onto a registered name is refused, and that executable keeps its path.
        assertTrue(post("addexe.do", "exeName", "nmap", "exePath", "/bin/echo", "exeOldName", exe)
            .contains(Resource.getString("addexe_exe_name_exists")));
        // The refused rename must not have touched nmap's registered path.
        assertEquals("/usr/bin/nmap", ToolInstance.getExeCommand("nmap"));
        String cmd = "Run " + exe;
        int id = rowId(post("addcmd.do", "cmdDisplayName", cmd, "cmdExeName", exe, "cmdArgs", "one"), "editCmd", cmd);
        assertTrue(post("displayeditcmdline.do", "cmdID", "" + id).contains("value='one'"));
        // Posting with cmdID edits the existing command line instead of adding one. The run's
        // detail begins "/bin/echo two " whatever {DnsName} becomes.
        post("addcmd.do", "cmdDisplayName", cmd, "cmdExeName", exe, "cmdArgs", "two {DnsName}", "cmdID", "" + id);

        post("runcmdline.do", "cmdID", "" + id);
        // Output is read twice so that a failure message shows what came back.
        assertTrue(testRunOutput("/bin/echo two "), testRunOutput("/bin/echo two ").startsWith("STDOUT: two "));

        assertFalse(post("deletecmd.do", "cmdID", "" + id).contains(cmd));
        int index = rowId(get("displaytools.do"), "editExe", exe);
        assertFalse(post("deleteexe.do", "toolsDeleteExeNameIndex", "" + index).contains(exe));
    }

    public void testCommandLineWithoutNameGoesBackToItsForm() throws Exception
    {
        signIn();
        assertTrue(post("addcmd.do", "cmdDisplayName", "", "cmdExeName", "nmap", "cmdArgs", "")
            .contains("action=\"displayaddcmdline.do\""));
    }

    /** The output of the finished test run whose command line starts with cmd, waiting up to 20 s. */
    private static String testRunOutput(String cmd) throws Exception
    {
        try (Connection conn = Server.getDb().getConnection();
             PreparedStatement ps = conn.prepareStatement("select ActionOutput from ActionStatus where ActionDetail like ? and Status<>-1")) {
            ps.setString(1, cmd + "%");
            // 100 polls of 200 ms give the 20 s limit.
            for (int i = 0; i < 100; i++) {
                ResultSet rs = ps.executeQuery();
                if (rs.next()) {
                    return rs.getString(1);
                }
                // The commit ends the read transaction, so the next query sees runs the server
                // finished since.
                conn.commit();
                Thread.sleep(200);
            }
        }
        // Returned instead of thrown, so the caller's assert fails and shows this text.
        return "no finished run";
    }
}
