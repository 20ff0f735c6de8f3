/*
 * Runs an external command on its own thread, with the temporary directory as working directory,
 * and reports the exit status and captured output to registered listeners. run splits the command
 * on spaces and starts the process. It drains stdout and stderr on two inner reader threads, waits
 * for exit, then builds one output string and hands it to every listener through dispatchStatus.
 * An interrupt during the wait destroys the process and reports status 1. An IOException reports
 * 1, or a number parsed from the error text. When a parent thread was given, it is interrupted
 * last as the completion signal.
 */
package com.torvelia.mcafee.common.action.eta;

import com.torvelia.mcafee.common.action.ActionStatusDispatcher;
import com.torvelia.mcafee.common.action.ActionStatusListener;
import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.util.Resource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class Runner extends Thread implements ActionStatusDispatcher {
    private Thread m_parent;
    private String m_cmd;
    /**
     * Shared result text: it is cleared at the start of run, filled with the process output or
     * error trace, and read by dispatchStatus.
     */
    private StringBuffer m_output = new StringBuffer();
    /**
     * A set, so adding the same listener twice still notifies it once; the order of notification
     * is unspecified.
     */
    private Set m_statusListeners = new HashSet();
    private Logger m_log = Logger.getLogger(Runner.class);
    /**
     * Passed unchanged to each listener as its data argument; it may be null, as main shows.
     */
    private DatabaseObject m_logger;
    private static final String CRLF = System.getProperty( "line.separator" );

    public void addActionStatusListener( ActionStatusListener l ) {
        m_statusListeners.add( l );
    }

    public void removeActionStatusListener( ActionStatusListener l ) {
        m_statusListeners.remove( l );
    }

    /**
     * Gives every registered listener the same status, the full output collected so far, the
     * command string and the stored data object.
     */
    private void dispatchStatus( int status ) {
        Iterator it = m_statusListeners.iterator();
        ActionStatusListener l;
        while ( it.hasNext() ) {
            l = ( ActionStatusListener ) it.next();
            l.setResults( status, m_output.toString(), m_cmd, m_logger );
        }

    }

    /**
     * parent may be null, in which case no thread is interrupted when the run ends.
     */
    public Runner(final String cmd, final Thread parent, DatabaseObject logger ) {
        m_logger = logger;
        m_cmd = cmd;
        m_parent = parent;
    }

    public void run() {
    	int status = -1;
        // Emptied first so that listeners see only this run's output.
        m_output.delete(0, m_output.length());
        StreamReader[] streams = new StreamReader[ 2 ];
        Process process = null;
        final Runtime runtime = Runtime.getRuntime();

        try {

            // We run the process in the temporary directory.
            final File tmpD = new File(System.getProperty("java.io.tmpdir"));

            if( m_log.isInfoEnabled() ) {
            	m_log.info(Resource.formatString("runner_running", new String[]{m_cmd, tmpD.getPath()} ) );
            }

            // Set up a new external process.
            process = runtime.exec(m_cmd.split(" "), null, tmpD);

            // The readers wrap the child's stdout and stderr pipes; if the pipes were left unread,
            // a child producing much output could block before exiting and waitFor would never
            // return.
            streams[ 0 ] = new StreamReader( new BufferedReader( new InputStreamReader( process.getInputStream() ) ) );
            streams[ 1 ] = new StreamReader( new BufferedReader( new InputStreamReader( process.getErrorStream() ) ) );

            // The stderr and stdout streams are drained on their own
            // threads while waiting for the process to finish.
            try {
                streams[ 0 ].start();
                streams[ 1 ].start();
                status = process.waitFor();
                // Joining after waitFor makes sure each reader has reached end of stream and set
                // its output before it is read below.
                streams[ 0 ].join();
                streams[ 1 ].join();
                m_log.debug( "The command has completed normally: " + status );
            } catch ( InterruptedException e ) {
                // An interrupt, for example from main calling interrupt on this thread, ends the
                // wait early. The child is then killed, and status 1 is reported with the warning
                // text placed ahead of the stream output.
                final String str = Resource.getString("externaltoolaction_stoppingrun");
                m_log.warn( str );
                if ( process != null ) {
                    process.destroy();
                }
                status = 1;
                m_output.append( str ).append( "\n" );
            }
            m_log.debug( "Gathering the output results." );
            // Get the STDOUT and STDERR if anything.
            String stdout = streams[ 0 ].getOutput();
            // getOutput is null when a reader has not finished, which can happen on the interrupt
            // path because the joins may have been skipped; null is written as empty. The sections
            // are separated only by the last line's trailing separator, so stdout "ok" gives
            // "STDOUT: ok", the separator, then "STDERR: ".
            m_output.append( "STDOUT: " ).append( stdout != null ? stdout : "" );
            stdout = streams[ 1 ].getOutput();
            m_output.append( "STDERR: " ).append( stdout != null ? stdout : "" );
            m_log.debug( "Setting the results." );
            dispatchStatus( status );

        } catch ( IOException e ) {
            // The stack trace text goes into the output so listeners can see why the command
            // failed; it is also the text that the error= search below scans.
            StringWriter sw = new StringWriter();
            e.printStackTrace( new PrintWriter( sw ) );
            m_output.append( sw.toString() );
            m_log.error(Resource.getString("externaltoolaction_ioerror"), e );
            if ( process != null ) {
                process.destroy();
            }

            // Try to parse the error number out. Silently swallow
            // if it can't be parsed.
            status = 1;
            // If an error number is present then try parsing it out...
            final int errIdx = m_output.indexOf( "error=" );
            // Example: if the output holds "error=5" followed by a line separator, the six
            // characters of "error=" are skipped and status becomes 5; if the text up to the
            // separator is not a plain number, the parse fails and status stays 1.
            if ( errIdx != -1 ) {
                try {
                    int endOfErrorNum = m_output.indexOf( System.getProperty( "line.separator" ), errIdx );
                    String errorNum = m_output.substring( errIdx + 6, endOfErrorNum );
                    status = Integer.parseInt( errorNum );
                } catch ( NumberFormatException ex ) {
                    // Swallow...
                }
            }
            dispatchStatus( status );
        }

        // Notify the parent thread that we've finished
        if ( m_parent != null ) {
            // Reached on both the normal and the IOException paths; this interrupt is the only
            // signal the parent gets that the run is over.
            m_log.debug( "Interrupting the parent thread." );
            m_parent.interrupt();
        }

    }

    /**
     * Demo: starts a runner with this thread as parent and sleeps; an interrupt from the runner
     * ends the sleep early, otherwise the runner is interrupted after the timeout to stop the
     * command.
     */
    public static void main( String[] args ) {
        Runner r = new Runner( "C:\\WIN2KS\\system32\\nbtstat.exe -n", Thread.currentThread(), null );
        r.start();
        try {
	        Thread.sleep( 60000 );
	        System.out.println( "Received no interrupt... killing the child thread." );
            // Interrupting the runner makes its waitFor or join throw, so it kills the process and
            // reports status 1.
            r.interrupt();
     	    Thread.sleep( 60000 );
        } catch ( InterruptedException e ) {
            System.out.println( "Received an interrupt from the child thread... it must be done." );
        }
    }

    /**
     * Reads one process stream to its end on its own thread; the result is available through
     * getOutput only after run returns, and it stays null until then.
     */
    private class StreamReader extends Thread {

        private BufferedReader m_reader;
        private String m_output = null;

        public StreamReader( BufferedReader reader ) {
            m_reader = reader;
        }

        public void run() {
            String line;
            // Drain the external process stdout/stderr streams and
            // then grab a reference to them
            if ( m_reader != null ) {

                // Collect the output, ending each line with the
                // platform line separator.
                StringBuffer out = new StringBuffer();
                try {
                    line = m_reader.readLine();
                    while ( line != null ) {
                        // readLine strips the original line endings, so every line, including the
                        // last, is re-terminated with the platform separator.
                        out.append( line ).append(CRLF);
                    	line = m_reader.readLine();
                    }
                } catch ( IOException e ) {
	                // m_log here is the outer Runner's logger; after a read failure, whatever was
	                // collected so far is still kept.
	                m_log.debug( "", e );
                }
                // Assigned once, after reading stops, so a caller that joins this thread sees the
                // complete text.
                m_output = out.toString();
            }
        }

        public String getOutput() {
            return m_output;
        }

    }
}
