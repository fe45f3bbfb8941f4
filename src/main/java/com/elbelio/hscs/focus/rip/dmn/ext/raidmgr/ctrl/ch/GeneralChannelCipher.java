/*
 * A GeneralChannel built without an InstanceController; its controller field stays null. It
 * overrides every create method except createRaidCfg(String), which it inherits. Only the two
 * createRaidCom variants behave differently from the base class: they copy the instance's context
 * onto the returned RaidCom. The other overrides repeat the base behavior, attaching horccAuthUid
 * and the authentication.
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

public class GeneralChannelCipher extends GeneralChannel implements IChannel {

    public GeneralChannelCipher(
            ChannelInfo info,
            RaidManagerInstance instance,
            Authentication auth,
            boolean isVdkcChannel) {

        // Uses the authenticated constructor, so auth must be non-null and horccAuthUid takes the
        // "V_" or "P_" form. The base constructor asserts that the instance is unused and
        // registers this channel in info.
        super(info, null, instance, auth, isVdkcChannel);

    }

    /**
     * Unlike the RaidCom factories, this method attaches no instance context to the RaidCfg.
     */
    @Override
    public RaidCfg createRaidCfg() {
        RaidCfg raidCfg = manager.createRaidCfg(instance, horccAuthUid);
        raidCfg.setCipherAuthentication(auth);

        return raidCfg;
    }

    @Override
    public RaidCom createRaidCom() {
        // Resolves to this class's createRaidCom(String), so the returned object already carries
        // the authentication and the instance context; the default type is "H".
        RaidCom raidCom = createRaidCom("H");
        raidCom.setCipherAuthentication(auth);
        raidCom.context = instance.getContext();
        return raidCom;
    }

    @Override
    public RaidCom createRaidCom(String type) {
        RaidCom raidcom = manager.createRaidCom(instance, horccAuthUid, type);
        raidcom.setCipherAuthentication(auth);
        // Copies the instance's context onto the command object, which the base class does not do.
        raidcom.context = instance.getContext();
        return raidcom;
    }

    /**
     * Behaves the same as the base class: no context is attached.
     */
    @Override
    public RaidScan createRaidScan(String type) {
        RaidScan raidscan = manager.createRaidScan(instance, horccAuthUid, type);
        raidscan.setCipherAuthentication(auth);
        return raidscan;
    }

    @Override
    public PairDisplay createPairDisplay(String type) {
        PairDisplay pairdisplay = manager.createPairDisplay(instance, horccAuthUid, type);
        pairdisplay.setCipherAuthentication(auth);
        return pairdisplay;
    }

    @Override
    public PairCreate createPairCreate(String type) {
        PairCreate paircreate = manager.createPairCreate(instance, horccAuthUid, type);
        paircreate.setCipherAuthentication(auth);
        return paircreate;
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

    /**
     * Same as the base class; the misspelled name comes from the IChannel method it overrides.
     */
    @Override
    public RaidQry createRairQry() {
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
