/*
 * String value node that evaluates to itself and writes itself between double quotes.
 */
package com.torvelia.mcafee.common.condition;

public class SexpString extends Sexp 
{
    public static final String TYPE = "string";

    private String m_value = "";

    public SexpString()
    {
    }
    
    public SexpString( String val )
    {
        m_value = val;
    }
    
    public String type()
    {
        return TYPE;
    }
    
    public boolean equals( Object rhs )
    {
        // Comparison ignores case, so Red equals red; anything that is not a SexpString is
        // unequal.
        if ( rhs instanceof SexpString &&
                m_value.toLowerCase().equals( ((SexpString)rhs).getValue().toLowerCase() ) ) 
        {
            return true;
        }
        else 
        {
            return false;
        }
    }

    public Sexp eval( EvalContext ctx ) throws EvaluationException
    {
        // A string evaluates to itself.
        return this;
    }
    
    public void write( StringBuffer buf )
    {
        buf.append( "\"" ).append( m_value ).append( "\"" );
    }
    
    public String getValue()
    {
        return m_value;
    }
    
    public void setValue( String val ) 
    {
        m_value = val;
    }

    public final String escapedValue()
    {
        // The replacement text is escaped for both Java and the regex replacement syntax, so each
        // double quote becomes a backslash followed by a quote: a"b turns into a\"b.
        return m_value.replaceAll( "\"", "\\\\\"" );
    }
}
