package com.torvelia.mcafee.common.db;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import javax.servlet.ServletContext;

import org.apache.log4j.Logger;

/**
 * Methods and properties for an instance of a registered tool.
 * An instance comprises the EXE name, client-accessible name (translates into EXE name), and
 * a command line string.
 */
public class ToolInstance
{

    private static final Logger m_log = Logger.getLogger(ToolInstance.class.getName());
    // Name of the properties file that stores the tool definitions.
    private static final String REGTOOLS_PROPS = "RegisteredTools.properties";
    // Comment at the top of the properties file.
    private static final String FILE_HEADER = "Registered EXEs for use in Snowcap.";
    /**
     * Separator of the host running the server, used only to join the classpath directory found in
     * createRegisteredTools with the properties file name.
     */
    private static final String SLASH = System.getProperty("file.separator");

    // Map stores tool definitions.  Key is tool display name, value is the full program name/path.
    private static final Properties m_toolDefs = new Properties();

    // Maximum permitted executable filename.
    public static final int MAX_EXE_NAME_LEN = 255;
    /**
     * Never null once a constructor returns, because every constructor goes through init.
     */
    private Tool m_tool = null;

    /**
     * An ID of -1 means "not yet in the Tools table" and builds an empty Tool without touching the
     * connection, so conn may be null in that case only.
     */
    private void init(Connection conn, int toolId) throws SQLException
    {
        if (toolId != -1) {
            m_tool = Tool.getByID(conn, toolId);
        } else {
            m_tool = new Tool();
        }
    }

    /**
     * Load an instance from the database based on ID.
     * Thows SQL exception if it occurs - including if the ID isn't in the database.
     * @param conn Database connection object.
     * @param toolId Id of the tool instance to obtain.
     */
    public ToolInstance(Connection conn, int toolId) throws SQLException
    {
        init(conn, toolId);
    }

    /**
     * Creates a new, empty tool instance.
     */
    public ToolInstance()
    {
        try {
            // With -1 init makes no database call, so the SQLException swallowed here cannot come
            // from a query.
            init(null, -1);
        } catch (SQLException se) {
        }

    }

    /**
     * Create a complete new tool instance.  Throws if the provided data matches an existing tool def'n.
     * @param conn
     * @param exeNameParam
     * @param cmdLine
     * @param displayName
     * @throws SQLException
     * @throws DuplicateEntryException
     */
    public ToolInstance(Connection conn, String exeNameParam, String cmdLine, String displayName)
        throws SQLException, DuplicateEntryException
    {
        // Starts from an empty Tool so the lookup below runs on exactly the EXE name and command
        // line passed in.
        init(conn, -1);
        m_tool.setExeName(exeNameParam);
        m_tool.setCmdLine(cmdLine);
        // The duplicate check covers the EXE name and command line only; the display name is set
        // after it and takes no part in the match.
        int toolID = m_tool.lookupIdForTool(conn);
        if (toolID != -1) {
            // EXE + command line combination already exists!
            throw new DuplicateEntryException(toolID);
        }
        m_tool.setDisplayName(displayName);
    }

    /**
     * Sets the executable filename.
     * @param exeNameParam Name of the executable, with no fully qualified path.
     */
    public void setExeName(String exeNameParam)
    {
        m_tool.setExeName(exeNameParam);
    }

    /**
     * Sets the instance's displayed name that the client uses to identify the tools.
     * @param displayNameParam Name of the tool.
     */
    public void setDisplayName(String displayNameParam)
    {
        m_tool.setDisplayName(displayNameParam);
    }

    /**
     * The command line parameters.
     * @param cmdArgs Command-line parameters.
     */
    public void setCmdArgs(String cmdArgs)
    {
        m_tool.setCmdLine(cmdArgs);
    }

    /**
     * Gets the executable filename.
     * @return exeName.
     */
    public String getExeName()
    {
        return m_tool.getExeName();
    }

    /**
     * Command-line parameters (including redirection).
     * @return
     */
    public String getCmdLine()
    {
        return m_tool.getCmdLine();
    }

    /**
     * Gets the instance's client name.
     * @return displayName
     */
    public String getDisName()
    {
        return m_tool.getDisplayName();
    }

    /**
     * If this object represents a tool in the Tools table, then this function returns the tool's ID.
     * If this object is NOT yet in the Tools table, it will return -1.
     * @return
     */
    public int getToolId()
    {
        return m_tool.getId();
    }

