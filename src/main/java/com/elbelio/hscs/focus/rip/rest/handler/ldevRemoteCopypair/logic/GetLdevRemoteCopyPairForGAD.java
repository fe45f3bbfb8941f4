/*
 * Reads GAD pairs for an LDEV ID range from the storage and turns each returned record into the
 * REST model. getCollectionInfoByNewComminucation first takes a slot from the shared
 * GetGADPairProcessingMonitor and a thread memory reservation. It then sends one request listing
 * every LDEV ID in the range and appends the decoded records to the caller's list. When the device
 * reports a partial answer it calls itself for the rest of the range, so one call can issue
 * several requests. addLdevRemoteCopyPairList maps each record field by field from bit flags and
 * codes.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.NewCommunicationClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.qcst_pairdatat;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.qcst_pairdispt;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic.LdevRemoteCopyPairConstants.LdevRemoteCopyPairPrimaryOrSecondary;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic.LdevRemoteCopyPairConstants.LdevRemoteCopyPairReplicatoinType;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic.LdevRemoteCopyPairConstants.LdevRemoteCopyPairStatus;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic.LdevRemoteCopyPairConstants.LdevRemoteCopyPairSuspendedMode;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic.LdevRemoteCopyPairConstants.Pairstsc;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic.LdevRemoteCopyPairConstants.RemoteStorageTypeId;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.validator.LdevRemoteCopyPairValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.LdevRemoteCopyPair;
import com.elbelio.hscs.focus.rip.rest.utils.DataConvertUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.ThreadMemoryManagement;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.List;

public class GetLdevRemoteCopyPairForGAD {

    public void getCollectionInfoByNewComminucation(RestQuery query, Authentication auth,NewCommunicationClient client, int startLdevId, int endLdevId, List<LdevRemoteCopyPair> collectionInfo) throws RestException {
        GetGADPairProcessingMonitor monitor = GetGADPairProcessingMonitor.getInstance(query.getRestEnv());
        boolean canExecute = false;
        try {
            // Up to six tries two seconds apart; if no slot frees up, the client gets a retry
            // error rather than waiting longer.
            canExecute = monitor.incrementCount(5, 2000);
            if (!canExecute) {
                throw new RestRetryException(RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO());
            }

            // The reservation is held for the device call and released when the block exits,
            // whether normally or by exception.
            try (ThreadMemoryManagement threadMemoryManagement = ThreadMemoryManagement.reserve(12000)) {
                qcst_pairdispt pairdispt = new qcst_pairdispt();
                try {
                    pairdispt.initialize();

                    // The range is inclusive, so 0..2047 fills 2048 slots of ldevnol; ldevnol must
                    // hold at least ldevCount entries.
                    int ldevCount = endLdevId - startLdevId + 1;
                    pairdispt.devcnts.setValue(ldevCount);
                    for (int i = 0; i < ldevCount; i++) {
                        long targetLdevIdLong = (long) startLdevId + i;
                        pairdispt.ldevnol[i].setValue(targetLdevIdLong);
                    }
                    NCResponse ncResponse = client.getGadPairList(pairdispt);
                    // A return code of 0 means all requested LDEVs were answered in this one
                    // response.
                    if (ncResponse.getDkcReturnCode() == 0) {
                        addLdevRemoteCopyPairList(query,pairdispt,collectionInfo);
                    } else if (ncResponse.getDkcReturnCode() == -1) {
                        addLdevRemoteCopyPairList(query,pairdispt,collectionInfo);
                        int endldevnos = pairdispt.endldevnos.getValue();
                        int RestartLdevId = pairdispt.ldevnol[endldevnos + 1].getValue().intValue();
                        // The same client and collectionInfo are passed down, so every partial
                        // batch lands in one list. The slot held here is released before the
                        // nested call takes its own monitor slot.
                        monitor.decrement();
                        // Clearing the flag keeps the finally block from releasing the already
                        // released slot a second time, also when the nested call throws.
                        canExecute = false;
                        getCollectionInfoByNewComminucation(query, auth, client, RestartLdevId, endLdevId, collectionInfo);
                    } else {
                        // Any other return code becomes a 500 error.
                        final LogMsg msg = RipMessage.get().REST_NC_DKC_PROCESS_ERROR();
                        throw new RestException(500, msg);
                    }
                } catch (JsonInvocationException exp) {
                    throw RestExceptionUtil.changeJsonErrorToRestException(exp, false, auth.getStorage().getVendorType());

                } catch (InvocationTargetException exp) {
                    final LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                    throw new RestException(500, msg,exp);
                }
            }
        } finally {
            // Releases the slot only when this call still holds it, that is, when it acquired one
            // and did not give it up before recursing.
            if (canExecute) {
                monitor.decrement();
            }
        }
    }
    void addLdevRemoteCopyPairList(RestQuery query, qcst_pairdispt pairdispt, List<LdevRemoteCopyPair> collectionInfo) {

        // A null response structure or record count is treated as an internal failure, not as an
        // empty result.
        if (pairdispt == null || pairdispt.ldevcnts == null) {
            throw Assert.fail();
        }
        int ldevcnts = pairdispt.ldevcnts.getValue();
        for (int i = 0; i < ldevcnts; i++) {
            qcst_pairdatat qcst_pairdatat = pairdispt.pairdatar[i];
            // The status is decoded once here and reused below unless the SSWS rule replaces it.
            LdevRemoteCopyPairStatus status = Pairstsc.getStatus(qcst_pairdatat.pairstsc.getValue().shortValue());
            // SMPLの場合、対象でないので次のforへ
            if (status == LdevRemoteCopyPairStatus.SMPL) {
                continue;
            }
            LdevRemoteCopyPair restModel = new LdevRemoteCopyPair();

            // LDEVID設定
            restModel.setLdevId(qcst_pairdatat.ldevnl.getValue().intValue());

            // replicationType設定
            if (VendorType.HP_OVERSEA.equals(query.getStorage().getVendorType()) || VendorType.HP_JP.equals(query.getStorage().getVendorType())) {
                // HP vendor types report HA, and every other vendor type reports GAD.
                restModel.setReplicationType(LdevRemoteCopyPairReplicatoinType.HA);
            } else {
                restModel.setReplicationType(LdevRemoteCopyPairReplicatoinType.GAD);
            }

            // primaryOrSecondary設定
            if ((0x80l & qcst_pairdatat.pairflgc.getValue().shortValue()) == 0x80l) {// Secondaryサイド
                restModel.setPrimaryOrSecondary(LdevRemoteCopyPairPrimaryOrSecondary.SVOL.getValue());
            } else {// Primaryサイド
                restModel.setPrimaryOrSecondary(LdevRemoteCopyPairPrimaryOrSecondary.PVOL.getValue());
            }

            // isSSWS設定
            if ((0x10l & qcst_pairdatat.pairflgc.getValue().shortValue()) == 0x10l) {// SSWS中
                restModel.setIsSSWS(true);
            } else {// SSWS未実施
                restModel.setIsSSWS(false);
            }

            // status + SSWS設定
            if (Pairstsc.getSswsFlg(qcst_pairdatat.pairstsc.getValue().shortValue()) && restModel.getIsSSWS()) {
                restModel.setStatus(LdevRemoteCopyPairStatus.SSWS);
            } else {
                restModel.setStatus(status);
            }
            // muNumber設定
            restModel.setMuNumber(Integer.valueOf(qcst_pairdatat.munoc.getValue().toString()));

            // remoteSerialNumber設定
            StringBuilder toBinaryString = new StringBuilder();
            // The serial comes from pairsqnc[6..11], with each byte converted from EBCDIC to
            // ASCII; when byte 6 equals 0xf0 it is dropped, leaving five characters instead of
            // six.
            if (qcst_pairdatat.pairsqnc[6].getValue().shortValue() == 0xf0) {
                for (int x = 7; x < 12; x++) {
                    toBinaryString.append(qcst_pairdatat.pairsqnc[x].ebcToAscii());
                }
            } else {
                for (int x = 6; x < 12; x++) {
                    toBinaryString.append(qcst_pairdatat.pairsqnc[x].ebcToAscii());
                }
            }
            restModel.setRemoteSerialNumber(toBinaryString.toString());
            // remoteStorageTypeId設定
            String model = RemoteStorageTypeId.getModelById(qcst_pairdatat.wwnidc.getValue().intValue());
            restModel.setRemoteStorageTypeId(model);

            // remoteLdevId設定
            restModel.setRemoteLdevId(qcst_pairdatat.pairldevl.getValue().intValue());

            // createdLocalTime設定
            Long createdTimeLong = qcst_pairdatat.pairestl.getValue();
            // pairestl holds seconds and is scaled to milliseconds for Date, so a value of 1
            // becomes 1000 ms.
            restModel.setCreatedLocalTime(DataConvertUtil.getLocalTimeStrByDate(new Date(createdTimeLong * 1000l)));

            // quorumDiskId設定
            restModel.setQuorumDiskId(qcst_pairdatat.quormidc.getValue().intValue());

            // suspendedMode設定
            if ((0x1l & qcst_pairdatat.optflg1c.getValue().shortValue()) == 0x1l) {
                restModel.setSuspendedMode(LdevRemoteCopyPairSuspendedMode.BLOCK);
            } else if ((0x2l & qcst_pairdatat.optflg1c.getValue().shortValue()) == 0x2l) {
                restModel.setSuspendedMode(LdevRemoteCopyPairSuspendedMode.REMOTE);
            } else {
                restModel.setSuspendedMode(LdevRemoteCopyPairSuspendedMode.BLOCK_IO);
            }
            collectionInfo.add(restModel);
        }

    }

    static boolean isAcceptableReplicationType(String replicationType){
        // GAD acceptance is decided entirely by the validator's isGadQuery check.
        return LdevRemoteCopyPairValidatorUtil.isGadQuery(replicationType);
    }
}
