package com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.logic.SubscribeRegisterForGum;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.logic.SubscribeRegisterForSvp;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.logic.base.SubscribeRegisterBase;

/**
 * Factory class which provides classes for executing processes according to the storage device type
 * (SVP-less storage or storage with an SVP).
 * Callers use the returned instance through the abstract SubscribeRegisterBase class.
 * 
 *
 */
public class SubscribeRegisterFactory {

	/**
	 * Method to factory it.
	 * @param rip It is a reference to RipManagerContext used internally in RIP.
	 * @param auth Authentication Authentication.
	 * @return Class (SubscribeRegisterForSvp/ SubscribeRegisterForGum) that matches the storage device type
	 */
	public static SubscribeRegisterBase createInstance(RipManagerContext rip, Authentication auth) {
		
		// Any model that is not SVP-less gets the SVP implementation, so only the SVP-less flag
		// decides between the two; auth must carry a storage with a model or this line throws.
		if (auth.getStorage().getModel().isSvpLess()) {
			return new SubscribeRegisterForGum(rip, auth);
		}
		// The SVP variant checks the REST version before every call, while the Gum variant never
		// does.
		return new SubscribeRegisterForSvp(rip, auth);
	}
}
