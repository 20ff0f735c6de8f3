package com.torvelia.mcafee.common.condition;

/*
 * Utility class for tokenizing String sexp expressions. push the
 * root version of the sexp expression into the tokenizer via the
 * ctor, then call the next() method to pull the tokens from the 
 * String.
 */
public class Tokenizer 
{
    /** All these constants matter! EOL defined to be zero, and all others non-zero */
    public static final int TOKEN_INVALID       = -1;
    /**
     * Must stay zero; the comment above relies on END being the only zero value.
     */
    public static final int TOKEN_END           = 0;
    public static final int TOKEN_OPEN_PAREN    = 1;
    public static final int TOKEN_CLOSED_PAREN  = 2;
    public static final int TOKEN_STRING        = 3;
    public static final int TOKEN_QUOTED_STRING = 4;
    
    private final String STR_OPEN_PAREN = "(";
    private final String STR_CLOSED_PAREN = ")";

    private char[] m_string;

    int m_nextChar = 0;
    boolean m_done = false;
    String m_lastToken = "";
    int m_lastTokenType = TOKEN_INVALID;
    
    StringBuffer m_buf = new StringBuffer();
    
    public Tokenizer( String string )
    {
        m_string = new char[string.length()];
        string.getChars( 0, string.length(), m_string, 0 );
        m_nextChar = 0;
        m_done = false;
    }
        
    /**
     * Returns next token from string. Allows dealing with string as tokens 
     * rather than as chars.
     */
    public int next() throws SerializationException
    {
        // Whitespace is skipped first, so leading and trailing blanks never become tokens.
        skipSpace();
        
        char c = nextChar();
        
        // At end of input nextChar has already set the type to TOKEN_END, so returning the last
        // type reports END.
        if ( done() )
        {
            return m_lastTokenType;
        }
        
        if ( c == '(' )
        {
            m_lastToken = STR_OPEN_PAREN;
            m_lastTokenType = TOKEN_OPEN_PAREN;
            return m_lastTokenType;
        }
        else if ( c == ')' )
        {
            m_lastToken = STR_CLOSED_PAREN;
            m_lastTokenType = TOKEN_CLOSED_PAREN;
            return m_lastTokenType;
        }
        
        m_buf.setLength(0);
        boolean quoted = false;
        boolean atQuoteStart = false;
        
        if ( c == '"' )
        {
            atQuoteStart = true;
            quoted = true;
            c = nextChar();
        }
        
        // In a quoted token whitespace and parentheses are kept; only a closing quote ends it. A
        // backslash makes the next character literal in both modes.
        while ( !done() )
        {
            if ( quoted && c == '"' )
            {
                atQuoteStart = false;
                break;
            }
            else if ( !quoted && ( isSpace(c) || c == '(' || c == ')' ) )
            {
                // Done picking string chars. So put this guy back.
                putCharBack();
                break;
            }
            else if ( c == '\\' )
            {
                // If we find a '\' inside the string: 
                // Ignore it for now; just get next char and use that char, unless end of string.
                c = nextChar();
                
                if ( done() )
                {
                    throw new SerializationException( "Expression can't end with backslash:" + new String( m_string ) );
                }
            }
            
            m_buf.append(c);
                       
            c = nextChar();
        }
        
        // Still set only when end of input came before the closing quote, e.g. "\"abc".
        if ( atQuoteStart )
        {
            throw new SerializationException( "Unbalanced quotes in expression:" + new String( m_string ) );
        }
        
        m_lastToken = m_buf.toString();
        m_lastTokenType = quoted ? TOKEN_QUOTED_STRING : TOKEN_STRING;
        m_buf.setLength(0);
        
        return m_lastTokenType;
    }

    /**
     * Returns string value of last token read in from the string. 
     */
    public String lastToken()
    {
        return m_lastToken;
    }
    
    /**
     * Returns token type identifier for last token read in from the string.
     */
    public int lastTokenType()
    {
        return m_lastTokenType;
    }
    
    public final boolean done()
    {
        return m_done;
    }
    
    /*
     * Skips any contiguous spaces starting at current state.
     * If it hits end of file before it hits non-space, 
     * then sets end of file.
     */

    private void skipSpace()
    {
        // Starts as a space so the loop reads at least one character; the first non-space read is
        // pushed back.
        char c = ' ';
        
        while ( true )
        {
            if ( !isSpace(c) )
            {
                putCharBack();
                break;
            }
            
            c = nextChar();

            if ( done() )
            {
                break;
            }
        }
    }
    
    private final boolean isSpace( char c )
    {
        return (c == ' ' || c == '\t' || c == '\r' || c == '\n');
    }
    
    /**
     * Past the end it returns 0 and marks the tokenizer done; callers must check done() rather
     * than the returned char.
     */
    private final char nextChar()
    {
        if ( m_nextChar >= m_string.length )
        {
            setEndOfString();
            return 0;
        }
        
        char c = m_string[m_nextChar];
        m_nextChar++;
        return c;
    }
    
    private final void setEndOfString()
    {
        m_done = true;
        m_lastTokenType = TOKEN_END;
        m_lastToken = "";
    }
    
    private final void putCharBack()
    {
        // No step back once done, so the end position stays past the last character.
        if ( m_nextChar > 0 && !done() )
        {
            m_nextChar--;
        }
    }
}
