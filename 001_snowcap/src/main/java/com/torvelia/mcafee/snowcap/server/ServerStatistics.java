/*
 * Keeps running totals for server event handling: event and host counts, summed processing and
 * database times, error counts, the server start time and when the last event was handled. Callers
 * report each successful event through eventProcessed and each failure through errorEvent. Readers
 * get the totals, uptime and averages that are worked out when asked for. Every method is
 * synchronized on the instance, so an update from one thread is never seen half-applied. reset
 * sets everything back to zero and restarts the uptime clock from now.
 */
package com.torvelia.mcafee.snowcap.server;

import java.util.Date;

public class ServerStatistics {

    /**
     * Counts successful events only; it is the divisor for both avgProcessTime and avgDbTime.
     */
    private long m_numEventsProcessed;
    private long m_numHostsProcessed;

    /**
     * Epoch milliseconds; 0 means no start time, and uptime then returns 0.
     */
    private long m_serverStartTime;
    
    /**
     * Sums of the durations callers pass in, in whatever unit they use.
     */
    private long m_totalEventProcessingTime;
    private long m_totalEventDatabaseTime;

    private long m_numErrorEvents;
    private long m_errorProcessingTime;
    /**
     * Wall-clock time of the last success or error; 0 means none yet.
     */
    private long m_lastEventProcessedTime;

    /**
     * Delegates to reset so the start time is the moment of construction.
     */
    public ServerStatistics() {
        reset();
    }
    
    public synchronized void reset() {
        m_numEventsProcessed = 0;
        m_numHostsProcessed  = 0;
        
        m_serverStartTime = System.currentTimeMillis();
        
        m_totalEventProcessingTime = 0;
        m_totalEventDatabaseTime   = 0;
        
        m_errorProcessingTime  = 0;
        m_numErrorEvents       = 0;
        m_lastEventProcessedTime = 0;
    }

    /**
     * Example: two events taking 30 and 45 give a total of 75, and avgProcessTime returns 75 / 2 =
     * 37 because long division truncates.
     */
    public synchronized void eventProcessed(int numHosts, long processingTime, long dbTime) {
        m_numEventsProcessed++;
        m_numHostsProcessed += numHosts;
        
        m_totalEventProcessingTime += processingTime;
        m_totalEventDatabaseTime   += dbTime;
        m_lastEventProcessedTime = System.currentTimeMillis();
    }

    /**
     * Errors do not add to m_numEventsProcessed, so they leave both averages unchanged, but they
     * still move the last-event time.
     */
    public synchronized void errorEvent(long processingTime) {
        m_numErrorEvents++;
        m_errorProcessingTime += processingTime;
        m_lastEventProcessedTime = System.currentTimeMillis();
    }

    /**
     * Replaces the start time that reset set; passing 0 makes uptime report 0.
     */
    public synchronized void setServerStartTime(long serverStartTime) {
        m_serverStartTime =  serverStartTime;
    }
    
    public synchronized long uptime() {
        if (m_serverStartTime == 0) {
            return 0;
        }
        
        return System.currentTimeMillis() - m_serverStartTime;        
    }

    public synchronized String lastEventProcessedTime() {
        if (m_lastEventProcessedTime == 0) {
            return "--";
        }

        // Formatted with Date.toString in the JVM's default time zone.
        return new Date(m_lastEventProcessedTime).toString();
    }
    
    /**
     * The zero check prevents division by zero before any event is recorded.
     */
    public synchronized long avgProcessTime() {
        if (m_numEventsProcessed == 0) {
            return 0;
        }

        return (m_totalEventProcessingTime / m_numEventsProcessed);
    }
    
    public synchronized long avgDbTime() {
        if (m_numEventsProcessed == 0) {
            return 0;
        }
        
        return (m_totalEventDatabaseTime / m_numEventsProcessed);
    }
    
    public synchronized long getNumEventsProcessed() {
        return m_numEventsProcessed;
    }

    public synchronized long getNumHostsProcessed() {
        return m_numHostsProcessed;
    }

    public synchronized long getServerStartTime() {
        return m_serverStartTime;
    }

    public synchronized long getTotalEventProcessingTime() {
        return m_totalEventProcessingTime;
    }

    public synchronized long getTotalEventDatabaseTime() {
        return m_totalEventDatabaseTime;
    }

    public synchronized long getNumErrorEvents() {
        return m_numErrorEvents;
    }

    public synchronized long getErrorProcessingTime() {
        return m_errorProcessingTime;
    }

    public synchronized long getLastEventProcessedTime() {
        return m_lastEventProcessedTime;
    }
}

// END CLASS DEFINITION ServerStatistics
