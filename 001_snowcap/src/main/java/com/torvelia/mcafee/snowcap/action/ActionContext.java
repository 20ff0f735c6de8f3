/*
 * Carries the host, network and sensor an action targets, inherited from HNSParameterizer,
 * together with the type and id of the event that triggered it. The no-argument constructor leaves
 * all three targets null and the event id at -1. The other constructors copy the targets and box
 * the given event id.
 */
package com.torvelia.mcafee.snowcap.action;

import com.torvelia.mcafee.snowcap.db.HNSParameterizer;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.Sensor;

public class ActionContext extends HNSParameterizer
{
    private Integer m_eventId = null;
    private int m_eventType = 0;

    public ActionContext()
    {
        super(null,null,null);
        m_eventId = new Integer(-1);
    }

    public ActionContext(HNSParameterizer parmr, int eventType, int eventId)
    {
        super(parmr.getHost(), parmr.getNetwork(), parmr.getSensor());
        setEventId(eventId);
        m_eventType = eventType;
    }

    public ActionContext(Host host, Network nw, Sensor sen, int eventType, int eventId)
    {
        super(host,nw,sen);
        setEventId(eventId);
        m_eventType = eventType;
    }
    public Integer getEventId()
    {
        return m_eventId;
    }
    public int getEventType()
    {
        return m_eventType;
    }
    /**
     * Accepts null, which ActionInvoker records as event log id -1.
     */
    public void setEventId(Integer i)
    {
        this.m_eventId = i;
    }
    public void setEventId(int e)
    {
        m_eventId = new Integer(e);
    }
}
