/*
 * Fetches every external parity group of the refresh's target storage over a general channel
 * opened from the refresh's manager context and authentication. The fetch uses
 * GetExternalParityGroupLogic, configured with a CLI field mapping built for
 * CliExternalParityGroup. The channel stays open only for the fetch itself. Conversion to search
 * entities through the entity creator happens after the channel is closed. Fetching a single group
 * by id is not supported and throws.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.externalparitygroup.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalParityGroup;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic.GetExternalParityGroupLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalParityGroup;
import com.elbelio.hscs.focus.rip.search.db.model.ExternalParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.externalparitygroup.ExternalParityGroupEntityCreator;

import java.util.ArrayList;
import java.util.List;

public class ExternalParityGroupGetterForRm extends BaseStorageGetter<ExternalParityGroupEntity> {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalParityGroupGetterForRm.class);

    public ExternalParityGroupGetterForRm(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    @Override
    public List<ExternalParityGroupEntity> getStorageData() throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);
        try {
            //汎用チャネルを開く
            List<ExternalParityGroup> externalParityGroupList;
            // Try-with-resources closes the channel even when the logic throws. Its block ends
            // before the conversion loop, so the channel is not held while entities are built.
            try (IChannel channel = RestUtil.openGeneralChannel(
                    refreshCommonData.getContext().getRipManagerContext(),
                    refreshCommonData.getRestAuth().getAuth())) {

                //Getter生成
                CliFieldMapping.CliJavaMapping<CliExternalParityGroup> def = CliFieldMapping
                        .createCliJavaMapping(CliExternalParityGroup.class);
                GetExternalParityGroupLogic getExternalParityGroupLogic =
                        new GetExternalParityGroupLogic(def);

                //データ取得
                externalParityGroupList =
                        getExternalParityGroupLogic.getAllExternalParityGroups(channel);
            }

            // ExternalParityGroupからExternalParityGroupEntityを作成する。
            List<ExternalParityGroupEntity> resultList = new ArrayList<ExternalParityGroupEntity>();
            // Each returned group becomes one entity tagged with the device id of the refresh's
            // REST-auth storage, in the order the logic returned them. An empty result gives an
            // empty list.
            for (ExternalParityGroup externalParityGroup : externalParityGroupList) {
                resultList.add(ExternalParityGroupEntityCreator.externalParityGroupToExternalParityGroupEntity(
                        refreshCommonData.getRestAuth().getStorage(), externalParityGroup));
            }

            return resultList;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected List<ExternalParityGroupEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // 個別取得には対応しない
        throw Assert.unsupported();
    }
}
