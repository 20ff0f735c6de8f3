package com.torvelia.mcafee.common.ui.util;

/**
 * Names of session attributes and request parameters shared by the UI pages.
 *
 */
public class SessionState
{
	// Scroll position attributes
	public static final String SCROLL_Y = "scrollY";

	// Periodic page refresh attributes
	public static final String PARAM_AUTO_REFRESH_PERIOD    = "autoRefreshPeriod";
	/**
	 * The constant name reads "FRESH", but the value is "autoRefreshActivated". Callers must use
	 * the name as it stands.
	 */
	public static final String PARAM_AUTO_FRESH_ACTIVATED   = "autoRefreshActivated";
	
	// Attributes used by 'Select Filter' page
	public static final String ATTR_FILTER_DISPLAY_NAME     = "filterDisabled";
	
	// Attributes used by the action taken page
	public static final String ATTR_ACTION_TAKEN_TITLE	    = "actiontakentitle";
	public static final String ATTR_ACTION_TAKEN_DESC	    = "actiontakendesc";
	public static final String ATTR_RETURN_ACTION		    = "returnaction";
    public static final String ATTR_RETURN_REQUEST_PARAMS   = "returnRequestParams";
	
	// Attributes used to display a generic information page
	public static final String ATTR_INFO_TITLE              = "infotitle";
	public static final String ATTR_INFO_TEXT               = "infotext";
	
	/**
	 * These names are read as request parameters by PaginationState. Changing a value also
	 * requires changing the pages that send it.
	 */
	public static final String ATTR_INDEX 	    		    = "index";
	public static final String PARAM_STATUS_FLAGS 	    	= "statusFlags";
	public static final String PARAM_NETWORK_FLAGS			= "networkFlags";
	public static final String PARAM_SORT_COLUMN	  	    = "sortColumn";
	/**
	 * The value is capitalized, unlike the other parameter names, and request lookups are
	 * case-sensitive.
	 */
	public static final String ATTR_NETWORK_ADDRESS			= "NetworkAddress";
	public static final String PARAM_SUBNET_ID				= "subnetId";
}
