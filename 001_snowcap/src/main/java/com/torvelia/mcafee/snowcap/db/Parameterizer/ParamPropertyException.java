package com.torvelia.mcafee.snowcap.db.Parameterizer;

/**
 * This exception is thrown whenever an exception occurs trying to get
 * a value of a parameterizer.
 */
public class ParamPropertyException extends Exception {

    /**
     * Constructs an exception with no detailed message.
     * If a nested exception should be set, use {@link Exception#initCause}
     * to set one at a later time.
     */
    public ParamPropertyException() {
    }

    /**
     * Constructs an exception with the specified detailed message.
     * If a nested exception should be set, use {@link Exception#initCause}
     * to set one at a later time.
     * @param message the detailed message
     */
    public ParamPropertyException(String message) {
        super(message);
    }

    /**
     * Constructs an exception with nested exception.
     * @param ex the nested exception
     */
    public ParamPropertyException(Throwable ex) {
        // Throwable's cause constructor sets the message to ex.toString() when ex is non-null.
        super(ex);
    }

    /**
     * Constructs an exception with the specified detailed message and
     * nested exception.
     * @param message the detailed message
     * @param ex the nested exception
     */
    public ParamPropertyException(String message, Throwable ex) {
        // Both are kept: getMessage returns message, not the cause's text, and getCause returns
        // ex.
        super(message, ex);
    }

}
