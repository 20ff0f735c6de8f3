/*
 * Loads hosts from ComputerProperties joined to LeafNode on ParentID = AutoID, building on an
 * inherited host type. getByLeafNodeID and getBySubnet select the same fifteen columns in a fixed
 * order and hand each positioned ResultSet to the inherited constructor.
 * getHostIdsBySubnetWithPref instead collects only ids and names for one subnet into a SubnetInfo,
 * with a row cap and optional SQL text from the caller appended to its where clause.
 */
package com.torvelia.mcafee.snowcap.db.epo;

import com.torvelia.mcafee.snowcap.ui.util.SubnetInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class EpoHost
	extends com.torvelia.mcafee.common.db.epo.EpoHost
{
	/**
	 * rs must already be positioned on a row (callers call next first) and carry the column layout
	 * selected by the queries in this class.
	 */
	public EpoHost(ResultSet rs) throws SQLException 
	{
		super(rs);
	}

	/**
	 * Get the Host object for the agent that has the given leaf node id.
	 * 
	 * @param con SQL network connection to ePO
	 * @param leafNodeId Id of the agent to retrieve details on
	 * 
	 * @return <code>null</code> if no agent with leafNodeId or host details
	 * 		   for the agent with the leaf node id <code>leafNodeId</code>.
	 * 		   
	 * @throws SQLException Bad SQL connection to ePO
	 */
	public static final EpoHost getByLeafNodeID(Connection con, int leafNodeId)
		throws SQLException
	{
		PreparedStatement ps = null;
		
		try
		{
			int index = 1;
			// This column order must stay the same as in getBySubnet, because both queries feed
			// the same constructor.
			ps = con.prepareStatement(
				"select " +
						"cp.ParentID, " +
						"cp.ComputerName, " +
						"cp.DomainName, " +
						"cp.IPAddress, " +
						"cp.OSType, " +
						"cp.CPUSpeed, " +
						"cp.NumOfCPU, " +
						"cp.TotalPhysicalMemory, " +
						"cp.OSPlatform, " +
						"cp.SubnetAddress, " +
						"cp.SubnetMask, " +
						"ln.LastUpdate, " +
						"ln.AgentGUID, " +
						"ln.NodePath, " +
						"ln.AgentPlatform " +
						"from ComputerProperties as cp " +
						"inner join LeafNode as ln on cp.ParentID = ln.AutoID  where cp.ParentID = ?");

			ps.setInt(index++, leafNodeId);
			
			ResultSet rs = ps.executeQuery();

			// Only the first row is used; if more rows share the ParentID, the rest are ignored.
			if(!rs.next()){
				return null;
			} else {
				// The host is built before finally closes ps, which also closes rs, so
				// construction must finish reading here.
				return new EpoHost(rs);
			}
		}
		finally
		{
			if(ps != null){
				ps.close();
			}
		}
		
	}
	
	public static final EpoHost[] getBySubnet(Connection con, String subnetAddress, String subnetMask)
		throws SQLException
	{
		PreparedStatement ps = null;
		
		try
		{
			int index = 1;
			ps = con.prepareStatement(
					"select " +
							"cp.ParentID, " +
							"cp.ComputerName, " +
							"cp.DomainName, " +
							"cp.IPAddress, " +
							"cp.OSType, " +
							"cp.CPUSpeed, " +
							"cp.NumOfCPU, " +
							"cp.TotalPhysicalMemory, " +
							"cp.OSPlatform, " +
							"cp.SubnetAddress, " +
							"cp.SubnetMask, " +
							"ln.LastUpdate, " +
							"ln.AgentGUID, " +
							"ln.NodePath, " +
							"ln.AgentPlatform " +
							"from ComputerProperties as cp " +
							"inner join LeafNode as ln on cp.ParentID = ln.AutoID  where cp.SubnetAddress = ? and cp.SubnetMask = ?");
			ps.setString(index++, subnetAddress);
			ps.setString(index++, subnetMask);
			
			ResultSet rs = ps.executeQuery();
			
			Vector v = new Vector();
			// Each row becomes one host; an empty subnet yields a zero-length array, not null.
			while(rs.next())
			{
				v.add(new EpoHost(rs));
			}
			
			return (EpoHost[])v.toArray(new EpoHost[] {});
		}
		finally
		{
			if(ps != null){
				ps.close();
			}
		}
	}

	public static final SubnetInfo getHostIdsBySubnetWithPref(
		Connection con, 
		String subnetAddress, 
		String subnetMask, 
		int maxNumberOfHosts, 
		String agentInstalledStr, 
		String agentPreferredStr)
			throws SQLException
	{		
		StringBuffer sb = new StringBuffer(1024);
		sb.append("select ");
		// maxNumberOfHosts is written straight into the SQL text as the top row cap, not bound as
		// a parameter.
		sb.append("top ").append(maxNumberOfHosts);
		sb.append(" cp.ParentID, cp.ComputerName from ");
		sb.append("ComputerProperties as cp ");
		sb.append("inner join LeafNode as ln on cp.ParentID = ln.AutoID ");
		sb.append(" where cp.SubnetAddress = ? and cp.SubnetMask = ? ");

		// Add preferred agent clause
		if (agentInstalledStr != null)
		{
			// Both optional strings are appended verbatim after the where clause, so each must
			// start with its own leading space or keyword and must not add ? parameters, since
			// only two are bound below.
			sb.append(agentInstalledStr);
		}
		if (agentPreferredStr != null)
		{
			sb.append(agentPreferredStr);
		}
		
		PreparedStatement ps = null;
		
		try
		{
			int index = 1;
			ps = con.prepareStatement(sb.toString());
			// Bind order follows the two placeholders in the where clause; any appended text comes
			// after them.
			ps.setString(index++, subnetAddress);
			ps.setString(index++, subnetMask);
			
			ResultSet rs = ps.executeQuery();
			


			// Create subnet info
			SubnetInfo subnet = new SubnetInfo(subnetAddress, subnetMask);
				
			while(rs.next())
			{
				// ParentID is read as a string here, while getByLeafNodeID binds it as an int.
				String hostId = rs.getString(1);
				String hostName = rs.getString(2);
				subnet.addHost(hostId, hostName);
			}
				
			return subnet;
		}
		finally
		{
			if(ps != null){
				ps.close();
			}
		}
	}
}
