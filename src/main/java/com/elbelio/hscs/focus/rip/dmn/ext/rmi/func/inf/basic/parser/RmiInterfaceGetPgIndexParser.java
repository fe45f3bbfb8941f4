/*
 * Converts parity-group index data in both directions between the RMI layer and the model.
 * convertFromModel copies device-selection flags from the first input model onto a parameter
 * object supplied by the caller. convertToModel turns each returned index entry into a new model
 * that carries the numeric and display FB4 and PG numbers. Only the first element of the input
 * list is read, and the rest are ignored.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJSetGettingParamDeviceEx;
import sanproject.common.Robj_interface_RJiPGIndex;

/**
 * RJSetGettingParamDeviceEx
 * Robj_interface_RJiPGIndex
 */
public class RmiInterfaceGetPgIndexParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceParityGroupIndex> {

  /**
   * コンストラクタ.
   * @param modelType T
   */
  public RmiInterfaceGetPgIndexParser(Class<E> modelType) {
    super(modelType, new RmiInterfaceParityGroupIndex[0]);
  }

  /**
   * RMI引数データ作成処理.
   * @param dataObj RmiData
   * @param inputDataList InputData List
   * @return RMI引数データ
   */
  @Override
  public Object convertFromModel(Object dataObj, List<RmiInterfaceParityGroupIndex> inputDataList) {
    Robj_interface_RJSetGettingParamDeviceEx rmiData = null;
    if (dataObj instanceof Robj_interface_RJSetGettingParamDeviceEx) {
      rmiData = (Robj_interface_RJSetGettingParamDeviceEx)dataObj;
    } else {
      Assert.fail();
    }

    // Only element 0 is consulted, and a null or empty list goes to Assert.fail() instead.
    if (inputDataList != null && !inputDataList.isEmpty()) {
      RmiInterfaceParityGroupIndex inputData = inputDataList.get(0);
      // When the all-device flag is set, only setBAllDevice(true) is written and the five per-kind
      // flags keep whatever the passed object already held. Otherwise each per-kind flag is copied
      // and the all-device flag is not touched.
      if (inputData.isAllDeviceEnabled()) {
        rmiData.setBAllDevice(true);
      } else {
        rmiData.setBInternalDevice(inputData.isInternalDeviceEnabled());
        rmiData.setBExternalDevice(inputData.isExternalDeviceEnabled());
        rmiData.setBExternalMFDevice(inputData.isExternalMFDeviceEnabled());
        rmiData.setBQSVvolDevice(inputData.isQSVvolDeviceEnabled());
        rmiData.setBAOUVvolDevice(inputData.isAOUVvolDeviceEnabled());
      }
    } else {
      Assert.fail();
    }

    // Returns the same object that was passed in, changed in place.
    return rmiData;
  }

  /**
   * 取得データを格納した共通見積モデル作成処理.
   * @param rmiData データ
   * @return データを格納した共通見積モデル
   */
  @Override
  public List<RmiInterfaceParityGroupIndex> convertToModel(Object rmiData) {
    Robj_interface_RJiPGIndex[] robjPgIndexList = null;
    if (rmiData instanceof Robj_interface_RJiPGIndex[]) {
      robjPgIndexList = (Robj_interface_RJiPGIndex[])rmiData;
    } else {
      Assert.fail();
    }

    List<RmiInterfaceParityGroupIndex> pgIndexList = new ArrayList<>();

    // Builds one model per array entry in array order, so an empty array gives an empty list.
    for (Robj_interface_RJiPGIndex robjPgIndex : robjPgIndexList) {
      RmiInterfaceParityGroupIndex pgIndex = new RmiInterfaceParityGroupIndex();
      // The internal numbers and the display numbers are read from separate getters and stored
      // side by side.
      pgIndex.setFb4Number(robjPgIndex.getIFB4());
      pgIndex.setPgNumber(robjPgIndex.getIPG());
      pgIndex.setDisplayFb4Number(robjPgIndex.getDisplayFB4No());
      pgIndex.setDisplayPgNumber(robjPgIndex.getDisplayPGNo());
      pgIndexList.add(pgIndex);
    }

    return pgIndexList;
  }

}
