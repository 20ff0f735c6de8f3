package com.torvelia.mcafee.snowcap.client;

import com.torvelia.mcafee.snowcap.message.TestData;
import com.torvelia.mcafee.snowcap.util.Timer;
import com.torvelia.mcafee.snowcap.util.thread.TestThread;
import com.torvelia.mcafee.snowcap.util.thread.TestThreadGroup;

import java.net.URL;
import java.util.Date;

/**
 * Simulates sensors that each report on a subnet of hosts. Every worker thread cycles through
 * prebuilt messages, pacing sends so the whole subnet is covered once per reporting period.
 */
public class SimSensor 
{

   /**
    * Number of times each thread should run through a list of messages it'll send.
    * Zero or less means run forever; otherwise, run through all the messages this many times.
    */
   private int m_numIterations;

   /**
    * This is the number of hosts per subnet this machine "detects." It can be very large (thousands of hosts).
    */
   private int m_hostsPerSubnet;

   /**
    * This is the number of hosts that each thread reports on each time it sends an event. Each thread
    * will send an event every m_delay msec, so the ratio of m_hostsPerSubnet to this value is the
    * number of messages that will comprise one 'reporting period'.
    */
   private int m_hostsPerMessage;
  
   /**
    * The URL on which we're going to post our messages.
    */
   private URL m_serverURL;

   /**
    * The number of threads to spawn.
    */
   private int m_numThreads;

   /**
    * Interval between messages sent by each thread, msec.
    * A thread will not send host lists more often than this.
    */
   private long m_delay;

   /**
    * How often a sensor reports on a given host, ms. AKA "Host Filter Timeout"
    */
   private long m_reportingPeriod;

   /**
    * Aggregation time, ms; each sensor sends at most one event per this interval.
    * Unless this is zero, in which case 'instant' mode is used.
    */
   private long m_aggregationTime;
   
   public static void main(String[] args)
      throws Exception
   {
      SimSensor simSensor = new SimSensor();
      simSensor.init(args);
      simSensor.run();
   }


   public void run()
      throws Exception
   {
      System.out.println("Creating " + m_numThreads + " simulated sensors...");
      TestThread[] workers = new TestThread[m_numThreads];
      for (int i=0;i<workers.length;i++) {
         workers[i] = new WorkerThread();
      }
      TestThreadGroup tg = new TestThreadGroup(workers, "SimSensor");

      tg.start();
      if (m_numIterations < 0)
         System.out.println("Running indefinitely; ctrl-c to exit test.");
      else
         System.out.println("Running " + m_numIterations + " iterations.");
      tg.join();
      System.out.println("Done.");
   }


   private static void showUsageAndExit()
   {
      System.out.println("Usage: SimSensor num-iterations server-url num-threads reporting-period agg-time hosts-per-subnet [keystore password]");
      System.out.println("where:");
      System.out.println("  num-iterations   : number of times each sensor should run through its set of hosts; -1 means forever.");
      System.out.println("  server-url       : server URL to post messages to");
      System.out.println("  num-threads      : number of event-sending threads to spawn. Each thread simulates a single sensor");
      System.out.println("  reporting-period : How often a sensore reports on a given host, in seconds. AKA 'Host Filter Timeout' in the sensor.");
      System.out.println("  agg-time         : Aggregation time, in seconds. Sensor will not send events any more often than once per this time value.");
      System.out.println("  hosts-per-subnet : How many hosts should each thread report on in each reporting period?");
      System.out.println("  keystore         : keystore to use with SSL. If omitted, SSL won't work. No need to specify if not using SSL.");
      System.out.println("  password         : keystore password");
      
      System.exit(-1);
   }

