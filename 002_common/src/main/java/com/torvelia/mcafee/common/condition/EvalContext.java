/*
 * Supplies property values and the current time to expression evaluation.
 */
package com.torvelia.mcafee.common.condition;

public interface EvalContext {

    public Sexp getPropertyValue( String propName ) throws EvaluationException;

    public long now();

}
