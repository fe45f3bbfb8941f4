/*
 * Converts between the LDEV-detail data model and the remote interface objects used by one LDEV
 * detail query. A request first goes through convertFromModel, which clones a caller-supplied LDEV
 * index template once per requested index and builds the getting-parameter object. setupInputIF
 * then copies those two results onto the interface input object. After the call, getOutputData
 * pulls the detail array from the output object, and convertToModel maps each entry into a model.
 * convertFromModel stores the request's support-version set in the inherited supportVersionSet
 * field, and convertToModel reads it to decide which extended fields to copy, so on a given
 * instance the request conversion has to run before the response conversion.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceDKCgetLDEVInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceSetGettingParamLDEV;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_DKCgetLDEVInfoDetail_IN;
import sanproject.common.Robj_interface_DKCgetLDEVInfoDetail_OUT;
import sanproject.common.Robj_interface_RJSetGettingParamLDEV;
import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.common.Robj_interface_RJiLDEVInfoDetail10;
import sanproject.common.Robj_interface_RJiLDEVInfoDetail3;
import sanproject.common.Robj_interface_RJiLDEVInfoDetail4;
import sanproject.common.Robj_interface_RJiLDEVInfoDetail5;
import sanproject.common.Robj_interface_RJiLDEVInfoDetail6;
import sanproject.common.Robj_interface_RJiLDEVInfoDetail7;
import sanproject.common.Robj_interface_RJiLDEVInfoDetail8;
import sanproject.common.Robj_interface_RJiLDEVInfoDetail9;

/***********************************************************************
* <pre>
* <b>概要 :</b>
*   RmiInterfaceDKCgetLDEVInfoDetailに対応するパーサークラス。
*   RmiInterfaceDKCgetLDEVInfoDetailとの間での変換を行う。
*   </pre>
***********************************************************************/
public class RmiInterfaceDKCgetLDEVInfoDetailParser< E extends RmiDataModel > extends RmiInterfaceParser<RmiInterfaceDKCgetLDEVInfoDetail> {

    /**********************************************************************
     * <pre>
     * <b>概要 :</b>
     *
     * コンストラクタ
     *
     * @param cls クラスタイプ
     * </pre>
     **********************************************************************/
    public RmiInterfaceDKCgetLDEVInfoDetailParser(Class<E> cls) {
        // cls is handed to the base parser together with a zero-length model array; this subclass
        // keeps no state of its own beyond the inherited fields it writes later.
        super(cls, new RmiInterfaceDKCgetLDEVInfoDetail[0]);
    }


