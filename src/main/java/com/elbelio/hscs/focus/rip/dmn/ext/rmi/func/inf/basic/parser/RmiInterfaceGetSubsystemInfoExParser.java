/*
 * Turns the single subsystem information object returned over RMI into a one-element model list
 * holding serial numbers, product name, version strings, contact and location text, and the local
 * network address and mask. Only convertToModel is overridden.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceSubsystemInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_DISKgetSubsystemInfoEx2;

/**
 * DISKgetSubsystemInfoEx2
 * Robj_interface_DISKgetSubsystemInfoEx2
 */
public class RmiInterfaceGetSubsystemInfoExParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceSubsystemInfo> {

  /**
   * コンストラクタ.
   * @param modelType T
   */
  public RmiInterfaceGetSubsystemInfoExParser(Class<E> modelType) {
    super(modelType, new RmiInterfaceSubsystemInfo[0]);
  }

  /**
   * 取得データを格納した共通見積モデル作成処理.
   * @param rmiData データ
   * @return データを格納した共通見積モデル
   */
  @Override
  public List<RmiInterfaceSubsystemInfo> convertToModel(Object rmiData) {
    Robj_interface_DISKgetSubsystemInfoEx2 data = null;
    // Unlike the sibling parsers, this one expects one object and not an array.
    if (rmiData instanceof Robj_interface_DISKgetSubsystemInfoEx2) {
      data = (Robj_interface_DISKgetSubsystemInfoEx2)rmiData;
    } else {
      Assert.fail();
    }

    // Whenever the cast succeeds, the list holds exactly one model.
    List<RmiInterfaceSubsystemInfo> modelList = new ArrayList<>();
    RmiInterfaceSubsystemInfo model = new RmiInterfaceSubsystemInfo();
    model.setFullSerialNumber(data.getStrDKCFullSerialNumber());
    model.setSerialNumber(data.getNDKCSerialNumber());
    model.setProductName(data.getStrDKCProductName());
    // The getter and setter names do not pair one for one here: the main version goes to the DKC
    // micro version, the MIB version to the SVP micro version, and the service program version to
    // the RMI version.
    model.setDkcMicroVersion(data.getStrDKCMainVersion());
    model.setSvpMicroVersion(data.getStrDKCMibVersion());
    model.setRmiVersion(data.getStrServProgVersion());
    model.setSystemAdmin(data.getStrDKCsysContact());
    model.setSystemNickName(data.getStrDKCsysName());
    model.setSystemLocation(data.getStrDKCsysLocation());
    model.setSvpLocalNetworkAddress(data.getStrLocalNetworkAddress());
    model.setSvpSubnetMask(data.getStrLocalNetworkSubnetMask());
    modelList.add(model);

    return modelList;
  }

}
