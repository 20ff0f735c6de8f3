/*
 * Hands a fixed array of events to concurrent test threads, one per getEvent() call; the
 * synchronized method keeps two callers from getting the same event.
 */
package com.torvelia.mcafee.snowcap.rmd;

import com.torvelia.mcafee.snowcap.message.HostDetectedMessage;

/** Just used for testing */
public class EventList
{
    public EventList(HostDetectedMessage[] events)
    {
        m_events = events;
        m_nextIndex = 0;
    }

    public synchronized HostDetectedMessage getEvent()
    {
        // Null tells the caller the list is used up.
        if(m_nextIndex >= m_events.length)
            return null;
        
        HostDetectedMessage retVal = m_events[m_nextIndex];
        m_nextIndex++;
        return retVal;
    }

    private int m_nextIndex = 0;
    private HostDetectedMessage[] m_events = null;
}
