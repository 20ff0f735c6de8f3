package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.io.ResponseSet;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Export all the Responses to a binary .bin file. Note that this does not, in
 * any way, ensure that the responses are compatible with the existing actions,
 * responses, etc.
 */
public class ExportResponseBean extends ActionBeanBase
{
    /** Log for this class. */
    private static final Logger m_log = Logger.getLogger(ExportResponseBean.class.getName());

    public ExportResponseBean()
    {
    }

    public String validate(HttpServletRequest req) throws Exception
    {
        return null;
    }

    /**
     * Return the responses as an array of bytes, as a download attachment,
     * and go back to the UI configuration page.
     */
    public String execute(HttpServletRequest req, HttpServletResponse resp) throws Exception
    {
        // The language is read before the try so the error page below can be localised even when
        // loading fails.
        final String lang = UserUtil.getLanguageForUser(req);
        try
        {
            Connection con = null;
            try
            {
                con = Server.getDb().getConnection();

                final ResponseSet set;
                set = new ResponseSet();
                // All responses are loaded and serialised in memory before any header is set, so a
                // load failure leaves nothing written and the error page can be shown.
                set.load(con,Server.getActionFactory());
                
                final byte[] b = set.saveToBinary();
                
                resp.setContentType("application/octet-stream");
                resp.setHeader("Content-disposition", "attachment;filename=responses.bin");
                // The declared length ends the download at the file, whatever the page after it writes.
                resp.setContentLength(b.length);
                resp.getOutputStream().write(b);
                resp.flushBuffer();
            }
            finally
            {
                // Runs before the catch below, on both success and failure.
                DatabaseUtil.close(con);
            }
        }
        catch(Exception e)
        {
            SessionUtil.setActionTakenPageAttr(req, 
                    Resource.getJspString("jsputil_action_failed",lang),
                    Resource.getString("exportresponsebean_error",lang),
                    "displayuiconfig.do");
            m_log.error(Resource.getString("exportresponsebean_error",lang));
            m_log.error(e);
            return "actiontaken.jsp";
        }
        // Returned only after the file bytes have been written and flushed to the client.
        return "displayuiconfig.do";
    }
}
