package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;

/**
 * Generate classes to manage copy pair operation for each copy type.
 *
 */
public class PairManagerFactory {

	/**
	 * Create PairManager.
	 * 
	 * @param rip
	 *            RipManagerContext
	 * @param pair
	 *            Parameter for pair
	 * @return PairManager
	 * @throws RestException
	 */
	public static IPairManager createInstance(RipManagerContext rip, LocalPair pair) throws RestException {

		IPairManager managerPair = null;

		// Unboxed to int, so a null replication type throws NullPointerException here.
		int copyType = pair.getReplicationTypeInteger();

		// Only type 0 has a local manager; every other value yields null, which callers must
		// handle.
		switch (copyType) {
		case 0:
			managerPair = new PairManagerSI(rip, pair);
			break;
		default:
			// Other copy types return null.
			break;
		}
		return managerPair;
	}

	/**
	 * Create PairManagerRemotePair.
	 * 
	 * @param rip
	 *            RipManagerContext
	 * @param pair
	 *            RemotePair
	 * @return PairManagerRemotePair
	 * @throws RestException
	 */
	public static IPairManager createRemoteInstance(RipManagerContext rip, RemotePair pair) throws RestException {

		IPairManager managerPair = null;

		int copyType = pair.getReplicationTypeInteger();

		// Types 1, 2 and 3 all share the same manager; any other value, including 0, yields null.
		switch (copyType) {
		case 1:
			managerPair = new PairManagerRemotePair(rip, pair);
			break;
		case 2:
			managerPair = new PairManagerRemotePair(rip, pair);
			break;
		case 3:
			managerPair = new PairManagerRemotePair(rip, pair);
			break;
		default:
			// Other copy types return null.
			break;
		}

		return managerPair;
	}

	/**
	 * Create PairManagerRemotePair.
	 * 
	 * @param rip
	 *            RipManagerContext
	 * @param pair
	 *            RemotePair
	 * @param remoteStorage
	 *            Substitution remote storage
	 * @return PairManagerRemotePair
	 * @throws RestException
	 */
	public static IPairManager createRemoteInstance(RipManagerContext rip, RemotePair pair,
			StorageEntity remoteStorage) throws RestException {
		// Unlike the overload above, the replication type is not checked, so a manager is always
		// returned.
		PairManagerRemotePair managerPair = new PairManagerRemotePair(rip, pair);
		// Sets the substitution remote storage on the manager before it is returned.
		managerPair.remoteStorage = remoteStorage;
		return managerPair;
	}
}
