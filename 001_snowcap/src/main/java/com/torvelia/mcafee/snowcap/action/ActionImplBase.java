/*
 * Gives concrete actions default behaviour: results are written into a passed ActionStatus, the
 * manual target page is the action list and invocation is synchronous.
 */
package com.torvelia.mcafee.snowcap.action;

import com.torvelia.mcafee.common.action.ActionStatusListener;
import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.action.ActionBase;

public abstract class ActionImplBase 
    extends ActionBase
    implements Action, ActionStatusListener
{
    public ActionImplBase()
    {
    }

    public void setResults(int status, String output, String details,
                           DatabaseObject dbO)
    {
        // dbO must be an ActionStatus or the cast throws. Null details are stored as an empty
        // string, while a null output leaves any earlier output unchanged.
        ActionStatus us = (ActionStatus)dbO;

        us.setStatus(status);
        if (details == null)
        {
            details = "";
        }
        us.setActionDetail(details);
        if (output != null)
        {
            us.setActionOutput(output);
        }
    }

    public String toString()
    {
        return getType();
    }

    public boolean appliesToStatus(int status)
    {
        // Only statuses -1 through 3 apply; for example, 4 or -2 return false.
        if (status < -1 || status > 3)
        {
            return false;
        }
        return true;
    }

    public String getManualTargetPage()
    {
        return "displayactionlist.do";
    }
    
    public boolean isAsyncAction()
    {
        return false;
    }

}
