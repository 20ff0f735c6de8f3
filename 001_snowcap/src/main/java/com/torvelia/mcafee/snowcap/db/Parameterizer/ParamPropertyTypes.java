/*
 * Integer codes naming the type of a parameter property, the values getParamPropertyType returns.
 */
package com.torvelia.mcafee.snowcap.db.Parameterizer;

public class ParamPropertyTypes {

    public static final int STRING         = 0;
    public static final int TIMESTAMP      = 1;
    public static final int ENUM           = 2;
    public static final int IP             = 3;
    public static final int MAC            = 4;

    /**
     * Inclusive bounds, zero to four.
     */
    public static final int MIN = STRING;
    public static final int MAX = MAC;
    
}
