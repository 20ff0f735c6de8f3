/*
 * Routes each request for a named action to a prebuilt ActionBean and includes the JSP page that
 * the bean chain finally returns. init fills two maps and loads the registered tool list: one map
 * from action name to bean, and one from action name to the action that replaces it when repeated.
 * doGet lets through only authenticated users or a login attempt, passing them to doPost, and
 * sends other callers to the login action. doPost takes the action from the last URI segment and
 * swaps repeated or unauthorized actions. It then loops through initBean, validate and execute,
 * following each returned .do name until a page comes back. When server start-up has failed, both
 * paths skip the beans and show an error page built by noDbErrorMsg.
 */
package com.torvelia.mcafee.snowcap.servlet;

import com.torvelia.mcafee.common.db.ToolInstance;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBean;
import com.torvelia.mcafee.common.ui.CloseDetailsActionBean;
import com.torvelia.mcafee.common.ui.ErrorMsgBean;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.common.util.LocaleName;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.AddCmdBean;
import com.torvelia.mcafee.snowcap.ui.AddContactBean;
import com.torvelia.mcafee.snowcap.ui.AddExeBean;
import com.torvelia.mcafee.snowcap.ui.AddResponseBean;
import com.torvelia.mcafee.snowcap.ui.CmdLineBean;
import com.torvelia.mcafee.snowcap.ui.DBIOActionBean;
import com.torvelia.mcafee.snowcap.ui.DeleteCmdBean;
import com.torvelia.mcafee.snowcap.ui.DeleteContactBean;
import com.torvelia.mcafee.snowcap.ui.DeleteExeBean;
import com.torvelia.mcafee.snowcap.ui.DeploySensorsBean;
import com.torvelia.mcafee.snowcap.ui.DisplayActionDetailsBean;
import com.torvelia.mcafee.snowcap.ui.DisplayActionStatusBean;
import com.torvelia.mcafee.snowcap.ui.DisplayAddCmdLineBean;
import com.torvelia.mcafee.snowcap.ui.DisplayAddResponseBean;
import com.torvelia.mcafee.snowcap.ui.DisplayConfigureTableBean;
import com.torvelia.mcafee.snowcap.ui.DisplayContactsBean;
import com.torvelia.mcafee.snowcap.ui.DisplayEditCmdLineBean;
import com.torvelia.mcafee.snowcap.ui.DisplayEditExeBean;
import com.torvelia.mcafee.snowcap.ui.DisplayEditResponseBean;
import com.torvelia.mcafee.snowcap.ui.DisplayEventDetailsBean;
import com.torvelia.mcafee.snowcap.ui.DisplayEventsListBean;
import com.torvelia.mcafee.snowcap.ui.DisplayMachineDetailsBean;
import com.torvelia.mcafee.snowcap.ui.DisplayMachinesBean;
import com.torvelia.mcafee.snowcap.ui.DisplayNagBean;
import com.torvelia.mcafee.snowcap.ui.DisplayResponseListBean;
import com.torvelia.mcafee.snowcap.ui.DisplaySearchBean;
import com.torvelia.mcafee.snowcap.ui.DisplaySensorDeployBean;
import com.torvelia.mcafee.snowcap.ui.DisplaySensorDeployDetailsBean;
import com.torvelia.mcafee.snowcap.ui.DisplaySensorDeployPrefBean;
import com.torvelia.mcafee.snowcap.ui.DisplayServerStatistics;
import com.torvelia.mcafee.snowcap.ui.DisplaySubnetDetailsBean;
import com.torvelia.mcafee.snowcap.ui.DisplaySubnetsBean;
import com.torvelia.mcafee.snowcap.ui.DisplayToolsBean;
import com.torvelia.mcafee.snowcap.ui.DisplayUIConfigBean;
import com.torvelia.mcafee.snowcap.ui.EditContactBean;
import com.torvelia.mcafee.snowcap.ui.EpoCnslrqBean;
import com.torvelia.mcafee.snowcap.ui.ExportResponseBean;
import com.torvelia.mcafee.snowcap.ui.ForwardingBean;
import com.torvelia.mcafee.snowcap.ui.ImportResponseBean;
import com.torvelia.mcafee.snowcap.ui.LoginBean;
import com.torvelia.mcafee.snowcap.ui.LogoutBean;
import com.torvelia.mcafee.snowcap.ui.ManageAutoResponseBean;
import com.torvelia.mcafee.snowcap.ui.ManualActionBean;
import com.torvelia.mcafee.snowcap.ui.MarkAllSubnetsBean;
import com.torvelia.mcafee.snowcap.ui.MarkHostsBean;
import com.torvelia.mcafee.snowcap.ui.MarkSubnetBean;
import com.torvelia.mcafee.snowcap.ui.MarkSubnetsBean;
import com.torvelia.mcafee.snowcap.ui.PurgeDismissedBean;
import com.torvelia.mcafee.snowcap.ui.PushAgentBean;
import com.torvelia.mcafee.snowcap.ui.RemoveActionsBean;
import com.torvelia.mcafee.snowcap.ui.RemoveEventsBean;
import com.torvelia.mcafee.snowcap.ui.RemoveMachineEABean;
import com.torvelia.mcafee.snowcap.ui.RemoveSelectedBean;
import com.torvelia.mcafee.snowcap.ui.RemoveSubnetsBean;
import com.torvelia.mcafee.snowcap.ui.ReorderResponsesBean;
import com.torvelia.mcafee.snowcap.ui.ResetStatisticsBean;
import com.torvelia.mcafee.snowcap.ui.ResponseRunNowBean;
import com.torvelia.mcafee.snowcap.ui.SaveTableConfig;
import com.torvelia.mcafee.snowcap.ui.SearchBean;
import com.torvelia.mcafee.snowcap.ui.SelectSensorDeployBean;
import com.torvelia.mcafee.snowcap.ui.SyncEpoDatabaseBean;
import com.torvelia.mcafee.snowcap.ui.TestEmailBean;
import com.torvelia.mcafee.snowcap.ui.UnmarkAllSubnetsBean;
import com.torvelia.mcafee.snowcap.ui.UnmarkHostsBean;
import com.torvelia.mcafee.snowcap.ui.UnmarkSubnetsBean;
import com.torvelia.mcafee.snowcap.ui.UpdateMachineCommentBean;
import com.torvelia.mcafee.snowcap.ui.UpdateResponseBean;
import com.torvelia.mcafee.snowcap.ui.UpdateSubnetNameBean;
import com.torvelia.mcafee.snowcap.ui.UpdateUiConfigBean;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * The maps are instance fields filled once in init, so every request served by this servlet
 * instance uses the same bean objects.
 */
