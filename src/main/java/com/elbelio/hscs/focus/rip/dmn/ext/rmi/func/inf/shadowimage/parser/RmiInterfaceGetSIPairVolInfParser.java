/*
 * Converts data both ways for the getSIPairVolInf call. convertFromModel fills the caller's
 * RJiSIPairParm request in place from the first model's filter LDEV indexes and target, and
 * returns it. convertToModel wraps the returned pair status in a one-element model list, with
 * getSIPairLdev building the nested LDEV and pair entries. The two directions share the inherited
 * supportVersionSet field: convertFromModel assigns it and getSIPairLdev reads it. Run the request
 * conversion first on the same instance so that the response is mapped with that request's
 * versions.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.shadowimage.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage.RmiInterfaceRJiSIPair;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage.RmiInterfaceRJiSIPairParm;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage.RmiInterfaceRJiSIgetPairInf;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage.RmiInterfaceRJiSIgetPairLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage.RmiInterfaceRJiSIgetPairStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage.RmiInterfaceRJiSigetPairFilter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiSIPairParm;
import sanproject.common.Robj_interface_RJiSIgetPairInf;
import sanproject.common.Robj_interface_RJiSIgetPairInfEx;
import sanproject.common.Robj_interface_RJiSIgetPairLdev;
import sanproject.common.Robj_interface_RJiSIgetPairStatus;
import sanproject.common.Robj_interface_RJiSigetPairFilter;

/**
 * Shadowimageの getPairVolInfファンクションモデル変換パーサ
 * <p>
 * このクラスはthread-safe<br>
 * </p>
 */
public class RmiInterfaceGetSIPairVolInfParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceRJiSIPair> {

    /**
     * コンストラクタ<br>
     * 
     * @param modelType モデルタイプ
     */
    public RmiInterfaceGetSIPairVolInfParser(Class<E> modelType) {
        // The parent gets the model type and an empty RmiInterfaceRJiSIPair array; the type
        // parameter E is not used anywhere else in this class.
        super(modelType, new RmiInterfaceRJiSIPair[0]);
    }
    
    @Override
    public Object convertFromModel(Object inputDataObj,
            List<RmiInterfaceRJiSIPair> inputDataList) throws RmiInvocationException {
        Robj_interface_RJiSIPairParm inputData;
        // A null or empty list is rejected before anything else. Only element 0 is read later, so
        // any further models are ignored.
        if(inputDataList == null || inputDataList.isEmpty()) {
            throw Assert.fail();
        }

        // The request object is not replaced or cloned; it is filled and returned as the result.
        if (inputDataObj instanceof Robj_interface_RJiSIPairParm) {
            inputData = (Robj_interface_RJiSIPairParm) inputDataObj;
        } else {
            throw Assert.fail();
        }
        
        RmiInterfaceRJiSIPair inputRestModel = inputDataList.get(0);
        
        // Kept in the field so that getSIPairLdev can later decide whether to copy the split
        // group.
        supportVersionSet = inputRestModel.getSupportVersionSet();

        // The model must carry a pair parameter with a filter, or this chain throws
        // NullPointerException.
        RmiInterfaceRJiSIPairParm siPairParm = inputRestModel.getSiPairParm();
        RmiInterfaceRJiSigetPairFilter siPairFilter = siPairParm.getSiFlt();
        int[] ldevIndexArray = siPairFilter.getLDEVIndex();
        
        // RJiSigetPairFilterのオブジェクトIDで生成
        Robj_interface_RJiSigetPairFilter inputChildData = (Robj_interface_RJiSigetPairFilter) super
                .createDataObj(100729031, false);
        
        // Only the LDEV indexes are copied into the new filter, and the request's existing filter
        // is then replaced by it.
        inputChildData.setLDEVIndex(ldevIndexArray);
        inputData.setSiFlt(inputChildData);
        
        // The model's target value goes into the request's STgtPp field.
        inputData.setSTgtPp(siPairParm.getTgtPp());
        
        return inputData;
    }

