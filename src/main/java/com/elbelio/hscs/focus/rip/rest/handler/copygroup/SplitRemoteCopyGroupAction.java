/*
 * Remote copy group split action. When the request's action name is "split", invokeAsync reads a
 * SplitRemotePairTemplate and submits PairOperation.SPLIT.
 */
package com.elbelio.hscs.focus.rip.rest.handler.copygroup;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.pair.PairOperation;

public class SplitRemoteCopyGroupAction 
	extends ModifyRemoteCopyGroupAction 
{
	public SplitRemoteCopyGroupAction(RipManagerContext rip,
			           String resourceType)
	{
		super(RestActionDef.ObjectActions.RemoteCopyGroupSplit,
				rip, resourceType, PairOperation.SPLIT);
	}
}
