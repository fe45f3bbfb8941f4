/*
 * Fetches one HBA iSCSI record from the storage system through either of two sources: a REST
 * client or a raid-manager command channel. Both source hooks read the inherited objectId field.
 * They only query when it is an HbaIscsiObjectIdModel, and return an empty list otherwise. Results
 * come back as a list of at most one element, so a missing record becomes an empty list rather
 * than null. The REST path checks the iSCSI name against an IQN/EUI pattern before calling out,
 * and the command path opens and closes its own channel for each lookup.
 */
package com.elbelio.hscs.focus.rip.search.updater.hostIscsi.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliHbaIscsi;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.HostIscsiClient;
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.logic.GetHbaIscsiLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbaIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.updater.AbstractGetPartialStorageData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class GetIscsiFromStorageData extends AbstractGetPartialStorageData<HbaIscsi> {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetIscsiFromStorageData.class);
    /**
     * Accepts "iqn." followed by 1 to 219 characters from lowercase letters, digits, dots, colons
     * and hyphens, or "eui." followed by exactly 16 hex digits. Pattern.matches requires the whole
     * string to match, so "eui.0123456789ABCDEF" passes while "eui.0123" or "IQN.x" fails.
     */
    public static final String ISCSI_IQN_EUI = "iqn(\\.[.a-z0-9:-]{1,219})|eui(\\.[0-9a-fA-F]{16})";

    public GetIscsiFromStorageData(SearchRipManagerContext srip, RestAuthentication restAuth) {
        super(srip, restAuth);
    }

    @Override
    protected List<HbaIscsi> getDataFromRestConnection() throws RipException {
        final String METHOD_NAME = "getDataFromRestConnection";

        List<HbaIscsi> hbaIscsiList = new ArrayList<>();
        HostIscsiClient hostIscsiClient = new HostIscsiClient();
        // Any other object ID type skips the storage call and returns the empty list.
        if(objectId instanceof HbaIscsiObjectIdModel) {
            //iSCSINameの正規表現チェック
            String iscsiName = ((HbaIscsiObjectIdModel)objectId).getIscsiName();
            if(!Pattern.matches(ISCSI_IQN_EUI, iscsiName)) {
                LogMsg log = RipMessage.get().TRACE_MAINTENANCE_INFO("iSCSI Name(" + iscsiName + ") is invalid Pattern");
                logger.put(METHOD_NAME, log);
                // An invalid name is only trace-logged, so callers see it exactly as they would
                // see a record that does not exist.
                return hbaIscsiList;
            }
            HbaIscsiObjectIdModel hbaIscsiObjectIdModel = (HbaIscsiObjectIdModel)objectId;
            HbaIscsi hbaIscsi = hostIscsiClient.getSingle(restAuth.getAuth(), hbaIscsiObjectIdModel);

            // A null reply from the client means no such record and leaves the list empty.
            if(hbaIscsi != null) {
                hbaIscsiList.add(hbaIscsi);
            }
        }

        return hbaIscsiList;
    }

    @Override
    protected List<HbaIscsi> getDataFromRm() throws RipException {
        List<HbaIscsi> hbaIscsiList = new ArrayList<>();

        // Same type guard as the REST path, but no name-pattern check is done here.
        if(objectId instanceof HbaIscsiObjectIdModel) {
            HbaIscsiObjectIdModel hbaIscsiObjectIdModel = (HbaIscsiObjectIdModel)objectId;
            HbaIscsi hbaIscsi = getHbaIscsiFromRm(hbaIscsiObjectIdModel);

            if(hbaIscsi != null) {
                hbaIscsiList.add(hbaIscsi);
            }
        }

        return hbaIscsiList;
    }

    private HbaIscsi getHbaIscsiFromRm(HbaIscsiObjectIdModel hbaIscsiObjectIdModel) throws RipException{
        HbaIscsi hbaIscsi = null;

        //通信するための準備
        try (IChannel channel = RestUtil.openGeneralChannel(rip, restAuth.getAuth())) {
            @SuppressWarnings("unchecked")
            CliFieldMapping.CliJavaMapping<CliHbaIscsi> defs = CliFieldMapping.createCliJavaMapping(CliHbaIscsi.class);
            GetHbaIscsiLogic getHbaIscsiLogic = new GetHbaIscsiLogic(defs);
            RestQuery query = new RestQuery();
            // The query carries both the authentication and the target storage taken from it.
            query.setRestAuthentication(restAuth);
            query.setStorage(restAuth.getStorage());
            hbaIscsi = getHbaIscsiLogic.getSpecifiedIscsi(channel, hbaIscsiObjectIdModel, query, false);
        }

        // Whatever DataCheckUtils treats as empty is turned into a real null, so getDataFromRm
        // adds nothing to its list.
        if(DataCheckUtils.checkIsNull(hbaIscsi)) {
            return null;
        }
        return hbaIscsi;
    }
}
