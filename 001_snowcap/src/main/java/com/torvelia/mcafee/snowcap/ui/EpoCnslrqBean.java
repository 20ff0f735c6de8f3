/*
 * Pushes an agent install to every machine the user selected earlier. `execute` reads the host
 * list from the session and builds one `PushEPOAgentAction` from the form parameters via
 * `gatherParams`. It then creates a user-request event and invokes the action once per host,
 * switching the host on a shared action context each time. Parameter problems are raised as
 * `ParameterException` subclasses that carry the parameter name and a localized message. Those,
 * and any other failure, lead to actiontaken.jsp with a link back to displaymachines.do, while
 * success forwards to displayactionlist.do.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.action.ActionInvoker;
import com.torvelia.mcafee.snowcap.action.concrete.PushEPOAgentAction;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.event.EventFactory;
import com.torvelia.mcafee.snowcap.event.concrete.UserRequestEvent;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class EpoCnslrqBean extends ActionBeanBase
{
    private static final Logger m_log = Logger.getLogger(EpoCnslrqBean.class);

    /**
     * `agentVersion` and `installPath` must be present and non-empty. `name` and `password` are
     * read only when the `useEpoCredentials` box is absent. A missing parameter throws
     * `ParameterNotFoundException`, and an empty one throws `ParameterEmptyException`.
     */
    public static final PushEPOAgentAction gatherParams(HttpServletRequest request)
        throws ParameterNotFoundException, ParameterEmptyException, Exception
    {
        String userName = UserUtil.getLanguageForUser(request);

        // Go through and grab all the params the user submitted and
        // package them up in the action object
        PushEPOAgentAction action = new PushEPOAgentAction();
        String param = null;

        param = request.getParameter("agentVersion");
        if(param == null)
            throw new ParameterNotFoundException("agentVersion",userName);
        if(param.length() == 0)
            throw new ParameterEmptyException("agentVersion",userName);
        action.setAgentVersion(param);
        m_log.debug(new StringBuffer().append("Package path is: ").append(param).toString());

        // Only the presence of the parameter counts, so any value, even an empty one, means true.
        boolean useEPOCredentials = request.getParameter("useEpoCredentials") != null ? true : false;
        m_log.debug(new StringBuffer().append("Use ePO credentials: ").append(useEPOCredentials).toString());
        action.setUseEPOCredentials(useEPOCredentials);

        if(!useEPOCredentials)
        {
            param = request.getParameter("name");
            if(param == null)
                throw new ParameterNotFoundException("name",userName);
            if(param.length() == 0)
                throw new ParameterEmptyException("name",userName);
            String ePOCredentialName = param;
            m_log.debug(new StringBuffer().append("Using credentials for: ").append(ePOCredentialName).toString());
            action.setDomainAndUser(ePOCredentialName);

            param = request.getParameter("password");
            // When the form sends back the mask "********", the real password is taken from the
            // session attribute `realEPOCredentialPassword`. A missing session value is reported
            // as a missing password. Any other value is used as sent, and an empty password is
            // accepted because only null is rejected.
            if("********".equals(param))
            {  
                param = (String)request.getSession().getAttribute("realEPOCredentialPassword");
                if(param == null)
                    throw new ParameterNotFoundException("password",userName);
            } else
                if(param == null)
                    throw new ParameterNotFoundException("password",userName);
            action.setPassword(param);
        }

        param = request.getParameter("installPath");
        if(param == null)
            throw new ParameterNotFoundException("installPath",userName);
        if(param.length() == 0)
            throw new ParameterEmptyException("installPath",userName);
        action.setInstallPath(param);
        m_log.debug(new StringBuffer().append("Install path: ").append(param).toString());

        // Like `useEpoCredentials`, the mere presence of `suppressInstallGui` turns the GUI
        // suppression on.
        boolean hideInstallGUI = request.getParameter("suppressInstallGui") != null ? true : false;
        action.setSuppressGUI(hideInstallGUI);
        m_log.debug(new StringBuffer().append("Hide install GUI is: ").append(hideInstallGUI).toString());

        return action;
    }

    /**
     * Logs the parameter name and message, sets the failure page attributes with a link back to
     * displaymachines.do, and returns the JSP name that `execute` uses as its forward.
     */
    private String parameterError(ParameterException e, HttpServletRequest request, String userName)
    {
        m_log.error(new StringBuffer().append(e.getParam()).append(": ").append(e.getMessage()).toString());
        SessionUtil.setActionTakenPageAttr(request, Resource.getJspString("jsputil_action_failed", userName), new StringBuffer().append(e.getParam()).append(": ").append(e.getMessage()).toString(), "displaymachines.do");
        return "actiontaken.jsp";
    }

    public String validate(HttpServletRequest request)
        throws Exception
    {
        return null;
    }

    public String execute(HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        String userName = UserUtil.getLanguageForUser(request);
        PushEPOAgentAction pushEPOAgent = new PushEPOAgentAction();
        String forward = "displayactionlist.do";

        try
        {
            // The session list is checked before the form parameters, so a missing selection is
            // reported even when the form is also incomplete.
            List machines = (List)request.getSession().getAttribute("sessionSelectedMachines");
            if(machines == null)
                throw new ParameterNotFoundException("sessionSelectedMachines",userName);

            m_log.debug(new StringBuffer().append("Found ").append(machines.size()).append(" machines in the machine list.").toString());
            pushEPOAgent = gatherParams(request);

            Connection conn = null;         
            UserRequestEvent userReqEvent = null;
            try
            {
                // The connection is needed only to create the event and is closed before any
                // action runs.
                conn = ActionEnvironment.instance().getDbConnection();
                userReqEvent = EventFactory.createUserRequestEvent(conn, null, null, null);
            }
            finally
            {
                DatabaseUtil.close(conn);
            }

            // One `ActionContext` serves every host. `setHost` changes it before each
            // `invokeAction`, so each call sees the host set just before it.
            ActionContext actionContext = userReqEvent.createActionContext();
            Host machine = null;
            Iterator i = machines.iterator();
            while(i.hasNext()) 
            {
                machine = (Host)i.next();
                actionContext.setHost(machine);
                // If an invocation throws, the remaining hosts are skipped and the general catch
                // below reports the failure.
                ActionInvoker.invokeAction(pushEPOAgent, actionContext);
            }
        }
        catch(ParameterNotFoundException e)
        {
            // A missing session list also arrives here as `ParameterNotFoundException`, with
            // `sessionSelectedMachines` as its parameter name.
            forward = parameterError(e, request,userName);
        }
        catch(ParameterEmptyException e)
        {
            forward = parameterError(e, request,userName);
        }
        catch(Exception e)
        {
            // Any other exception, including a failure while invoking the action, is logged with
            // its stack trace. The user sees the generic "send to ePO failed" message instead of
            // the exception text.
            String errStr = Resource.getString("epocnslrq_send_to_epo_failed", userName);
            m_log.error(errStr, e);
            SessionUtil.setActionTakenPageAttr(request, Resource.getJspString("jsputil_action_failed", userName), errStr, "displaymachines.do");
            forward = "actiontaken.jsp";
        }
        return forward;
    }

    /**
     * Marks a parameter that was sent but empty, using the localized "param empty" message.
     */
    public static class ParameterEmptyException extends ParameterException
    {

        public ParameterEmptyException(String param, String userName)
        {
            super(param, Resource.getString("epocnslrqbean_param_empty", userName));
        }
    }

    /**
     * Marks a parameter that was not sent, or a missing session value, using the localized "param
     * missing" message.
     */
    public static class ParameterNotFoundException extends ParameterException
    {

        public ParameterNotFoundException(String param, String userName)
        {
            super(param, Resource.getString("epocnslrqbean_param_missing", userName));
        }
    }

    /**
     * Base type that both parameter exceptions share, so `parameterError` can read the parameter
     * name from either one.
     */
    public static class ParameterException extends Exception
    {

        /**
         * The name of the offending request parameter or session attribute, shown before the
         * message in the log and on the error page.
         */
        private String m_param;

        public String getParam()
        {
            return m_param;
        }

        public ParameterException(String param, String message)
        {
            super(message);
            m_param = param;
        }
    }
}
