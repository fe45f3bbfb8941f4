/*
 * Picks the concrete pair-setting logic for a replication type. Remote copy targets get one of
 * three logic classes built from the context and the target, and thin image targets get one of
 * two. Any other type, including UNDEFINED, throws the exception from Assert.unsupported(), so the
 * result is never null.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.rest.enums.ReplicationType;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.RemoteCopyPairTarget;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.TiPairTarget;

public class CopyPairRmiLogicFactory {

	private CopyPairRmiLogicFactory() {
	}

	/**
	 * Only TRUE_COPY, UNIVERSAL_REPLICATOR and GROBAL_ACTIVE_DEVICE yield an instance; a thin
	 * image type passed here reaches the default branch and throws.
	 */
	public static SetRemotePairInfoRmiIF createPairLogicInstance(Authentication auth,
			RipManagerContext ripContext, ReplicationType replicationType,
			RemoteCopyPairTarget target) {
		SetRemotePairInfoRmiIF setlogicIF = null;
		switch (replicationType) {
		case TRUE_COPY:
			setlogicIF = new SetTcPairInfoRmiLogic(ripContext, target);
			break;
		case UNIVERSAL_REPLICATOR:
			setlogicIF = new SetUrPairInfoRmiLogic(ripContext, target);
			break;
		case GROBAL_ACTIVE_DEVICE:
			setlogicIF = new SetGadPairInfoRmiLogic(ripContext, target);
			break;
		case UNDEFINED:
			throw Assert.unsupported();
		default:
			throw Assert.unsupported();
		}
		return setlogicIF;
	}

	public static SetTiPairInfoRmiIF createTiPairLogicInstance(Authentication auth,
			RipManagerContext ripContext, ReplicationType replicationType,
			TiPairTarget target) {
		SetTiPairInfoRmiIF setlogicIF = null;

		switch (replicationType) {
		case UNDEFINED:
			throw Assert.unsupported();
		case OLD_THIN_IMAGE:
			setlogicIF = new SetOldTiPairInfoRmiLogic(ripContext, target);
			break;
		case NEW_THIN_IMAGE:
			// Unlike the other branches, this variant is built from the target alone, without the
			// context.
			setlogicIF = new SetNewTiPairInfoRmiLogic(target);
			break;
		default:
			throw Assert.unsupported();
		}
		return setlogicIF;
	}
}
