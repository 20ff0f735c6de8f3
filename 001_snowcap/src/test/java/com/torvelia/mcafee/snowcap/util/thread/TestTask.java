package com.torvelia.mcafee.snowcap.util.thread;

/**
 *  A simple PeriodicTask that sets a bool flag when it is run.  Caller
 *  is responsible for resetting the flag.
 */
public class TestTask extends PeriodicTask
{
    /**
     * The flag is public and not synchronized. A reader on another thread is not guaranteed to see
     * the change until it synchronizes on the task.
     */
    public boolean ran = false;

    //  Constructor
    public TestTask()
    {
    }

    public String name()
    {
        return "TestTask";
    }

    protected void doTask()
    {
        // This stays true until reset() is called, so repeated runs cannot be told apart.
        ran = true;
    }

    public void reset()
    {
        ran = false;
    }

}
