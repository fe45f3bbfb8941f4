/*
 * Starts a local instance that serves a remote copy pair for a remote server, and returns the port
 * that instance was given. setup stores the template and substitution ID, and it must run before
 * executeJob, which reads both. executeJob loads the local storage by device ID. It takes the
 * remote storage from the temporary switch-access lookup or, in cipher mode, builds one that holds
 * only an IP address. For SVP-less models or debug remote copy it checks the pair count limit,
 * then builds a RemotePairInstanceDef and hands it to the RAID manager controller. The temporary
 * information keyed by the substitution ID is removed whether executeJob returns or throws.
 */
package com.elbelio.hscs.focus.rip.rest.handler.rmcli;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairInstanceDef;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.GetDeviceGroupLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationController;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationSwitchAccessUtils;

import java.util.Arrays;
import java.util.List;

/**
 * リモートペアgrのインスタンスを開始するジョブ
 */
public class StartRemotePairInstanceJob extends DefaultJob {

    /** テンプレート */
    private RemotePairInstanceTemplate template;

    /** 代替ID */
    private Long substitutionId;

    public StartRemotePairInstanceJob(String resourceType, RipManagerContext rip, RestQuery query) {
        super(resourceType, rip, query);
    }

    /**
     * Must be called before executeJob; until then both fields are null and executeJob
     * dereferences template.
     */
    public void setup(RemotePairInstanceJobTemplate jobTemplate) {
        template = jobTemplate.getRemotePairInstanceTemplate();
        substitutionId = jobTemplate.getSubstitutionId();
    }

    /**
     * ジョブを実行します。
     * @param context
     * @return 処理結果。インスタンスのリモートポートを返します。例）[ "12012" ]
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        // The finally below removes the temporary information for substitutionId on success and on
        // failure, so none of it is left behind after a failed start.
        try {
            StorageEntity selfStorage;
            StorageEntity remoteStorage;
            // The accessor is closed before the limit check and instance creation; after this
            // block only the loaded entities are used.
            try (EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class)) {
                // selfStorage is used below without a null check, so the template's self device ID
                // is expected to match a stored row.
                selfStorage = ea.findFirst("where dev_id=?", template.getSelfStorageDevId());
                if (!template.isCipherMode()) {
                    remoteStorage = TemporaryInformationSwitchAccessUtils.findFirstFromStorageDevId(rip, template.getRemoteStorageDevId(),
                            substitutionId);
                } else {
                    // 暗号化モードの場合は、デバイスIDは使わずにIPアドレスからリモートストレージを設定
                    remoteStorage = new StorageEntity();
                    // In cipher mode the remote storage carries only the SVP IP; the same IP is
                    // also passed on its own to createSelfInstanceForRemoteServer.
                    remoteStorage.setSvpIp(template.getIpAdress());
                }

            }

            //CCIの最大コピーペア数チェック
            //SVPレス機の時(もしくはDebugのRemoteCopy=TRUE指定時)動作
            int maxPairCountPerInstance = rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();
            // The limit applies only to SVP-less series or when debug remote copy is enabled;
            // other models skip the check entirely.
            if (selfStorage.getModel().getSeries().isSvpLess() || CommonEnvironmentHolder.getInstance().getEnv().isDebugRemoteCopy()) {
                // With no explicit pair infos, the pairs are counted by listing the self device
                // group over a general channel; with a limit of 4, five returned entries throw and
                // four pass.
                if (template.getSelfPairInfos() == null || template.getSelfPairInfos().size() == 0) {
                    try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                        GetDeviceGroupLogic dgLogic = new GetDeviceGroupLogic();
                        DeviceGroup param = new DeviceGroup();
                        param.setDeviceGroupName(template.getSelfDeviceGroupName());
                        List<DeviceGroup> deviceGrps = dgLogic.getDeviceGroups(session, param);
                        if (deviceGrps.size() > maxPairCountPerInstance) {
                            // The product name shown in the message depends on the vendor type of
                            // the local storage.
                            String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
                                    selfStorage.getVendorType());
                            throw new RipException(RipMessage.get().REST_COPY_PAIR_MAX_NUMBER_EXCEEDED(template.getCopyGroupName(),
                                    maxPairCountPerInstance, cciName));
                        }
                    }
                } else if (maxPairCountPerInstance < template.getSelfPairInfos().size()) {
                    String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
                            selfStorage.getVendorType());
                    throw new RipException(RipMessage.get().REST_COPY_PAIR_MAX_NUMBER_EXCEEDED(template.getCopyGroupName(),
                            maxPairCountPerInstance, cciName));
                }
            }

            int remotePort = template.getPort();

            RemotePairInstanceDef def = null;
            // A self device group name selects the device-group form of the definition; otherwise
            // the self and remote pair infos are used.
            if (template.getSelfDeviceGroupName() != null) {
                def = new RemotePairInstanceDef(template.isPrimary(), selfStorage, remoteStorage, template.getCopyGroupName(), template
                        .getSelfDeviceGroupName(), template.getRemoteDeviceGroupName());
            } else {
                def = new RemotePairInstanceDef(template.isPrimary(), selfStorage, remoteStorage, template.getCopyGroupName(), template
                        .getSelfPairInfos(), template.getRemotePairInfos());
            }
            // The path group ID is set only when the template supplies one; otherwise the
            // definition keeps its own value.
            if( template.getPath() != null ) {
            	def.setSelfPathGroupId( template.getPath() );
            }
            // The job reports the port returned here, not remotePort from the template.
            int port = rip.getRaidManagerCtrl().createSelfInstanceForRemoteServer(def, remotePort, template.getIpAdress(), template.isCipherMode());
            return Arrays.asList(new String[] { Integer.toString(port) });
        } finally {
            TemporaryInformationController.getInstance().removeInfo(substitutionId);
        }
    }

}
