/*
 * Drives a load test against an HTTP endpoint. init reads the settings from the command line, and
 * run builds one StressThread per thread slot, each holding its own pre-built set of test
 * messages, then starts them together as a TestThreadGroup. Each thread posts a randomly chosen
 * message from its own set, with no pause between sends. The main thread waits in waitForTimeout,
 * then asks the group to stop and joins it. init must be called before run, because the thread
 * constructors read the fields that init fills in.
 */
package com.torvelia.mcafee.snowcap.client;

import com.torvelia.mcafee.snowcap.message.TestData;
import com.torvelia.mcafee.snowcap.util.Timer;
import com.torvelia.mcafee.snowcap.util.thread.TestThread;
import com.torvelia.mcafee.snowcap.util.thread.TestThreadGroup;

import java.net.URL;
import java.util.Random;

public class StressClient
{

   /**
    * Number of unique events to create and replay per thread.
    */
   private int m_numEvents;

   /**
    * Number of seconds to run the test for; -1 means forever.
    */
   private int m_timeout;

   /**
    * The URL on which we're going to post our messages.
    */
   private URL m_serverURL;

   /**
    * The number of threads to spawn.
    */
   private int m_numThreads;

   /**
    * The number of hosts in each message.
    */
   private int m_hostsPerMessage;

   /**
    * The number of sensors in each synthetic network.
    */
   private int m_sensorsPerNetwork;

   public static void main(String[] args)
      throws Exception
   {
      StressClient stressClient = new StressClient();
      stressClient.init(args);
      stressClient.run();
   }


   public void run()
      throws Exception
   {

      // The total is the per-thread event count times the thread count; 1000 events and 8 threads
      // give 8000 messages, built in each StressThread constructor before any thread starts.
      System.out.println("Creating " + (m_numEvents*m_numThreads) + " test messages...");
      TestThread[] workers = new TestThread[m_numThreads];
      for (int i=0;i<workers.length;i++) {
         workers[i] = new StressThread();
      }
      System.out.println("Spawning " + m_numThreads + " threads...");
      TestThreadGroup tg = new TestThreadGroup(workers, "StressThread");
      tg.start();
      // With a timeout of -1 this call never returns, so the stop and join below are reached only
      // in a timed run.
      waitForTimeout();
      tg.requestStop();
      tg.join();
      System.out.println("Done.");
   }
   

   private void waitForTimeout()
      throws Exception
   {

      // Only exactly -1 means run forever; any other value, including other negatives, takes the
      // timed branch, where zero or below ends the wait at once.
      if (m_timeout == -1) {
         System.out.println("Running indefinitely; ctrl-c to exit test.");
         while (true)
            Thread.sleep(10000);
      } else {
         System.out.println("Running the test for " + m_timeout + " seconds.");
         int timeoutMillis = m_timeout * 1000;
         Timer timer = new Timer();
         timer.start();
         // Elapsed time is checked once per second, so a 30 second timeout (30000 ms) ends the
         // wait between 30 and about 31 seconds after it starts.
         while (timer.elapsed() < timeoutMillis) {
            Thread.sleep(1000);
         }
      }
   }
   
   private static void showUsageAndExit()
   {
      System.out.println("Usage: StressClient num-threads [server-url] [num-events] [sensors-per-network] [hosts-per-msg] [timeout] [keystore] [password]");
      System.out.println("where:");
      System.out.println("  num-threads   : number of event-sending threads to spawn");
      System.out.println("  server-url    : server URL to post messages to");
      System.out.println("  num-events    : number of unique events for each thread to send to the server");
      System.out.println("  sensors-per-network : each thread simulates a different network; this specifies how many sensors should be in each network.");
      System.out.println("  hosts-per-msg : number of detected hosts in each message");
      System.out.println("  timeout       : length of time to run the test, in seconds; -1 for infinite");
      System.out.println("  keystore      : keystore to use with SSL. If omitted, SSL won't work. No need to specify if not using SSL.");
      System.out.println("  password      : keystore password");
      System.exit(-1);
   }

   public void init(String[] args)
      throws Exception
   {
      // Only the thread count is required; each later argument is read with the fallback value
      // passed to getArg.
      if (args.length < 1)
         showUsageAndExit();
         
      m_numThreads = CmdLineUtil.getArg(args,0,8);
      m_serverURL = new URL(CmdLineUtil.getArg(args,1,"http://localhost:8080/snowcap/engine"));
      m_numEvents = CmdLineUtil.getArg(args, 2, 1000);
      m_sensorsPerNetwork = CmdLineUtil.getArg(args,3,1);
      m_hostsPerMessage = CmdLineUtil.getArg(args,4, 1);
      m_timeout = CmdLineUtil.getArg(args,5,-1);
      String keystore = CmdLineUtil.getArg(args, 6, null);
      String password = CmdLineUtil.getArg(args, 7, "");

      if (keystore != null) {
         MessageUtil.initSSL(keystore, password);
      }
   }


   public class StressThread extends TestThread
   {  

      private String[] m_messages = null;
      /**
       * Seeded from the clock, so threads built in the same millisecond get the same seed and pick
       * the same index sequence.
       */
      private Random m_rand = new Random(System.currentTimeMillis());

      public StressThread()
         throws Exception
      {
         m_messages = TestData.createTestMessages(StressClient.this.m_numEvents, StressClient.this.m_hostsPerMessage, StressClient.this.m_sensorsPerNetwork, 1, 1);
      }


      public boolean doTask()
         throws Exception
      {
         // Picks with replacement, so some messages may repeat before others have been sent once.
         int nextIdx = m_rand.nextInt(m_messages.length); 
         MessageUtil.sendEvent(m_messages[nextIdx], StressClient.this.m_serverURL);
         return true;
      }
   }
}
