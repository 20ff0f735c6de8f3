/*
 * Stand-in for the message tag of the Jakarta i18n tag library, which no registry serves. It has
 * only what the precompiled pages call: it prints the text of its key from the ResourceBundle found
 * under the bundle reference in any scope, or the key itself when there is no such text.
 */
package org.apache.taglibs.i18n;

import java.io.IOException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class MessageTag extends TagSupport
{
    private String bundleRef;
    private String key;

    public void setBundleRef(String bundleRef)
    {
        this.bundleRef = bundleRef;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public int doStartTag()
    {
        // Skips the body, ignoring msgArg tags, which the Jakarta tag formats into the text.
        return SKIP_BODY;
    }

    public int doEndTag() throws JspException
    {
        Object bundle = (bundleRef == null) ? null : pageContext.findAttribute(bundleRef);
        String text = key;
        if (bundle instanceof ResourceBundle)
        {
            try
            {
                text = ((ResourceBundle) bundle).getString(key);
            }
            catch (MissingResourceException e)
            {
                text = key;
            }
        }
        try
        {
            pageContext.getOut().print(text);
        }
        catch (IOException e)
        {
            throw new JspException(e);
        }
        return EVAL_PAGE;
    }

    public void release()
    {
        super.release();
        bundleRef = null;
        key = null;
    }
}
