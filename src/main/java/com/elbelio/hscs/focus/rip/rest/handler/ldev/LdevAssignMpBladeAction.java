/*
 * Handles the LDEV MP blade assignment action. It wraps an LdevAssignMpBladeJob, built from the
 * resource type, rip context and query, in an AsyncHttpResult. Unlike the other LDEV actions here,
 * it registers no validator, reads no template and looks up no LDEV itself.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.LdevAssignMpBladeJob;

public class LdevAssignMpBladeAction extends DefaultAction {

   private static ICommonLogger logger = CommonLoggerFactory
         .getLogger(LdevAssignMpBladeAction.class);

   public LdevAssignMpBladeAction(RipManagerContext rip, String resoruceType) {
      super(RestActionDef.ObjectActions.LdevAssginMpBlade, rip, resoruceType);
      enableLock();
   }

   @Override
   public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
      final String METHOD_NAME = "invokeAsync";
      logger.beginHandlerMethod(METHOD_NAME);
      // The job receives the whole query but no separate authentication object, and it has no
      // setup call.
      LdevAssignMpBladeJob job = new LdevAssignMpBladeJob(this.resourceType,
            this.rip, query);
      logger.endMethod(METHOD_NAME);
      return new AsyncHttpResult(job);

   }

}
