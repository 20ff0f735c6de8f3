/*
 * Condition node that checks, ignoring case, whether its first argument's evaluated string begins
 * with its second's, and answers with the shared SexpBool constants.
 */
package com.torvelia.mcafee.common.condition;

public class SexpStartsWith extends SexpList 
{
    public static final String TYPE = "startsWith";    
	   
    public String type()
    {
        return TYPE;
    }

    public Sexp eval( EvalContext ctx ) throws EvaluationException
    {
        // The count is checked before either child is evaluated.
        if ( m_children.size() != 2 )
        {
            throw new EvaluationException( "'startsWith' needs exactly two parameters!" );
        }
        
        Sexp prop = evalChild( 0, ctx );
        Sexp value = evalChild( 1, ctx );
        
        if (( prop instanceof SexpString ) && ( value instanceof SexpString ))
        {
            // Both sides are lowercased first, so a prop of Redhat with a value of RED gives TRUE;
            // an empty value matches any prop.
            if ( ((SexpString)prop).getValue().toLowerCase().startsWith(((SexpString)value).getValue().toLowerCase()) )
            {
                return SexpBool.TRUE;
            }
            else
            {
                return SexpBool.FALSE;
            }
        }
        else
        {
            throw new EvaluationException( "'startsWith' needs two string parameters!" );
        }
    }
}
