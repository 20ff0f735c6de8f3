package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** 
 * Receives the user configuration settings and updates the configuration database.
 */
public class UpdateUiConfigBean extends ActionBeanBase
{
	public static final int DEFAULT_AUTO_REFRES_IN_SECONDS = 30;
	
	/**
	 * Returns null when every check passes; otherwise it sets the action-taken page attributes and
	 * returns "actiontaken.jsp", stopping at the first failing field.
	 */
	public String validate(HttpServletRequest request) throws Exception
	{
		// Get locale for the user so we can display error messages in the user's language of choice
		String locale = UserUtil.getLanguageForUser(request);
		String pageCount = request.getParameter("pageCount");		
		// The upper bound is checked before the lower bound, so a value over 1000 reports the
		// maximum message and not the too-small one.
		if (SessionUtil.isIntegerLE(pageCount, 1000) == false)
		{
			// The maximum number of machines per page should be inside the valid range.
			String err = Resource.formatString("updateuiconfigbean_max_pagecount", Integer.toString( 1000 ), locale);
			SessionUtil.setActionTakenPageAttr(request,
				Resource.getJspString("jsputil_user_input_required", locale), err, "displayuiconfig.do");		
			return "actiontaken.jsp";
		}
		if (SessionUtil.isIntegerGT(pageCount, 0) == false)
		{
			// The page count is either not present or is not > 0.
			String err = Resource.getString("updateuiconfigbean_pagecount_too_small", locale);
			SessionUtil.setActionTakenPageAttr(request,
				Resource.getJspString("jsputil_user_input_required", locale), err, "displayuiconfig.do");		
			return "actiontaken.jsp";
		}
		
		{
			// The sensor timeout is either not present or is not > 0.
			String sensorWindow = request.getParameter("sensorWindow");		
			if (SessionUtil.isLongGT(sensorWindow, 0) == false)
			{
				String err = Resource.formatString( "updateuiconfigbean_larger_timeout", "10000", locale );
				SessionUtil.setActionTakenPageAttr(request,
					Resource.getJspString("jsputil_user_input_required", locale), err, "displayuiconfig.do");		
				return "actiontaken.jsp";
			}
		}
		{
			// The machine timeout is either not present or is not > 0.
			String machineWindow = request.getParameter("machineWindow");		
			if (SessionUtil.isLongGT(machineWindow, 0) == false)
			{
				String err = Resource.formatString( "updateuiconfigbean_whole_num_timeout", "10000", locale );
				SessionUtil.setActionTakenPageAttr(request,
					Resource.getJspString("jsputil_user_input_required", locale), err, "displayuiconfig.do");		
				return "actiontaken.jsp";
			}
		}
		{
			// The auto refresh period is either not present, not > 0 or invalid
			String autoRefreshPeriod = request.getParameter("autoRefreshPeriod");
			// The period is only checked when the auto refresh checkbox is sent, so a disabled box
			// accepts any period text.
			if( request.getParameter("autoRefreshActivated") != null )
			{
				if( SessionUtil.isLongGT(autoRefreshPeriod, 0) == false)
				{
					String err = Resource.formatString( "updateuiconfigbean_whole_num_period", "10000", locale );
					SessionUtil.setActionTakenPageAttr(request,
						Resource.getJspString("jsputil_user_input_required", locale), err, "displayuiconfig.do");		
					return "actiontaken.jsp";
				}
			}
			else
				autoRefreshPeriod = "0";		// If it is not checked then set the value to 0 without checking
		}
		{
			// The EPO database server lookup method is valid.	
			if( Server.isValidEpoLookupMethod(Integer.parseInt(request.getParameter("epoDbLookup"))) == false)
			{	
				SessionUtil.setActionTakenPageAttr(request,
					Resource.getJspString("jsputil_user_input_required", locale), 
					Resource.getString("updateuiconfigbean_bad_epo_lookup_method", locale), "displayuiconfig.do");		
				return "actiontaken.jsp";
			}
		}
		
		{	
			String maxActiveSensors = request.getParameter( "maxActiveSensors" );
			String maxActiveSensorTime = request.getParameter( "maxActiveSensorTime" );
			// Both limits are optional; each is checked only when its parameter is present.
			// Because of the else-if, the time is only checked once the sensor count passes.
			if (maxActiveSensors != null && SessionUtil.isIntegerGT( maxActiveSensors, 0 ) == false )
			{	
				String err = Resource.formatString( "updateuiconfigbean_max_sensors", "2147483648", locale );
				SessionUtil.setActionTakenPageAttr(request,
						Resource.getJspString("jsputil_user_input_required", locale),err, "displayuiconfig.do");		
				return "actiontaken.jsp";
			}
			else if ( maxActiveSensorTime != null && SessionUtil.isLongGT(maxActiveSensorTime, 0) == false)
			{
				String err = Resource.formatString("updateuiconfigbean_max_sensor_time", "2147483648", locale );
				SessionUtil.setActionTakenPageAttr(request,
						Resource.getJspString("jsputil_user_input_required", locale), err, "displayuiconfig.do");		
				return "actiontaken.jsp";
			}
		}
		
		{	
			String gracePeriod = request.getParameter( "gracePeriod" );
			// The grace period is only checked when its checkbox is sent.
			if (request.getParameter( "gracePeriodEnabled" ) != null )
			{	
				if (SessionUtil.isIntegerGT(gracePeriod, 0) == false)
				{	
					String err = Resource.formatString( "updateuiconfigbean_grace_period", "10000", locale );
					SessionUtil.setActionTakenPageAttr(request,
							Resource.getJspString("jsputil_user_input_required", locale),err, "displayuiconfig.do");		
					return "actiontaken.jsp";
				}
			}
		}
		{
			// The dead agent period, when given, must not be negative.
			String deadAgentCheckingPeriod = request.getParameter( "deadAgentPeriod" );
			// An absent or empty period skips the check. The bound of -1 lets zero through, so
			// only negative values are rejected.
			if(deadAgentCheckingPeriod!=null && deadAgentCheckingPeriod.length() > 0)
				{
				if(SessionUtil.isLongGT(deadAgentCheckingPeriod, -1) == false)
				{
					String err = Resource.formatString( "updateuiconfigbean_epo_agent_timeout", "10000", locale);
					SessionUtil.setActionTakenPageAttr( request,
							Resource.getJspString("jsputil_user_input_required", locale), err, "displayuiconfig.do");		
					return "actiontaken.jsp";
				}
			}
		}
		return null;	// Success
	}
	
