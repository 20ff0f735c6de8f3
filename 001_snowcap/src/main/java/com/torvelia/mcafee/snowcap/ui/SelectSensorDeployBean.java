/*
 * Validates the sensor deployment form and saves its options into the server configuration.
 * validate sends every bad input to showError, which builds a page leading back to the preference
 * form. For automatic deployment, execute commits the configuration and then picks hosts for each
 * subnet in the session's host list from the EPO database. For each subnet, buildQuery turns the
 * criteria digit string into extra WHERE and ORDER BY text. removeNextWhereCondition then drops
 * one filter digit at a time until the query returns enough hosts or no filter is left.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.db.epo.EpoHost;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.EpoHostList;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;
import com.torvelia.mcafee.snowcap.ui.util.SubnetInfo;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Store sensor deploy options, and jump to the appropriate
 * nextPage depending on the answer to the autodeploy or manual question.
 */
public class SelectSensorDeployBean extends ActionBeanBase {

	/**
	 * Check the sensor count and deploy method, and for automatic deployment
	 * the criteria and hostname operation.
	 */
	public String validate(HttpServletRequest req) throws Exception {
		if (!SessionUtil.isIntegerGT(req.getParameter("numberSensorsPerSubnet"),
									 0))
		{
				return showError(req, "selectsensordeploybean_sensorcount_too_small");
		}

		// Only the exact strings "auto" and "manual" pass, and manual needs nothing more, so the
		// remaining parameters are checked only for auto.
		String deployMethod = req.getParameter("deploymentAutoManual");
		if (	deployMethod.compareTo("auto") != 0 &&
				deployMethod.compareTo("manual") != 0)
		{
			return showError(req, "selectsensordeploybean_invalid_deploy_method");
		}
		if (deployMethod.compareTo("auto") == 0)
		{
			String deployCriteria = req.getParameter("deploymentCriteria");
			if (!SessionUtil.isNonEmptyString(deployCriteria))
			{
				return showError(req,
								 "selectsensordeploybean_invalid_deploy_criteria");

			}

			boolean hostnameNeeded = false;
			for (int i = 0; i < deployCriteria.length(); i++)
			{
				// Each character is one criterion digit from 0 to 4. Digit order sets the sort
				// priority and the order in which filters are later dropped; for example, "143"
				// sorts by memory, then CPU speed, then last update.
				int criteria = Integer.parseInt(String.valueOf(deployCriteria.charAt(i)));
				if (criteria < 0 || criteria > 4) {
					return showError(req,
									 "selectsensordeploybean_invalid_deploy_criteria");
				}
				// criterion 2 filters on the hostname
				if (criteria == 2) {
					hostnameNeeded = true;
				}
			}

			// buildQuery writes a hostname clause only for operations 0 through 5. The operation
			// is checked here even when criterion 2 is absent.
			String hostOper = req.getParameter("hostnameOperation");
			if (	!SessionUtil.isIntegerLE(hostOper,
											 5) ||
					!SessionUtil.isIntegerGT(hostOper,
											 -1))
			{
				return showError(req,
								 "selectsensordeploybean_invalid_hostname_operation");
			}

			// A hostname value is required only with criterion 2; without that criterion,
			// buildQuery never appends the value.
			if (hostnameNeeded == true &&
				!SessionUtil.isNonEmptyString(req.getParameter("hostnameValue")))
			{
				return showError(req,
								 "selectsensordeploybean_hostname_value_missing");
			}
		}

		return null;
	}

