/*
 * Remote copy group resync action. Since its action name is not "split", invokeAsync reads a
 * ResyncRemotePairTemplate and submits PairOperation.RESYNC.
 */
package com.elbelio.hscs.focus.rip.rest.handler.copygroup;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.pair.PairOperation;

public class ResyncRemoteCopyGroupAction
	extends ModifyRemoteCopyGroupAction 
{
	public ResyncRemoteCopyGroupAction(RipManagerContext rip,
			           String resourceType)
	{
		super(RestActionDef.ObjectActions.RemoteCopyGroupResync,
				rip, resourceType, PairOperation.RESYNC);
	}
}
