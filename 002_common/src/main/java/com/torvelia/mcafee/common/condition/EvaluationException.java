/*
 * Checked error raised while evaluating an expression, such as a wrong argument count or type.
 */
package com.torvelia.mcafee.common.condition;

public class EvaluationException extends SexpException {

    public EvaluationException() {
    }

    public EvaluationException( String s ) {
        super( s );
    }

    public EvaluationException( String s, Throwable t ) {
        super( s,  t );
    }

    public EvaluationException( Throwable t ) {
        super( t );
    }

}
