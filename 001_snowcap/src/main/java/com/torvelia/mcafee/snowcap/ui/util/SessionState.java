package com.torvelia.mcafee.snowcap.ui.util;

import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.util.PaginationState;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
*  Client session state.
*
*/

public class SessionState
{
    /**
     * The logger's class is resolved by name through loadClass and cached in sessionStateClass, so
     * the lookup runs only once; a missing class surfaces as NoClassDefFoundError while the class
     * initializes.
     */
    private static final Logger m_log = Logger.getLogger(SessionState.sessionStateClass == null ? (SessionState.sessionStateClass = loadClass("com.torvelia.mcafee.snowcap.ui.util.SessionState")) : SessionState.sessionStateClass);

    //  Location of Y-axis scroll value, used by sensor detail page.
    public static final String SCROLL_Y = "scrollY";

    // used for bounding the autoFresh activation
    public static final String PARAM_AUTO_REFRESH_PERIOD = "autoRefreshPeriod";
    /**
     * The constant name says AUTO_FRESH but the parameter string is "autoRefreshActivated";
     * request and page code must use the string value, not the name.
     */
    public static final String PARAM_AUTO_FRESH_ACTIVATED = "autoRefreshActivated";

    //  Used for display filter display name
    public static final String ATTR_FILTER_DISPLAY_NAME = "filterDisabled";

    //  Used by the comment popup page
    public static final String ATTR_ACTION_TAKEN_TITLE = "actiontakentitle";
    /**
     * These keys are plain strings shared with pages and tags, so changing a value here without
     * changing its readers leaves them looking up an attribute that is never set.
     */
    public static final String ATTR_ACTION_TAKEN_DESC = "actiontakendesc";
    public static final String ATTR_RETURN_ACTION = "returnaction";
    /**
     * Together with ATTR_RETURN_ACTION this lets the popup send the user back to the page and
     * parameters it came from.
     */
    public static final String ATTR_RETURN_REQUEST_PARAMS = "returnRequestParams";

    //  Used by the action info popup page
    public static final String ATTR_INFO_TITLE = "infotitle";
    /**
     * Two spaces before the equals sign keep this aligned with the line above; the value is the
     * only thing readers depend on.
     */
    public static final String ATTR_INFO_TEXT  = "infotext";

    //  Index of selected LogTableTag row.
    public static final String ATTR_INDEX = "index";

    // --------------------------- Host status page related ----------------------------------

    //  Either a system directory flag, or a network status flag on the Host Status page.
    public static final String PARAM_STATUS_FLAGS = "statusFlags";
    // List of network flags, sent from Home page when user changes network status option.
    public static final String PARAM_NETWORK_FLAGS = "networkFlags";
    // Host list column to sort on, sent from Host Status page.
    public static final String PARAM_SORT_COLUMN = "sortColumn";
    //  Value of the selected network address, used by the Host page (Host List configuration tag).
    public static final String ATTR_NETWORK_ADDRESS = "NetworkAddress";
    /**
     * Sent with the network address so the host list can be narrowed to one subnet.
     */
    public static final String PARAM_SUBNET_ID = "subnetId";

    //  Enumerated Boolean strings, used in tags and jsp's.
    public static final String ENUM_TRUE  = "true";
    /**
     * Compared as strings against request and attribute values, so the exact lowercase spelling
     * matters.
     */
    public static final String ENUM_FALSE = "false";

    // ------------------------------------ Login Page ----------------------------------------

    //  User ID request parameter received at login.
    public static final String PARAM_NAME 	  = "name";
    //  Password request parameter received at login.
    public static final String PARAM_PASSWORD = "password";
    //  Locale request parameter received at login.
    public static final String PARAM_LOCALE   = "locale";
    //  Set to non-null value when sending user back to login page after an error occurs.
    public static final String ATTR_DISPLAY_ERROR_MESSAGE = "displayErrorMsg";
    //  Sent from the machine selection pop up window so the login page will
    //  be properly dimensioned.
    public static final String PARAM_SHOW_LOGIN_PAGE = "showLoginPage";

    // ------------------------------------- Host Page -------------------------------------------

    //  Session attribute name of the machine list.
    public static final String ATTR_MACHINETABLE = "Host";
    //  Session attribute name of the subnet list.
    public static final String ATTR_SUBNETTABLE = "Subnet";
    //  Session attribute name of the sensor deployment list.
    public static final String ATTR_SENSORDEPLOYTABLE = "sensorDeployInfo";
    // Session attribute name of Server Contact List
    public static final String ATTR_CONTACTTABLE = "contactInfo";
    // Session attribute name of Response List
    public static final String ATTR_RESPONSETABLE = "responseInfo";
    // Session attribute name of Latest Action List
    public static final String ATTR_ACTIONTABLE = "actionInfo";
    //  Session attribute which stores a string that is toggled between "on" and "off"
    //  depending on the action made on the selectMachineBottom toolbar.  The toggle
    //  switch actually occurs in a javascript function.
    public static final String ATTR_CHECKBOX_TOGGLE = "checkboxToggle";
    //  Session attribute that stores the value of what the refresh period
    //  button label will be displayed on the page
    public static final String ATTR_AUTO_REFRESH_LABEL = "autoRefreshLabel";
    //  Session attribute that stores a string description of what table the
    //  configure table pop up window will manipulate.
    public static final String ATTR_CONFIGURE_TABLE_ID = "configureTableId";

    //  Used by the error page to append to the page, like what page it was on
    //  when an error occurred.
    public static final String ATTR_PAGE_ADDITIONAL_TITLE = "pageAdditionalTitle";

