/*
 * Adapts a HashMap to StringUtil.Map so StringUtil.substitute can look up placeholder values in
 * it.
 */
package com.torvelia.mcafee.common.util;

import java.util.HashMap;

public class MapWrapper implements StringUtil.Map {
    private HashMap m_map;

    public MapWrapper(HashMap map) {
        m_map = map;
    }

    public String get(String key) {
        // A missing key gives null, which substitute replaces with its default; a non-String value
        // throws ClassCastException.
        return (String)m_map.get(key);
    }
}
