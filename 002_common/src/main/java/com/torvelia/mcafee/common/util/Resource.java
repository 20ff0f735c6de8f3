package com.torvelia.mcafee.common.util;

import java.util.Locale;
import java.util.Properties;

public class Resource
{
  /**
   * Used only as the default locale of the common bundle when it is registered.
   */
  private static Locale m_defaultLocale = new Locale("en");
  public static final String COMMON_BUNDLE = "NaiBaseBundle";
  public static int ANY_LENGTH_ALLOWED = 0;

  /**
   * This runs on first use of this class. Any bundle file missing for a listed language makes
   * ResourceBundle.getBundle throw here.
   */
  static
  {
    // Register the common bundle, loading it for all the languages which we support.
    ResourceBase.initBundle(COMMON_BUNDLE, m_defaultLocale, Resource.class.getClassLoader());
  }

  /**
   * Sets the default language of the common bundle.
   */
  public static void setDefaultLocale(String iso639_1)
  {
    ResourceBase.setDefaultLocale(COMMON_BUNDLE, iso639_1);
  }

  /**
   * Look up a string in a resource bundle.
   */
  public static String getString(String key)
  {
    return ResourceBase.getFromBundle(COMMON_BUNDLE, key, null);
  }

  public static String getString(String key, String language)
  {
    return ResourceBase.getFromBundle(COMMON_BUNDLE, key, language);
  }

  /**
   * Format a resource bundle string containing a single value to be replaced.
   */
  public static String formatString(String key, String arg)
  {
    return ResourceBase.formatFromBundle(COMMON_BUNDLE, key, arg, null);
  }

  public static String formatString(String key, String arg, String language)
  {
    return ResourceBase.formatFromBundle(COMMON_BUNDLE, key, arg, language);
  }

  /**
   * Format a resource bundle string which has multiple placeholders.
   */
  public static String formatString(String key, Object[] args)
  {
    return ResourceBase.formatFromBundle(COMMON_BUNDLE, key, args, null);
  }

  public static String formatString(String key, Object[] args, String language)
  {
    return ResourceBase.formatFromBundle(COMMON_BUNDLE, key, args, language);
  }

  public static final String getStringOrDefault(Properties props, String key, String defaultValue)
  {
    // The default is returned as given, while a value that is found is trimmed.
    String value = props.getProperty(key);
    return (value == null) ? defaultValue : value.trim();
  }

  public static final String getStringOrThrow(Properties props, String key, String physClass)
      throws ResourceException
  {
    String value = props.getProperty(key);
    if (value == null)
    {
      // The message for the missing key itself comes from the common bundle.
      throw new ResourceException(Resource.formatString("server_template_config_missing_key", new Object[]
      { physClass, key }));
    }

    return value.trim();
  }
}
