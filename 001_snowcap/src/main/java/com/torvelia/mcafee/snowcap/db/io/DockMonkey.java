/*
 * Moves table data between the database and a stream through a pluggable Docks format. unload
 * reads the schema version, runs a query supplied by the caller and hands both to the dock's
 * Export. load takes the dock's Import map of column name to a per-row Vector of string values,
 * then for each key value updates the matching row or inserts a new one. Column and type names
 * come from the target table's JDBC metadata, and columns whose type name contains identity are
 * never written. Each call gets its own connection from the server database and closes it before
 * returning.
 */
package com.torvelia.mcafee.snowcap.db.io;

import com.torvelia.mcafee.common.db.Database;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.db.SchemaVersion;
import com.torvelia.mcafee.snowcap.db.SchemaVersionException;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

public class DockMonkey
{
    private Docks m_dock;
    private Database m_db;
    private final static Logger  m_log = Logger.getLogger(DockMonkey.class.getName());

    //key = db name, value = db type
    private HashMap m_colNameToTypeMap;

    /**
     * Passed to every Resource lookup for the localized error and progress messages; it stays null
     * until setDefaultLocale is called.
     */
    private String m_defaultLocale = null;

    public void setDefaultLocale(String locale)
    {
        m_defaultLocale = locale;
    }

    public String getDefaultLocale()
    {
        return m_defaultLocale;
    }

    /**
     * The database handle is taken from Server once, at construction; connections are opened
     * later, per call.
     */
    public DockMonkey(Docks dock)
    {
        m_db = Server.getDb();
        m_dock = dock;
    }


    //dumps the data in the resultSet to a stream
    public void unload(String sql, OutputStream outStream) throws SQLException, IOException
    {
        ResultSet rs = null;
        ResultSet rsSchema = null;
        Statement dbStatement = null;
        Connection conn = null;
        String schemaVersion;

        try
        {

            m_log.debug("Unloading the data from the database to the requested dock.");

            m_log.debug("Getting database connection...");
            conn = m_db.getConnection();

            m_log.debug("Creating the database statement.");
            dbStatement = conn.createStatement();

            m_log.debug("Getting the current schema version #.");

            // The version is read before the export query runs, because in JDBC executing the same
            // Statement again closes its previous result set. Only the first column of the first
            // row is used, and a missing result set gives the version unknown.
            dbStatement.execute(SchemaVersion.GET_SCHEMA_VERSION);
            rsSchema = dbStatement.getResultSet();
            if (rsSchema != null)
            {
                rsSchema.next();
                schemaVersion = rsSchema.getString(1);
            }
            else
            {
                schemaVersion = "unknown";
            }

            m_log.debug("Current schema version # is: " + schemaVersion);

            m_log.debug("Querying for export data.  SQL: " + sql);
            dbStatement.execute(sql);
            rs = dbStatement.getResultSet();
            // A null result set means the query returned no rows to read, such as an update count,
            // so the export is refused with a localized message.
            if(rs == null)
                throw new NullPointerException(Resource.getString("dockmonkey_no_data", m_defaultLocale));

            m_log.debug("Doing the export.");
            // Export reads the open result set; it is closed in the finally block only after
            // Export returns.
            m_dock.Export(schemaVersion, rs, outStream);
        }
        finally
        {
            if (rs != null)
                rs.close();
            if (rsSchema != null)
                rsSchema.close();
            if (dbStatement != null)
                dbStatement.close();
            DatabaseUtil.close(conn);
        }
    }

    //The map returned will have the key of the column name and a value of the column type name.
    private HashMap getColNameToTypeMapping(Connection conn, String tableName) throws SQLException
    {
        ResultSet rs = null;
        HashMap newMap = new HashMap();
        try
        {
            DatabaseMetaData metaData = conn.getMetaData();
            // JDBC getColumns rows carry COLUMN_NAME in column 4 and TYPE_NAME in column 6, and
            // the null schema and column patterns match every column of tableName in the
            // connection's catalog. If the same name comes back more than once, the last type read
            // is kept.
            rs = metaData.getColumns(conn.getCatalog(), null, tableName, null);
            if (rs != null)
            {
                String colName = null;
                String colId = null;
                m_log.debug("Associating columId's with column names...");
                while (rs.next())
                {
                    colId = rs.getString(6);
                    colName = rs.getString(4);
                    m_log.debug("Associating column ID: "+colId+" with column: "+colName);
                    newMap.put(colName, colId);
                }
            }
        }
        finally
        {
            if(rs != null)
                rs.close();
        }
        return newMap;
    }

