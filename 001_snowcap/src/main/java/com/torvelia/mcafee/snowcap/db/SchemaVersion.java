package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.common.db.Database;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Guards against running against a database whose schema does not match this code.
 */
public class SchemaVersion {
	/** Database schema version this code expects. */
	public static final int DB_SCHEMA_VERSION = 63;

	public static String GET_SCHEMA_VERSION =
		"select SchemaVersion from Configuration";

	/**
	 * Checks that the database has the proper schema version.
	 * @param db a Database to query for the schema version
	 * @throws SchemaVersionException if the schema version is not
	 * DB_SCHEMA_VERSION.
	 */
	public static void verifyDbSchemaVersion(Database db)
	throws SchemaVersionException {
		// The connection is always closed here, including when the check fails.
		Connection conn = null;
		try {
			conn = db.getConnection();
			verifyDbSchemaVersion(conn);
		} catch(SQLException e) {
			throw new SchemaVersionException(Resource.formatString(
				"schemaversion_template_sql_error", e.toString()
			));
		} finally {
			DatabaseUtil.close(conn);
		}
	}

	/**
	 * Checks that the database has the proper schema version.
	 * @param conn a database connection to query for the schema version
	 * @throws SchemaVersionException if the schema version is not
	 * DB_SCHEMA_VERSION.
	 */
	public static void verifyDbSchemaVersion(Connection conn)
	throws SchemaVersionException {
		try {
			int v = DatabaseUtil.executeIntQuery(conn, GET_SCHEMA_VERSION);
			// Any difference fails, whether the database is older or newer than this code expects.
			if(v != DB_SCHEMA_VERSION) {
				throw new SchemaVersionException(Resource.formatString(
					"schemaversion_template_mismatch",
					new Object[] {
						Integer.toString(DB_SCHEMA_VERSION),
						Integer.toString(v)
					}
				));
			}
		} catch(SQLException e) {
			// SQL failures are rethrown as SchemaVersionException with the error text, so callers
			// handle a single exception type.
			throw new SchemaVersionException(Resource.formatString(
				"schemaversion_template_sql_error", e.toString()
			));
		}
	}
}
