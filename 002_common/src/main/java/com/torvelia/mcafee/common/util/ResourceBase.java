package com.torvelia.mcafee.common.util;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class wraps internationalization resources. Provide a fully qualified
 * bundle name with locale specific bundles located with language codes (such
 * as <bundle name>_en.properties).
 * <br>
 * This class sits atop the generic Java Resource Bundle objects in order to provide a common
 * definition for default bundles and to provide convenience methods for globalizing a Java
 * application.
 */
public class ResourceBase
{
  private static final Logger m_log = Logger.getLogger(ResourceBase.class);

  /**
   * Maps a bundle name to a ResourceBase. Note that init also stores the new instance under the
   * same name.
   */
  private static final HashMap m_allBundles = new HashMap();

  private Locale m_defaultLocale = Locale.getDefault();
  private HashMap m_bundles = new HashMap(); //<String, ResourceBundle>
  private ClassLoader m_loader = getClass().getClassLoader();

  /**
   * Sets the default locale from the given language code.
   */
  public void setDefaultLocale(String iso639_1)
  {
    m_defaultLocale = new Locale(iso639_1);
  }

  public void setDefaultLocale(Locale locale)
  {
    m_defaultLocale = locale;
  }

  public Locale getDefaultLocale()
  {
    return m_defaultLocale;
  }

  /**
   * Initialize a bundle which has the given name, using the given locale as a default language if
   * none is specified. A ClassLoader must also be included which can locate the given resource bundle.
   */
  public static final ResourceBase initBundle(String bundleName, Locale locale, ClassLoader loader)
  {
    ResourceBase base = new ResourceBase(bundleName, locale, loader);
    // Stored after the constructor ran, so this entry replaces the instance that init put under the
    // same name.
    synchronized (m_allBundles)
    {
      m_allBundles.put(bundleName, base);
    }

    return base;
  }

  /**
   * Short cut for looking up a format string with key and a single placeholder.
   */
  public static final String formatFromBundle(String bundleName, String key, String arg, String language)
  {
    if (key == null)
    {
      throw new NullPointerException();
    }
    ResourceBase base = getInstance(bundleName);

    // The single argument is wrapped into a one-element array, so a null arg is passed on as a
    // null element.
    return ((language != null) ? base.formatString(key, arg, language) : base.formatString(key, arg));
  }

  /**
   * Find a localized bundle with the given key. Insert the given arguments into the located language
   * string in place of the standard placeholders {0} {1} etc. If no language is specified use the
   * default locale for the given language.
   */
  public static final String formatFromBundle(String bundleName, String key, Object[] args, String language)
  {
    if ((key == null) || (args == null))
    {
      throw new NullPointerException();
    }

    ResourceBase base = getInstance(bundleName);
    return ((language == null) ? base.formatString(key, args)
      : base.formatString(key, args, new Locale(language)));
  }

  /**
   * Set the default locale for the bundle. The given language should be a valid ISO 639
   * language code.
   */
  public static void setDefaultLocale(String bundleName, String language)
  {
    // The bundle is created on demand if it is not registered yet.
    if ((bundleName == null) || (language == null))
    {
      throw new NullPointerException();
    }
    m_log.debug("Setting the default locale to " + language + " for bundle " + bundleName);
    ResourceBase base = getInstance(bundleName);
    base.setDefaultLocale(language);
  }

  /**
   * Retrieves a fully localized version of the application string. The lookup will be performed using
   * the given bundle.
   */
  public static final String getFromBundle(String bundleName, String key, String language)
  {
    // Logs before the null check, so a null key still produces a log line before the exception.
    m_log.debug("Getting key: " + key + " from bundle: " + bundleName + " in locale " + language);
    if ((bundleName == null) || (key == null))
    {
      throw new NullPointerException();
    }
    ResourceBase base = getInstance(bundleName);
    return ((language != null) ? base.getString(key, language) : base.getString(key));
  }

  /**
   * This methods returns the resource bundle associated with the language or the default locale.
   */
  public static ResourceBundle getBundle(String bundleName, String language)
  {
    if (bundleName == null)
    {
      throw new NullPointerException();
    }
    ResourceBundle bundle = null;
    ResourceBase base = getInstance(bundleName);
    if (base != null)
    {
      bundle = base.getBundle(language);
    }

    return bundle;
  }

  public static final void clearBundles()
  {
    synchronized (m_allBundles)
    {
      m_allBundles.clear();
    }
  }

