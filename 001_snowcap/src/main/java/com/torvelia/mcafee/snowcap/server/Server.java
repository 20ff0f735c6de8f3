package com.torvelia.mcafee.snowcap.server;

import com.torvelia.mcafee.common.condition.SerializationException;
import com.torvelia.mcafee.common.condition.SexpSerializer;
import com.torvelia.mcafee.common.db.Database;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.Queries;
import com.torvelia.mcafee.common.db.Tool;
import com.torvelia.mcafee.common.db.destination.Contact;
import com.torvelia.mcafee.common.db.epo.EpoServerIni;
import com.torvelia.mcafee.common.db.epo.EpoUser;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.util.ResourceException;
import com.torvelia.mcafee.snowcap.action.Action;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.action.ActionInvoker;
import com.torvelia.mcafee.snowcap.action.concrete.ExternalToolAction;
import com.torvelia.mcafee.snowcap.action.concrete.QueryEPOAgentAction;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.CertificateValidator;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.ResponseDatabaseObject;
import com.torvelia.mcafee.snowcap.db.SchemaVersion;
import com.torvelia.mcafee.snowcap.db.Sensor;
import com.torvelia.mcafee.snowcap.db.action.ActionBase;
import com.torvelia.mcafee.snowcap.db.action.ActionFactory;
import com.torvelia.mcafee.snowcap.db.action.ActionFactoryException;
import com.torvelia.mcafee.snowcap.db.action.ActionPropertyException;
import com.torvelia.mcafee.snowcap.event.EventDispatcher;
import com.torvelia.mcafee.snowcap.event.EventFactory;
import com.torvelia.mcafee.snowcap.event.EventHandler;
import com.torvelia.mcafee.snowcap.event.Response;
import com.torvelia.mcafee.snowcap.event.concrete.NewRogueHostEvent;
import com.torvelia.mcafee.snowcap.rmd.AgentDeployedStatusUpdater;
import com.torvelia.mcafee.snowcap.rmd.MessageProcessor;
import com.torvelia.mcafee.snowcap.rmd.NewRogueAction;
import com.torvelia.mcafee.snowcap.ui.util.ActionUtil;
import com.torvelia.mcafee.snowcap.util.Resource;
import com.torvelia.mcafee.snowcap.util.thread.PeriodicTaskThread;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Server
 * The Server class manages the server configuration, initialization, etc.
 * The server supports two configurations - with and without the ePOServer.ini.
 *
 *
 */
public class Server
{
    /**
     * Non-final, so it can be reassigned; it also seeds m_agentHttpPort and is the value restored
     * whenever the ePO server.ini port cannot be read.
     */
    public static String DEFAULT_AGENT_WAKEUP_PORT = "8080";

    private static final Logger m_log = Logger.getLogger(Server.class);

    public static final String DEFAULT_LOG_FILENAME = "c:/snowcap.log";
    public static final String LOG_CONFIG_FILENAME = "log_config.xml";
    public static final String SERVER_CONFIG_FILENAME = "SnowcapServer.properties";

    public static final String LOCAL_IP = "127.0.0.1";

    /**
     * Both databases stay null until initDatabase succeeds; getDb and getEpoDb return null before
     * then.
     */
    private static Database m_db = null;
    private static Database m_epoDb = null;

    private static boolean m_logAllEvents = false;
    private static boolean m_logErrorEvents = false;

    private static boolean m_sInitialized = false;
    private static boolean m_sInitFailed = false;
    /**
     * These defaults are overwritten by setGeneralProperties on every init, which passes the same
     * defaults to getProperty.
     */
    private static int m_eventProcessRetries = 3;
    private static int m_numActionThreads = 3;
    private static int m_numEventThreads = 5;

    private static ServerStatistics m_statistics = new ServerStatistics();
    private static boolean m_statisticsEnabled = false;

    private static Configuration m_config = null;
    private static Contact[] m_contacts = null;
    private static Tool[] m_tools = null;

    private static String m_initErrorString = "";

    /**
     * Created once per class load and restarted by each init; shutdown stops it but never replaces
     * it.
     */
    private static EventDispatcher m_eventDispatcher = new EventDispatcher();
    private static ActionInvoker m_actionInvoker = null;

    private static EpoSubnetImporter m_epoSubnetImporter = new EpoSubnetImporter();
    private static SensorPolicyUpdater m_sensorPolicyUpdater = new SensorPolicyUpdater();
    private static SubnetEventGenerator m_subnetEventGen = new SubnetEventGenerator();

