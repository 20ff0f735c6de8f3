package com.torvelia.mcafee.snowcap.ui.util;

import com.torvelia.mcafee.snowcap.util.Resource;

/**
 * This class contains useful information for Sensor JSP pages. It also contains Table headers for forms.
 * The below constants should be used in any JSP headers or table listings.
 */
public class JspUtil
{
	//
	// Common field headers, this allows us to put all our strings in only a few places, for easy change
	//
	public static final String FIELD_HOSTNAME = "jsputil_hostname";
	public static final String FIELD_NAME = "jsputil_name";
	public static final String FIELD_IPADDRESS = "jsputil_ip_address";
	public static final String FIELD_MACADDRESS = "jsputil_mac_address";
	public static final String FIELD_OS = "jsputil_os";
	public static final String FIELD_STATUS = "jsputil_status";
	public static final String FIELD_LAST_DETECT = "jsputil_last_detect";
	public static final String FIELD_LAST_SENSOR_COMM = "jsputil_last_sensor_comm";
	public static final String FIELD_EMAIL = "jsputil_email";
	public static final String FIELD_SAVE = "jsputil_save";
	public static final String FIELD_DELETE = "jsputil_delete";
	public static final String FIELD_APPLY = "jsputil_apply";
	public static final String FIELD_TEST = "jsputil_test";
	public static final String FIELD_PREVIOUS_SUBNET = "jsputil_previous_subnet";
	public static final String FIELD_NEXT_SUBNET = "jsputil_next_subnet";
	public static final String FIELD_TYPE = "jsputil_type";
	public static final String FIELD_CPU = "jsputil_cpu";
	public static final String FIELD_RAM = "jsputil_ram";
	public static final String FIELD_SERVER = "jsputil_server";
	public static final String FIELD_WORKSTATION = "jsputil_workstation";
	public static final String SNOWCAP_TITLE_AND_VERSION = "jsputil_snowcap_title_and_version";

	// action taken connfirmations
	public static final String ACTION_TAKEN_CONFIRMATION = "jsputil_action_taken_confirmation";
	public static final String ACTION_TAKEN_USER_INPUT_REQ = "jsputil_user_input_required";
	public static final String ACTION_TAKEN_SERVER_ERROR = "jsputil_action_taken_server_error";
	public static final String ACTION_TAKEN_ACTION_FAILED = "jsputil_action_failed";
	// max number of entries that will show up on a paginated UI page
	public static final int PAGINATION_MAX_ENTRIES_PER_PAGE = 1000;

	/**
	 * Read once at class load with the default language. Use makeAutoRefreshOffHtml for a given
	 * language.
	 */
	public static final String FIELD_AUTO_REFRESH_OFF = Resource.getString( "jsputil_auto_refresh_off" );

	//
	// Name of the request parameter for the jsp pages' resource bundle.
	//
	public static final String PARAM_RESOURCE_BUNDLE = "jspResourceBundleParam";

	/**
	 * Builds the HTML label shown when auto refresh is off.
	 */
	public static final String makeAutoRefreshOffHtml( String languageId )
	{
		// The span id and name let page scripts find and replace the label.
		StringBuffer buffer = new StringBuffer();
		buffer.append( "<span id='" );
		buffer.append( "autoRefreshLabel" );
		buffer.append( "' name='" );
		buffer.append( "autoRefreshLabel" );
		buffer.append( "'>" );
		buffer.append( Resource.getJspString( "jsputil_auto_refresh_off", languageId ) );
		buffer.append( "</span>" );
		return buffer.toString();
	}
}
