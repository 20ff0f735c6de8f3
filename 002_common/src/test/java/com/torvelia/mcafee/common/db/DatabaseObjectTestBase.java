/*
 * Gives each test a connection from the shared DatabaseTestSetup, opened in setUp() and closed and
 * cleared in tearDown(). DatabaseTestSetup.setup() must have run first, because getConnection()
 * asserts isSetup().
 */
package com.torvelia.mcafee.common.db;

import java.sql.Connection;

import junit.framework.TestCase;

public class DatabaseObjectTestBase extends TestCase
{
    protected Connection m_con = null;
    
    public DatabaseObjectTestBase(String name)
    {
        super(name);
    }
    
    public void initConnection() throws Exception
    {
        if ( m_con == null )
        {
            m_con = DatabaseTestSetup.instance().getConnection();
        }
    }
    
    public void cleanupConnection() throws Exception
    {
        if ( m_con != null )
        {
            m_con.close();
            // Clearing the field lets a later initConnection() fetch a new connection.
            m_con = null;
        }
    }

    public void setUp() throws Exception
    {
        initConnection();
    }

    public void tearDown() throws Exception
    {
        cleanupConnection();
    }
}
