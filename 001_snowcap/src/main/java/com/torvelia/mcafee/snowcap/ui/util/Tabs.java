/*
 * Holds a fixed, language-specific table of UI pages and renders the main tab bar, the sub-tab
 * rows, the page title and the help link as HTML strings. The constructor fills the table and
 * selects the summary page, so every draw method can look up the current page right away. setPage
 * is the only call that moves the selection; it also records, per tab, the last action shown,
 * which drawTabs then uses as that tab's click target. Pages without a tab name can be selected
 * for title and help, but they leave the highlighted tab unchanged.
 */
package com.torvelia.mcafee.snowcap.ui.util;

import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class Tabs
{
  /**
   * Ordered page table; its order fixes the left-to-right order of tabs and sub-tabs in drawTabs
   * and drawSubTabs.
   */
  private ArrayList    m_data;
  /**
   * Maps each main tab name to the action of the page last shown on that tab; init seeds defaults
   * and setPage overwrites them.
   */
  private Hashtable    m_activeAction;
  /**
   * Only ever set to a page that exists in m_data, so after construction getTabFromPage(m_page)
   * returns a Tab.
   */
  private String       m_page    = null;
  /**
   * Name of the highlighted tab; pages without a tab name do not change it.
   */
  private String       m_curTab  = null;
  private String       m_lang    = null;
    
  /**
   * Creates the list of all jsps used by the UI, each entry holds:
   * 
   * Tab name,
   * Subtab name,
   * Action name,
   * jsp file name (if the action is valid for this JSP)
   * Page title,
   * help file ID
   */
  public Tabs(String lang)
  { m_lang = lang;
    // Must run before any draw method, because it is what sets m_page and m_curTab.
    init();
  }
  
  private void init()
  { m_data = new ArrayList();
    // Entries that share a tab name sit next to each other; drawTabs emits a tab only when the
    // name differs from the previous non-null one, so splitting a group would draw that tab twice.
    m_data.add(new Tab(Resource.getString("tabs_machines", m_lang), Resource.getString("tabs_view_summary", m_lang),   "displaynag.do",           "nag.jsp",                           Resource.getString("page_view_summary", m_lang),    "RMD_DisplayNag.html"));
    m_data.add(new Tab(Resource.getString("tabs_machines", m_lang), Resource.getString("tabs_view_machines", m_lang), "displaymachines.do",       "machinelist.jsp",                   Resource.getString("page_view_machines", m_lang), "RMD_DisplayMachines.html"));
    m_data.add(new Tab(Resource.getString("tabs_subnets", m_lang) , Resource.getString("tabs_view_list", m_lang),     "displaysubnets.do",        "subnetlist.jsp",                    Resource.getString("page_view_list", m_lang),     "RMD_DisplaySubnetsAndSubnetDetailsTopic.html"));
    m_data.add(new Tab(Resource.getString("tabs_events", m_lang)  , Resource.getString("tabs_view_events", m_lang),  "displayevents.do",        "eventslist.jsp",                    Resource.getString("tabs_view_events", m_lang), "RMD_DisplayEvents.html"));
    m_data.add(new Tab(Resource.getString("tabs_events", m_lang)  , Resource.getString("tabs_view_action_progress", m_lang),"displayactionlist.do",     "actionlist.jsp",                  Resource.getString("tabs_view_action_progress", m_lang), "RMD_DisplayActionList.html"));
    m_data.add(new Tab(Resource.getString("tabs_responses", m_lang), Resource.getString("tabs_define_auto_responses", m_lang),"displayresponselist.do",  "responselist.jsp",             Resource.getString("page_define_auto_responses", m_lang), "RMD_DisplayResponseList.html"));
    m_data.add(new Tab(Resource.getString("tabs_configuration", m_lang),Resource.getString("tabs_basic_configuration", m_lang),"displayuiconfig.do",         "ui_config.jsp",                                       Resource.getString("page_basic_configuration", m_lang), "RMD_DisplayUIConfig.html"));
    m_data.add(new Tab(Resource.getString("tabs_configuration", m_lang),Resource.getString("tabs_email_contacts", m_lang),    "displayresponseconfig.do",     "contacts.jsp",                           Resource.getString("page_email_contacts", m_lang), "RMD_AddConfigResponseTopic.html"));
    m_data.add(new Tab(Resource.getString("tabs_configuration", m_lang),Resource.getString("tabs_external_tools", m_lang),          "displaytools.do", "tools.jsp",          Resource.getString("page_external_tools", m_lang), "RMD_DisplayTools.html"));
    // Entries with null tab and sub names are pages reached only by their action; they still
    // supply a page title and help topic but never appear in the tab or sub-tab rows.
    m_data.add(new Tab(null, null, "displayconfiguretable.do",       "configuretable.jsp",               Resource.getString("page_configure_table", m_lang), "RMD_DisplayConfigureTable.html"));
    m_data.add(new Tab(null, null, "displaysearch.do",               "search.jsp",                       Resource.getString("page_search", m_lang), "RMD_DisplaySearch.html"));
    m_data.add(new Tab(null, null, "displayaddcontact.do",           "addcontact.jsp",                   Resource.getString("page_add_contact", m_lang), "RMD_AddConfigResponseTopic.html"));
    m_data.add(new Tab(null, null, "displayaddresponse.do",          "addresponse.jsp",                  Resource.getString("page_add_response", m_lang), "RMD_DisplayAddResponse.html"));
    m_data.add(new Tab(null, null, "displaymachinedetails.do",       "machinedetails.jsp",               Resource.getString("page_view_machine_details", m_lang), "RMD_DisplayMachineDetails.html"));
    m_data.add(new Tab(null, null, "displaysensordeploy.do",         "sensordeploy.jsp",                 Resource.getString("page_sensor_deploy", m_lang), "RMD_DeploySensorsTopic.html"));
    m_data.add(new Tab(null, null, "displaysensordeploydetails.do",  "sensordeploydetails.jsp",          Resource.getString("page_sensor_deploy_details", m_lang), "RMD_DeploySensorsTopic.html"));
    m_data.add(new Tab(null, null, "displaysensordeploypref.do",     "sensordeploypref.jsp",             Resource.getString("page_sensor_deploy_pref", m_lang), "RMD_DeploySensorsTopic.html"));
    m_data.add(new Tab(null, null, "displaysubnetdetails.do",        "subnetdetails.jsp",                Resource.getString("page_view_subnet_details", m_lang), "RMD_DisplaySubnetsAndSubnetDetailsTopic.html"));
    m_data.add(new Tab(null, null, "pushagent.do",                   "agentpush.jsp",                    Resource.getString("page_push_agent", m_lang), "RMD_PushAgent.html"));
    m_data.add(new Tab(null, null, "displayaddcmdline.do",           "addcmdline.jsp",                   Resource.getString("page_add_cmd", m_lang), "RMD_AddEditCmdLine.html"));
    m_data.add(new Tab(null, null, "displayaddexe.do",               "addexe.jsp",                       Resource.getString("page_add_exe", m_lang), "RMD_AddEditEXE.html"));
    m_data.add(new Tab(null, null, "displayactiondetails.do",        "actiondetails.jsp",                Resource.getString("page_view_action_details", m_lang), "RMD_ActionDetails.html"));
    m_data.add(new Tab(null, null, "displayeventdetails.do",         "eventdetails.jsp",                Resource.getString("page_view_event_details", m_lang), "RMD_DisplayEventDetails.html"));

    /* update the hashtable with base action options for each main tab */
    m_activeAction  = new Hashtable();
    // Default click target of each tab until setPage records a later action for it.
    m_activeAction.put(Resource.getString("tabs_machines", m_lang), "displaynag.do");
    m_activeAction.put(Resource.getString("tabs_subnets", m_lang), "displaysubnets.do");
    m_activeAction.put(Resource.getString("tabs_events", m_lang), "displayevents.do");
    m_activeAction.put(Resource.getString("tabs_responses", m_lang), "displayresponselist.do");
    m_activeAction.put(Resource.getString("tabs_configuration", m_lang), "displayuiconfig.do");

    // Without this call m_page stays null, and the first draw call would pass null into
    // getTabFromPage, which calls compareTo on it.
    setPage("nag.jsp");   // ensure the page element is at least set to the default tab
  }
  
  public String drawLocation()
  {
      // Returns the localized title of the current page, e.g. after setPage("search.jsp") the
      // "page_search" resource string.
      Tab tab  = getTabFromPage(m_page);
      return tab.m_pageTitle;
  }
  

  public String drawHelp()
  {
	  StringBuffer sb  =  new StringBuffer(1024);
	  Tab tab  =  getTabFromPage(m_page);
	  
	  // A null or empty help ID yields an empty string, so no help link is rendered.
	  if (tab.m_helpID!=null && tab.m_helpID.length() != 0)
	  {
		sb.append("<span onclick=\"callingHelp=true;\" >");
		sb.append("<a href=\"javascript:try{ stopTimer();");
	   	// The locale resource string is written into the script call without quotes, while the
	   	// help ID is wrapped in single quotes.
	   	sb.append("showHelp(").append(Resource.getString("help_locale", m_lang));
	   	sb.append(", '").append(tab.m_helpID).append("') } ");
	   	sb.append("catch(e){ alert('");
		// The catch branch shows a localized alert when showHelp or stopTimer cannot run in the
		// browser.
		sb.append(StringUtil.safeHtml(Resource.getString("help_not_supported_in_browser_mode", m_lang), false)).append("'); } \">"); 
		sb.append(StringUtil.safeHtml(Resource.getString("help_help", m_lang), false)).append("</a></span>");   
	  }
	  
	  return sb.toString();
  }
  
  
  public String drawTabs()
  {   
   
    Iterator     iter = m_data.iterator();
    StringBuffer sb = new StringBuffer(1024);
    String       strTabName = "";
    Tab          tab;
    
    while ( iter.hasNext() )
    { tab = (Tab)iter.next();
      // Example: the three consecutive configuration entries produce one tab; null-named entries
      // are skipped without resetting strTabName, so they never split a group.
      if( tab.m_tabName != null && strTabName.compareTo(tab.m_tabName)!=0)
      {  // process each tab only if the tab name is not null and the tab name is not equal to the previous tab name
    	  
    	strTabName = tab.m_tabName;
	      // The current tab is drawn tan with no click handler; every other tab is drawn blue and
	      // clickable.
	      if( m_curTab != null && m_curTab.compareTo(tab.m_tabName)==0)
	      {    
	    	sb.append("<td bgcolor=\"#99CCCC\" class=\"bottomNoRule\" width=\"9\">"); 
	        sb.append("<img src=\"images/tab_tanL.gif\" class=\"tabCapImg\" width=\"9\" height=\"17\" border=\"0\">");
	        sb.append("</td>\n");
	        sb.append("<td class=\"TabTan\" nowrap>").append(tab.m_tabName).append("</td>\n");
	        sb.append("<td bgcolor=\"#99CCCC\" class=\"bottomNoRule\" width=\"9\">");
	        sb.append("<img src=\"images/tab_tanR.gif\" class=\"tabCapImg\" width=\"9\" height=\"17\" border=\"0\">");           
	        sb.append("</td>\n");           
	      }
	      else
	      { sb.append("<td bgcolor=\"#99CCCC\" class=\"bottomBlckRule\" width=\"9\">");
	        sb.append("<img src=\"images/tab_blueL.gif\" class=\"tabCapImg\" width=\"9\" height=\"17\" border=\"0\">");
	        sb.append("</td>\n");

	        // The click target is the tab's last recorded action, e.g. after
	        // setPage("contacts.jsp") the configuration tab calls displayresponseconfig.do rather
	        // than displayuiconfig.do.
	        sb.append("<td class=\"TabBlue2\" nowrap LANGUAGE=javascript onclick=\"doAction('")
	                .append(m_activeAction.get(strTabName))
	                .append("')\">").append(tab.m_tabName).append("</td>\n");

	        sb.append("<td bgcolor=\"#99CCCC\" class=\"bottomBlckRule\" width=\"9\">");
	        sb.append("<img src=\"images/tab_blueR.gif\" class=\"tabCapImg\" width=\"9\" height=\"17\" border=\"0\">");

	        sb.append("</td>\n");
	      }
	      // A one-pixel spacer cell follows every tab, selected or not.
	      sb.append("<td width=\"1\" class=\"bottomBlckRule\">");
	      sb.append("<img src=\"images/px_trans.gif\" alt=\"Spacer\" width=\"1\" height=\"1\" border=\"0\">");
	      sb.append("</td>\n\n");
      }
    }
    return sb.toString();
    
  }
  
  public String drawSubTabs()
  { 
    StringBuffer sbImg  = new StringBuffer(1024); // String buffer for the row of triangle images
    Tab          tab;
    Iterator     iter = m_data.iterator();

    StringBuffer sb      = new StringBuffer(1024);
    // Indentation strings only shape the emitted HTML text, but indent2 is also the marker used
    // below to locate the trailing cells.
    String       indent  = "                        ";
    String       indent2 = "                            ";

       
    sb.append("<tr>\n");
    // Two rows are built in parallel: sb holds sub-tab labels and sbImg holds the marker images
    // placed under them.
    sbImg.append(indent).append("<tr>\n");
    
    while ( iter.hasNext() )
    { tab = (Tab)iter.next();
      
      // Only entries of the highlighted tab that have a sub name become sub-tabs; the first entry
      // of each tab has one, so a selected tab always shows at least one.
      if( m_curTab != null && tab.m_tabName != null && (m_curTab.compareTo(tab.m_tabName) == 0) && tab.m_subName != null )
      { 
        // The sub-tab of the current page is bold with a tan triangle below; when the current page
        // has no sub name (a detail page) all sub-tabs render as links.
        if ( getTabFromPage(m_page).m_subName != null && getTabFromPage(m_page).m_subName.compareTo(tab.m_subName)==0) 
        { sb.append(indent2).append("<td><b>").append(tab.m_subName).append("</b></td>\n");
          sbImg.append(indent2).append("<td align='center'>");
          sbImg.append("<img src='images/tri_tan.gif' width='8' height='6'>");
          sbImg.append("</td>\n");
        }
        else
        { sb.append(indent2).append("<td>")
              .append("<a href='").append(tab.m_action).append("' >")
              .append(tab.m_subName).append("</a>")
              .append("</td>\n");
         
          sbImg.append(indent2).append("<td align='center'>");
          sbImg.append("<img src='images/px_trans.gif' width='8' height='6'>"); 
          sbImg.append("</td>\n");
          
        }
        
        // Each sub-tab is followed by a separator cell, matched by an empty image cell so the two
        // rows keep the same column count.
        sb.append(indent2).append("<td class='clsSubTabSeparator'> ");
        sb.append("&nbsp;|&nbsp; ");
        sb.append("</td>\n");
        
        sbImg.append(indent2).append("<td>");
        sbImg.append("</td>\n");
      }
    }
    // clean up the trailing separator cell
    int strPos = sb.lastIndexOf( new StringBuffer().append(indent2).append("<td").toString() );
    // lastIndexOf finds the final separator in sb and the final empty cell in sbImg; with no
    // sub-tabs it returns -1 and nothing is deleted, and position 0 cannot match because both
    // buffers start with other text.
    if(strPos>0)
    	sb.delete(strPos, sb.length());
    
    strPos = sbImg.lastIndexOf( new StringBuffer().append(indent2).append("<td").toString());
    if(strPos>0)
    	sbImg.delete(strPos, sbImg.length());
   
    sb.append(indent).append("</tr>\n");
    sbImg.append(indent).append("</tr>");
  
    // The result is the label row followed by the image row in a single string.
    sb.append(sbImg);
    return sb.toString();
  }
  
  /**
   * Sets the current JSP page and makes its tab the active one.
   * @param page JSP file name of the page
   */
  public void setPage(String page)
  { 
	// An unknown page is ignored: m_page, m_curTab and the stored actions stay as they were.
	Tab          tab  =  getTabFromPage(page);
	    if ( tab != null ) 
		{
	    	m_page = page;
	      
	       // Pages without a tab name change only m_page, so the previous tab stays highlighted
	       // and keeps its recorded action.
	       if(tab.m_tabName!=null)
		      { 
		    	 m_activeAction.put(tab.m_tabName, tab.m_action);  // this saves the last action called on that tab
		         m_curTab = tab.m_tabName;  // save the current active tab name
		      }
		    } 
  }
  
  /**
   * Returns true if the action is one of the actions of the known pages.
   * 
   * @param action action name
   * @return true if the action is known
   */
  public boolean isValidAction(String action)
    { Iterator       iter   = m_data.iterator();
      boolean        result = false;
      Tab            tab    = null;
    
      while ( !result && iter.hasNext() )
      { tab = (Tab)iter.next();
        // Exact, case-sensitive match against every entry's action, including pages without a tab,
        // e.g. "displaysearch.do" is valid.
        if( action.compareTo(tab.m_action) == 0 )
          result = true;
      }
     
      return result;
    }
  
  /**
   * Returns the matching action for the specified tab.
   * The Tabs bean stores this information whenever setPage is called.
   * 
   * @param tabName name of the tab
   * @return the last action stored for the tab
   */
  public String getActiveAction(String tabName)
   { return (String)m_activeAction.get(tabName);  }
  
  /**
   * Linear search returning the first entry whose JSP name equals page, or null when none matches;
   * setPage relies on that null to reject unknown pages.
   */
  private Tab getTabFromPage(String page)
  { Iterator iter = m_data.iterator();
    Tab tab;
    while ( iter.hasNext() )
    { tab = (Tab)iter.next();
      if ( page.compareTo(tab.m_tabPage) == 0 )
        return tab;
    }
    return null;
  }
    

  /**
   * Used by Tabs bean. Data values of Tab are set by init().
   */
  class Tab
  { 
    /**
     * Null for pages that belong to no tab; drawTabs, drawSubTabs and setPage test for this.
     */
    public String   m_tabName   = null;   /* main tab name */
    public String   m_subName   = null;   /* sub tab name */
    public String   m_action    = null;   /* action to call */
    public String   m_tabPage   = null;   /* page called with above action */
    public String   m_pageTitle = null;   /* page title for above */
    public String   m_helpID    = null;   /* help topic ID */
    
    /**
     * Values are stored as given; init passes null tab and sub names for pages that have no tab.
     */
    public Tab(String tabName, String subName, String action, String tabPage, String pageTitle, String helpID)
    { m_tabName    = tabName;
      m_subName    = subName;
      m_action     = action;
      m_tabPage    = tabPage;
      m_pageTitle  = pageTitle;
      m_helpID     = helpID;
    
    }
  
    
  } // Tab
  
} // Tabs
