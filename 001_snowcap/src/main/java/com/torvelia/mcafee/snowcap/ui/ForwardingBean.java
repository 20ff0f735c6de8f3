package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.snowcap.util.Resource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * A generic class for forwarding to a specific page. It provides a generic
 * forwarder for anything you give a <code>.bean</code> configuration to.
 *
 * <p>
 * It is expected that this bean will provide a <code>.do</code> to jsp
 * forward without a &quot;lengthier&quot; forwarding step (e.g. action
 * taken).
 *
 */
public class ForwardingBean extends ActionBeanBase
{

    /**
     * Where to forward to.
     */
    private String m_forward;

    /**
     * Create a forward bean.
     *
     * @param forward
     *            NonNull, Must be nonempty.
     */
    public ForwardingBean(final String forward)
    {
        super();
        // The target is not checked here. An empty one is rejected in validate, and a null one
        // fails there when its length is read.
        m_forward = forward;
    }

    public String validate(final HttpServletRequest req) throws Exception
    {
        final String lang = UserUtil.getLanguageForUser(req);
        if (m_forward.length() < 1)
        {
            throw new Exception(Resource.getString("forwardingbean_no_info",lang));
        }
        return null;
    }

    public String execute(final HttpServletRequest req, final HttpServletResponse resp)
        throws Exception
    {
        // Every request gets the same target, and nothing in the request is consulted.
        return m_forward;
    }
}