public class ControllerServlet extends HttpServlet
{
    /**
     * On first use, the class is resolved through classForName and kept in controllerServletClass,
     * and the logger is named after that class's fully qualified name.
     */
    private static final Logger m_log =
    Logger.getLogger(
        ( ControllerServlet.controllerServletClass == null
            ? ( ControllerServlet.controllerServletClass =
                classForName( "com.torvelia.mcafee.snowcap.servlet.ControllerServlet" ) )
            : ControllerServlet.controllerServletClass )
            .getName() );
    /**
     * Keys are bare action names such as "login.do", matched against the last URI segment. Values
     * are ActionBean instances. Entries are written only in init and read by doPost afterwards.
     */
    private HashMap m_actionMap = new HashMap();
    /**
     * Maps an action name to the action run in its place when the same name arrives twice in a row
     * in one session.
     */
    private HashMap m_noRepeatMap = new HashMap();
    /**
     * Session attribute key under which doPost keeps the name of the last action that was not a
     * repeat.
     */
    private String LAST_ACTION = "LAST_ACTION";

    /**
     * Registers every action bean and repeat substitute, then loads the registered tool list.
     * Errors while loading or creating that list are only logged, so the servlet still starts.
     */
    public void init() throws ServletException
    {
        // One bean is created per action name here and then reused. Anything a bean keeps in its
        // own fields is therefore visible to all requests that run that action.
        m_actionMap.put( "login.do", new LoginBean() );
        m_actionMap.put( "logout.do", new LogoutBean() );
        m_actionMap.put( "displaymachines.do", new DisplayMachinesBean() );
        m_actionMap.put( "removeselected.do", new RemoveSelectedBean() );
        m_actionMap.put( "pushagent.do", new PushAgentBean() );
        m_actionMap.put( "updatemachinecomment.do",
            new UpdateMachineCommentBean() );
        m_actionMap.put( "displaymachinedetails.do",
            new DisplayMachineDetailsBean() );
        m_actionMap.put( "removemachineEA.do", new RemoveMachineEABean() );
        m_actionMap.put( "displaynag.do", new DisplayNagBean() );
        m_actionMap.put( "displayconfiguretable.do",
                         new DisplayConfigureTableBean() );
        m_actionMap.put( "savetableconfig.do",
                         new SaveTableConfig() );
        m_actionMap.put( "displaysubnets.do", new DisplaySubnetsBean() );
        m_actionMap.put( "updatesubnetname.do", new UpdateSubnetNameBean() );
        m_actionMap.put( "displaysubnetdetails.do",
            new DisplaySubnetDetailsBean() );
        m_actionMap.put( "marksubnet.do", new MarkSubnetBean() );
        m_actionMap.put( "marksubnets.do", new MarkSubnetsBean() );
        m_actionMap.put( "unmarksubnets.do", new UnmarkSubnetsBean() );
        m_actionMap.put( "markallsubnets.do", new MarkAllSubnetsBean() );
        m_actionMap.put( "unmarkallsubnets.do", new UnmarkAllSubnetsBean() );
        m_actionMap.put( "displaysensordeploypref.do",
            new DisplaySensorDeployPrefBean() );
        m_actionMap.put( "selectsensordeploy.do", new SelectSensorDeployBean() );
        m_actionMap.put( "displaysensordeploy.do", new DisplaySensorDeployBean() );
        m_actionMap.put( "displaysensordeploydetails.do",
            new DisplaySensorDeployDetailsBean() );
        m_actionMap.put( "markhosts.do", new MarkHostsBean() );
        m_actionMap.put( "unmarkhosts.do", new UnmarkHostsBean() );
        m_actionMap.put( "deploysensors.do", new DeploySensorsBean() );
        m_actionMap.put( "displayevents.do", new DisplayEventsListBean() );
        m_actionMap.put( "displayeventdetails.do",
            new DisplayEventDetailsBean() );
        m_actionMap.put( "removeevents.do", new RemoveEventsBean() );
        m_actionMap.put( "displayresponselist.do", new DisplayResponseListBean() );
        m_actionMap.put( "displayeditresponse.do", new DisplayEditResponseBean() );
        m_actionMap.put( "displayaddresponse.do", new DisplayAddResponseBean() );
        m_actionMap.put( "manageautoreponse.do", new ManageAutoResponseBean() );
        m_actionMap.put( "addresponse.do", new AddResponseBean() );
        m_actionMap.put( "updateresponse.do", new UpdateResponseBean() );
        m_actionMap.put( "reorderresponses.do", new ReorderResponsesBean() );
        m_actionMap.put( "displayactionlist.do", new DisplayActionStatusBean() );
        m_actionMap.put( "removeactions.do", new RemoveActionsBean() );
        m_actionMap.put( "displayactiondetails.do",
            new DisplayActionDetailsBean() );
        m_actionMap.put( "closedetails.do", new CloseDetailsActionBean() );
        m_actionMap.put( "displayresponseconfig.do", new DisplayContactsBean() );
        m_actionMap.put( "displayaddcontact.do",
            new ForwardingBean( "addcontact.jsp" ) );
        m_actionMap.put( "addcontact.do", new AddContactBean() );
        m_actionMap.put( "editcontact.do", new EditContactBean() );
        m_actionMap.put( "deletecontact.do", new DeleteContactBean() );
        m_actionMap.put( "displayuiconfig.do", new DisplayUIConfigBean() );
        m_actionMap.put( "updateconfig.do", new UpdateUiConfigBean() );
        m_actionMap.put( "reset-statistics.do", new ResetStatisticsBean() );
        m_actionMap.put( "display-statistics.do", new DisplayServerStatistics() );
        m_actionMap.put( "test-email.do", new TestEmailBean() );
        m_actionMap.put( "sync-epo-db.do", new SyncEpoDatabaseBean() );
        m_actionMap.put( "dbio.do", new DBIOActionBean() );
        m_actionMap.put("cnslrqagentpush.do", new EpoCnslrqBean());
        m_actionMap.put( "displaytools.do", new DisplayToolsBean() );
        m_actionMap.put( "displayaddexe.do",
            new ForwardingBean( "addexe.jsp" ) );
        m_actionMap.put( "displayeditexe.do", new DisplayEditExeBean() );
        m_actionMap.put( "addexe.do", new AddExeBean() );
        m_actionMap.put( "deleteexe.do", new DeleteExeBean() );
        m_actionMap.put( "displayaddcmdline.do", new DisplayAddCmdLineBean() );
        m_actionMap.put( "displayeditcmdline.do", new DisplayEditCmdLineBean() );
        m_actionMap.put( "addcmd.do", new AddCmdBean() );
        m_actionMap.put( "deletecmd.do", new DeleteCmdBean() );
        m_actionMap.put( "manualaction.do", new ManualActionBean() );
        m_actionMap.put( "removesubnets.do", new RemoveSubnetsBean());
        m_actionMap.put("runcmdline.do", new CmdLineBean());

        // A second put under an existing key replaces the earlier value, so the map holds only
        // this bean for "displayactiondetails.do".
        m_actionMap.put("displayactiondetails.do",new DisplayActionDetailsBean());

        m_actionMap.put("displaysearch.do", new DisplaySearchBean());
        m_actionMap.put("search.do", new SearchBean());
        m_actionMap.put("responserunnow.do", new ResponseRunNowBean());
        m_actionMap.put("exportresponse.do", new ExportResponseBean());
        m_actionMap.put("importresponse.do", new ImportResponseBean());
        m_actionMap.put("purgedismissed.do", new PurgeDismissedBean());

        // When one of these actions is repeated, the mapped action is run instead.
        m_noRepeatMap.put( "deploysensors.do", "displayactionlist.do" );
        m_noRepeatMap.put( "addcontact.do", "displayresponseconfig.do" );
        m_noRepeatMap.put( "addresponse.do", "displayresponselist.do" );
        m_noRepeatMap.put( "externaltoolaction.do", "displayactionlist.do" );

        //load the registered executable properties file
        try
        {
            // Reads the registered tool definitions. A missing file is handled separately from
            // other read errors.
            ToolInstance.loadRegisteredTools();
        }
        catch(FileNotFoundException fnfe )
        {
            // FileNotFoundException is caught before IOException because it is a subclass. A
            // missing file leads to creating the tool list from the servlet context, while other
            // IO errors are only logged.
            m_log.warn( "Failed to load registered executable properties file.");
            try
            {
                ToolInstance.createRegisteredTools(getServletContext());
            }
            catch( IOException io )
            {
                // A failure to create the file is logged and init still returns normally.
                m_log.error( "ControllerServlet.init - Error creating registered tools.", io );
            }
        }
        catch( IOException ioe )
        {
            m_log.error( "ControllerServlet.init - Error loading registered tools.", ioe );
        }


    }

