/*
 * Renders a string-matching test on one column as a wildcard pattern plus an escape clause. Each
 * value is converted by convertVal, its _ and % are escaped, and it is wrapped with % according to
 * the matching type. formatVal then quotes it, doubling embedded quotes. CONTAINS_ANY takes a
 * collection and emits one such test per element, OR-joined inside parentheses.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>SELECT文のWHERE句に出力される検索条件部を表すクラス。
 * <p>DBカラムに保持している文字列の比較を行う条件を用意します。
 */
class SelectWhereConditionPatternMatching extends SelectWhereCondition {

  /**
   * This control character is put before each wildcard found in the data and named in every escape
   * clause, so a literal _ or % matches only itself.
   */
  private static final String ESCAPE_CHARACTER = String.valueOf((char)27); // エスケープ文字`0x1B`
  private static final Set<String> ESCAPE_TARGET_CHARACTERS = new HashSet<String>();

  static { // エスケープ対象文字
    ESCAPE_TARGET_CHARACTERS.add("_");
    ESCAPE_TARGET_CHARACTERS.add("%");
  }

  private TableMetadata<?>      tableMeta;
  private String                 column;
  private PatternMatchingType    patternMatchingType;
  private Object                 val;
  
  /**
   * インスタンスを構築します。
   */
  public SelectWhereConditionPatternMatching() {
    
  }
  
  /**
   * インスタンスを構築します。
   * @param table DBテーブルを表すクラス
   * @param column DBテーブルのカラムを表す
   * @param patternMatchingType 文字列比較を行う種類を表す
   * @param val 比較対象となるバリュー
   */
  public SelectWhereConditionPatternMatching(Class<?> table, String column, PatternMatchingType patternMatchingType,
                                        Object val) {
    // Only the metadata is kept, not the class; a class without metadata leaves tableMeta null for
    // validate to report.
    tableMeta = DatabaseController.getMetadata(table);
    this.column = column;
    this.patternMatchingType = patternMatchingType;
    this.val = val;
  }
  
  /**
   * DBテーブルを表すクラスを設定します。
   * @param table データベースのテーブルを表すクラス
   */
  void setTable(Class<?> table) {
    tableMeta = DatabaseController.getMetadata(table);
  }
  
  /**
   * フィルタ句に保持するカラムを設定します。
   * @param column DBテーブルのカラム名
   */
  void setColumn(String column) {
    this.column = column;
  }

  /**
   * フィルタ句で比較に用いる文字列比較の種類を設定します。
   * @param patternMatchingType 文字列比較を行う種類を表す
   */
  void setPatternMatchingType(PatternMatchingType patternMatchingType){
    this.patternMatchingType = patternMatchingType;
  }
  
  /**
   * 検索の対象にする文字列を設定します。
   * @param val 比較対象となる文字列
   */
  void setVal(String val) {
    this.val = val;
  }
  
  /**
   * 内容の確認を行います。
   */
  @Override
  public void validate() {
    
    if(tableMeta == null){
      Assert.fail("table is not Entity class.");
    }
    
    if (column == null) {
      Assert.fail("column must be specified.");
    }
    
    if (patternMatchingType == null) {
      Assert.fail("PatternMatchingType must be specified.");
    }
    
    // For CONTAINS_ANY, toSql also casts the value to a Collection.
    if(val == null) {
      Assert.fail("Value must be specified.");
    }
  }
  
  /**
   * SQL文に出力される条件部を取得します。
   * @return SQL文の条件部
   */
  @Override
  public String toSql() {
    StringBuilder sql = new StringBuilder();

    if (patternMatchingType == PatternMatchingType.CONTAINS_ANY) {
      // 検索条件は複数指定されるため、OR結合する。
      sql.append("(");
      boolean isFirst = true;
      // Each element is converted with needsReplace true, so its commas become
      // EntityAccessor.UNIT_SEPARATOR before the pattern adds its own comma delimiters.
      for (Object obj : (Collection<?>)val) {
        if (!isFirst) {
          sql.append(JoinConditionType.OR.getCondition() + " ");
        }
        else {
          isFirst = false;
        }
        sql.append(this.generateSQL(obj, true));
      }
      sql.append(")");
    }
    else {
      sql.append(this.generateSQL(val, false));
    }

    return sql.toString();
  }

  /**
   * SQL文を組み立てる。
   * @param value SQL文に組み込むSQL条件パラメータ
   * @param needsReplace 置換が必要な場合はtrue
   * @return 組み立て後のSQL文
   */
  private String generateSQL(Object value, boolean needsReplace) {

    StringBuilder sql = new StringBuilder();

    sql.append(tableMeta.getTableName());
    sql.append(".");
    sql.append(tableMeta.getColumns().get(column).getDbName());
    sql.append(" ");
    sql.append(patternMatchingType.getOperator());
    sql.append(" ");
    // Replacement and escaping run before the wildcards are added, so the pattern's own % stay
    // unescaped; quote doubling in formatVal runs last.
    String convertedString = this.convertVal(value, needsReplace);
    String escapedVal = this.escape(convertedString);
    String patternString = this.makePatternString(escapedVal);
    sql.append(formatVal(patternString));
    sql.append(" ");
    sql.append("escape " + formatVal(ESCAPE_CHARACTER));
    sql.append(" ");

    return sql.toString();
  }

  /**
   * パターン比較の特殊文字に対してエスケープを行う。
   * @param orgVal 特殊文字列を含む文字列
   * @return エスケープを行った後の文字列
   */
  private String escape(String orgVal) {

    String escapedVal = orgVal;

    // For example, a_b%c becomes a, escape, _b, escape, %c; set order does not matter since the
    // two targets never overlap.
    for (String targetChar : ESCAPE_TARGET_CHARACTERS) {
      escapedVal = escapedVal.replace(targetChar, ESCAPE_CHARACTER + targetChar);
    }

    return escapedVal;
  }

  /**
   * パターン比較用の文字列を生成する。
   *
   * @param orgVal パターン比較用に編集したい元の文字列
   * @return パターン比較用に編集された文字列
   */
  private String makePatternString(String orgVal) {

    String patternString = null;

    // For value ab: STARTSWITH gives ab%, ENDSWITH %ab, LIKE %ab%, CONTAINS_ANY %,ab,%; any other
    // type fails.
    switch (patternMatchingType) {
      case STARTSWITH:
        patternString = orgVal + "%";
        break;
      case ENDSWITH:
        patternString = "%" + orgVal;
        break;
      case LIKE:
        patternString = "%" + orgVal + "%";
        break;
      case CONTAINS_ANY:
        patternString = "%," + orgVal + ",%";
        break;
      default:
        throw Assert.fail("Unimplemented operation.");
    }

    return patternString;

  }
}
