/*
 * Checked exception the table classes throw for invalid structure: a missing parent, an empty row,
 * or an out-of-range type.
 */
package com.torvelia.mcafee.common.ui.tables;

public class InvalidTableException extends Exception {

    public InvalidTableException() {
        super();
    }

    public InvalidTableException(String msg) {
        super(msg);
    }

    public InvalidTableException(String msg, Throwable t) {
        super(msg, t);
    }

    public InvalidTableException(Throwable t) {
        super(t);
    }
}