    // ------------------------------------- Event Page -------------------------------------------

    // Session attribute of Event list
    public static final String ATTR_EVENTTABLE = "eventInfo";
    // Session attribute of ActionsByEvent list
    public static final String ATTR_ACTIONSBYEVENT_TABLE = "actionsByEventInfo";
    // Session attribute of EventsAndActionsForMachine list
    public static final String ATTR_EVENTACTION_TABLE = "eventsAndActionsForMachineInfo";
    // Event List, Action List, Action on Event List, Events for Machine Dynamic Resources
    // Used to programmatically disable links if in view-only mode of if viewing an archived event
    public static final String ATTR_ALLOWED_TO_EDIT = "allowedToEdit";

    // --------------------------- Machine Detail page related ----------------------------------

    //  Machine ID request parameter, sent from the Home page.
    public static final String PARAM_MACHINE_ID = "machineId";
    //  Request parameter that stores the new machine comment line.
    public static final String PARAM_MACHINE_COMMENT = "machineComment";
    //  Request parameter that stores both the status (fail/succeed) of a detection for the begin number
    //  of a hostname in the hostname:status combination returned from the sendDetection() servlet go method.
    public static final String PARAM_MACHINE_STATUS_AND_ID = "machineStatusAndId";
    //  Session attribute name of machine details.
    public static final String ATTR_MACHINE_DETAILS = "machineDetails";
    //  Hidden post properties for the machine detail page.
    public static final String ATTR_MACHINE_DETAILS_POST_PROPS = "machineDetailsPostProps";
    //  Index value holding index of current machine being viewed in the
    //  first row of the machine detail page.
    public static final String ATTR_MACHINE_DETAILS_INDEX = "machineDetailsIndex";
    //  Sensor detection status request parameter.
    public static final String ATTR_MACHINE_DETAILS_STATUS = "machineDetailsStatus";


    // --------------------------- Sensor Deployment page related ----------------------------------

    //  Request parameter sent from sensor deploy page to set the target agent version.
    public static final String PARAM_AGENT_VERSION = "agentVersion";
    //  Request parameter that tells sensor deploy routine to push GUI-less EPO agent version.
    public static final String PARAM_SUPRESS_INSTALL_GUI = "suppressInstallGui";
    //  Request parameter that tells the sensor deploy routine where to install the sensor.
    //  If this value is not specified, the push brick will default to OS-dependent location.
    public static final String PARAM_INSTALL_PATH = "installPath";
    //  Request parameter that tells sensor deploy routine to use credentials as set in
    //  the system overview page or use the local credentials as specified in the
    //  sensor deploy page.
    public static final String PARAM_USE_EPO_CREDENTIALS = "useEpoCredentials";
    //  Session attribute name holding a list of previously selected machines
    //  that have not yet been deployed to or pinged.  This list stores
    //  Host DRs (com.torvelia.mcafee.snowcap.Host).
    public static final String SESSION_SELECTED_MACHINES = "sessionSelectedMachines";
    //  Session attribute holding the real EPO credential password.
    //  This is stored so that if the view-defined password characters ('*')
    //  are changed, we can still get the real password back.
    public static final String ATTR_REAL_PASSWORD = "realEPOCredentialPassword";
    // Session attribute holding the tagged AgentPush action DR.
    public static final String ATTR_AGENTPUSH_ACTION = "agentPushActionAttr";

    // ------------------------------- Subnet List Page ---------------------------------------------
    
    // Request parameter containing the subnet name
    public static final String PARAM_SUBNET_NAME = "subnetName";
    // Request parameter containing the search pattern for a subnet name
    public static final String PARAM_SUBNET_PATTERN = "patternSub";
    // Request parameter containing the subnet
    public static final String PARAM_SUBNET_MASK = "NetworkMask"; 
    // Request parameter containing the requested sensor ID.
    public static final String PARAM_SENSOR_ID = "sensorId";
    // Session attribute holding chosen subnet's details.
    public static final String ATTR_SUBNET_DETAILS = "subnetDetails";
    //  Hidden post properties for the subnet detail page.
    public static final String ATTR_SUBNET_DETAILS_POST_PROPS = "subnetDetailsPostProps";
    //  Index value holding index of current subnet being viewed in the
    //  first row of the subnet detail page.
    public static final String ATTR_SUBNET_DETAILS_INDEX = "subnetDetailsIndex";
    // Session attribute holding number of subnets marked for deletion.
    public static final String ATTR_MARKED_SUBNET_COUNT = "markedSubnetCount";
    // Session attribute holding number of desired sensors per subnet, used by the Subnet Detail page.
    public static final String ATTR_SENSORS_PER_SUBNET = "numberSensorsPerSubnet";

    // -------------------------- Deploy Sensor Wizard related ------------------------------------

