/*
 * Shows the hosts of one subnet from the session's EpoHostList as a paged table with a checkbox on
 * each row. A toolbar above the table steps to the previous or next subnet. The subnet index is
 * zero-based, while the host index is a 1-based page start that defaults to 1. The hosts are read
 * from the ePO database by the subnet's network address and mask. Hosts the subnet already
 * contains are marked for sensor deployment. The helper methods write the toolbar HTML and sort
 * hosts into server or workstation by their platform string.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.tables.HtmlTable;
import com.torvelia.mcafee.common.ui.tables.HtmlTableHeader;
import com.torvelia.mcafee.common.ui.tables.HtmlTableRow;
import com.torvelia.mcafee.common.ui.util.PaginationState;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.db.epo.EpoDatabase;
import com.torvelia.mcafee.snowcap.db.epo.EpoHost;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.EpoHostList;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;
import com.torvelia.mcafee.snowcap.ui.util.SubnetInfo;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DisplaySensorDeployDetailsBean extends ActionBeanBase 
{
    public DisplaySensorDeployDetailsBean()
    {
    }
    
    public String validate( HttpServletRequest request ) 
            throws Exception 
    {
        String subnetIndex = 
            request.getParameter("sensorDeploySubnetDetailsIndex") ;
        // isIntegerGT with -1 accepts 0, which matches the zero-based subnet index. The host index
        // must be 1 or more.
        if( (subnetIndex != null) && (subnetIndex.length() > 0) 
                && ! SessionUtil.isIntegerGT(subnetIndex, -1) )
            throw new InvalidParameterException("Error: DisplaySensorDeploy"
                    + "DetailsBean - Misisng or invalid subnet index." );

        String hostIndex = 
            request.getParameter("sensorDeployHostIndex") ;
        if( (hostIndex != null) && (hostIndex.length() > 0) 
                && ! SessionUtil.isIntegerGT(hostIndex, 0) )
            throw new InvalidParameterException("Error: DisplaySensorDeploy"
                    + "DetailsBean - Missing or invalid host index.") ;

        return null ;
    }

    public String execute( HttpServletRequest request, 
            HttpServletResponse response ) 
                    throws Exception 
    {
        String lang = UserUtil.getLanguageForUser( request ) ;
        String subnetIndex = 
            request.getParameter("sensorDeploySubnetDetailsIndex");
        String hostIndex = 
            request.getParameter("sensorDeployHostIndex" );

        int itemIdx = Integer.parseInt( subnetIndex ) ;
        int hostIdx = 1 ;
        if( hostIndex != null && hostIndex.length() > 0 )
            hostIdx = Integer.parseInt( hostIndex ) ;

        EpoHostList subnets = SessionState.getEpoHostList(request) ;
        SubnetInfo selectedSubnet = subnets.getAt( itemIdx ) ;
        
        Configuration config = Server.getConfiguration() ;
        // Passes the 1-based position of the shown subnet, together with the page size, so the
        // subnet list can follow the subnet being viewed.
        subnets.updateIndex( itemIdx + 1, config.getPageCount() ) ;

        PaginationState pagState = new PaginationState( 1, 1,
                                           config.getPageCount(), null );
        pagState.getPagMgr().setIndex( hostIdx ) ;

        StringBuffer buf = new StringBuffer(1024) ;
        HtmlTable table = null ;
        HtmlTableHeader thead = null ;
        HtmlTableRow row = null ;
        Connection dbConn = null ;
        
        // The toolbar is written into buf before the table, so it appears above the host list.
        buildPrevNextHeader( buf, itemIdx, subnets.size(), lang ) ;
        buf.append("<br>") ;

        table = new HtmlTable() ;
        // The header checkbox gets the id checkboxToggle, and each row gets its own checkbox id
        // below.
        table.setHasCheckbox(true) ;
        table.setPaginationMgr(pagState.getPagMgr()) ;
        thead = table.getHeader() ;

        thead.setCheckboxId("checkboxToggle") ;

        thead.addCell( Resource.getJspString("jsputil_status",lang) ) ;
        thead.addCell( Resource.getJspString("jsputil_hostname",lang) ) ;
        thead.addCell( Resource.getJspString("jsputil_ip_address",lang) ) ;
        thead.addCell( Resource.getJspString("jsputil_type",lang) ) ;
        thead.addCell( Resource.getJspString("jsputil_os",lang) ) ;
        thead.addCell( Resource.getJspString("jsputil_cpu",lang) ) ;
        thead.addCell( Resource.getJspString("jsputil_ram",lang) ) ;
        thead.addCell( Resource.getJspString("jsputil_last_detect",lang) ) ;

        try
        {
            dbConn = Server.getEpoDb().getConnection() ;
            EpoHost[] epoHosts = EpoHost.getBySubnet( dbConn, 
                                                    selectedSubnet.m_networkAddress,
                                                    selectedSubnet.m_subnetMask );
            dbConn.commit();

            int listIdx = 0 ;
            pagState.getPagMgr().setListCount( epoHosts.length ) ;
            
            boolean deployed = false ;
            // Example: with a host start of 41, a page count of 20 and 45 hosts, nextIdx is 60,
            // capped to 45. The loop then runs i from 40 to 44.
            int nextIdx = hostIdx + config.getPageCount() - 1 ;
            if(nextIdx > epoHosts.length) 
                nextIdx = epoHosts.length ;

                for(int i = hostIdx -1; i < nextIdx; i++)
                { 
                    // A host whose leaf node id the selected subnet holds gets a row of width 7
                    // and the deploy-sensor status. Other hosts get width 4 and a blank status
                    // cell.
                    if( selectedSubnet.containsHost( epoHosts[i].getLeafNodeID()))
                    {
                        row = table.addRow( 7 ) ;
                        deployed = true ;
                    }
                    else
                    {
                        row = table.addRow( 4 ) ;
                        deployed = false ;
                    }
          
                    // The checkbox id joins the leaf node id and the hostname. Example: id 42 and
                    // host alpha give machineId42:alpha.
                    row.setCheckboxId( new StringBuffer("machineId")
                        .append(epoHosts[i].getLeafNodeID()).append(":")
                        .append( epoHosts[i].getHostname()).toString() ) ;
          
                    if( deployed )
                        row.addCell(
                            Resource.getJspString("jsputil_deploy_sensor",lang) );
                    else
                        row.addCell("&nbsp;" ) ;
          
                    row.addCell( StringUtil.safeHtml(epoHosts[i].getHostname()) ) ;
                    row.addCell( StringUtil.safeHtml(epoHosts[i].getIpAddress()));
                    // The type column depends only on whether the platform string contains
                    // "Server".
                    if( isServerClass(epoHosts[i].getOsPlatform()) )
                        row.addCell( 
                            Resource.getJspString("jsputil_server",lang) ) ;
                    else
                        row.addCell( 
                            Resource.getJspString("jsputil_workstation",lang) ) ;
                    row.addCell( StringUtil.safeHtml(epoHosts[i].getOs()) ) ;
                    row.addCell( String.valueOf( epoHosts[i].getCpuSpeed()) ) ;
                    row.addCell( String.valueOf( epoHosts[i].getMemory()));
                    
                    // parseAgentTime turns the agent's update value into the long that Timestamp
                    // takes as milliseconds, and the result is then formatted for display.
                    String lastTime = StringUtil.formatDateTime(
                            new Timestamp( 
                                    EpoDatabase.parseAgentTime(
                                            epoHosts[i].getLastUpdate()))) ;
                    row.addCell( lastTime ) ;
                    ++listIdx ;
                }
            // Runs after the list count and index are set and the rows are added.
            pagState.getPagMgr().computePagination();
            
            buf.append( table.getHtml(lang) ) ;
        }
        finally {  DatabaseUtil.close(dbConn) ;  }

        request.setAttribute("sensorDeployDetails", buf.toString() ) ;
        // Both indexes are returned so the page can build its next request from them.
        request.setAttribute("sensorDeploySubnetDetailsIndex", Integer.toString(itemIdx) ) ;
        request.setAttribute("sensorDeployHostIndex", Integer.toString(hostIdx));

        return "sensordeploydetails.jsp" ;
    }

    /**
     * Writes a one-cell toolbar table holding the previous and next controls, separated by a
     * transparent spacer image. Previous is enabled only when itemIdx is above 0, and next only
     * when itemIdx is below numSubnets - 1. Example: with 5 subnets and itemIdx 4, previous
     * targets 3 and next is disabled.
     */
    private void buildPrevNextHeader( StringBuffer buf, int itemIdx, 
                                      int numSubnets, String lang )
    {
        buf.append("<table cellspacing=3 cellpadding=3 border=0 ")
           .append("class='Toolbar' width='100%'>\n")
           .append("<tr valign=center><td>") ;
        
        addControl( buf, Resource.getJspString("jsputil_previous_subnet",lang), 
                    itemIdx - 1, true, itemIdx > 0 ) ;
        
        buf.append(
            " <img src='images/px_trans.gif' height=1 width=9 border=0> \n") ;
        
        addControl( buf, Resource.getJspString("jsputil_next_subnet",lang), 
                    itemIdx + 1, false, itemIdx < numSubnets - 1 ) ;
        
        buf.append("</td></tr></table>\n") ;
    }
    
    /**
     * Image names take the form images/ViewPrevious.gif or images/ViewNext.gif, with Disabled
     * added before .gif when the control is off. An enabled control links to
     * displayAnother(index). A disabled one shows the same label in grey with no link, so index is
     * not used in that case.
     */
    private void addControl( StringBuffer buf, String label, int index, 
                             boolean prev, boolean enabled )
    {
        StringBuffer imageName = new StringBuffer(1024) ;
        
        imageName.append("images/") ;
        if( prev )
            imageName.append("ViewPrevious") ;
        else
            imageName.append("ViewNext") ;
        
        if( ! enabled )
            imageName.append("Disabled") ;
        imageName.append(".gif") ;
        
        if( enabled )
            buf.append("<a href='Javascript:displayAnother( ")
                     .append(index)
                     .append(")'><img src='")
                     .append(imageName.toString())
                     .append("' align=absMiddle border=0> ")
                     .append(label) 
                     .append("</a>") ;
        else
            buf.append("<img src='")
               .append(imageName.toString())
               .append("' align=absMiddle border=0> ")
               .append("<span style='color:")
               .append("#AAAAAA")
               .append("'>")
               .append(label)
               .append("</span>");

        buf.append("\n") ;
    }
    
    /**
     * The match is case-sensitive and may occur anywhere in the string: "Server" matches and
     * "server" does not. A null platform makes matcher throw NullPointerException.
     */
    private boolean isServerClass( String osPlatform )
    {
        final String serverKeyWord = "Server" ; 
        Pattern p = Pattern.compile( serverKeyWord ) ;
        Matcher oMatcher = p.matcher( osPlatform ) ;

        return oMatcher.find() ;
    }
}
