package com.torvelia.mcafee.snowcap.db.action;

/**
 * This exception is thrown whenever an exception occurs with an action's property
 */
public class ActionPropertyException extends Exception {

    /**
     * Constructs an exception with no detailed message.
     * If a nested exception should be set, use {@link Exception#initCause}
     * to set one at a later time.
     */
    public ActionPropertyException() {
    }

    /**
     * Constructs an exception with the specified detailed message.
     * If a nested exception should be set, use {@link Exception#initCause}
     * to set one at a later time.
     * @param message the detailed message
     */
    public ActionPropertyException(String message) {
        super(message);
    }

    /**
     * Constructs an exception with nested exception.
     * @param ex the nested exception
     */
    public ActionPropertyException(Throwable ex) {
        // Throwable's cause constructor sets the message to ex.toString() when ex is non-null.
        super(ex);
    }

    /**
     * Constructs an exception with the specified detailed message and
     * nested exception.
     * @param message the detailed message
     * @param ex the nested exception
     */
    public ActionPropertyException(String message, Throwable ex) {
        // ActionBase wraps reflective getter and setter failures this way. An exception thrown
        // inside the accessor sits one level deeper, under InvocationTargetException.
        super(message, ex);
    }
}