    /**
     * Updates or inserts a tool instance into the Tools database table, then commits the connection.
     * Throws if any database error occurs.
     * @param conn
     * @return The tool's ID.
     * @throws SQLException
     */
    public int commitToolInstance(Connection conn) throws SQLException
    {
        // An ID of -1 marks a tool never saved, so it is inserted; any other ID updates the
        // existing row.
        if (m_tool.getId() != -1)
            m_tool.update(conn);
        else
            m_tool.add(conn, true);
        // Commits the whole connection, so any other uncommitted work on it is committed too.
        conn.commit();
        return m_tool.getId();
    }

    /**
     * Removes the item from the database and commits the connection.
     * @param conn Database connection.
     * @throws SQLException
     */
    public void removeFromDb(Connection conn) throws SQLException
    {
        // Uses the current ID as is; on an instance never saved this is -1.
        Tool.deleteFromDatabase(conn, m_tool.getId());
        conn.commit();
    }

    /**
     * Renames the EXE on every tool row that uses the old name, and commits nothing; the caller
     * owns the transaction. Zero matching rows is not an error.
     */
    public static void updateToolInstanceNames(Connection conn, String newExeNameParam, String oldNameParam)
        throws SQLException
    {
        PreparedStatement pstmt = null;
        pstmt = conn.prepareStatement("update Tools set ExeName=? where ExeName=? ");
        pstmt.setString(1, newExeNameParam);
        pstmt.setString(2, oldNameParam);
        int c = pstmt.executeUpdate();
        // Skipped if executeUpdate throws, since there is no finally here.
        pstmt.close();
        m_log.debug("Updated " + c + " rows in Tools table with new registered executable name.");
    }

    /**
     * Scans the Tools DB table to see if the command name is aready in use.  Tool names are always unique.
     * @param conn Database connection.
     * @param cmdNameParam The name to look for in the database.
     * @return True if this tool name is already in use.
     * @throws SQLException
     */
    public static boolean isCmdNameSaved(Connection conn, String cmdNameParam) throws SQLException
    {
        int c = 0;
        // Only rows with AppAssociation '1' count, so a display name used by other rows reads as
        // free.
        PreparedStatement pstmt = conn.prepareStatement("select count(*) from Tools where DisplayName = ? and AppAssociation='1'");
        try {
            pstmt.setString(1, cmdNameParam);
            ResultSet rs = pstmt.executeQuery();
            if (rs.next()) {
                c = rs.getInt(1);
            }
            rs.close();
        } finally {
            pstmt.close();
        }
        return (c > 0);
    }

    /**
     * Load the registered tools properties file from the classpath.
     * The loaded properties are stored in the static Properties object m_toolDefs.
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void loadRegisteredTools() throws FileNotFoundException, IOException
    {
        InputStream propStream = ToolInstance.class.getClassLoader().getResourceAsStream(REGTOOLS_PROPS);
        if (propStream == null)
            throw new FileNotFoundException(REGTOOLS_PROPS);

        // load adds to and overwrites the current entries; keys missing from the file stay in the
        // map.
        synchronized (m_toolDefs) {
            m_toolDefs.load(propStream);
        }

    }

    /**
     * This creates the RegisteredTools.properties file from whatever tool definitions are
     * currently loaded.
     * @param cntxt Servlet context.
     * @throws IOException
     */
    public static void createRegisteredTools(ServletContext cntxt) throws IOException
    {
        String curClasspathRoot = null;

        URL propFileUrl = ToolInstance.class.getClassLoader().getResource(REGTOOLS_PROPS);
        // When the file is not on the classpath, its path is taken from the first classpath entry
        // holding both "WEB-INF" and "classes". That list is split on ';', so on a host that
        // separates entries with ':' the whole string counts as one entry.
        if (propFileUrl == null) {
            // Try using the classpath to find the WEB-INF/classes part of our classpath...
            Object clpathObj = cntxt.getAttribute("org.apache.catalina.jsp_classpath");
            String classPathStr = (String) clpathObj;
            String[] classPathArr = classPathStr.split(";");
            for(int i=0; i<classPathArr.length; i++) {
                m_log.debug("Found classpath element: " + classPathArr[i]);
                if ((classPathArr[i].indexOf("WEB-INF") != -1) && (classPathArr[i].indexOf("classes") != -1)) {
                    m_log.debug("Using classpath element: " + classPathArr[i]);
                    StringBuffer fileStr = new StringBuffer(classPathArr[i]).append(SLASH).append(REGTOOLS_PROPS);
                    curClasspathRoot = fileStr.toString();
                    break;
                }
            }

        } else {
            // getFile gives the URL path, so characters such as spaces stay percent-encoded in the
            // name passed to FileOutputStream.
            curClasspathRoot = propFileUrl.getFile();
        }

        m_log.info("Creating properties file: " + curClasspathRoot);
        // If no entry matched, curClasspathRoot is still null at this point.
        FileOutputStream fOS = new FileOutputStream(curClasspathRoot);
        synchronized (m_toolDefs) {
            m_toolDefs.store(fOS, FILE_HEADER);
        }
        fOS.close();

    }

