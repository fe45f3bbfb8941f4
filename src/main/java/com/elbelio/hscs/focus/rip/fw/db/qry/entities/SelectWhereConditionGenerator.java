/*
 * Turns a parsed filter expression tree into a tree of WHERE conditions. generate dispatches on
 * the operator: AND and OR recurse into both operands and join the results, comparison and
 * null-check operators become column comparisons, and string operators become pattern-matching
 * conditions. For every non-logical operator the left operand must name an entity field, which
 * supplies the table class and field. The right operand is reduced by getRightExpression to a
 * plain value or a list of values. Operators are translated by two switches that must stay in step
 * with the dispatch in generate.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.expression.EntityBinaryExpression;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.expression.EntityNameExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.BooleanExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Expression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.NumberExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Op;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.StringExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.TupleExpression;

import java.util.ArrayList;
import java.util.List;

/**
 * 検索条件の式からSELECT文のWHERE句の条件を生成するユーティリティクラス。<br>
 */
public class SelectWhereConditionGenerator {

  /**
   * 検索条件の2項演算式からWHERE句の条件を生成します。
   * 
   * @param exp 検索条件の2項演算式
   * @return SelectWhereCondition
   */
  static SelectWhereCondition generate(EntityBinaryExpression exp) {
    // For example, a eq 1 and b in (2, 3) yields an AND node whose left is an EQUAL comparison
    // against Long 1 and whose right is an IN comparison against a two-element list.
    switch(exp.op) {
      // 論理演算  
      case AND :
      case OR  : return createAndOrCondition(exp);
      // 比較演算
      case EQ  : 
      case NE  : 
      case GT  : 
      case LT  : 
      case GE  : 
      case LE  : 
      case IN  : 
      case NOT_IN :
        return createCompareCondition(exp);
      case IS_NULL :
      case IS_NOT_NULL :
        return createNullCondition(exp);
      // 文字列比較
      case STARTSWITH :
      case ENDSWITH   : 
      case LIKE       : 
      case CONTAINS_ALL  :
      case CONTAINS_ANY  :
      case CONTAINS_NONE :
        return createPatternMatchingCondition(exp);
      // Any Op not listed above is rejected here.
      default :
        Assert.fail("Unimplemented operation.");
        return null;
    }

  }
  
  /**
   * AND/ORの結合条件を作成します。
   * 
   * @param exp 検索条件の2項演算式
   * @return SelectWhereConditionAndOr
   */
  private static SelectWhereCondition createAndOrCondition(EntityBinaryExpression exp) {
    // Both operands are cast to binary expressions, so a bare name or literal operand throws
    // ClassCastException; each side is then converted by recursing into generate.
    EntityBinaryExpression le = (EntityBinaryExpression)exp.left;
    EntityBinaryExpression re = (EntityBinaryExpression)exp.right;
    
    // Only AND and OR reach this method, so anything other than AND means OR.
    JoinConditionType type = (exp.op == Op.AND) ? JoinConditionType.AND : JoinConditionType.OR;
    
    return new SelectWhereConditionAndOr(generate(le), type, generate(re));
  }
  
  /**
   * DBのカラムの値を比較する条件を作成します。
   * 
   * @param exp 検索条件の2項演算式
   * @return SelectWhereConditionCompare
   */
  private static SelectWhereCondition createCompareCondition(EntityBinaryExpression exp) {
    // 左辺はフィールド以外認めない
    if (!(exp.left instanceof EntityNameExpression)) {
      // Rejects tests whose left side is not a field, such as 1 eq a, before the cast below.
      Assert.fail("exp.left must be instance of EntityNameExpression.");
    }
    EntityNameExpression left = (EntityNameExpression)exp.left;
    
    // 演算
    CompareType compareType = getCompareType(exp.op);
    
    // 右辺は文字列、真偽値、数値と指定されているリストのみを扱う
    Object right = getRightExpression(exp.right);
    
    // WHERE項
    return new SelectWhereConditionCompare(
        left.table, left.field, compareType, right);
  }
  
  /**
   * null/nullでないかの比較を行います。
   * 
   * @param exp 検索条件の2項演算式
   * @return SelectWhereConditionCompare
   */
  private static SelectWhereCondition createNullCondition(EntityBinaryExpression exp) {
    // 左辺はフィールド以外認めない
    if (!(exp.left instanceof EntityNameExpression)) {
      Assert.fail("exp.left must be instance of EntityNameExpression.");
    }
    // Null checks carry no right operand: exp.right is ignored and the three-argument constructor
    // leaves the value null.
    EntityNameExpression left = (EntityNameExpression)exp.left;
    
    // 演算
    CompareType compareType = getCompareType(exp.op);
    
    // WHERE項
    return new SelectWhereConditionCompare(
        left.table, left.field, compareType);
  }

