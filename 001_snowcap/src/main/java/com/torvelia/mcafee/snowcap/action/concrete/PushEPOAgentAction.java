package com.torvelia.mcafee.snowcap.action.concrete;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.epo.EpoHttpClient;
import com.torvelia.mcafee.common.db.epo.EpoPassword;
import com.torvelia.mcafee.common.db.epo.EpoUser;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.action.ActionImplBase;
import com.torvelia.mcafee.snowcap.action.ActionInvocationException;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.epo.EpoDatabase;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.Random;

import org.apache.log4j.Logger;

public class PushEPOAgentAction extends ActionImplBase
{
    private static final Logger m_log = Logger.getLogger(PushEPOAgentAction.class);

    public static final String PASSWORD_DISPLAY_FILLER = "********";

    public static final String TYPE = "pushAgent";

    public static final String[] PARAM_NAMES = {
        "AgentVersion",
        "SuppressGUI",
        "InstallPath",
        "UseEPOCredentials",
        "DomainAndUser",
        "Password",
        "EncryptedPassword"
    };

    /** Port used by the ePO console. */
    private static int m_epoConsolePort = 0;

    private String m_agentVersion = "";

    private String m_username = "";

    private String m_domain = "";

    private String m_encPassword = "";

    private String m_installPath = "<PROGRAM_FILES_DIR>\\Network Associates\\Common Framework";
    private boolean m_hideInstallUI = true;
    private boolean m_useEPOCreds = true;

    /** Agent property stores will hold properties for each agent type. */
    private static HashMap m_agentMap = new HashMap();

    /** Parameter name used in parsing the EPO server data. */
    private static final String CONSOLE_HTTP_PORT_PARAM = "ConsoleHTTPPort";

    /** Size of the scratch buffer cleared before a password is encrypted. */
    private static final int MAX_EPO_ENCRYPT_SIZE = 40;

    /** The URI posted to the ePO Server via HTTP. */
    private static final String POST_URI = "Request\\{<GUID>}\\cnslrq.ini";

    /** Line separator string sent to ePO server. */
    private static final String CRLF = "\r\n";

    /** A Random object used to generate the path to the INI file. */
    private static final Random RAND = new Random(System.currentTimeMillis());

    public PushEPOAgentAction()
    {
        m_log.debug("PushEPOAgentAction - ctor()");
    }

    public void setAgentVersion(String version)
    {
        m_log.debug("Setting agent version: " + version);
        m_agentVersion = version;
    }

    public String getAgentVersion()
    {
        return m_agentVersion;
    }

    public void setSuppressGUI(boolean hideInstallUI)
    {
        m_log.debug("Setting SuppressGUI: " + hideInstallUI);
        m_hideInstallUI = hideInstallUI;
    }

    public void setSuppressGUI(Boolean hideInstallUI)
    {
        m_log.debug("Setting SuppressGUI: " + hideInstallUI);
        m_hideInstallUI = hideInstallUI;
    }

    public Boolean getSuppressGUI()
    {
        return new Boolean(m_hideInstallUI);
    }

    public void setUseEPOCredentials(boolean useEPOCreds)
    {
        m_log.debug("Setting useEPOCreds: " + useEPOCreds);
        m_useEPOCreds = useEPOCreds;
    }

    public void setUseEPOCredentials(Boolean useEPOCreds)
    {
        m_log.debug("Setting useEPOCreds: " + useEPOCreds);
        m_useEPOCreds = useEPOCreds;
    }

    public Boolean getUseEPOCredentials()
    {
        return new Boolean(m_useEPOCreds);
    }

    public void setInstallPath(String string)
    {
        m_log.debug("Setting installPath: " + string);
        m_installPath = string;
    }

    public String getInstallPath()
    {
        return m_installPath;
    }

    public void setUserDomain(String username)
    {
        m_log.debug("Setting user domain: " + username);
        m_domain = username;
    }

    public String getUserDomain()
    {
        return m_domain;
    }

    public void setUserName(String userName)
    {
        m_log.debug("Setting username: " + userName);
        m_username = userName;
    }

    public String getUserName()
    {
        return m_username;
    }

