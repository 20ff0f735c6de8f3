/*
 * Supplies the hooks a property-page base class needs to show the details of one action status
 * record: the request parameter names, the property columns, the per-cell markup and the page to
 * forward to. Before display, calculateProperties loads the record's parameter map. After the
 * property table, doPostTableStuff adds the record's raw action output in a read-only textarea and
 * sets the host and network ids as request attributes. getDBClass resolves the record class once
 * and caches it in a static field.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.ui.util.PropDisplayInterface;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.ui.util.ActionStatusPropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.PropDisplay;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

public class DisplayActionDetailsBean extends SnowcapPropPage {

	public static final String DEFAULT_NEXT_PAGE =	"actiondetails.jsp";
	public static final String ACTION_STRING =		"displayactiondetails.do";
	
	/**
	 * Opens the textarea without closing it; doPostTableStuff appends the escaped output and then
	 * the closing tag.
	 */
	private static final String TEXTAREA = 
		"<textarea class='clsBackground' style='WIDTH: 650px; HEIGHT: 80px;'" +
		"rows=3 cols=70 readonly id='output' name='output'>";

	protected String getActionName() {return ACTION_STRING;}
	protected String getClickedIDParam() {return "actionStatusId";}
	protected String getIndexParam() {return "actionIndex";}
	
	/**
	 * The label is header 12 of the prop display followed by a localized colon. A null output
	 * gives an empty textarea, and a decoding failure is swallowed, which also leaves the textarea
	 * empty.
	 */
	protected String doPostTableStuff(DatabaseObject dbo, PropDisplayInterface pd, 
			HttpServletRequest request) {
		ActionStatus pat = (ActionStatus)dbo;
		StringBuffer retval = new StringBuffer();
		retval.append("<b>").append(pd.getFullHeader(12));
		retval.append(Resource.getString("common_colon"));
		retval.append("</b>\n<BR>\n").append(TEXTAREA);
		byte[] actionOutput = pat.getActionOutput();
		
		try {
			if (actionOutput != null) 
				retval.append(StringUtil.safeHtml(new String(actionOutput, "UTF-8")));
		} catch (UnsupportedEncodingException e) {}
		retval.append("\n</TEXTAREA>");
		// A null host or network id becomes an empty string, so the attributes are never null.
		request.setAttribute("machineId", pat.getHostId() != null ? pat.getHostId().toString() : "");
    	request.setAttribute("subnetId", pat.getNetworkId() != null ? pat.getNetworkId().toString() : "");

		return retval.toString();
	}
	
	/**
	 * Archived records are treated as dismissed.
	 */
	protected boolean isDismissed(DatabaseObject dbo) {
		ActionStatus pat = (ActionStatus)dbo;
		return pat.getArchive();
	}
	
	/**
	 * These are the property ids handed to the base page; 16 and 25 are the ones getPropCellMarkup
	 * turns into links.
	 */
	protected int[] getColumns() {
		return new int[]{14, 23, 16, 25, 24, 21, 20, 22};
	}

	protected PropDisplay getPropDisplay(String language) {
		return new ActionStatusPropDisplay(language);
	}

	protected String getHeaderCellMarkup(int col, String value, DatabaseObject dbo, String language) {
		return value;
	}

	protected String getPropCellMarkup(int col, String value, DatabaseObject dbo, String language) {
		// A cell holding the localized "n/a" text is returned as plain text, so a missing host or
		// subnet gets no link.
		if (value.equals(Resource.getString("actionstatuspropdisplay_na", language)))
			return value;
		String retval = value;
		// host and subnet columns link to their detail pages
		switch(col) {
			case 16:
				retval = new StringBuffer().append(
					"<a href='Javascript:displaySubAction(\"")
					.append("displaymachinedetails.do")
					.append("\");'>").append(value).append("</a>").toString();
				break;
			case 25:
				retval = new StringBuffer().append(
					"<a href='Javascript:displaySubAction(\"")
					.append("displaysubnetdetails.do")
					.append("\");'>").append(value).append("</a>").toString();
				break;
		}					
		return retval;
	}

	protected String getPropertyTableName() {return "actionStatusDetails";}
	protected String getPostPropertyTableName() {return "actionStatusDetailsPostProps";}
	
	protected String getNextPage() {return DEFAULT_NEXT_PAGE;}

	protected void calculateProperties(Connection db, DatabaseObject dbo) throws SQLException {
		((ActionStatus)dbo).loadParamMap(db);
	}
	
	protected String getBaseStringKey() { return "displayactiondetailsbean"; }

	/**
	 * Stays null until the first getDBClass call loads it.
	 */
	private static Class actionStatusClass;
	protected Class getDBClass() {
		if (actionStatusClass == null)
			actionStatusClass = loadClass("com.torvelia.mcafee.snowcap.db.ActionStatus");
		return actionStatusClass;
	}

	protected Class getBeanClass() {
		return this.getClass();
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
	 * need no try block.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