    /**
     * Screens GET requests: the action name must end in ".do" or equal "start", and the user must
     * be authenticated or asking for "login.do". Those requests go to doPost, and other qualifying
     * names fall to the login page.
     */
    public void doGet( HttpServletRequest request,
                       HttpServletResponse response )
                       throws ServletException, IOException
    {
        String action;
        boolean forward = false;
        if ( ( action = (String)request.getAttribute( "__REAL_ACTION__" ) ) == null )
        {
            action = extractActionName( request.getRequestURI() );
        }
        m_log.debug( "Requested action: " + action);

        //
        // Unauthenticated users may only log in; other actions are sent to the login page.
        //
        if ((action.endsWith( ".do" ) ||
             action.equals( "start" )) )
        {
             m_log.debug( "Action name ends with .do.. good action");
             // "login.do" is let through without a session login so that a user can sign in. For
             // example, an unauthenticated "start" or "displaymachines.do" sets forward and ends
             // on the login action.
             if(  UserUtil.isUserAuthenticated( request ) ||
                  action.equals("login.do"))
              {
                  m_log.debug( "User is authenticated or attempting to authenticate, allowing connection." );
                  doPost( request, response );
              }
              else
              {
                  forward = true;
              }
        }
        if( forward )
        {
            String page = "login.do";
            // If server start-up failed, the login action is not used. The language bundle and
            // error text are set up and actiontaken.jsp is shown instead.
            if ( Server.initFailed() ) {
                setResourceBundle( request );
                noDbErrorMsg( request );
                page = "actiontaken.jsp";
            }

            response.setContentType("text/html; charset=UTF-8");
            // Records the page as the real action so that the included dispatch, which sees the
            // original URI, resolves to this page.
            request.setAttribute( "__REAL_ACTION__", page );
            m_log.debug( "Bad action or unauthenticated user, redirecting to " + page );
            request.getRequestDispatcher( page ).include( request, response );
        }
    }
    

