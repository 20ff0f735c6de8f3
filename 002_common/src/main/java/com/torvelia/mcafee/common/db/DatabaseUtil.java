package com.torvelia.mcafee.common.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DatabaseUtil
{
    /**
     * Clears all rows of the given table.
     *
     * @param  con
     * @param  tableName
     *
     * @return rows modified.
     *
     * @exception SQLException
     */
    public final static int clearTable(Connection con, String tableName)
            throws SQLException
    {
        // The table name is concatenated into the SQL unquoted, so it must be a plain, known
        // identifier. The "delete <table>" form without FROM depends on the database dialect.
        String sql = "delete " + tableName;

        return executeUpdate(con, sql);
    }

    /**
     * Executes the given update statement.
     *
     * @param  sql
     * @param  con
     *
     * @return rows affected
     *
     * @exception SQLException
     */
    public final static int executeUpdate(Connection con, String sql)
            throws SQLException
    {
        Statement statement = null;
        int rows = 0;

        try {
            // The statement is closed even if the update throws.
            statement = con.createStatement();
            rows = statement.executeUpdate(sql);
        } finally {
            if (statement != null) statement.close();
        }

        return rows;
    }

    /**
     * Retrieves the last identity number generated on the connection. Returns
     * 0 if the query returned no row.
     *
     * @param con
     *
     * @exception SQLException
     */
    public final static int getLastId(Connection con) throws SQLException
    {
        int id = 0;

        Statement statement = con.createStatement();
        // @@IDENTITY is scoped to this connection, so this must use the same connection as the
        // insert.
        ResultSet resultSet = statement.executeQuery("select @@IDENTITY");

        if (resultSet.next())
            id = resultSet.getInt(1);

        // The statement is closed only on the success path; an exception from the query skips this
        // close.
        close(statement);
        
        return id;
    }

    /**
     * Counts all rows in the table.
     *
     * @param  con
     * @param  tableName
     *
     * @return non-negative number of rows
     *
     * @exception SQLException
     */
    public final static int countRows(Connection con, String tableName)
            throws SQLException
    {
        return countRows(con, tableName, null);
    }

    /**
     * Counts rows in the table that meet the specified constraints.
     *
     * @param  con
     * @param  tableName
     * @param  whereClause SQL appended after the table name, e.g. a
     *                     complete where-clause
     *
     * @return non-negative number of rows
     *
     * @exception SQLException
     */
    public final static int countRows(Connection con, String tableName,
            String whereClause)
            throws SQLException
    {
        // The trailing space lets whereClause be appended directly. An empty or null clause counts
        // the whole table.
        String sql = "select count(*) from " + tableName + " ";

        if (whereClause != null && whereClause.length() > 0) {
            sql += whereClause;
        }

        return executeIntQuery(con, sql);
    }

    /**
     * Executes a SQL query which returns an integer result.
     *
     * @param con
     * @param sql complete SQL select-statement
     *
     * @result integer result of the query
     * @exception SQLException also if the query returned no row
     */
    public final static int executeIntQuery(Connection con, String sql)
            throws SQLException
    {
        Statement statement = null;

        try {
            // The -1 is never returned; a missing row throws instead.
            int rows = -1;

            statement = con.createStatement();

            ResultSet resultSet = statement.executeQuery(sql);

            if (resultSet.next()) {
                rows = resultSet.getInt(1);
            } else {
                throw new SQLException("Int query returned no rows: ");
            }

            return rows;
        } finally {
            if (statement != null) statement.close();
        }
    }

    /**
     * Executes a SQL query which returns an (nullable) integer result.
     *
     * @param con
     * @param sql complete SQL select-statement
     *
     * @result integer result of the query, or null if the query returned no
     *         row
     * @exception SQLException
     */
    public final static Integer executeIntQueryNullOK(Connection con,
            String sql)
            throws SQLException
    {
        Statement statement = null;

        try {
            statement = con.createStatement();
            ResultSet resultSet = statement.executeQuery(sql);

            if (resultSet.next()) {
                // A SQL NULL in the first column comes back as 0 here, not null; null means only
                // that there was no row.
                return new Integer(resultSet.getInt(1));
            } else {
                return null;
            }
        } finally {
            if (statement != null) statement.close();
        }
    }
    
    
    /**
     * Close failures are swallowed so this can be called from finally blocks without masking an
     * earlier exception.
     */
    public final static void close(Connection con)
    {
        if (con != null) {
            try {
                con.close();
            } catch (SQLException ex) {
            }
        }
    }


    public final static void close(Statement statement)
    {
        if (statement != null) {
            try {
                statement.close();
            } catch (SQLException ex) {
            }
        }
    }


    /**
     * Rollback failures are swallowed, so the caller cannot tell whether the rollback happened.
     */
    public final static void rollback(Connection con)
    {
        if (con != null) {
            try {
                con.rollback();
            } catch (SQLException ex) {
            }
        }
    }
}
