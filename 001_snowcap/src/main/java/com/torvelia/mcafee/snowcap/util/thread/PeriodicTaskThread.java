package com.torvelia.mcafee.snowcap.util.thread;

import java.util.ArrayList;

/**
 *  Thread to run a set of PeriodicTask objects.
 */
public class PeriodicTaskThread extends WorkerThread
{
    private ArrayList m_tasks = new ArrayList();

    /**
     *  Constructor
     *  @param sleepTime  How long to sleep between iterations of
     *      the PeriodicTasks list
     */
    public PeriodicTaskThread( long sleepTime )
    {
        setSleepTime( sleepTime );
    }

    /**
     *  Default Constructor
     */
    public PeriodicTaskThread()
    {
        //  Default sleep is one minute
        this( 60000L );
    }


    /**
     *  Add a task to the vector of tasks that this thread intends on running.
     *  The task's run period is set to the passed in period.
     *
     * @param task the task in question
     * @param runPeriod the run period in ms.
     */
    public synchronized void addPeriodicTask(
        PeriodicTask task,
        long runPeriod )
    {
        // A task added this way is first run one runPeriod after it is added, unless it has run
        // before.
        task.setRunPeriodInMs( runPeriod, System.currentTimeMillis() );
        m_tasks.add( task );
    }

    /**
     *  Add a task to the vector of tasks that this thread intends on running.
     *
     * @param task the task in question
     */
    public synchronized void addPeriodicTask( PeriodicTask task )
    {
        // The task keeps whatever period it already has. If none was set, it is due on every pass,
        // because both its period and its next run time are 0.
        m_tasks.add( task );
    }

    /**
     *  Allows caller to cause a PeriodicTask to run without
     *  the PeriodicTaskThread actually running it.  Will not
     *  block the caller until the task is completed.
     *
     *  @param task the PeriodicTask to run
     */
    public synchronized void runAsync( PeriodicTask task )
    {
        // Marking the task due at the current time and then interrupting the sleep makes the next
        // pass of doTask() run it, instead of waiting out the sleep.
        task.runAsync( System.currentTimeMillis() );
        // This throws NullPointerException if the thread is not started, because wakeupThread()
        // uses the thread reference directly.
        wakeupThread();
    }

    /**
     * Identifies the name of this thread.
     *
     * @return the name of this thread object.
     */
    protected String threadName()
    {
        return "Periodic Task Runner";
    }

    /**
     *  This method is called on this thread by the thread controller.
     *  It runs each periodic task whose time has come.
     */
    protected synchronized void doTask()
    {
        // One timestamp is shared by all tasks, so every task on this pass is judged against the
        // same instant, however long the earlier tasks took.
        long currentTime = System.currentTimeMillis();
        for( int i = 0; i < m_tasks.size(); i++ )
        {
            //
            // Complete all the tasks that are in this TaskList.
            // Note that we've labelled this method as syncronized
            // because the array m_tasks may change while were are
            // iterating through it, consequently this thread and
            // others may access the object.
            //
            ((PeriodicTask)m_tasks.get(i)).run( currentTime );
        }
    }
}
