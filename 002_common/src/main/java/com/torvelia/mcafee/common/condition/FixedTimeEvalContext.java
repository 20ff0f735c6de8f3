package com.torvelia.mcafee.common.condition;

/*
 * class used for regression testing.
 */
class FixedTimeEvalContext implements EvalContext {

	FixedTimeEvalContext( SexpTest test )
	{
		super();
		outer = test;
	}
	
	   public Sexp getPropertyValue( String propName ) throws EvaluationException
	    {
	        // Every property lookup yields null, so only expressions that need no properties
	        // evaluate.
	        return null;
	    }
	    
	    public long now()
	    {
	    		// A fixed clock so time-based conditions give repeatable results in regression
	    		// tests.
	    		return 1000;
	    }


	private final SexpTest outer;

}
