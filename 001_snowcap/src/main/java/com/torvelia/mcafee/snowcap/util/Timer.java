package com.torvelia.mcafee.snowcap.util;

/**
 * Measures the time since it was last started, in milliseconds.
 */
public class Timer
{
    /**
     * Timing also starts at construction, so elapsed works without calling start.
     */
    private long m_start = System.currentTimeMillis();

    public void start()
    {
        m_start = System.currentTimeMillis();
    }

    public long elapsed()
    {
        return System.currentTimeMillis() - m_start;
    }
}
