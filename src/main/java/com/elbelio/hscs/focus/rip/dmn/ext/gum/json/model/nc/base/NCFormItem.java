package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

/**
 * パラメタ情報
 *
 */
public interface NCFormItem {

  /**
   * 自身の内容を初期化します。
   */
  void initialize() throws Throwable;

  /**
   * 自身の内容を16進数文字列に変換します。
   *
   * @return 16進数文字列表現
   */
  String toParameterFormat();

  /**
   * 自身の変換前の長さを返します。
   *
   * @return 長さ
   */
  int toParameterLength();

  /**
   * レスポンスデータを自身に反映させます。
   *
   * @param responseData
   *          レスポンスデータ
   */
  void populateResponse(String responseData);

}