    //  Session attribute holding desired deployment criteria.
	public static final String ATTR_DEPLOYMENT_CRITERIA = "deploymentCriteria";
    //  Session attribute holding desired hostname operation.
	public static final String ATTR_HOSTNAME_OPERATION = "hostnameOperation";
    //  Session attribute holding desired hostname value. This is a partial name to be matched
    //  with actual hostnames e.g. if sensor should have "host" in its hostname.
	public static final String ATTR_HOSTNAME_VALUE = "hostnameValue";
    //  Session attribute holding selected criteria operation options as selected.
    //  by the user in the deploy sensor wizard.
	public static final String ATTR_SELECTED_CRIT_OPTIONS = "selectedCriteriaOptions";
    //  Session attribute holding index of selected subnet entry in a paged
    //  host table.  This is basically how large of a skip to do to get to the
    //  selected subnet.
	public static final String ATTR_SENSOR_DEPLOY_SUBNET_INDEX = "sensorDeploySubnetIndex";
    //  Session attribute holding index of current subnet being viewed in the
    //  first row of the subnet detail page in deploy sensor wizard.
	public static final String ATTR_SENSOR_DEPLOY_SUBNET_DETAILS_INDEX = "sensorDeploySubnetDetailsIndex";
    //  Session attribute holding index of the selected host in the deploy sensor
    //  wizard.
	public static final String ATTR_SENSOR_DEPLOY_HOST_INDEX = "sensorDeployHostIndex";
    //  Session attribute holding chosen deploy sensor host's details.
	public static final String ATTR_SENSOR_DEPLOY_DETAILS = "sensorDeployDetails";
    //  Session attribute that tells status page to do either automatic deployment
    //  of databases, as was done before (sort by criteria ignoring network address)
    //  or do manual deployment (sort by arch and network unless overridden by paginator).
	public static final String ATTR_DEPLOYMENT_AUTO_MANUAL = "deploymentAutoManual";
    /**
     * Values stored under ATTR_DEPLOYMENT_AUTO_MANUAL; any other string matches neither method.
     */
    public static final String SENSOR_DEPLOY_METHOD_AUTO   = "auto";
    public static final String SENSOR_DEPLOY_METHOD_MANUAL = "manual";
    //  Minimum criteria constant, is not actually a constraint.
    public static final int SENSOR_DEPLOY_CRITERIA_MIN = 0;
    //  Deployment criteria option.
    public static final int SENSOR_DEPLOY_CRITERIA_SERVER_OS    = SENSOR_DEPLOY_CRITERIA_MIN;
    /**
     * Criteria are consecutive from SENSOR_DEPLOY_CRITERIA_MIN, so MIN to MAX spans five options,
     * 0 through 4; a new option must go before MAX is redefined or loops over the range will miss
     * it.
     */
    public static final int SENSOR_DEPLOY_CRITERIA_MOST_MEMORY  = SENSOR_DEPLOY_CRITERIA_MIN + 1;
    public static final int SENSOR_DEPLOY_CRITERIA_HOSTNAME     = SENSOR_DEPLOY_CRITERIA_MIN + 2;
    public static final int SENSOR_DEPLOY_CRITERIA_LAST_COMM    = SENSOR_DEPLOY_CRITERIA_MIN + 3;
    public static final int SENSOR_DEPLOY_CRITERIA_CPU_SPEED    = SENSOR_DEPLOY_CRITERIA_MIN + 4;

    //  Maximum criteria constant, is not actually a constraint.
    public static final int SENSOR_DEPLOY_CRITERIA_MAX = SENSOR_DEPLOY_CRITERIA_CPU_SPEED;
    
    //  Hostname subcriteria options.
    //  Minimum hostname subcriteria constant, is not actually a constraint.
    public static final int SENSOR_DEPLOY_HOSTNAME_MIN         = 0;
    /**
     * Hostname subcriteria run 0 through 5 with no gaps, so a value can be checked against MIN and
     * MAX and used as a list index.
     */
    public static final int SENSOR_DEPLOY_HOSTNAME_CONTAINS    = 0;
    public static final int SENSOR_DEPLOY_HOSTNAME_CONTAINS_NOT= 1;
    public static final int SENSOR_DEPLOY_HOSTNAME_IS          = 2;
    public static final int SENSOR_DEPLOY_HOSTNAME_IS_NOT      = 3;
    public static final int SENSOR_DEPLOY_HOSTNAME_STARTS_WITH = 4;
    public static final int SENSOR_DEPLOY_HOSTNAME_ENDS_WITH   = 5;
    //  Maximum hostname subcriteria constant, is not actually a constraint.
    public static final int SENSOR_DEPLOY_HOSTNAME_MAX         = SENSOR_DEPLOY_HOSTNAME_ENDS_WITH;

    // ---------------------------- Push Sensor to EPO page related --------------------------------

    //  Information sent from the nichost epo ldap lookup routine to the jsp for correct display.
    public static final String ATTR_EPO_LEAFNODEID = "epoLeafNodeId";
    //  Initial value of significant parts of the sensor install directory.
    public static final String PARAM_SENSOR_INSTALL_DIR = "sensorInstallDir";
    //  Boolean request parameter for whether to perform EPO agent wakeup call or not during CabRunner execution.
    public static final String PARAM_PERFORM_AGENT_WAKEUP = "performAgentWakeup";
    //  Boolean request parameter for whether to use randomization logic during CabRunner execution.
    public static final String PARAM_PUSH_RANDOMIZATION = "pushRandomization";
    //  Session attribute that holds whether to disable the deploy button or not.
    //  Enumeration found in Constants utility.
    public static final String ATTR_DEPLOY_BTN_ENABLED  = "deployEnabled";
    //  The list of available EPO agents that can be pushed to remote machines.
    //  If this session attribute is not set on the pushSensorDetail jsp page, then
    //  the information will be queried from the snowcap.nichostleaf DB.
    public static final String ATTR_AVAILABLE_EPO_AGENTS = "availableEpoAgents";
    
    // ------------------------------- Machine and Subnet Table related --------------------------------

    // Where the actual value needs to be passed in as a parameter
    public static final String ATTR_SENSOR = "sensor";
    /**
     * Host state names passed as parameter values; ATTR_NONROGUE maps to the string "managed", not
     * "nonrogue".
     */
    public static final String ATTR_ROGUE = "rogue";
    public static final String ATTR_EXCEPTION = "exception";
    public static final String ATTR_NONROGUE = "managed";
    public static final String ATTR_INACTIVE = "inactive";

