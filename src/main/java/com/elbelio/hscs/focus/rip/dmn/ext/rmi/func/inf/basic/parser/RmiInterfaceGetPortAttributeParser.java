/*
 * Maps the port attribute array returned over RMI into a list of models, one per entry, each
 * holding the port ID and port kind. Only convertToModel is overridden, so the argument side is
 * left to the base parser.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortAttribute;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiPortAttributeInfoDetail;

/**
 * Robj_interface_RJiPortAttributeInfoDetail
 */
public class RmiInterfaceGetPortAttributeParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfacePortAttribute> {

  /**
   * コンストラクタ.
   * @param modelType T
   */
  public RmiInterfaceGetPortAttributeParser(Class<E> modelType) {
    super(modelType, new RmiInterfacePortAttribute[0]);
  }

  /**
   * 取得データを格納した共通見積モデル作成処理.
   * @param rmiData データ
   * @return データを格納した共通見積モデル
   */
  @Override
  public List<RmiInterfacePortAttribute> convertToModel(Object rmiData) {
    Robj_interface_RJiPortAttributeInfoDetail[] dataList = null;
    // The input must be the array type itself, so a single entry or a List of entries goes to
    // Assert.fail().
    if (rmiData instanceof Robj_interface_RJiPortAttributeInfoDetail[]) {
      dataList = (Robj_interface_RJiPortAttributeInfoDetail[])rmiData;
    } else {
      Assert.fail();
    }

    List<RmiInterfacePortAttribute> modelList = new ArrayList<>();

    // Order is preserved and an empty array yields an empty list.
    for (Robj_interface_RJiPortAttributeInfoDetail data : dataList) {
      RmiInterfacePortAttribute model = new RmiInterfacePortAttribute();
      model.setPortId(data.getSPort());
      model.setPortKind(data.getByPortKind());
      modelList.add(model);
    }

    return modelList;
  }

}
