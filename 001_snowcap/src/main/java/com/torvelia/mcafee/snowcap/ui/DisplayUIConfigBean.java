/*
 * Copies the current `Configuration` values and the caller's global-admin flag into request
 * attributes, then forwards to ui_config.jsp. Attributes are stored as String, Boolean, Integer or
 * Long objects depending on the field, so the page must read each one as the type set here. The
 * stored string of additional agent ports, separated by colons, is turned into a JSON array of
 * strings.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.epo.EpoUser;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.server.Server;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DisplayUIConfigBean extends ActionBeanBase
{
    public String validate(HttpServletRequest request)
    throws Exception
    {
        return null;
    }

    public String execute(HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        Configuration configuration = Server.getConfiguration();
        request.setAttribute("emailFromAddress", configuration.getEmailAddress());
        request.setAttribute("emailServer", configuration.getEmailServer());
        // `networkSortEnabled` is true exactly when `getSortColumn1()` returns 9.
        request.setAttribute("networkSortEnabled", new Boolean(configuration.getSortColumn1() == 9));
        request.setAttribute("pageCount", Integer.toString(configuration.getPageCount()));
        // Both window values are passed as decimal strings, unlike `deadAgentPeriod` below, which
        // is a Long object.
        request.setAttribute("sensorWindow", Long.toString(configuration.getSensorWindow()));
        request.setAttribute("machineWindow", Long.toString(configuration.getMachineWindow()));
        request.setAttribute("epoDbLookup", new Integer(configuration.getEpoDbLookupMethod()));
        request.setAttribute("deadAgentPeriod", new Long(configuration.getDeadAgentPeriod()));
        request.setAttribute("autoRefreshPeriod", Long.toString(configuration.getAutoRefreshPeriod()));

        request.setAttribute("autoRefreshActivated", Integer.toString(configuration.getAutoRefreshActivated()));

        request.setAttribute("limitSensorsEnabled", new Boolean(configuration.isLimitSensorsEnabled()));
        request.setAttribute("maxActiveSensors", new Integer(configuration.getMaxActiveSensors()));
        request.setAttribute("maxActiveSensorTime", new Long(configuration.getMaxActiveSensorTime()));
        request.setAttribute("gracePeriodEnabled", new Boolean(configuration.isGracePeriodEnabled()));
        request.setAttribute("gracePeriod", new Long(configuration.getGracePeriod()));

        // The default agent port comes from `Server`, not from the stored `Configuration`.
        request.setAttribute("defaultEPOAgentPort", Server.getAgentHttpPort());
        request.setAttribute("allowSiteAdmins", new Boolean(configuration.getAllowSiteAdmins()));
        
        // `epoUser` is used without a null check, so the request must resolve to an ePO user.
        EpoUser epoUser = UserUtil.getEpoUser(request);
        request.setAttribute("isGlobalAdmin", new Boolean(epoUser.isGlobalAdmin()));
        
        // For example, "8081:8082" becomes ["8081","8082"] and null becomes []. An empty string
        // splits into one empty element and gives [""].
        String addnlPortsStr = configuration.getAddnlAgentPorts();
        String[] addnlPorts = null;
        StringBuffer addnlPortsJsonStr = new StringBuffer("[");
        if(addnlPortsStr != null)
            addnlPorts = addnlPortsStr.split(":");
        if(addnlPorts != null)
            for(int i = 0; i < addnlPorts.length; i++)
            {
                addnlPortsJsonStr.append("\"").append(addnlPorts[i]).append("\"");
                // A comma is added after every element except the last, so the array has no
                // trailing comma.
                if(i < addnlPorts.length - 1)
                    addnlPortsJsonStr.append(",");
            }
        addnlPortsJsonStr.append("]");
        request.setAttribute("additionalEPOAgentPorts",addnlPortsJsonStr.toString());
        return "ui_config.jsp";
    }
}