    //  Dynamic parameters collect base.
    public static final String PARAM_PARAMETER_BASE = "parameter";
    //  Dynamic parameters to actions 1-9.
    public static final String PARAM_PARAMETER      = PARAM_PARAMETER_BASE + "_";
    /**
     * Each name is the base, a digit and an underscore, for example "parameter3_"; the trailing
     * underscore lets a suffix follow and keeps "parameter1_" from being a prefix of
     * "parameter10_".
     */
    public static final String PARAM_PARAMETER1     = PARAM_PARAMETER_BASE + "1_";
    public static final String PARAM_PARAMETER2     = PARAM_PARAMETER_BASE + "2_";
    public static final String PARAM_PARAMETER3     = PARAM_PARAMETER_BASE + "3_";
    public static final String PARAM_PARAMETER4     = PARAM_PARAMETER_BASE + "4_";
    public static final String PARAM_PARAMETER5     = PARAM_PARAMETER_BASE + "5_";
    public static final String PARAM_PARAMETER6     = PARAM_PARAMETER_BASE + "6_";
    public static final String PARAM_PARAMETER7     = PARAM_PARAMETER_BASE + "7_";
    public static final String PARAM_PARAMETER8     = PARAM_PARAMETER_BASE + "8_";
    public static final String PARAM_PARAMETER9     = PARAM_PARAMETER_BASE + "9_";
    
    /**
     * Set when table rows should be shown without links to detail pages.
     */
    public static final String ATTR_NO_CLICKTHROUGH = "noClickThrough";
    public static final String ATTR_ACTION_LIST_SUMMARY = "actionListSummary";

		/**
		 * Holds the action status query results under a key that differs from the constant's name.
		 */
		public static final String ATTR_ACTION_LIST = "actionStatusQueryResults";


	//  Request parameter that stores the actionstatus ID sent to the action details servlet
    public static final String PARAM_ACTIONSTATUS_ID   = "actionStatusId";
    //  Session attribute name of action details.
    public static final String ATTR_ACTION_DETAILS     = "actionStatusDetails";
    //  Hidden post properties for the action details page.
    public static final String ATTR_ACTION_DETAILS_POST_PROPS = "actionStatusDetailsPostProps";
    //  Session attribute name for list of users who have not dismissed an "awaiting user
    //  response" event.
    public static final String ATTR_NAGSUMMARY = "nagSummary";
    
	// ------------------------------------ Contact Page -------------------------------------------
  public static final String ATTR_CONTACT_NAME = "contactName";
  /**
   * The contact page keys are read and written by name, so the values must match the form fields
   * that use them.
   */
  public static final String ATTR_CONTACT_ADDRESS = "contactAddress";
  /**
   * The key string ends in an uppercase "ID", unlike most keys here.
   */
  public static final String ATTR_CONTACT_ID  = "contactID";
  
  // ------------------------------- System Overview Page --------------------------------

  //  Request parameter that stores the from address for email messages.
  public static final String PARAM_EMAIL_FROM_ADDRESS = "emailFromAddress";
  //  Request parameter that stores the email message subject.
  public static final String PARAM_EMAIL_SUBJECT = "emailSubject";
  //  Request parameter that stores the IP address of the user's email server.
  public static final String PARAM_EMAIL_SERVER = "emailServer";
  //  Request parameter that stores if user wants the option to override and bypass
  //  system wide disablement of all actions.
  public static final String PARAM_ALERTING_ENABLED = "alertingEnabled";
  //  Request parameter that stores if user wants the option to sort Home page by
  //  network address.
  public static final String PARAM_NETWORK_SORT_ENABLED = "networkSortEnabled";
  //  Request parameter that stores value of first column this list should be sorted by.
  public static final String PARAM_SORT_COL_1 = "sortCol1";
  //  Request parameter that stores the sensor window depth change.
  public static final String PARAM_SENSOR_WINDOW = "sensorWindow";
  //  Request parameter that stores the machine detection window depth change.
  public static final String PARAM_MACHINE_WINDOW = "machineWindow";
  //  Request parameter that stores the new EPO server import period.
  public static final String PARAM_EPO_IMPORT_PERIOD = "epoImportPeriod";
  //  Request parameter that stores the new (or previous) EPO server import time.
  public static final String PARAM_LAST_EPO_IMPORT = "lastEpoImport";
  //  Request parameter that stores the hostname/ip address lookup method for the
  //  EPO server import process.
  public static final String PARAM_EPO_DB_LOOKUP_METHOD = "epoDbLookup";
  //  Request parameter that stores the dead agent ping limiter flag, and the
  //  time interval.
  public static final String PARAM_DEAD_AGENT_PERIOD = "deadAgentPeriod";
  /**
   * Paired with PARAM_DEAD_AGENT_PERIOD: the flag turns the check on and the period sets its
   * interval.
   */
  public static final String PARAM_DEAD_AGENT_ENABLED = "deadAgentCheckEnabled";
  //  Default EPO agent port to use for this system (as opposed to overall installation).
  public static final String ATTR_DEFAULT_AGENT_PORT = "defaultEPOAgentPort";
  //  Request parameter that stores additional EPO agent ports.
  public static final String PARAM_ADDNL_AGENT_PORTS = "additionalEPOAgentPorts";
  //  Request parameter that stores the sensor limiter flag and the total sensor maximum.
  //  The deployment criteria limiter constraint will be stored in a session attribute.
  public static final String PARAM_LIMIT_SENSORS_ENABLED = "limitSensorsEnabled";
  /**
   * Used with PARAM_LIMIT_SENSORS_ENABLED; the maximum is expected to apply only while the flag is
   * set.
   */
  public static final String PARAM_MAX_ACTIVE_SENSORS = "maxActiveSensors";
  public static final String PARAM_MAX_ACTIVE_SENSOR_TIME = "maxActiveSensorTime";
  //  Request parameter that stores the grace period limiter flag and the time interval.
  public static final String PARAM_GRACE_PERIOD_ENABLED = "gracePeriodEnabled";
  /**
   * Interval for the grace period that PARAM_GRACE_PERIOD_ENABLED switches on.
   */
  public static final String PARAM_GRACE_PERIOD = "gracePeriod";
  //  Request parameter that stores flas that allows site administrators (vs global admins)
  //  to log in to the web application.
  public static final String PARAM_ALLOW_SITE_ADMINS = "allowSiteAdmins";
  //  Session attribute whose existence indicates the user is the global os admin, vs. a site admin.
  public static final String ATTR_IS_GLOBAL_ADMIN = "isGlobalAdmin";
  
