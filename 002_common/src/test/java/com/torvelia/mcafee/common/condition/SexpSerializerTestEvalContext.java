/*
 * Test evaluation context whose x and y properties are read from public mutable fields at each
 * call, so a test can change them between evaluations; any other name gives an empty string.
 */
package com.torvelia.mcafee.common.condition;

public class SexpSerializerTestEvalContext implements EvalContext {
	
	public String x = "x";
	public String y = "y";

	public Sexp getPropertyValue( String propName )
	{
	    if ( propName.equals( "x" ) )
	    {
	        return new SexpString( x );
	    }
	    else if ( propName.equals( "y" ) ) 
	    {
	        return new SexpString( y );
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
