package com.torvelia.mcafee.snowcap.util;

import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import com.torvelia.mcafee.common.util.ResourceBase;
import com.torvelia.mcafee.common.util.ResourceException;

/**
 * The snowcap message bundles: the main bundle for server and bean messages, JspBundle for the
 * pages, and the data bundle for names that are stored in the databases. Built on ResourceBase
 * the way common.util.Resource wraps NaiBaseBundle.
 */
public class Resource
{
  /**
   * This is the default language of all three bundles until setDefaultLocale changes it.
   */
  private static Locale m_defaultLocale = new Locale("en");
  /**
   * These are the base names of the bundles, passed to ResourceBase as keys on every lookup.
   */
  public static final String SNOWCAP_BUNDLE = "SnowcapBundle";
  public static final String JSP_BUNDLE = "JspBundle";
  public static final String DATA_BUNDLE = "DataBundle";

  /**
   * This runs on first use of the class, so all three bundles are set up before any getter or
   * setDefaultLocale runs.
   */
  static
  {
    ResourceBase.initBundle(SNOWCAP_BUNDLE, m_defaultLocale, Resource.class.getClassLoader());
    ResourceBase.initBundle(JSP_BUNDLE, m_defaultLocale, Resource.class.getClassLoader());
    ResourceBase.initBundle(DATA_BUNDLE, m_defaultLocale, Resource.class.getClassLoader());
  }

  /**
   * Sets the default language of all three bundles.
   */
  public static void setDefaultLocale(String iso639_1)
  {
    // All three change together, so pages, messages and data names stay in one language.
    ResourceBase.setDefaultLocale(SNOWCAP_BUNDLE, iso639_1);
    ResourceBase.setDefaultLocale(JSP_BUNDLE, iso639_1);
    ResourceBase.setDefaultLocale(DATA_BUNDLE, iso639_1);
  }

  public static String getString(String key)
  {
    return ResourceBase.getFromBundle(SNOWCAP_BUNDLE, key, null);
  }

  public static String getString(String key, String language)
  {
    return ResourceBase.getFromBundle(SNOWCAP_BUNDLE, key, language);
  }

  /**
   * Format a string containing a single value to be replaced; the value may be of any type.
   */
  public static String formatString(String key, Object arg)
  {
    return formatString(key, arg, null);
  }

  public static String formatString(String key, Object arg, String language)
  {
    // String.valueOf turns a null arg into the text "null".
    return ResourceBase.formatFromBundle(SNOWCAP_BUNDLE, key, String.valueOf(arg), language);
  }

  public static String formatString(String key, Object[] args)
  {
    return ResourceBase.formatFromBundle(SNOWCAP_BUNDLE, key, args, null);
  }

  public static String formatString(String key, Object[] args, String language)
  {
    return ResourceBase.formatFromBundle(SNOWCAP_BUNDLE, key, args, language);
  }

  public static String getJspString(String key)
  {
    return ResourceBase.getFromBundle(JSP_BUNDLE, key, null);
  }

  public static String getJspString(String key, String language)
  {
    return ResourceBase.getFromBundle(JSP_BUNDLE, key, language);
  }

  /**
   * The page bundle of the language, or of "en" for a language without its own.
   */
  public static ResourceBundle getJspBundle(String language)
  {
    return ResourceBase.getBundle(JSP_BUNDLE, language);
  }

  public static String getDataString(String key)
  {
    return ResourceBase.getFromBundle(DATA_BUNDLE, key, null);
  }

  public static String getDataString(String key, String language)
  {
    return ResourceBase.getFromBundle(DATA_BUNDLE, key, language);
  }

  /**
   * Snowcap code can call these through this class; both go straight to common.util.Resource.
   */
  public static final String getStringOrDefault(Properties props, String key, String defaultValue)
  {
    return com.torvelia.mcafee.common.util.Resource.getStringOrDefault(props, key, defaultValue);
  }

  public static final String getStringOrThrow(Properties props, String key, String physClass)
      throws ResourceException
  {
    return com.torvelia.mcafee.common.util.Resource.getStringOrThrow(props, key, physClass);
  }
}