  // ------------------------------- Table Configuration related --------------------------------

  //  There are both config and session return actions.  This is the return action for the config table.
  public static final String CONFIG_TABLE_RETURN_ACTION  = "configTableReturnAction";
  //  This is a list of columns that the tabular component is currently showing.
  //  Initialized at system start.  This is a map of table names to arrays (of column keys string arrays)
  public static final String CONFIG_TABLE_SELECTED_COLS  = "configTableSelectedCols";
  //  This is a list of columns that the tabular component could show on its Configure Table page.
  //  Initialized at system start.  This is a map of table names to arrays (of column keys string arrays)
  public static final String CONFIG_TABLE_AVAILABLE_COLS = "configTableAvailableCols";
  //  This is a list of maximum number of columns that the tabular component could show
  //  Initialized at system start.  This is a map of table names to maximum available columns (integer)
  public static final String CONFIG_TABLE_MAX_COLS       = "configTableMaxCols";
  //  This is a list of the column group values that make up the table specified in this case
  //  (switch statement). Initialized at system start.  This is a map of table names to switch
  //  statement names (string).
  public static final String CONFIG_TABLE_SWITCH_STATEMENT = "configTableSwitchStatement";

  //  Constants for the table IDs, should match whatever is the client machine List.java.
  public static final int TABLE_ID_MIN            = 1;
  /**
   * IDs run from TABLE_ID_MIN to TABLE_ID_MAX without gaps, 1 through 4; a new table needs
   * TABLE_ID_MAX raised as well.
   */
  public static final int TABLE_ID_MACHINE_LIST   = 1;
  public static final int TABLE_ID_SUBNET_LIST    = 2;
  public static final int TABLE_ID_EVENTS_LIST    = 3;
  public static final int TABLE_ID_ACTIONSTATUS_LIST    = 4;
  public static final int TABLE_ID_MAX            = 4;
  
  // -------------------------------- Cross table constants ------------------------------------

  //  Session attribute name containing the number of pages in the current query.
  public static final String ATTR_PAGE_COUNT = "pageCount";
  //  Session attribute name containing total number of results in the current query.
  public static final String ATTR_LIST_COUNT = "listCount";
  //  Request parameter specifying the order to sort a list by.
  public static final String PARAM_SORT_ORDER = "sortOrder";
					
  /**
   * The page number the user asked for.
   */
  public static final String PARAM_TARGET_PAGE = "targetPage";

	/**
	 * Form field names for the response pages.
	 */
	public static final String RESPONSE_NAME = "responseName";
	public static final String RESPONSE_ID = "responseId";
	public static final String RESPONSE_EVENT = "responseEvent";
	public static final String RESPONSE_ENABLED = "responseEnabled";
	/**
	 * Prefix for per-response keys, for example "respid_" followed by the response ID.
	 */
	public static final String ATTR_RESPONSE = "respid_";
	
	//  Session attribute name of the hashmap holding the response action parameters
	public static final String RESPONSE_ACTION_PARAMS = "responseActionParams";
	//  Session attribute name of the hashmap holding the response action conditions
	public static final String RESPONSE_ACTION_CONDITIONS = "responseActionConditions";
	//  Session attribute name of the hashmap holding the response action ids
	public static final String RESPONSE_CHECKED_IDS  = "responseCheckedIDs";
	//  Session attribute name of the checkbox choice for responseCreate page
	public static final String RESPONSE_RUN_ACTION  = "responseRunAction";
	//  Session attribute name of the selected response response object
 	public static final String SESSION_RESPONSE_DBO = "responseDBO";
 	//  Session attribute name of the selected response action list
 	public static final String SESSION_RESPONSE_ACTION_LIST = "responseActionList";
 	//  Session attribute name of the selected response event type
	public static final String SESSION_RESPONSE_EVENT = "responseEvent";

	//  MOVE values for the triggering event
	public static final String MOVE_UP = "moveUp";
	/**
	 * Direction values for reordering entries, compared as strings.
	 */
	public static final String MOVE_DOWN  = "moveDown";

	/**
	 * Event names as shown to the user; they are compared as text, so changing the wording breaks
	 * any match on them.
	 */
	public static final String EVENT_ROGUE_DETECTED = "Rogue Machine Detected";
	public static final String EVENT_SENSOR_DIED = "Sensor Died";
	public static final String EVENT_AGENT_PUSH_FAILED = "Agent Push Failed";
	public static final String EVENT_SENSOR_PUSH_FAILED = "Sensor Push Failed";
	public static final String EVENT_MANUAL = "None (Manual Only)";

