/*
 * Runs the manual action named by the actionType parameter on the hosts that the user checked on
 * the machine list. validate looks the action up in ActionUtil's action map and requires at least
 * one checked host whose status the action applies to. For pushAgent it instead prepares the agent
 * push page through setupForAgentPush and buildAgentOptions. execute loads the checked hosts with
 * gatherSelectedHosts and creates one user request event, which gives each host its own action
 * context. It then queues asynchronous actions or invokes synchronous ones and picks the page to
 * return. Host parameters are named by a localized status word followed by the host id.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.action.Action;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.action.ActionInvocationException;
import com.torvelia.mcafee.snowcap.action.ActionInvoker;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.HostStatus;
import com.torvelia.mcafee.snowcap.db.action.ActionBase;
import com.torvelia.mcafee.snowcap.db.epo.EpoDatabase;
import com.torvelia.mcafee.snowcap.event.EventFactory;
import com.torvelia.mcafee.snowcap.event.concrete.UserRequestEvent;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.ActionUtil;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Handles processing manual actions on machines. Takes support for multiple
 * actions into consideration.
 *
 */
public class ManualActionBean extends ActionBeanBase {
    /** Log for this class. */
    private static final Logger m_log = Logger.getLogger(ManualActionBean.class.getName());

    /**
     * Returns null when the request may go on to execute. It returns actiontaken.jsp when the
     * action is unknown or no suitable host is checked. On the paths that reach the end, the
     * action-taken attributes are set, with an empty message when the request passes.
     */
    public String validate(final HttpServletRequest req) throws Exception {
        final String lang = UserUtil.getLanguageForUser(req);
        String errorMsg = "";
        String actionTaken = null;

        boolean foundHosts;
        m_log.debug("Validating the manual action.");
        // Grab the action type request parameter
        final String actionType = req.getParameter("actionType");

        m_log.debug("Action type is: " + actionType);

        // Get an ActionMap
        final ActionUtil.ActionMap actionMap = ActionUtil.getActions();

        m_log.debug("Action Map is: " + actionMap);

        // An actionType with no entry in the map gives null, which leads to the
        // unrecognized-action message.
        final ActionBase a = (ActionBase) actionMap.get(actionType);

        if (a != null) {
            m_log.debug("Found a " + a.getType() + " action in the request");
            foundHosts = false;
            // we need to check that the user has checked at least one host
            // such that [this action is applicable to that hosts current
            // status]
            // such a host doesn't have to be the same host he checked a second
            // ago,
            // i.e. "action1-status1-host1 and status2-host2" won't do it
            for (int status = 0; status <= 3; ++status) {
                // Statuses 0 to 3 are each tried. A status counts only if the action applies to it
                // and SessionUtil.atLeastOneIntStartsWith finds a parameter for that status's
                // localized name. For example, an action that applies only to status 2 passes when
                // a status-2 host is checked, whatever other hosts are checked.
                if (a.appliesToStatus(status)) {
                    if (SessionUtil.atLeastOneIntStartsWith(req,
                                                        HostStatus.asString(status, lang)) == true) {
                        foundHosts = true;
                        m_log.debug("Found some hosts checked, request is good.: "
                                    + HostStatus.asString(status, lang));
                    }
                }
            }
            if (foundHosts == false) {
                m_log.debug("Didn't find the required checked hosts... request is bad.");
                errorMsg = Resource.getString(
                        "manualactionbean_missing_selection_" + a.getType(), lang);
                actionTaken = "actiontaken.jsp";
            }

            if (actionType.equals("pushAgent")) {
                // For pushAgent, the result of setupForAgentPush is returned in place of the
                // result of the host check above.
                return setupForAgentPush(req, lang);
            }
        } else {
            errorMsg = Resource.getString("manualactionbean_unrecognized_action_request", lang);
            actionTaken = "actiontaken.jsp";
        }

        SessionUtil.setActionTakenPageAttr(
                req,
                Resource.getJspString("jsputil_user_input_required", lang),
                errorMsg, "displaymachines.do");
        return actionTaken;
    }

