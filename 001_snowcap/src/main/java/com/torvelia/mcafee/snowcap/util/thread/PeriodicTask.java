package com.torvelia.mcafee.snowcap.util.thread;

import java.sql.Timestamp;

import org.apache.log4j.Logger;

/**
 *  Abstract class for tasks that have to be run at a periodic interval.
 *  nextRunTime is the next time at which this task should run.  The owner
 *  is responsible for calling <code>run()</code> which will call
 *  <code>doTask()</code> if it is time to run.  <code>doTask()</code> will
 *  be called synchronously.
 */
public abstract class PeriodicTask
{
    private static final Logger m_log = Logger.getLogger(
        PeriodicTask.class.getName() );

    //  The next time (in ms since 1970) at which the task should run
    private long m_nextRunTime = 0L;

    //  The last (or most recently started) time (in ms since 1970) at which
    //  the task was performed
    private long m_lastRunTime = 0L;

    //  The length of time (in ms) between successive runs of the task
    private long m_runPeriodInMs = 0L;

    /**
     *  Standard Constructor
     */
    public PeriodicTask()
    {
    }

    /**
     *  A name for this task.  Will appear in debug messages.
     */
    public abstract String name();

    /**
     *  Child class implements this method to perform the work to be done by
     *  this task.
     */
    protected abstract void doTask();

    /**
     *  Run the task if the time to run it has come.
     *
     *  @param currentTime the current time, passed in so that multiple
     *      PeriodicTasks can be scheduled and still use the same current time.
     */
    public synchronized void run( long currentTime )
    {
        // Both the check and the run happen under this task's lock, so runAsync() or
        // setRunPeriodInMs() from another thread cannot change m_nextRunTime between the check and
        // doTask().
        if( timeForRun( currentTime ))
        {
            //  Run the task
            doTask();
            // The next run is measured from the time passed in, not from when doTask() finished.
            // With a 60000 ms period and currentTime 1000, the next run is due at 61000 however
            // long the task took.
            updateNextRunTime( currentTime );
        }
    }

    /**
     *  Allows the caller to schedule a run in the future without having
     *  to wait for that run time.  Current implementation will reset the
     *  next run time.  An alternate implementation would fire the task
     *  and still leave the next run time unchanged.
     *
     *  @param runAt  the time to run the task
     */
    public synchronized void runAsync( long runAt )
    {
        // This only moves the due time. The task runs on the owner's next run() call whose
        // currentTime is at or past runAt.
        m_nextRunTime = runAt;
    }

    /**
     *  Allows the caller to do a run now without having to wait for that
     *  run time.
     *
     *  @param runAt  the time recorded as the run time of the task
     */
    public synchronized void runSync( long runAt )
    {
        // This runs whether or not the task is due, and it resets the schedule to one period after
        // runAt.
        doTask();
        updateNextRunTime( runAt );
    }

    /**
     *  Returns when the task was last run (actually last started).
     *
     *  @return  the last time at which this task was run
     */
    public synchronized long getLastRunTime()
    {
        return m_lastRunTime;
    }

    /**
     *  Returns the time at which the task is next scheduled to be run
     *
     *  @return  the next time at which this task is scheduled to be run
     */
    public synchronized long getNextRunTime()
    {
        return m_nextRunTime;
    }

    /**
     *  Sets the length of time in ms between runs of this task.  Also sets
     *  the next run time.
     *
     * @param runPeriodInMs the period at which this task should be run
     * @param currentTime the current time.
     */
    public synchronized void setRunPeriodInMs(
        long runPeriodInMs,
        long currentTime )
    {
        m_runPeriodInMs  = runPeriodInMs;
        // A zero last run time means the task has never run, so the first run falls one period
        // after currentTime. After a run, a new period counts from that last run, so the next run
        // can already be due.
        if( m_lastRunTime == 0L )
        {
            //  Never been run, so use passed in time as last run time
            m_lastRunTime = currentTime;
        }

        //  Remember when to run
        m_nextRunTime = m_lastRunTime + runPeriodInMs;
        m_log.debug( name() + " run interval set to " + m_runPeriodInMs +
            " ms." );
        m_log.debug( "  Next " + name() + " run at:" +
            new Timestamp( m_nextRunTime ));
    }

    /**
     *  Check to see if it is time to run the task (based on our
     *  run period).
     */
    protected synchronized boolean timeForRun( long currentTime )
    {
        // Until a period is set, m_nextRunTime is 0, so any non-negative time counts as due. With
        // a period of 0, every call counts as due.
        return currentTime >= m_nextRunTime;
    }

    /**
     *  Updates the next run time based on the passed in current time.
     */
    protected synchronized void updateNextRunTime( long currentTime )
    {
        m_lastRunTime = currentTime;
        // The value m_lastRunTime + m_runPeriodInMs can overflow if the period is near
        // Long.MAX_VALUE, and the next run time then becomes negative and always due.
        m_nextRunTime = m_lastRunTime + m_runPeriodInMs;
        m_log.debug( "  Next " + name() + " run at:" +
            new Timestamp( m_nextRunTime ));
    }
}