    /**
     * Checks to see if the exename is used by a command line of another tool.  A tool can't delete
     * an EXE file if it is still used by another command line.
     * @param conn Database connection.
     * @param exeName The ExeName to search for.
     * @param toolId The tool ID to exclude in the search.
     * @return True if the EXE name is used by one or more command lines.
     * @throws SQLException
     */
    public static boolean isExeUsedByCmdLine(Connection conn, String exeName, int toolId) throws SQLException
    {
        // getAll leaves out toolId, so the tool under edit does not count as using its own EXE.
        Tool[] toolArr = Tool.getAll(conn, toolId);
        if ((toolArr != null) ) {
            for(int i=0; i<toolArr.length; i++) {
                // Exact, case-sensitive match on the EXE name.
                if (toolArr[i].getExeName().compareTo(exeName) == 0) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Looks inside the action object and notification targets to see if the command line element
     * is being used to send messages after notifications.
     * @pre toolId has not been deleted from the DB yet.
     * @param conn Database connnection.
     * @param toolId The tool ID (primary key in Tools table) to look for.
     * @return True if the Command Line is used by a notification or action.
     */
    public static boolean isCmdLineUsedByResponse(Connection conn, int toolId)
    {
        int timesUsedTotal = 0;
        try {
            StringBuffer sb = new StringBuffer("");
            sb.append("'");
            // Counts actions whose ToolId setting holds this ID; a failed query adds nothing and
            // lets the second count go ahead.
            String q = "select count(*) from ActionSettings where Name='ToolId' and Value='" + toolId + "'";
            int timesUsed = DatabaseUtil.executeIntQuery(conn, q);
            timesUsedTotal += timesUsed;
        } catch (SQLException se) {
            m_log.debug("Failed to count CMDline uses.", se);
        }

        try {
            StringBuffer sb = new StringBuffer("");
            // Counts external-tool notification targets whose toolSel setting holds this ID; the
            // total is true as soon as either count is above zero.
            sb.append("select count(*) from NotificationTarget as n left join NotificationTargetSettings as s on ");
            sb.append("n.NotificationTargetId=s.NotificationTargetId ");
            sb.append("where n.RuleClassName='").append("exttool").append("' and s.Name='");
            sb.append("toolSel").append("' and s.Value='").append(toolId).append("'");
            timesUsedTotal += DatabaseUtil.executeIntQuery(conn, sb.toString());
        } catch (SQLException se) {
            m_log.debug("Failed to count CMDline uses.", se);
        }
        return (timesUsedTotal > 0);
    }

    /**
     * Writes the properties object to the registered tools properties file found on the classpath,
     * overwriting it.
     * @throws IOException
     */
    public static void writeRegisteredTools() throws IOException
    {
        FileOutputStream fOS = null;

        // Unlike createRegisteredTools there is no fallback; the file must already be on the
        // classpath.
        URL propFileUrl = ToolInstance.class.getClassLoader().getResource(REGTOOLS_PROPS);
        if (propFileUrl == null)
            throw new FileNotFoundException(REGTOOLS_PROPS);
        String curClasspathRoot = URLDecoder.decode(propFileUrl.getFile().replace("+", "%2B"), "UTF-8");

        fOS = new FileOutputStream(curClasspathRoot);
        synchronized (m_toolDefs) {
            m_toolDefs.store(fOS, FILE_HEADER);
        }
        fOS.close();

    }

    /**
     * Sets or replaces an entry in the tool map and writes the properties file.
     * @param toolName The client's (friendly) name for the tool.  Used as the key in the map.
     * @param cmdString The program path + name + cmd line.
     * @throws IOException
     */
    public static void setRegisteredTool(String toolName, String cmdString) throws IOException
    {
        synchronized (m_toolDefs) {
            m_toolDefs.setProperty(toolName, cmdString);
            // Writes while the lock is still held, so the file shows this change and no half-done
            // change from another thread.
            writeRegisteredTools();
        }

    }

    /**
     * Gets the static tool map.  This doesn't return a copy, so changes made through the map
     * affect the registered tools.  Call writeRegisteredTools() to write the changes to the file.
     * @return A Properties (which is a Map) containing Key-value pairs where the element's key is
     * the human-readable name of the tool, and the executable command name/path is stored as the
     * property value.
     */
    public final static Map getToolMap()
    {
        // Gives out the shared object itself; callers that change it should lock on it as the
        // methods here do.
        return m_toolDefs;
    }

    /**
     * Gets an iterator on the tool names (aliases), sorted.
     * @return
     */
    public static Iterator getToolNames()
    {
        Set toolKeySet = m_toolDefs.keySet();
        // Iterate over a sorted copy of the key set.
        TreeSet toolSet = new TreeSet(toolKeySet);
        return toolSet.iterator();
    }

    /**
     * Gets the command associated with the specified name.
     * @param toolName Name of the tool - the "property" part in the properties file.
     * @return The command stored for the tool, or null if there is none.
     */
    public static String getExeCommand(String toolName)
    {
        String rv = null;

        synchronized (m_toolDefs) {
            rv = m_toolDefs.getProperty(toolName);
        }
        return rv;
    }

    /**
     * Returns number of EXEs.
     * @return length of the tool map.
     */
    public static int getExeCount()
    {
        int mapLen = 0;

        synchronized (m_toolDefs) {
            mapLen = m_toolDefs.size();
        }
        return mapLen;
    }

    /**
     * Search through the registered tools to see if the tool name is already saved or not.
     * This looks for the command name itself, and does not check the EXE name.
     * The key (definition of a tool in the tool map) is always the tool name, so we do a case-insensitive
     * scan of the keys.
     * Doesn't allow null arguments.
     * @param exeNameToSearch The string to look for (*no* wildcards permitted).
     * @return True if it IS in the list, false if the name does not exist in the list.
     */
    public static boolean isExeNameSaved(String exeNameToSearch)
    {
        boolean foundIt = false;
        String toolName = null;

        // Only checked when assertions are on; without them a null argument throws
        // NullPointerException at the comparison below.
        assert ((exeNameToSearch != null) && (exeNameToSearch.length() > 0));

        synchronized (m_toolDefs) {
            Enumeration keys = m_toolDefs.propertyNames();
            while (keys.hasMoreElements()) {
                toolName = (String)keys.nextElement();
                // Compares against the keys, which are tool names, ignoring case; for example
                // "NSLOOKUP" matches the key "nslookup".
                if (exeNameToSearch.equalsIgnoreCase(toolName)) {
                    foundIt = true;
                    break;
                }
            }
        }
        return foundIt;
    }

    /**
     * Removes a registered EXE.  Updates the properties file.  Note that this method couples the
     * map to the properties file.
     * @param exeName
     * @throws IOException
     */
    public static void removeExe(String exeName) throws IOException
    {
        assert ((exeName != null) && (exeName.length() > 0));

        synchronized (m_toolDefs) {
            // Removal is by exact key, so unlike isExeNameSaved a name that differs only in case
            // removes nothing.
            m_toolDefs.remove(exeName);
            writeRegisteredTools();
        }
    }

    /**
     *  Test function.  This will load RegisteredTools.properties, add and remove entries, write it
     * back, then print the system property names.
     */
    public static void main(String[] args)
    {
        System.out.println("Testing load and unload of the properties file...");
        try {
            // A missing file is allowed here; the setRegisteredTool calls below still need it on
            // the classpath to write.
            loadRegisteredTools();
        } catch (FileNotFoundException fnf) {
            // This is OK
        } catch (IOException ioe) {
            // Can't load/create the file!
            ioe.printStackTrace();
            return;
        }

        try {
            setRegisteredTool("\\\\\\\\", "ping.exe");
            setRegisteredTool("nslookup", "C:\\winnt\\system32\\nslookup.exe");
            writeRegisteredTools();
            if (isExeNameSaved("\\\\\\\\")) {
                removeExe("\\\\\\\\");
            } else {
                System.out.println("Tool name isn't saved!");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Print all system property names.
        Properties p = System.getProperties();
        Iterator i = p.keySet().iterator();
        while (i.hasNext()) {
            System.out.println(i.next());
        }
    }
}