    /**
     * Picks a language in this order: the logged-in user's language, then the language mapped from
     * the "LanguageId" request parameter, then the server default locale. The matching JSP bundle
     * is stored as the request attribute "jspResourceBundleParam" for the pages.
     */
    private void setResourceBundle( HttpServletRequest request ){
        String language = UserUtil.getLanguageForUser( request );
        if (language == null)
        {
            m_log.debug( "User wasn't logged in yet, looking for the language in the request." );
            language = request.getParameter( "LanguageId" );
            language = LocaleName.getLanguageForId( language );
            if (language == null)
            {
                language = Server.getDefaultLocale();
            }
        }
        
        
        ResourceBundle bundle = Resource.getJspBundle( language );
        m_log.debug( "Setting resource bundle for this session to: " + bundle.getLocale().getLanguage() );
        request.setAttribute( "jspResourceBundleParam", bundle );
    }

   /**
    * Runs the action pipeline for the request and always includes exactly one page into the
    * response. That page is the error page on init failure or bean exceptions, or whatever the
    * last bean in the chain returned.
    */
   public void doPost( HttpServletRequest request,
                       HttpServletResponse response )
           throws javax.servlet.ServletException, java.io.IOException
   {
       m_log.debug( "Starting new doPost request." );
       // The encoding is set before anything reads parameters. The servlet API ignores a later
       // setCharacterEncoding once the body has been parsed, so UTF-8 form input would be decoded
       // wrongly.
       if( request.getCharacterEncoding() == null )
       {
           m_log.debug( "Setting the default character encoding to UTF=8" );
           request.setCharacterEncoding("UTF-8");
       }
       response.setContentType("text/html; charset=UTF-8");
       String page = null;
       // With start-up failed, no bean runs at all. Only the localized error page attributes are
       // prepared.
       if ( Server.initFailed() ) {
           setResourceBundle( request );
           noDbErrorMsg( request );
           page = "actiontaken.jsp";
       }
       else {
           Server.setLocal( request );
           String actionName = extractActionName( request.getRequestURI() );
           String lastAction = (String)request.getSession().getAttribute( LAST_ACTION);
           m_log.debug( "Last action is: " + lastAction );
           // The first request of a session has no stored action, so an empty string is used to
           // keep compareTo from failing on null.
           if (lastAction == null) lastAction = "";
           // Example: the session holds "addcontact.do" and the same action arrives again, such as
           // from a browser refresh. The name becomes "displayresponseconfig.do", and LAST_ACTION
           // stays "addcontact.do" because the repeat branch does not update it.
           if (lastAction.compareTo(actionName) == 0)
           {
               // A repeated action is replaced by its no-repeat target, if it has one.
               String repeatAction = (String)m_noRepeatMap.get( actionName );
               m_log.debug( "Attempting to repeat action: " + actionName +
               " forwarding to " + repeatAction + " instead." );
               if (repeatAction != null)
               {
                  actionName = repeatAction;
               }
               else
               {
                  // A repeated action without a substitute runs again as normal. Only the scroll
                  // position is passed on through SessionUtil.
                  SessionUtil.setScrollY(request);
               }
           }
           else
           {
               m_log.debug( "Setting last action to: " + actionName );
               // Only a change of action is stored, so the repeat check always compares against
               // the last distinct action.
               request.getSession().setAttribute( LAST_ACTION, actionName );
           }
           

           boolean userAuthenticated = UserUtil.isUserAuthenticated( request );
           m_log.debug( "User is logged in: " + userAuthenticated);
           // Any action other than "login.do" from an unauthenticated user becomes "logout.do".
           // For example, "removeevents.do" with no login runs the logout bean.
           if( userAuthenticated == false && actionName.compareTo( "login.do" ) != 0 )
               // User is not logged in
           {
               m_log.debug( "User is not logged in and action is:" + actionName );
               m_log.debug( "User credentials are invalid, changing action to logout.do" );
               actionName = "logout.do";
           }
           else if( actionName.compareTo( "login.do" ) == 0 && userAuthenticated == true)
               // User is already logged in
           {
               // A login request from a user who is already logged in is turned into
               // "displaynag.do" instead of running the login bean again.
               m_log.debug( "User is already logged in, displaying NAG" );
               actionName = "displaynag.do";
           }
           response.setHeader("Cache-Control", "yes-cache");
           response.setHeader("Pragma", "yes-cache");
           // Expires is set to the time the response is built.
           response.setDateHeader("Expires",System.currentTimeMillis());
           // The bundle is set at most once per request and skipped while the current action is
           // "login.do". If a login chains on to another action, the bundle is set on that later
           // pass.
           boolean bundleSet = false;
           try
           {
               // Loops until some step yields a page name. Each pass runs one action, and an
               // action that returns another action name starts the next pass.
               while( null == page )
               {
                   if( !bundleSet  && !actionName.equals( "login.do" ) )
                   {
                       setResourceBundle( request );
                       bundleSet = true;
                   }
                   // A name with no registered bean, including a repeat substitute that has no
                   // bean, throws here. The catch below turns that into the error page.
                   ActionBean bean = (ActionBean)m_actionMap.get( actionName );
                   if( bean == null )
                       throw new Exception(
                           "Unknown action in RuleManager: " + actionName );
                   
                   m_log.debug( "Executing action: " + actionName );

                   // The order is fixed: initBean prepares the bean from the request, then
                   // validate, then execute. A non-null page from validate ends the loop without
                   // running execute.
                   bean.initBean( request );
                   
                   /* Auth or view validation step */
                   page = bean.validate( request );
                   if( null == page )
                   {
                       /* Action execution step */
                       page = bean.execute( request, response );
                       // Any returned name containing ".do" anywhere, not only at the end, is
                       // treated as the next action. For example, "displayactionlist.do" returned
                       // by deploysensors.do runs that list action next. A null page from execute
                       // throws inside the try and so also ends on error.jsp.
                       if( page.indexOf( ".do" ) > -1 )
                       {
                           /* Action chain step */
                           m_log.debug( "Chaining to next action: " + page );
                           actionName = page;
                           page = null;
                       }
                   }
               }
           }
           catch( Exception e )
           {
               // Every exception from the loop, including unknown actions, is wrapped in an
               // ErrorMsgBean under "errorBean" for error.jsp. Work a bean finished before
               // throwing is not rolled back here.
               m_log.error( "Exception thrown by ActionBean:", e );
               request.setAttribute( "errorBean", new ErrorMsgBean( e ) );
               page = "error.jsp";
           }
           m_log.debug( "Forwarding to the nextpage: " + page );
       }         
       // The chosen page is recorded in the session tab state on every path, including the error
       // and init-failure pages.
       SessionState.getTabs( request ).setPage(page);
       
       // The page is included rather than forwarded, so it writes into this response with the
       // headers and content type set above.
       request.getRequestDispatcher( page ).include( request, response );
   }

