package com.torvelia.mcafee.snowcap.db.action;

/**
 * This exception is thrown whenever an exception occurs with an ActionFactory.
 */
public class ActionFactoryException extends Exception {

    /**
     * Constructs an exception with no detailed message.
     * If a nested exception should be set, use {@link Exception#initCause}
     * to set one at a later time.
     */
    public ActionFactoryException() {
    }

    /**
     * Constructs an exception with the specified detailed message.
     * If a nested exception should be set, use {@link Exception#initCause}
     * to set one at a later time.
     * @param message the detailed message
     */
    public ActionFactoryException(String message) {
        // ActionFactory uses this form alone when no registered entry matches the requested type.
        super(message);
    }

    /**
     * Constructs an exception with nested exception.
     * @param ex the nested exception
     */
    public ActionFactoryException(Throwable ex) {
        super(ex);
    }

    /**
     * Constructs an exception with the specified detailed message and
     * nested exception.
     * @param message the detailed message
     * @param ex the nested exception
     */
    public ActionFactoryException(String message, Throwable ex) {
        // ActionFactory passes the reflection failure here. Examples are ClassNotFoundException
        // for an unknown class name and ClassCastException for a class that is not an ActionBase.
        super(message, ex);
    }

}