    private static PeriodicTaskThread m_periodicTaskThread = new PeriodicTaskThread();

    private static String m_tomcatPort = "";
    private static String m_localHostName = "";
    private static String m_ePOInstallDir = "";

    private static SubnetStatusTable m_activeSensorTable = new SubnetStatusTable();
    private static ActionFactory m_actionFactory = null;
    private static String m_agentHttpPort = DEFAULT_AGENT_WAKEUP_PORT;

    // The language that should be used as default; retrieved from the server properties file, or default locale
    private static String m_defaultLocale = null;

    /**
     * Set from "server.synchronize.sensor.certs", which counts as true when absent.
     */
    private static boolean m_shouldSyncCerts = false;

    /**
     * Initializes the server.
     *
     * @throws Exception - Throws an exception from any of the sub-init methods
     */
    public static synchronized void init() throws Exception
    {
        // A second call after success is a no-op; after a failed call m_sInitialized is still
        // false, so init runs again from the start.
        if (m_sInitialized) return;

        // Set before any work so that initFailed() reports true if any step below throws; it is
        // cleared only after every step has succeeded.
        m_sInitFailed = true;

        try
        {
            // Logging comes first so the failures of the later steps can be recorded.
            initLogging();

            // Load the server configuration parameters
            Properties params = loadProperties();
            // General properties must be read before the databases and threads, because they set
            // the locale used for messages and the thread counts used below.
            setGeneralProperties(params);
            setEPOProperties(params);

            initDatabase(params);
            // The schema check needs m_db, so it must follow initDatabase.
            SchemaVersion.verifyDbSchemaVersion(Server.getDb());

            // The action environment is installed before actions are built by reloadConfiguration.
            ActionEnvironment.setInstance(new ActionEnvironmentImpl());

            m_log.debug("Starting " + m_numActionThreads + " action processing threads.");
            // The invoker must exist before reloadConfiguration, since each Response is built with
            // getActionInvoker().
            m_actionInvoker = new ActionInvoker(m_numActionThreads);
            // Handlers are loaded before the dispatcher threads start, so the first events
            // processed already see the configured responses.
            reloadConfiguration();
           
            MessageProcessor.instance().setNewRogueAction(new NewRogueActionImpl());
            MessageProcessor.instance().setAgentDeployedStatusUpdater(new AgentStatusUpdaterImpl());

            m_log.debug("Starting " + m_numEventThreads + " event processing threads.");
            m_eventDispatcher.start(m_numEventThreads);
            

            // The periodic tasks are started after reloadConfiguration, which sets their run
            // periods and server info.
            initPeriodicTasks(params);

            ActionUtil.buildActions(m_defaultLocale);

            // A certificate sync failure is logged inside syncCertificates and does not fail init.
            if (m_shouldSyncCerts) {
                Server.syncCertificates();
            }
        }
        catch (Exception exc)
        {
            m_log.error(Resource.getString("server_init_failed"), exc);
            // Keeps the message for getInitErrorString; the exception is still rethrown to the
            // caller.
            m_initErrorString = exc.getMessage();
            throw exc;
        }

        // Statistics are reset only on success, so a failed attempt leaves the earlier counts in
        // place.
        m_statistics.reset();
        m_sInitFailed = false;
        m_initErrorString = "";
        m_sInitialized = true;
    }
    
    /**
     * Compares the certificates under the ePO install directory with the ePO database and calls
     * update only when validate returns false; every error is logged as a warning and never
     * thrown.
     */
    private static final void syncCertificates() {
        Connection epoConn = null;
        try {
            epoConn = m_epoDb.getConnection();
            CertificateValidator validator = new CertificateValidator(m_ePOInstallDir + "/Db/Certificates");
            if (!validator.validate(epoConn)) {
                validator.update(epoConn);
            }
        } catch (Exception e) {
            m_log.warn(Resource.getString("server_no_cert_validation"), e);
        } finally {
            DatabaseUtil.close(epoConn);
        }
    }

