/*
 * Base expression node: a type name, evaluation against a context, text output, and child access
 * that leaf nodes answer from one shared empty list.
 */
package com.torvelia.mcafee.common.condition;

import java.util.LinkedList;

public abstract class Sexp {

    public abstract String type();

    public abstract Sexp eval( EvalContext ctx ) throws EvaluationException;

    public abstract void write( StringBuffer buf );
    
    private static final LinkedList EMPTY_LIST = new LinkedList();

    public LinkedList children() {
    	return EMPTY_LIST;
    }
    
    public int numChildren() {
        return children().size();
    }
    
    public Sexp childAt( int i ) {
        return ( Sexp )children().get( i );
    }

}
