/*
 * Fetches one parity group by its id for the parity group updater. It opens a general channel,
 * builds a query bound to the caller's authentication and storage, and hands both to
 * GetParityGroupLogic. The channel is closed before the result is checked, and null is returned
 * when DataCheckUtils treats the result as null.
 */
package com.elbelio.hscs.focus.rip.search.updater.paritygroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliParityGroup;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.GetParityGroupLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;

public class ParityGroupUpdaterUtils {

    /**
     * get ParityGroup By Id
     * @param ripContext
     * @param restAuth
     * @param parityGroupObjectIdModel
     * @return ParityGroup,if not found return null
     * @throws RipException
     */
    public static ParityGroup getParityGroup(RipManagerContext ripContext, RestAuthentication restAuth,
        ParityGroupObjectIdModel parityGroupObjectIdModel) throws RipException {
        ParityGroup parityGroup = null;
        // The channel is closed at the end of the block even when the lookup throws; the
        // RipException then propagates to the caller.
        try (final IChannel channel = RestUtil.openGeneralChannel(ripContext, restAuth.getAuth())) {
            CliFieldMapping.CliJavaMapping<CliParityGroup> defs =
                CliFieldMapping.createCliJavaMapping(CliParityGroup.class);
            GetParityGroupLogic logic = new GetParityGroupLogic(defs);
            // The query carries only the REST authentication and its storage, which is the context
            // the lookup logic needs to address the right device.
            RestQuery query = new RestQuery();
            query.setRestAuthentication(restAuth);
            query.setStorage(restAuth.getStorage());
            parityGroup = logic.getParityGroup(channel, ripContext.getRmiApiCtrl(), query,
                    parityGroupObjectIdModel.getParityGroupId(), false);
        }

        // A result that DataCheckUtils counts as null is returned as plain null, which is the "not
        // found" answer documented above.
        if (DataCheckUtils.checkIsNull(parityGroup)) {
            return null;
        }
        return parityGroup;
    }
}
