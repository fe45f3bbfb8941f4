/*
 * Local copy group split action. It binds the LocalCopyGroupSplit definition to
 * PairOperation.SPLIT, with the request handling inherited from ModifyLocalCopyGroupAction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.copygroup;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.pair.PairOperation;

public class SplitLocalCopyGroupAction 
	extends ModifyLocalCopyGroupAction 
{
	public SplitLocalCopyGroupAction(RipManagerContext rip,
			           String resourceType)
	{
		super(RestActionDef.ObjectActions.LocalCopyGroupSplit,
				rip, resourceType, PairOperation.SPLIT);
	}
}
