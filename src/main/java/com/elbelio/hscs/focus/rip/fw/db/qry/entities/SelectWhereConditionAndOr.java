/*
 * Joins two already-built WHERE conditions with the AND or OR condition text and wraps the pair in
 * parentheses, so nested joins keep their grouping whatever the operator precedence. The generator
 * builds these recursively, so a tree of them mirrors the parsed expression tree. validate checks
 * only this node's three fields, not its children.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * <p>SELECT文のWHERE句に出力される条件部を表すクラス。
 * <p>AND/ORによる条件結合を行います。
 */
class SelectWhereConditionAndOr extends SelectWhereCondition {

  private SelectWhereCondition left;
  private JoinConditionType    joinCondition;
  private SelectWhereCondition right;
  
  /**
   * インスタンスを構築します。
   * 
   * @param left 左項
   * @param joinCondition 結合条件
   * @param right 右項
   */
  SelectWhereConditionAndOr(SelectWhereCondition left, JoinConditionType joinCondition, SelectWhereCondition right) {
    this.left = left;
    this.joinCondition = joinCondition;
    this.right = right;
  }
  
  /**
   * SQL文に出力される条件部を取得します。
   * 
   * @return SQL文の条件部
   */
  public String toSql() {
    StringBuilder sql = new StringBuilder();
    
    sql.append("(");
    // Comparison conditions end their SQL with a space, which separates the left side from the
    // join text; the space after the join text is added explicitly.
    sql.append(left.toSql());
    sql.append(joinCondition.getCondition());
    sql.append(" ");
    sql.append(right.toSql());
    sql.append(") ");
    
    return sql.toString();
  }
  
  /**
   * 内容の確認を行います。
   * 
   */
  public void validate() {
    if (left == null) {
      Assert.fail("left must be specified.");
    }
    if (right == null) {
      Assert.fail("right must be specified.");
    }
    if (joinCondition == null) {
      Assert.fail("joinCondition must be specified.");
    }
  }
  
}
