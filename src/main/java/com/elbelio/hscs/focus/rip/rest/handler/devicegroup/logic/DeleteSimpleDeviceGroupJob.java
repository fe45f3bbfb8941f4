/*
 * Removes a device group, either by LDEV number through raidcfg or by looking up its current
 * entries and deleting them through LdevGroupManager, and returns the group name as the job
 * result. setup must supply the request body and type before executeJob runs. When a single LDEV
 * id or a start LDEV id is given, one raidcfg ldevgrp delete covers that LDEV or range. Otherwise,
 * a RemotePair built from the group name opens one channel, and GetDeviceGroupLogic lists the
 * group's entries on the first channel element. An optional copy pair name narrows that list,
 * which is set on the manager before it deletes.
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

public class DeleteSimpleDeviceGroupJob extends DefaultJob {

    /**
     * Created again on each lookup and read only inside executeJob.
     */
    private GetDeviceGroupLogic logic;

    private Authentication pAuth;

    public DeleteSimpleDeviceGroupJob(String resoruceType, RipManagerContext rip, Authentication pAuth, RestQuery query) {
        super(resoruceType, rip, pAuth, query);
        this.pAuth = pAuth;
    }

    private DeviceGroup input;

    private String type;

    public void setup(DeviceGroup input, String type) {
        this.input = input;
        this.type = type;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String instanceId = input.getDeviceGroupName();

        ArrayList<String> resultList = new ArrayList<>();

        resultList.add(instanceId);

        // Either id sends the job to raidcfg, and the copy pair name plays no part on that path.
        if (input.getLdevId() != null || input.getStartLdevId() != null) {
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                deleteDeviceGroupWithLdevRange(session);

                return resultList;
            }
        } else {
            RemotePair tempPair = new RemotePair();

            tempPair.setLocalDeviceGroupName(input.getDeviceGroupName());
            tempPair.setCopyGroupName("DUMMY");

            LdevGroupManager ldevGroupManager = new LdevGroupManager(rip, tempPair);

            try (CompositeChannel instanceList = ldevGroupManager.openSingleGeneralChannel(pAuth)) {
                logic = new GetDeviceGroupLogic();
                // The input is the search filter, and GetDeviceGroupLogic filters only by group
                // name, so entries for every copy pair of the group come back.
                List<DeviceGroup> result = logic.getDeviceGroups(instanceList.getElements().get(0), input);
                List<DeviceGroup> targetList;
                // The break keeps only the first entry whose copy pair name matches. If nothing
                // matches, the target list is empty.
                if (input.getCopyPairName() != null) {
                    targetList = new ArrayList<>();
                    for (DeviceGroup tempDeviceGroup : result) {
                        String tempString = input.getCopyPairName();
                        if (tempString.equals(tempDeviceGroup.getCopyPairName())) {
                            targetList.add(tempDeviceGroup);
                            break;
                        }
                    }
                } else {
                    // With no copy pair name, every entry returned for the group is handed over
                    // for deletion.
                    targetList = result;
                }

                // 削除対象のデバイスグループを設定する
                ldevGroupManager.setDeviceGroupListAfter(targetList);

                ldevGroupManager.deleteDeviceGroup(instanceList, type);
            }
        }

        return resultList;
    }

    /**
     * Deletes the single LDEV or the LDEV range from the device group via raidcfg.
     * @param session
     * @throws RipException
     */
    private void deleteDeviceGroupWithLdevRange(IChannel session) throws RipException {
        List<String> commandList = new ArrayList<>();

        int startLdevId;
        int endLdevId;
        // A single LDEV id takes priority over a range when both are set, which gives a count of
        // 1.
        if (input.getLdevId() != null) {
            startLdevId = input.getLdevId();
            endLdevId = startLdevId;
        } else {
            startLdevId = input.getStartLdevId();
            endLdevId = input.getEndLdevId();
        }
        int count = endLdevId - startLdevId + 1;

        // Unlike the create job, only the group name follows -pname.
        commandList.add("-pname");
        commandList.add(input.getDeviceGroupName());
        commandList.add("-pldev");
        commandList.add(String.valueOf(startLdevId));
        // -pcnt is sent only for more than one LDEV. For example, a start of 10 and an end of 12
        // give a count of 3 and add -pcnt 3. A single LDEV, or an end below the start, sends only
        // -pldev.
        if (count > 1) {
            commandList.add("-pcnt");
            commandList.add(String.valueOf(count));
        }
        session.createRaidCfg().delete("ldevgrp", commandList.toArray()).execute(new int[]{0});
    }
}
