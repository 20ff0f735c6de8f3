package com.torvelia.mcafee.common.ui.util;

import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.util.Resource;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper class for validating email parameters.
 * 
 */
public class EmailParamUtil
{
    /**
     * These arrays are sample inputs, and nothing in this class reads them.
     */
    public static final String m_goodEmails[] = new String[] {
        "a@b.com", "dog@foo" 
    };

    /**
     * The long last entry has letters and digits only, and it still matches the pattern in
     * validateEmailAddress, because that pattern puts no limit on length.
     */
    public static final String m_badEmails[]  = new String[] { 
        "bob.com",                    // no @ sign.
        "Bob@Dog@Foo.com",            // more than one @ sign.
        "@foo.com",                   // begins with @ sign.
        "/usera@corp.example",        // begins with a slash.
        "Bob01234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789@corp.example"
    };

    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Determine if the input is a valid email address or not.
     * 
     * @return true if the input is a valid email address
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public static final boolean isValidEmail(String emailAddress, String locale) 
    {
        // This defaults to true, so only an InvalidParameterException from validation gives false.
        // Any other exception, such as one from a null address, propagates to the caller.
        boolean rc = true;

        try {
            validateEmailAddress( emailAddress, locale );
        }
        catch (InvalidParameterException e)
        {
            rc = false;
        }

        return rc; 
    }
    
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Validate that the string passed in is a valid email address.
     * 
     * @param emailAddress  -  The email address to check.
     * @param locale  -  The locale of the error message.
     * 
     * @exception InvalidParameterException  -  Thrown if the string passed in is not a valid email address.  
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public static final void validateEmailAddress(String emailAddress, String locale)
    	throws InvalidParameterException
    {
    	// Letters, digits, '_', '-' and '.' on both sides of a single @ sign
        Pattern     emailPattern = Pattern.compile("([a-zA-Z0-9_\\-\\.])+@([a-zA-Z0-9_\\-\\.])+");
        Matcher     matcher = emailPattern.matcher(emailAddress);

        if (matcher.matches() == false) {
            // The rejected address is put into the localized message, so the caller can show which
            // input failed.
            throw new InvalidParameterException(Resource.formatString("emailparamutil_template_invalid_email", emailAddress, locale));
        }
    }
}
