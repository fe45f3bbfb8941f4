/*
 * Plain holder for the two return codes of a response, one kept as text and one as an int.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

/**
 * レスポンスデータ
 *
 */
public class NCResponse {

  private String jsonApiReturnCode;
  /**
   * Stays 0 until set, while the text code stays null.
   */
  private int dkcReturnCode;

  /**
   * JsonAPI返値コードを返します。
   *
   * @return JsonAPI返値コード
   */
  public String getJsonApiReturnCode() {
    return jsonApiReturnCode;
  }

  /**
   * JsonAPI返値コードを設定します。
   *
   * @param jsonApiReturnCode
   *          JsonAPI返値コード
   */
  public void setJsonApiReturnCode(String jsonApiReturnCode) {
    this.jsonApiReturnCode = jsonApiReturnCode;
  }

  /**
   * DKC返値コードを返します。
   *
   * @return DKC返値コード
   */
  public int getDkcReturnCode() {
    return dkcReturnCode;
  }

  /**
   * DKC返値コードを設定します。
   *
   * @param dkcReturnCode
   *          DKC返値コード
   */
  public void setDkcReturnCode(int dkcReturnCode) {
    this.dkcReturnCode = dkcReturnCode;
  }

}
