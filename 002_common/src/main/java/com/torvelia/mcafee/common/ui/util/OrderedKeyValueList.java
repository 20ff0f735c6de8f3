package com.torvelia.mcafee.common.ui.util;

/**
 *  This class is a collection of KeyValuePairs that maintains some ordering (primarily based on key).
 *
 */
public class OrderedKeyValueList extends OrderedList 
{
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * OrderedList objects can do comparisons of their elements, using the isBefore() method. Returns true if the key
     * of o2 sorts before the key of o1.
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public boolean isBefore(Object o1, Object o2) 
    {
        // The assertions run only when assertions are enabled. Without them, a non-KeyValuePair
        // element fails at the cast below with ClassCastException.
        assert (o1 != null);
        assert (o2 != null);
        assert (o1 instanceof KeyValuePair);
        assert (o2 instanceof KeyValuePair);

        KeyValuePair k1 = (KeyValuePair) o1;
        KeyValuePair k2 = (KeyValuePair) o2;

        // This uses a strict less-than, so equal keys are never "before" one another. As a result
        // a duplicate key is inserted after its existing equals.
        if (k2.key.compareTo(k1.key) < 0) {
            return true;
        }

        return false;
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Adds a new key/value pair to the list, in order.
     * 
     * @param key The key of the pair
     * @param value The value of the pair
     * @return true
     */
    //-----------------------------------------------------------------------------------------------------------------------------
    public boolean add(String key, String value) 
    {
        // This always returns true, because the parent add always reports success.
        return super.add(new KeyValuePair(key, value));
    }
}