	/** Executes the action bean and returns the next jsp page to forward to */
	public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// These parses rely on validate having accepted the same request; a missing or non-numeric
		// value would throw here.
		int pageCount = Integer.parseInt( request.getParameter( "pageCount" ) );
		long sensorWindow = Long.parseLong( request.getParameter( "sensorWindow" ) );
		long machineWindow = Long.parseLong( request.getParameter( "machineWindow" ) );
		String emailServer = request.getParameter( "emailServer" );
		String emailFromAddress = request.getParameter( "emailFromAddress" );
		int networkSortEnabled = (request.getParameter("networkSortEnabled") == null)? 0 : 1;
		int epoDbLookup;
		{
			epoDbLookup = Integer.parseInt( request.getParameter( "epoDbLookup") );
		}
		String autoRefreshPeriod = request.getParameter( "autoRefreshPeriod" );
		int autoRefreshActivated = request.getParameter( "autoRefreshActivated" ) != null? 1 : 0;
		// Despite its name, this holds the auto refresh period. The default of 30 stays when
		// no period parameter is sent or auto refresh is off.
		long deadAgentPeriodLong = DEFAULT_AUTO_REFRES_IN_SECONDS;
		
		if( autoRefreshPeriod != null && autoRefreshActivated == 1 )
			deadAgentPeriodLong = Long.parseLong( autoRefreshPeriod );
		
		String deadAgentPeriod = request.getParameter( "deadAgentPeriod" );
		int deadAgentCheckEnabled = request.getParameter( "deadAgentCheckEnabled" )!= null? 1 : 0;

