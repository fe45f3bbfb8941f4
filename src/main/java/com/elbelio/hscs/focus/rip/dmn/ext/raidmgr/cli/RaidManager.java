package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.ConvertedRaidCom;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.PureRaidCom;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.RaidComToRaidCfgConverter;

/**
 * The Factory of RAID Manager's CLI.
 *
 */
public class RaidManager {

	private final RaidManagerEnv env;

	private final RaidComToRaidCfgConverter converter;

	private final StorageEntity storage;

	/**
	 * Constructor.
	 * @param env RAID Manager Environment
	 * @param converter RaidCom -> RaidCfg Converter
	 * @param storage Storage
	 */
	public RaidManager(RaidManagerEnv env, RaidComToRaidCfgConverter converter,
			StorageEntity storage) {
		this.env = env;
		this.converter = converter;
		this.storage = storage;
	}

	/**
	 * Create raidcfg command object.
	 * @param instance RAID Manager Instance
	 * @return raidcfg command object
	 */
	public RaidCfg createRaidCfg(RaidManagerInstance instance, String horccAuthUid) {
		return new RaidCfg(env, instance, horccAuthUid);
	}

	/**
	 * Create raidcfg command object.
	 * @param instance RAID Manager Instance
	 * @return raidcfg command object
	 */
	public RaidCfg createRaidCfg(RaidManagerInstance instance, String horccAuthUid,
			String horccSession) {
		return new RaidCfg(env, instance, horccAuthUid, horccSession);
	}

	/**
	 * Create raidcom command object.
	 * @param instance RAID Manager Instance
	 * @return raidcom command object
	 */
	public RaidCom createRaidCom(RaidManagerInstance instance, String horccAuthUid, String type) {
		// With raidcom enabled, commands run as raidcom; otherwise they go through the converter,
		// which turns them into raidcfg calls.
		if (env.isRaidComEnabled()) {
			return new PureRaidCom(env, instance, horccAuthUid, type);
		}
		return new ConvertedRaidCom(converter, env, instance, horccAuthUid, type);
	}

	/**
	 * Create raidscan command object.
	 * @param instance RAID Manager Instance
	 * @return raidscan command object
	 */
	public RaidScan createRaidScan(RaidManagerInstance instance, String horccAuthUid, String type) {
		return new RaidScan(env, instance, horccAuthUid, type);
	}

	/**
	 * Create horcmstart command object..
	 * @return horcmstart command object
	 */
	public HorcmStart createHorcmStart(RaidManagerInstance instance) {
		// Start and shutdown get the local storage; the other factories do not.
		HorcmStart start = new HorcmStart(env, instance);
		start.setLocalStorage(storage);
		return start;
	}

	/**
	 * Create hormshutdown command object.
	 * @return horcmshutdown command object
	 */
	public HorcmShutdown createHorcmShutdown(RaidManagerInstance instance) {
		HorcmShutdown shutdown = new HorcmShutdown(env, instance);
		shutdown.setLocalStorage(storage);
		return shutdown;
	}

	/**
	 * Create pairdisplay cammand object.
	 * @param instance Target instance
	 * @return pairdisplay cammand object
	 */
	public PairDisplay createPairDisplay(RaidManagerInstance instance, String horccAuthUid,
			String type) {
		return new PairDisplay(env, instance, horccAuthUid, type);
	}

	/**
	 * Create paircreate cammand object.
	 * @param instance Target instance
	 * @return paircreate cammand object
	 */
	public PairCreate createPairCreate(RaidManagerInstance instance, String horccAuthUid,
			String type) {
		return new PairCreate(env, instance, horccAuthUid, type);
	}

	/**
	 * Create pairsplit cammand object.
	 * @param instance Target instance
	 * @return pairsplit cammand object
	 */
	public PairSplit createPairSplit(RaidManagerInstance instance, String horccAuthUid,
			String type) {
		return new PairSplit(env, instance, horccAuthUid, type);
	}

	/**
	 * Create pairevtwait cammand object.
	 * @param instance Target instance
	 * @return pairevtwait cammand object
	 */
	public PairEvtWait createPairEvtWait(RaidManagerInstance instance, String horccAuthUid,
			String type) {
		return new PairEvtWait(env, instance, horccAuthUid, type);
	}

	/**
	 * Create pairresync cammand object.
	 * @param instance Target instance
	 * @return pairresync cammand object
	 */
	public PairResync createPairResync(RaidManagerInstance instance, String horccAuthUid,
			String type) {
		return new PairResync(env, instance, horccAuthUid, type);
	}

	/**
	 * Create pairvolchk cammand object.
	 * @param instance Target instance
	 * @return pairvolchk cammand object
	 */
	public PairVolChk createPairVolChk(RaidManagerInstance instance, String horccAuthUid,
			String type) {
		return new PairVolChk(env, instance, horccAuthUid, type);
	}

	/**
	 * create RaidQry
	 * @param instance instance
	 * @return RaidQry
	 */
	public RaidQry createRaidQry(RaidManagerInstance instance, String horccAuthUid) {
		// Uses the auth uid constructor, which adds the "-IH" instance option and not "-l".
		return new RaidQry(env, instance, horccAuthUid);
	}

	/**
	 * Create horctakeover cammand object.
	 * @param instance Target instance
	 * @return horctakeover cammand object
	 */
	public HorcTakeover createHorcTakeover(RaidManagerInstance instance, String horccAuthUid,
			String type) {
		return new HorcTakeover(env, instance, horccAuthUid, type);
	}
}
