/*
 * Declares how one kind of export moves data through a Docks object: Import reads it from a
 * stream, Export writes it to one, and getExportType names the kind.
 */
package com.torvelia.mcafee.snowcap.db.io;

import com.torvelia.mcafee.snowcap.db.SchemaVersionException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.ParseException;

public interface Shipping {
	public abstract String getExportType();
	public abstract void Import(InputStream in, Docks dock) throws IOException, SQLException, ParseException, SchemaVersionException;
	public abstract void Export(OutputStream out, Docks dock)
			throws IOException, SQLException;

}
