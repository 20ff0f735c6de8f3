package com.torvelia.mcafee.common.condition;

import junit.framework.TestCase;

/**
 * Evaluation of condition expressions as the responses and search filters read them: the
 * operators' rules against fixed contexts, and the errors they raise.
 */
public class SexpTest extends TestCase
{
    private void assertEval( boolean expected, String exp, EvalContext ctx ) throws Exception
    {
        // The operators answer with the shared instances, which the callers compare by identity.
        assertSame( exp, expected ? SexpBool.TRUE : SexpBool.FALSE, SexpSerializer.read( exp ).eval( ctx ) );
    }

    public void testConditionOnProperties() throws Exception
    {
        EvalContext ctx = new SexpTestEvalContext();
        assertEval( true, "(and (eq color \"RED\") (contains color \"E\") (endsWith color \"d\") (startsWith oui \"\"))", ctx );
        // "age" is a string, so it equals the quoted text but not the number.
        assertEval( true, "(and (eq age \"14\") (ne age 14))", ctx );
        assertEval( false, "(or (eq color \"blue\") (doesntContain color \"e\"))", ctx );
    }

    public void testAndOrStopAtTheDecidingValue() throws Exception
    {
        // The malformed second argument is never evaluated.
        EvalContext ctx = new SexpTestEvalContext();
        assertEval( false, "(and f (eq color))", ctx );
        assertEval( true, "(or t (eq color))", ctx );
    }

    public void testTimeWindowsAgainstTheClock() throws Exception
    {
        // now() is 1000: olderThan holds once now is past time + length, newerThan up to it.
        EvalContext ctx = new FixedTimeEvalContext( this );
        assertEval( true, "(olderThan 400 500)", ctx );
        // At 500 + 500 = 1000 the window has just ended: olderThan is false and newerThan true.
        assertEval( false, "(olderThan 500 500)", ctx );
        assertEval( true, "(newerThan 500 500)", ctx );
        assertEval( false, "(newerThan 400 500)", ctx );
    }

    public void testIsNullSeesMissingProperties() throws Exception
    {
        EvalContext ctx = new FixedTimeEvalContext( this );
        // mac resolves through getPropertyValue, which returns null in this context.
        assertEval( true, "(isNull mac)", ctx );
        // An empty string is a value, not null.
        assertEval( false, "(isNull \"\")", ctx );
    }

    public void testIpRangesIncludeTheirEnds() throws Exception
    {
        EvalContext ctx = new SexpTestEvalContext();
        // The upper end itself counts as inside.
        assertEval( true, "(ipInRange \"10.0.0.9\" \"10.0.0.1\" \"10.0.0.9\")", ctx );
        // A range across 128.0.0.0, where a signed comparison would break.
        assertEval( true, "(ipInRange \"128.0.0.1\" \"127.255.255.250\" \"128.0.0.5\")", ctx );
        // The lower end counts as inside, so it is not outside.
        assertEval( false, "(ipNotInRange \"10.0.0.1\" \"10.0.0.1\" \"10.0.0.9\")", ctx );
        assertEval( true, "(ipNotInRange \"10.0.0.10\" \"10.0.0.1\" \"10.0.0.9\")", ctx );
    }

    public void testMalformedConditionsFailToEvaluate() throws Exception
    {
        // Too few or too many arguments, a string where a boolean is needed, a number where text
        // is needed, text where a number is needed, and an address of three parts.
        String[] bad = { "(eq color)", "(and t)", "(or f \"x\")", "(contains color 1)", "(olderThan \"1\" 2)",
                         "(isNull color age)", "(ipInRange \"10.0.0\" \"10.0.0.1\" \"10.0.0.9\")" };
        for ( int i = 0; i < bad.length; i++ )
        {
            try
            {
                // Reading and evaluating both run inside the try; only EvaluationException counts
                // as the expected failure.
                SexpSerializer.read( bad[i] ).eval( new SexpTestEvalContext() );
                fail( bad[i] );
            }
            catch ( EvaluationException expected )
            {
            }
        }
    }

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
}
