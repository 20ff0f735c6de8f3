package com.torvelia.mcafee.snowcap.util.thread;

/**
 *  the base thread class.  This class provides the necessary mechanism for
 *  spawning and controlling threads.
 */
public abstract class WorkerThread implements Runnable
{
    /**
     * This holds the task performer thread for later reference.
     */
    private Thread m_thread = null;

    /**
     * if this instance should stop execution. it is checked by run()
     * before each trip through the doTask method.
     */
    private boolean m_bShouldStop = false;

    /**
     * the length of time that the thread should wait between trips within
     * the doTask method.
     */
    private long    m_threadSleepTime = 0;

    /**
     * Subclasses must provide this method so that they can name the thread.
     * Consequently the variable instance m_thread can hold the instance of
     * the thread that was created to perform this object.
     *
     * @return a string representing the name of this object.
     */
    protected abstract String threadName();

    /**
     * the doTask method contains the tasking that a child thread will perform.
     * it is the job of the subclass to provide the code that does this.
     */
    protected abstract void doTask();

    /**
     * This method permits the subclass to set the length of time within the
     * operation of the tasker. Note that this time is not explicit but represents
     * a minimum time. The time that is ultimately place between tasks will be
     * between 0 and 2x the sleep time. This is due to the implementation of
     * the task code and the run method where there is a sleep and that sleep
     * can get triggered if a particular task finishes early...
     *
     * @param sleepTime the time that will elapse between the iterations of
     *  the task.
     */
    public void setSleepTime( long sleepTime )
    {
        // This is read on every loop, so a change takes effect from the next sleep onward.
        m_threadSleepTime = sleepTime;
    }

    /**
     * Start the thread for this object.
     * If the parent overrides this method, they must provide a functional
     * equivalent thread creation method.
     */
    public synchronized void start()
    {
        //
        // Don't bother starting this thread if it's already started.
        //
        if( m_thread == null )
        {
            m_thread = new Thread( this, threadName() );
            // As a daemon, this thread does not keep the JVM alive once the other threads end.
            m_thread.setDaemon(true);

            // The stop flag is cleared before the thread starts, so a restart after stop() runs
            // the loop again.
            m_bShouldStop = false;
            m_thread.start();
        }
    }

    /**
     * this method kills the internal thread. it simply notifies the thread
     * that it should stop.
     * @param join indicates whether this method will include a join on the thread
     *        to indicate its death.
     */
    public void stop( boolean join )
    {
        // create a local instance of this variable...
        Thread tmp = m_thread;

        //
        // if we actually are running at something...
        //
        if( tmp != null )
        {
            //
            // notify the thread that it should stop
            //
            m_bShouldStop = true;

            //
            // interrupt the thread in case it's waiting in a wait...
            //
            tmp.interrupt();

            // When stop() is called from the worker thread itself, joining would wait forever.
            if( join == true )
            {
                // join the thread of control
                try
                {
                    // If the thread was never started, tmp is null, so stop() does nothing.
                    tmp.join();
                }
                catch( InterruptedException e )
                {
                }
            }
        }
    }

    /**
     * this method loops its way and executes the doTask at every period.
     */
    public void run()
    {
        // The flag is not volatile and is written without the lock. The loop is not guaranteed to
        // see stop() until an interrupt or a sleep occurs.
        while( m_bShouldStop == false )
        {
            // perform a task until we are asked to stop
            try
            {
                //
				// go for it, lets execute the task...
				//
                doTask();

                // lets sleep for a little while...
                if( m_threadSleepTime > 0 )
                {
                    // An interrupt here skips the rest of the sleep, and the task runs at once if
                    // no stop was requested. Runtime exceptions from doTask() are not caught, so
                    // they end the thread without reaching notifyThreadDeath().
                    Thread.sleep( m_threadSleepTime );
                }
            }
            catch( InterruptedException e )
            {
                //
                // interrupted by stop() or wakeupThread(); the loop
                // condition decides whether to run the task again
                //
            }
        }

        //
        // mark this thread as terminated
        //
        notifyThreadDeath();
    }

    /**
     * This is a convenience method which issues the stop command requesting
     * that it join when the stop event occurs.
     */
    public void stop()
    {
        // Called from the worker thread itself, this waits forever.
        stop( true );
    }

    /**
     * this method will awaken the a sleeping thread and cause it to execute
     * the trip code regardless of where it stands in the given normal course
     * of its sleep cycle. without this thread two periods in between the
     * events could notionally elapse.
     */
    public void wakeupThread()
    {
        // An interrupt that arrives while doTask() is running, rather than sleeping, stays
        // pending. The next sleep then returns at once and the task runs again with no pause.
        m_thread.interrupt();
    }

    /**
     * this method sets a flag indicating that the thread is no longer executing.
     * this creates symmetry in that we have start and stop methods.
     */
    private void notifyThreadDeath()
    {
        // This clears the reference so that start() can create a new thread. The reference is set
        // without synchronization.
        m_thread = null;
    }
}
