package com.torvelia.mcafee.snowcap.util.thread;

/**
 *  Abstract class for use in threading tests.  A subclass of this will not
 *  actually contain the threading code, but will contain the code for a single
 *  iteration of a thread that will be run multiple times (or just once).
 */
public abstract class TestThread implements Runnable, Cloneable
{
    //  The Stoplight used to control doTask()
    private Stoplight m_stoplight = null;

    //  Constructor
    public TestThread()
    {
    }

    /**
     *  Call this method before calling run().
     *
     *  @param stoplight the stoplight used to control doTask()
     */
    public void setStoplight( Stoplight stoplight )
    {
        m_stoplight = stoplight;
    }

    /**
     *  Abstract method for task workload.  Called in a loop by run() while
     *  the stoplight allows it; it should return false to signal that looping
     *  should stop (which is different than if <code>shouldStop()</code>
     *  returns true).
     *
     *  @return true if doTask() should be continued
     *  @throw Exception if doTask() throws an Exception
     */
    public abstract boolean doTask() throws Exception;

    /**
     *  The standard run() method.  Attach to the stoplight; if there is
     *  no stoplight the thread should exit.
     */
    public void run()
    {
        // With assertions disabled, a missing stoplight causes a NullPointerException on the next
        // line instead.
        assert( m_stoplight != null );
        //  Execution will stop here until the stoplight is turned on
        m_stoplight.waitToStart();

        try
        {
            // Stopping is checked before each call, so a requested stop takes effect only after
            // the current doTask() returns.
            while( !m_stoplight.shouldStop() && doTask() )
                ;
        }
        catch( Exception e )
        {
            // The exception ends this thread's loop only. The other threads in the group keep
            // running.
            System.out.println( "Thread " + Thread.currentThread().getName() +
                " got exception:" + e );
        }
    }

    /**
     *  Implements the requirements of Cloneable by calling the Object.clone.
     *
     *  @return the clone of this object
     *  @throw CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException
    {
        // Object.clone() makes a shallow copy. Fields that refer to shared objects still point to
        // the same objects in every clone.
        return super.clone();
    }
}
