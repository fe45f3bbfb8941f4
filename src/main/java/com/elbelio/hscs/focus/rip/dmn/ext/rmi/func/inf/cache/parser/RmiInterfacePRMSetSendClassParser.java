/*
 * Converts a CLPR update between the model types and the RMI request and result objects.
 * convertFromModel rebuilds the CLPR array inside the existing SLPR object from the model's CLPR
 * list. setupInputIF puts that request into the input interface, and getOutputData takes the
 * result from the output interface. convertToModel wraps that result in a one-element model list,
 * which getErrorCode then reads to build an error. Only the first element of each input list is
 * used.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceError;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceClprClass;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfacePRMClass;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfacePRMSendClass;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfacePRMSendClassResult;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfacePRMSendClassResultDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceSetPRMClass;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceSlprClass;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import sanproject.common.Robj_interface_PRMsetSendClass_IN;
import sanproject.common.Robj_interface_PRMsetSendClass_OUT;
import sanproject.common.Robj_interface_RJiCLPRClass2;
import sanproject.common.Robj_interface_RJiPGIndex;
import sanproject.common.Robj_interface_RJiSLPRClass2;
import sanproject.common.Robj_interface_SetPRMClass;
import sanproject.common.Robj_interface_SetPRMDetail;
import sanproject.common.Robj_interface_SetPRMResult;
import sanproject.common.Robj_interface_SetPRMSendClass;

public class RmiInterfacePRMSetSendClassParser<E extends RmiDataModel>
        extends RmiInterfaceParser<RmiInterfacePRMSendClass> {

    public RmiInterfacePRMSetSendClassParser(Class<E> modelType) {
        super(modelType, new RmiInterfacePRMSendClass[0]);
    }

    /**
     * Returns the same SetPRMSendClass object it was given, modified in place; any elements of
     * inputDataList after the first are ignored.
     */
    @Override
    public Object convertFromModel(Object inputDataObj, List<RmiInterfacePRMSendClass> inputDataList) throws RmiInvocationException {

        Robj_interface_SetPRMSendClass rmiData = null;
        if (inputDataObj instanceof Robj_interface_SetPRMSendClass) {
            rmiData = (Robj_interface_SetPRMSendClass) inputDataObj;
        } else {
            Assert.fail();
        }

        if ((inputDataList == null) || inputDataList.isEmpty()) {
            Assert.fail();
        }

        if (inputDataList.get(0) != null) {
            // 更新指示情報の作成
            // 入力データ
            RmiInterfacePRMSendClass inputData = inputDataList.get(0);
            // Only the first CLPR parameter is read, and its partition info must already hold the
            // RMI SLPR object, because that object's CLPR array is both the source of the existing
            // PG entries and the array rewritten below.
            if (inputData.getClprParamList().get(0).getPartitionInfo().getRmiSlprClass2() == null) {
                Assert.fail();
            }
            RmiInterfaceSetPRMClass inputDataClprParam = inputData.getClprParamList().get(0);
            RmiInterfacePRMClass inputDataPRMClass = inputDataClprParam.getPartitionInfo();
            Robj_interface_RJiSLPRClass2 rmiDataSlprClass2 = inputDataPRMClass.getRmiSlprClass2();

            Robj_interface_RJiCLPRClass2[] rmiDataClprClass2Array = rmiDataSlprClass2.getObjCLPRClass2();

            // PG番号の管理テーブルを作成
            HashMap<String, Robj_interface_RJiPGIndex> rmiPgTbl = new HashMap<>();
            // Every PG entry of every existing CLPR goes into one table keyed by FB4 number, a
            // dash, then PG number; for example FB4 1 and PG 3 give "1-3". If two entries share a
            // key, the later one is kept.
            for (Robj_interface_RJiCLPRClass2 rmiDataClprClass2 : rmiDataClprClass2Array) {
                Robj_interface_RJiPGIndex[] rmiPgArray = rmiDataClprClass2.getPGIndex();
                for (Robj_interface_RJiPGIndex rmiPg : rmiPgArray) {
                    String key = rmiPg.getIFB4() + "-" + rmiPg.getIPG();
                    rmiPgTbl.put(key, rmiPg);
                }
            }

            // ClprInfList更新
            List<RmiInterfaceClprClass> inputDataClprInfoList = inputDataPRMClass.getSlprInfList().get(0).getClprInfList();
            // The output array follows the model's CLPR order and length, so an existing CLPR not
            // listed in the model is left out of the rebuilt array.
            Robj_interface_RJiCLPRClass2[] rmiDataClprInfoArray = new Robj_interface_RJiCLPRClass2[inputDataClprInfoList.size()];
            for (int idxClpr = 0; idxClpr < inputDataClprInfoList.size(); idxClpr++) {
                // 入力データの設定
                RmiInterfaceClprClass inputDataClprInfo = inputDataClprInfoList.get(idxClpr);

                // CLPR情報
                Robj_interface_RJiCLPRClass2 rmiDataClprInfo = null;

                // 既存の値を引込み（見つからなければ新規に生成）
                for (Robj_interface_RJiCLPRClass2 rmiDataClprClass2 : rmiDataClprClass2Array) {
                    // Matching is by CLPR number. A matched RMI object is reused and its fields
                    // are overwritten below, so the changes also show through the original array.
                    if (inputDataClprInfo.getClprNumber() == rmiDataClprClass2.getSCLPR()) {
                        rmiDataClprInfo = rmiDataClprClass2;
                        break;
                    }
                }
                if (rmiDataClprInfo == null) {
                    // A CLPR number with no existing match gets a fresh RMI object from
                    // createDataObj.
                    rmiDataClprInfo = (Robj_interface_RJiCLPRClass2) createDataObj(0x07080000, true);
                }

                // PG情報
                // 入力データの設定
                // PG情報番号を設定
                List<RmiInterfaceParityGroupIndex> inputDataPgIndexList = inputDataClprInfo.getPgIndexList();
                Robj_interface_RJiPGIndex[] rmiDataPgIndexArray = new Robj_interface_RJiPGIndex[inputDataPgIndexList.size()];
                for (int idxPg = 0; idxPg < inputDataPgIndexList.size(); idxPg++) {
                    // PG情報番号を設定
                    RmiInterfaceParityGroupIndex inputDataPgIndex = inputDataPgIndexList.get(idxPg);
                    String pgKey = inputDataPgIndex.getFb4Number() + "-" + inputDataPgIndex.getPgNumber();
                    // Every PG in the model must match an existing entry, so a PG can only be
                    // moved between CLPRs here, not added.
                    Robj_interface_RJiPGIndex val = rmiPgTbl.get(pgKey);
                    if (val == null) {
                        Assert.fail();
                    }
                    rmiDataPgIndexArray[idxPg] = val;

                    // Removing the key lets each PG be assigned to one CLPR only; a second request
                    // for the same key finds nothing and reaches Assert.fail.
                    rmiPgTbl.remove(pgKey);
                }
                rmiDataClprInfo.setPGIndex(rmiDataPgIndexArray);

                rmiDataClprInfo.setSCLPR(inputDataClprInfo.getClprNumber());
                rmiDataClprInfo.setCLPRName(inputDataClprInfo.getClprName());
                rmiDataClprInfo.setICacheCapacity(inputDataClprInfo.getCacheCapacity());
                rmiDataClprInfo.setIDCRCapacity(inputDataClprInfo.getDcrCapacity());
                rmiDataClprInfo.setIDCRExtentLimit(inputDataClprInfo.getDcrExtentLimit());
                rmiDataClprInfo.setRegisteredDate(inputDataClprInfo.getRegisteredDate());

                rmiDataClprInfoArray[idxClpr] = rmiDataClprInfo;
            }
            // PG番号総数チェック
            if (rmiPgTbl.size() != 0) {
                // Any key still left means an existing PG was placed in none of the model's CLPRs.
                // The check requires every existing PG to be reassigned.
                Assert.fail();
            }
            // The CLPR array is replaced only after both PG checks, on the same SLPR object that
            // was taken from the model.
            rmiDataSlprClass2.setObjCLPRClass2(rmiDataClprInfoArray);

            // The request always carries exactly one SetPRMClass, holding the first parameter's
            // command and the rebuilt SLPR object.
            Robj_interface_SetPRMClass[] rmiDataSetPRMClassArray = new Robj_interface_SetPRMClass[1];

            Robj_interface_SetPRMClass rmiDataSetPRMClass = (Robj_interface_SetPRMClass) createDataObj(0x07080004, true);
            rmiDataSetPRMClassArray[0] = rmiDataSetPRMClass;

            // 値を設定
            rmiDataSetPRMClass.setCommand(inputDataClprParam.getCommand());
            rmiDataSetPRMClass.setParam(rmiDataSlprClass2);

            // The CLPRs to delete are passed through from the model as they are.
            rmiData.setDeleteCLPR(inputData.getDelClprArray());
            rmiData.setParam(rmiDataSetPRMClassArray);
        } else {
            Assert.fail();
        }
        return rmiData;
    }

    /**
     * Attaches the request built by convertFromModel to the input interface and returns that same
     * interface object.
     */
    @Override
    public Object setupInputIF(final Object inputIFObj, final Object rmiDataObj) {

        Robj_interface_PRMsetSendClass_IN inputIF = null;
        if (inputIFObj instanceof Robj_interface_PRMsetSendClass_IN) {
            inputIF = (Robj_interface_PRMsetSendClass_IN) inputIFObj;
        } else {
            Assert.fail();
        }

        Robj_interface_SetPRMSendClass rmiData = null;
        if (rmiDataObj instanceof Robj_interface_SetPRMSendClass) {
            rmiData = (Robj_interface_SetPRMSendClass) rmiDataObj;
        } else {
            Assert.fail();
        }

        inputIF.setParam(rmiData);

        return inputIF;
    }

    /**
     * A wrong type fails here with a ClassCastException from the cast rather than through
     * Assert.fail.
     */
    @Override
    public Robj_interface_SetPRMResult getOutputData(final Object outputIFObj) {

        Robj_interface_PRMsetSendClass_OUT outputIF = (Robj_interface_PRMsetSendClass_OUT) outputIFObj;
        return outputIF.getPRMResult();
    }

    /**
     * Builds one model holding the representative detect and error values, plus one detail per
     * result detail in array order.
     */
    @Override
    public List<RmiInterfacePRMSendClass> convertToModel(final Object rmiData) {

        Robj_interface_SetPRMResult data = null;
        if (rmiData instanceof Robj_interface_SetPRMResult) {
            data = (Robj_interface_SetPRMResult) rmiData;
        } else {
            Assert.fail();
        }

        List<RmiInterfacePRMSendClass> modelList = new ArrayList<>();

        RmiInterfacePRMSendClass model = new RmiInterfacePRMSendClass();
        RmiInterfacePRMSendClassResult modelResult = new RmiInterfacePRMSendClassResult();
        // 個別情報のListを設定
        List<RmiInterfacePRMSendClassResultDetail> modelResultDetailList = new ArrayList<>();

        // 各値を設定
        modelResult.setRepresentDetect(data.getRepresentDetect());
        modelResult.setRepresentError(data.getRepresentError());
        Robj_interface_SetPRMDetail[] dataResultDetailArray = data.getResultDetail();
        for (Robj_interface_SetPRMDetail dataResultDetail : dataResultDetailArray) {
            RmiInterfacePRMSendClassResultDetail modelResultDetail = new RmiInterfacePRMSendClassResultDetail();
            modelResultDetail.setDetect(dataResultDetail.getDetect());
            modelResultDetail.setErrorCode(dataResultDetail.getErrorCode());
            // Arrays.asList gives a fixed-size list backed by the subinfo array, so adding to it
            // later throws UnsupportedOperationException.
            List<String> modelSubInf = Arrays.asList(dataResultDetail.getSubinfo());
            modelResultDetail.setSubInfo(modelSubInf);
            modelResultDetailList.add(modelResultDetail);
        }
        modelResult.setResultDetailList(modelResultDetailList);
        model.setResult(modelResult);

        modelList.add(model);
        return modelList;
    }

    /**
     * Returns null when the list is null or empty or when the representative error is 0. Otherwise
     * it returns an error carrying the representative detect and error values, with each detail's
     * error code added in detail order. Only the first model is inspected.
     */
    @Override
    public RmiInterfaceError getErrorCode(final List<RmiInterfacePRMSendClass> resultData) {

        RmiInterfaceError outputData = null;
        if ((resultData != null) && !resultData.isEmpty()) {
            RmiInterfacePRMSendClassResult result = resultData.get(0).getResult();
            if (result.getRepresentError() != 0) {
                outputData = new RmiInterfaceError(result.getRepresentDetect(), result.getRepresentError());

                List<RmiInterfacePRMSendClassResultDetail> detailList = result.getResultDetailList();
                for (RmiInterfacePRMSendClassResultDetail detail : detailList) {
                    outputData.addDataResult(detail.getErrorCode());
                }
            }
        }
        return outputData;
    }
}
