package com.torvelia.mcafee.snowcap.event;

import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.db.Parameterizer.Parameterizer;

/**
 * An event is its own Parameterizer, so conditions and substitutions read properties straight from
 * it.
 */
public interface Event extends Parameterizer {

    /** Action context must be created by event because it needs to correspond to specific
     *  event type, with property names matching event
     */
    public ActionContext createActionContext ();

    // Get unique id identifying the type of event
    public int type ();
    
    /**
     * EventEvalContext uses this as "now" when it evaluates conditions.
     */
    public long timestamp();

}
