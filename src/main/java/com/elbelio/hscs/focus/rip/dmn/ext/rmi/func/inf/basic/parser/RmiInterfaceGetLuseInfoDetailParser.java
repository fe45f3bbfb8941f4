/*
 * Converts an LUSE detail query between RmiInterfaceLuseInfoDetail models and the sanproject RMI
 * objects. convertFromModel turns each model entry into its own RJiLDEVIndex, taken from a clone
 * of the caller's template, and returns them as an array. convertToModel maps each returned
 * RJiLUSEInfoDetail back to a model entry. getLuseInfoDetail flattens each entry's nested LDEV
 * index array into a list.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLuseInfoDetail;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.common.Robj_interface_RJiLUSEInfoDetail;

/**
 * E only types the modelType argument handed to the base parser; the models this parser converts
 * are always RmiInterfaceLuseInfoDetail.
 */
public class RmiInterfaceGetLuseInfoDetailParser <E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceLuseInfoDetail> {
    /*
     * コンストラクタ。
     */
    public RmiInterfaceGetLuseInfoDetailParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceLuseInfoDetail[]{});
    }

/**
     * RMIインターフェースの引数変換を行うメソッド。
     * 
     * @param inputDataObj   引数データの変換結果を格納
     * @param inputDataList  RMIインターフェースの入力データ
     */
    @Override
    protected Object convertFromModel(Object inputDataObj, List<RmiInterfaceLuseInfoDetail> inputDataList) {
        /*
         * RMIのイベント設定データを生成
         */
        if (inputDataList == null || inputDataList.isEmpty()) {
            // A null or empty list is rejected by throwing, so a returned array always has at
            // least one element.
            throw Assert.fail();
        }
        Robj_interface_RJiLDEVIndex rmiData = null;
        // instanceof is false for null, so a missing template fails here just like a template of
        // the wrong type.
        if (inputDataObj instanceof Robj_interface_RJiLDEVIndex) {
            rmiData = (Robj_interface_RJiLDEVIndex)inputDataObj;
        } else {
            throw Assert.fail();
        }
        List<Robj_interface_RJiLDEVIndex> robjLdevIndexList = new ArrayList<Robj_interface_RJiLDEVIndex>();
        for (RmiInterfaceLuseInfoDetail luseInfoDetail : inputDataList) {
            // Each entry is written into the object returned by cloneMaker.createClone(rmiData),
            // never into rmiData itself, so every entry gets its own result object.
            Robj_interface_RJiLDEVIndex robjLdevIndex = (Robj_interface_RJiLDEVIndex)cloneMaker.createClone(rmiData);
            robjLdevIndex.setSLDKC(luseInfoDetail.getDkcNumber());
            robjLdevIndex.setSCU(luseInfoDetail.getCuNumber());
            robjLdevIndex.setSLDEV(luseInfoDetail.getLdevNumber());
            // The three numbers are set both as separate fields and through setLDEVIndex, so a
            // change to one path has to be matched in the other.
            robjLdevIndex.setLDEVIndex(luseInfoDetail.getDkcNumber(), luseInfoDetail.getCuNumber(), luseInfoDetail.getLdevNumber());
            
            robjLdevIndexList.add(robjLdevIndex);
        }
        // The array is sized to the list and keeps input order; for example, three model entries
        // give a three-element RJiLDEVIndex array.
        return robjLdevIndexList.toArray(
                new Robj_interface_RJiLDEVIndex[robjLdevIndexList.size()]);
    }

    /**
     * RMIインターフェースの戻り値変換を行うメソッド。
     * 
     * @param rmiData   RMIインターフェースの発行結果
     * @return RMIインターフェースの戻り値格納クラス
     */
    @Override
    public List<RmiInterfaceLuseInfoDetail> convertToModel(Object rmiData) {
        /*
         * データ変換
         */
        Robj_interface_RJiLUSEInfoDetail[] robjLuseInfoDetailList = null;
        
        // Only an RJiLUSEInfoDetail array passes; an empty array is allowed and yields an empty
        // list.
        if (rmiData instanceof Robj_interface_RJiLUSEInfoDetail[]) {
            robjLuseInfoDetailList = (Robj_interface_RJiLUSEInfoDetail[])rmiData;
        } else {
            throw Assert.fail();
        }

        List<RmiInterfaceLuseInfoDetail> luseInfoDetailList = new ArrayList<RmiInterfaceLuseInfoDetail>();
        for (Robj_interface_RJiLUSEInfoDetail robjLuseInfoDetail : robjLuseInfoDetailList) {
            RmiInterfaceLuseInfoDetail luseInfoDetail = new RmiInterfaceLuseInfoDetail();
            
            // The nested RJiLDEVIndex array of each element becomes a list of
            // RmiInterfaceLdevIndex through getLuseInfoDetail.
            luseInfoDetail.setObjLuseIndex(getLuseInfoDetail(robjLuseInfoDetail.getObjLUSEIndex()));
            luseInfoDetail.setLuseCount(robjLuseInfoDetail.getSLUSECount());
            
            luseInfoDetailList.add(luseInfoDetail);
        }

        /*
         * 戻り値返却
         */
        return luseInfoDetailList;
    }
    /**
     * Copies LDKC, CU and LDEV from each RJiLDEVIndex into a new RmiInterfaceLdevIndex, keeping
     * array order. The array must not be null, because the enhanced for loop dereferences it.
     */
    private List<RmiInterfaceLdevIndex> getLuseInfoDetail(Robj_interface_RJiLDEVIndex[] robjLdevIndexList) {
    	List<RmiInterfaceLdevIndex> ldevIndexList = new ArrayList<RmiInterfaceLdevIndex>();
    	for (Robj_interface_RJiLDEVIndex robjLdevIndex : robjLdevIndexList) {
    		RmiInterfaceLdevIndex ldevIndex = new RmiInterfaceLdevIndex();
    		
    		ldevIndex.setLdkcNumber(robjLdevIndex.getSLDKC());
    		ldevIndex.setCuId(robjLdevIndex.getSCU());
    		ldevIndex.setLdevId(robjLdevIndex.getSLDEV());
    		
    		ldevIndexList.add(ldevIndex);
    	}

        return ldevIndexList;
    }
}
