/*
 * Shared base for getters that read host groups from a storage and turn them into HostGroupEntity
 * objects. The constructor builds the resource-group-ID and is-defined column logics from the
 * refresh data's storage, rip manager context and auth. It then hands both logics to one
 * HostGroupEntityCreator, so the subclasses and the creator agree on which optional columns apply.
 * Subclasses call isUnsupportedError to decide whether a failed request with the extra columns
 * should fall back to a plain one. They call hostGroupToHostGroupEntity to convert whatever they
 * fetched.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.storage;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.object.hostgroup.additional.HostGroupEntityIsDefinedColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.hostgroup.additional.HostGroupEntityResourceGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.HostGroupEntityCreator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHostGroupGetterForStorage extends BaseStorageGetter<HostGroupEntity> {

    protected HostGroupEntityCreator hostGroupEntityCreator;
    protected HostGroupEntityResourceGroupIdColumnLogic additionalResourceGroupIdColumnLogic;
    protected HostGroupEntityIsDefinedColumnLogic additionalIsDefinedColumnLogic;

    /**
     * The two column logics must be assigned before the creator is built, since the creator
     * receives them as arguments.
     */
    public BaseHostGroupGetterForStorage(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);

        StorageEntity storage = this.refreshCommonData.getRestAuth().getStorage();
        RipManagerContext ripContext = this.refreshCommonData.getContext().getRipManagerContext();
        Authentication auth = this.refreshCommonData.getRestAuth().getAuth();
        this.additionalResourceGroupIdColumnLogic = new HostGroupEntityResourceGroupIdColumnLogic(storage, ripContext, auth);
        this.additionalIsDefinedColumnLogic = new HostGroupEntityIsDefinedColumnLogic(storage, ripContext, auth);
        this.hostGroupEntityCreator = new HostGroupEntityCreator(
                this.additionalResourceGroupIdColumnLogic, this.additionalIsDefinedColumnLogic);
    }

    /**
     * Recognises the old-RM-version error in two ways. A RestCipherProxyException is compared by
     * the REST error's message ID against the message ID with its type. Any other RipException is
     * compared by the message ID of its log message definition alone. Every other error returns
     * false, which subclasses treat as a reason to rethrow.
     */
    protected boolean isUnsupportedError(RipException ripException) {

        if (ripException instanceof RestCipherProxyException) {
            RestCipherProxyException proxyException = (RestCipherProxyException) ripException;
            // The empty argument only fills the message text; only the ID from the message
            // definition is compared.
            String unsupportedErrorId = RipMessage.get().REST_RM_VERSION_OLD("").getMsgDef().getMessageIDAndType();
            if (unsupportedErrorId.equals(proxyException.getRestError().getMessageId())) {
                return true;
            }
        } else {
            String unsupportedErrorId = RipMessage.get().REST_RM_VERSION_OLD("").getMsgDef().getMessageID();
            if (unsupportedErrorId.equals(ripException.getMsg().getLogMsgDef().getMessageID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Produces one entity per host group, in input order, each stamped with the current storage;
     * an empty input gives an empty list.
     */
    protected List<HostGroupEntity> hostGroupToHostGroupEntity(List<HostGroup> hostGroupList) {

        List<HostGroupEntity> hostGroupEntityList = new ArrayList<>();
        for (HostGroup hostGroup : hostGroupList) {
            HostGroupEntity hostGroupEntity = this.hostGroupEntityCreator.hostGroupToHostGroupEntity(
                    this.refreshCommonData.getRestAuth().getStorage(), hostGroup);
            hostGroupEntityList.add(hostGroupEntity);
        }

        return hostGroupEntityList;
    }
}
