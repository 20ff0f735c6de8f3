/*
 * Adds hosts picked on the sensor deploy details page to one subnet of the session's deploy list.
 * validate requires a subnet index and at least one machineId parameter. execute turns each such
 * parameter name into a host id and an address, adds them to the SubnetInfo at that index, and
 * returns to displaysensordeploydetails.do.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.ui.util.EpoHostList;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;
import com.torvelia.mcafee.snowcap.ui.util.SubnetInfo;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MarkHostsBean  extends ActionBeanBase
{
    public String validate(HttpServletRequest p_Request)
        throws Exception 
    {
	    String language = UserUtil.getLanguageForUser(p_Request);

    	// A subnet index and at least one selected host are required.
	    String expandIndexStr = p_Request.getParameter("sensorDeploySubnetDetailsIndex");
        if (!SessionUtil.isIntegerGT(expandIndexStr, -1))
            throw new InvalidParameterException("Error: MarkHostsBean - missing subnet index.");

        // With nothing selected, the user is sent to the action-taken page, which leads back to
        // displaysensordeploydetails.do.
        if (!SessionUtil.atLeastOneStartsWith(p_Request, "machineId"))
	       {
	           String msg = Resource.getString("markhostsbean_missing_selection", language);
	           SessionUtil.setActionTakenPageAttr(p_Request,
	        		   Resource.getJspString("jsputil_user_input_required", language),
	                   msg,
	                   "displaysensordeploydetails.do");
	           return "actiontaken.jsp";
	       }

        return null;
    }
    
	public String execute(HttpServletRequest p_Request, HttpServletResponse p_Response)
        throws Exception
    {     
		// Extract index of this subnet, its hosts are stored in the session.
		String indexStr = p_Request.getParameter("sensorDeploySubnetDetailsIndex");
		int index = Integer.parseInt(indexStr);

        // Put the hostid/network address mappings into the session.
		EpoHostList epoHostList = SessionState.getEpoHostList(p_Request);
        // Hosts are added to the subnet already in the list. Nothing here clears the list or the
        // subnet, so hosts added earlier for this subnet stay.
        SubnetInfo subnetInfo = epoHostList.getAt(index);
        Enumeration e = p_Request.getParameterNames();
        String curParam = null;
        while (e.hasMoreElements()) 
        {
        	curParam = (String)e.nextElement();
        	// An indexOf of 0 means the parameter name starts with machineId.
        	if (curParam.indexOf("machineId") == 0)
        	{
        		// Parameter names have the form machineId<id>:<address>.
        		String withAddr = curParam.substring("machineId".length(), curParam.length());
            	String machineId = withAddr.substring(0, withAddr.indexOf(":"));
            	String netAddr   = withAddr.substring(withAddr.indexOf(":") + 1, withAddr.length());
            	subnetInfo.addHost(machineId, netAddr);
        	}
        }
        	
        return "displaysensordeploydetails.do";
    }    

}