    /**
     * Adds the ePO subnet importer (its period is set by reloadConfiguration) and the
     * uncovered-subnet generator, whose period comes from "uncovered.subnet.check.period" in
     * milliseconds, default 600000 (10 minutes).
     */
    private static final void initPeriodicTasks(Properties params)
    {
        long subnetCountPeriod;

        String sSubnetPeriod = com.torvelia.mcafee.snowcap.util.Resource.getStringOrDefault(params,
                "uncovered.subnet.check.period", "600000");

        // A non-numeric value throws NumberFormatException, which makes init fail.
        subnetCountPeriod = Long.parseLong(sSubnetPeriod);

        m_periodicTaskThread.addPeriodicTask(m_epoSubnetImporter);
        m_periodicTaskThread.addPeriodicTask(m_subnetEventGen, subnetCountPeriod);
        m_periodicTaskThread.addPeriodicTask(m_sensorPolicyUpdater, m_config.getEpoImportPeriod());
        m_periodicTaskThread.start();
        // Starts one import and one sensor policy update right away instead of waiting for the
        // first period to pass.
        m_periodicTaskThread.runAsync(m_epoSubnetImporter);
        m_periodicTaskThread.runAsync(m_sensorPolicyUpdater);
    }

    /**
     * Shutdown the server components (event dispatcher, action invoker, periodic tasks).
     *
     */
    public static synchronized void shutdown()
    {
        // Does nothing unless init succeeded; the database objects and cached configuration are
        // left in place.
        if (!m_sInitialized) return;

        m_eventDispatcher.stop(false);
        m_actionInvoker.stop();
        m_periodicTaskThread.stop(false);
        m_sInitialized = false;
    }

    /**
     * Gets the database from/to which the autoresponse components data flows.
     *
     * @return the database from/to which the autoresponse components data flows.
     * @see Database
     */
    public static Database getDb()
    {
        return m_db;
    }

    /**
     * Gets the ePO database.
     *
     * @return the ePO database.
     * @see Database
     */
    public static Database getEpoDb()
    {
        return m_epoDb;
    }

    /**
     * Returns error string if any from the server initialization.
     *
     * @return Returns error string if any from the server initialization.
     */
    public static String getInitErrorString()
    {
        return m_initErrorString;
    }

    /**
     * Gets the main event dispatcher.
     *
     * @return The main event dispatcher for this instance of the server.
     */
    public static EventDispatcher getEventDispatcher()
    {
        return m_eventDispatcher;
    }

    /**
     * Gets the current ActionInvoker.
     * @return the current ActionInvoker.
     */
    public static ActionInvoker getActionInvoker()
    {
        return m_actionInvoker;

    }

    /**
     * Returns the configured tomcat port (may or may not be running on this port).
     *
     * @return The tomcat port specified in the configuration properties.
     */
    public static final String getTomcatPort()
    {
        return m_tomcatPort;
    }

    /**
     * Returns the name of the local host.
     *
     * @return The local host name.
     */
    public static final String getLocalHostName()
    {
        return m_localHostName;
    }

    public static final String getEPOInstallDir()
    {
        return m_ePOInstallDir;
    }

    public static final String getAgentHttpPort()
    {
        return m_agentHttpPort;
    }

    /**
     * Get the object that imports ePO subnet information (used for periodic updates).
     */
    public static EpoSubnetImporter getEpoSubnetImporter()
    {
        return m_epoSubnetImporter;
    }


    /**
     * Get the object that tracks the active (enabled) sensors on the various subnets.
     */
    public static SubnetStatusTable getActiveSensorTable()
    {
        return m_activeSensorTable;
    }


    /**
     * Get the object that builds up actions.
     */
    public static ActionFactory getActionFactory()
    {
        return m_actionFactory;
    }

    /**
     * Gets a value that indicates whether or not to log all events to external targets (logs, etc)
     *
     * @return whether or not to log all events to external targets.
     */
    public static final boolean shouldLogAllEvents() { return m_logAllEvents; }

    /**
     * Gets a value that indicates whether or not to log error events to external targets (logs, etc)
     *
     * @return whether or not to log error events to external targets.
     */
    public static final boolean shouldLogErrorEvents() { return m_logErrorEvents; }

    public static final boolean profilingEnabled() { return m_statisticsEnabled; }

    public static final ServerStatistics getStatistics() { return m_statistics; }

    /**
     * Returns the number of times the server will retry an event if an error occurs while
     * processing an event (default is 3).
     */
    public static final int numEventProcRetries() { return m_eventProcessRetries; }

    /**
     * Does nothing.
     */
    public static synchronized void cleanup()
    {
    }

