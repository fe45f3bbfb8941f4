/*
 * Stops the remote pair instance described by a RemotePairInstanceTemplate and returns its remote
 * pair ID. setup must run first to store the template and substitution ID. executeJob then loads
 * the local storage by device ID and the remote storage through the temporary switch-access
 * lookup. It builds a device-group RemotePairInstanceDef and asks the RAID manager controller to
 * destroy the instance on the template's port.
 */
package com.elbelio.hscs.focus.rip.rest.handler.rmcli;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairInstanceDef;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationController;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationSwitchAccessUtils;

import java.util.Arrays;
import java.util.List;

/**
 * リモートペアgrのインスタンスを停止するジョブ
 */
public class StopRemotePairInstanceJob extends DefaultJob {

    /** テンプレート */
    private RemotePairInstanceTemplate template;

    /** 代替ID */
    private Long substitutionId;

    public StopRemotePairInstanceJob(String resourceType, RipManagerContext rip, RestQuery query) {
        super(resourceType, rip, query);
    }

    /**
     * Called by StopRemotePairInstanceAction right after construction; executeJob depends on both
     * fields being set.
     */
    public void setup(RemotePairInstanceJobTemplate jobTemplate) {
        template = jobTemplate.getRemotePairInstanceTemplate();
        substitutionId = jobTemplate.getSubstitutionId();
    }

    /**
     * ジョブを実行します。
     * @param context
     * @return 処理結果。リモートペアIDを返します。
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        // The finally removes the temporary information for substitutionId whether the stop
        // succeeds or throws.
        try{
            StorageEntity selfStorage;
            StorageEntity remoteStorage;
            try (EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class)) {
                selfStorage = ea.findFirst("where dev_id=?", template.getSelfStorageDevId());
                // Unlike the start job there is no cipher-mode branch, so the remote storage is
                // always looked up by device ID.
                remoteStorage = TemporaryInformationSwitchAccessUtils.findFirstFromStorageDevId(rip, template.getRemoteStorageDevId(),
                        substitutionId);
            }

            int selfPort = template.getPort();

            // Only the device-group constructor is used here, so pair infos in the template play
            // no part when stopping.
            RemotePairInstanceDef def = new RemotePairInstanceDef(template.isPrimary(), selfStorage, remoteStorage, template.getCopyGroupName(), template
                    .getSelfDeviceGroupName(), template.getRemoteDeviceGroupName());
            rip.getRaidManagerCtrl().destorySelfInstanceForRemoteServer(def, selfPort);
            // The result is the pair ID taken from the definition, wrapped as a one-element list.
            return Arrays.asList(new String[] { def.getRemotePairId() });
        } finally {
            TemporaryInformationController.getInstance().removeInfo(substitutionId);
        }
    }

}