  /**
   * DBカラムに保持している文字列データの比較を行う条件を生成します。
   * 
   * @param exp 検索条件の2項演算式
   * @return SelectWhereConditionPatternMatching
   */
  private static SelectWhereCondition createPatternMatchingCondition(EntityBinaryExpression exp) {
    // 左辺はフィールド以外認めない
    if (!(exp.left instanceof EntityNameExpression)) {
      Assert.fail("exp.left must be instance of EntityNameExpression.");
    }
    // The right operand passes through unchanged, so CONTAINS_ANY needs a parenthesized tuple,
    // which arrives as a List, while the other pattern operators take a single value.
    EntityNameExpression left = (EntityNameExpression)exp.left;
    
    // 演算
    PatternMatchingType patternMatchingType = getPatternMatchingType(exp.op);
    
    // 右辺は文字列、真偽値、数値と指定されているリストのみを扱う
    Object right = getRightExpression(exp.right);
    
    // WHERE項
    return new SelectWhereConditionPatternMatching(
        left.table, left.field, patternMatchingType, right);
  }
  
  /**
   * 右辺の項目から有効な項目値を取得します。
   * 
   * @param exp 値の取得元の項目
   * @return 右辺の項目内の値
   */
  private static Object getRightExpression(Expression exp) {
    // 文字列
    if (exp instanceof StringExpression) {
      return ((StringExpression) exp).string;
    }
    // 真偽値
    if (exp instanceof BooleanExpression) {
      return ((BooleanExpression) exp).value;
    }
    // 数値
    if (exp instanceof NumberExpression) {
      // Top-level numbers go through Long.valueOf, so a gt 5 binds the Long 5, which formatVal
      // writes as 5.
      return Long.valueOf(((NumberExpression) exp).number);
    }
    // カッコ書きにされた複数の項目
    if (exp instanceof TupleExpression) {
      // Each element is converted in written order; an empty tuple gives an empty list.
      List<Object> ret = new ArrayList<Object>();
      for (Expression elem : ((TupleExpression) exp).expressions) {
        // カッコ書きの中身は、数値だけ特別処理する。
        ret.add(getRightTupleExpression(elem));
      }
      return ret;
    }
    
    // Any other expression kind, such as a field name on the right side, is rejected.
    Assert.fail("unexpected type.");
    return null;
  }
  
  /**
   * カッコ書きの項目から有効な項目値を取得します。
   * 
   * @param exp 値の取得元の項目
   * @return 右辺の項目内の値
   */
  private static Object getRightTupleExpression(Expression exp) {
    // 数値はLongに変換せず、そのまま取り出す
    if (exp instanceof NumberExpression) {
      // Inside a tuple the number field is returned without Long.valueOf; strings and booleans are
      // handled as in getRightExpression.
      return ((NumberExpression) exp).number;
    }
    // その他の項目は右辺と同様に処理する
    return getRightExpression(exp);
  }

  /**
   * 引数で指定された検索条件の比較演算子に相当するSQLの比較演算子を取得します。
   * 
   * @param op 検索条件表記の比較演算子
   * @return SQL表記の比較演算子
   */
  private static CompareType getCompareType(Op op) {
    // BETWEEN has no case, so conditions built by this class never use it.
    switch (op) {
      case EQ :
        return CompareType.EQUAL;
      case NE :
        return CompareType.NOT_EQUAL;
      case GT :
        return CompareType.EXCEEDS;
      case LT :
        return CompareType.LESS_THAN;
      case GE :
        return CompareType.AT_LEAST;
      case LE :
        return CompareType.AT_MOST;
      case IN :
        return CompareType.IN;
      case NOT_IN :
        return CompareType.NOT_IN;
      case IS_NULL :
        return CompareType.IS_NULL;
      case IS_NOT_NULL :
        return CompareType.IS_NOT_NULL;
      default :
        Assert.fail("Unexpected type.");
        return null;
    }      
  }

  /**
   * 引数で指定された検索条件の文字列比較演算子に相当する
   * SQLの文字列比較演算子を取得します。
   * 
   * @param op 検索条件表記の比較演算子
   * @return SQL表記の比較演算子
   */
  private static PatternMatchingType getPatternMatchingType(Op op) {
    switch (op) {
      case STARTSWITH :
        return PatternMatchingType.STARTSWITH;
      case ENDSWITH :
        return PatternMatchingType.ENDSWITH;
      case LIKE :
        return PatternMatchingType.LIKE;
      case CONTAINS_ALL :
        return PatternMatchingType.CONTAINS_ALL;
      case CONTAINS_ANY :
        return PatternMatchingType.CONTAINS_ANY;
      case CONTAINS_NONE :
        return PatternMatchingType.CONTAINS_NONE;
      default :
        Assert.fail("Unexpected type.");
        return null;
    }
  }
}
