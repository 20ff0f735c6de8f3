/*
 * Adds or edits an e-mail contact from the form fields parameter_ (name), parameter1_ (address)
 * and parameter2_ (id). validate checks presence, length and address format. execute rejects a
 * name another contact already uses, ignoring case, then updates or inserts and reloads the server
 * configuration.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.destination.Contact;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.EmailParamUtil;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AddContactBean extends ActionBeanBase {

   public AddContactBean() { }

   /**
    * Returns null when all checks pass, else sets an input-required message linking to
    * displayresponseconfig.do and returns actiontaken.jsp. Checks run in order and stop at the
    * first failure.
    */
   public String validate(HttpServletRequest request) throws Exception {
      String name = request.getParameter("parameter_");
      String address = request.getParameter("parameter1_");
      String language = UserUtil.getLanguageForUser(request);
        
      if (!SessionUtil.isNonEmptyString(name)){
         String detailMsg = 
            Resource.getString("addcontactbean_need_contact_name", language);
         SessionUtil.setActionTakenPageAttr(
            request, 
            Resource.getJspString("jsputil_user_input_required", language),
            detailMsg, "displayresponseconfig.do");
         return "actiontaken.jsp";
      }
      // Names of up to 255 characters pass; 256 fails.
      if (name.length() > 255){
         String detailMsg = 
            Resource.getString("addcontactbean_name_too_long", language);
         SessionUtil.setActionTakenPageAttr(
            request, 
            Resource.getJspString("jsputil_user_input_required", language),
            detailMsg, "displayresponseconfig.do");
         return "actiontaken.jsp";
      }
      // Format is checked before length, so an over-long malformed address gets the format
      // message.
      if (!SessionUtil.isNonEmptyString(address) 
          || !EmailParamUtil.isValidEmail(address, language)){
         String detailMsg = 
            Resource.getString("addcontactbean_need_email", language);
         SessionUtil.setActionTakenPageAttr(
            request, 
            Resource.getJspString("jsputil_user_input_required", language),
            detailMsg, "displayresponseconfig.do");
         return "actiontaken.jsp";
         
      }
      // Addresses of up to 254 characters are accepted.
      if (address.length() > 254){
         String detailMsg = 
            Resource.getString("addcontactbean_address_too_long", language);
         SessionUtil.setActionTakenPageAttr(
            request, 
            Resource.getJspString("jsputil_user_input_required", language),
            detailMsg, "displayresponseconfig.do");
         return "actiontaken.jsp";
      }
      return null;
   }

   public String execute(HttpServletRequest request,
                         HttpServletResponse res) throws Exception {
      String name = request.getParameter("parameter_");
      String address = request.getParameter("parameter1_");
      String contactid = request.getParameter("parameter2_");
      String language = UserUtil.getLanguageForUser(request);
       
      Contact contact = new Contact();
      contact.setName(name);
      contact.setEmailAddress(address);
        
      if ((contactid != null) && (contactid.length() > 0)) { 
         contact.setId(Integer.parseInt(contactid));
      }
        
        
      Connection connection = null;
      try {
         connection = Server.getDb().getConnection();
         /* Make sure that the contacts have unique names */
         Contact[] contacts = Contact.getAll(connection);
         // Compares names case-insensitively across every stored contact; a match is a conflict
         // only when its id differs, so renaming contact 4 from Ops to OPS passes while renaming
         // contact 5 to ops is refused.
         for (int i = 0; i < contacts.length; i++) {
            if (contact.getName().equalsIgnoreCase(contacts[i].getName())){
               if (contact.getId() != contacts[i].getId()){
                  String detailMsg = 
                     Resource.getString("addcontact_name_not_unique", language);
                  SessionUtil.setActionTakenPageAttr(
                     request,
                     Resource.getJspString("jsputil_action_taken_server_error", language),
                     detailMsg, "displayresponseconfig.do");
                  // Returns before any write, with nothing committed; the finally block still
                  // closes the connection.
                  return "actiontaken.jsp";
               }
            }
         }
         // A present id selects an update of that contact, otherwise the contact is inserted.
         if ((contactid != null) && (contactid.length() >= 1)) {
            contact.setId(Long.parseLong(contactid));
            contact.update(connection);
         } else {
            contact.add(connection);
         }
         connection.commit();
      } finally {
         DatabaseUtil.close(connection);
        
      }
      // Reached only after a successful commit, once the connection is closed.
      Server.reloadConfiguration();
      return "displayresponseconfig.do";
   }
}
