package com.elbelio.hscs.focus.rip.fw.db.utils;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * DB検索共通クラスです。
 */
public class DatabaseFindUtils {
  /**
   * Separator placed between key column values when several are joined into one map key.
   */
  public static final String MAP_KEY_DELIMITER = ":";

  /**
   * Joins the values in array order, e.g. {"S1", "5"} gives "S1:5"; callers building or looking up
   * keys must use the same column order.
   */
  public static String generateMapKey(final String[] keys) {
    return StringUtils.join(keys, MAP_KEY_DELIMITER);
  }

  /**
   * ストレージ装置IDで検索を行うfindAllメソッドです。
   *
   * 
   * @param <T>        エンティティの型
   * @param dbCtrl     RDBMSアクセスオブジェクト
   * @param clazz      検索するクラス
   * @param keyColumns キーとなるカラム名
   * @return 検索結果
   * @throws DbException findメソッドが失敗した場合に通知します。
   */
  public static <T> Map<String, T> findAllFromStorage(final DatabaseController dbCtrl,
      final String storageDeviceId,
      final Class<T> clazz,
      final LinkedHashSet<String> keyColumns,
      final String orderColumn,
      final boolean isdesc)
      throws DbException {
    // An empty key column set is rejected before any accessor is opened, since results are keyed
    // by these columns.
    if (keyColumns.size() == 0) {
      Assert.fail("Specify keyNames.");
    }
    Map<String, T> results = null;
    // The accessor is closed by try-with-resources even when findColumns throws, so the
    // DbException propagates after cleanup.
    try (EntityAccessor<T> accessor = dbCtrl.openAccessor(clazz)) {
      // With a null storage device ID no query runs and the method returns null, not an empty map;
      // callers must check for null.
      if (storageDeviceId != null) {
        results = accessor.findColumns(keyColumns, "where storage_device_id = ?", orderColumn,
            isdesc, storageDeviceId);
      }
    }
    return results;
  }

  /**
   * DBのエンティティからすべての項目を検索します。
   *
   * 
   * @param <T>        エンティティの型
   * @param dbCtrl     RDBMSアクセスオブジェクト
   * @param clazz      検索するクラス
   * @param keyColumns キーとなるカラム名
   * @return 検索結果
   * @throws DbException findメソッドが失敗した場合に通知します。
   */
  public static <T> Map<String, T> findAllFromEntity(final DatabaseController dbCtrl,
      final Class<T> clazz,
      final LinkedHashSet<String> keyColumns,
      final String orderColumn,
      final boolean isdesc)
      throws DbException {
    // Same precondition as the storage search: at least one key column is required.
    if (keyColumns.size() == 0) {
      Assert.fail("Specify keyNames.");
    }
    Map<String, T> results = null;
    try (EntityAccessor<T> accessor = dbCtrl.openAccessor(clazz)) {
      // A null where clause asks for every row of the entity; ordering still follows orderColumn
      // and isdesc.
      results = accessor.findColumns(keyColumns, null, orderColumn, isdesc);
    }
    return results;
  }

  /**
   * ストレージ装置IDで検索を行うfindメソッドです。
   *
   * 
   * @param <T>          エンティティの型
   * @param dbCtrl       RDBMSアクセスオブジェクト
   * @param clazz        検索対象のエンティティクラス
   * @param targetColumn 検索対象のカラム名
   * @return 検索結果
   * @throws DbException findメソッドが失敗した場合に通知します。
   */
  public static <T> Map<String, T> findIntegerColumnFromStorage(final DatabaseController dbCtrl,
      final String storageDeviceId,
      final Class<T> clazz,
      final LinkedHashSet<String> keyColumns,
      String targetColumn,
      final List<Integer> value)
      throws DbException {
    // Key columns are required because the result map is keyed by them.
    if (keyColumns.size() == 0) {
      Assert.fail("Specify keyNames.");
    }

    Map<String, T> results = null;
    try (EntityAccessor<T> accessor = dbCtrl.openAccessor(clazz)) {
      // A null storage device ID skips the query and yields null.
      if (storageDeviceId != null) {
        // The camel-case property name is turned into its underscore column name before it reaches
        // the query, e.g. a name like poolId becomes the column form used in SQL.
        targetColumn = StringUtil.convertCamel2Underline(targetColumn);
        results = accessor.findWithMap(keyColumns, value, targetColumn,
            "where storage_device_id = ?", storageDeviceId);

      }
    }
    return results;
  }