    /**
     * This function doubles up all single quotes (') in a string.
     */
    private String handleQuotes(String str)
    {
        m_log.debug("Doubling up all quotes in the string: " + str);
    	
        // Each quote found is replaced by two, and the search resumes two characters on, past both
        // quotes, so the inserted quote is not found again; for example, it's becomes it''s.
        int index = 0;
        String left;
        String right;
        while((index = str.indexOf('\'', index)) != -1)
        {
            right = str.substring(index+1, str.length());
            left = str.substring(0, index);
            str = left + "''" + right;
            index += 2;
        }
        return str;
    }

    //returns a HashMap with key = DB name and value = DB row value
    private HashMap getDBPairs(HashMap vals, int row)
    {
        // Takes the row-th entry of each Vector-valued key and skips keys with any other value.
        // Each Vector must hold at least row+1 entries, or get throws. The key column's own Vector
        // is the one load loops over, so the key in the result is the value being processed.
        Iterator iter = vals.entrySet().iterator();
        HashMap results = new HashMap();
        while (iter.hasNext())
        {
            String key = (String)((Map.Entry)iter.next()).getKey();
            Object obj = vals.get(key);
            if (obj instanceof Vector)
                results.put(key, (String)((Vector)obj).get(row));
        }
        return results;
    }

    //removes the extraneous comma and space from the end of a strinbuffer
    public void trimSQL(StringBuffer sb)
    {
        // Strips a trailing run of commas and spaces, e.g. a, b,  becomes a, b. The buffer must
        // contain some other character, because the index keeps walking down from the end until
        // one is found.
        int sbl = sb.length()-1;
        while (sb.charAt(sbl) == ',' || sb.charAt(sbl) == ' ')
        {
            sb.deleteCharAt(sbl);
            sbl--;
        }
    }

