/*
 * Declares callbacks for when an action starts and when it completes with its ActionStatus.
 */
package com.torvelia.mcafee.snowcap.action;

import com.torvelia.mcafee.snowcap.db.ActionStatus;

public interface ActionListener
{
    void actionStarted(Action action);
    void actionCompleted(Action action, ActionStatus status);
    
}
