package com.torvelia.mcafee.snowcap.rmd;

/**
 * Default TimeSource implementation. It will just use System.currentTimeMillis
 */
public class DefaultTimeSource implements TimeSource
{
    /**
     * Uses the local clock in milliseconds since the epoch.
     */
    public long getTime()
    {
        return System.currentTimeMillis();
    }
}