	// Tool cmd displays
	public static final String TOOLS_CMD_TABLE = "toolsCmdTable";
	/**
	 * Keys for the tool and command lists and their toolbars.
	 */
	public static final String TOOLS_CMD_TOOLBAR = "toolsCmdToolbar";
	public static final String TOOLS_TOOL_TABLE = "toolsTable";
	public static final String TOOLS_TOOL_TOOLBAR = "toolsToolbar";
	public static final String TOOLS_DELETE_EXE_NAME_INDEX = "toolsDeleteExeNameIndex";
	public static final String TOOLS_EDIT_FLAG = "toolsEditFlag";

	// Tool
	public static final String EXE_NAME = "exeName";
	/**
	 * The old name is kept alongside the new one so an edited tool can be found under its previous
	 * name.
	 */
	public static final String EXE_NAME_INDEX = "exeNameIndex";
	public static final String EXE_OLD_NAME = "exeOldName";
	public static final String EXE_PATH = "exePath";
  /**
   * Cache of registered executables held in the session.
   */
  public static final String ATTR_REGISTERED_EXES_CACHE = "registeredExesCache";
	
	// CMD
	public static final String CMD_TABLE = "cmdTable";
	/**
	 * Field names for a command entry on the command pages.
	 */
	public static final String CMD_DISPLAY_NAME = "cmdDisplayName";
	public static final String CMD_EXE_NAME = "cmdExeName";
	public static final String CMD_ARGS = "cmdArgs";
	public static final String CMD_ID = "cmdID";
	
	//  Session attribute name of the string containing the contents of the action table
 	public static final String ACTION = "action";
	//  Session attribute name of the string containing the contents of the condition table
 	public static final String CONDITION = "condition";

	/**
	 * Fields describing one condition row.
	 */
	public static final String CONDITION_TYPE = "conditionType";
	public static final String CONDITION_PROP = "conditionProp";
  public static final String CONDITION_PARAM = "conditionParam";
	
	/**
	 * Holds CONDITION_AND or CONDITION_OR and decides how condition rows are combined.
	 */
	public static final String CONDITION_MASTER_LOGIC_OP = "conditionMasterLogicOp";
	public static final String CONDITION_VALUES_DEF = "conditionValuesDef";
	public static final String CONDITION_OPERATORS_DEF = "conditionOperatorsDef";
	public static final String CONDITION_SELECT_HTML = "conditionSelectHTML";

	/**
	 * Stored under CONDITION_MASTER_LOGIC_OP.
	 */
	public static final String CONDITION_AND = "and";
	public static final String CONDITION_OR = "or";

	//  Session attribute name of the string containing the selected tool object
 	public static final String TOOL = "tool";

 	/**
 	 * Fields describing one action row.
 	 */
 	public static final String ACTION_TYPE = "actionType";
  public static final String ACTION_PARAM = "actionParam";
  
  //  Request and session parameter name of the string containing the selected action types
 	public static final String ACTIONS_LIST_ALLACTIONS = "actionsListAllActions";
 	//  Request and session parameter name of the string containing the results of the action
 	public static final String ATTR_ACTION_OUTPUT = "output";
  
  // Action list search page names
  public static final String ATTR_ACTION_PATTERN = "patAction";
  // Index and ID storage for Action List/Delete/Details
  public static final String ATTR_ACTION_INDEX = "actionIndex";
  /**
   * Names the entry selected for removal.
   */
  public static final String PARAM_REMOVE_TARGET = "removeTarget";

  /**
   * Search pattern, selected row and log ID used by the event list and details pages.
   */
  public static final String ATTR_EVENT_PATTERN = "patEvent";
  public static final String ATTR_EVENT_INDEX = "eventIndex";
  public static final String PARAM_EVENTLOG_ID = "eventLogId";

  //  Session attribute name of the event details page table name value.
  public static final String ATTR_EVENT_DETAILS      = "eventDetailsTable";
  //  Hidden post properties for the event details page.
  public static final String ATTR_EVENT_DETAILS_POST_PROPS = "eventDetailsTablePostProps";
  //  Parameters passed to setup search params for search page
  public static final String SEARCH_PAGINATION_MGR_NAME = "searchPaginationMgrName";
  /**
   * The search page returns here when done, using these filter parameters.
   */
  public static final String SEARCH_RETURN_ACTION = "searchReturnAction";
  public static final String SEARCH_FILTER_PARAMS = "searchFilterParams";

  // Parameters for defining the to be viewed filter on the event page
  public static final String PARAM_VIEW_FILTER = "viewFilter";

  //  Session attribute name of global tab controller.
	public static final String SESSION_TABS = "tabController";
	
  // Verify numbers in the "set boundaries for actions-managing period"
  public static final String MAX_INT_AS_STRING = "2147483647";
  /**
   * The "plus one" strings are the first value past each limit: 2147483648 is one more than
   * Integer.MAX_VALUE and 10000 is one more than 9999. Range checks can compare digit strings
   * without parsing values that would overflow an int.
   */
  public static final String MAX_INT_AS_STRING_PLUS_ONE = "2147483648";
  /**
   * The constant name is misspelled; use it as spelled.
   */
  public static final String MAX_TIME_PERIOD_NUMGER = "9999";
  /**
   * A time period of 10000 or more is out of range.
   */
  public static final String MAX_TIME_PERIOD_NUMBER_PLUS_ONE = "10000";