    /**
     * Indicates that the server has been properly initialized.
     */
    public static final synchronized boolean initialized() { return m_sInitialized; }

    /**
     * Indicates that the server has been attempting to init (and has failed).
     */
    public static final synchronized boolean initFailed() { return m_sInitFailed; }

    /**
     * Writes out to standard out or the log file.
     *
     * @param msg - The message to log.
     */
    public static final void logError(String msg)
    {
        m_log.error(msg);
    }

    /**
     * Initializes the logging for the server.  Load the log4j configuration from
     * a log_config.xml file, or fall back to defaults.
     */
    private static void initLogging()
    {
        // If log_config.xml is on the class path it is watched for changes; otherwise, or if it
        // adds no root appenders, the defaults below are used.
        URL url = Server.class.getClassLoader().getResource(LOG_CONFIG_FILENAME);
        boolean usingDefaults = false;

        if (url != null)
        {
            DOMConfigurator.configureAndWatch(url.getFile());
        }

        Logger rootLogger = Logger.getRootLogger();

        // The defaults are installed only when the root logger has no appenders, so any appender
        // from the XML file stops this.
        if (!rootLogger.getAllAppenders().hasMoreElements())
        {
            usingDefaults = true;

            // we do not have a logger setup  - setup default file appender
            PatternLayout layout = new PatternLayout("%d{ISO8601} %-5p %-15c{2} %x - %m%n");
            FileAppender fileApp = new FileAppender();
            ConsoleAppender conApp = new ConsoleAppender();

            fileApp.setName("ToFile");
            fileApp.setLayout(layout);
            fileApp.setBufferedIO(false);
            fileApp.setFile(DEFAULT_LOG_FILENAME);
            fileApp.setAppend(true);
            fileApp.activateOptions();

            conApp.setName("ToStdout");
            conApp.setLayout(layout);
            conApp.setTarget("System.out");
            conApp.activateOptions();

            rootLogger.addAppender(fileApp);
            rootLogger.addAppender(conApp);
            rootLogger.setLevel(Level.INFO);
        }

        // The warning is logged only after the default appenders exist, so it is written
        // somewhere.
        if (usingDefaults)
        {
            m_log.warn(Resource.formatString("server_template_init_failed", LOG_CONFIG_FILENAME));
        }

        // log out to what files we are writing
        Enumeration en = rootLogger.getAllAppenders();

        while (en.hasMoreElements())
        {
            Appender app = (Appender)en.nextElement();
            if (app instanceof FileAppender)
            {
                FileAppender fileApp = (FileAppender)app;
                m_log.info(Resource.formatString("server_template_writing_log_file", fileApp.getFile()));
            }
        }
    }

    /**
     * Determine if a user has privilege to modify settings
     */
    public static final boolean allowedToEdit(HttpServletRequest request) {
        // Reviewers may never edit. Site accounts may edit only when the configuration allows site
        // admins, and every other user may edit. This needs the configuration loaded by init,
        // because getConfiguration returns null before then.
        EpoUser epoUser = UserUtil.getEpoUser(request);
        Configuration config = Server.getConfiguration();
        boolean allowSiteAdmins = config.getAllowSiteAdmins();
        boolean returnValue = true;
        
        if (epoUser.isReviewer())
            returnValue = false;
        else 
            if (epoUser.isSiteAccount() && allowSiteAdmins == false)
                returnValue = false;

        return returnValue;
    }

    /**
     * Initializes the Database connections (snowcap and epo) for the server.
     *
     * @param params The properties from which to load the connection information.
     *
     * @throws ServerInitException  Thrown if any exceptions occur during the database initialization.
     */
    public static void initDatabase(Properties params) throws ServerInitException
    {
        // Only the exact string "true" selects server.ini; any other value, or no value, uses the
        // properties file for both databases.
        boolean useServerIni = Resource.getStringOrDefault(params, "epo.use.server.ini", "false")
            .equals("true");

        // init snowcap db
        try
        {
            if (useServerIni)
            {
                m_db = Database.createFromServerINI(params, "snowcap", Queries.VALIDATE_SNOWCAP_DB);
            }
            else
            {
                m_db = Database.createFromPropertiesFile(params, "snowcap", Queries.VALIDATE_SNOWCAP_DB);
            }
        }
        catch (Exception exc)
        {
            // The wrapped exception names which server failed: "Rogue System Server" for the
            // snowcap database, "ePO Server" for the ePO database.
            throw new ServerInitException(Resource.formatString("server_template_error_connecting", new Object[] {
                    "Rogue System Server",
                    exc.getMessage() }), exc);
        }

        m_log.info(Resource.getString("server_snowcap_db_init_success"));

        // init epo db
        try
        {
            if (!useServerIni)
            {
                m_epoDb = Database.createFromPropertiesFile(params, "epo", Queries.VALIDATE_EPO_DB);
            }
            else
            {
                m_epoDb = Database.createFromServerINI(params, "epo", Queries.VALIDATE_EPO_DB);
            }
        }
        catch (Exception exc)
        {
            throw new ServerInitException(Resource.formatString("server_template_error_connecting", new Object[] {
                    "ePO Server",
                    exc.getMessage() }), exc);
        }

        m_log.info(Resource.getString("server_epo_db_init_success"));
    }