    public void setPassword(String password) throws Exception
    {
        String encPassword = "";

        if (password != null)
        {
            if (password.equals(PASSWORD_DISPLAY_FILLER))
            {
                m_log.debug("setPassword - leaving password as is.");
                return;
            }

            // If we use ePO ceredentials, then do not encrypt.
            if (!m_useEPOCreds)
            {
                char destination[] = new char[MAX_EPO_ENCRYPT_SIZE];
                Arrays.fill(destination, (char)'\u0000');

                m_log.debug("Encrypting password...");
                encPassword = EpoPassword.encryptPassphrase(password);
                setEncryptedPassword(encPassword);
            }
        }
    }

    public String getPassword()
    {
        if (m_useEPOCreds)
        {
            return "";
        }
        else
        {
            return PASSWORD_DISPLAY_FILLER;
        }
    }

    public void setEncryptedPassword(String encPass)
    {
        if ((encPass != null) && (encPass.length() > 0))
        {
            m_log.debug("Setting encrypted password.");
            m_encPassword = encPass;
        }
        else
        {
            m_log.debug("Not resetting encrypted password with NULL...");
        }
    }

    public String getEncryptedPassword()
    {
        if (m_useEPOCreds)
        {
            return "";
        }
        else
        {
            return m_encPassword;
        }
    }

    public void setDomainAndUser(String fullname)
    {
        String userName = fullname;
        String domain = "";

        int dex = userName.indexOf('\\');
        if (dex != -1)
        {
            domain = userName.substring(0, dex);
            userName = userName.substring(dex + 1);
        }

        m_log.debug("Setting d and u: " + domain + " and " + userName);
        setUserName(userName);
        setUserDomain(domain);
    }

    public String getDomainAndUser()
    {
        String domain = getUserDomain();
        String username = getUserName();

        String dau = "";
        if ((domain != null) && (domain.length() > 0))
        {
            dau = dau + domain + "\\";
        }

        if ((username != null) && (username.length() > 0))
        {
            dau = dau + username;
        }

        return dau;
    }


    /**
     * Reads the ePO Console port from the ePO server's server.ini
     * file.
     *
     * @return an <code>int</code> value representing the ePO
     * Console's port.
     * @exception java.io.FileNotFoundException if the server.ini
     * file cannot be found for any reason.
     * @exception java.io.IOException if the server.ini file cannot
     * be read from for any reason.
     */
    public synchronized static int getEPOPort() throws FileNotFoundException, IOException,
        MissingResourceException
    {
        if (m_epoConsolePort == 0)
        {
            // Open and read the server.ini file.  ouch.
            String epoInstallDir = Server.getEPOInstallDir();

            if (epoInstallDir.length() == 0)
            {
                throw new MissingResourceException("", PushEPOAgentAction.class.toString(),
                    "epo.install.dir");
            }

            if (epoInstallDir.endsWith("/"))
            {
                // Safety first
                epoInstallDir = epoInstallDir.substring(0, epoInstallDir.length() - 1);
            }

            String serverIni = epoInstallDir + "/Db/server.ini";
            FileInputStream pefile = new FileInputStream(serverIni);
            Properties serverProps = new Properties();

            // Load the properties from the file stream.
            serverProps.load(pefile);

            String consolePortStr =
                (String)serverProps.getProperty(CONSOLE_HTTP_PORT_PARAM);
            if (consolePortStr == null)
            {
                throw new MissingResourceException(serverIni,
                                                   PushEPOAgentAction.class.toString(),
                                                   CONSOLE_HTTP_PORT_PARAM);
            }

            m_epoConsolePort = Integer.parseInt(consolePortStr.trim());
        }

        return m_epoConsolePort;
    }

    private void sendToEpoServer(int epoport, String username, String password, String contents) throws Exception
    {
        final long currMillis = System.currentTimeMillis();
        String uri = POST_URI.replaceFirst("<GUID>", new StringBuffer().
                            append(Long.toString(currMillis)).append('-').
                            append(Long.toString(RAND.nextLong())).toString());

        m_log.debug("URI is: " + uri);

        // Post the INI file with the ePO user's credentials.
        EpoHttpClient.postFile("localhost", epoport, username,
            password, 2,
            uri, contents);
    }

