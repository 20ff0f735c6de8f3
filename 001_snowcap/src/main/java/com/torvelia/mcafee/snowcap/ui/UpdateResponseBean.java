package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.MissingParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.ResponseUtil;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Saves any changes to an automatic response.
 */
public class UpdateResponseBean extends ActionBeanBase {

	/**
	 * Make sure the response is valid and has an ID.
	 */
	public String validate(HttpServletRequest req) throws Exception {
		//
		// In case of an error, we don't handle it below.  Throw an exception
		// to the ActionHandler to let it take care of it for us.
		//
		String language = UserUtil.getLanguageForUser(req);
		// The response must be read from the request before validateAutoResponse can check it.
		ResponseUtil.readAutoResponseFromRequest(req);
		String errorMessage = ResponseUtil.validateAutoResponse(req);
		if (errorMessage != null) {
			throw new MissingParameterException(errorMessage);
		}

		String responseId = req.getParameter("responseId");
		// The id must be between 1 and Integer.MAX_VALUE.
		if (!SessionUtil.isIntegerGT(	responseId,
										0) ||
			!SessionUtil.isIntegerLE(	responseId,
										Integer.MAX_VALUE) )
			{
			throw new MissingParameterException(Resource.getString(	"updateresponsebean_missing_index",
																	language));
			}

		return null;
	}

	public String execute(HttpServletRequest req, HttpServletResponse resp)
	throws Exception {
		Connection db = null;
		try
		{
			db = Server.getDb().getConnection();

			// Read again here, since execute does not rely on what validate read.
			ResponseUtil.readAutoResponseFromRequest(req);
			ResponseUtil.saveAutoResponseToDb(	req,
												db,
												true);

			db.commit();
		}
		catch (SQLException e)
		{
			DatabaseUtil.rollback(db);
			Server.logError("Caught SQL Exception("
							+ e.getErrorCode()
							+ "):"
							+ e.getMessage());
		}
		finally
		{
			DatabaseUtil.close(db);
		}

		//
		//	Make sure the newly saved configuration is picked up.
		//
		Server.reloadConfiguration();

		return "displayresponselist.do";
	}
}