		long deadAgentPeriodLong2 = 0;
		if(deadAgentPeriod != null && deadAgentPeriod.length() > 0)
			deadAgentPeriodLong2 = Long.parseLong( deadAgentPeriod );

		// Turning dead agent checking off always stores a period of 0, whatever period was
		// entered.
		if (deadAgentCheckEnabled == 0)
			deadAgentPeriodLong2 = 0;
		
		/* Take care of five new items: limitSensorsEnabled, maxActiveSensors, maxActiveSensorTime, gracePeriodEnabled, gracePeriod */
		boolean limitSensorsEnabled;
		String maxActiveSensors;
		String maxActiveSensorTime;
		boolean gracePeriodEnabled;
		String gracePeriod;

		limitSensorsEnabled = request.getParameter("limitSensorsEnabled") != null? true : false;
		maxActiveSensors = request.getParameter( "maxActiveSensors" );
		maxActiveSensorTime = request.getParameter( "maxActiveSensorTime");
		gracePeriodEnabled = request.getParameter( "gracePeriodEnabled") != null ? true : false;
		gracePeriod = request.getParameter( "gracePeriod" );
		
		/** Take care of additional EPO Agent Ports to scan for Agent GUID */
		String  additionalEPOAgentPorts;
		additionalEPOAgentPorts = request.getParameter( "additionalEPOAgentPorts" );
		
		boolean allowSiteAdmins = request.getParameter( "allowSiteAdmins") != null ? true : false;
		
		Connection con = null;
		try
		{
			con = Server.getDb().getConnection();
			// Loads the stored configuration so that fields this form does not set keep their
			// current values.
			Configuration config = Configuration.get(con);  // get some defaults
			
			// Sorting is stored as a sort column value, 9 when enabled and 0 when disabled.
			if (networkSortEnabled != 0)
			{
				// sorting is enabled
				config.setSortColumn1(9);
			}
			else
			{
				// sorting disabled
				config.setSortColumn1(0);
			}
					
			config.setPageCount( pageCount );
			config.setSensorWindow( sensorWindow );
			config.setMachineWindow( machineWindow );
			config.setEmailServer( emailServer );
			// The same from address is stored as both the email name and the email address.
			config.setEmailName( emailFromAddress );
			config.setEmailAddress( emailFromAddress );
			config.setEpoDbLookupMethod( epoDbLookup );
			config.setDeadAgentPeriod( deadAgentPeriodLong2 );
			config.setAutoRefreshActivated( autoRefreshActivated );
			
			// When auto refresh is off, only the flag changes and the stored period keeps its
			// previous value.
			if( autoRefreshActivated == 1 )
				config.setAutoRefreshPeriod( deadAgentPeriodLong );
			
			/** Take care of five new items */
			config.setLimitSensorsEnabled(limitSensorsEnabled);
			// An absent limit leaves the stored value untouched rather than clearing it.
			if (!(maxActiveSensors == null))
			{
				config.setMaxActiveSensors(Integer.parseInt(maxActiveSensors));
			}
			
			if (maxActiveSensorTime != null)
			{
				Long temp = new Long(maxActiveSensorTime);
				config.setMaxActiveSensorTime(temp.longValue());
			}
			
			config.setGracePeriodEnabled(gracePeriodEnabled);
			if(gracePeriodEnabled && !(gracePeriod==null))
			{
				config.setGracePeriod(Integer.parseInt(gracePeriod));	
			}
			
			/** Add additional ports to scan for EPO Agent GUID */
			if ( !(additionalEPOAgentPorts==null) )
				config.setAddnlAgentPorts(additionalEPOAgentPorts);
			else
				config.setAddnlAgentPorts("");
			
			config.setAllowSiteAdmins( allowSiteAdmins );
			
			// The update must be committed before the connection is closed in the finally block.
			config.update(con);
			con.commit();
		}
		finally
		{
			DatabaseUtil.close(con);
		}
		// This runs only when the update and commit did not throw, so the server reloads only
		// committed settings.
		Server.reloadConfiguration();
		return "displayuiconfig.do";
	}

}
