package com.torvelia.mcafee.snowcap.util.thread;

/**
 *  A simple class to control the startup of a group of threads.  Can be
 *  accessed from a single point in the code by all threads that need to
 *  wait for the start go-ahead.
 */
public final class Stoplight
{
    //  The flags to control the lights (and in this case, the lights have
    //  only two colors)
    private boolean m_shouldStart = false;
    /**
     * This flag is volatile so that threads polling shouldStop() see a stop request made by
     * requestStop() promptly.
     */
    private volatile boolean m_shouldStop = false;

    /**
     *  Used by a thread to wait for the go-ahead to start.  The calling
     *  thread will block until the light goes green (or the thread is
     *  interrupted).
     *
     *  This is done in a loop to avoid missed signals.
     */
    public final void waitToStart()
    {
        try
        {
            synchronized( this )
            {
                // The flag is re-checked after each wakeup, so a spurious wakeup does not release
                // the thread, and a thread that arrives after okToStart() does not block.
                while( !m_shouldStart )
                    wait();
            }
        }
        catch( InterruptedException ignore )
        {
        }
    }

    /**
     *  Used by a thread to poll periodically to check to see if it should
     *  stop running.
     *
     *  @return true if the thread should stop
     */
    public final boolean shouldStop()
    {
        return m_shouldStop;
    }

    /**
     *  Signals threads waiting in waitToStart() that it is OK to go ahead
     *  and start.
     */
    public final synchronized void okToStart()
    {
        m_shouldStart = true;
        notifyAll();
    }

    /**
     *  Signals the threads that it is time to shutdown.
     */
    public final void requestStop()
    {
        m_shouldStop = true;
    }

    /**
     *  Resets the signalling flags...
     */
    public final void resetFlags()
    {
        // Threads already released by okToStart() keep running. This only affects threads that
        // call waitToStart() afterwards.
        m_shouldStart = false;
        m_shouldStop = false;
    }
}