    public String execute(final HttpServletRequest req, final HttpServletResponse resp)
        throws Exception {
        final String lang = UserUtil.getLanguageForUser(req);
        // Get the actionType
        final String actionType = req.getParameter("actionType");

        // Get an ActionUtil.ActionMap object
        final ActionUtil.ActionMap actionMap = ActionUtil.getActions();

        // Get the right Action object
        final Action action = (Action) actionMap.get(actionType);
        String mat = null;
        final String returnAction = req.getParameter("returnaction");
        String msg = null;
        Connection con = null;
        boolean errorWhileExecutingActions = false;

        m_log.debug("Executing action: " + actionType);

        // The same map entry is cast to ActionBase for its type. The pushAgent branch below tests
        // this type, not the request string.
        final String type = ((ActionBase) actionMap.get(actionType)).getType();

        m_log.debug("Type val is: " + type);

        Vector selectedHosts = null;

        ActionContext ac = null;

        UserRequestEvent ev = null;

        try {
            con = Server.getDb().getConnection();
            // One event is created while the connection is open. Later it only hands out an action
            // context for each host.
            ev = EventFactory.createUserRequestEvent(con, null, null, null);
            // The hosts are loaded on the same connection before it is closed, so the action loop
            // below runs without a connection held here.
            selectedHosts = gatherSelectedHosts(req, con, lang);
        } finally {
            DatabaseUtil.close(con);
        }

        if (type.equals("pushAgent")) {
            // For agent push no action runs. The Host objects are stored under the same session
            // key that setupForAgentPush fills with network addresses.
            req.getSession().setAttribute("sessionSelectedMachines", selectedHosts);
            return "agentpush.jsp";
        }

        // Run the action on each host, queueing it if it is asynchronous
        Iterator iter;
        iter = selectedHosts.iterator();
        while (iter.hasNext()) {
            ac = ev.createActionContext();
            ac.setHost((Host) iter.next());
            try {
                // An asynchronous action is queued on the server's invoker and this method does
                // not wait for it. A synchronous action runs here before the next host.
                if (action.isAsyncAction() == true) {
                    // Add an asyncAction
                    m_log.debug("Executing action async.");
                    Server.getActionInvoker().addToQueue(action, ac);
                } else {
                    m_log.debug("Executing action synchronously.");
                    ActionInvoker.invokeAction(action, ac);
                }
            } catch (ActionInvocationException e) {
                // A failure on one host is logged and flagged, and the loop carries on with the
                // remaining hosts.
                m_log.debug("Caught an exception", e);
                errorWhileExecutingActions = true;
            }
        }
        if (errorWhileExecutingActions) {
            // Any failure sends the user to the error page that links to the action's manual
            // target page, and the requested return page is ignored.
            msg = Resource.getString("manualaction_error", lang);
            SessionUtil.setActionTakenPageAttr(req, Resource.getJspString(
                    "jsputil_user_input_required", lang), msg,
                    action.getManualTargetPage());
            return "actiontaken.jsp";
        }
        // Grab the return page off the queryString
        m_log.debug("Return action:" + returnAction);
        // A non-empty returnaction parameter overrides the action's own target page.
        if (returnAction != null && returnAction.length() != 0) {
            mat = returnAction;
        } else {
            mat = action.getManualTargetPage();
        }

        return mat;
    }

    /**
     * Fetches the checked hosts from the given servlet request.
     *
     * @param req
     *            NonNull, Present.
     * @param con
     *            NonNull, Open, Valid, for retrieving the hosts.
     * @param lang
     *            E.g. &quot;en&quot; must not be null and must be valid.
     *
     * @return Responsible by caller. Elements guaranteed to be
     *         <code>Host</code>s.
     * @throws SQLException
     *             if we cannot retrieve the appropriate host.
     */
    private Vector gatherSelectedHosts(final HttpServletRequest req,
            final Connection con, final String lang) throws SQLException {
        final Enumeration enum2 = req.getParameterNames();
        Host h = null;
        final Vector selectedHosts = new Vector();
        if (enum2.hasMoreElements() == false) {
            m_log.debug("Cannot find any valid, checked machines.");
        }
        while (enum2.hasMoreElements()) {
            final String param = (String) enum2.nextElement();
            m_log.debug("Checking identifier: " + param);

            // Only names that ActionUtil.isHostIdentifier accepts in the user's language are
            // treated as hosts.
            if (ActionUtil.isHostIdentifier(param, lang) == true) {
                // collect selected machine objects into a vector
                m_log.debug("Found a host parameter: " + param);
                // All non-digits are removed from the name, so a status prefix followed by 42
                // gives host id 42.
                h = Host.getByID(con, Integer.parseInt(param.replaceAll("\\D", "")));

                // Ids with no host row are skipped, so the vector may be shorter than the number
                // of checked boxes, or empty.
                if (h != null) {
                    selectedHosts.add(h);
                }
            }
        }
        return selectedHosts;
    }

