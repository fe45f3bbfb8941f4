/*
 * Buffers IscsiEntity rows built from HbaIscsi records and writes them as one batch. Callers add
 * records with addIscsiEntity and then call updateEntity, which registers the buffer and empties
 * it, so the same instance can be reused for the next batch.
 */
package com.elbelio.hscs.focus.rip.search.updater.hostIscsi.logic;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.object.iscsi.HostIscsiEntityUtil;
import com.elbelio.hscs.focus.rip.search.db.object.iscsi.IscsiEntityPartialRegister;

import java.util.ArrayList;
import java.util.List;

public class IscsiUpdaterLogic {

    private SearchRipManagerContext context;

    /**
     * Holds at most one entity per iSCSI name.
     */
    private List<IscsiEntity> iscsiEntityList = new ArrayList<>();


    public IscsiUpdaterLogic(SearchRipManagerContext context, RestAuthentication restAuth) {
        this.context = context;
    }

    public void addIscsiEntity(HbaIscsi hbaIscsi) {
        // Linear scan by name: a second record with the same name, such as one initiator in two
        // host groups, is skipped and the first one wins.
        boolean isFind = false;
        for(IscsiEntity iscsiEntity : iscsiEntityList) {
            if(hbaIscsi.getIscsiName().equals(iscsiEntity.getIscsiName())) {
                isFind = true;
                break;
            }
        }
        if(!isFind) {
            iscsiEntityList.add(HostIscsiEntityUtil.hbaIscsiToIscsiEntity(hbaIscsi));
        }
    }

    public void updateEntity() throws RipException{
        IscsiEntityPartialRegister iscsiEntityPartialRegister = new IscsiEntityPartialRegister();
        iscsiEntityPartialRegister.register(context, iscsiEntityList);
        // Cleared only after a successful register; if register throws, the buffered entities
        // remain.
        iscsiEntityList.clear();
    }


}