    /**
     * Returns the text after the last slash, or the whole string if there is none. For example,
     * "/app/servlet/login.do" gives "login.do", "login.do" stays as is, and "/app/" gives an empty
     * string.
     */
    public static String extractActionName( String uri )
    {
        int i = uri.lastIndexOf( '/' );
        if( i == -1 )
        {
            return uri;
        }
        return uri.substring( i + 1 );
    }

   /**
    * Builds the start-up failure message by putting the server's init error string into the
    * "controllerservlet_template_init_errors" template. It stores that message, a localized
    * heading and "start.jsp" as the action-taken page attributes. The language comes from the user
    * and may be unset for a caller who is not logged in.
    */
   private void noDbErrorMsg( HttpServletRequest request ) {
	    String language = UserUtil.getLanguageForUser( request );
	    String errorText = Resource.formatString("controllerservlet_template_init_errors", Server.getInitErrorString(), language);
        SessionUtil.setActionTakenPageAttr( request,
                 Resource.getJspString("jsputil_action_taken_server_error", language),
                 errorText,
                 "start.jsp" );
    }
   
    /**
     * Cache for the Class object used to name the logger. It is filled on first use by the m_log
     * initializer.
     */
    static Class controllerServletClass;        
    /**
     * Wraps Class.forName so that it can be used in a static field initializer. The checked
     * ClassNotFoundException becomes a NoClassDefFoundError that carries the same message.
     */
    static Class classForName( String className )
    {
        try
        {
            return Class.forName( className );
        }
        catch( ClassNotFoundException exception )
        {
            throw new NoClassDefFoundError( exception.getMessage() );
        }
    }
}
