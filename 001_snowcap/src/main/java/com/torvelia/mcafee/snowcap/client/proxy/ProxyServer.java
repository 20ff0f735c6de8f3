/*
 * Relays TCP traffic: it listens on a local port and, for each accepted client, opens a connection
 * to the configured remote host and port and starts two daemon ConnectionHandler threads, one per
 * direction. If initSSL is called before run, the same SSL context is used for both the listening
 * socket and the outgoing connections; otherwise plain sockets are used.
 */
package com.torvelia.mcafee.snowcap.client.proxy;

import com.torvelia.mcafee.snowcap.client.MessageUtil;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ssl.SSLContext;

public class ProxyServer
{
   private int m_listenPort;
   private String m_remoteHost;
   private int m_remotePort;
   
   /**
    * Null means plain sockets; it is checked each time a socket is created.
    */
   private SSLContext m_SSLContext = null;

   
   public ProxyServer(int listenPort, String remoteHost, int remotePort)
   {
      m_listenPort = listenPort;
      m_remoteHost = remoteHost;
      m_remotePort = remotePort;
   }

   private final ServerSocket  createServerSocket()
      throws IOException
   {
      if (m_SSLContext != null) {
         return m_SSLContext.getServerSocketFactory().createServerSocket(m_listenPort);
      } else {
         return new ServerSocket(m_listenPort);
      }
   }

   private final Socket createSocket()
      throws Exception
   {
      if (m_SSLContext != null) {
         return m_SSLContext.getSocketFactory().createSocket(m_remoteHost, m_remotePort);
      } else {
         return new Socket(m_remoteHost, m_remotePort);
      }
   }
   
   public void run()
      throws Exception
   {
      ServerSocket ss = createServerSocket();
      ThreadGroup connectionHandlers = new ThreadGroup("WorkerThreadGroup");
      Socket socketIn = null;
      Socket socketOut = null;
      // Counts only connections whose remote side opened, so after a failed connect the next
      // client reuses the same number.
      int numConnections = 0;
      // accept blocks until a client connects, so this loop normally never ends. If the remote
      // connect fails, that client connection is closed and the server keeps accepting.
      while ((socketIn = ss.accept()) != null) {
         System.out.println("***New connection [" + numConnections+"]");
         try {
            socketOut = createSocket();
         } catch (Exception e) {
            System.out.println("***Remote connect failed [" + numConnections + "]: " + e);
            try {
               socketIn.close();
            } catch (IOException ignored) {
            }
            continue;
         }
         spawnWorkerThread(connectionHandlers, socketIn, socketOut, "ClientReader"+numConnections);
         // The swapped socket order gives the reverse direction; for connection 0 the threads are
         // ClientReader0 and ServerReader0.
         spawnWorkerThread(connectionHandlers, socketOut, socketIn, "ServerReader"+numConnections);
         numConnections++;
      }

   }

   private void spawnWorkerThread(ThreadGroup connectionHandlers, Socket socketIn, Socket socketOut, String name)
   {
      Thread t1 = new Thread(connectionHandlers, new ConnectionHandler(socketIn, socketOut), name);
      // Daemon threads do not keep the JVM alive on their own; the main thread stays alive in
      // accept.
      t1.setDaemon(true);
      t1.start(); 
   }

   public final void initSSL(String keyStoreFilename, String keyStorePassword)
      throws Exception
   {
      m_SSLContext = MessageUtil.createSSLContext(keyStoreFilename, keyStorePassword);
   }
   
   public static void main(String[] args)
      throws Exception
   {
      if (args.length < 3) {
         System.out.println("Usage: ProxyServer <listen-port> <forward-ip-addr> <forward-ip-port> [<keystore> <keystore-passwd>]");
         System.exit(-1);
      }

      // Ports are parsed with Integer.parseInt, so a non-numeric port throws NumberFormatException
      // before anything listens.
      ProxyServer proxyServer = new ProxyServer(Integer.parseInt(args[0]), args[1], Integer.parseInt(args[2]));
      // SSL is set up only when both a keystore and a password are given; a fourth argument on its
      // own is ignored.
      if (args.length >= 5) {
         proxyServer.initSSL(args[3], args[4]);
      }

      System.out.println("Proxy server listening on port: " + args[0]);
      proxyServer.run();
   }
}
