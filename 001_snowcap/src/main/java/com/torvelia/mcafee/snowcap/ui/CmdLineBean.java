/*
 * Test-runs a registered command-line tool: the tool chosen by cmdID is queued as an external tool
 * action against this server itself. The action uses a user-request event built for the local
 * host. Failures during this setup are shown on an error page rather than thrown.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.action.concrete.ExternalToolAction;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.event.EventFactory;
import com.torvelia.mcafee.snowcap.event.concrete.UserRequestEvent;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.net.InetAddress;
import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class CmdLineBean extends ActionBeanBase {
    private static final Logger m_log = 
        Logger.getLogger(CmdLineBean.class.getName());

    public CmdLineBean() { }

    public String validate(HttpServletRequest request) throws Exception {
        // Only integers above -1 pass; anything else throws InvalidParameterException instead of
        // returning an error page.
        if (!SessionUtil.isIntegerGT(request.getParameter("cmdID"), -1)) {
            throw new InvalidParameterException(
                "DeleteCmdBean found command id < 0.");
        }
        return null;
    }

    public String execute(HttpServletRequest request, HttpServletResponse res)
        throws Exception {
        String language = UserUtil.getLanguageForUser(request);
        String cmdID = request.getParameter("cmdID");
        ExternalToolAction action = new ExternalToolAction();
        action.setToolId(Integer.parseInt(cmdID));
        try { // test
            // The target host is this server, with its host name used for both the DNS and NetBIOS
            // names.
            Host localhost = new Host();
            InetAddress ia = InetAddress.getLocalHost();
            m_log.debug("This server's IP address: " + ia.getHostAddress());
            localhost.setIpAddress(ia.getHostAddress());
            m_log.debug("This server's name: " + ia.getHostName());
            localhost.setDnsName(ia.getHostName());
            localhost.setNetbiosName(ia.getHostName());
            
            Connection connection = null;
            UserRequestEvent event = null;
            try {
                // The connection is needed only to create the event and is closed before the
                // action is queued.
                connection = Server.getDb().getConnection();
                event = EventFactory.createUserRequestEvent(
                    connection, localhost, null, null);
            }
            finally {
                DatabaseUtil.close(connection);
                connection = null;
            }
            // Queue the external tool action
            Server.getActionInvoker().addToQueue(
                action, event.createActionContext()
            );
            return "displayactionlist.do";
        } catch (Exception e) {
            String detailMsg = Resource.formatString("cmdlinebean_test_failed",
                e.getMessage(), language);
            m_log.error(detailMsg, e);
            SessionUtil.setActionTakenPageAttr(
                request, 
                Resource.getJspString("jsputil_action_failed", language),
                detailMsg, "displaytools.do");
            return "actiontaken.jsp";
        }
    }
}
