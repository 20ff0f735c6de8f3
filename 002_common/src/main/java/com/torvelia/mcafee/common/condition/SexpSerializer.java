/*
 * Converts condition expressions between their text form and Sexp trees. write has the root node
 * append itself to a single buffer. read primes a Tokenizer with its first token and hands it to
 * readImpl, which dispatches on the current token type. A list goes to readList, which maps the
 * operator name to a SexpList subclass through createSexp and reads children up to the matching
 * close parenthesis. A bare word goes to readLiteral and becomes a boolean, a long or a property
 * reference; every parse error surfaces as SerializationException.
 */
package com.torvelia.mcafee.common.condition;

public class SexpSerializer
{
    
    public static final String write( Sexp e )
    {
        StringBuffer buf = new StringBuffer();
        e.write( buf );
        
        return buf.toString();
    }
    
    /**
     * Parses an expression string into a Sexp, reading it through a Tokenizer.
     * 
     * @exception SerializationException If the string is not a valid expression
     */
    public static final Sexp read( String expString ) throws SerializationException
    {
        Tokenizer tok = new Tokenizer( expString );

        // set up the tokenizer for use.
        tok.next();
         
        // readImpl only looks at the token already loaded and never advances first, so the
        // tokenizer must hold the first token before this call.
        return readImpl( tok );
    }
    
        
    private static final Sexp readImpl( Tokenizer tok ) throws SerializationException
    {
        Sexp exp = null;
        
        // Each branch leaves the tokenizer on the last token of what it consumed, whether a word,
        // a quoted string or a close parenthesis, so the caller advances with next().
        switch ( tok.lastTokenType() )
        {
            case Tokenizer.TOKEN_END:
                throw new SerializationException( "Unexpected end of stream" );
            case Tokenizer.TOKEN_OPEN_PAREN:
                exp = readList( tok );
                break;
            case Tokenizer.TOKEN_CLOSED_PAREN:
                throw new SerializationException( "Unexpected close-parenthesis" );
            case Tokenizer.TOKEN_QUOTED_STRING:
                // Quoted text is always a string value, even when it reads like a number, t, f or
                // an operator name.
                return new SexpString( tok.lastToken() );
            case Tokenizer.TOKEN_STRING:
                exp = readLiteral( tok );
                break;
        }
        return exp;
    }
        
    /*
     * On entry, the last token read is '('.
     */
    private static final Sexp readList( Tokenizer tok ) throws SerializationException
    {
        SexpList list;
        if ( tok.next() == Tokenizer.TOKEN_STRING )
        {
            // Interning lets createSexp compare the name to string literals with ==; for example
            // (and ...) builds a SexpAnd.
            list = createSexp( tok.lastToken().intern() );
        }
        else
        {
            throw new SerializationException( "String must always follow open-parenthesis" ); 
        }

        // Each child starts on the token just read, and a nested list consumes through its own
        // close parenthesis, so this loop stops only at the one matching this list: (or (eq x 1)
        // t) gives a SexpOr with two children.
        for ( int nextToken = tok.next() ; nextToken != Tokenizer.TOKEN_CLOSED_PAREN ; nextToken = tok.next() )
        {
            if ( nextToken == Tokenizer.TOKEN_END )
            {
                throw new SerializationException( "Unexpected end of stream" );
            }

            Sexp child = readImpl( tok );
            list.addChild( child );
        }

        return list;
    }
    
    /*
     * On entry, token set will be literal token.
     */
    private static final Sexp readLiteral( Tokenizer tok ) throws SerializationException
    {
        String s = tok.lastToken().intern();
        // == works because s was interned; only the exact lowercase words t and f become booleans.
        if ( s == "t" )
        {
            return SexpBool.TRUE;
        }
        else if ( s == "f" )
        {
            return SexpBool.FALSE;
        }

        // A leading digit or minus sign commits to a number: 42 becomes SexpLong 42, while -x or a
        // lone - fails parseLong and raises SerializationException instead of becoming a property.
        if ( s.length() > 0 && (
             Character.isDigit( s.charAt( 0 ) ) ||
                s.charAt( 0 ) == '-' ) )
        {
            try
            {
                return new SexpLong( Long.parseLong( s) );
            }
            catch ( NumberFormatException exc )
            {
                throw new SerializationException( "Invalid number format:" + s );
            }
        }
        else
        {
            return new SexpProp( s );
        }
    }
    
    private static final SexpList createSexp( String name ) throws SerializationException
    {
        SexpList ret;
        if ( name == "and" )
        {
            ret = new SexpAnd();
        }
        else if ( name == "or" )
        {
            ret = new SexpOr();
        }
        else if ( name == "eq" )
        {
            ret = new SexpEquals();
        }
        else if ( name == "ne" )
        {
            ret = new SexpNotEquals();
        }
        else if ( name == "isNull" )
        {
            ret = new SexpIsNull();
        }
        else if ( name == "contains" )
        {
            ret = new SexpContains();
        }
        else if ( name == "doesntContain" )
        {
            ret = new SexpNotContains();
        }
        else if ( name == SexpStartsWith.TYPE )
        {
            ret = new SexpStartsWith();
        }
        else if ( name == "endsWith" )
        {
            ret = new SexpEndsWith();
        }
        else if ( name == "olderThan" )
        {
            ret = new SexpOlderThan();
        }
        else if ( name == "newerThan" )
        {
            ret = new SexpNewerThan();
        }
        else if ( name == "ipInRange" )
        {
            ret = new SexpIpInRange();
        }
        else if ( name == "ipNotInRange" )
        {
            ret = new SexpIpNotInRange();
        }
        else
        {
            // Matching is case-sensitive, so And or EQ end up here.
            throw new SerializationException( "Unknown operation:" + name );
        }
       
        return ret;
    }
}
