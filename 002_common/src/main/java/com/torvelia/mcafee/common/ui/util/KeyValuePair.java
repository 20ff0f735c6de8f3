package com.torvelia.mcafee.common.ui.util;

/**
 * A key and its value, both strings, as kept in an OrderedKeyValueList.
 */
public class KeyValuePair
{
    public String key;
    public String value;

    /**
     * Both fields stay null; they are public and set directly.
     */
    public KeyValuePair()
    {
    }

    public KeyValuePair(String key, String value)
    {
        this.key = key;
        this.value = value;
    }
}
