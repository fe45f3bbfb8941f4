/*
 * Maps the ManualPlanProgress2 model to and from RMI objects. convertFromModel turns the first
 * model's LDEV index list into an RJiLDEVIndex array, with one object per entry created by
 * cloneMaker from the given template. It returns that array together with the owner ID in a new
 * model, which is the model type setupInputIF accepts. setupInputIF copies the owner ID and array
 * onto the _IN object. getOutputData takes the plan array from the _OUT object, and that is the
 * array type convertToModel turns into one model per plan.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.shadowimage.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage.RmiInterfaceHIHsmManualPlanProgress2;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_HIHsmManualPlanProgress2;
import sanproject.common.Robj_interface_HIHsmManualPlanProgress2_IN;
import sanproject.common.Robj_interface_HIHsmManualPlanProgress2_OUT;
import sanproject.common.Robj_interface_RJiLDEVIndex;

/**
 * RMI向けデータモデル変換メソッドに対応します。<br>
 * このクラスはthread-safe<br>
 */
public class RmiInterfaceHIHsmManualPlanProgress2Parser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceHIHsmManualPlanProgress2> {

    /**
     * コンストラクタ<br>
     *
     * @param modelType モデルタイプ
     */
    public RmiInterfaceHIHsmManualPlanProgress2Parser(Class<E> modelType) {
        // The parent gets the model type and an empty model array; the type parameter E is not
        // used anywhere else in this class.
        super(modelType, new RmiInterfaceHIHsmManualPlanProgress2[0]);
    }

    /**
     * RmiInterfaceHIHsmManualPlanProgress2のLDEVインデックスからRobj_interface_RJiLDEVIndexの配列を生成します。<br>
     *
     * <p>
     * <li>変換先(inputDataObj)のクローンにinputDataList(RmiInterfaceHIHsmManualPlanProgress2)の値を設定します。</li>
     *
     * @param inputDataObj 変換先(IFのRobjクラスのインスタンス)
     * @param inputDataList マッピング元(モデルのリスト)
     *
     * @return マッピング先データオブジェクト
     *
     * @throws RmiInvocationException エラー発生時にスロー
     */
    @Override
    public Object convertFromModel(Object inputDataObj, List<RmiInterfaceHIHsmManualPlanProgress2> inputDataList)
            throws RmiInvocationException {

        if(inputDataList == null || inputDataList.isEmpty()) {
            Assert.fail();
        }

        Object inputIF;
        // The template must be an RJiLDEVIndex. It serves only as the source for
        // cloneMaker.createClone and is never returned.
        if (inputDataObj instanceof Robj_interface_RJiLDEVIndex) {
            inputIF = inputDataObj;
        } else {
            throw Assert.fail();
        }
        Robj_interface_RJiLDEVIndex inputData = (Robj_interface_RJiLDEVIndex) inputIF;

        List<Robj_interface_RJiLDEVIndex> rmiDataList = new ArrayList<>();
        Robj_interface_RJiLDEVIndex[] rJiLDEVIndexArray = null;

        RmiInterfaceHIHsmManualPlanProgress2 inputRestModel = inputDataList.get(0);

        // A null first element is rejected. Only element 0 is read, so any further models are
        // ignored.
        if (inputRestModel != null) {
            // The index list must be non-null. An empty list produces a zero-length array rather
            // than an error.
            List<RmiInterfaceLdevIndex> inputDataReqList = inputRestModel.getLdevIndexList();
            //LDEVインデックスごとに入力データのクローンを作成し、値を設定してリストに入れる。

            for (RmiInterfaceLdevIndex inputDataReq : inputDataReqList) {
                // Each LDEV index gets its own object from cloneMaker, so the entries in the array
                // are distinct references.
                Robj_interface_RJiLDEVIndex rObjLDEVIndex = (Robj_interface_RJiLDEVIndex) cloneMaker.createClone(inputData);

                // The three parts are set both as separate fields and through setLDEVIndex. For
                // example, LDKC 0, CU 1, LDEV 2 sets SLDKC=0, SCU=1, SLDEV=2 and calls
                // setLDEVIndex(0, 1, 2).
                short sLDKC = inputDataReq.getLdkcNumber();
                rObjLDEVIndex.setSLDKC(sLDKC);
                short sCu = inputDataReq.getCuId();
                rObjLDEVIndex.setSCU(sCu);
                short sLDEV = inputDataReq.getLdevId();
                rObjLDEVIndex.setSLDEV(sLDEV);
                rObjLDEVIndex.setLDEVIndex(sLDKC, sCu, sLDEV);

                rmiDataList.add(rObjLDEVIndex);
            }

            // The array is sized exactly to the list and keeps the input order.
            rJiLDEVIndexArray = rmiDataList.toArray(new Robj_interface_RJiLDEVIndex[rmiDataList.size()]);

        } else {
            throw Assert.fail();
        }

        // A new model is returned instead of the input. Only the index array and owner ID are set
        // on it, and those two values are what setupInputIF reads.
        RmiInterfaceHIHsmManualPlanProgress2 hIHsmManualPlanProgress2 = new RmiInterfaceHIHsmManualPlanProgress2();
        hIHsmManualPlanProgress2.setrObjLdevIndexArray(rJiLDEVIndexArray);
        hIHsmManualPlanProgress2.setOwnerID(inputRestModel.getOwnerID());

        return hIHsmManualPlanProgress2;
    }

