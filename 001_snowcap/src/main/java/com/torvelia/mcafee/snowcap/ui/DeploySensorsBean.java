/*
 * Deploys sensors to every host the user chose, held in the session's EpoHostList. First it saves
 * a changed sensor install directory to the configuration. It then creates one user-request event
 * whose type and id are copied into an EPOActionContext for each host. A DeploySensorAction is
 * invoked once per host in each subnet's network. Each database helper opens and closes its own
 * connection. A failed host is logged and flagged without stopping the loop, and the session host
 * list is cleared at the end.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.action.ActionInvocationException;
import com.torvelia.mcafee.snowcap.action.ActionInvoker;
import com.torvelia.mcafee.snowcap.action.EPOActionContext;
import com.torvelia.mcafee.snowcap.action.concrete.DeploySensorAction;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.event.EventFactory;
import com.torvelia.mcafee.snowcap.event.concrete.UserRequestEvent;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.EpoHostList;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;
import com.torvelia.mcafee.snowcap.ui.util.SubnetInfo;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class DeploySensorsBean extends ActionBeanBase {
	private static final Logger m_log = Logger.getLogger(DeploySensorsBean.class);

	/**
	 * An install directory rejected by SessionUtil.isNonEmptyString sends the user back to
	 * displaysensordeploy.do through actiontaken.jsp. Returning null lets the request continue.
	 */
	public String validate(HttpServletRequest request) throws Exception {
		String locale = UserUtil.getLanguageForUser(request);
		String installDir = request.getParameter("sensorInstallDir");

		if (!SessionUtil.isNonEmptyString(installDir)) {
			// user did not give the location of the install directory
			String errorMessage = Resource.getString("deploysensorsbean_need_install_dir", locale);
			SessionUtil.setActionTakenPageAttr(
				request,
				Resource.getJspString("jsputil_user_input_required", locale),
				errorMessage,
				"displaysensordeploy.do");
			return ("actiontaken.jsp");
		}

		return (null);
	}

	/**
	 * Writes the new directory through the shared Configuration object, commits, and closes the
	 * connection. It then reloads the configuration so later reads see the stored value.
	 */
	private void updateInstallDir(Configuration config, String installDir) throws Exception {
		Connection conn = Server.getDb().getConnection();

		try {
			config.setSensorInstallDir(installDir);
			config.update(conn);
			conn.commit();
		} finally {
			DatabaseUtil.close(conn);
		}

		Server.reloadConfiguration();
	}

	/**
	 * The connection is closed once the event is created, so only the returned event, through its
	 * type and id, is used afterwards.
	 */
	private UserRequestEvent createUserRequestEvent() throws SQLException {
		Connection conn = Server.getDb().getConnection();

		try {
			return (EventFactory.createUserRequestEvent(conn));
		} finally {
			DatabaseUtil.close(conn);
		}
	}

	/**
	 * Looks up the network by the subnet's address and mask. A null result means no match, which
	 * execute treats as fatal.
	 */
	private Network getNetwork(SubnetInfo subnetInfo) throws SQLException {
		Connection conn = Server.getDb().getConnection();

		try {
			return (Network.getBySubnetInfo(conn, subnetInfo.getNetworkAddress(),
			                                subnetInfo.getSubnetMask()));
		} finally {
			DatabaseUtil.close(conn);
		}
	}

	public String execute(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// get locale for sending error messages
		String locale = UserUtil.getLanguageForUser(request);
		boolean hasErrors = false;

		// get the value of the sensors install directory
		String sensorDir = request.getParameter("sensorInstallDir");
		Configuration config = Server.getConfiguration();
		EPOActionContext epoContext = null;
		DeploySensorAction sensorAction = new DeploySensorAction();
		UserRequestEvent requestEvent = null;

		// if the sensorDir is different than the installation directory on file
		// the usr wants the value changed
		if (sensorDir.compareTo(config.getSensorInstallDir()) != 0) {
			updateInstallDir(config, sensorDir);
		}

		// Must create an event before creating the context
		requestEvent = createUserRequestEvent();

		// Hosts are grouped by subnet. For example, two subnets of three hosts each give six
		// invocations, all sharing the one request event.
		EpoHostList epoHostList = SessionState.getEpoHostList(request);

		for (int i = 0; i < epoHostList.size(); i++) {
			SubnetInfo subnetInfo = epoHostList.getAt(i);
			Network requestNetwork = this.getNetwork(subnetInfo);

			// A missing network aborts the whole request with ActionInvocationException. Hosts in
			// earlier subnets have already been deployed, and the host list below is not cleared.
			if (requestNetwork == null) {
				throw new ActionInvocationException(Resource.getString(
				                                            "deploysensorsbean_netfindfailed",
				                                            locale));
			}

			for (int j = 0; j < subnetInfo.size(); j++) {
				// Leaf node ids are kept as strings and parsed here, so a non-numeric id throws
				// NumberFormatException.
				int leafNodeId = Integer.parseInt(subnetInfo.getLeafNodeIdAt(j));
				String host = subnetInfo.getHostnameAt(j);

				epoContext = new EPOActionContext(requestEvent.getType(), requestEvent.getId(),
				                                  requestNetwork, leafNodeId, host);

				// Only ActionInvocationException is caught. One failing host sets hasErrors while
				// the remaining hosts are still attempted.
				try {
					// try installation to a given host
					ActionInvoker.invokeAction(sensorAction, epoContext);
				} catch (ActionInvocationException e) {
					m_log.error(Resource.getString("deploysensorsbean_failed"), e);
					hasErrors = true;
				}

				m_log.info(Resource.formatString(
					           "deploysensorsbean_template_installed_to", host));
			}
		}

		// reset the session hosts
		epoHostList.clear();

		// A single failure among all hosts leads to the failures message on actiontaken.jsp, which
		// links on to displayactionlist.do. A full success goes straight there.
		if (hasErrors) {
			String errorMessage = Resource.getString("deploysensorsbean_failures", locale);
			SessionUtil.setActionTakenPageAttr(
				request,
				Resource.getJspString("jsputil_user_input_required", locale),
				errorMessage,
				"displayactionlist.do");
			return ("actiontaken.jsp");
		}

		return ("displayactionlist.do");
	}
}
