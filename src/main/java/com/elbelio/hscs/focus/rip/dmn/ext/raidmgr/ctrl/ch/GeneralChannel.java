/*
 * Claims one unused RaidManagerInstance for a caller and hands out RAID Manager command objects
 * bound to it. The constructor checks that the instance is free, records the start time, derives
 * the HORCC_AUTHUID string, and then calls open(). open() marks the instance used, increments the
 * shared assigned counter and lists the channel in ChannelInfo. Each create method asks the
 * instance's RaidManager for a command object carrying the instance and horccAuthUid, then
 * attaches auth to it; auth is null with the three-argument constructor. close() undoes open()
 * once, and further calls do nothing.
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
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

public class GeneralChannel implements IChannel {

    /**
     * Shared with other channels; its counter and opening list reflect every open channel that
     * uses the same ChannelInfo.
     */
    private final ChannelInfo info;
    protected InstanceController controller;
    protected RaidManagerInstance instance;
    protected Authentication auth;
    /**
     * Wall-clock construction time in milliseconds, used by getElapsedTime.
     */
    private final long startTime;

    /** RAID Manager */
    protected RaidManager manager;

    /** HORCC_AUTHUID */
    protected String horccAuthUid;

    /**
     * Set by open and cleared by close, so the counter and list change only once per channel even
     * if close is called repeatedly.
     */
    private boolean opend;

    public GeneralChannel(
            ChannelInfo info,
            InstanceController controller,
            RaidManagerInstance instance,
            Authentication auth,
            boolean isVdkcChannel) {

        // Precondition: the instance must not already be in use, because open() claims it.
        Assert.check(!instance.isUsed());

        this.info = info;
        this.controller = controller;
        this.instance = instance;
        this.auth = auth;

        startTime = System.currentTimeMillis();

        manager = instance.getRaidManager();

        // auth must be non-null here. For example, auth UK 12 with storage UK 3 gives "V_12_3" for
        // a VDKC channel and "P_12_3" otherwise.
        if (isVdkcChannel) {
            horccAuthUid = "V_" + auth.getUK() + "_" + auth.getStorage().getUk();
        } else {
            horccAuthUid = "P_" + auth.getUK() + "_" + auth.getStorage().getUk();
        }

        // Runs last, after all fields are set, because open() publishes this object into the
        // shared opening list.
        open();
    }

    /**
     * 対象認証情報が取得できないケースのコンストラクタです。存在しない認証情報(0)を設定します。
     */
    public GeneralChannel(
            ChannelInfo info,
            InstanceController controller,
            RaidManagerInstance instance) {

        Assert.check(!instance.isUsed());

        this.info = info;
        this.controller = controller;
        this.instance = instance;
        this.auth = null;

        startTime = System.currentTimeMillis();

        manager = instance.getRaidManager();

        // Fixed UID for the no-authentication case; every command object from this channel then
        // receives a null authentication.
        horccAuthUid = "A_0_0";

        open();
    }

    public RaidManagerInstance getInstance() {
        return instance;
    }

    public Authentication getAuthentication() {
        return auth;
    }

    /**
     * Result is in milliseconds and depends on the system clock, so a clock change during the
     * channel's life shifts it.
     */
    public long getElapsedTime() {
        return System.currentTimeMillis() - startTime;
    }

    @Override
    public RaidCfg createRaidCfg() {
        RaidCfg raidCfg = manager.createRaidCfg(instance, horccAuthUid);
        raidCfg.setCipherAuthentication(auth);
        return raidCfg;
    }

    @Override
    public RaidCfg createRaidCfg(String horccSession) {
        RaidCfg raidCfg = manager.createRaidCfg(instance, horccAuthUid, horccSession);
        raidCfg.setCipherAuthentication(auth);
        return raidCfg;
    }

    @Override
    public RaidCom createRaidCom() {
        // Uses the default type "H". Dynamic dispatch means that a subclass override of
        // createRaidCom(String) is the one that runs.
        RaidCom raidCom = createRaidCom("H");
        raidCom.setCipherAuthentication(auth);
        return raidCom;
    }

    @Override
    public RaidCom createRaidCom(String type) {
        RaidCom raidcom = manager.createRaidCom(instance, horccAuthUid, type);
        raidcom.setCipherAuthentication(auth);
        return raidcom;
    }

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

    /**
     * Called only from the constructors. The order is: mark the instance used, count the channel
     * as assigned, then make it visible in the opening list.
     */
    private void open() {
        opend = true;
        instance.setUsed(true);
        info.getAssignedCounter().incrementAndGet();
        info.addOpeningChannel(this);
    }

    /**
     * Reverses open() in the opposite order. The channel leaves the list before the counter drops,
     * and the instance is freed last, so it cannot be claimed again while this channel is still
     * listed.
     */
    public void close() throws RipException {
        if (opend) {
            info.removeOpeningChannel(this);
            info.getAssignedCounter().decrementAndGet();
            instance.setUsed(false);
            opend = false;
        }
    }

}
