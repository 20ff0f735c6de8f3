/*
 * Starts an immediate EPO subnet import stamped with the current time, then shows the statistics
 * page; with no input to check, validate always returns null.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.snowcap.server.Server;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SyncEpoDatabaseBean extends ActionBeanBase
{
	public String validate(HttpServletRequest req) throws Exception
	{ return null; }

	public String execute(HttpServletRequest req, HttpServletResponse resp)
	throws Exception
	{ Server.getEpoSubnetImporter().runSync(System.currentTimeMillis());


		return "display-statistics.do";
	}
}