    /**********************************************************************
     * <pre>
     * <b>概要 :</b>
     *
     * データモデルのリストを送信するデータに変換し<br>
     * 返却する。
     *
     * @param obj 複製元のLDEVインデックスオブジェクト
     * @param bean 送信するデータモデルのリスト
     * @return 送信するデータ
     * @exception RmiInvocationException 例外発生時
     * </pre>
     **********************************************************************/
    @Override
    public Object convertFromModel(Object obj, List<RmiInterfaceDKCgetLDEVInfoDetail> bean) throws RmiInvocationException {
        // Only the first model in bean is read; a null or empty list reaches Assert.fail() here,
        // and any models after index 0 are ignored.
        if (bean == null || bean.isEmpty()) {
            Assert.fail();
        }

        Robj_interface_RJiLDEVIndex rmiData = null;
        // obj is the template that every outgoing LDEV index is cloned from, so it has to be an
        // RJiLDEVIndex; anything else, including null, goes to Assert.fail().
        if (obj instanceof Robj_interface_RJiLDEVIndex) {
            rmiData = ((Robj_interface_RJiLDEVIndex) obj);
        }
        else {
            Assert.fail();
        }

        List<Robj_interface_RJiLDEVIndex> rmiDataList = new ArrayList<Robj_interface_RJiLDEVIndex>();

        Robj_interface_RJiLDEVIndex[] rJiLDEVIndexArray = null;

        if (bean.get(0) == null) {
            Assert.fail();
        }
        RmiInterfaceDKCgetLDEVInfoDetail inputData = bean.get(0);

        // Stored on the inherited field so that a later convertToModel call on this instance
        // checks the received details against the versions of this request.
        this.supportVersionSet = inputData.getSupportVersionSet();
        List<RmiInterfaceLdevIndex> inputDataReqList = inputData.getLdevIndexList();
        // Each requested index yields one clone of the template, in list order; for example two
        // entries give a two-element array, and an empty list gives a zero-length array. A null
        // list throws NullPointerException when the loop starts.
        for (RmiInterfaceLdevIndex inputDataReq : inputDataReqList) {
            // LDEVIndexの設定
            Robj_interface_RJiLDEVIndex rObjLDEVIndex = (Robj_interface_RJiLDEVIndex) cloneMaker.createClone(rmiData);

            short sLDKC = inputDataReq.getLdkcNumber();
            rObjLDEVIndex.setSLDKC(sLDKC);

            short sCu = inputDataReq.getCuId();
            rObjLDEVIndex.setSCU(sCu);

            short sLDEV = inputDataReq.getLdevId();
            rObjLDEVIndex.setSLDEV(sLDEV);

            // The three parts are set both one by one and together through setLDEVIndex, so both
            // forms on the clone carry the same LDKC, CU and LDEV values.
            rObjLDEVIndex.setLDEVIndex(sLDKC, sCu, sLDEV);

            // リストに追加
            rmiDataList.add(rObjLDEVIndex);
        }
        // RJSetGettingParamLDEVの設定
        Robj_interface_RJSetGettingParamLDEV remoteObjSetGettingParamLDEV =
                (Robj_interface_RJSetGettingParamLDEV) createDataObj( 100728859, true);
        // The model must carry a getting-parameter object; a null one throws NullPointerException
        // at the first flag read. The eight flags are then copied one-for-one onto the remote
        // object.
        RmiInterfaceSetGettingParamLDEV setGettingParamLDEV = inputData.getSetGettingParamLDEV();
        boolean bVDEVindex = setGettingParamLDEV.isBVDEVindex();
        boolean bBasic = setGettingParamLDEV.isBBasic();
        boolean bSize = setGettingParamLDEV.isBSize();
        boolean bLUPath = setGettingParamLDEV.isBLUPath();
        boolean bPool = setGettingParamLDEV.isBPool();
        boolean bLDEVGuard = setGettingParamLDEV.isBLDEVGuard();
        boolean bExternal = setGettingParamLDEV.isBExternal();
        boolean bAll = setGettingParamLDEV.isBAll();

        remoteObjSetGettingParamLDEV.setBVDEVindex(bVDEVindex);
        remoteObjSetGettingParamLDEV.setBBasic(bBasic);
        remoteObjSetGettingParamLDEV.setBSize(bSize);
        remoteObjSetGettingParamLDEV.setBLUPath(bLUPath);
        remoteObjSetGettingParamLDEV.setBPool(bPool);
        remoteObjSetGettingParamLDEV.setBLDEVGuard(bLDEVGuard);
        remoteObjSetGettingParamLDEV.setBExternal(bExternal);
        remoteObjSetGettingParamLDEV.setBAll(bAll);

        // The array is sized to the list, so toArray fills it in place and the result has exactly
        // one slot per requested index.
        rJiLDEVIndexArray = rmiDataList.toArray(new Robj_interface_RJiLDEVIndex[rmiDataList.size()]);

        // A fresh model serves only as a carrier for the two remote objects; setupInputIF reads
        // them back through getrObLdevIndexArray and getrObSetGettingParamLDEV.
        RmiInterfaceDKCgetLDEVInfoDetail dKCgetLDEVInfoDetail = new RmiInterfaceDKCgetLDEVInfoDetail();
        dKCgetLDEVInfoDetail.setrObLdevIndexArray(rJiLDEVIndexArray);
        dKCgetLDEVInfoDetail.setrObSetGettingParamLDEV(remoteObjSetGettingParamLDEV);

        return dKCgetLDEVInfoDetail;

    }


