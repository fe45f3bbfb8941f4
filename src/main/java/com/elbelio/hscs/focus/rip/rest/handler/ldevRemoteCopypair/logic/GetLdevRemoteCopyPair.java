/*
 * Chooses how to read remote copy pairs from the replicationType query value. GAD types go to
 * GetLdevRemoteCopyPairForGAD over a NewCommunicationClient opened for this call, TC/UR types go
 * to GetLdevRemoteCopyPairForTcUr, and anything else is rejected with 400.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.NewCommunicationClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.LdevRemoteCopyPair;
import com.elbelio.hscs.focus.rip.rest.query.v1.LdevRemoteCopyPairQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

public class GetLdevRemoteCopyPair {
    public List<LdevRemoteCopyPair> getCollectionInfo(RestQuery query, Authentication auth) throws RipException {

        LdevRemoteCopyPairQueryModel ldevRemoteCopyPairQueryModel =(LdevRemoteCopyPairQueryModel)query.getRequestData().getQueryModel();
        String replicationType = ldevRemoteCopyPairQueryModel.getReplicationType();
        if(GetLdevRemoteCopyPairForGAD.isAcceptableReplicationType(replicationType)) {

            // The range defaults to 0 through 2047 when the query leaves a bound unset; with only
            // startLdevId 100 the range is 100..2047.
            int startLdevId= 0;
            int endLdevId = 2047;

            if(ldevRemoteCopyPairQueryModel.getStartLdevId()!=null) {
                startLdevId=ldevRemoteCopyPairQueryModel.getStartLdevId();
            }
            if(ldevRemoteCopyPairQueryModel.getEndLdevId()!=null) {
                endLdevId=ldevRemoteCopyPairQueryModel.getEndLdevId();
            }
            // The client is closed when this block exits; the GAD logic fills collectionInfo in
            // place, possibly across several device calls, before it is returned.
            try(NewCommunicationClient client = new NewCommunicationClient(auth)){
                List<LdevRemoteCopyPair> collectionInfo = new ArrayList<LdevRemoteCopyPair>();
                GetLdevRemoteCopyPairForGAD getGADLogic = new GetLdevRemoteCopyPairForGAD();
                getGADLogic.getCollectionInfoByNewComminucation(query,auth,client,startLdevId,endLdevId,collectionInfo);
                return  collectionInfo;
            } catch (JsonInvocationException exp) {
                // JSON invocation failures are mapped to a RestException using the storage vendor
                // type.
                throw RestExceptionUtil.changeJsonErrorToRestException(exp, false,auth.getStorage().getVendorType());
            }
        } else if (GetLdevRemoteCopyPairForTcUr.isAcceptableReplicationType(replicationType)) {
            return new GetLdevRemoteCopyPairForTcUr().getPairs(query);
        } else {
            throw new RestException(400, RipMessage.get().COMMON_UNEXPECTED_ERROR());
        }
    }
}
