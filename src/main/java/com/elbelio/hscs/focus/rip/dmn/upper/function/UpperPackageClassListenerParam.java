/*
 * Mutable parameter object that carries one request to upper-package listeners: the method and
 * storage, plus either an object type with its resource list or a map of changed body models
 * grouped by model class. Callers create it with the no-argument constructor and fill it through
 * setters. Nothing is validated, so any field may be null. toString joins the fields into one
 * comma-separated text.
 */
package com.elbelio.hscs.focus.rip.dmn.upper.function;

import com.elbelio.hscs.focus.rip.dmn.base.model.ObjectResource;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyModelBase;

import java.util.List;
import java.util.Map;

/**
 * 上位パッケージクラス実行機能へ渡すパラメタ。
 *
 */
public class UpperPackageClassListenerParam {

  /** リソース属性の区切り文字。 */
  static final String RESOURCE_ATTR_DELIMITER = ",";
  
  /** メッソッド。*/
  private AllowMethod method;

  /** ストレージ。 */
  private StorageEntity storage;

  /** ストレージAPIノンアクティブ状態時のみ有効属性 */
  /** ノンアクティブ状態時オブジェクト種別。 */
  private String tagertObjectType;
  /** ノンアクティブ状態時オブジェクトリソースリスト。 */
  private List<ObjectResource> objectResourceList;

  /** ストレージAPIアクティブ状態時のみ有効属性 */
  /** 変化のあったデータ。 */
  private Map<Class<? extends BodyModelBase>, List<? extends BodyModelBase>> changedData;

  /**
   * 一又は複数のメッソッド、オブジェクト種別、オブジェクトリソースの指定で生成可能。(POST、DELETEの場合、changedDataは無い)
   * (ストレージAPIノンアクティブ状態時のみ有効処理)
   *
   */
  public UpperPackageClassListenerParam() {
    super();
  }

  /**
   * メッソッドを取得する。
   *
   * @return メッソッド
   */
  public AllowMethod getMethod() {
    return method;
  }

  /**
   * メッソッドを設定する。
   *
   * @param method メッソッド
   */
  public void setMethod(AllowMethod method) {
    this.method = method;
  }

  /**
   * ストレージを取得する。
   *
   * @return ストレージ。
   */
  public StorageEntity getStorage() {
    return storage;
  }

  /**
   * ストレージを設定する。
   *
   * @param storage ストレージ。
   */
  public void setStorage(StorageEntity storage) {
    this.storage = storage;
  }

  /**
   * オブジェクト種別を取得する。
   *
   * @return オブジェクト種別。
   */
  public String getTagertObjectType() {
    return tagertObjectType;
  }

  /**
   * オブジェクト種別を設定する。
   *
   * @param objectType オブジェクト種別。
   */
  public void setTagertObjectType(String objectType) {
    this.tagertObjectType = objectType;
  }

  /**
   * オブジェクトリソースリストを取得する。
   *
   * @return オブジェクトリソースリスト。
   */
  public List<ObjectResource> getObjectResourceList() {
    return objectResourceList;
  }

  /**
   * オブジェクトリソースリストを設定する。
   *
   * @param objectResourceList オブジェクトリソースリスト。
   */
  public void setObjectResourceList(List<ObjectResource> objectResourceList) {
    // Keeps the caller's list reference itself, so edits the caller makes to that list later are
    // seen by listeners.
    this.objectResourceList = objectResourceList;
  }

  /**
   * 変化のあったデータを取得する。
   *
   * @return 変化のあったデータ。
   */
  public Map<Class<? extends BodyModelBase>, List<? extends BodyModelBase>> getChangedData() {
    return changedData;
  }

  /**
   * 変化のあったデータを設定する。
   *
   * @param changedData 変化のあったデータ。
   */
  public void setChangedData(Map<Class<? extends BodyModelBase>, List<? extends BodyModelBase>> changedData) {
    // Stores the given map reference as is, so later changes to that map show through
    // getChangedData.
    this.changedData = changedData;
  }

  /**
   * toStringメソッド。
   *
   * @return UpperPackageClassListenerParamの文字列表現。
   */
  @Override
  public String toString() {
    // Requires storage to be set: storage.getDevId() is called with no null check, so an unset
    // storage throws NullPointerException here, while the other fields may be null.
    StringBuilder sb = new StringBuilder();
    // The method goes first with no key name, rendered by StringUtil.toString; changedData at the
    // end uses the same helper.
    sb.append(StringUtil.toString(method));
    sb.append(",");
    sb.append("storageDevId=");
    sb.append(storage.getDevId());
    sb.append(",");
    sb.append("tagertObjectType=");
    sb.append(tagertObjectType);
    sb.append(",");
    sb.append("tagertObjectType=");
    sb.append(tagertObjectType);
    sb.append(",");
    sb.append("objectResourceList=");
    // The list is appended through its own toString, and a null list prints as the text null.
    sb.append(objectResourceList);
    sb.append(",");
    sb.append("changedData=");
    sb.append(StringUtil.toString(changedData));

    return sb.toString();
  }
}
