/*
 * Reports when the subnet importer last ran. The time is formatted in the language held by m_lang,
 * or shown as "--" when no run time is recorded. validate accepts every request, and execute
 * forwards to server-statistics.jsp.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.server.Server;

import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DisplayServerStatistics extends ActionBeanBase
{
    public DisplayServerStatistics()
    {
    }
    
    public String validate( HttpServletRequest request ) 
            throws Exception 
    {
        return null ;
    }
    
    public String execute( HttpServletRequest request, HttpServletResponse response ) 
            throws Exception
    {   
        String lastEpoImportStr = "" ;
        long lastImportTime = Server.getEpoSubnetImporter().getLastRunTime() ;
        
        // A last run time of 0 is treated as no recorded run. Any other value is shown as a date
        // and time.
        if( lastImportTime == 0 )
        	lastEpoImportStr = "--" ;
        else
            lastEpoImportStr = StringUtil.formatDateTime( 
                    new Timestamp( lastImportTime ),
                    3,
                    3, 
                    m_lang ) ;
         
        request.setAttribute("lastEpoImport",lastEpoImportStr);
        
        return "server-statistics.jsp" ;
    }
}
