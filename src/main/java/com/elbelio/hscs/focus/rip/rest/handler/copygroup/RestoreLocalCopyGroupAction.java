/*
 * Local copy group restore action. It binds the LocalCopyGroupRestore definition to
 * PairOperation.RESTORE and leaves all request handling to ModifyLocalCopyGroupAction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.copygroup;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.pair.PairOperation;

public class RestoreLocalCopyGroupAction 
	extends ModifyLocalCopyGroupAction 
{
	public RestoreLocalCopyGroupAction(RipManagerContext rip,
			           String resourceType)
	{
		super(RestActionDef.ObjectActions.LocalCopyGroupRestore,
				rip, resourceType, PairOperation.RESTORE);
	}
}
