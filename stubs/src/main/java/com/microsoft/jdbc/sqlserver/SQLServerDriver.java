/*
 * Stand-in for the legacy SQL Server JDBC driver (db.jdbc.driver=ms), which no registry serves. It
 * accepts jdbc:microsoft:sqlserver://host:port;DatabaseName=X;... and hands each connection to the
 * H2 database X served by StandInServer on host:port, in H2's SQL Server mode. Connections,
 * statements, result sets and metadata are wrapped only to turn the T-SQL forms H2 lacks into H2's:
 * a positional insert that leaves out the identity column, @@IDENTITY, @@DBTS, the declare batch,
 * the 0x0 literal, bracket escapes in LIKE patterns; and to answer as SQL Server does where H2
 * differs: '' bound to a number or date, datetime text, "identity" in a column's type name.
 */
package com.microsoft.jdbc.sqlserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLServerDriver implements Driver
{
    public static final String PREFIX = "jdbc:microsoft:sqlserver://";
    /** H2 settings of both databases, when they are made and on every connection. */
    public static final String SETTINGS = ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE"
        + ";NON_KEYWORDS=VALUE;IGNORECASE=TRUE";

    private static final List<Class<?>> WRAPPED = Arrays.asList(Connection.class, Statement.class,
        PreparedStatement.class, CallableStatement.class, ResultSet.class, DatabaseMetaData.class);
    private static final List<Integer> NUMBERS = Arrays.asList(Types.BIT, Types.BOOLEAN, Types.TINYINT,
        Types.SMALLINT, Types.INTEGER, Types.BIGINT, Types.DECIMAL, Types.NUMERIC, Types.REAL, Types.FLOAT, Types.DOUBLE);
    private static final List<Integer> TIMES = Arrays.asList(Types.DATE, Types.TIME, Types.TIMESTAMP);

    private static final Pattern LITERAL = Pattern.compile("'(?:[^']|'')*'");
    private static final Pattern LIKE_BEFORE = Pattern.compile("(?i)\\blike\\s*$");
    private static final Pattern POSITIONAL_INSERT = Pattern.compile("(?i)\\s*insert\\s+into\\s+\\[?(\\w+)\\]?\\s+values\\s*\\(");
    private static final Pattern DECLARE = Pattern.compile("(?i)declare\\s+@\\w+\\s+\\w+\\s*;");
    private static final Pattern SELECT_INTO_VAR = Pattern.compile("(?i)select\\s+(@\\w+)\\s*=\\s*@@identity");
    private static final Pattern IDENTITY = Pattern.compile("(?i)@@identity");
    private static final Pattern DBTS = Pattern.compile("(?i)@@dbts");
    private static final Pattern HEX_ZERO = Pattern.compile("(?i)\\b0x0\\b");

    /** Whether a table (database/TABLE) has an identity column. */
    private static final Map<String, Boolean> m_hasIdentity = new ConcurrentHashMap<String, Boolean>();

    static
    {
        try
        {
            DriverManager.registerDriver(new SQLServerDriver());
        }
        catch (SQLException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url)
    {
        return url != null && url.startsWith(PREFIX);
    }

    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url))
        {
            return null;
        }
        String[] parts = url.substring(PREFIX.length()).split(";");
        String database = "";
        for (String part : parts)
        {
            if (part.regionMatches(true, 0, "DatabaseName=", 0, 13))
            {
                database = part.substring(13);
            }
        }
        // The user and password in info go to H2 unchanged, whereas the real driver logs in to a
        // SQL Server at that address.
        Connection h2 = org.h2.Driver.load().connect("jdbc:h2:tcp://" + parts[0] + "/" + database + SETTINGS, info);
        return (Connection) wrap(h2, Connection.class);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion()
    {
        return 2;
    }

    public int getMinorVersion()
    {
        return 0;
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }

    private static Object wrap(Object target, Class<?> type)
    {
        return Proxy.newProxyInstance(SQLServerDriver.class.getClassLoader(), new Class<?>[] { type }, new Handler(target));
    }

    /**
     * The statement in H2's terms; string literals are left alone except LIKE patterns.
     */
    static String rewrite(String sql, Connection conn) throws SQLException
    {
        Matcher insert = POSITIONAL_INSERT.matcher(sql);
        if (insert.lookingAt() && hasIdentity(conn, insert.group(1)))
        {
            sql = sql.substring(0, insert.end()) + "DEFAULT, " + sql.substring(insert.end());
        }
        StringBuilder out = new StringBuilder();
        Matcher literal = LITERAL.matcher(sql);
        int at = 0;
        while (literal.find())
        {
            String code = rewriteCode(sql.substring(at, literal.start()));
            String text = literal.group();
            if (LIKE_BEFORE.matcher(code).find())
            {
                // SQL Server escapes wildcards with brackets; H2 with its default escape, the backslash.
                text = text.replace("\\", "\\\\").replace("[%]", "\\%").replace("[_]", "\\_").replace("[[]", "[");
            }
            out.append(code).append(text);
            at = literal.end();
        }
        return out.append(rewriteCode(sql.substring(at))).toString();
    }

    private static String rewriteCode(String code)
    {
        code = DECLARE.matcher(code).replaceAll("");
        code = SELECT_INTO_VAR.matcher(code).replaceAll("SET $1 = SCOPE_IDENTITY()");
        code = IDENTITY.matcher(code).replaceAll("SCOPE_IDENTITY()");
        code = DBTS.matcher(code).replaceAll("CAST(NEXT VALUE FOR DBTS_SEQ AS BINARY(8))");
        return HEX_ZERO.matcher(code).replaceAll("X'00000000000000000000000000000000'");
    }

    private static boolean hasIdentity(Connection conn, String table) throws SQLException
    {
        String key = conn.getCatalog() + "/" + table.toUpperCase();
        Boolean known = m_hasIdentity.get(key);
        if (known == null)
        {
            PreparedStatement ps = conn.prepareStatement(
                "select count(*) from INFORMATION_SCHEMA.COLUMNS where upper(TABLE_NAME) = upper(?) and IS_IDENTITY = 'YES'");
            try
            {
                ps.setString(1, table);
                ResultSet rs = ps.executeQuery();
                rs.next();
                known = rs.getInt(1) > 0;
                m_hasIdentity.put(key, known);
            }
            finally
            {
                ps.close();
            }
        }
        return known;
    }

    private static class Handler implements InvocationHandler
    {
        private final Object m_target;

        Handler(Object target)
        {
            m_target = target;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
        {
            String name = method.getName();
            if (args != null && args[0] instanceof String)
            {
                if (m_target instanceof Connection && (name.startsWith("prepare") || name.equals("nativeSQL")))
                {
                    // nativeSQL therefore reports the rewritten H2 text, where the real driver
                    // reports the statement in SQL Server's own form.
                    args[0] = rewrite((String) args[0], (Connection) m_target);
                }
                else if (m_target instanceof Statement && (name.startsWith("execute") || name.equals("addBatch")))
                {
                    args[0] = rewrite((String) args[0], ((Statement) m_target).getConnection());
                }
            }
            if (m_target instanceof ResultSet && name.equals("getString"))
            {
                ResultSet rs = (ResultSet) m_target;
                ResultSetMetaData md = rs.getMetaData();
                int column = (args[0] instanceof Integer) ? (Integer) args[0] : rs.findColumn((String) args[0]);
                if (md.getColumnType(column) == Types.TIMESTAMP)
                {
                    Timestamp t = rs.getTimestamp(column);
                    return (t == null) ? null : t.toString();
                }
                if ("TYPE_NAME".equals(md.getColumnLabel(column)) && "YES".equals(rs.getString("IS_AUTOINCREMENT")))
                {
                    return rs.getString(column).toLowerCase() + " identity";
                }
            }
            if (m_target instanceof PreparedStatement && name.equals("setString") && "".equals(args[1]))
            {
                PreparedStatement ps = (PreparedStatement) m_target;
                int index = (Integer) args[0];
                int type = ps.getParameterMetaData().getParameterType(index);
                if (NUMBERS.contains(type))
                {
                    ps.setInt(index, 0);
                    return null;
                }
                if (TIMES.contains(type))
                {
                    ps.setTimestamp(index, Timestamp.valueOf("1900-01-01 00:00:00"));
                    return null;
                }
            }
            Object ret;
            try
            {
                ret = method.invoke(m_target, args);
            }
            catch (InvocationTargetException e)
            {
                throw e.getCause();
            }
            Class<?> type = method.getReturnType();
            return (ret != null && WRAPPED.contains(type)) ? wrap(ret, type) : ret;
        }
    }
}