    /**
     * Loads the server properties file from the class path.
     *
     * @return Properties stored in the server properties file
     * @throws Exception  Thrown if the properties file cannot be found or read.
     */
    public static final Properties loadProperties() throws Exception
    {
        Properties ret = new Properties();
        // A missing file gives ServerInitException; a read error from load propagates as is.
        InputStream is = Server.class.getClassLoader().getResourceAsStream(SERVER_CONFIG_FILENAME);

        if (is == null)
        {
            throw new ServerInitException(Resource.formatString("server_template_load_config_failed", SERVER_CONFIG_FILENAME));
        }

        ret.load(is);

        return ret;
    }
    
    /**
     * Rebuilds every cached setting and the response handlers from the snowcap database; call it
     * after the configuration changes. Any exception leaves the earlier handlers in the
     * dispatcher, though the fields assigned before the failure have already changed.
     */
    public static final void reloadConfiguration() throws SQLException, ActionPropertyException, ActionFactoryException, SerializationException {
        Connection snowcapConn = null;
        try {
            snowcapConn = Server.getDb().getConnection();
            m_log.debug("(re)loading configuration.");

            m_config = Configuration.get(snowcapConn);
            m_contacts = Contact.getAll(snowcapConn);
            m_tools = Tool.getAll(snowcapConn, 1);
            // The factory must be created before ActionBase.getByResponseId, which uses it to
            // build each action.
            m_actionFactory = new ActionFactory(snowcapConn);

            m_log.debug("Loading new response set.");

            // The array order is kept in the handlers, so responses are dispatched in their stored
            // order.
            ResponseDatabaseObject[] newResponses = ResponseDatabaseObject.getEnabledInOrder(snowcapConn);
            EventHandler[] newHandlers = new EventHandler[newResponses.length];

            Response.DefaultErrorHandler errHandler = new Response.DefaultErrorHandler();

            for (int i = 0; i < newResponses.length; i++)
            {
                Response r = new Response(errHandler, Server.getActionInvoker());
                newHandlers[i] = r;
                r.setName(newResponses[i].getName());
                r.setEventType(newResponses[i].getEventType());

                // if we have a condition, create it else set null for null condition
                if (newResponses[i].getCondition().length() > 0) {
                    r.setCondition(SexpSerializer.read(newResponses[i].getCondition()));    
                } else {
                    r.setCondition(null);
                }

                m_log.debug("[*] Adding response:" + r.getName());

                ActionBase[] actions = ActionBase.getByResponseId(snowcapConn, newResponses[i].getId(), m_actionFactory);

                for (int a = 0; a < actions.length; a++)
                {
                    r.addAction((Action)actions[a]);

                    m_log.debug("   -- Adding action:" + actions[a]);
                }
            }

            // The whole handler set is swapped in one call only after every response has been
            // built.
            m_eventDispatcher.replaceHandlers(newHandlers);

            m_log.debug("Current response set replaced with new set.");

            // Epo subnet import period
            m_epoSubnetImporter.setRunPeriodInMs(m_config.getEpoImportPeriod(), System.currentTimeMillis());
            // Subnets periods
            m_subnetEventGen.setServerInfo(m_config.getSensorWindow(), m_eventDispatcher, Server.getDb());
            // ePO lookup method
            logEpoLookupMethod();
            MessageProcessor.instance().setEpoDbLookupMethod(m_config.getEpoDbLookupMethod());
            // Dead agent period
            long PeriodInMs = m_config.getDeadAgentPeriod();
            // 0 means the dead-agent check is disabled.
            m_log.debug("Setting inactive agent period to:" + ((PeriodInMs == 0) ? "<disabled>" : PeriodInMs + " milliSec."));
            MessageProcessor.instance().setDeadAgentPeriodInMs(PeriodInMs);
            // Sensor rotation options
            m_activeSensorTable.setInactiveSensorPeriod(m_config.getSensorWindow());
            m_activeSensorTable.setMaxSensorsPerSubnet(m_config.getMaxActiveSensors());
            m_activeSensorTable.setSensorRotationPeriod(m_config.getMaxActiveSensorTime());
            m_activeSensorTable.setEnabled(m_config.isLimitSensorsEnabled());
            // Rogue grace period
            PeriodInMs = m_config.getGracePeriod();
            // A disabled grace period is sent as 0, the same value logged as disabled.
            if (!m_config.isGracePeriodEnabled()) 
              PeriodInMs = 0;
            m_log.debug("Setting rogue grace period period to:" + ((PeriodInMs == 0) ? "<disabled>" : PeriodInMs + " milliSec"));               
            MessageProcessor.instance().setGracePeriodInMs(PeriodInMs);
            // Set ports for querying agent for hostname for unmanaged rogue systems
            QueryEPOAgentAction.setPorts(getAgentHttpPort(), m_config.getAddnlAgentPorts().split(":"));

        } finally {
            DatabaseUtil.close(snowcapConn);
        }
    }
    
