package com.torvelia.mcafee.common.util;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * This class provides lookups of user locale names for resource bundles. It translates
 * language identifiers (such as "en") into hex codes (such as 0409).
 */
public class LocaleName
{
  /**
   * Sorted by language code, and shared by every caller of getLanguages, so any changes made
   * through that map affect bundle loading.
   */
  private static final TreeMap m_langMap = new TreeMap();

  static
  {
    m_langMap.put("en", "0409");
    m_langMap.put("es", "040A");
    m_langMap.put("fr", "040C");
    m_langMap.put("de", "0407");
    m_langMap.put("ja", "0411");
  }

  public static final Map getLanguages()
  {
    return m_langMap;
  }

  /**
   * Utility method to translate a id code for a user locale into the language
   * identifier it belongs to.
   */
  public static final String getLanguageForId(String langId)
  {
    if (langId == null)
    {
      return "en";
    }

    String ret = null;
    // The whole map is scanned, so an id that matches no entry returns null, while a null id
    // returns "en".
    for (Map.Entry entry : (Set<Map.Entry>) m_langMap.entrySet())
    {
      String key = (String) entry.getKey();
      if (((String) entry.getValue()).equals(langId))
      {
        ret = key;
      }
    }

    return ret;
  }
}
