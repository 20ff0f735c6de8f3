package com.torvelia.mcafee.snowcap.util.thread;

/**
 *  A simple class to manage a group of threads that will run TestThreads.
 *  Construct this, call start() to kick of the threads which run doTask() in
 *  a loop.
 */
public class TestThreadGroup
{
    //  The threads that we started
    private Thread[] m_threads;

    //  The stoplight used to control the threads
    private Stoplight m_stoplight = new Stoplight();

    /**
     *  Constructor that creates the threads.
     *
     *  @param numThreads the number of threads to spawn
     *  @param thread the TestThread spawned threads will run
     *  @param namePrefix threads will be named namePrefix0, namePrefix1, ...
     *  @throw CloneNotSupportedException
     */
    public TestThreadGroup(
        int numThreads,
        TestThread thread,
        String namePrefix ) throws CloneNotSupportedException
    {
        // Every thread gets its own clone, so instance fields are not shared between threads. The
        // prototype passed in is never run itself.
        this( makeThreadArray( numThreads, thread ), namePrefix );
    }

    /**
     *  Constructor that accepts an array of TestThreads to create the threads.
     *  This allows you to have multiple types of threads.
     *
     *  @param threads the TestThreads to spawn as threads
     *  @param namePrefix threads will be named namePrefix0, namePrefix1, ...
     */
    public TestThreadGroup( TestThread[] threads, String namePrefix )
    {
        m_threads = new Thread[threads.length];

        //  Create the threads
        for( int i = 0 ; i < m_threads.length; i++ )
        {
            String name = namePrefix + i;
            TestThread thread = threads[i];
            // All threads share one stoplight, so a single start() or requestStop() call reaches
            // the whole group.
            thread.setStoplight( m_stoplight );

            m_threads[i] = new Thread( thread, name );
            // The threads start here but block in waitToStart() until start() is called.
            m_threads[i].start();
        }
    }

    /**
     *  Call this to start the threads so that they do stuff.
     */
    public void start()
    {
        m_stoplight.okToStart();
    }

    /**
     *  Call this to stop the threads.
     */
    public void requestStop()
    {
        // This does not interrupt the threads. Each one stops only after its current doTask()
        // returns.
        m_stoplight.requestStop();
    }

    /**
     *  Await death of the TestThreads.
     */
    public void join()
    {
        try
        {
            for( int i = 0; i < m_threads.length; i++ )
            {
                m_threads[i].join();
            }
        }
        catch( InterruptedException e )
        {
        }
    }

    private static TestThread[] makeThreadArray(
        int numThreads,
        TestThread thread ) throws CloneNotSupportedException
    {
        // If numThreads is 0, the array is empty and no threads are created. A negative count
        // throws NegativeArraySizeException.
        TestThread[] threads = new TestThread[numThreads];
        for( int i = 0; i < numThreads; i++ )
        {
            threads[i] = (TestThread)thread.clone();
        }

        return threads;
    }
}