    //imports the data from the stream to the table
    public void load(InputStream inStream, String table, String keyColumnName, HashMap defHostsVals)
        throws SQLException, IOException, SchemaVersionException, ParseException
    {
        Connection conn = null;
        m_log.debug("Parsing XML document.");
        // The stream is parsed before a connection is opened, so a parse error leaves the database
        // untouched.
        HashMap vals = m_dock.Import(inStream);
        m_log.debug("Done parsing XML..");
        ResultSet rs = null;
        ResultSet rsSchema = null;
        PreparedStatement dbStatement = null;
        try
        {
            m_log.debug("Loading the database with import data.");
            conn = m_db.getConnection();
            // With auto-commit on, every row statement commits by itself, so rows written before a
            // failure stay in place, and the commit at the end of the loop runs only if
            // auto-commit is off.
            conn.setAutoCommit(true);
            m_colNameToTypeMap = getColNameToTypeMapping(conn, table);
            String dbInsert = "insert into " + table + " ";
            String dbUpdate = "update " + table + " ";
            String colName = null;

            // joining table with import data along key
            if (m_log.isDebugEnabled())
                m_log.debug("Joining import to database along key: " + keyColumnName);
            // The import must carry the key column, since it drives the loop and decides between
            // update and insert for each row.
            Vector keyVec = (Vector)vals.get(keyColumnName);
            if(null == keyVec)
            {
                String err = Resource.getString("dockmonkey_no_datatoimport", m_defaultLocale);
                m_log.warn(err);
                throw new IOException(err);
            }
            // One prepared lookup is reused for every key value; only its single parameter changes
            // per row.
            String query = "select * from " + table + " where " + keyColumnName + "=?";
            dbStatement = conn.prepareStatement(query);

            // Log how much data we are importing
            m_log.info(Resource.formatString("dockmonkey_template_importing", keyVec.size(), m_defaultLocale));

            for (int i = 0; i < keyVec.size(); i++)
            {
                dbStatement.setString(1, (String)keyVec.get(i));
                dbStatement.execute();
                rs = dbStatement.getResultSet();
                // A row with no lookup result set is skipped entirely, with no insert or update.
                if (rs == null)
                {
                    continue; // No result set, skip this row
                }
                StringBuffer dbQuery;
                Vector params = new Vector();

                HashMap results = getDBPairs(vals, i);
                // A match on the key means the row already exists, so it is updated; otherwise a
                // new row is inserted.
                if (rs.next())
                    {
                        // found dupe, doing update
                        dbQuery = new StringBuffer(dbUpdate);
                        dbQuery.append("set ");

                        // Only non-identity columns that have a value in the import are set, and
                        // defaults are never used for updates. Example: if the map yields MAC then
                        // Comments, the buffer reads update Hosts set MAC=?, Comments=?, and the
                        // deleteCharAt below removes the comma two places from the end before the
                        // where clause is added.
                        Iterator iter = m_colNameToTypeMap.keySet().iterator();
                        while (iter.hasNext())
                        {
                            colName = (String)iter.next();
                            if (((String)m_colNameToTypeMap.get(colName)).indexOf("identity") != -1)
                                continue;
                            String value = (String)results.get(colName);
                            if(value == null)
                                continue;
                            dbQuery.append(colName);
                            dbQuery.append("=");
                            dbQuery.append("?, ");
                            params.add(value);
                        }
                        // remove last ','
                        dbQuery.deleteCharAt(dbQuery.length()-2);
                        // The key value is added last, so it binds to the final placeholder in the
                        // where clause.
                        String valQuery = (String)results.get(keyColumnName);

                        dbQuery.append(" where ");
                        dbQuery.append(keyColumnName);
                        dbQuery.append("=");
                        dbQuery.append("?");
                        params.add(valQuery);
                    }
                    else
                    {
                        // no dupe, do insert
                        dbQuery = new StringBuffer(dbInsert);
                        dbQuery.append("(");

                        // Both loops walk the same unchanged map and skip the same identity
                        // columns, so each column name lines up with its value by position.
                        Iterator iter = m_colNameToTypeMap.keySet().iterator();
                        while (iter.hasNext())
                        {
                            colName = (String)iter.next();
                            if (((String)m_colNameToTypeMap.get(colName)).indexOf("identity") != -1)
                                continue;
                            dbQuery.append(colName);
                            dbQuery.append(",");
                        }
                        trimSQL(dbQuery);

                        dbQuery.append(") VALUES(");

                        iter = m_colNameToTypeMap.keySet().iterator();
                        while (iter.hasNext())
                        {
                            colName = (String)iter.next();
                            if (((String)m_colNameToTypeMap.get(colName)).indexOf("identity") != -1)
                                continue;

                            // A value comes from the import first, then from the caller's
                            // defaults, then falls back to an empty string.
                            String value = (String)results.get(colName);
                            if (null == value)
                                value = (String)defHostsVals.get(colName);

                            // if value is still null, use an empty string
                            if (null == value)
                                value = "";

                            // The literal string NULL is written into the SQL, not bound. Example:
                            // if Comments is x and LastDetectTime falls back to NULL, the text
                            // becomes VALUES(?, NULL , which trimSQL cuts to VALUES(?, NULL before
                            // the closing parenthesis.
                            if(!value.equals("NULL"))
                            {
                                dbQuery.append("?, ");
                                params.add(value);
                            }
                            else
                                dbQuery.append(value + " ,");
                        }

                        trimSQL(dbQuery);
                        dbQuery.append(")");
                    }

                // execute the actual statement
                if(m_log.isDebugEnabled())
                    m_log.debug("Excecuting the SQL: " + dbQuery);
                // Parameters are bound as strings in the order they were added, which matches the
                // order of the placeholders in the built SQL.
                PreparedStatement rowStatement = conn.prepareStatement(dbQuery.toString());
                try
                {
                    for (int p = 0; p < params.size(); p++)
                        rowStatement.setString(p + 1, (String)params.get(p));
                    rowStatement.execute();
                }
                finally
                {
                    rowStatement.close();
                }
                if (!conn.getAutoCommit())
                    conn.commit();
            }
        }
        finally
        {
            // Only the result set from the last key lookup is still referenced here.
            if(rs != null)
                rs.close();
            if (rsSchema != null)
                rsSchema.close();
            if(dbStatement != null)
                dbStatement.close();
            DatabaseUtil.close(conn);
        }
    }
}