  /**
   * ストレージ装置IDでレコードを検索します。
   *
   * 
   * @param <T>             エンティティの型
   * @param dbCtrl          RDBMSアクセスオブジェクト
   * @param clazz           検索対象のクラス
   * @param storageDeviceId ストレージ装置ID
   * @return 検索結果
   * @throws DbException SELECTが失敗した場合に通知します。
   */
  public static <T> List<T> findColumnFromStorage(final DatabaseController dbCtrl,
      final String storageDeviceId,
      final Class<T> clazz)
      throws DbException {
    List<T> entityList = null;
    try (EntityAccessor<T> accessor = dbCtrl.openAccessor(clazz)) {
      // The column name is derived from the property name, so this stays in step with the naming
      // rule used for the target column.
      final String storageDeviceIdColumn = StringUtil
          .convertCamel2Underline("storageDeviceId");
      final StringBuilder where = new StringBuilder();
      where.append("where ").append(storageDeviceIdColumn).append(" = ? ");
      // Unlike the map-returning methods, a null storage device ID is not checked here and is
      // bound as the parameter as is.
      entityList = accessor.find(where.toString(), storageDeviceId);
    }
    return entityList;
  }

  /**
   * 指定したストレージ装置IDおよび項目値を持つレコードを検索します。
   * 
   * @param <T>             エンティティの型
   * @param dbCtrl          RDBMSアクセスオブジェクト
   * @param storageDeviceId ストレージ装置ID
   * @param clazz           検索対象のクラス
   * @param targetColumn    検索対象の項目カラム名
   * @param value           検索対象の項目値
   * @return 検索結果
   * @throws DbException SELECTが失敗した場合に通知します。
   */
  public static <T> List<T> findColumnFromStorage(final DatabaseController dbCtrl,
      final String storageDeviceId,
      final Class<T> clazz,
      String targetColumn,
      String value)
      throws DbException {
    List<T> entityList = null;
    try (EntityAccessor<T> accessor = dbCtrl.openAccessor(clazz)) {
      final String storageDeviceIdColumn = StringUtil
          .convertCamel2Underline("storageDeviceId");

      final String objectColumn = StringUtil.convertCamel2Underline(targetColumn);

      // Parameters are bound in placeholder order: storage device ID first, then value.
      final StringBuilder where = new StringBuilder();
      where.append("where ").append(storageDeviceIdColumn).append(" = ? ");
      where.append("and ").append(objectColumn).append(" = ?");

      entityList = accessor.find(where.toString(),
          new Object[] { storageDeviceId, value });
    }
    return entityList;
  }

  /**
   * 指定した項目値を持つレコードを検索します。
   * 
   * @param <T>          エンティティの型
   * @param dbCtrl       RDBMSアクセスオブジェクト
   * @param clazz        検索対象のクラス
   * @param targetColumn 検索対象の項目カラム名
   * @param value        検索対象の項目値
   * @return 検索結果
   * @throws DbException SELECTが失敗した場合に通知します。
   */
  public static <T> List<T> findColumn(final DatabaseController dbCtrl,
      final Class<T> clazz,
      String targetColumn,
      String value)
      throws DbException {

    List<T> entityList = null;
    try (EntityAccessor<T> accessor = dbCtrl.openAccessor(clazz)) {
      // The target column is written into the SQL text, while only the value is bound as a
      // parameter.
      final String objectColumn = StringUtil.convertCamel2Underline(targetColumn);

      final StringBuilder where = new StringBuilder();
      where.append("where ").append(objectColumn).append(" = ?");

      entityList = accessor.find(where.toString(), value);
    }
    return entityList;
  }
}
