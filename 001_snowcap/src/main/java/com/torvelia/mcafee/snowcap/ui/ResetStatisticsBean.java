/*
 * Clears the server's running statistics through Server.getStatistics().reset() and shows
 * server-statistics.jsp again. validate accepts every request, since no input is read.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.snowcap.server.Server;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Resets the server statistics and returns to the statistics page.
 */
public class ResetStatisticsBean extends ActionBeanBase {
	public String validate(HttpServletRequest request) throws Exception {
		return null;
	}
	public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception {
	    Server.getStatistics().reset();
	    return "server-statistics.jsp";
	}
}
