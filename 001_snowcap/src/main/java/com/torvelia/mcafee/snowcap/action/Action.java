package com.torvelia.mcafee.snowcap.action;

import com.torvelia.mcafee.snowcap.db.ActionStatus;

/**
 * Contract for a runnable action; ActionInvoker stores the int returned by invoke as the status of
 * the ActionStatus it passes in.
 */
public interface Action
{
    /**
     * Invoke the action.
     * 
     * @param actionStatus The status
     */
    public int invoke(ActionContext actionContext, ActionStatus actionStatus) 
                                throws ActionInvocationException;

    /**
     * Get the base key for the primary display key.  (used by action queue)
     */
    public String getActionStatusBaseKey();

    /**
     * Get a manual target page for this action.
     */
    public String getManualTargetPage();
    
    /**
     * Is this an async action?
     */
    public boolean isAsyncAction();
}