    /**
     * Only the values 1, 3 and 7 are valid; they match the cases in logEpoLookupMethod.
     */
    public static boolean isValidEpoLookupMethod(int method) {
        // Check whether the given value is one of the known ePO lookup methods
        return (method == 1 
                || method == 3 
                || method == 7);
    }
    
    private static void logEpoLookupMethod() {
        String methodString = "";
        switch (m_config.getEpoDbLookupMethod()) {
            case 1:
                methodString = "MAC";
                break;
            case 3:
                methodString = "MAC,Name";
                break;
            case 7:
                methodString = "MAC,Name (with domain)";
                break;
            default:
                // Unknown lookup method: reset to the MAC lookup
                m_config.setEpoDbLookupMethod(1);
                methodString = "MAC";
        }
        m_log.info("Setting ePO host lookup method to:" + methodString);

    }

    public static final boolean isLocal(HttpServletRequest request)
    {
        // The attribute is present only after setLocal; without it the request counts as not
        // local.
        Boolean isLocal = (Boolean)request.getAttribute("ISLOCAL");
        if ( isLocal == null )
        {
            isLocal = new Boolean(false);
        }
        return isLocal.booleanValue();
    }

    public static final void setLocal(HttpServletRequest request) throws UnknownHostException
    {
        Boolean isLocal = new Boolean(false);
        String remoteAddr = request.getRemoteAddr();
        String localhostAddr = InetAddress.getLocalHost().getHostAddress();
        // Local means either the host's own address or the loopback address 127.0.0.1.
        if ( remoteAddr.compareTo(localhostAddr) == 0 || remoteAddr.compareTo(Server.LOCAL_IP) == 0 )
        {
            isLocal = new Boolean(true);
        }
        request.setAttribute("ISLOCAL", isLocal);
    }

    /**
     * Return all the contacts
     */
    public static Contact[] getContacts()
    {
        return m_contacts;
    }

    /**
     * Return all the tools
     */
    public static Tool[] getTools()
    {
        return m_tools;
    }

    /**
     * Return the cached configuration object. Needs to be reloaded with {@link #reloadConfiguration()} when changed.
     */
    public static Configuration getConfiguration()
    {
        return m_config;
    }

    /**
     * Returns the language that is default for this server.
     * @return Returns the language that is default for this server.
     */
    public static String getDefaultLocale() {
		return m_defaultLocale;
	}

