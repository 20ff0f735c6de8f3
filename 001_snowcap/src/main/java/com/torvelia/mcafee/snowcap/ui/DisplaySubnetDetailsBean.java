/*
 * Builds the detail page for one subnet from hooks overridden from SnowcapPropPage: property
 * columns for a Network, an editable name cell, and a sensor table appended after the properties.
 * calculateProperties fills in the computed values, falling back to a direct query of the Sensors
 * table when the first pass counted no sensors. doPostTableStuff loads the subnet's sensors on its
 * own short-lived connection and renders them through addSensors. It also publishes the address,
 * mask and id as request attributes for subnetdetails.jsp.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.tables.HtmlTable;
import com.torvelia.mcafee.common.ui.tables.HtmlTableHeader;
import com.torvelia.mcafee.common.ui.tables.HtmlTableRow;
import com.torvelia.mcafee.common.ui.util.PropDisplayInterface;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.Sensor;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.NetworkPropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.PropDisplay;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;

public class DisplaySubnetDetailsBean extends SnowcapPropPage{
	public static final String ACTION_STRING = "displaysubnetdetails.do";

	protected String getActionName(){
		return ACTION_STRING;
	}

	protected String getClickedIDParam(){
		return "subnetId";
	}

	protected String getIndexParam(){
		return "subnetDetailsIndex";
	}

	protected Class getBeanClass(){
		return this.getClass();
	}

	protected PropDisplay getPropDisplay(String lang){
		return new NetworkPropDisplay(lang);
	}

	protected String getPropertyTableName(){
		return "subnetDetails";
	}

	protected String getPostPropertyTableName(){
		return "subnetDetailsPostProps";
	}

	protected String getNextPage(){
		return "subnetdetails.jsp";
	}

	protected String getBaseStringKey(){
		return "displaysubnetdetailsbean";
	}

	protected void calculateProperties(Connection db, DatabaseObject dbo)
			throws Exception{

		// The cast assumes the base page passes a Network; any other DatabaseObject raises
		// ClassCastException.
		Network net = (Network)dbo;

		net.calculateProperties(System.currentTimeMillis(),
				Server.getConfiguration().getSensorWindow(), false);

		// With no sensors counted, the count and latest communication time are read straight from
		// Sensors for this network. count(*) without grouping always yields one row, so with zero
		// sensors the count is 0 and the max time is null. Properties are then recalculated so
		// derived values use the queried figures.
		if(net.getNumSensorsCalculated() == 0){
			Statement stmt = db.createStatement();

			String sql = new StringBuffer()
				.append("select count(*) as NumSensors, max(LastCommunicationTime) as LastCommTime from Sensors where NetworkId='")
				.append(net.getId()).append("'").toString();

			ResultSet rset = stmt.executeQuery(sql);

			if(rset != null && rset.next()){
				net.setNumSensorsCalculated(rset.getInt(1));
				net.setLastComTimeCalculated(rset.getTimestamp(2));
			}
			net.calculateProperties(System.currentTimeMillis(),
					Server.getConfiguration().getSensorWindow(), false);
		}
	}

	/**
	 * Property column numbers in display order; column 2 is the one getPropCellMarkup replaces
	 * with the name editor.
	 */
	protected int[] getColumns(){
		return new int[]{10, 8, 9, -1, 7, 2};
	}

	protected String getHeaderCellMarkup(int colNum, String markup,
			DatabaseObject dbo, String lang){

		return markup;
	}

	protected String getPropCellMarkup(int colNum, String markup, DatabaseObject dbo, String lang){

		Network net = (Network)dbo;

		switch(colNum){
			case 2:
				// A cell holding the &nbsp; placeholder is treated as an empty name, so the input
				// starts blank instead of showing the entity text. The value is then wrapped in a
				// text input plus a Save button that passes this network's id to updateSubnetName.
				if(markup.indexOf("&nbsp;") != -1){
					markup = "";
				}
					markup = new StringBuffer()
						.append("<input type='text' size=16 name='subnetName' id='subnetName' onkeypress='validateString(event);' onkeyup='blankInvalidString(event);' value='")
						.append(markup).append("'></input> ")
						.append("<img src='images/px_trans.gif' height=1 width=3 border=0> ")
						.append("<input type='button' class='clsBtn' ")
						.append("value='")
						.append(Resource.getJspString("jsputil_save", lang))
						.append("' ")
						.append("onclick='updateSubnetName(")
						.append(net.getId())
						.append(")'></input>")
						.toString();

				break;
		}	//	switch

		return markup;
	}

	protected String doPostTableStuff(DatabaseObject dbo, PropDisplayInterface pdi,
			HttpServletRequest request)
			throws Exception{

		Connection db = null;
		Network network = (Network)dbo;
		StringBuffer buff = new StringBuffer();
		Sensor[] sensors;
		// The window is in milliseconds, since addSensors subtracts it from
		// System.currentTimeMillis().
		long window = Server.getConfiguration().getSensorWindow();
		String lang = UserUtil.getLanguageForUser(request);

		try{
			// The connection is held only while loading sensors; the rest of the method works from
			// the in-memory array.
			db = Server.getDb().getConnection();
			sensors = Sensor.getByNetworkID(db, network.getId());
		}finally{
			DatabaseUtil.close(db);
		}

		buff.append("<h5>")
			.append(Resource.getJspString("jsputil_sensors", lang))
			.append("</h5>");

		HtmlTable t = new HtmlTable();

		HtmlTableHeader h = t.getHeader();

		String temp = Resource.getJspString("jsputil_status", lang);
		h.addCell(temp);

		temp = Resource.getJspString("jsputil_hostname", lang);
		h.addCell(temp);

		temp = Resource.getJspString("jsputil_ip_address", lang);
		h.addCell(temp);

		temp = Resource.getJspString("jsputil_mac_address", lang);
		h.addCell(temp);

		temp = Resource.getJspString("jsputil_last_sensor_comm", lang);
		h.addCell(temp);

		addSensors(sensors, t, window, lang);
		buff.append(t.getHtml(lang));

		// These attributes give the JSP the subnet's address, mask and id, with the id as a
		// string.
		String address = network.getNetworkAddress();
		request.setAttribute("NetworkAddress", network.getNetworkAddress());
		String mask = network.getSubnetMask();
		request.setAttribute("NetworkMask", mask);
		request.setAttribute("subnetId", Integer.toString(network.getId()));

		request.setAttribute("NetworkAddress", address);

		return buff.toString();
	}

	/**
	 * Subnet detail pages are never treated as dismissed.
	 */
	protected boolean isDismissed(DatabaseObject dbo){
		return false;
	}

	private void addSensors(Sensor[] sensors, HtmlTable t, long window, String lang)
			throws Exception{

		HtmlTableRow r;
		Timestamp ts = null;
		boolean sensorActive = false;

		// A null sensor array leaves the table with only its header row.
		if(sensors != null){
			ts = new Timestamp(System.currentTimeMillis() - window);
		}else{
			return;
		}

		for(int i = 0; i < sensors.length; i++){
			sensorActive = Server.getActiveSensorTable().isSensorActive(sensors[i].getNetworkID(),
					sensors[i].getId());

			// Staleness is checked first: a sensor whose last communication is older than now
			// minus the window is inactive even if the active sensor table lists it. For example,
			// with a 600000 ms window, a sensor last heard 11 minutes ago is inactive. Otherwise
			// it is active when that table lists it and passive when it does not.
			if(sensors[i].getLastCommunicationTime().compareTo(ts) < 0){
				r = t.addRow(3);
				String temp = Resource.getJspString("jsputil_inactive_sensor", lang);
				r.addCell(temp);
			}else if(sensorActive){
				r = t.addRow(8);
				String temp = Resource.getJspString("jsputil_active_sensor", lang);
				r.addCell(temp);
			}else{
				r = t.addRow(4);
				String temp = Resource.getJspString("jsputil_passive_sensor", lang);
				r.addCell(temp);
			}
			// Name, IP and MAC pass through StringUtil.safeHtml before going into the cell markup,
			// and the timestamp is formatted by StringUtil.
			r.addCell(StringUtil.safeHtml(sensors[i].getSensorName()));
			r.addCell(StringUtil.safeHtml(sensors[i].getIpAddress()));
			r.addCell(StringUtil.safeHtml(sensors[i].getMAC()));
			r.addCell(StringUtil.formatDateTime(sensors[i].getLastCommunicationTime()));
		}
	}
}