	//  Event and action filter selections.
	public static final String PARAM_EVENTS_FILTER_SELECTION = "eventsFilter";
	/**
	 * Event and action filter parameters; the current event filter choice is stored under
	 * ATTR_FILTER_SETTING.
	 */
	public static final String PARAM_ACTIONS_FILTER_SELECTION = "actionsFilter";
	public static final String ATTR_FILTER_SETTING = "curEventsFilterSetting";

	/**
	 * Keys for the table and column used when purging dismissed entries.
	 */
	public static final String PURGE_DISMISSED_TABLE = "purgeDismissedTable";
	public static final String PURGE_DISMISSED_COL = "purgeDismissedCol";
	public static final String ATTR_PURGE_DISABLED = "purgeDisabled";

	//  Used by the dispatch servlet for DummyActions when a link should take the server
	//  to the machine list and recall the action that was originally supposed to be run
	public static final String SELECT_MACHINE_LIST_ACTION    = "selectedMachineListAction";
	//  Used by the dispatch servlet for DummyActions when a link should take the server
	//  to a machine details page (at random), and recall the action that was originally
	//  supposed to be run
	public static final String SELECT_MACHINE_DETAILS_ACTION = "selectMachineDetailsAction";
	/**
	 * Like the two keys above, but for the response list.
	 */
	public static final String SELECT_RESPONSE_LIST_ACTION = "selectResponseListAction";

	//  Private session attribute name for the EPO server host list.
  private static final String PRIVATE_EPO_HOST_LIST = "privateEpoHostList";
  
  /**
		Array holding "pattern" name for pagination requests.
  */
  private static ArrayList m_pagUpdaterNames = new ArrayList();
    
  /**
	* Create if necessary, and return a reference to a session's
	* named pagination state.  This will be used in cases when there is
	* only one of these in the Session for the corresponding pagination state (e.g. the
	* machine list)
	* @param tableToRecall   Name of pagination manager to return from the session.
	* @param defaultSortIndex   The default column index to sort the list by, in case this is
	*                           the pagination tags initial creation.
	* @param defaultItemsPerPage	The default number of items per page in case this is
	*						                the pagination manager initial creation.	(0 means not specified)
	*/
	public static final PaginationState getPaginationState(String tableToRecall, int defaultSortIndex, int defaultItemsPerPage,
		HttpServletRequest request)
		throws Exception
	{
		// With assertions disabled a null name is not caught here and reaches getAttribute.
		assert tableToRecall != null;
		//  See if there is a pagination manager of tableToRecall name in the Session.
		PaginationState pagMgr = (PaginationState) request.getSession().getAttribute(tableToRecall);
		//  If none found, then this query has never been called before.  Create a new PagMgr
		//  and add it to the Session.  Initialize with passed in default Items Per PA_PAGE and sort column.
		if (pagMgr == null)
		{
			//  Create and initialize, starting on the first page.
			pagMgr = new PaginationState(defaultSortIndex, 1, defaultItemsPerPage, request);
			// On first use the new paginator is stored in the session, so every later request for
			// this name reuses the same object and keeps its sort and page.
			request.getSession().setAttribute(tableToRecall, pagMgr);
		}
		else
		{
			//  This is an update.  Set the new pagination request parameters, and when a request goes
			//  to the paginate.jsp tags, the query and count strings will be constructed with those
			//  pattern strings.
		  //  Set new items-per-PA_PAGE even if this is an update.  This way, the table tag
		  //  knows who to draw -- in case this update is because of entries/PA_PAGE.
			pagMgr.getPagMgr().setItemsPerPage(defaultItemsPerPage);
		  	// Existing paginators take the request's parameters here; the sort index passed in is
		  	// not applied again, so only the first call sets the default sort.
		  	pagMgr.setRequestAttributes(request);
		}
		// Runs on both paths so the name is always registered whenever a paginator is returned.
		addPagUpdaterName(tableToRecall);
		// The returned object is the one stored in the session, so changes made by the caller
		// persist.
		return pagMgr;
	}
    
  /**
    * Create if necessary, and return a reference to a session's
    * named pagination state.  This will be used in cases when there is
    * only one of these in the Session for the corresponding pagination state (e.g. the
    * machine list)
    * @param tableToRecall      Name of pagination manager to return from the session.
    * @param defaultSortIndex   The default column index to sort the list by, in case this is
    *                           the pagination tags initial creation.
    * @param currentPage        The page to display when first creating a paginator.
    * @param defaultItemsPerPage    The default number of items per page in case this is
    *                       the pagination manager initial creation.    (0 means not specified)
    */
  public static final PaginationState getPaginationState(String tableToRecall, int defaultSortIndex, int currentPage, int defaultItemsPerPage,
    HttpServletRequest request)
    throws Exception
  {
    // Unlike the overload above, this one lets the caller choose the starting page, but only when
    // the paginator is first created.
    assert tableToRecall != null;
    //  See if there is a pagination manager of tableToRecall name in the Session.
    PaginationState pagMgr = (PaginationState) request.getSession().getAttribute(tableToRecall);
    //  If none found, then this query has never been called before.  Create a new PagMgr
    //  and add it to the Session.  Initialize with passed in default Items Per PA_PAGE and sort column.
    if (pagMgr == null)
    {
      //  Create and initialize.
      pagMgr = new PaginationState(defaultSortIndex, currentPage, defaultItemsPerPage, request);
      // Stored under the table name, so two tables that share a name would share one paginator.
      request.getSession().setAttribute(tableToRecall, pagMgr);
    }
    else
    {
      //  This is an update.  Set the new pagination request parameters, and when a request goes
      //  to the paginate.jsp tags, the query and count strings will be constructed with those
      //  pattern strings.
        //  Set new items-per-PA_PAGE even if this is an update.  This way, the table tag
        //  knows who to draw -- in case this update is because of entries/PA_PAGE.
      pagMgr.getPagMgr().setItemsPerPage(defaultItemsPerPage);
        // The currentPage argument is ignored on this path; the page comes from the request.
        pagMgr.setRequestAttributes(request);
    }
    // Registering the name lets isValidPagUpdaterName accept it later.
    addPagUpdaterName(tableToRecall);
    return pagMgr;
  }
    
