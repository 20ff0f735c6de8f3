/*
 * Shows a paged table of the subnets in the session's EpoHostList so sensors can be deployed to
 * them. validate only rejects a supplied subnet index that is not an integer above 0, and it
 * answers with the action-taken page. execute chooses the 1-based start position from the request,
 * or else from the list. For each subnet on that page it loads the matching Network row and
 * computes its properties from the current time and the configured sensor window. The deploy
 * control is enabled only when some shown subnet has hosts selected. Several configuration values
 * are also passed to sensordeploy.jsp.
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
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.QueryUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.EpoHostList;
import com.torvelia.mcafee.snowcap.ui.util.NetworkPropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;
import com.torvelia.mcafee.snowcap.ui.util.SubnetInfo;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DisplaySensorDeployBean extends ActionBeanBase 
{
    public DisplaySensorDeployBean()
    {
    } 

    public String validate( HttpServletRequest request ) 
            throws Exception 
    {
    	String lang = UserUtil.getLanguageForUser(request) ;
    	
        String subnetIdx = 
            request.getParameter("sensorDeploySubnetIndex") ;
        // An empty or missing index passes, so execute falls back to the index stored in the list.
        if( (subnetIdx != null) && (subnetIdx.length() > 0) 
                 && ! SessionUtil.isIntegerGT(subnetIdx, 0) )
        {
            String msg = Resource.getString(
                   "displaydeploysensorsbean_no_subnets_selected", lang) ;
            String title = Resource.getJspString(
                    "jsputil_user_input_required", lang) ;
            SessionUtil.setActionTakenPageAttr(request, title, msg,
                    "displaysensordeploy.do") ;
            return "actiontaken.jsp" ;
        }
            

        return null ;
    }

    public String execute( HttpServletRequest  request, 
                           HttpServletResponse response ) 
            throws Exception 
    {
        String lang = UserUtil.getLanguageForUser( request ) ;
        EpoHostList epoHosts = SessionState.getEpoHostList( request ) ;
            
        epoHosts.addToStore(request) ;
        
        NetworkPropDisplay propDisplay = new NetworkPropDisplay( lang ) ;

        String subnetIdxStr = 
            request.getParameter("sensorDeploySubnetIndex") ;
        // The index is 1-based. A request value replaces the stored one and is saved back into the
        // list, so later visits open at the same page.
        int idx = epoHosts.getIndex() ;
        if( subnetIdxStr != null && subnetIdxStr.length() > 0)
        { 
            idx = Integer.parseInt( subnetIdxStr ) ;
            epoHosts.setIndex( idx ) ;
        }

        Connection dbConn = null ;
        Configuration config = Server.getConfiguration() ;

        // w and t are passed unchanged to calculateProperties for every row, so all rows are
        // judged at the same moment.
        long w = config.getSensorWindow() ;
        long t = System.currentTimeMillis() ;
        // This text is written into the page as is. It stays "disabled" unless at least one shown
        // subnet holds selected hosts.
        String deployEnablingHtml = "disabled" ;
        

        HtmlTable table = new HtmlTable() ;
        HtmlTableHeader thead = table.getHeader() ;
        // The header columns 10, 2 and 7 match the property indices that addRow fills, in the same
        // order.
        thead.addCell(propDisplay.getFullHeader(10)) ;
        thead.addCell(propDisplay.getFullHeader(2)) ;
        thead.addCell(propDisplay.getFullHeader(7)) ;
        thead.addCell(
                Resource.getString("displaysensordeploy_selected_machines", 
                lang )) ;

        try
        {
            dbConn = Server.getDb().getConnection() ;

            PaginationState pagState = new PaginationState( 1, 1,
                                           config.getPageCount(), null );
            pagState.getPagMgr().setIndex( idx ) ;
            table.setPaginationMgr(pagState.getPagMgr()) ;

            EpoHostList subnets = SessionState.getEpoHostList(request) ;
            pagState.getPagMgr().setListCount( subnets.size() ) ;
            
            // This gives the exclusive end in zero-based terms. Example: with idx 21, a page count
            // of 20 and 35 subnets, nextIdx is 40, capped to 35. The loop then runs listIdx 20
            // through 34, which are items 21 to 35.
            int nextIdx = idx + config.getPageCount() - 1 ;
            if(nextIdx > subnets.size()) 
                nextIdx = subnets.size() ;
                
            for( int listIdx = idx - 1; listIdx < nextIdx; listIdx++ )
            { 
                addRow( table, dbConn, subnets.getAt(listIdx), listIdx, t, w, 
                        propDisplay ) ;
                
                if( subnets.getAt(listIdx).size() > 0 )
                    deployEnablingHtml = "" ;
                
            }
            // Called after the list count and the index are set, because both feed the pagination
            // result.
            pagState.getPagMgr().computePagination();
        }
        finally {  DatabaseUtil.close(dbConn);  }    
       
        // A stored value of 1 pre-checks the wakeup box. Any other value leaves it unchecked.
        String prop = config.getPerformWakeup() == 1 ? "checked" : "" ;
        request.setAttribute( "performAgentWakeup", prop ) ;
        request.setAttribute( "sensorInstallDir", 
                              config.getSensorInstallDir()) ;
        request.setAttribute( "pushRandomization", 
                              Integer.toString(config.getPushRandomization()));
        request.setAttribute( "sensorDeployInfo", table.getHtml(lang) ) ;
        request.setAttribute( "deployEnabled", deployEnablingHtml ) ;
        // The index actually used is returned so the page can request the same position again.
        request.setAttribute( "sensorDeploySubnetIndex", 
                              Integer.toString(idx) ) ;

        return "sensordeploy.jsp" ;
    }

    
    /**
     * Adds one table row for a subnet. A null SubnetInfo throws InvalidParameterException. The
     * Network row is found by the subnet's network address and mask, and anything other than
     * exactly one match throws SQLException. The row is created with a width of 4 when the subnet
     * has entries and 3 otherwise. Each cell gets the same click handler that opens that subnet's
     * details.
     */
    private void addRow( HtmlTable table, Connection dbConn, SubnetInfo info, 
    		                     int idx, long t, long w,
    		                     NetworkPropDisplay propDisplay ) 
            throws Exception 
    {
        
        if( info == null )
            throw new InvalidParameterException(
                    "DisplaySensorDeployBean.addRow() - got null SubnetInfo" ) ;

        HtmlTableRow row = null ;
        if(info.size() > 0)             
            row = table.addRow(4) ;
        else
            row = table.addRow(3) ;

        String sql = "where  NetworkAddress = '" 
                + info.m_networkAddress + "'" + " and " 
                + "SubnetMask = '" + info.m_subnetMask + "'" ;
              
        // The where clause is wrapped by QueryUtil with the arguments 1 and 1 before the Network
        // lookup.
        sql = QueryUtil.makeSubnetQuery(sql, 1, 1 ) ;
        Network[]  dbo_a = Network.getByQuery( dbConn, sql);
        if( dbo_a.length != 1 )
            throw new SQLException("Internal error: getNetworkBySubnetAndMask()"
                    + " didn't return one row!");
        Network n = dbo_a[0] ;

        n.calculateProperties( t, w, false ) ;
        propDisplay.setDbo( n ) ;

        // The zero-based list position is embedded. Example: listIdx 20 gives
        // showSubnetDetails("20"). The details bean also reads its subnet index as zero-based and
        // accepts 0.
        String displayDetailHtml = "showSubnetDetails(\"" + idx + "\")" ;                
        
        row.addCell( propDisplay.getTruncatedProperty(10) ).
                 setOnClick( displayDetailHtml );
        row.addCell( propDisplay.getTruncatedProperty(2) ).
                setOnClick( displayDetailHtml );
        row.addCell( propDisplay.getTruncatedProperty(7) ).
                setOnClick( displayDetailHtml );
                
        // The host names are HTML-escaped because they come from the list, not from a resource.
        row.addCell( StringUtil.safeHtml(info.getHostnames()) ).setOnClick(displayDetailHtml);
    }
}
