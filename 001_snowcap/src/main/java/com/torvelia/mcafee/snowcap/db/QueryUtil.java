/*
 * Builds SQL text for the host, subnet, event-log and action-status views, and empties the
 * application tables. Callers pass small integer filter and sort codes, which are defined as
 * constants here. Each make or get method turns its codes into a where clause, often through a
 * shared where-clause builder, then adds the joins and an order-by taken from HostPropDisplay or
 * NetworkPropDisplay. Time filters compare against a timestamp worked out at call time as now
 * minus the sensor sensitivity window, so the same arguments give different SQL on each call.
 */
package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.common.condition.SexpException;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.ui.util.HostPropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.NetworkPropDisplay;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class QueryUtil 
{
	/**
	 * Used only by makeELQuery, to log the finished event-log query at debug level.
	 */
	private static final Logger m_log = Logger.getLogger(QueryUtil.class);
	
	// subnet status filters
	public static final int SUBNET_STATUS_MIN           = 1;
	/**
	 * MIN and MAX bound the valid subnet status codes to 1 through 4, and ANY shares the value of
	 * MIN.
	 */
	public static final int SUBNET_STATUS_ANY           = 1;
	public static final int SUBNET_STATUS_NOT_MONITORED = 4;
	public static final int SUBNET_STATUS_MONITORED     = 3;
	public static final int SUBNET_STATUS_FILTER        = 2;
	public static final int SUBNET_STATUS_MAX           = 4;

	/**
	 * The two count prefixes hold the same text and have no where clause, so any restriction has
	 * to be appended to them.
	 */
	public static String COUNT_COVERED_SUBNETS   = "select count(distinct n.NetworkID) from Networks as n ";
	public static String COUNT_UNCOVERED_SUBNETS = "select count(distinct n.NetworkID) from Networks as n ";

	// host status filters
	public static final int STATUS_MIN      = 1;
	/**
	 * makeHostWhereClause turns each code into a condition; STATUS_FILTER has an effect only
	 * together with a non-empty filter expression.
	 */
	public static final int STATUS_ANY      = 1;
	public static final int STATUS_FILTER   = 2;
	public static final int STATUS_ROGUE    = 3;
	public static final int STATUS_EXCEPTION= 4;
	public static final int STATUS_MANAGED  = 5;
	public static final int STATUS_INACTIVE = 6;
	public static final int STATUS_MAX      = 6;

	// network filters
	public static final int NETWORK_MIN    = 1;
	public static final int NETWORK_ALL    = 1;
	public static final int NETWORK_SINGLE = 2;
	public static final int NETWORK_MAX    = 2;


	// event log filters
	public static final int EVENTS_MIN       = 1;
	/**
	 * getELQueryWhereClause maps each code to an archive test, and codes 2 to 6 also get an E.Type
	 * match; this group has no EVENTS_MAX.
	 */
	public static final int EVENTS_ALL       = 1;
	public static final int EVENTS_RMD       = 2;
	public static final int EVENTS_UR        = 3;
	public static final int EVENTS_SUNC      = 4;
	public static final int EVENTS_APF       = 5;
	public static final int EVENTS_SPF       = 6;
	public static final int EVENTS_DISMISSED = 7;

	// action status filters
	public static final int ACTIONS_MIN       = 1;
	/**
	 * getActiveASWhereClause uses these codes: 9 selects archived rows, and the others select
	 * non-archived rows with an extra status or type test.
	 */
	public static final int ACTIONS_ALL       = 1;
	public static final int ACTIONS_DONE      = 2;
	public static final int ACTIONS_IP        = 3;
	public static final int ACTIONS_FAILED    = 4;
	public static final int ACTIONS_PA        = 5;
	public static final int ACTIONS_DS        = 6;
	public static final int ACTIONS_ET        = 7;
	public static final int ACTIONS_EXCEPT    = 8;
	public static final int ACTIONS_DISMISSED = 9;


	// sort orders
	public static final int ORDER_MIN        = 1;
	/**
	 * getOrder maps 2 to DESC and any other value to ASC.
	 */
	public static final int ORDER_ASCENDING  = 1;
	public static final int ORDER_DESCENDING = 2;
	public static final int ORDER_MAX        = 2;

	/**
	 * Hosts is left-joined to OUIs, so hosts with no vendor match still appear. When
	 * iExtraSortOrganization is non-zero it is emitted as a numeric column position ahead of the
	 * display ordering. For example, 3 with descending order gives "order by 3 DESC, " followed by
	 * HostPropDisplay's clause.
	 */
	public static final String makeHostQuery(
		Integer iNetworkId, int iStatus,
		int iExtraSortOrganization, int iOrdering, int iSortOrder,
		long lSensorSensitivityTime, String sSexpFilter)
	throws SexpException {

		// These checks run only with assertions enabled; otherwise out-of-range codes go straight
		// into the SQL.
		assert(iExtraSortOrganization >= 0
			&&
			iExtraSortOrganization <= 29);
		assert(iOrdering >= 1
			&&
			iOrdering <= 29);
		assert(iStatus >= STATUS_MIN && iStatus <= STATUS_MAX);
		assert(iSortOrder == ORDER_ASCENDING
			   ||
			   iSortOrder == ORDER_DESCENDING );

		StringBuffer sb = new StringBuffer();
		sb.append("select * from Hosts");
		sb.append(" as H left join OUIs on H.OUI = OUIs.OUI ");
		sb.append(makeHostWhereClause(
			iNetworkId, iStatus, lSensorSensitivityTime, sSexpFilter)
		);
		sb.append(" order by ");
		if (iExtraSortOrganization != 0) {
			sb.append(iExtraSortOrganization)
			  .append(getOrder(iSortOrder))
			  .append(", ");
		}
		// The display object is built with null only to turn iOrdering and iSortOrder into an
		// order-by fragment.
		HostPropDisplay hpd = new HostPropDisplay(null);
		sb.append(hpd.getOrderByClause(iOrdering, iSortOrder));
		return sb.toString();
	}


	/**
	 * The clause always starts with "Deleted=0", so every later condition can begin with " and".
	 * timePast is now minus the window: a 600000 ms window at 12:10:00 gives 12:00:00, so a host
	 * last detected at 12:05 counts as recently seen.
	 */
	public static final String makeHostWhereClause(
		Integer iNetworkId, int iStatus,
		long lSensorSensitivityTime, String sSexpFilter)
	throws SexpException {
		StringBuffer sb = new StringBuffer();
		java.sql.Timestamp timePast = new java.sql.Timestamp(
			System.currentTimeMillis() - lSensorSensitivityTime
		);
		sb.append(" where Deleted=0");
		// A null id leaves the query spanning all networks.
		if (iNetworkId != null) {
			sb.append(" and NetworkID=")
			  .append(iNetworkId.intValue());
		}
		// Managed, rogue and inactive all exclude excepted hosts. Managed and rogue differ only in
		// whether RogueType equals NOT_ROGUE, and both need a detection after timePast. Inactive
		// takes hosts never detected or last detected before timePast. STATUS_FILTER and unknown
		// codes add nothing here.
		switch (iStatus) {
			case STATUS_MANAGED :
				sb.append(" and Exception = 0 and RogueType = ")
				  .append(RogueTypes.NOT_ROGUE)
				  .append(" and LastDetectTime > { ts '")
				  .append(timePast).append("'}");
				break;
			case STATUS_ROGUE :
				// timePast = Now - SensorSensitivity
                // host is rogue if it was detected since timePast and its
                // rogue type is not RogueTypes.NOT_ROGUE.
				sb.append(" and RogueType != ")
				  .append(RogueTypes.NOT_ROGUE)
				  .append(" and Exception=0 and LastDetectTime > { ts '")
				  .append(timePast).append("'}");
				break;
			case STATUS_INACTIVE :
				sb.append(" and Exception = 0 and (LastDetectTime is null ")
				  .append("or LastDetectTime < { ts '").append(timePast)
				  .append("'})");
				break;
			case STATUS_EXCEPTION :
				sb.append(" and Exception = 1");
				break;
			case STATUS_ANY :
				break;
		}
		// The filter expression is converted only for STATUS_FILTER with a non-empty string;
		// otherwise sSexpFilter is ignored. A SexpException from makeWhereSnippet propagates to
		// the caller.
		if(iStatus==STATUS_FILTER && SessionUtil.isNonEmptyString(sSexpFilter)) {
			String sSexpSnippet = SexpQueryUtil.makeWhereSnippet(
				sSexpFilter, System.currentTimeMillis(), lSensorSensitivityTime
			);
			sb.append(" and").append(sSexpSnippet);
		}
		return sb.toString();
	}

	/**
	 * Appends to sb instead of returning text, and writes at most one "where" because the sensor
	 * cases and the filter case exclude each other. A subnet is monitored when some sensor on it
	 * has a LastCommunicationTime after now minus the window, and not monitored otherwise. Columns
	 * are qualified with N, so the text only fits a query that aliases Networks as N.
	 */
	public static final void appendSubnetWhereClause(
		StringBuffer sb, int iStatus,
		long lSensorSensitivityTime, String sSexpFilter)
	throws SexpException {
		java.sql.Timestamp timePast = 
		new java.sql.Timestamp(
				System.currentTimeMillis() - lSensorSensitivityTime);
		switch (iStatus) {
			case SUBNET_STATUS_MONITORED : {
				sb.append(" where N.NetworkID in (")
				  .append("select distinct sen.NetworkID from ")
				  .append("Sensors")
				  .append(" as sen")
				  .append(" where sen.LastCommunicationTime > { ts '")
				  .append(timePast).append("'}) ");
				  break;
			}
			case SUBNET_STATUS_NOT_MONITORED :{
				sb.append(" where N.NetworkID not in (")
				  .append("select distinct sen.NetworkID from ")
				  .append("Sensors")
				  .append(" as sen")
				  .append(" where sen.LastCommunicationTime > { ts '")
				  .append(timePast).append("'}) ");
				break;
			}
			case SUBNET_STATUS_FILTER :
			case SUBNET_STATUS_ANY :
			    // no constraints needed.
				break;
			// Unknown codes also add no condition, so sb is left unchanged.
			default:
				break;
		}
		if ( iStatus==SUBNET_STATUS_FILTER
			 &&
			 SessionUtil.isNonEmptyString(sSexpFilter)) {
			String sSexpSnippet = SexpQueryUtil.makeWhereSnippet(
				sSexpFilter, System.currentTimeMillis(), lSensorSensitivityTime
			);
			// Opens with " where " because the SUBNET_STATUS_FILTER case wrote nothing before it.
			sb.append(" where ").append(sSexpSnippet);
		}
	}

	/**
	 * sWhere is spliced in verbatim between the join and the group by, so it must be empty or
	 * begin with " where". Networks is left-joined to Sensors and grouped per NetworkID. The other
	 * network columns are wrapped in max() to fit the grouping. count(S.SensorID) gives 0 for a
	 * subnet with no sensors.
	 */
	public static final String makeSubnetQuery(
		String sWhere, int iOrdering, int iSortOrder )
	{
		assert(iOrdering >= 1
			&&
			iOrdering <= 10);
		assert(iSortOrder == ORDER_ASCENDING
			   ||
			   iSortOrder == ORDER_DESCENDING );

		StringBuffer sb = new StringBuffer();
		sb.append("select N.NetworkID, max(N.NetworkName), max(N.SubnetMask), ")
		  .append("max(N.NetworkAddress), max(N.Covered), max(N.NetworkAddressNum), ")
		  .append("count(S.SensorID), max(LastCommunicationTime) ");
		sb.append("from ");
		sb.append("Networks");
		sb.append(" as N left join ");
		sb.append("Sensors");
		sb.append(" as S on N.NetworkID=S.NetworkID ");
		sb.append(sWhere);
		sb.append(" group by N.NetworkID ");
		sb.append(" order by ");
		// Built with null only to supply the order-by fragment for iOrdering and iSortOrder.
		NetworkPropDisplay npd = new NetworkPropDisplay(null);
		sb.append(npd.getOrderByClause(iOrdering, iSortOrder));

		return sb.toString();
	}

	public static final String makeSubnetQuery(
		int iStatus,
		int iOrdering, int iSortOrder,
		long lSensorSensitivityTime, String sSexpFilter)
	throws SexpException {
		StringBuffer sb = new StringBuffer();
		// Writes the where clause into a fresh buffer, then hands the text to the overload that
		// assembles the query.
		appendSubnetWhereClause(sb, iStatus, lSensorSensitivityTime, sSexpFilter);
		return makeSubnetQuery(sb.toString(), iOrdering, iSortOrder);
	}

	public static final String makeSubnetWhereClause(
		int iStatus, long lSensorSensitivityTime)
	throws SexpException {
		StringBuffer sb = new StringBuffer();
		// Because the filter is null, SUBNET_STATUS_FILTER yields an empty string here.
		appendSubnetWhereClause(sb, iStatus, lSensorSensitivityTime, null);
		return sb.toString();
	}

	/**
	 * EVENTS_DISMISSED selects only archived events. Every other code selects non-archived events,
	 * and codes 2 through 6 also need a fixed E.Type literal. Any other code, EVENTS_ALL included,
	 * adds nothing beyond the archive test.
	 */
	public static final String getELQueryWhereClause(int iEvents)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(" where ");
		if(iEvents == EVENTS_DISMISSED)
		{
			sb.append(" E.Archive=1 ");
		}
		else
		{
			sb.append(" E.Archive!=1 ");
			switch(iEvents)
			{
				case EVENTS_ALL:
				{
				    break;
				}
				case EVENTS_RMD:
				{
				    sb.append(" AND E.Type='").append(1).append("'");
				    break;
				}
				case EVENTS_UR:
				{
				    sb.append(" AND E.Type='").append(2).append("'");
				    break;
				}
				case EVENTS_SUNC:
				{
				    sb.append(" AND E.Type='").append(3).append("'");
				    break;
				}
				case EVENTS_APF:
				{
				    sb.append(" AND E.Type='").append(5).append("'");
				    break;
				}
				case EVENTS_SPF:
				{
				    sb.append(" AND E.Type='").append(4).append("'");
				    break;
				}
			}
		}

		return sb.toString();
	}

	/**
	 * Events are left-joined to hosts, networks and sensors, so an event whose source id has no
	 * match still appears with null names. No order-by is added.
	 */
	public static final String makeELQuery(int iEvents)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("select E.EventLogId, E.CreateTime as CreateTime, ")
		  .append("E.Type as Type, E.SourceHostId as SourceHostId, ")
		  .append("E.SourceNetworkId as SourceNetworkId, ")
		  .append("E.SourceSensorId as SourceSensorId, E.Archive as Archive, ")
		  .append("E.ActionCount as ActionCount, ")
		  .append("H.FriendlyName as SourceHostName, ")
		  .append("N.NetworkAddress as SourceSubnetAddress, ")
		  .append("N.SubnetMask as SourceSubnetMask, ")
		  .append("S.SensorName as SensorName ")
		  .append("from ")
		  .append("EventLog")
		  .append(" as E ")
		  .append("left join ")
		  .append("Hosts")
		  .append(" as H on E.SourceHostId = H.HostId ")
		  .append("left join ")
		  .append("Networks")
		  .append(" as N on E.SourceNetworkId = N.NetworkID ")
		  .append("left join ")
		  .append("Sensors")
		  .append(" as S on E.SourceSensorId = S.SensorId ");
		sb.append(getELQueryWhereClause(iEvents));
		m_log.debug("EventLog query: " + sb.toString() );
		return sb.toString();
	}
	/**
	 * Follows the pattern of getELQueryWhereClause for ActionStatus. ACTIONS_DONE matches
	 * Status=0, ACTIONS_FAILED matches Status>0, and ACTIONS_IP matches Status=-1 or a null
	 * EndTime. The PA, DS, ET and EXCEPT codes compare A.Type with fixed type keys instead.
	 */
	public static final String getActiveASWhereClause(int actions)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(" where ");

		if(actions == ACTIONS_DISMISSED)
		{
			sb.append("A.Archive=1 ");
		}
		else
		{
			sb.append("A.Archive!=1 ");
			switch(actions)
			{
				case ACTIONS_ALL:
				{
				    break;
				}
				case ACTIONS_FAILED:
				{
				    sb.append(" AND Status>0");
				    break;
				}
				case ACTIONS_DONE:
				{
				    sb.append(" AND Status=0");
				    break;
				}
				case ACTIONS_IP:
				{
				    sb.append(" AND (Status=-1 OR EndTime is null)");
				    break;
				}
				case ACTIONS_PA:
				{
				    sb.append(" AND A.Type=")
				      .append("'").append("actionstatus_agent_push")
				      .append("'");
				    break;
				}
				case ACTIONS_DS:
				{
				    sb.append(" AND A.Type=")
				      .append("'").append("actionstatus_sensor_install")
				      .append("'");
				    break;
				}
				case ACTIONS_ET:
				{
				    sb.append(" AND A.Type=")
				      .append("'").append("actionstatus_tool_run")
				      .append("'");
				    break;
				}
				case ACTIONS_EXCEPT:
				{
					sb.append(" AND (A.Type=")
					.append("'").append("actionstatus_except_host")
					.append("'")
					.append(" OR A.Type=")
					.append("'").append("actionstatus_unexcept_host")
					.append("')");
					break;
				}
			}
		}

		return sb.toString();
	}

	public static final String getActiveASListSQL( int iFilter)
	{
		// Left joins keep actions whose event, host, network or sensor row is absent.
		String sListSQL = 
			"select A.*, E.Type, E.CreateTime, H.FriendlyName, N.SubnetMask, N.NetworkAddress, S.SensorName " +
			"from " + "ActionStatus" + " as A " +
			"left join " + "EventLog" + " as E on A.EventLogId=E.EventLogId " +
			"left join " + "Hosts" + " as H on A.TargetHostId=H.HostID " +
			"left join " + "Networks" + " as N on A.TargetNetworkId=N.NetworkId " + 
			"left join " + "Sensors" + " as S on A.TargetSensorId=S.SensorId ";

		sListSQL += getActiveASWhereClause(iFilter);
		return sListSQL;
	}
	
	public static final String getByEventLogIdSQL( int iEventLogId)
	{
		// The where clause is built with prefix "A", so both the id match and the archive test
		// apply to ActionStatus columns.
		String sListSQL =
		    "select A.*, E.Type as EventLogType, E.CreateTime as EventLogTimestamp, E.EventLogId as EventLogID " +
		    " from " + "ActionStatus" + " as A " +
		    "right join " + "EventLog" + " as E on E.EventLogId=A.EventLogId ";


		sListSQL += getByEventLogIdWhereClause(iEventLogId, "A");
		return sListSQL;
	}
	
	/**
	 * A null prefix leaves the columns unqualified. Otherwise each column is qualified: prefix "A"
	 * and id 7 give " where A.EventLogId='7' AND A.Archive!=1".
	 */
	public static final String getByEventLogIdWhereClause(int iEventLogId, String sTablePrefix)
	{
		String sWhereSQL ;
		if(sTablePrefix == null)
		{
			sWhereSQL = " where " + "EventLogId='" + iEventLogId + "' AND " +
			"Archive" + "!=1" ;
		}
		else
		{
			sWhereSQL = " where " + sTablePrefix + "." + "EventLogId='" + iEventLogId + "' AND " +
		    sTablePrefix + "." + "Archive" + "!=1" ;
		}

		return sWhereSQL;

	}

	/**
	 * Matches actions that target the host and events that come from it. The right join keeps
	 * events with no action row, and "A.Archive IS NULL" lets those rows through. Archived events
	 * are excluded whatever their actions.
	 */
	public static final String getJoinByHostIdSQL( int iHostId)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("select A.*, E.Type as EventLogType, ")
		  .append("E.CreateTime as EventLogTimestamp, E.EventLogId as EventLogID ")
		  .append("from ")
		  .append("ActionStatus")
		  .append(" as A ")
		  .append("right join ")
		  .append("EventLog")
		  .append(" as E on E.EventLogId=A.EventLogId ")
		  .append("where (A.TargetHostId='").append(iHostId)
		  .append("' OR E.SourceHostId='").append(iHostId).append("') AND ")
		  .append("E.Archive != 1 AND (A.Archive != 1 OR A.Archive IS NULL)");
		return sb.toString();
	}

	/**
	 * The leading space lets the result follow a column name directly.
	 */
	public static final String getOrder(int iSortOrder)
	{
		if(iSortOrder == ORDER_DESCENDING) {
			return " DESC";
		}
		else {
			return " ASC";
		}
	}

	/**
	* Clear all table rows in the database.
	* @param connection a Database connection
	*/
	public static final void clearAllTables(Connection connection)
	throws SQLException {
		// Tables are cleared in this order, with ActionStatus cleared first and again at the end.
		// If any call throws an SQLException, the tables after it are left untouched.
		DatabaseUtil.clearTable(
			connection, "ActionStatus"
		);
		DatabaseUtil.clearTable(
			connection, "EventLog"
		);
		DatabaseUtil.clearTable(
			connection, "Hosts"
		);
		DatabaseUtil.clearTable(
			connection, "Sensors"
		);
		DatabaseUtil.clearTable(
			connection, "Networks"
		);
		DatabaseUtil.clearTable(
			connection, "ActionSettings"
		);
		DatabaseUtil.clearTable(
			connection, "Actions"
		);
		DatabaseUtil.clearTable(
			connection, "Responses"
		);
		DatabaseUtil.clearTable(
			connection, "Contact"
		);
		DatabaseUtil.clearTable(
			connection, "Tools"
		);
		DatabaseUtil.clearTable(
			connection, "ActionStatus"
		);
	}
	
}