   public void init(String[] args)
      throws Exception
   {
      if (args.length < 5)
         showUsageAndExit();

         
      // Arguments 0 to 4 are required by the length check above; the defaults here apply only to 5
      // to 7.
      m_numIterations   = CmdLineUtil.getArg(args,0,-1);
      m_serverURL       = new URL(CmdLineUtil.getArg(args,1,"http://localhost:8080/snowcap/engine"));
      m_numThreads      = CmdLineUtil.getArg(args,2,8);
      // Seconds on the command line become milliseconds; a value of 3600 gives 3,600,000 ms.
      m_reportingPeriod = CmdLineUtil.getArg(args,3,3600)*1000;
      m_aggregationTime = CmdLineUtil.getArg(args,4,0)*1000;
      m_hostsPerSubnet  = CmdLineUtil.getArg(args,5,255);
      String keystore = CmdLineUtil.getArg(args, 6, null);
      String password = CmdLineUtil.getArg(args, 7, "");

      if (keystore != null) {
         MessageUtil.initSSL(keystore, password);
      }

      // Instant mode sends one host per message, spread evenly across the reporting period. With
      // 3,600,000 ms and 255 hosts, that is one message every 14,117 ms.
      if (m_aggregationTime <= 0) {
         // A zero hosts-per-subnet makes this division throw.
         m_delay = m_reportingPeriod / m_hostsPerSubnet;
         m_hostsPerMessage = 1;
      } else {
         // Aggregated mode sends once per aggregation time, batching the hosts that fall due in
         // that window. With 60 s aggregation, 3600 s reporting and 255 hosts, that is
         // (60000*255)/3600000 = 4 hosts per message after truncation.
         m_delay = m_aggregationTime;
         // The product is taken in long before dividing so the truncation happens once. When
         // aggregation time is small relative to the reporting period the result would be 0, so
         // one host per message is sent at the instant-mode spacing instead.
         m_hostsPerMessage = (int) ((m_aggregationTime * m_hostsPerSubnet) / m_reportingPeriod);
         if (m_hostsPerMessage == 0) {
            m_delay = m_reportingPeriod / m_hostsPerSubnet;
            m_hostsPerMessage = 1;
         }
      }

      System.out.println("Each sensor will send a message with " + m_hostsPerMessage+" hosts every " + m_delay /1000 + " seconds.");
   }

  /**
   * One simulated sensor. Each doTask call sends one message and sleeps so that sends stay m_delay
   * apart.
   */
  public class WorkerThread extends TestThread
  {  
      private String[] m_messages = null;
      int m_nextIndex = 0;
      private int m_curIteration = 0;
      private Timer m_timer = new Timer();
      private long m_totalTime = 0;
      private int m_numMsgsSent = 0;
      private long m_nextDelay = 0;

      public WorkerThread()
         throws Exception
      {
         // The message count is hostsPerSubnet / hostsPerMessage, so one pass over m_messages
         // covers the subnet once. With 255 hosts at 4 per message, that is 63 messages, and the
         // remainder of 3 hosts is never reported.
         m_messages = TestData.createTestMessages(SimSensor.this.m_hostsPerSubnet / SimSensor.this.m_hostsPerMessage, SimSensor.this.m_hostsPerMessage,1,1,1);
         // delay by a random amount of time to stagger message sending times
         m_nextDelay = (long)(Math.random()*SimSensor.this.m_delay);
      }


      public boolean doTask()
         throws Exception
      {

         // The first call sleeps a random stagger. Later calls sleep what is left of m_delay after
         // the previous send.
         Thread.sleep(m_nextDelay);
  
         m_timer.start();
         MessageUtil.sendEvent(m_messages[m_nextIndex], SimSensor.this.m_serverURL);
         long msgSendTime = m_timer.elapsed(); // time to send this message

         m_totalTime += msgSendTime;  // keep track of total send time so we can calculate avg
         m_numMsgsSent++;

         // how long to sleep before doing next message build/send; if the message took a long
         // time to send, we sleep for less time so that we keep messages going out at the same rate
         m_nextDelay = SimSensor.this.m_delay - msgSendTime;
         if (m_nextDelay < 0)
            m_nextDelay = 0;


         m_nextIndex++;
         // One full pass over the messages is one iteration. Per-pass statistics are printed and
         // then reset.
         if (m_nextIndex >= m_messages.length) {
            m_nextIndex = 0;
            m_curIteration++;
            System.out.println(new Date() + " " + "[" + (m_curIteration) +"] "+ m_numMsgsSent+" messages sent; avg send time: " + ((float)m_totalTime/(float)m_numMsgsSent) + " ms. (send time per host: "+ (((float)m_totalTime/(float)SimSensor.this.m_hostsPerSubnet))+" ms)");
            m_numMsgsSent = 0;
            m_totalTime = 0;

            // Only a positive iteration count stops the thread; zero or negative runs forever.
            if ((SimSensor.this.m_numIterations > 0) && (m_curIteration >= SimSensor.this.m_numIterations))
               return false;

         }

         return true;
      }
  }
}
