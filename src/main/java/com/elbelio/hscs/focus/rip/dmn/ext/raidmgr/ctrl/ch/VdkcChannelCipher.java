/*
 * Channel variant with no instance controller, whose factory methods each build a command object
 * for this instance. Each one gets the object from manager with this instance and horccAuthUid,
 * then sets the channel's auth as cipher authentication and the VDKC serial numbers on it before
 * returning it. Only the RaidCom factories also copy the instance context onto the command.
 * Because the controller passed up is null, close in the parent never clears the cache for this
 * channel.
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
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;

public class VdkcChannelCipher extends VdkcChannel {
    /**
     * Holds the same array reference as the parent's field, so this getter returns the same value
     * as the parent's.
     */
    private int[] vdkcSerialNumber;
    public VdkcChannelCipher(ChannelInfo info, RaidManagerInstance instance,
            Authentication auth, int[] vdkcSerialNumber, boolean disableCache) {
        // The null controller is passed on purpose for this variant and turns off the cache
        // clearing in close.
        super(info, null, instance, auth, vdkcSerialNumber, disableCache);
        this.vdkcSerialNumber = vdkcSerialNumber;
    }

    public int[] getVdkcSerialNumber() {
        return vdkcSerialNumber;
    }

    /**
     * RaidCfg, like RaidQry, is created without a type argument.
     */
    public RaidCfg createRaidCfg() {
        RaidCfg raidCfg = manager.createRaidCfg(instance, this.horccAuthUid);
        raidCfg.setCipherAuthentication(this.auth);
        raidCfg.setVdkcSerialNumber(this.vdkcSerialNumber);
        return raidCfg;
    }

    /**
     * Uses type "H" through the typed overload, which already sets auth, context and serial
     * numbers; the lines that follow assign the same values again.
     */
    public RaidCom createRaidCom() {
        RaidCom raidCom = this.createRaidCom("H");
        raidCom.setCipherAuthentication(this.auth);
        raidCom.context = instance.getContext();
        raidCom.setVdkcSerialNumber(this.vdkcSerialNumber);
        return raidCom;
    }

    public RaidCom createRaidCom(String type) {
        RaidCom raidcom = manager.createRaidCom(instance, this.horccAuthUid, type);
        raidcom.setCipherAuthentication(this.auth);
        // The context is written straight to the command's field, taken from the instance at the
        // time the command is created.
        raidcom.context = instance.getContext();
        raidcom.setVdkcSerialNumber(this.vdkcSerialNumber);
        return raidcom;
    }

    /**
     * Like the other typed factories, the type string is passed to manager unchanged and only auth
     * and serial numbers are added.
     */
    public RaidScan createRaidScan(String type) {
        RaidScan raidscan = manager.createRaidScan(instance, this.horccAuthUid, type);
        raidscan.setCipherAuthentication(this.auth);
        raidscan.setVdkcSerialNumber(this.vdkcSerialNumber);
        return raidscan;
    }

    public PairDisplay createPairDisplay(String type) {
        PairDisplay pairdisplay = manager.createPairDisplay(instance, this.horccAuthUid, type);
        pairdisplay.setCipherAuthentication(this.auth);
        pairdisplay.setVdkcSerialNumber(this.vdkcSerialNumber);
        return pairdisplay;
    }

    public PairCreate createPairCreate(String type) {
        PairCreate paircreate = manager.createPairCreate(instance, this.horccAuthUid, type);
        paircreate.setCipherAuthentication(this.auth);
        paircreate.setVdkcSerialNumber(this.vdkcSerialNumber);
        return paircreate;
    }

    public PairSplit createPairSplit(String type) {
        PairSplit pairSplit = manager.createPairSplit(instance, this.horccAuthUid, type);
        pairSplit.setCipherAuthentication(this.auth);
        pairSplit.setVdkcSerialNumber(this.vdkcSerialNumber);
        return pairSplit;
    }

    public PairEvtWait createPairEvtWait(String type) {
        PairEvtWait pairEvtWait = manager.createPairEvtWait(instance, this.horccAuthUid, type);
        pairEvtWait.setCipherAuthentication(this.auth);
        pairEvtWait.setVdkcSerialNumber(this.vdkcSerialNumber);
        return pairEvtWait;
    }

    public PairResync createPairResync(String type) {
        PairResync pairResync = manager.createPairResync(instance, this.horccAuthUid, type);
        pairResync.setCipherAuthentication(this.auth);
        pairResync.setVdkcSerialNumber(this.vdkcSerialNumber);
        return pairResync;
    }

    public PairVolChk createPairVolChk(String type) {
        PairVolChk pairVolChk = manager.createPairVolChk(instance, this.horccAuthUid, type);
        pairVolChk.setCipherAuthentication(this.auth);
        pairVolChk.setVdkcSerialNumber(this.vdkcSerialNumber);
        return pairVolChk;
    }

    /**
     * Untyped, like createRaidCfg; the command still gets the channel's auth and serial numbers.
     */
    public RaidQry createRairQry() {
        RaidQry raidQry = manager.createRaidQry(instance, this.horccAuthUid);
        raidQry.setCipherAuthentication(this.auth);
        raidQry.setVdkcSerialNumber(this.vdkcSerialNumber);
        return raidQry;
    }

    /**
     * Same pattern as the pair factories: manager builds the object and the channel adds auth and
     * serial numbers.
     */
    public HorcTakeover createHorcTakeover(String type) {
        HorcTakeover horcTakeover = manager.createHorcTakeover(instance, this.horccAuthUid, type);
        horcTakeover.setCipherAuthentication(this.auth);
        horcTakeover.setVdkcSerialNumber(this.vdkcSerialNumber);
        return horcTakeover;
    }
}