    /**
     * RmiInterfaceHIHsmManualPlanProgress2からRObj_HIHsmManualPlanProgress2_INへの変換を行います。<br>
     * rmiDataObjの値をRObj_HIHsmManualPlanProgress2_INに設定します。<br>
     *
     * @param inputIFObj Robj_interface_HIHsmManualPlanProgress2_INクラスのインスタンス
     * @param rmiDataObj RmiInterfaceHIHsmManualPlanProgress2クラスのインスタンス
     * @return RObj_HIHsmManualPlanProgress2_INクラスのインスタンス
     */
    @Override
    public Object setupInputIF(Object inputIFObj, Object rmiDataObj) {

        Robj_interface_HIHsmManualPlanProgress2_IN inputIF;
        // The _IN object must be given, and it is filled in place and returned.
        if (inputIFObj instanceof Robj_interface_HIHsmManualPlanProgress2_IN) {
            inputIF = (Robj_interface_HIHsmManualPlanProgress2_IN) inputIFObj;
        } else {
            throw Assert.fail();
        }

        RmiInterfaceHIHsmManualPlanProgress2 rmiData;
        // This takes the model returned by convertFromModel; any other type throws the error from
        // Assert.fail().
        if (rmiDataObj instanceof RmiInterfaceHIHsmManualPlanProgress2) {
            rmiData = (RmiInterfaceHIHsmManualPlanProgress2) rmiDataObj;
        } else {
            throw Assert.fail();
        }

        inputIF.setOwnerID(rmiData.getOwnerID());
        // The array built in convertFromModel becomes the _IN object's source LDEV indexes.
        inputIF.setSourceRJiLDEVIndex(rmiData.getrObjLdevIndexArray());

        return inputIF;
    }

    /**
     * RObj_HIHsmManualPlanProgress2_OUTから任意のRobjのオブジェクトを取得します。
     *
     * @param outputIFObj RObj_HIHsmManualPlanProgress2_OUTのインスタンス
     * @return 任意のRobjオブジェクト
     */
    @Override
    public Robj_interface_HIHsmManualPlanProgress2[] getOutputData(Object outputIFObj) {

        Robj_interface_HIHsmManualPlanProgress2_OUT outputIF;
        if (outputIFObj instanceof Robj_interface_HIHsmManualPlanProgress2_OUT) {
            outputIF = (Robj_interface_HIHsmManualPlanProgress2_OUT) outputIFObj;
        } else {
            throw Assert.fail();
        }
        // The plan array is returned without conversion. Its type is the one that convertToModel
        // checks for.
        return outputIF.getPlans();
    }

    /**
     * RMI戻り値からモデルへ変換するメソッド<br>
     *
     * @param rmiData HIHsmManualPlanProgress2[]
     * @return RMI変換後データリスト
     */
    @Override
    public List<RmiInterfaceHIHsmManualPlanProgress2> convertToModel(Object rmiData) {
        Robj_interface_HIHsmManualPlanProgress2[] rmiObj;
        // The instanceof check on the array type rejects both null and arrays of other element
        // types.
        if (rmiData instanceof Robj_interface_HIHsmManualPlanProgress2[]) {
            rmiObj = (Robj_interface_HIHsmManualPlanProgress2[]) rmiData;
        } else {
            throw Assert.fail();
        }

        List<RmiInterfaceHIHsmManualPlanProgress2> manualPlanProgress2List = new ArrayList<>();
        // Each plan becomes one model in the same order, and an empty array gives an empty list.
        for (Robj_interface_HIHsmManualPlanProgress2 data : rmiObj) {
            RmiInterfaceHIHsmManualPlanProgress2  respData = new RmiInterfaceHIHsmManualPlanProgress2();

            RmiInterfaceLdevIndex sLdevIndex = new RmiInterfaceLdevIndex();
            // Every plan must have both source and target indexes, or the getters below throw
            // NullPointerException. Only the three parts are copied into each model index.
            Robj_interface_RJiLDEVIndex sRobjLdevIndex = data.getSourceRJiLDEVIndex();
            sLdevIndex.setLdkcNumber(sRobjLdevIndex.getSLDKC());
            sLdevIndex.setCuId(sRobjLdevIndex.getSCU());
            sLdevIndex.setLdevId(sRobjLdevIndex.getSLDEV());
            respData.setSourceLDEVIndex(sLdevIndex);

            RmiInterfaceLdevIndex tLdevIndex = new RmiInterfaceLdevIndex();
            Robj_interface_RJiLDEVIndex tRobjLdevIndex = data.getTargetRJiLDEVIndex();
            tLdevIndex.setLdkcNumber(tRobjLdevIndex.getSLDKC());
            tLdevIndex.setCuId(tRobjLdevIndex.getSCU());
            tLdevIndex.setLdevId(tRobjLdevIndex.getSLDEV());
            respData.setTargetLDEVIndex(tLdevIndex);

            respData.setProgress(data.getProgress());
            respData.setStatus(data.getStatus());
            respData.setErrorCode(data.getErrorCode());
            respData.setOwnerID(data.getOwnerID());
            // The isHUVM flag is stored through the model's sethUVM setter.
            respData.sethUVM(data.isHUVM());

            manualPlanProgress2List.add(respData);
        }
        return manualPlanProgress2List;
    }

}
