package com.torvelia.mcafee.common.db;

import com.torvelia.mcafee.snowcap.util.thread.Stoplight;
import com.torvelia.mcafee.snowcap.util.thread.TestThread;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Test worker that holds a pooled connection until the stoplight allows it to go on, then returns
 * it.
 */
class DbConnectionPoolTest$1 extends TestThread
{
    private final Stoplight stoplight;
    private final DbConnectionPool pool;
    private final DbConnectionPoolTest test;

    DbConnectionPoolTest$1(DbConnectionPoolTest p_test, DbConnectionPool p_pool, Stoplight p_stoplight) throws SQLException
    {
        test = p_test;

        pool = p_pool;
        stoplight = p_stoplight;
    }

    public boolean doTask() throws Exception
    {
        Connection conn = pool.getConnection();

        stoplight.waitToStart();

        conn.close();

        // Returning false means a single pass of the task.
        return false;
    }
}