	public String execute(HttpServletRequest req, HttpServletResponse resp)
	throws Exception
	{
		// Manual deployment only sets the options and returns this page; the auto branch replaces
		// it below.
		String nextPage = "displaysensordeploydetails.do";
		String deployMethod = req.getParameter("deploymentAutoManual");
		int sensorsPerSubnet = Integer.parseInt(req.getParameter("numberSensorsPerSubnet"));
		String deployCriteria = req.getParameter("deploymentCriteria");
		String hostnameOperation = req.getParameter("hostnameOperation");
		String hostnameValue = req.getParameter("hostnameValue");

		Configuration config = Server.getConfiguration();
		config.setSensorDeployAuto(deployMethod);
		config.setNumSensorsPerSubnet(sensorsPerSubnet);
		config.setSensorDeployPref(deployCriteria.toString());
		config.setSensorDeployHostOp(hostnameOperation);
		config.setSensorDeployHostValue(hostnameValue);


		EpoHostList epoHostList = SessionState.getEpoHostList(req);
		epoHostList.clearHosts();
		if (deployMethod.compareTo("auto") == 0) {
			nextPage = "displaysensordeploy.do";

			SubnetInfo hostList 		= null;
			StringBuffer whereBuffer 	= new StringBuffer();
			StringBuffer orderByBuffer 	= new StringBuffer();

			Connection commitDb = null;
			Connection db = null;
			try
			{
				// The configuration is committed on its own main-database connection and closed
				// before the EPO queries start. It is then reloaded so the server picks up the
				// saved values.
				commitDb = Server.getDb().getConnection();
				config.update(commitDb);
				commitDb.commit();
			} finally {
				DatabaseUtil.close(commitDb);
			}
			Server.reloadConfiguration();

			try
			{
				db = Server.getEpoDb().getConnection();
				// The count is fixed before the loop, so only subnets present now are visited,
				// even if addSubnet grows the list.
				int subnetCount = epoHostList.size();
				boolean hostListFull;
				StringBuffer workingPrefBuffer = null;
				String networkAddress, subnetMask;
				int autoSensorPerSubnet = sensorsPerSubnet;
				for (int i=0; i<subnetCount; i++)
				{
					// A fresh copy is made per subnet, so filters dropped for one subnet still
					// apply to the next.
					workingPrefBuffer 	= new StringBuffer(deployCriteria);
					networkAddress 		= epoHostList.getAt(i).m_networkAddress;
					subnetMask 			= epoHostList.getAt(i).m_subnetMask;

					hostListFull = false;

					// drop where conditions one at a time until enough hosts are found
					while (hostListFull == false)
					{
						// Both buffers are reused and buildQuery only appends, so they must be
						// emptied before each rebuild with the possibly reduced criteria.
						whereBuffer.delete(	0,
											whereBuffer.length());
						orderByBuffer.delete(	0,
												orderByBuffer.length());
						buildQuery(	whereBuffer,
									orderByBuffer,
									workingPrefBuffer,
									Integer.parseInt(hostnameOperation),
									hostnameValue);
						hostList = EpoHost.getHostIdsBySubnetWithPref(	db,
																	networkAddress,
																	subnetMask,
																	sensorsPerSubnet,
																	whereBuffer.toString(),
																	orderByBuffer.toString());

						// Short-circuiting means a filter is dropped only when too few hosts came
						// back. A short list is accepted once no 0 or 2 digit remains; for
						// example, "024" becomes "24", then "4", then stops.
						if (	hostList.size() < autoSensorPerSubnet &&
								removeNextWhereCondition(workingPrefBuffer) == true)
						{
							hostList.clear();
						}
						else
						{
							hostListFull = true;
							SubnetInfo subnetInfo 	= epoHostList.addSubnet(hostList.m_networkAddress, hostList.m_subnetMask);
							for (int j = 0; j < hostList.size(); j++) {
								subnetInfo.addHost(hostList.getLeafNodeIdAt(j),
												   hostList.getHostnameAt(j));
							}
						}
					}
				}
			} finally {
				DatabaseUtil.close(db);
			}
	}
	return nextPage;
	}

	/**
	 * Localizes the input-required message for the user and links back to
	 * displaysensordeploypref.do. Every validation failure returns this page name.
	 */
	private String showError(	HttpServletRequest req,
								String key)
	{
		String language = UserUtil.getLanguageForUser(req);
		SessionUtil.setActionTakenPageAttr(
				req,
				Resource.getJspString("jsputil_user_input_required", language),
				Resource.getString(	key,
									language),
				"displaysensordeploypref.do");
		return "actiontaken.jsp";
	}

