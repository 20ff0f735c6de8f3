/*
 * Copies the stored sensor deployment preferences from the server configuration into request
 * attributes and forwards to sensordeploypref.jsp. validate accepts every request.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.server.Server;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DisplaySensorDeployPrefBean extends ActionBeanBase 
{
    public DisplaySensorDeployPrefBean()
    {
    }
    
    public String validate( HttpServletRequest request ) 
            throws Exception 
    {
        return null ;
    }

    public String execute( HttpServletRequest request, 
            HttpServletResponse response ) 
                    throws Exception 
    {            
        Configuration config = Server.getConfiguration() ;
        // The getters' results are set as they are, except for the sensors-per-subnet count. That
        // count is turned into a String, as the other attributes are passed.
        request.setAttribute("selectedCriteriaOptions", 
                              config.getSensorDeployPref());
        request.setAttribute("numberSensorsPerSubnet", 
                              Integer.toString(config.getNumSensorsPerSubnet()));
        request.setAttribute("deploymentAutoManual", 
                              config.getSensorDeployAuto() );
        request.setAttribute("hostnameOperation", config.getSensorDeployHostOp());
        request.setAttribute("hostnameValue", config.getSensorDeployHostValue());

        return "sensordeploypref.jsp" ;
    }
}
