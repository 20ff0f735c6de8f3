/*
 * Checked base exception for expression errors; its four constructors pass message and cause
 * straight to Exception.
 */
package com.torvelia.mcafee.common.condition;

public class SexpException extends Exception {

    public SexpException() {
    }

    public SexpException( String s ) {
        super( s );
    }

    public SexpException( String s, Throwable t ) {
        super( s,  t );
    }

    public SexpException( Throwable t ) {
        super( t );
    }

}
