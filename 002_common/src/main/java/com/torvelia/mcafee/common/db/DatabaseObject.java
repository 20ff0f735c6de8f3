package com.torvelia.mcafee.common.db;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
   provides database object support for classes wrapping one row of a
   database table or query. <p>

   The constructors of subclasses should only construct an empty object;
   setValues() should initialize it from a result set. <p>

   Overriders should implement getInsertSql() and prepareInsert();
   getUpdateSql() and prepareUpdate(); getUniqueQuerySql() and
   prepareUniqueQuery(); getUniqueIdSql(); setValues(); setUniqueID(); and
   getNumColumns()
*/ 
public abstract class DatabaseObject
    implements Cloneable
{
    /**
       constant returned when a unique object is not in the database.
       see ::getIdFromDatabase()
     */
    public final static int INVALID_ID = -1;

    /**
       constant used for "infinite" number of rows
    */
    public final static int ALL_ROWS = -1;
    
    /**
       adds this DatabaseObject to the database pointed to by
       connection. this should only be called for classes where
       auto-generation of unique IDs is appropriate; if unique IDs must be
       assigned manually or objects should be added only if not already in
       the database, then hand-written prepared statements are necessary.

       @param con 	  used to add the object
       @param generateId  if true, after addition into the database, call
                          setUniqueID(). 
       @exception      SQLException passed through
    */
    public void add(Connection con, boolean generateId)
	throws SQLException
    {
	// The insert statement and the identity query are separate statements; both are closed in the
	// finally block whether or not either one ran.
	PreparedStatement statement = null;
	PreparedStatement statementIdentity = null;

	try {
	    statement = con.prepareStatement(getInsertSql());
	    prepareInsert(statement);
	    statement.executeUpdate();

	    // The identity query must run on the same connection right after the insert, because
	    // @@IDENTITY reports the last identity value generated on that connection.
	    if (generateId) {
		// use a separate query to retrieve the identity
		// value.  
		statementIdentity = con.prepareStatement("select @@IDENTITY");
		ResultSet results = statementIdentity.executeQuery();
		// An insert that generated no identity leaves the object without an ID, so this is treated
		// as an error rather than silently skipped.
		if (results.next())
		{
		    setUniqueID(results.getInt(1));
		}
		else 
                    throw new SQLException("DatabaseObject.add: couldn't get identity number!");

	    }
	} finally {
	    // The insert statement is closed before the identity statement, but any close failure here
	    // replaces an exception already thrown in the try block.
	    if (statement != null) statement.close();
	    if (statementIdentity != null) statementIdentity.close();
	}
    }


    /**
       adds this DatabaseObject to the database pointed to by connection
       and sets its generated unique ID.

       @param con        used to add the DatabaseObject
       @exception        SQLException passed through
    */
    public void add(Connection con)
	throws SQLException
    {
	// Always asks for the generated ID, so this overload is only usable for tables with an
	// identity column.
	this.add(con, true);
    }


    /**
       get an int from resultSet at the location denoted by colNum, and
       return it as an Integer, unless IS NULL is true of it. in that
       case, return null.

       @ret     Integer generated from this column, or null if it was SQL
                NULL.
       @arg     resultSet  the ResultSet to get the integer from
       @param   colNum     the location of the int in the entry
     */
    protected Integer getInt(ResultSet resultSet, int colNum)
	throws SQLException
    {
	// getInt returns 0 for SQL NULL, so wasNull() is the only way to tell a stored 0 from a
	// missing value.
	int i = resultSet.getInt(colNum);
	if (resultSet.wasNull()) {
	    return null;
	}
	return new Integer(i);
    }


    /**
       get a long from resultSet at the location denoted by colNum, and
       return it as a Long, unless IS NULL is true of it. in that
       case, return null.

       @ret     Long generated from this column, or null if it was SQL
                NULL.
       @arg     resultSet  the ResultSet to get the long from
       @param   colNum     the location of the long in the entry
     */
    protected Long getLong(ResultSet resultSet, int colNum)
	throws SQLException
    {
	// getLong returns 0 for SQL NULL; wasNull() must be checked right after the read, before any
	// other column is read.
	long l = resultSet.getLong(colNum);
	if (resultSet.wasNull()) {
	    return null;
	}
	return new Long(l);
    }


    /**
       get a boolean from resultSet at the location denoted by colNum, and
       return it as a Boolean, unless IS NULL is true of it. in that
       case, return null.

       @ret     Boolean generated from this column, or null if it was SQL
                NULL.
       @arg     resultSet  the ResultSet to get the boolean from
       @param   colNum     the location of the boolean in the entry
     */
    protected Boolean getBoolean(ResultSet resultSet, int colNum)
	throws SQLException
    {
	// getBoolean returns false for SQL NULL, so wasNull() separates a stored false from NULL.
	boolean l = resultSet.getBoolean(colNum);
	if (resultSet.wasNull()) {
	    return null;
	}
	return new Boolean(l);
    }

    /**
       sets all entries of the matching row in the database to be
       identical with those in this object, subject to the Action Query
       Rules of SQL (uniqueness of constraints, etc.) <p>

       @param  con must be initialized and open
       @exception SQLException if the database raises an error or no
                  row was updated
    */
    public void update(Connection con)
	throws SQLException
    {
	PreparedStatement statement = null;
	try {
	    statement = con.prepareStatement(getUpdateSql());
	    prepareUpdate(statement);
	    // Zero affected rows means no row matched the update key; that is reported as an error
	    // instead of passing silently.
	    if (statement.executeUpdate()<1) {
		throw new SQLException("Update returned zero rows!");
	    }
	} finally {
	    if (statement != null) statement.close();
	}
    }

    /**
       retrieves a new copy of the DatabaseObject subclass from the database
       if it matches this one in all unique indices. the database
       connection's state is unchanged, and the statement is closed. the
       new DatabaseObject instance is properly initialized and ready for
       work.
         
       @param   con to be used to find and return the DatabaseObject from
                the database. it must be open.
       @exception   SQLException only if the database raises an error
       @ret  null if no DatabaseObject within the scope of this query is
             found, or a new instance of this DatabaseObject's class 
       @see getIdFromDatabase()
    */
    public DatabaseObject getFromDatabase(Connection connection)
	throws SQLException
    {
	// Only the first matching row is used; further rows from the unique query are ignored.
	DatabaseObject dbo = null;
	PreparedStatement statement = null;
        
	try {
	    statement = connection.prepareStatement(getUniqueQuerySql());
	    prepareUniqueQuery(statement);
	    ResultSet results = statement.executeQuery();
        
	    // No row is not an error here; callers get null and must check for it.
	    if (!results.next()) {
		return null;
	    } else {
		// The copy is created reflectively from the runtime subclass, so each subclass needs an
		// accessible no-argument constructor; otherwise the reflection errors are rethrown as
		// SQLException.
		dbo = (DatabaseObject) getClass().newInstance();
		dbo.setValues(results);
	    }
	} catch (InstantiationException ex) {
	    throw new SQLException("Internal Error: Instantion error in DatabaseObject.getFromDatabase()");
	} catch (IllegalAccessException ex) {
	    throw new SQLException("Internal Error: Illegal access error in DatabaseObject.getFromDatabase()");
        } finally {
	    // Closing the statement also closes its result set, so setValues() must have copied
	    // everything it needs before this point.
	    if (statement != null) statement.close();
	}
        
	return dbo;
    }
    
    /**
       looks for any DatabaseObject within the database that matches this
       one in all unique indices. this per-object method provides in-Java
       type checking for the query. the database connection's state is
       unchanged, and the statement is closed.
         
       @param  con to be used to find the DatabaseObject in the database.
               must be open.
       @ret  the id of the DatabaseObject, or DatabaseObject.INVALID_ID if
             no such object exists
       @exception   SQLException only if the database raises an error
       @see ::getFromDatabase()
    */
    public int getIdFromDatabase(Connection connection) throws SQLException
    {
	PreparedStatement statement = null;
        
	try {
	    // Uses the ID query but the same prepareUniqueQuery() parameters as getFromDatabase(), so
	    // both SQL strings must take the same parameters in the same order.
	    statement = connection.prepareStatement(getUniqueIdSql());
	    prepareUniqueQuery(statement);
	    int result = INVALID_ID;
	    ResultSet results = statement.executeQuery();
        
	    if (results.next()) {
		// The ID is read from the first column of the first row; getInt yields 0, not INVALID_ID,
		// if that column is SQL NULL.
		result = results.getInt(1);
	    } else {
		result = INVALID_ID;
	    }
	    
	    return result;
	} finally {
	    if (statement != null) statement.close();
        }
    }

    /**
       executes a query, and returns a vector of all nondbos of the
       class arrayTypeName retrieved from result, starting at the first
       row. the database connection's state is unchanged, and the
       statement is closed.

       @param  con must be open
       @param  query must be complete, including WHERE clause if any
       @param  arrayTypeName String, Integer or int
       @exception SQLException only if the database raises an error 
    */
    public final static Vector getNonDboByQuery(Connection connection,
						String query,
						Class arrayTypeName)
	throws SQLException
    {
	// The value 1 selects a forward-only statement that starts at the first row.
	return getNonDboByQuery(connection,
				query,
				arrayTypeName,
				1,
				ALL_ROWS);
    }
    

    /**
       turns the rows of resultSet into a vector of Strings or Integers,
       taken from the first column, depending on arrayTypeName.

       @arg statementMaxRows maximum rows setting of the statement, or 0
            if it is not set
       @arg maxRows maximum number of rows to get from the query, or ::ALL_ROWS
       @arg resultSetType 1 to start at the first row; a higher value is
            the row to start at in a scrollable result set
       @arg arrayTypeName String, Integer or int; for other classes no
            values are added
       @ret   an empty Vector if and only if nothing matches the query
    */
    private static Vector processNonDboResultSet(ResultSet resultSet,
						 int statementMaxRows,
						 int maxRows,
						 int resultSetType,
						 Class arrayTypeName)
	throws SQLException
    {
	
	// Only rows from the first column are collected; any other columns of the query are ignored.
	Vector vector = null;
        
	// restrict the fetch size to be based on the maximum number of
	// rows we wish to return, if that is less.  if statementMaxRows
	// is not set (== 0), then always use maxRows in such a way
        if (maxRows != ALL_ROWS) {
	    // The fetch size is the smaller of maxRows and the statement's max-rows limit. For
	    // example, maxRows 50 with a limit of 20 gives 20; with no limit (0) it gives 50.
	    int fetchSize;
	    
	    if (statementMaxRows == 0) {
		fetchSize = maxRows;
	    } else if (maxRows < statementMaxRows) {
		fetchSize = maxRows;
	    } else { // statementMaxRows <= maxRows
		fetchSize = statementMaxRows;
	    }
	    
	    resultSet.setFetchSize(fetchSize);
        }
	
	// move the cursor to the row before the requested start row. if
	// there aren't that many rows in the result set, we'll get false
	// back and return the empty array.
	if (resultSetType > 1 &&
	    !resultSet.absolute(resultSetType - 1))
	{
	    return (new Vector());
	}
	
        vector = new Vector();
        	
	// Rows of any class other than String or Integer/int are skipped but still count toward the
	// loop, so the vector then stays empty.
	while (resultSet.next()) {
	    if (arrayTypeName == String.class) {
		vector.add(resultSet.getString(1));
	    } else if (arrayTypeName == Integer.class ||
		       arrayTypeName == Integer.TYPE) {
		vector.add(new Integer(resultSet.getInt(1)));
	    }
	    
	    // if we've reached the number of rows desired, break
	    if (maxRows != ALL_ROWS && vector.size() >= maxRows) {
		break;
	    }
        }
        
	return vector;
    }    


    /**
       executes a query, and returns a vector of all nondbos of the
       class arrayTypeName retrieved from result. the database
       connection's state is unchanged, and the statement is closed.

       @param  con must be open
       @param  query must be complete, including WHERE clause if any
       @exception SQLException only if the database raises an error
       @arg arrayTypeName class of the nondbo objects to be returned
       @arg resultSetType 1 for a default result set starting at the
            first row; a higher value uses a scroll-insensitive result set
            and starts at that row
       @arg maxRows maximum number of rows to get from the query, or ::ALL_ROWS
    */
    public final static Vector getNonDboByQuery(Connection connection,
						String query,
						Class arrayTypeName,
						int resultSetType,
						int maxRows)
	throws SQLException
    {
	// A maxRows of 0 or any negative value other than ALL_ROWS is rejected, but only when
	// assertions are enabled.
	assert (maxRows == ALL_ROWS || maxRows > 0);

        Vector vector = null;
        Statement statement = null;
        
	try {
	    // if the caller has requested a non-default result set, use it
	    if (resultSetType == 1) {
		statement = connection.createStatement();
	    } else {
		statement = connection.createStatement
		    (ResultSet.TYPE_SCROLL_INSENSITIVE,
		     ResultSet.CONCUR_READ_ONLY);
	    }
	    ResultSet resultSet = statement.executeQuery(query);
	    
	    // The statement's own max-rows setting is passed along so the fetch size never exceeds it.
	    vector = processNonDboResultSet(resultSet,
					    statement.getMaxRows(),
					    maxRows,
					    resultSetType,
					    arrayTypeName);
	    // resultSet is closed together with the statement.
	} finally {
	    if (statement != null) statement.close();
        }
        	
	return vector;
    }    

    
    /**
       processes the result set and turns it into a vector of
       DatabaseObjects
    */
    private static Vector processResultSet(ResultSet resultSet,
					   int statementMaxRows,
					   int maxRows,
					   int resultSetType,
					   Class resultObjectClass) 
	throws SQLException
    {
	Vector vector;

	// Reflection errors from creating result objects are turned into SQLException, so callers only
	// handle one exception type.
	try {
	    // restrict the fetch size to be based on the maximum number of
	    // rows we wish to return, if that is less.  if statementMaxRows
	    // is not set (== 0), then always use maxRows in such a way
	    if (maxRows != ALL_ROWS) {
		int fetchSize;
		
		if (statementMaxRows == 0) {
		    fetchSize = maxRows;
		} else if (maxRows < statementMaxRows) {
		    fetchSize = maxRows;
		} else { // statementMaxRows <= maxRows
		    fetchSize = statementMaxRows;
		}
		
		resultSet.setFetchSize(fetchSize);
	    }
	    
	    // move the cursor to the row before the requested start row. if
	    // there aren't that many rows in the result set, we'll get false
	    // back and return the empty array.
	    if (resultSetType > 1 &&
		!resultSet.absolute(resultSetType - 1))
	    {
		return (new Vector());
	    }
	    
	    DatabaseObject dbo;
	    vector = new Vector();
	    
	    
	    while (resultSet.next()) {
		// Each row gets a fresh instance, so resultObjectClass must be a DatabaseObject subclass
		// with an accessible no-argument constructor.
		dbo = (DatabaseObject) resultObjectClass.newInstance();
		dbo.setValues(resultSet);
		vector.add(dbo);
		
		// if we've reached the number of rows desired, break
		if (maxRows != ALL_ROWS && vector.size() >= maxRows) {
		    break;
		}
	    }
	} catch (InstantiationException ex) {
	    throw new SQLException("Internal Error: Instantion error in DatabaseObject.getByQuery()");
	} catch (IllegalAccessException ex) {
	    throw new SQLException("Internal Error: Illegal access error in DatabaseObject.getByQuery()");
        } 

	return vector;
    }


    /**
       executes a query, and returns a vector of all objects of class
       resultObjectClass retrieved from result. the database connection's
       state is  unchanged, and the statement is closed.

       @param  con must be open
       @param  query must be complete, including WHERE clause if any
       @param  resultObjectClass the DatabaseObject subclass of the
               result objects. 
       @param  resultSetType 1 for a default result set starting at the
               first row; a higher value uses a scroll-insensitive result
               set and starts at that row
       @param  maxRows maximum number of rows to get, or ::ALL_ROWS
       @ret    Vector of objects of resultObjectClass, one for each entry
               that satisfies the query, or an empty Vector if none were
               found. @exception SQLException only if the database raises
               an error by passing through SQLExceptions 
    */
    public final static Vector getByQuery(Connection connection,
					  String query,
					  Class resultObjectClass,
					  int resultSetType,
					  int maxRows)
	throws SQLException
    {
	assert (maxRows == ALL_ROWS || maxRows > 0);

        Vector vector = null;
        Statement statement = null;
        
	try {
	    // if the caller has requested a non-default result set, use it
	    if (resultSetType == 1) {
		statement = connection.createStatement();
	    } else {
		statement = connection.createStatement
		    (ResultSet.TYPE_SCROLL_INSENSITIVE,
		     ResultSet.CONCUR_READ_ONLY);
	    }
	    ResultSet resultSet = statement.executeQuery(query);
	    
	    vector = processResultSet(resultSet,
				      statement.getMaxRows(),
				      maxRows,
				      resultSetType,
				      resultObjectClass);
	} finally {
	    if (statement != null) statement.close();
        }
        	
	return vector;
    }    


    /**
       executes a prepared statement, and returns a vector of all objects
       of class resultObjectClass retrieved from result. the statement is
       closed afterwards.

       @param  con not used
       @param  statement The prepared statement to execute
       @param  resultObjectClass the DatabaseObject subclass of the
               result objects. 
       @ret    Vector of objects of resultObjectClass, one for each entry
               that satisfies the query, or an empty Vector if none were
               found. @exception SQLException only if the database raises
               an error by passing through SQLExceptions 
    */
    public final static Vector getByQuery(Connection connection,
					  PreparedStatement statement,
					  Class resultObjectClass,
					  int resultSetType,
					  int maxRows)
	throws SQLException
    {
	// Unlike the String overload, this one cannot choose the result set type; a start row above 1
	// works only if the caller prepared a scrollable statement.
	assert (maxRows == ALL_ROWS || maxRows > 0); 
        try {
	    ResultSet resultSet = statement.executeQuery();
	    
	    return processResultSet(resultSet,
				    statement.getMaxRows(),
				    maxRows,
				    resultSetType,
				    resultObjectClass);
	} finally {
	    // This method takes ownership of the caller's statement and always closes it, even if
	    // executeQuery() throws.
	    if (statement != null) statement.close();
        }
    }    


    /**
       executes a query, and returns a vector of all objects of class
       resultObjectClass retrieved from result, starting at the first
       row. the database connection's state is  unchanged, and the
       statement is closed.

       @param  con must be open
       @param  query must be complete, including WHERE clause if any
       @param  resultObjectClass the DatabaseObject subclass of the
               result objects. 
       @ret    Vector of objects of resultObjectClass, one for each entry
               that satisfies the query, or an empty Vector if none were
               found. @exception SQLException only if the database raises
               an error by passing through SQLExceptions 
    */
    public final static Vector getByQuery(Connection connection,
					  String query,
					  Class resultObjectClass)
	throws SQLException
    {
	// The value 1 selects a forward-only statement that starts at the first row.
	return getByQuery(connection,
			  query, 
			  resultObjectClass,
			  1,
			  ALL_ROWS);
    }    

    /**
       returns a property of this object, generated by invoking the Getter
       for the property. the property-index is the number of the property
       to retrieve; it starts at 1. property methods must provide a getter
       method getX(), and a setter method setX(argClass x). ::setValues()
       initializes a DatabaseObject from a ResultSet. ::getNumProperties()
       returns the number of properties.

       @ret the value returned by the getter of the property with the
            property-name ::getPropertyName()(property-index)
       @param property-index the index of the requested property. starts
              at 1.

       @exception NoSuchMethodException thrown if no such method exists on
                  this class
       @exception IllegalAccessException thrown if the getter method is not
                  accessible on this class
       @exception InvocationTargetException wraps an exception thrown by
                  the Getter method.
     */
    public Object getProperty(int index)
	throws NoSuchMethodException,
	       IllegalAccessException,
	       InvocationTargetException
    {
	// Property indices run from 1 to getNumProperties(). With the default getNumProperties() of 0
	// every index fails the assertion, but only when assertions are enabled.
	assert (index > 0 && index <= getNumProperties());
	return getProperty(getPropertyName(index));
    }
    

    /**
       returns a property of this object, generated by invoking the Getter
       getX() for the property named X.

       @ret the value returned by the getter of the property
       @param propertyName the name of the requested property
       @exception NoSuchMethodException thrown if no such method exists on
                  this class
       @exception IllegalAccessException thrown if the getter method is not
                  accessible on this class
       @exception InvocationTargetException wraps an exception thrown by
                  the Getter method.
     */
    public Object getProperty(String propertyName)
	throws NoSuchMethodException,
	       IllegalAccessException,
	       InvocationTargetException
    {
	Class thisClass = getClass();
	// Only public getters with no arguments named "get" + propertyName are found, because
	// getMethod searches public methods only. The null passes an empty parameter list.
	Method method = thisClass.getMethod("get"+propertyName,
					    null);
	return method.invoke(this, null);
    }
    

    /**
        returns a Class object representing the class type of the getter
	property with the given property name

	@ret Class object for the class type of the getter property
	@exception NoSuchMethodException thrown if no such method exists
    */
    public Class getPropertyType(String propertyName)
	throws NoSuchMethodException,
	       IllegalAccessException,
	       InvocationTargetException
    {
	Class thisClass = getClass();
	Method method = thisClass.getMethod("get"+propertyName,
					    null);
	// Reports the getter's declared return type, which may be a primitive class such as int.
	return method.getReturnType();
    }
    

    /**
       initializes a property by setting it on this object by invoking the
       Setter for the property. the property-name is the name of the
       property to set, i.e. it should be equal to ::getPropertyName
       (property-index). property methods must provide a getter method
       getX(), and a setter method setX(argClass x). ::setValues()
       initializes a DatabaseObject from a ResultSet. ::getNumProperties()
       returns the number of properties.

       @exception NoSuchMethodException thrown if no such method exists on
                  this class
       @exception IllegalAccessException thrown if the setter method is not
                  accessible on this class
       @exception InvocationTargetException wraps an exception thrown by
                  the Setter method.
     */
    public void setProperty(String propertyName, Object value)
	throws NoSuchMethodException,
	       IllegalAccessException,
	       InvocationTargetException
    {
	Class thisClass = getClass();
	// A null value throws NullPointerException here, so a property cannot be set to null through
	// this method.
	Class objectClass = value.getClass();

	// the setter is looked up by the exact runtime class of the value
	Class[] signatures = new Class[1];
	signatures[0] = objectClass;

	// The lookup uses the exact runtime class of the value: an Integer value does not match
	// setX(int), and a subclass value does not match a setter declared for its superclass.
	Method method = thisClass.getMethod("set"+propertyName, signatures);
	Object methodArguments[] = new Object[1];
	methodArguments[0] = value;
	method.invoke(this, methodArguments);
    }
    

    /**
       return SQL string for the add() method 
    */
    abstract public String getInsertSql();


    /**
     * Must bind the parameters of getInsertSql() in the order they appear in that SQL.
     */
    abstract public void prepareInsert(PreparedStatement statement)
	throws SQLException;


    /**
       return SQL string for the update() method 
    */
    abstract public String getUpdateSql();
    
    
    /**
     * Must bind every parameter of getUpdateSql(), including the key columns of the WHERE clause.
     */
    abstract public void prepareUpdate(PreparedStatement statement)
	throws SQLException;

    
    /**
       return SQL string for the getFromDatabase() method. by default,
       raise exception.
    */
    public String getUniqueQuerySql()
    {
	// Subclasses that never call getFromDatabase() need not override this.
	throw new UnsupportedOperationException("getUniqueQuerySql not implemented for class "+getClass().toString() );
    }
    

    /**
       return SQL string for the getIdFromDatabase() method. by default,
       raise exception.
    */
    public String getUniqueIdSql()
    {
	// Must select the ID as the first column, because getIdFromDatabase() reads column 1.
	throw new UnsupportedOperationException("getUniqueIdSql not implemented for class "+getClass().toString() );
    }    


    /**
       set the parameters of the statement used by getFromDatabase() and
       getIdFromDatabase(). by default, raise exception.
    */
    public void prepareUniqueQuery(PreparedStatement statement)
	throws SQLException
    {
	// The same parameter binding is used for both getUniqueQuerySql() and getUniqueIdSql().
	throw new UnsupportedOperationException("prepareUniqueQuery not implemented for class "+getClass().toString() );
    }
    

    /**
       update the DatabaseObject's unique ID. this method is called
       by ::add(Connection con, boolean generateId).
     */
    abstract public void setUniqueID(int uniqueID)
	throws SQLException;
  

    /**
       set this DatabaseObject to the value specified in resultset. the
       resultSet is not closed. this is where things go wrong if the types
       and order aren't just right!

       @param 	  resultSet the ResultSet we are extracting values from
    */
    abstract public void setValues(ResultSet resultSet)
	throws SQLException;

  
    /**
       @ret  number of columns generated by a full get, e.g. by
       getByQuery()
    */
    public int getNumColumns()
    {
	// The default of 0 means the column count is not declared.
	return 0;
    }


    /**
       @ret returns the number of properties this DatabaseObject has.
     */
    public int getNumProperties()
    {
	// The default of 0 means getProperty(int) has no valid index unless a subclass overrides this.
	return 0;
    }
    
    
    /**
       get the name of the i'th (i<=getNumProperties()) property. method
       must be overriden to be used.
     */
    public String getPropertyName(int count)
    {
	// An empty name would make getProperty() look up a method named just "get".
	return "";
    }
    

    /**
     * @function setParam
     * overloaded helper function
     */
    protected final static void setParam(PreparedStatement statement,int param,
					 String string)
	throws SQLException
    {
	statement.setString(param, string);
    }

    /**
     * @function setParam
     * overloaded helper function; truncates the string to maxLength
     */
    protected final static void setParam(PreparedStatement statement,int param,
					 String string, int maxLength)
	throws SQLException
    {
	// Length is counted in UTF-16 chars, not bytes. For example, with maxLength 5, "abcdefg" is
	// stored as "abcde". A null string is passed through and bound as-is.
	if (string != null && string.length() > maxLength) {
	    string = string.substring(0,maxLength);
	}

	statement.setString(param, string);
    }


    /**
     * @function setParam
     * overloaded helper function
     */
    protected final static void setParam(PreparedStatement statement,int param,
					 float f)
	throws SQLException
    {
	statement.setFloat(param, f);
    }


    /**
     * @function setParam
     * overloaded helper function
     */
    protected final static void setParam(PreparedStatement statement,int param,
					 double d)
	throws SQLException
    {
	statement.setDouble(param, d);
    }

    /**
     * @function setParam
     * overloaded helper function
     */
    protected final static void setParam(PreparedStatement statement,int param,
					 int i)
	throws SQLException
    {
	statement.setInt(param, i);
    }


    /**
     * @function setParam
     * overloaded helper function
     */
    protected final static void setParam(PreparedStatement statement,int param,
					 byte[] bytes)
	throws SQLException
    {
	statement.setBytes(param, bytes);
    }


    /**
     * @function setBlob
     * overloaded helper function
     */
    protected final static void setBlob(PreparedStatement statement,int param,
					 Blob blob)
	throws SQLException
    {
	statement.setBlob(param, blob);
    }


    /**
     * @function setClob
     * overloaded helper function
     */
    protected final static void setClob(PreparedStatement statement,int param,
					 Clob clob)
	throws SQLException
    {
	statement.setClob(param, clob);
    }


    /**
     * @function setParam
     * overloaded helper function
     */
    protected final static void setParam(PreparedStatement statement,int param,
					 Timestamp timestamp)
	throws SQLException
    {
	statement.setTimestamp(param, timestamp);
    }

    /**
     * @function setParam
     * overloaded helper function
     */
    protected final static void setParam(PreparedStatement statement,int param,
					 boolean b)
	throws SQLException
    {
	statement.setBoolean(param, b);
    }


    /**
       sets the associated value to SQL NULL if value is null. otherwise,
       set its int value.
     */
    protected final static void setParam(PreparedStatement statement, 
					 int param, 
					 Integer value)
	throws SQLException
    {
	if (value == null) {
	    // Typed as INTEGER so drivers that need the parameter type for NULL accept it.
	    statement.setNull(param, Types.INTEGER);
	} else {
	    statement.setInt(param, value.intValue());
	}
    }


    /**
     * @function setParam
     * overloaded helper function
     */
    protected final static void setParam(PreparedStatement statement,int param,
					 long l)
	throws SQLException
    {
	statement.setLong(param, l);
    }

    /**
       sets the associated value to SQL NULL (typed as INTEGER) if value is
       null. otherwise, set its long value.
     */
    protected final static void setParam(PreparedStatement statement, 
					 int param, 
					 Long value)
	throws SQLException
    {
	if (value == null) {
	    // NULL is typed as INTEGER rather than BIGINT, unlike the non-null branch, which binds a
	    // long.
	    statement.setNull(param, Types.INTEGER);
	} else {
	    setParam(statement, param, value.longValue());
	}
    }


    /**
       sets the associated value to SQL NULL if value is null. otherwise,
       set its boolean value.
     */
    protected final static void setParam(PreparedStatement statement, 
					 int param, 
					 Boolean value)
	throws SQLException
    {
	if (value == null) {
	    // Typed as BOOLEAN, matching the setBoolean() call in the non-null branch.
	    statement.setNull(param, Types.BOOLEAN);
	} else {
	    statement.setBoolean(param, value.booleanValue());
	}
    }
}
