/*
 * Tests borrowing from the pool. The first test checks that a thread already holding a connection
 * is refused a second one and that the refusal changes no counter. The second starts three holder
 * threads that each borrow and then block on a Stoplight. It checks that all three borrow at once
 * with none returned, then releases them and checks that all three are returned.
 */
package com.torvelia.mcafee.common.db;

import com.torvelia.mcafee.snowcap.db.StandInDbTestSetup;
import com.torvelia.mcafee.snowcap.util.thread.Stoplight;
import com.torvelia.mcafee.snowcap.util.thread.TestThread;
import com.torvelia.mcafee.snowcap.util.thread.TestThreadGroup;

import java.sql.Connection;
import java.sql.SQLException;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * The connection pool's borrow and return rules, on the SQL Server stand-in. It sits in snowcap's
 * tests because its worker is a snowcap TestThread; common does not depend on snowcap.
 * Each test holds one connection of its own (m_con).
 */
public class DbConnectionPoolTest extends DatabaseObjectTestBase
{
    public DbConnectionPoolTest(String name)
    {
        super(name);
    }

    public static Test suite()
    {
        DatabaseTestSetup.setInstance(new StandInDbTestSetup());
        TestSuite suite = new TestSuite(DbConnectionPoolTest.class);
        return new DatabaseTestSuiteSetup(suite, suite);
    }

    public void testOneBorrowPerThread() throws Exception
    {
        DbConnectionPool pool = DatabaseTestSetup.instance().getDatabase().getPool();
        // getNumBorrowed counts borrows made, not connections out. After the return and re-borrow
        // below it reads one more than this baseline.
        int borrowed = pool.getNumBorrowed();
        try
        {
            // This thread already holds m_con, so this second borrow must throw.
            pool.getConnection();
            fail();
        }
        catch (SQLException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("borrow twice"));
        }
        assertEquals(borrowed, pool.getNumBorrowed());

        // Once returned, the thread may borrow again.
        cleanupConnection();
        initConnection();
        assertEquals(borrowed + 1, pool.getNumBorrowed());
    }

    public void testOtherThreadsBorrowAtTheSameTime() throws Exception
    {
        DbConnectionPool pool = DatabaseTestSetup.instance().getDatabase().getPool();
        int borrowed = pool.getNumBorrowed();
        int returned = pool.getNumReturned();
        Stoplight hold = new Stoplight();
        TestThreadGroup group = new TestThreadGroup(3, new HoldingThread(this, pool, hold), "holder");
        group.start();
        try
        {
            // Polls up to 100 times at 50 ms, about five seconds, for the three holders to borrow.
            for (int i = 0; i < 100 && pool.getNumBorrowed() < borrowed + 3; i++)
            {
                Thread.sleep(50);
            }
            assertEquals(borrowed + 3, pool.getNumBorrowed());
            // Nothing is returned yet, because each holder keeps its connection until the
            // stoplight turns.
            assertEquals(returned, pool.getNumReturned());
        }
        finally
        {
            // Released in finally so a failed assertion still frees the holders; otherwise join
            // would wait forever.
            hold.okToStart();
            group.join();
        }
        assertEquals(returned + 3, pool.getNumReturned());
    }

    class HoldingThread extends TestThread
    {
        private final Stoplight stoplight;
        private final DbConnectionPool pool;
        private final DbConnectionPoolTest test;

        HoldingThread(DbConnectionPoolTest p_test, DbConnectionPool p_pool, Stoplight p_stoplight) throws SQLException
        {
            test = p_test;

            pool = p_pool;
            stoplight = p_stoplight;
        }

        public boolean doTask() throws Exception
        {
            Connection conn = pool.getConnection();

            // Keeps the connection borrowed until the test calls okToStart.
            stoplight.waitToStart();

            conn.close();

            return false;
        }
    }
}
