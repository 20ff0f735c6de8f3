package com.torvelia.mcafee.snowcap.event;

import com.torvelia.mcafee.common.condition.EvalContext;
import com.torvelia.mcafee.common.condition.EvaluationException;
import com.torvelia.mcafee.common.condition.Sexp;
import com.torvelia.mcafee.common.condition.SexpLong;
import com.torvelia.mcafee.common.condition.SexpString;
import com.torvelia.mcafee.snowcap.db.Parameterizer.ParamPropertyException;

import java.sql.Timestamp;

/**
 * <p>This is the evaluation context that will be used for the event related 
 * conditions. It utilizies the parameterizer inside the Event instance for the
 * extraction of the proporty.</p>
 * 
 * 
 */
public class EventEvalContext implements EvalContext {

    /**
     * <p>Constructor.</p>
     * 
     * @param event the event instance
     */
    public EventEvalContext(Event event) {
        m_event = event;
    }
    /* (non-Javadoc)
     * @see com.torvelia.mcafee.common.condition.EvalContext#getPropertyValue(java.lang.String)
     */
    public Sexp getPropertyValue(String propName) throws EvaluationException {
        // Timestamp becomes SexpLong milliseconds (one second past the epoch gives 1000), Integer
        // becomes SexpLong, and anything else becomes SexpString. A null value raises
        // NullPointerException, not EvaluationException.
        try {
            int index = m_event.getParamPropertyIndex(propName);
            Object obj = m_event.getParamProperty(index);
            if (obj instanceof Timestamp) {
                return new SexpLong(((Timestamp)obj).getTime());
            } else if (obj instanceof Integer) {
                return new SexpLong((Integer)obj);
            } else {
                return new SexpString(obj.toString());
            }
        } catch (ParamPropertyException e) {
            throw new EvaluationException("Invalid event property name:" + 
                    propName);
        }
    }
    /* (non-Javadoc)
     * @see com.torvelia.mcafee.common.condition.EvalContext#now()
     */
    public long now() {
        // "now" is the event's own time, not the clock, so an event is judged the same whenever
        // evaluation runs.
        return m_event.timestamp();
    }
    
    private Event m_event = null;
}
