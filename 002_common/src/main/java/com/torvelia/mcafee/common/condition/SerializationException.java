/*
 * An IOException subtype rather than a SexpException, with message-only and no-argument
 * constructors.
 */
package com.torvelia.mcafee.common.condition;

import java.io.IOException;

public class SerializationException extends IOException {

    public SerializationException() {
    }

    public SerializationException( String s ) {
        super( s );
    }

}