    /**
     * Get ready for agent push.
     *
     * @param req
     *            The servlet request.
     * @param lang
     *            the language to use.
     *
     * @return the jsp page to view.
     * @throws Exception
     *             if the agent list or a selected host cannot be retrieved.
     */
    private String setupForAgentPush(final HttpServletRequest req, final String lang)
        throws Exception {
        Host selectedHost = null;
        ArrayList selectedMachIps = new ArrayList();
        final Enumeration enum2param = req.getParameterNames();
        // The localized machine-state words are the prefixes of the host parameter names, so they
        // must be looked up in the user's language.
        final String inactive = Resource.getJspString(
            "jsputil_machine_inactive", lang);
        final String rogue = Resource.getJspString(
                "jsputil_machine_rogue", lang);
        final String managed = Resource.getJspString(
                "jsputil_machine_managed", lang);

        HashMap hm = null;
        Connection con;
        con = Server.getEpoDb().getConnection();
        try {
            // The agent list is read from the ePO database on its own connection. That connection
            // is closed before the host connection opens.
            hm = EpoDatabase.getAgentList(con, "EPO", 68, lang);
        } finally {
            DatabaseUtil.close(con);
        }

        con = Server.getDb().getConnection();
        try {
            String s;
            while (enum2param.hasMoreElements()) {
                s = (String) enum2param.nextElement();

                // An indexOf of zero is a starts-with test, and the rest of the name must parse as
                // an integer. With prefix P, the name P42 gives host 42. The three branches differ
                // only in their prefix.
                if (s.indexOf(inactive) == 0) {
                    selectedHost = Host.getByID(con, Integer.parseInt(s.substring(inactive.length(),
                                                                                  s.length())));
                    if (selectedHost != null) {
                        // The network address is kept rather than the Host, and ids with no row
                        // are left out.
                        selectedMachIps.add(selectedHost.getNetworkAddr());
                    }
                } else if (s.indexOf(rogue) == 0) {
                    selectedHost = Host.getByID(con, Integer.parseInt(s.substring(rogue.length(),
                                                                                  s.length())));
                    if (selectedHost != null) {
                        selectedMachIps.add(selectedHost.getNetworkAddr());
                    }
                } else if (s.indexOf(managed) == 0) {
                    selectedHost = Host.getByID(con, Integer.parseInt(s.substring(
                            managed.length(), s.length())));
                    if (selectedHost != null) {
                        selectedMachIps.add(selectedHost.getNetworkAddr());
                    }
                }
            }
        } finally {
            DatabaseUtil.close(con);
        }
        // 1024 is only the starting capacity, and the buffer grows as options are appended.
        final StringBuffer sb = new StringBuffer(1024);

        buildAgentOptions(sb, hm);

        req.getSession().removeAttribute("sessionSelectedMachines");
        // Any earlier selection in the session is replaced by this list of addresses. The option
        // markup goes on the request.
        req.getSession().setAttribute("sessionSelectedMachines", selectedMachIps);
        req.setAttribute("availableEpoAgents", sb.toString());
        return "agentpush.jsp";
    }


    /**
     * Build agent options.
     * @param sb A place to put the html options.
     * @param hm the return of EpoDatabase.getAgentList
     */
    private void buildAgentOptions(final StringBuffer sb, final HashMap hm)
    {
        // Each map entry becomes one option element, with the entry's value as the option value
        // and its key as the visible text. Only the first option written is marked selected.
        // HashMap iteration order is unspecified, so which agent is preselected does not follow
        // any sort. An empty map appends nothing.
        boolean first = true;
        final Set entrySet = hm.entrySet();
        String k;
        String v;
        for(Iterator iter = entrySet.iterator(); iter.hasNext(); )
        {
            final Map.Entry entry = (Map.Entry) iter.next();

            k = (String) entry.getKey();
            v = (String) entry.getValue();
            sb.append("<option ");
            if(first == true)
            {
                first = false;
                sb.append("selected ");
            }
            sb.append("value='").append(v).append("'>");
            sb.append(k).append("</option>");
        }
    }
}