	private static final void setGeneralProperties(Properties props) throws ServerInitException, ResourceException
    {
        String logStr = props.getProperty("log.event.details", "none");
        String defaultLangStr = Locale.getDefault().getLanguage();
        // The property "server.default.language" overrides this default, and the value is applied
        // to both resource bundles.
        if ( defaultLangStr == null ) defaultLangStr = "en";

        m_defaultLocale = Resource.getStringOrDefault(props, "server.default.language", defaultLangStr);
        Resource.setDefaultLocale(m_defaultLocale);
        com.torvelia.mcafee.common.util.Resource.setDefaultLocale(m_defaultLocale);
        m_log.info(Resource.formatString("server_template_default_lang", com.torvelia.mcafee.common.util.Resource.getString("language_"+m_defaultLocale), m_defaultLocale));

        if (logStr.equals("all"))
        {
            m_logAllEvents = true;
            m_logErrorEvents = false;
        }
        else if (logStr.equals("error"))
        {
            m_logAllEvents = false;
            m_logErrorEvents = true;
        }
        else
        {
            m_logAllEvents = false;
            m_logErrorEvents = false;
        }

        m_eventProcessRetries = Integer.parseInt(props.getProperty("event.processing.retries", "3"));

        // A negative retry count is clamped to 0; a non-numeric one throws and fails init.
        if (m_eventProcessRetries < 0) m_eventProcessRetries = 0;

        m_statisticsEnabled = props.getProperty("server.performance.profiling", "false").equals("true");

        // Port and ePO install dir are required; a missing key throws.
        m_tomcatPort = Resource.getStringOrThrow(props, "snowcap.server.port", SERVER_CONFIG_FILENAME);
        m_localHostName = getHostname();
        m_ePOInstallDir = Resource.getStringOrThrow(props, "epo.install.dir", SERVER_CONFIG_FILENAME);

        m_numActionThreads = Integer.parseInt(props.getProperty("num.action.threads", "3"));
        m_numEventThreads = Integer.parseInt(props.getProperty("num.event.threads", "5"));
        // Maximum tool runtime, default 60000 ms.
        ExternalToolAction.setTTL(Integer.parseInt(props.getProperty("tool.max.runtime", "60000")));
        m_shouldSyncCerts = props.getProperty("server.synchronize.sensor.certs", "true").equalsIgnoreCase("true");
    }

    /**
     * An unreadable server.ini is not fatal; the agent port falls back to the default.
     */
    private static final void setEPOProperties(Properties props) throws Exception
    {
        EpoServerIni epoServerIni = null;

        // Get the agent port
        try {
            epoServerIni = new EpoServerIni(getPathToServerIni(props));
        } catch (Exception e) {
            m_agentHttpPort = DEFAULT_AGENT_WAKEUP_PORT;
            m_log.warn(Resource.formatString("server_template_load_config_failed", e.toString()));
        }

        try {
            // If the constructor above failed, epoServerIni is null and the NullPointerException
            // here is caught, which leaves the default port.
            m_agentHttpPort = epoServerIni.getAgentWakeupPort();
        } catch (Exception e) {
            m_agentHttpPort = DEFAULT_AGENT_WAKEUP_PORT;
            m_log.warn(Resource.formatString("server_warn_get_agent_port", e.toString()));
        }
    }
    private static final String getHostname() throws ServerInitException
    {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            throw new ServerInitException(Resource.getString("server_no_localhost_name"));
        }
    }

    private static final String getPathToServerIni(Properties props) throws ResourceException
    {
        // Uses "/Db/server.ini" under the ePO install dir, the folder of the "/Db/Certificates" path in
        // syncCertificates.
        return Resource.getStringOrThrow(props, "epo.install.dir", SERVER_CONFIG_FILENAME) + "/Db/server.ini";
    }

    public static class NewRogueActionImpl implements NewRogueAction
    {
        public void newRogueDetected(Connection conn, Network n, Sensor s, Host h)
        {
            NewRogueHostEvent evt = null;

            try
            {
                // The event is normally recorded in the database; if that fails, an in-memory
                // event is still dispatched.
                evt = EventFactory.createNewRogueHostEvent(conn, h, n, s);
            }
            catch (SQLException sqle)
            {
                // if no event is gotten, just do the best we can w/the data we have.
                Server.m_log.warn("Unable to add new rogue host event to the database..", sqle);
                evt = EventFactory.createNewRogueHostEvent(h, n, s);
            }

            Server.getEventDispatcher().addEvent(evt);
        }
    }
    
    public static class AgentStatusUpdaterImpl implements AgentDeployedStatusUpdater
    {
        public void update(Connection conn, Host h, Timestamp lastActivity) throws SQLException
        {
            // Stores the host's last activity time as its agent-deployed status.
            ActionStatus.updateAgentDeployedStatus(conn, h.getId(), lastActivity);
        }
    }
}
