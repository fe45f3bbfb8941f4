package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;

/**
 * <p>SELECT文のWHERE句を表すクラス。
 */
abstract class SelectWhereCondition implements ISelectElement {

  /**
   * インスタンスを構築します。
   * 
   */
  SelectWhereCondition() {}
  
  @Override
  public abstract String toSql();
  
  /**
   * 内容の確認を行います。
   * 
   */
  @Override
  public abstract void validate();

  /**
   * 値をSQL向けに編集する。
   * <p> 数値/真偽値の場合: convertValで変換して出力
   * <p> 文字列の場合: クォートで囲う 
   * 
   * @param val 値
   * @return 編集された値
   */
  protected String formatVal(Object val) {
    return formatVal(val, false);
  }
  
  /**
   * 値をSQL向けに編集する。
   * <p> 数値/真偽値の場合: convertValで変換して出力
   * <p> 文字列の場合: クォートで囲う 
   * 
   * @param val 値
   * @param needsReplace 置換が必要な場合はtrue
   * @return 編集された値
   */
  protected String formatVal(Object val, boolean needsReplace) {
    StringBuilder sb = new StringBuilder();

    // Single quotes are doubled before convertVal runs, so the quote escaping applies to both the
    // replaced and the unreplaced path; for example O'Brien becomes 'O''Brien'.
    if(val instanceof String){
      // クォートでエスケープ.SQLインジェクション対策
      val = ((String)val).replaceAll("'", "''");
      sb.append("'");
      sb.append(convertVal(val, needsReplace));
      sb.append("'");
      
    }else{
      // Non-string values are written without quotes, and needsReplace has no effect on them.
      sb.append(convertVal(val));
    }
    
    return sb.toString();
  }
  
  /**
   * 値をSQL向けに変換する。
   * <p> 置換が必要な場合: 一部の文字を置換して出力する
   * <p> 置換が必要ない場合: そのまま出力
   * 
   * @param val 値
   * @return 変換された値
   */
  protected String convertVal(Object val) {
    return convertVal(val, false);
  }
  
  /**
   * 値をSQL向けに変換する。
   * <p> 置換が必要な場合: 一部の文字を置換して出力する
   * <p> 置換が必要ない場合: そのまま出力
   * 
   * @param val 値
   * @param needsReplace 置換が必要な場合はtrue
   * @return 変換された値
   */
  protected String convertVal(Object val, boolean needsReplace) {
    StringBuilder sb = new StringBuilder();

    // Only String, the six boxed numeric types and Boolean are accepted; anything else, including
    // null, goes to Assert.fail.
    if(val instanceof String){
      if (needsReplace) {
        sb.append(replace((String)val));
      }
      else {
        sb.append(val);
      }
    }else if(val instanceof Byte 
        || val instanceof Short
        || val instanceof Integer
        || val instanceof Long
        || val instanceof Float
        || val instanceof Double){
      // Numbers are written as String.valueOf gives them, so a Double such as 1.5 is written as
      // 1.5 and a Long 10 as 10.
      sb.append(String.valueOf(val));
    }else if(val instanceof Boolean){
      //boolean型は0/1で出力
      if((Boolean)val){
        // A Boolean is written as the number 1 or 0, never as a literal true or false.
        sb.append(1);
      }else{
        sb.append(0);
      }
    }else{
      Assert.fail("The type of specified val is not supported.");
    }
    
    return sb.toString();
  }
  
  /**
   * SQL文を構成するうえで正しくない文字列があれば修正する。
   * <p> 1. "," :その他の文字として処理する
   * 
   * @param originalString 元の文字列
   * @return 修正されたデータ
   */
  protected String replace(String originalString) {
    String replacedString = originalString;
    // Every comma is swapped for EntityAccessor.UNIT_SEPARATOR, so a value containing a comma
    // matches the separator instead of a literal comma.
    replacedString = replacedString.replace(",", EntityAccessor.UNIT_SEPARATOR);
    
    return replacedString;
  }
  
  /**
   * 保持する内容はないため、何も行いません。
   */
  @Override
  public void clear() {}
  
}