	/** Doubles single quotes so the value stays inside its SQL string literal. */
	private static String escapeSqlLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

	private void buildQuery(	StringBuffer whereBuffer,
								StringBuffer orderByBuffer,
								StringBuffer prefs,
								int hostOperation,
								String hostValue)
	{
		int criteria;
		boolean appendComma = false;
		// The value is null only when criterion 2 is absent, because validate demands a hostname
		// value with it, so null is never appended.
		hostValue = escapeSqlLiteral(hostValue);

		// Example: prefs "024" with operation 4 and value "web" give the platform filter plus "
		// and cp.ComputerName like 'web%' " in the WHERE text, and " order by  cp.CPUSpeed desc "
		// in the ORDER BY text.
		for (int i = 0; i < prefs.length(); i++) {
			criteria = Integer.parseInt(String.valueOf(prefs.charAt(i)));
			switch (criteria) {
				case 0:
					// server / workstation platforms only
					whereBuffer.append(" and ( ln.AgentPlatform like 'WNTS%' OR ln.AgentPlatform like 'WXPS%' ) ");
					break;
				case 1:
					// most physical memory first
					if (appendComma) {
						orderByBuffer.append(",");
					} else {
						orderByBuffer.append(" order by ");
						appendComma = true;
					}
					orderByBuffer.append(" cp.TotalPhysicalMemory desc ");
					break;
				case 2:
					// hostname filter
					switch (hostOperation) {
						// The operations are: 0 contains, 1 does not contain, 2 matches the whole
						// pattern, 3 does not match it, 4 starts with, 5 ends with.
						case 0:
							whereBuffer.append(" and cp.ComputerName like '%").append(hostValue).append("%' ");
							break;
						case 1:
							whereBuffer.append(" and cp.ComputerName NOT like '%").append(hostValue).append("%' ");
							break;
						case 2:
							whereBuffer.append(" and cp.ComputerName like '").append(hostValue).append("' ");
							break;
						case 3:
							whereBuffer.append(" and cp.ComputerName NOT like '").append(hostValue).append("' ");
							break;
						case 4:
							whereBuffer.append(" and cp.ComputerName like '").append(hostValue).append("%' ");
							break;
						case 5:
							whereBuffer.append(" and cp.ComputerName like '%").append(hostValue).append("' ");
							break;
					}
					break;
				case 3:
					// most recently updated first
					if (appendComma) {
						orderByBuffer.append(",");
					} else {
						orderByBuffer.append(" order by ");
						appendComma = true;
					}
					orderByBuffer.append(" ln.LastUpdate desc");
					break;
				case 4:
					// fastest CPU first
					if (appendComma) {
						orderByBuffer.append(",");
					} else {
						orderByBuffer.append(" order by ");
						appendComma = true;
					}
					orderByBuffer.append(" cp.CPUSpeed desc ");
					break;
				default:
					// non-preference
					break;
			}
		}
	}

	/**
	 * Deletes the first 0 or 2 digit, the only criteria that add WHERE conditions; it returns
	 * false and leaves prefs unchanged when none is left. Case 0 falls through to share the
	 * deletion. Setting i to the snapshot's length ends the scan after one removal.
	 */
	private boolean removeNextWhereCondition(StringBuffer prefs) {
		int criteria;
		boolean found = false;
		String prefString = prefs.toString();
		for (int i = 0; i < prefString.length(); i++) {
			criteria = Integer.parseInt(String.valueOf(prefString.charAt(i)));
			switch (criteria) {
			    case 0:
					found = true;
			    case 2:
					found = true;
					prefs.delete(i, i+1);
					i = prefString.length();
					break;
				default:
					// not a 'where clause', ignore it.
					break;
			}
		}
		return found;
	}
}
