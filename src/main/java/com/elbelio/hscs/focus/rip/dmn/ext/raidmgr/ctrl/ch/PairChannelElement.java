/*
 * IChannel over a single RaidManagerInstance. Each create method asks the instance's RaidManager
 * for a command object bound to the instance and to a per-user, per-storage uid, then attaches the
 * Authentication through setCipherAuthentication before returning it. The element holds nothing to
 * release, so close does nothing. Elapsed time is measured from the startTime passed in, which
 * LocalPairChannel shares between its two elements.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.HorcTakeover;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairCreate;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairDisplay;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairEvtWait;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairResync;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairSplit;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairVolChk;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCfg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCom;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManager;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidQry;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidScan;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;

public class PairChannelElement implements IChannel {

    protected RaidManagerInstance instance;
    protected Authentication auth;
    protected long startTime;
    protected RaidManager manager;
    protected String horccAuthUid;

    public PairChannelElement(RaidManagerInstance instance, Authentication auth, long startTime) {
        this.instance = instance;
        this.auth = auth;
        this.startTime = startTime;
        // The manager is looked up once here, so later changes to the instance's RaidManager do
        // not reach this element.
        this.manager = instance.getRaidManager();
        // Built from the user UK and the storage UK, for example user 12 on storage 7 gives
        // "P_12_7". Because it depends only on auth, the primary and secondary elements of one
        // channel get the same uid.
        this.horccAuthUid = "P_" + auth.getUK() + "_" + auth.getStorage().getUk();
    }

    @Override
    public RaidManagerInstance getInstance() {
        return instance;
    }

    @Override
    public Authentication getAuthentication() {
        return auth;
    }

    @Override
    public long getElapsedTime() {
        // Wall-clock milliseconds since startTime. For example, a start at 1000 and a current time
        // of 4500 give 3500.
        return (System.currentTimeMillis() - startTime);
    }

    @Override
    public RaidCfg createRaidCfg() {
        RaidCfg raidCfg = manager.createRaidCfg(instance, horccAuthUid);
        raidCfg.setCipherAuthentication(auth);
        return raidCfg;
    }

    @Override
    public RaidCfg createRaidCfg(String horccSession) {
        // The session argument is passed through to the manager unchanged.
        RaidCfg raidCfg = manager.createRaidCfg(instance, horccAuthUid, horccSession);
        raidCfg.setCipherAuthentication(auth);
        return raidCfg;

    }

    @Override
    public RaidCom createRaidCom() {
        // Defaults the type to "H" and goes through createRaidCom(String), so a subclass override
        // of that method also applies here.
        RaidCom raidCom = createRaidCom("H");
        raidCom.setCipherAuthentication(auth);
        return raidCom;
    }

    @Override
    public RaidCom createRaidCom(String type) {
        RaidCom raidCom = manager.createRaidCom(instance, horccAuthUid, type);
        raidCom.setCipherAuthentication(auth);
        return raidCom;
    }

    @Override
    public RaidScan createRaidScan(String type) {
        RaidScan raidScan = manager.createRaidScan(instance, horccAuthUid, type);
        raidScan.setCipherAuthentication(auth);
        return raidScan;
    }

    @Override
    public PairDisplay createPairDisplay(String type) {
        PairDisplay pairDisplay = manager.createPairDisplay(instance, horccAuthUid, type);
        pairDisplay.setCipherAuthentication(auth);
        return pairDisplay;
    }

    @Override
    public PairCreate createPairCreate(String type) {
        PairCreate pairCreate = manager.createPairCreate(instance, horccAuthUid, type);
        pairCreate.setCipherAuthentication(auth);
        return pairCreate;
    }

    @Override
    public PairResync createPairResync(String type) {
        PairResync pairResync = manager.createPairResync(instance, horccAuthUid, type);
        pairResync.setCipherAuthentication(auth);
        return pairResync;
    }

    @Override
    public PairSplit createPairSplit(String type) {
        PairSplit pairSplit = manager.createPairSplit(instance, horccAuthUid, type);
        pairSplit.setCipherAuthentication(auth);
        return pairSplit;
    }

    @Override
    public PairEvtWait createPairEvtWait(String type) {
        PairEvtWait pairEvtWait = manager.createPairEvtWait(instance, horccAuthUid, type);
        pairEvtWait.setCipherAuthentication(auth);
        return pairEvtWait;
    }

    @Override
    public PairVolChk createPairVolChk(String type) {
        PairVolChk pairVolChk = manager.createPairVolChk(instance, horccAuthUid, type);
        pairVolChk.setCipherAuthentication(auth);
        return pairVolChk;
    }

    /**
     * Closing the element leaves the underlying instance running, since LocalPairChannel owns its
     * lifecycle.
     */
    @Override
    public void close() {
        // NOP
    }

    @Override
    public RaidQry createRairQry() {
        // Takes no type argument, unlike most other factories here.
        RaidQry raidQry = manager.createRaidQry(instance, horccAuthUid);
        raidQry.setCipherAuthentication(auth);
        return raidQry;
    }

    @Override
    public HorcTakeover createHorcTakeover(String type) {
        HorcTakeover horcTakeover = manager.createHorcTakeover(instance, horccAuthUid, type);
        horcTakeover.setCipherAuthentication(auth);
        return horcTakeover;
    }

}
