/*
 * Each case feeds text to SexpSerializer.read, then checks the tree, its written form, its
 * evaluation against a test context, or the SerializationException that read must throw.
 */
package com.torvelia.mcafee.common.condition;

import junit.framework.TestCase;

/**
 * The text form of conditions, as stored with responses and search filters: reading, writing back,
 * and the input that is refused.
 */
public class SexpSerializerTest extends TestCase
{
    public void testWrittenConditionReadsBackTheSame() throws Exception
    {
        // The written form has one space around every item and parenthesis, whatever whitespace
        // the input had, and quoted text keeps its own parentheses.
        String text = "( and ( eq x \"a (b)\" ) ( or ( ipInRange y \"10.0.0.1\" \"10.0.0.9\" ) ( newerThan -5 10 ) t f ) )";
        Sexp exp = SexpSerializer.read( "(and (eq x \"a (b)\")\n\t(or (ipInRange y \"10.0.0.1\" \"10.0.0.9\") (newerThan -5 10) t f))" );
        assertEquals( text, SexpSerializer.write( exp ) );
        assertEquals( text, SexpSerializer.write( SexpSerializer.read( text ) ) );
        // childAt(1) is the or, its childAt(1) the newerThan, whose first argument must read as a
        // negative SexpLong.
        assertEquals( new SexpLong( -5 ), exp.childAt( 1 ).childAt( 1 ).childAt( 0 ) );
    }

    public void testReadConditionFollowsTheContext() throws Exception
    {
        SexpSerializerTestEvalContext ctx = new SexpSerializerTestEvalContext();
        Sexp exp = SexpSerializer.read( "(eq x y)" );
        ctx.x = "a";
        ctx.y = "A";
        // "a" against "A" still gives TRUE, so eq here ignores letter case.
        assertSame( SexpBool.TRUE, exp.eval( ctx ) );
        ctx.y = "b";
        assertSame( SexpBool.FALSE, exp.eval( ctx ) );
    }

    public void testBackslashMakesTheNextCharacterLiteral() throws Exception
    {
        assertEquals( new SexpString( "say \"hi\"" ), SexpSerializer.read( "\"say \\\"hi\\\"\"" ) );
        // Outside quotes, an escaped space stays inside the property name instead of ending it.
        assertEquals( new SexpProp( "a b" ), SexpSerializer.read( "a\\ b" ) );
    }

    public void testMalformedTextIsRefused() throws Exception
    {
        // These include a quoted operator, an unknown operator, an unclosed string, an unclosed
        // list, a number with trailing letters and a trailing backslash.
        String[] bad = { "", "(", ")", "(\"eq\" x y)", "(bogus x)", "(eq x \"y)", "(eq x y", "12a", "x\\" };
        for ( int i = 0; i < bad.length; i++ )
        {
            try
            {
                SexpSerializer.read( bad[i] );
                fail( bad[i] );
            }
            catch ( SerializationException expected )
            {
            }
        }
    }
}
