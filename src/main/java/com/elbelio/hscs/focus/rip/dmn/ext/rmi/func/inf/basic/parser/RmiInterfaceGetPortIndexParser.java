/*
 * Maps the port index array returned over RMI into a list of models that carry only the port ID,
 * one model per entry. Only convertToModel is overridden.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortIndex;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiPortIndex;

/**
 * Robj_interface_RJiPortIndex
 */
public class RmiInterfaceGetPortIndexParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfacePortIndex> {

  /**
   * コンストラクタ.
   * @param modelType T
   */
  public RmiInterfaceGetPortIndexParser(Class<E> modelType) {
    super(modelType, new RmiInterfacePortIndex[0]);
  }

  /**
   * 取得データを格納した共通見積モデル作成処理.
   * @param rmiData データ
   * @return データを格納した共通見積モデル
   */
  @Override
  public List<RmiInterfacePortIndex> convertToModel(Object rmiData) {
    Robj_interface_RJiPortIndex[] dataList = null;
    // Accepts only an array of index entries, and any other type goes to Assert.fail().
    if (rmiData instanceof Robj_interface_RJiPortIndex[]) {
      dataList = (Robj_interface_RJiPortIndex[])rmiData;
    } else {
      Assert.fail();
    }

    List<RmiInterfacePortIndex> modelList = new ArrayList<>();

    // Each entry gives one model in array order, and an empty array gives an empty list.
    for (Robj_interface_RJiPortIndex data : dataList) {
      RmiInterfacePortIndex model = new RmiInterfacePortIndex();
      model.setPortId(data.getSPort());
      modelList.add(model);
    }

    return modelList;
  }

}