  public static ResourceBase getInstance(String bundleName)
  {
    if (bundleName == null)
    {
      throw new NullPointerException();
    }

    ResourceBase base = null;
    synchronized (m_allBundles)
    {
      // The lookup and the creation happen under one lock, so concurrent callers create a bundle
      // only once.
      base = (ResourceBase) m_allBundles.get(bundleName);
      if (base == null)
      {
        // With a null locale and loader, the JVM default locale and this class's loader are used.
        base = initBundle(bundleName, null, null);
      }
    }

    return base;
  }

  /**
   * Creates a ResourceBase object with the given name. Bundles must be located in the current
   * directory or in the CLASSPATH as specified by getBundle.
   */
  public ResourceBase(String name)
  {
    init(name);
  }

  /**
   * Create a new Resource object which will load bundles from the class loader. The given ClassLoader
   * must be able to locate the file in the local directory or in it's path.
   */
  public ResourceBase(String name, ClassLoader loader)
  {
    if (loader != null)
    {
      m_loader = loader;
    }
    init(name);
  }

  public ResourceBase(String name, Locale locale, ClassLoader loader)
  {
    if (locale != null)
    {
      m_defaultLocale = locale;
    }

    if (loader != null)
    {
      m_loader = loader;
    }
    init(name);
  }

  private void init(String name)
  {
    if (name == null)
    {
      throw new NullPointerException();
    }
    m_log.debug("Creating a new ResourceBase for " + name);
    loadBundles(name);
    synchronized (m_allBundles)
    {
      // Registers this instance under its name; initBundle may overwrite it afterwards.
      m_allBundles.put(name, this);
    }
  }

  private void loadBundles(String name)
  {
    // A bundle is loaded only for languages listed in LocaleName. Other languages fall back to
    // "en" on lookup.
    for (String language : (Set<String>) LocaleName.getLanguages().keySet())
    {
      Locale locale = new Locale(language);
      ResourceBundle bundle = null;
      synchronized (m_bundles)
      {
        m_log.debug("Loading bundle for: " + name + " language: " + language);
        bundle = ResourceBundle.getBundle(name, locale, m_loader);
        m_bundles.put(language, bundle);
      }
    }
  }

  /**
   * Retrieves a fully localized version of the application string from the bundles
   * of this instance.
   */
  private String getString(String key, String language)
  {
    try
    {
      ResourceBundle bundle = null;
      synchronized (m_bundles)
      {
        // Attempt to retrieve a string for this locale.
        bundle = (ResourceBundle) m_bundles.get(language);
        // A key missing from a bundle that exists throws MissingResourceException, and the key is
        // then returned without trying "en".
        if (bundle != null)
        {
          return bundle.getString(key);
        }

        // Attempt to retrieve the default string.
        bundle = (ResourceBundle) m_bundles.get("en");
        if (bundle != null)
        {
          return bundle.getString(key);
        }
      }

      // The key itself is returned when neither the language bundle nor "en" is loaded.
      return key;
    }
    catch (MissingResourceException e)
    {
      // Return the original key.
      return key;
    }
  }

  private String getString(String key)
  {
    return getString(key, m_defaultLocale.getLanguage());
  }

  private String formatString(String key, String arg)
  {
    return formatString(key, new Object[]
    { arg }, m_defaultLocale);
  }

  private String formatString(String key, String arg, String language)
  {
    return formatString(key, new Object[]
    { arg }, new Locale(language));
  }

  /**
   * This method uses MessageFormat to format a message according to the rules within the
   * associated resource bundle.
   */
  private String formatString(String key, Object[] args)
  {
    return formatString(key, args, m_defaultLocale);
  }

  private String formatString(String key, Object args[], Locale locale)
  {
    MessageFormat messageFormat = new MessageFormat("");
    messageFormat.setLocale(locale);
    String value = getString(key, locale.getLanguage());

    // No string found for the key: append the arguments to the key itself.
    if (value.equals(key))
    {
      // When no pattern is found the key itself serves as the message. A null element in args
      // throws here.
      for (int i = 0; i < args.length; i++)
      {
        value = value + " " + args[i].toString();
      }
      return value;
    }
    else
    {
      // Single quotes are doubled so MessageFormat keeps them literally; otherwise they would
      // start a quoted section and hide placeholders.
      messageFormat.applyPattern(value.replaceAll("'", "''"));
      return messageFormat.format(args);
    }
  }

  private ResourceBundle getBundle(String language)
  {
    String lang = (language != null) ? language : m_defaultLocale.getLanguage();
    // Read without the m_bundles lock, unlike getString.
    ResourceBundle bundle = (ResourceBundle) m_bundles.get(lang);

    if (bundle == null)
    {
      bundle = (ResourceBundle) m_bundles.get("en");
    }

    return bundle;
  }
}
