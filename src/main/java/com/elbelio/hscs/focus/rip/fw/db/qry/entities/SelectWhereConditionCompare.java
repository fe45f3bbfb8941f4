/*
 * Renders one column test as SQL text. The entity class is resolved to table metadata through
 * DatabaseController, and the column key is mapped to its database column name. The operator is
 * then followed by no value, one value or a list of values. Values become literals through the
 * inherited formatVal, so strings are quoted with embedded quotes doubled and booleans become 1 or
 * 0. validate is meant to run before toSql, since toSql dereferences tableMeta and casts val
 * without its own checks.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata;

import java.util.Collection;

/**
 * <p>SELECT文のWHERE句に出力される条件部を表すクラス。
 * <p>カラムの値を対象とする比較を行います。
 */
class SelectWhereConditionCompare extends SelectWhereCondition {

  private Class<?>     table;
  private TableMetadata<?> tableMeta;
  private String        column;
  private CompareType   compareType;
  private Object        val;

  /**
   * インスタンスを構築します。
   * 
   */
  SelectWhereConditionCompare() {
    
  }
  
  /**
   * インスタンスを構築します。
   * 
   * @param table テーブルを表すクラス
   * @param column カラム
   * @param compareType 比較の種類
   */
  SelectWhereConditionCompare(Class<?> table, String column, CompareType compareType) {
    this(table, column, compareType,  null);
  }
  
  /**
   * インスタンスを構築します。
   * 
   * @param table テーブルを表すクラス
   * @param column カラム
   * @param compareType 比較の種類
   * @param val 比較対象
   */
  SelectWhereConditionCompare(Class<?> table, String column, CompareType compareType, Object val) {
    this.table = table;
    // tableMeta is derived here and in setTable, so table and tableMeta are set together; a class
    // without metadata leaves tableMeta null, which validate reports.
    tableMeta = DatabaseController.getMetadata(table);
    this.column = column;
    this.compareType = compareType;
    this.val = val;
  }
  
  /**
   * テーブルを表すクラスを設定します。
   * 
   * @param table テーブルを表すクラス
   */
  void setTable(Class<?> table) {
    this.table = table;
    tableMeta = DatabaseController.getMetadata(table);
  }
  
  /**
   * カラムを設定します。
   * 
   * @param column カラム
   */
  void setColumn(String column) {
    this.column = column;
  }

  /**
   * 比較対象を設定します。
   * 
   * @param val 比較対象
   */
  void setVal(Object val) {
    this.val = val;
  }
  
  /**
   * 比較の種類を設定します。
   * 
   * @param compareType 比較の種類
   */
  void setCompareType(CompareType compareType) {
    this.compareType = compareType; 
  }
  
  /**
   * 内容の確認を行います。
   * 
   */
  @Override
  public void validate() {
    if (table == null) {
      Assert.fail("table must be specified.");
    }
    
    if(tableMeta == null){
      Assert.fail("table is not Entity class.");
    }
    
    if (column == null) {
      Assert.fail("column must be specified.");
    }
    
    if (compareType == null) {
      Assert.fail("ComparType must be specified.");
    }
    
    // Only operators whose hasRightExpression is true need a value; the three-argument constructor
    // leaves val null for the others.
    if(compareType.hasRightExpression() && val == null) {
      Assert.fail("Value must be specified.");
    }
    
    // Collection型のvalである必要を確認する
    if ( (compareType == CompareType.IN || compareType == CompareType.NOT_IN
        || compareType == CompareType.BETWEEN) && !(val instanceof Collection<?>)) {
      Assert.fail("Collection val must be specified to val for IN or NOT IN clause.");
    }
    
    // BETWEEN対象カラムは下限と上限の２つのみを設定していることを確認する
    if(compareType == CompareType.BETWEEN) {
      // BETWEEN must carry exactly a lower and an upper bound, taken in the collection's iteration
      // order, since toSql writes them first and second.
      if (val == null) {
        throw Assert.fail();
      }
      if (((Collection<?>)val).size() != 2) {
        Assert.fail("The size of val must be two for BETWEEN clause.");
      }
    }
  }
  
  /**
   * SQL文に出力される条件部を取得します。
   * @return SQL文の条件部
   */
  @Override
  public String toSql() {
    StringBuilder sql = new StringBuilder();
    
    sql.append(tableMeta.getTableName());
    sql.append(".");
    sql.append(tableMeta.getColumns().get(column).getDbName());
    sql.append(" ");
    sql.append(compareType.getOperator());

    if(compareType.hasRightExpression()){
      sql.append(" ");
      // IN and NOT IN produce a parenthesized, comma-separated list; for example, strings a and
      // b's give ('a','b''s').
      if (compareType == CompareType.IN || compareType == CompareType.NOT_IN) {
        sql.append("(");
        boolean isFirst = true;
        for (Object obj : (Collection<?>)val) {
          if (!isFirst) {
            sql.append(",");
          }
          sql.append(formatVal(obj));
          isFirst = false;
        }
        sql.append(")");
      }
      else if (compareType == CompareType.BETWEEN) {
        // BETWEEN writes the two bounds separated by and; for example, a list of 1 and 10 becomes
        // 1 and 10.
        boolean isFirst = true;
        for (Object obj : (Collection<?>)val) {
          if (!isFirst) {
            sql.append(" and ");
          }
          sql.append(formatVal(obj));
          isFirst = false;
        }
      }
      else {
        sql.append(formatVal(val));
      }
    }
   
    // The trailing space lets the caller append the next keyword, such as an AND/OR join,
    // directly.
    sql.append(" ");
    return sql.toString();
  }
}
