/*
 * Accepts an uploaded binary response file and writes its responses to the database through
 * ResponseSet. validate only checks that the request is multipart. execute takes the boundary from
 * the Content-Type with getBoundary, reads the first part's body into memory with the
 * commons-fileupload MultipartStream, decodes it with ResponseSet.loadFromBinary and saves it on
 * one connection. A malformed upload goes through setErrorPage, a decode or database failure rolls
 * back and shows a failure page, and success reloads the server configuration before showing a
 * confirmation that links to the response list.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.io.ResponseSet;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;
import org.apache.commons.fileupload.MultipartStream;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Imports responses from an uploaded binary file. Note that this does not, 
 * in any way, ensure that the responses are compatible with the existing 
 * actions, responses, etc.
 */
public class ImportResponseBean extends ActionBeanBase
{
    /** Log for this class. */
    private static final Logger m_log = Logger.getLogger(ImportResponseBean.class.getName());

    public ImportResponseBean()
    {
    }

    public String validate(HttpServletRequest req) throws Exception
    {
        // Any Content-Type that does not contain multipart/form-data is sent to the input-error
        // page before execute runs.
        if(req.getContentType().indexOf("multipart/form-data")==-1)
        {
            //not a file upload
            return setErrorPage(req);
        }
        return null;
    }
    
    public String execute(HttpServletRequest req, HttpServletResponse resp) throws Exception
    {
        final String lang = UserUtil.getLanguageForUser(req);
        final String contentType = req.getContentType();
        final String boundaryString;
        boundaryString = getBoundary(contentType);
        // An empty string means the Content-Type had no boundary parameter, so the body cannot be
        // split into parts.
        if(boundaryString.length()==0)
        {
            return setErrorPage(req);
        }
        final byte[] boundary = boundaryString.getBytes("UTF8");
        final MultipartStream in;
        in = new MultipartStream(req.getInputStream(), boundary);
        // skipPreamble returns false when no first boundary is found. Only the first part is read
        // after it, so the file field must be the first part of the form.
        if(in.skipPreamble() == false)
        {
            return setErrorPage(req);
        }
        final String headers = in.readHeaders();
        // The check only requires the text importResponseFile to appear somewhere in the first
        // part's headers.
        if(headers.indexOf("importResponseFile")==-1)
        {
            return setErrorPage(req);
        }
        
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The whole file body is buffered in memory before any database work starts.
        in.readBodyData(bos);
        
        Connection con = null;
        try
        {
            con = Server.getDb().getConnection();
            
            final ResponseSet set;

            final byte[] b = bos.toByteArray();
            set = ResponseSet.loadFromBinary(b);
            set.save(con);
        }
        catch(Exception e)
        {
            // Any failure to decode or save rolls back the work done on this connection.
            DatabaseUtil.rollback(con);
            SessionUtil.setActionTakenPageAttr(req, 
                    Resource.getJspString("jsputil_action_failed",lang),
                    Resource.getString("importresponsebean_error"),
                    "displayuiconfig.do");
            m_log.error(Resource.getString("importresponsebean_error"));
            m_log.error(e);
            return "actiontaken.jsp";
        }
        finally
        {
            DatabaseUtil.close(con);
        }
        // The configuration is reloaded only after the save succeeded and the connection was
        // closed.
        Server.reloadConfiguration();
        SessionUtil.setActionTakenPageAttr(req, 
                Resource.getJspString("jsputil_action_taken_confirmation",lang),
                Resource.getString("dbioactionbean_successful_import",lang),
                "displayresponselist.do");
        return "actiontaken.jsp";
    }

    private static final String getBoundary(final String contentType)
    {
        // The boundary is everything after boundary= up to the next whitespace, so
        // multipart/form-data; boundary=abc123 gives abc123.
        final Pattern p = Pattern.compile("boundary=(\\S+)");
        final Matcher m = p.matcher(contentType);
        if(m.find()==false)
        {
            return "";
        }
        return m.group(1);
    }
    
    /**
     * Shared by validate and execute for uploads of the wrong shape. It always returns
     * actiontaken.jsp, with a link back to displayuiconfig.do.
     */
    private static final String setErrorPage(final HttpServletRequest req)
    {
        final String lang = UserUtil.getLanguageForUser(req);
        SessionUtil.setActionTakenPageAttr(req, 
                Resource.getJspString("jsputil_user_input_required",lang),
                Resource.getString("importresponsebean_input_error",lang),
                "displayuiconfig.do");
        return "actiontaken.jsp";
    }
}
