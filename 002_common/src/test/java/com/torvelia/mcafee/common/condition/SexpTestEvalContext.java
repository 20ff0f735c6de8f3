/*
 * Test evaluation context with fixed property values: color gives red, age gives the string 14
 * rather than a number, and oui and every unknown name give an empty string. now() reads the
 * system clock.
 */
package com.torvelia.mcafee.common.condition;

/* A test implementation of an EvalContext... just for testing. */
public class SexpTestEvalContext implements EvalContext {
	
	public Sexp getPropertyValue( String propName ) throws EvaluationException
	{
	    if ( propName.equals( "color" ) )
	    {
	        return new SexpString( "red" );
	    }
	    else if ( propName.equals( "oui" ) ) 
	    {
	        return new SexpString( "" );
	    }
	    else if ( propName.equals( "age" ) )
	    {
	        return new SexpString( "14" );
	    }
	    else 
	    {
	        return new SexpString( "" );
	    }
	}
	
    public long now()
    {
        return System.currentTimeMillis();
    }
}
