/*
 * A job that creates one copy group on a single channel opened through LdevGroupManager and
 * returns a list whose only element is the copy group name. setup must run before executeJob,
 * because input and type are set only there. The input is copied into a RemotePair that carries
 * the copy group name, device group name, MU number and journal id to the manager.
 */
package com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.ldevgroup.logic.CompositeChannel;
import com.elbelio.hscs.focus.rip.rest.handler.ldevgroup.logic.LdevGroupManager;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;

public class CreateSimpleCopyGroupJob extends DefaultJob {

    /**
     * Kept so executeJob can open the channel with the same authentication passed to the
     * superclass.
     */
    private Authentication pAuth;
    private String type;
    private LocalCopyGroup input;

    public CreateSimpleCopyGroupJob(String resoruceType, RipManagerContext rip, Authentication pAuth, RestQuery query) {
        super(resoruceType, rip, pAuth, query);
        this.pAuth = pAuth;
    }

    public void setup(LocalCopyGroup input, String type) {
        this.input = input;
        this.type = type;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {

        String instanceId = input.getCopyGroupName();
        ArrayList<String> resultList = new ArrayList<String>();
        // The result is known before any command runs; it is just the input's copy group name.
        resultList.add(instanceId);

        //-| 可換ch取得
        //-| コピーグループ操作用に待避
        RemotePair tempPair = new RemotePair();
        tempPair.setCopyGroupName(input.getCopyGroupName());
        tempPair.setLocalDeviceGroupName(input.getDeviceGroupName());
        tempPair.setMuNumber(input.getMuNumber());
        // A null journal id leaves it unset; non-numeric text becomes 0 through NumberUtils.toInt.
        if (input.getJournalId() != null) {
            tempPair.setPvolJournalId(NumberUtils.toInt(input.getJournalId()));
        }

        LdevGroupManager ldevGroupManager = new LdevGroupManager(rip, tempPair);
        // try-with-resources closes the channel after createCopyGroup, even when creation throws.
        try (CompositeChannel instanceList = ldevGroupManager.openSingleGeneralChannel(pAuth)) {
            ldevGroupManager.createCopyGroup(instanceList, type);
        }

        return resultList;
    }
}
