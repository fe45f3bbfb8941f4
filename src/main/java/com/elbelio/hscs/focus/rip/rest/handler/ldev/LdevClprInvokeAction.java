/*
 * Handles assigning a CLPR to an LDEV. invokeAsync rejects body parameters that lack a CLPR ID,
 * confirms through preConditionCheck that the LDEV exists, and hands the ClprTemplate to an
 * AssignClprOfLdevJob inside an AsyncHttpResult. getDataObject runs the same precondition and
 * returns a template whose CLPR ID is null. preConditionCheck opens a general channel on each call
 * and uses the shared GetLdevLogic for the lookup.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.logic.ClprTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.AssignClprOfLdevJob;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.GetLdevLogic;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;

import java.net.HttpURLConnection;

public class LdevClprInvokeAction extends DefaultAction {
   private static ICommonLogger logger = CommonLoggerFactory.getLogger(LdevClprInvokeAction.class);
   /**
    * Shared by every preConditionCheck call on this action instance.
    */
   private GetLdevLogic logic = new GetLdevLogic();

   /**
    * Registers LdevValidator for LdevHandler requests of this resource type, then enables the
    * inherited lock.
    */
   public LdevClprInvokeAction(RipManagerContext rip, String resoruceType) {
      super(RestActionDef.ObjectActions.LdevClprMapping, rip, resoruceType);
      validationManager.registerValidator(new ValidatorTypeInfo(LdevHandler.class, resourceType),
            new LdevValidator());
      enableLock();
   }

   @Override
   public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
      final String METHOD_NAME = "invokeAsync";
      Object[] logParam = { "query=" + query };
      logger.beginHandlerMethod(METHOD_NAME, logParam);

      Authentication auth = query.getAuthentication();
      ActionTemplateBodyModel body = (ActionTemplateBodyModel) query
            .getBodyRootModel();
      ClprTemplate template = (ClprTemplate) body.getParameters();
      // Only a present template with a null CLPR ID is rejected here, with 400. A null template
      // passes this check and reaches job.setup as null.
      if(template != null && template.getClprId() == null){
    	  LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID();
	      throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
      }
      
      // Runs before the job is created, so a missing or undefined LDEV fails the request right
      // away with 404.
      preConditionCheck(auth, query);

      AssignClprOfLdevJob job = new AssignClprOfLdevJob(resourceType, rip, auth, query);
      // The job receives only the template through setup; the LDEV is taken from the query given
      // to its constructor.
      job.setup(template);
      logger.endMethod(METHOD_NAME);
      return new AsyncHttpResult(job);
   }

   @Override
   public ClprTemplate getDataObject(RestQuery query) throws RipException {
      final String METHOD_NAME = "getDataObject";
      Object[] logParam = { "query=" + query };
      logger.beginHandlerMethod(METHOD_NAME, logParam);

      ClprTemplate template = new ClprTemplate();
      Authentication auth = query.getAuthentication();
      // This is the same lookup as in invokeAsync, and the template is returned only if it
      // succeeds.
      preConditionCheck(auth, query);

      // The returned template carries no CLPR ID.
      template.setClprId(null);

      logger.endMethod(METHOD_NAME);
      return template;
   }

   /**
    * Returns normally only when the LDEV is found and its emulation type does not contain NOT
    * DEFINED. Otherwise it throws a 404 RestException. The channel it opens is closed before
    * returning or throwing.
    */
   public void preConditionCheck(Authentication auth, RestQuery query) throws RipException {
      String ldevId = null;
      LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) query.getObjectIdModel();
      Integer ldevNum = ldevObjectIdModel.getLdevId();

      /* Creates a General Channel */
      try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
         // A missing LDEV number leaves ldevId null, and null is passed to the lookup as is.
         if (ldevNum != null) {
            ldevId = ldevNum.toString();
         }
         Ldev ldev = logic.getLdev(query.getStorage(), session, ldevId, true, false);
         // Here contains is applied to the emulation type value itself, not through Arrays.asList
         // as in the expand and format actions. A null LDEV is tested first, so the getter is
         // never called on null.
         if (ldev == null || (ldev.getEmulationType() != null
               && ldev.getEmulationType().contains("NOT DEFINED"))) {
            LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
            throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
         }
      } catch (RipException rip) {
         // Rethrown unchanged after the channel close.
         throw rip;
      }
   }

   @Override
   protected void registerValidationManager() {
      // Supplies an LdevValidationManager for this resource type as the action's validation
      // manager.
      validationManager = new LdevValidationManager(resourceType);
   }
}