    public int invoke(ActionContext ctx, ActionStatus stat) throws ActionInvocationException
    {
        Connection conn = null;

        try
        {
            // The package paths come from the ePO database (on a connection of their own, so first);
            // after a restart only the UI has loaded them.
            getAgentMap(Server.getDefaultLocale());
            conn = ActionEnvironment.instance().getEPODbConnection();

            // Send the push request.
            EpoUser epoUserInfo = EpoUser.getNonReviewer(conn);
            String ip = (String)ctx.getParamProperty("IpAddress");

            // Set the target domain to the target machine's NetBIOS name
            String netbios = "";

            Object netbiosProp = ctx.getParamProperty("NetbiosName");
            if (netbiosProp != null)
            {
                netbios = (String)netbiosProp;
            }

            String domain = m_domain;
            if (((m_domain == null) || (m_domain.length() == 0)
                || (m_domain.equals("."))) && (!m_useEPOCreds))
            {
                domain = netbios;
            }

            m_log.debug("Sending push request for target at: " + ip);
            sendToEpoServer(getEPOPort(), epoUserInfo.getUserName(), epoUserInfo.getPassword(),
                makeCnslrqINI(ip, domain));
        }
        catch (Exception e)
        {
            throw new ActionInvocationException(e);
        }
        finally
        {
            DatabaseUtil.close(conn);
        }

        return -1;
    }

    public String getActionStatusBaseKey()
    {
        return "actionstatus_agent_push";
    }

    public static final HashMap getAgentMap(String installationPath) throws Exception
    {
        synchronized (m_agentMap)
        {
            if (m_agentMap.get(installationPath) == null)
            {
                loadAgentMap(installationPath);
            }
        }

        return (HashMap)m_agentMap.get(installationPath);
    }

    private synchronized static void loadAgentMap(String installationPath) throws Exception
    {
        // We need to get the EPO data regarding the Agent files.
        Connection epoConn = null;

        try
        {
            epoConn = ActionEnvironment.instance().getEPODbConnection();
            HashMap agents = EpoDatabase.getAgentList(epoConn, "EPO",
                                                      68,
                                                      installationPath);
            m_agentMap.put(installationPath == null ? "" : installationPath, agents);
        }
        finally
        {
            DatabaseUtil.close(epoConn);
        }
    }

    public String getType()
    {
        return TYPE;
    }

    public int getNumProperties()
    {
        return PARAM_NAMES.length;
    }

    public String getPropertyName(int i)
    {
        return PARAM_NAMES[i];
    }

    private String makeCnslrqINI(String targetIP, String domain) throws ActionInvocationException
    {
        // Make sure we have everything we need.
        if ((m_agentVersion.length() == 0) || (m_installPath.length() == 0))
        {
            throw new ActionInvocationException(Resource.getString(
                "pushepoagentaction_nullparameters"));
        }

        StringBuffer pushIni = new StringBuffer(1024);

        pushIni.append("[AgentInstall]").append(CRLF);
        pushIni.append("PackagePath=");

        synchronized (m_agentMap)
        {
            for (Iterator pathIter = m_agentMap.entrySet().iterator(); pathIter.hasNext();)
            {
                Map.Entry pathEntry = (Map.Entry)pathIter.next();
                HashMap versionMap = (HashMap)pathEntry.getValue();
                String path = null;
                path = (String)versionMap.get(m_agentVersion);

                if (path != null)
                {
                    pushIni.append(path);
                    break;
                }
            }
        }

        pushIni.append(CRLF).append("HideInstallUI=").
            append(m_hideInstallUI ? "1" : "0").
            append(CRLF).append("UserName=").append(m_username).append(CRLF).
            append("DomainName=").append(domain).
            append(CRLF).append("Password=");

        pushIni.append(m_encPassword);

        // The ComputerList[0] should specify the IP address.
        pushIni.append(CRLF).append("InstallPath=").append(m_installPath).append(CRLF).
            append("ComputerList").append(0).append("=").
            append(targetIP).append(CRLF);

        if (m_log.isDebugEnabled())
        {
            // Keep the password out of the log.
            String logged = pushIni.toString();
            if (m_encPassword.length() > 0)
                logged = logged.replace("Password=" + m_encPassword, "Password=" + PASSWORD_DISPLAY_FILLER);
            m_log.debug("Sending agent INI file: " + CRLF + logged);
        }

        return pushIni.toString();
    }

    public boolean appliesToStatus(int status)
    {
        boolean b = false;

        switch (status)
        {
            case 2:
                b = true;
                break;
        }

        return b;
    }
}
