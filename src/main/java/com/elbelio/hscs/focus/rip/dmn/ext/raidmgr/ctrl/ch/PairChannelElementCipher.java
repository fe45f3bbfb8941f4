/*
 * Subclass of PairChannelElement with the same constructor and uid. The difference is that the
 * RaidCom objects it builds get the RaidManagerInstance's context written into their context
 * field. The other create methods repeat the parent's steps unchanged, and createRaidCfg(String)
 * and close are inherited as they are.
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
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidQry;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidScan;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;

public class PairChannelElementCipher extends PairChannelElement implements IChannel {

    /**
     * Reuses the parent constructor, so the manager and the "P_" uid are set exactly as they are
     * for plain elements.
     */
    public PairChannelElementCipher(RaidManagerInstance instance, Authentication auth, long startTime) {
        super(instance, auth, startTime);
    }

    @Override
    public RaidCfg createRaidCfg() {
        RaidCfg raidCfg = manager.createRaidCfg(instance, horccAuthUid);
        raidCfg.setCipherAuthentication(auth);
        return raidCfg;
    }

    @Override
    public RaidCom createRaidCom() {
        // createRaidCom("H") dispatches to this class's override, which has already set both the
        // authentication and the context, so the next two lines assign them again.
        RaidCom raidCom = createRaidCom("H");
        raidCom.setCipherAuthentication(auth);
        // The context is written directly to RaidCom's field rather than through a setter.
        raidCom.context = instance.getContext();
        return raidCom;
    }

    @Override
    public RaidCom createRaidCom(String type) {
        RaidCom raidCom = manager.createRaidCom(instance, horccAuthUid, type);
        raidCom.setCipherAuthentication(auth);
        // Attaches the context of the instance this element wraps, so primary and secondary
        // RaidCom objects each get their own instance's context.
        raidCom.context = instance.getContext();
        return raidCom;
    }

    @Override
    public RaidScan createRaidScan(String type) {
        // From here on, every factory matches the parent's version except that the call is made on
        // this class.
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
    public PairResync createPairResync(String type) {
        PairResync pairResync = manager.createPairResync(instance, horccAuthUid, type);
        pairResync.setCipherAuthentication(auth);
        return pairResync;
    }

    @Override
    public PairVolChk createPairVolChk(String type) {
        PairVolChk pairVolChk = manager.createPairVolChk(instance, horccAuthUid, type);
        pairVolChk.setCipherAuthentication(auth);
        return pairVolChk;
    }

    @Override
    public RaidQry createRairQry() {
        // Passes only the instance and uid, matching the parent.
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
