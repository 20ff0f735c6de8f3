/*
 * Receives host-detection reports posted by sensors and serves a small localized status page on
 * GET. A POST is accepted only when the client certificate's subject equals a fixed name. The body
 * is then parsed into a HostDetectedMessage and handed to MessageProcessor with a retrying error
 * handler. The reply is status 200 plus a ContinueOperation header decided by the active-sensor
 * table. init and destroy start and stop the shared Server state that every request reads, and
 * when profiling is on each event's parse and total times are recorded.
 */
package com.torvelia.mcafee.snowcap.servlet;

import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.message.HostDetectedMessage;
import com.torvelia.mcafee.snowcap.message.MessageParser;
import com.torvelia.mcafee.snowcap.rmd.ErrorHandler;
import com.torvelia.mcafee.snowcap.rmd.MessageProcessor;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;
import com.torvelia.mcafee.snowcap.util.Timer;

import java.io.IOException;
import java.io.PrintWriter;
import java.security.cert.X509Certificate;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class MainServlet extends HttpServlet {
   
   private static final Logger m_log = 
      Logger.getLogger(MainServlet.class.getName());
   
  
   /**
    * Only a fixed page with two localized strings, in the language UserUtil picks for this
    * request.
    */
   public void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
      response.setContentType("text/html");
      PrintWriter writer = response.getWriter();
      String language = UserUtil.getLanguageForUser(request);
      writer.println("<html><head><title>");
      writer.println(Resource.getString("mainservlet_title", language));
      writer.println("</title></head><body><b>");
      writer.println(
         Resource.getString("mainservlet_rmd_system", language));
      writer.println("</b></body></html>");
   }
   
   /**
    * Steps run in a fixed order: the certificate check comes before the body is read, and a parse
    * failure ends the request with 500. Once parsing succeeds the reply is always 200, even if
    * processing failed on every retry; the sensor learns only whether to stay active.
    */
   public void doPost(HttpServletRequest request, HttpServletResponse 
                      response) throws ServletException, IOException {
      
      HostDetectedMessage msg = null;
      Timer timer = null;
      long preProcNanos = 0;
      // Read once per request; timer stays null when this is false, and every use of it is guarded
      // by the same flag.
      boolean profiling = Server.profilingEnabled();
      
      if (!isRequestTrusted(request)) {
         // A null address becomes an empty string so the log message can still be formatted.
         String remoteAddr = request.getRemoteAddr();
         if (remoteAddr == null) {
            remoteAddr = "";
         }
         m_log.error(
            Resource.formatString("mainservlet_error_unauthenticated",
                                  remoteAddr));
         response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
         return;
      }
      
      if (profiling) {
         timer = new Timer();
         timer.start();
      }
      
      try {
         // Any exception here, including one from reading the parsed sensor's name, lands in the
         // catch below.
         msg = MessageParser.parseEvent(request.getInputStream());
         m_log.debug("Successfully parsed event from sensor:"
            + msg.getSensor().getSensorName());
         if (Server.shouldLogAllEvents()) {
            m_log.debug(
               "\n======================================================================\n");
            m_log.debug(msg.toString());
            m_log.debug(
               "\n======================================================================\n");
         }
      } catch (Exception e) {
         m_log.error(Resource.formatString(
                        "mainservlet_template_error_parsing_request",
                        e.toString()), e);
         response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
         return;
      }
      
      if (profiling) {
         // The timer started after authentication, so this reading covers parsing alone and is
         // subtracted later.
         preProcNanos = timer.elapsed();
      }
      
      boolean success = processEvent(msg);
      boolean operate = shouldSensorBeActive(msg);
      if (operate) {
          response.addHeader("ContinueOperation", "yes");
      } else {
          response.addHeader("ContinueOperation", "no");
      }
      response.setStatus(HttpServletResponse.SC_OK);
      
      if (profiling) {
         long postProcNanos = timer.elapsed();
         if (success) {
            // The third argument is processing time alone: a reading of 3 after parsing and 10
            // here records a total of 10 and processing of 7.
            Server.getStatistics().eventProcessed(msg.getNumHosts(),
                                                  postProcNanos,
                                                  postProcNanos - 
                                                  preProcNanos);
         } else {
            Server.getStatistics().errorEvent(postProcNanos);
         }
      }
      m_log.debug("Finished processing event from sensor:"
            + msg.getSensor().getSensorName());
   }
   
   /**
    * Tests to see whether the request came from a trusted, authenticated
    * sender, by checking the certificate presented by the sender.
    * 
    * @param request The HTTP request from the sender
    * @return True if the request came from a trusted sender, and false
    * otherwise.
    */
   private static final boolean isRequestTrusted(HttpServletRequest request) {
      // The servlet container sets this standard attribute only when the client presented a
      // certificate; without one it is null and the request is rejected.
      X509Certificate[] chain = (X509Certificate[]) 
         request.getAttribute("javax.servlet.request.X509Certificate");
      // Only the first certificate, the client's own, is checked, and its subject name must equal
      // the fixed string exactly, so the same attributes in another order or spacing fail.
      return ((chain != null) && (chain.length > 0) &&
              (chain[0].getSubjectDN().getName()
               .equals("CN=RogueSystemSensor, OU=ePO, O=McAfee")));
   }
   
   /**
    * Runs the event through MessageProcessor up to numEventProcRetries plus one times, stopping at
    * the first attempt with no errors. A negative setting is clamped to zero, giving one attempt;
    * a setting of 2 gives three. Returns false only when every attempt reported an error.
    */
   private boolean processEvent(HostDetectedMessage msg) {
      int tries;
      ErrorHandlerImpl errorHandler = new ErrorHandlerImpl();
      
      tries = Server.numEventProcRetries();
      if (tries < 0) {
         tries = 0;
      }
      
      while (tries >= 0) {
         // Reset before each attempt so an earlier failure does not make a later clean attempt
         // look failed.
         errorHandler.clearErrors();
         MessageProcessor.instance().
            processEvent(msg, Server.getDb(), Server.getEpoDb(),
                         errorHandler);
         if (!errorHandler.hadErrors()) {
            return true;
         }
         m_log.warn(
            Resource.getString("mainservlet_retrying_process_event"));
         --tries;
      }
      return false;
   }
   
   /**
    * Returns false, asking the sensor to go passive, when either the network or sensor id is -1;
    * otherwise the active-sensor table decides from both ids and the sensor's last communication
    * time.
    */
   private boolean shouldSensorBeActive(HostDetectedMessage msg) {
    int networkID = msg.getNetwork().getId();
    int sensorID = msg.getSensor().getId();
    long timeStamp = msg.getSensor().getLastCommunicationTime().getTime();
    boolean toRet = false;
    if ((networkID != -1) && (sensorID != -1)) {
        toRet = Server.getActiveSensorTable().processSensor(
            networkID, sensorID, timeStamp);
        if (toRet) {
            m_log.debug("Asking sensor to be active :"
                + msg.getSensor().getSensorName());
        } else {
            m_log.debug("Asking sensor to be passive:"
                + msg.getSensor().getSensorName());
        }
    } else {
        m_log.debug(
            "Incoming message missing sensorID/networkID; asking sensor to be passive.");
    }
    return toRet;
   }
   
   /**
    * Server must be initialized before any request; on failure the cause is logged and wrapped in
    * ServletException, which keeps the container from putting this servlet into service.
    */
   public void init() throws ServletException {
      try {
         Server.init();
         m_log.info(
            Resource.getString("mainservlet_init_complete"));
      } catch (Exception e) {
         m_log.error(Resource.formatString(
                        "mainservlet_template_error_initializing",
                        e.getMessage()), e);
         throw new ServletException(e);
      }
   }
   
   public void destroy() {
      Server.shutdown();
      m_log.info(Resource.getString("mainservlet_stopped"));
   }
   
   /**
    * Collects errors into one flag: each of the three callbacks logs the failure and sets it, and
    * processEvent reads it after each attempt and clears it before the next.
    */
   public static class ErrorHandlerImpl implements ErrorHandler {
      
      public void onSensorInsertError(HostDetectedMessage event, 
                                      Exception e) {
         m_log.error(
            Resource.formatString("mainservlet_template_error_sensor_insert",
                                  e.toString()), e);
         m_log.error(
            Resource.formatString("mainservlet_template_event_name",
                                  event.toString()));
         m_hadErrors = true;
      }
      
      public void onHostInsertError(Host host, Exception e) {
         m_log.error(
            Resource.formatString("mainservlet_template_error_host_insert",
                                  e.toString()), e);
         m_log.error(
            Resource.formatString("mainservlet_template_host_name",
                                  host.toString()));
         m_hadErrors = true;
      }
      
      public void onError(Exception e) {
         m_log.error(
            Resource.formatString("mainservlet_template_error_processing_event",
                                  e.toString()), e);
         m_hadErrors = true;
      }
      
      public void clearErrors() {
         m_hadErrors = false;
      }
      
      public boolean hadErrors() {
         return m_hadErrors;
      }
      
      private boolean m_hadErrors = false;
   }
}