    /**
     * RMI戻り値からモデルへ変換するメソッド<br>
     * 
     * @param rmiData 変換対象データ
     * @return RMI変換後データリスト
     */
    @Override
    public List<RmiInterfaceRJiSIPair> convertToModel(Object rmiData) {
        Robj_interface_RJiSIgetPairStatus rmiObj;

        // Only a pair-status response is accepted; any other type, including null, throws the
        // error from Assert.fail().
        if (rmiData instanceof Robj_interface_RJiSIgetPairStatus) {
            rmiObj = (Robj_interface_RJiSIgetPairStatus) rmiData;
        } else {
            throw Assert.fail();
        }
        
        //レスポンスデータ生成
        List<RmiInterfaceRJiSIPair> siPairList = new ArrayList<RmiInterfaceRJiSIPair>();
        // The status model receives only the LDEV list, and the returned list always has exactly
        // one pair model.
        RmiInterfaceRJiSIgetPairStatus siPairStatus = new RmiInterfaceRJiSIgetPairStatus();
        siPairStatus.setRmiPairLdev(getSIPairLdev(rmiObj.getPairLdev()));
        RmiInterfaceRJiSIPair siPair = new RmiInterfaceRJiSIPair();
        siPair.setSiPairStatus(siPairStatus);
        siPairList.add(siPair);
        
        return siPairList;
    }
    
    /**
     * RMI戻り値のLDEV情報をモデルへ変換するメソッド<br>
     * 
     * @param robjSIPairLdevArray Robj側LdevInfo
     * @return RmiSIPairDataInf(RMIレスポンス)リスト
     */
    public List<RmiInterfaceRJiSIgetPairLdev> getSIPairLdev(Robj_interface_RJiSIgetPairLdev[] robjSIPairLdevArray) {

        //レスポンスデータ生成
        List<RmiInterfaceRJiSIgetPairLdev> siPairLdevList = new ArrayList<RmiInterfaceRJiSIgetPairLdev>();
        // The array must be non-null. An empty array gives an empty list, and each LDEV entry maps
        // to one model LDEV in the same order.
        for (Robj_interface_RJiSIgetPairLdev robjSIPairLdev : robjSIPairLdevArray) {
            RmiInterfaceRJiSIgetPairLdev restSIPairLdev = new RmiInterfaceRJiSIgetPairLdev();
            restSIPairLdev.setLdkcNumber(robjSIPairLdev.getSLDKC());
            restSIPairLdev.setCuId(robjSIPairLdev.getSCU());
            restSIPairLdev.setLdevId(robjSIPairLdev.getSLDEV());
            restSIPairLdev.setVolAtrb(robjSIPairLdev.getVolAtrb());
            restSIPairLdev.setPoolId(robjSIPairLdev.getPoolId());

            List<RmiInterfaceRJiSIgetPairInf> siPairInfList = new ArrayList<RmiInterfaceRJiSIgetPairInf>();
            
            // Each LDEV's pair array must also be non-null. Its entries become that LDEV's pair
            // list in the same order.
            for(Robj_interface_RJiSIgetPairInf robjSIPairInf:robjSIPairLdev.getPairInf()){
                RmiInterfaceRJiSIgetPairInf restSIpairInf = new RmiInterfaceRJiSIgetPairInf();
                restSIpairInf.setLdkcNumber( robjSIPairInf.getSLDKC() );
                restSIpairInf.setCuId( robjSIPairInf.getSCU() );
                restSIpairInf.setLdevId( robjSIPairInf.getSLDEV() );
                restSIpairInf.setKind(robjSIPairInf.getKind());
                restSIpairInf.setMuNum(robjSIPairInf.getMuNum());
                restSIpairInf.setPairStatus(robjSIPairInf.getPairStatus());
                restSIpairInf.setSnapshotTime(robjSIPairInf.getSnapshotTime());
                
                // The split group exists only on the extended InfEx type, and it is copied only
                // when the stored version set includes 08_02_07. Otherwise splitGrp stays unset.
                if (supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_02_07)) {
                    if (robjSIPairInf instanceof Robj_interface_RJiSIgetPairInfEx) {
                        Robj_interface_RJiSIgetPairInfEx robjSIPairInfEx = (Robj_interface_RJiSIgetPairInfEx) robjSIPairInf;
                        restSIpairInf.setSplitGrp(robjSIPairInfEx.getSplitGrp());
                    } else {
                        Assert.fail();
                    }
                }
                
                siPairInfList.add(restSIpairInf);
            }
            
            restSIPairLdev.setRmiPairInf(siPairInfList);
            siPairLdevList.add(restSIPairLdev);
        }
        return siPairLdevList;
    }
}
