/*
 * Maps port detail entries returned over RMI into models and adds optional fields from extended
 * entry types according to two version flags. convertFromModel has to run before convertToModel on
 * the same instance. It stores the flags from the first input model in instance fields and returns
 * the input list unchanged. convertToModel then reads those fields for every entry, so the flags
 * always reflect the most recent convertFromModel call on this parser.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortInfoDetail;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiPortInfoDetail;
import sanproject.common.Robj_interface_RJiPortInfoDetailEx;
import sanproject.common.Robj_interface_RJiPortInfoDetailEx2;
import sanproject.common.Robj_interface_RJiPortInfoDetailEx3;

/**
 * Robj_interface_RJiPortInfoDetail
 * Robj_interface_RJiPortInfoDetailEx (DKC emulation)
 * Robj_interface_RJiPortInfoDetailEx2 (T10 PI)
 * Robj_interface_RJiPortInfoDetailEx3 (SFP data transfer rate)
 */
public class RmiInterfaceGetPortInfoDetailParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfacePortInfoDetail> {

  /**
   * Both flags are set only by convertFromModel and default to false, so without that call no T10
   * PI or SFP rate values are read.
   */
  private boolean isSupported_09_02_02;
  private boolean isSupported_09_04_00;

  /**
   * コンストラクタ.
   * @param modelType T
   */
  public RmiInterfaceGetPortInfoDetailParser(Class<E> modelType) {
    super(modelType, new RmiInterfacePortInfoDetail[0]);
  }

  /**
   * RMI引数データ作成処理.
   * @param dataObj RMI引数データ
   * @param inputData InputData List
   * @return InputData List
   */
  @Override
  protected Object convertFromModel(Object dataObj, List<RmiInterfacePortInfoDetail> inputData) {
    // A null or empty list goes to Assert.fail(), because the flags come from element 0.
    if (inputData == null || inputData.isEmpty()) {
      Assert.fail();
    }

    RmiInterfacePortInfoDetail portInfoDetail = inputData.get(0);
    this.isSupported_09_02_02 = portInfoDetail.getIsSupported_09_02_02();
    this.isSupported_09_04_00 = portInfoDetail.getIsSupported_09_04_00();

    // The model list itself is returned here, not a built RMI object.
    return inputData;
  }

  /**
   * 取得データを格納した共通見積モデル作成処理.
   * @param rmiData データ
   * @return データを格納した共通見積モデル
   */
  @Override
  public List<RmiInterfacePortInfoDetail> convertToModel(Object rmiData) {
    Robj_interface_RJiPortInfoDetail[] dataList = null;
    // Declared outside the loop and reassigned for each extended entry.
    Robj_interface_RJiPortInfoDetailEx exData = null;
    if (rmiData instanceof Robj_interface_RJiPortInfoDetail[]) {
      dataList = (Robj_interface_RJiPortInfoDetail[])rmiData;
    } else {
      Assert.fail();
    }

    List<RmiInterfacePortInfoDetail> modelList = new ArrayList<>();

    for (Robj_interface_RJiPortInfoDetail data : dataList) {
      RmiInterfacePortInfoDetail model = new RmiInterfacePortInfoDetail();
      model.setPortSecuritySwitch(data.isBPortSecuritySwitch());
      model.setDkcChannelSpeed(data.getByDKCChannelSpeed());
      model.setPortWwn(data.getByPortWWN());
      model.setUserChannelSpeed(data.getByUserChannelSpeed());
      model.setPortId(data.getSPort());
      model.setPortFibreAddress(data.getSPortFibreAddress());
      model.setSlpr(data.getSSLPR());
      model.setPortDisplayName(data.getStrPortDisplayName());
      model.setPortKindName(data.getStrPortKindName());
      model.setPortKindNo(data.getByPortKindNo());
      model.setPortFibreTopology(data.getByPortFibreTopology());

      // The base fields are set for every entry. DKC emulation and both flagged fields are read
      // only when the entry is the extended type, so base-type entries skip them whatever the
      // flags say.
      if (data instanceof Robj_interface_RJiPortInfoDetailEx) {
        exData = (Robj_interface_RJiPortInfoDetailEx)data;
        model.setDkcEmulation(exData.getStrDkcEmulation());

        // The flag alone chooses this cast, which has no instanceof check. An entry that is not
        // the Ex2 type while the flag is true throws ClassCastException.
        if (this.isSupported_09_02_02) {
          Robj_interface_RJiPortInfoDetailEx2 exData2 = (Robj_interface_RJiPortInfoDetailEx2)exData;
          model.setT10pi(exData2.getT10pi());
        }

        // This flag is independent of the one above, so an entry can receive both T10 PI and the
        // SFP rate. The cast throws ClassCastException when the entry is not the Ex3 type.
        if (this.isSupported_09_04_00) {
          Robj_interface_RJiPortInfoDetailEx3 exData3 = (Robj_interface_RJiPortInfoDetailEx3)exData;
          model.setSfpDataTransferRate(exData3.getSFPDataTransferRate());
        }
      }

      modelList.add(model);
    }

    return modelList;
  }

}
