/*
 * Local copy group resync action. It binds the LocalCopyGroupResync definition to
 * PairOperation.RESYNC and inherits everything else from ModifyLocalCopyGroupAction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.copygroup;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.pair.PairOperation;

public class ResyncLocalCopyGroupAction 
extends ModifyLocalCopyGroupAction 
{
	public ResyncLocalCopyGroupAction(RipManagerContext rip, String resourceType)
	{
		super(RestActionDef.ObjectActions.LocalCopyGroupResync,
				rip, resourceType, PairOperation.RESYNC);
	}
}
