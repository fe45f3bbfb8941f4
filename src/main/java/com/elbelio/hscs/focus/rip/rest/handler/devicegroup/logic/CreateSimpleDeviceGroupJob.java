/*
 * Creates one device group and returns its name as the job result. The caller passes in the
 * request body and a command type through setup, and then executeJob takes one of two paths. When
 * a start LDEV id is present, it opens a general channel and registers the whole LDEV range with a
 * raidcfg ldevgrp command. Otherwise, it puts the group name, copy pair name and LDEV id into a
 * RemotePair and has LdevGroupManager create the group over a single channel. Each channel is
 * opened in try-with-resources, so it closes when the command returns or throws.
 */
package com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.ldevgroup.logic.CompositeChannel;
import com.elbelio.hscs.focus.rip.rest.handler.ldevgroup.logic.LdevGroupManager;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 単一のデバイスグループを作成するための単純化したジョブクラス
 * 指定したデバイスグループ、コピーペア名のデバイスグループとして作成する
 *
 */
public class CreateSimpleDeviceGroupJob extends DefaultJob {

    /**
     * Kept in this class so that the non-range path can open its channel with it.
     */
    private Authentication pAuth;

    public CreateSimpleDeviceGroupJob(String resoruceType, RipManagerContext rip, Authentication pAuth, RestQuery query) {
        super(resoruceType, rip, pAuth, query);
        this.pAuth = pAuth;
    }

    private DeviceGroup input;

    private String type;

    /**
     * Must run before executeJob, which reads input and type without a null check.
     */
    public void setup(DeviceGroup input, String type) {
        this.input = input;
        this.type = type;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String instanceId = input.getDeviceGroupName();

        ArrayList<String> resultList = new ArrayList<>();

        // The result holds only the device group name, on either path.
        resultList.add(instanceId);
        // A start LDEV id selects the range path, and the single LDEV id is then ignored.
        if (input.getStartLdevId() != null) {
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                createDeviceGroupWithLdevRange(session);
                return resultList;
            }
        }
        RemotePair tempPair = new RemotePair();

        tempPair.setLocalDeviceGroupName(input.getDeviceGroupName());
        tempPair.setCopyPairName(input.getCopyPairName());
        tempPair.setPvolLdevId(input.getLdevId());

        LdevGroupManager ldevGroupManager = new LdevGroupManager(rip, tempPair);

        // On this path the LDEV id goes in as the pvol LDEV id of the temporary pair.
        try (CompositeChannel instanceList = ldevGroupManager.openSingleGeneralChannel(pAuth)) {
            ldevGroupManager.createDeviceGroup(instanceList, 0, type);
        }

        return resultList;
    }

    /**
     * Registers the LDEV range from start to end as a device group via raidcfg.
     * @param session
     * @throws RipException
     */
    private void createDeviceGroupWithLdevRange(IChannel session) throws RipException {
        List<String> commandList = new ArrayList<>();

        int startLdevId = input.getStartLdevId();
        int endLdevId = input.getEndLdevId();
        // The range is inclusive, so a start of 100 and an end of 103 give a count of 4.
        int count = endLdevId - startLdevId + 1;

        // The copy pair name follows the group name after -pname, whereas the delete job sends the
        // group name alone.
        commandList.add("-pname");
        commandList.add(input.getDeviceGroupName());
        commandList.add(input.getCopyPairName());
        commandList.add("-pldev");
        commandList.add(String.valueOf(startLdevId));
        commandList.add("-pcnt");
        commandList.add(String.valueOf(count));
        session.createRaidCfg().register("ldevgrp", commandList.toArray()).execute(new int[]{0});
    }

}
