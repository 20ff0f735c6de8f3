/*
 * Defines a data format: Export writes a result set with its schema version to a stream, Import
 * parses a stream into a map, SetExportType sets an export type string.
 */
package com.torvelia.mcafee.snowcap.db.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.text.ParseException;
import java.util.HashMap;

public interface Docks
{
    public abstract void Export(String schemaVersion, ResultSet resultSet,
    		OutputStream file) throws java.io.IOException;
    public abstract HashMap Import(InputStream file) throws java.io.IOException, ParseException;
	public abstract void SetExportType(String exportType);
}