    /**********************************************************************
     * <pre>
     * <b>概要 :</b>
     *
     * 受信したデータをデータモデル層の<i>RmiDataModel</i>派生オブジェクトのリストに変換し<br>
     * 返却する。
     *
     * @param rmiData 受信したデータ(LDEV詳細情報の配列)
     * @return <i>rmiData</i>を変換したデータモデルのリスト
     * </pre>
     **********************************************************************/
    @Override
    public List<RmiInterfaceDKCgetLDEVInfoDetail> convertToModel(Object rmiData) {

        Robj_interface_RJiLDEVInfoDetail3[] dataAry = null;
        // The received data must be an RJiLDEVInfoDetail3 array, as returned by getOutputData; an
        // empty array yields an empty list.
        if (rmiData instanceof Robj_interface_RJiLDEVInfoDetail3[]) {
            dataAry = ((Robj_interface_RJiLDEVInfoDetail3[]) rmiData);
        }
        else {
            Assert.fail();
        }
        List<RmiInterfaceDKCgetLDEVInfoDetail> modelRspList = new ArrayList<RmiInterfaceDKCgetLDEVInfoDetail>();
        // One model is built per received detail in array order, so a position in the returned
        // list matches the same position in the received array.
        for (Robj_interface_RJiLDEVInfoDetail3 data : dataAry) {

            // データモデルオブジェクト
            RmiInterfaceDKCgetLDEVInfoDetail modelRsp = new RmiInterfaceDKCgetLDEVInfoDetail();

            // These base fields come from RJiLDEVInfoDetail3 itself and are copied for every entry
            // whatever versions the request holds.
            modelRsp.setSlDKC(data.getSLDKC());
            modelRsp.setScu(data.getSCU());
            modelRsp.setsLDEV(data.getSLDEV());
            modelRsp.setObjLDEVIndex(data.getObjLDEVIndex());
            modelRsp.setIfb4(data.getIFB4());
            modelRsp.setiPG(data.getIPG());
            modelRsp.setiVDEV(data.getIVDEV());
            modelRsp.setObjVDEVIndex(data.getObjVDEVIndex());
            modelRsp.setsSLPR(data.getSSLPR());
            modelRsp.setsCLPR(data.getSCLPR());
            modelRsp.setByVolumeFlag(data.getByVolumeFlag());
            modelRsp.setMFVolume(data.isMFVolume());
            modelRsp.setMiddleVolume(data.isMiddleVolume());
            modelRsp.setOpenVolume(data.isOpenVolume());
            modelRsp.setByVolumeType(data.getByVolumeType());
            modelRsp.setInternalVolume(data.isInternalVolume());
            modelRsp.setExternalVolume(data.isExternalVolume());
            modelRsp.setExternalMFVolume(data.isExternalMFVolume());
            modelRsp.setVVol(data.isVvol());
            modelRsp.setQSVvol(data.isQSVvol());
            modelRsp.setAOUVvol(data.isAOUVvol());
            modelRsp.setByDriveType(data.getByDriveType());
            modelRsp.setNormalDrive(data.isNormalDrive());
            modelRsp.setSATADrive(data.isSATADrive());
            modelRsp.setSSDDrive(data.isSSDDrive());
            modelRsp.setiEmulationType(data.getIEmulationType());
            modelRsp.setiRaidLevel(data.getIRaidLevel());
            modelRsp.setBHIHSMReserve(data.isBHIHSMReserve());
            modelRsp.setBCacheMode(data.isBCacheMode());
            modelRsp.setBJNLVolume(data.isBJNLVolume());
            modelRsp.setBRmtCmdDev(data.isBRmtCmdDev());
            modelRsp.setBSystemDisk(data.isBSystemDisk());
            modelRsp.setBCvsVolume(data.isBCvsVolume());
            modelRsp.setBEncrypt(data.isBEncrypt());
            modelRsp.setBLockVolume(data.isBLockVolume());
            modelRsp.setBTseVolume(data.isBTseVolume());
            modelRsp.setByEncryptKey(data.getByEncryptKey());
            // Protection level, current blade ID and user blade ID are each filled from
            // their own getter of the received detail.
            modelRsp.setByProtectionLevel(data.getByProtectionLevel());
            modelRsp.setByCurrentMPBladeID(data.getByCurrentMPBladeID());
            modelRsp.setByUserMPBladeID(data.getByUserMPBladeID());
            modelRsp.setlLDEVSize(data.getLLDEVSize());
            modelRsp.setlLDEVLBASize(data.getLLDEVLBASize());
            modelRsp.setsLUSEElmCount(data.getSLUSEElmCount());
            modelRsp.setIluPathNumber(data.getILUPathNumber());
            modelRsp.setBLUPathCmdDev(data.isBLUPathCmdDev());
            modelRsp.setBLUPathCmdDevSec(data.isBLUPathCmdDevSec());
            modelRsp.setBCmdDevAuth(data.isBCmdDevAuth());
            modelRsp.setBDevGrpDefine(data.isBDevGrpDefine());
            modelRsp.setBPoolVol(data.isBPoolVol());
            modelRsp.setsPoolID(data.getSPoolID());
            modelRsp.setByLDEVGuardStatus(data.getByLDEVGuardStatus());
            modelRsp.setByExtDriveType(data.getByExtDriveType());
            modelRsp.setExtNormalDrive(data.isExtNormalDrive());
            modelRsp.setExtSATADrive(data.isExtSATADrive());
            modelRsp.setExtSSDDrive(data.isExtSSDDrive());
            // サポートバージョンに応じた拡張情報の設定
            if (supportVersionSet
                    .contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_07_02_01)) {
                // Each version block is independent: when the request's version set contains that
                // version, the entry must also be the matching richer subclass, here Detail4 for
                // 07_02_01, or Assert.fail() is reached; when the version is absent, the block's
                // fields keep the new model's defaults.
                if(data instanceof Robj_interface_RJiLDEVInfoDetail4) {
                    Robj_interface_RJiLDEVInfoDetail4 data4 = (Robj_interface_RJiLDEVInfoDetail4) data;
                    modelRsp.setBOdmVolume(data4.isBOdmVolume());
                }
                else
                {
                    Assert.fail();
                }
            }
            // The blocks are not in version order (08_05_02 comes before 08_05_00, and 09_02_02
            // before 08_07_01); since each sets only its own fields, the order only affects which
            // failing check is reached first.
            if (supportVersionSet
                     .contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_03_01)) {
                if (data instanceof Robj_interface_RJiLDEVInfoDetail5) {
                    Robj_interface_RJiLDEVInfoDetail5 data5 = (Robj_interface_RJiLDEVInfoDetail5) data;
                    modelRsp.setBAlu(data5.isBAlu());
                    modelRsp.setBSlu(data5.isBSlu());
                } else {
                    Assert.fail();
                }
            }
            if (supportVersionSet
                     .contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_05_02)) {
                // For example, a set holding both 08_03_01 and 08_05_02 needs each entry to be an
                // instance of both RJiLDEVInfoDetail5 and RJiLDEVInfoDetail6; an entry that is
                // only a Detail5 gets ALU and SLU copied and then reaches Assert.fail() in this
                // block.
                if (data instanceof Robj_interface_RJiLDEVInfoDetail6) {
                    Robj_interface_RJiLDEVInfoDetail6 data6 = (Robj_interface_RJiLDEVInfoDetail6) data;
                    modelRsp.setBDDM(data6.isBDDM());
                    modelRsp.setBPoolVolOnly(data6.isBPoolVolOnly());
                    modelRsp.setDdmLDEV(data6.getDDMLDEV());
                } else {
                    Assert.fail();
                }
            }
            if (supportVersionSet
                     .contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_05_00)) {
                if (data instanceof Robj_interface_RJiLDEVInfoDetail7) {
                    Robj_interface_RJiLDEVInfoDetail7 data7 = (Robj_interface_RJiLDEVInfoDetail7) data;
                    modelRsp.setBVirtualizationSupport(data7.isBVirtualizationSupport());
                    modelRsp.setBVirtualizationMode(data7.isBVirtualizationMode());
                    modelRsp.setBVirtualizationSpaceUsed(data7.isBVirtualizationSpaceUsed());
                } else {
                    Assert.fail();
                }
            }
           if (supportVersionSet
                    .contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_09_02_02)) {
                // T10PI対応
                if (data instanceof Robj_interface_RJiLDEVInfoDetail8) {
                    Robj_interface_RJiLDEVInfoDetail8 data8 = (Robj_interface_RJiLDEVInfoDetail8) data;
                    modelRsp.setBT10pi(data8.isBT10pi());
                } else {
                    Assert.fail();
                }
            }
            if (supportVersionSet
                    .contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_07_01)) {
                if (data instanceof Robj_interface_RJiLDEVInfoDetail9) {
                    Robj_interface_RJiLDEVInfoDetail9 data9 = (Robj_interface_RJiLDEVInfoDetail9) data;
                    modelRsp.setBDataSaving(data9.isBDataSaving());
                    modelRsp.setBFptVolume(data9.isBFptVolume());
                } else {
                    Assert.fail();
                }
            }
            if (supportVersionSet
                             .contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_09_03)) {
                           if (data instanceof Robj_interface_RJiLDEVInfoDetail10) {
                                  Robj_interface_RJiLDEVInfoDetail10 data10 = (Robj_interface_RJiLDEVInfoDetail10) data;
                                  modelRsp.setBSoftFenced(data10.isBSoftFenced());
                                  modelRsp.setBSPIDFenced(data10.isBSPIDFenced());
                           } else {
                                  Assert.fail();
                           }
                    }

            // The model is added only after every applicable version block has run, so the list
            // holds fully populated entries.
            modelRspList.add(modelRsp);
        }

        return modelRspList;
    }

    /**********************************************************************
     * <pre>
     * <b>概要 :</b>
     *
     * インタフェースの入力値退避オブジェクトに対して、
     * LDEVインデックスの配列と取得パラメータを設定する。
     *
     * @param inputIFObj インタフェースの入力値退避オブジェクト
     * @param rmiDataObj 入力データのデータ構造
     * @return 値を設定したインタフェースの入力値退避オブジェクト
     * </pre>
     **********************************************************************/
    @Override
    public Object setupInputIF(Object inputIFObj, Object rmiDataObj) {
        Robj_interface_DKCgetLDEVInfoDetail_IN inputIF = null;
        // Both arguments are type-checked; a wrong type or null on either side goes to
        // Assert.fail().
        if (inputIFObj instanceof Robj_interface_DKCgetLDEVInfoDetail_IN) {
            inputIF = ((Robj_interface_DKCgetLDEVInfoDetail_IN) inputIFObj);
        }
        else {
            Assert.fail();
        }

        RmiInterfaceDKCgetLDEVInfoDetail rmiData = null;
        if (rmiDataObj instanceof RmiInterfaceDKCgetLDEVInfoDetail) {
            rmiData = ((RmiInterfaceDKCgetLDEVInfoDetail) rmiDataObj);
        }
        else {
            Assert.fail();
        }

        // The index array and getting parameters built by convertFromModel are set by reference on
        // the input object, and that same input object is returned.
        inputIF.setRJiLDEVIndex(rmiData.getrObLdevIndexArray());
        inputIF.setGettingParamLDEV(rmiData.getrObSetGettingParamLDEV());

        return inputIF;
    }

    /**********************************************************************
     * <pre>
     * <b>概要 :</b>
     *
     * IFの出力オブジェクトを受け取り、LDEV詳細情報を取り出す。
     *
     * @param outputIFObj  IFのオブジェクト
     * @return LDEV詳細情報の配列
     * </pre>
     **********************************************************************/
    @Override
    public Robj_interface_RJiLDEVInfoDetail3[] getOutputData(Object outputIFObj) {
        // The cast is unchecked, so anything other than a DKCgetLDEVInfoDetail_OUT throws
        // ClassCastException; the returned array is the form convertToModel accepts.
        Robj_interface_DKCgetLDEVInfoDetail_OUT outputIF = (Robj_interface_DKCgetLDEVInfoDetail_OUT) outputIFObj;
        return outputIF.getLDEVInfoDetail();
    }
}
