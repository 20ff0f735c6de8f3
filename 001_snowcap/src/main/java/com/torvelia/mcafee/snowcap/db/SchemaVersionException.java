package com.torvelia.mcafee.snowcap.db;

/**
 * Thrown when the stored schema version cannot be read or differs from the one this code expects.
 */
public class SchemaVersionException extends Exception {
	/**
	 * Constructs a new SchemaVersionException with the specified detail message.
	 * The cause is not initialized, and may subsequently be initialized by a
	 * call to Throwable.initCause(java.lang.Throwable).
	 * @param message the detail message. The detail message is saved for later
	 * retrieval by the Throwable.getMessage() method.
	 */
	public SchemaVersionException(String message) {
		super(message);
	}

	/**
	 * Constructs a new SchemaVersionException with the specified detail message
	 * and cause. Note that the detail message associated with cause is not
	 * automatically incorporated into this exception's detail message.
	 * @param message the detail message (which is saved for later
	 * retrieval by the Throwable.getMessage() method).
	 * @param cause the cause (which is saved for later retrieval by
	 * the Throwable.getCause() method). (A null value is permitted, and
	 * indicates that the cause is nonexistent or unknown.)
	 */
	public SchemaVersionException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructs a new SchemaVersionException with the specified cause and a
	 * detail message of (cause==null ? null : cause.toString()) (which
	 * typically contains the class and detail message of cause). This
	 * constructor is useful for exceptions that are little more than
	 * wrappers around other throwables (for example, PrivilegedActionException).
	 * @param cause the cause (which is saved for later retrieval by
	 * the Throwable.getCause() method). (A null value is permitted, and
	 * indicates that the cause is nonexistent or unknown.)
	 */
	public SchemaVersionException(Throwable cause) {
		super(cause);
	}
}
