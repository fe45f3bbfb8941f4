/*
 * Checks a request to start an rmcli remote pair instance, then wraps it in an asynchronous job.
 * The pair count limit applies only to storage models without an SVP, or when remote copy
 * debugging is on. In that case the template's pair infos are counted if any are present,
 * otherwise the device groups read over a general channel. The template and a relational entity id
 * are then placed in a job template, passed to StartRemotePairInstanceJob through setup, and the
 * job is returned in an AsyncHttpResult.
 */
package com.elbelio.hscs.focus.rip.rest.handler.rmcli;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.GetDeviceGroupLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;

import java.util.List;

/**
 * StartRemotePairInstanceAction
 * rmcliインスタンス作成時に利用するアクション
 * 
 */
public class StartRemotePairInstanceAction extends DefaultAction {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(StartRemotePairInstanceAction.class);

    
    public StartRemotePairInstanceAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ServiceActions.PrivateRmcliInstanceStart, rip, resourceType);
    }

    /* (非 Javadoc)
     * @see com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction#invokeAsync(com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery)
     */
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        logger.beginHandlerMethod(METHOD_NAME, "query=" +query);
        
        // The relational entity id is read before validation and travels with the template into
        // the job.
        Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);
        
        RemotePairInstanceTemplate template = (RemotePairInstanceTemplate) query.getTemplate();
        StorageEntity selfStorage = query.getStorage();

        // The per-instance pair limit comes from the RAID manager environment settings.
        int maxPairCountPerInstance = rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();

        // Storage with an SVP and debugging off skips both count checks and goes straight to the
        // job.
        if (selfStorage.getModel().getSeries().isSvpLess() || CommonEnvironmentHolder.getInstance().getEnv().isDebugRemoteCopy()) {
            // An empty pair info list counts the same as null and falls through to the device
            // group count.
            if (template.getSelfPairInfos() != null && template.getSelfPairInfos().size() != 0) {
                // With a limit of 8, nine pair infos throw and eight pass, since equality is
                // allowed.
                if (maxPairCountPerInstance < template.getSelfPairInfos().size()) {
                    String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
                            selfStorage.getVendorType());
                    // This path throws a plain RipException, while the device group path throws a
                    // RestException with 412.
                    throw new RipException(RipMessage.get().REST_COPY_PAIR_MAX_NUMBER_EXCEEDED(
                            template.getCopyGroupName() , maxPairCountPerInstance, cciName));
                }
            } else {
                // The channel exists only to count device groups and closes when the block ends.
                try (IChannel session = RestUtil.openGeneralChannel(rip, query.getAuthentication())) {

                    GetDeviceGroupLogic dgLogic = new GetDeviceGroupLogic();
                    DeviceGroup param = new DeviceGroup();

                    param.setDeviceGroupName(template.getSelfDeviceGroupName());

                    // The device group query is filtered by the self device group name, and the
                    // size of the returned list is compared with the limit.
                    List<DeviceGroup> deviceGrps = dgLogic.getDeviceGroups(session, param);

                    if (deviceGrps.size() > maxPairCountPerInstance) {
                        String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
                                selfStorage.getVendorType());
                        // Exceeding the limit here answers HTTP 412 with the same message as the
                        // pair info check.
                        throw new RestException(412, RipMessage.get()
                                .REST_COPY_PAIR_MAX_NUMBER_EXCEEDED(template.getCopyGroupName(), maxPairCountPerInstance, cciName));
                    }
                }
            }
        }

        RemotePairInstanceJobTemplate jobTemplete = new RemotePairInstanceJobTemplate(template, substitutionId);

        // setup must be called with the job template before the job is returned.
        StartRemotePairInstanceJob job = new StartRemotePairInstanceJob(resourceType, rip, query);
        job.setup(jobTemplete);
        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }
}
