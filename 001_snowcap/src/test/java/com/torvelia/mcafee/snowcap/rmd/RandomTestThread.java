/*
 * A test worker that takes events from a shared EventList and passes each one to the
 * MessageProcessor singleton with the test databases, retrying a failed event before rethrowing
 * its exception.
 */
package com.torvelia.mcafee.snowcap.rmd;

import com.torvelia.mcafee.common.db.DatabaseTestSetup;
import com.torvelia.mcafee.snowcap.db.SnowcapDbTestSetup;
import com.torvelia.mcafee.snowcap.message.HostDetectedMessage;
import com.torvelia.mcafee.snowcap.util.thread.TestThread;

public class RandomTestThread extends TestThread
{
    public RandomTestThread(EventList list, int numRetries)
    {
        m_list = list;
        m_numRetries = numRetries;
    }

    public RandomTestThread()
    {
        m_list = null;
    }

    /**
     * Returns false when the list is empty and true after one event was processed.
     */
    public boolean doTask() throws Exception
    {
        assert(m_list != null);

        // get the next event. if we're finished, return false.
        HostDetectedMessage event = m_list.getEvent();
        if(event == null)
            return false;

        for(int i = 0; ; i++)
        {
            try {
                MessageProcessor.instance().processEvent(event, 
                    DatabaseTestSetup.instance().getDatabase(),
                    ((SnowcapDbTestSetup)DatabaseTestSetup.instance()).getEpoDatabase());
                break;
            } catch(Exception e) {
                Thread.currentThread().getName();
                // With m_numRetries of 2, the event is tried up to three times (i = 0, 1, 2)
                // before the last exception is rethrown.
                if(i >= m_numRetries)
                    throw e;
            }
        }

        return true;
    }

    private EventList m_list = null;
    private int m_numRetries = 0;
}
