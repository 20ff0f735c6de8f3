package com.torvelia.mcafee.snowcap.rmd;

/**
 * Supplies the timestamp that MessageProcessor writes for each event; it can be replaced for
 * tests.
 */
public interface TimeSource
{
    /**
      * @return The current time. This should generally be server time. 
      */
    long getTime();
}