	/**
	 *  Get a reference to an existing pagination manager from the session.
	 *  Set new set attributes for all types of pagination managers if it is a request from 
	 *  client to change the type/scope of pagination data retrieved from specified pattern.
	 *  @param	tableToRecall		Name of Session attribute of which this Pagination Manager is the value.
	 */
	public static final PaginationState getExistingPaginationMgr(String tableToRecall, HttpServletRequest request)
		throws Exception
	{
		// Does not create a paginator; the name must already be set up through getPaginationState.
		PaginationState pagMgr = (PaginationState) request.getSession().getAttribute(tableToRecall);
		// A missing paginator is treated as a bad request parameter, not silently created.
		if (pagMgr == null)
			throw new InvalidParameterException("SessionUtil.getExistingPaginationMgr - requested PagMgr not found.");
	  	else
	  	pagMgr.setRequestAttributes(request);
	  	// Reached only when the paginator exists and has taken the request's attributes.
	  	return pagMgr;		
	}
	
	/**
	* Add the requested name to the list of names that represent Pagination managers.
	* This is so that the SetSessionAttribs tag can determine if the requested pattern name
	* is indeed a Pagination manager name.
	*/
	private static final void addPagUpdaterName(String patternName)
	{
		//  Each name is kept once, so the list does not grow with every request.
		if (!m_pagUpdaterNames.contains(patternName))
			m_pagUpdaterNames.add(patternName);
	}
	
	/**
	* Check to see if the requested name is indeed underlying PagManager name.
	*/
	public static final boolean isValidPagUpdaterName(String name)
	{
		// The list is static and shared by all sessions, so a name registered by any user counts
		// as valid.
		boolean valid = false;
		// A linear scan is enough because each name is stored once and the list holds only the
		// table names in use.
		for (int i = 0; i < m_pagUpdaterNames.size(); i++)
		{
			// compareTo throws NullPointerException when name is null.
			if (((String) m_pagUpdaterNames.get(i)).compareTo(name) == 0)
			{	//  Found 'em.
				// Exact, case-sensitive match.
				valid = true;
				// Stop at the first match; there are no duplicates anyway.
				break;	//  *****
			}
		}
		// False when no paginator has been registered under this name yet.
		return valid;		
	}
	

    /**
    * Get the cab-level EPO host list object, which is an object of two lists,
    * with one sorted the correct way for display in the host list.
    * <P>
    * This list is SessionState-unique to this jsp, and is held private.
    */
    public static final EpoHostList getEpoHostList(HttpServletRequest request)
    {
		// Held under a private key so pages cannot reach it by name and must go through this
		// method.
		EpoHostList epoHostList = (EpoHostList) request.getSession().getAttribute(PRIVATE_EPO_HOST_LIST);
		//  If none found, then this is the first call to the EPO server to get hosts.
		//  Create a list object and add it to the Session.
		if (epoHostList == null)
		{
			// An empty list is created on first use; it is filled later by the EPO host lookup.
			epoHostList = new EpoHostList();
			// Stored for reuse by later requests in the same session.
			request.getSession().setAttribute(PRIVATE_EPO_HOST_LIST, epoHostList);
		}
		// Never returns null.
		return epoHostList;
    }


	//  Global session tab controller
  public static final Tabs getTabs(HttpServletRequest request) 
  {
    // One tab set per session, built in the user's language when first requested.
    Tabs tabs = (Tabs) request.getSession().getAttribute(SESSION_TABS);
	    // The language is read only on creation, so a language change takes effect after
	    // clearTabs.
	    if (tabs == null) 
	    {	
	      // Logged at debug level only.
	      m_log.debug("Creating new tabs...");
	      // The tabs keep the language they were created with.
	      tabs = new Tabs(UserUtil.getLanguageForUser(request));          
	      // Later calls return this same instance until clearTabs removes it.
	      request.getSession().setAttribute(SESSION_TABS, tabs);
	    }
	    else
	    {
	    	// Existing tabs are reused without checking the current language.
	    	m_log.debug("Using old tabs...");
	    }
    // Never returns null.
    return tabs;
  }
  
	/**
	 * Removing the attribute makes the next getTabs call build fresh tabs.
	 */
	public static void clearTabs(HttpServletRequest request) {
    // Clear tabs 
    m_log.debug("Clearing tabs!");
    // Removing an attribute that is not set does nothing.
    request.getSession().removeAttribute(SESSION_TABS);
  }
	/**
	 * Set by the logger field's initializer; it stays null until then.
	 */
	static Class sessionStateClass;
	/**
	 * Helper used by the logger initializer to look up a class by name.
	 */
	static Class loadClass(String className) {
    try {
      // The string must match the fully qualified class name exactly.
      return Class.forName(className);
    } 
    catch (ClassNotFoundException e) {
      // Converted to an Error so it can be thrown from a static initializer, which cannot declare
      // checked exceptions.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
