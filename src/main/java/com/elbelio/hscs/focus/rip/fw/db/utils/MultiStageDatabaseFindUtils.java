package com.elbelio.hscs.focus.rip.fw.db.utils;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.MultiStageDatabaseFacade;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * DB検索共通クラスです。
 */
public class MultiStageDatabaseFindUtils {
  /**
   * Separator placed between key column values when several are joined into one map key.
   */
  public static final String MAP_KEY_DELIMITER = ":";

  /**
   * Joins values in array order, e.g. {"S1", "5"} gives "S1:5"; key building and lookup must agree
   * on column order.
   */
  public static String generateMapKey(final String[] keys) {
    return StringUtils.join(keys, MAP_KEY_DELIMITER);
  }

  /**
   * ストレージ装置IDで検索を行うfindAllメソッドです。
   * 
   * @param <T>            エンティティの型
   * @param databaseFacade RDBMSアクセスオブジェクト
   * @param clazz      検索するクラス
   * @param keyColumns キーとなるカラム名
   * @return 検索結果
   * @throws DbException findメソッドが失敗した場合に通知します。
   */
  public static <T> Map<String, T> findAllFromStorage(final MultiStageDatabaseFacade databaseFacade,
      final String storageDeviceId,
      final Class<T> clazz,
      final LinkedHashSet<String> keyColumns,
      final String orderColumn,
      final boolean isdesc)
      throws DbException {
    // Rejects an empty key column set before any read, because results are keyed by these columns.
    if (keyColumns.size() == 0) {
      Assert.fail("Specify keyNames.");
    }
    Map<String, T> results = null;
    // A null storage device ID returns null rather than an empty map, and no read is made.
    if (storageDeviceId != null) {
      results = databaseFacade.read(clazz, keyColumns, "where storage_device_id = ?",
          orderColumn, isdesc, storageDeviceId);
    }
    return results;
  }

  /**
   * DBのエンティティからすべての項目を検索します。
   * 
   * @param <T>            エンティティの型
   * @param databaseFacade RDBMSアクセスオブジェクト
   * @param clazz      検索するクラス
   * @param keyColumns キーとなるカラム名
   * @return 検索結果
   * @throws DbException findメソッドが失敗した場合に通知します。
   */
  public static <T> Map<String, T> findAllFromEntity(final MultiStageDatabaseFacade databaseFacade,
      final Class<T> clazz,
      final LinkedHashSet<String> keyColumns,
      final String orderColumn,
      final boolean isdesc)
      throws DbException {
    if (keyColumns.size() == 0) {
      Assert.fail("Specify keyNames.");
    }
    Map<String, T> results = null;
    // A null where clause reads every row of the entity.
    results = databaseFacade.read(clazz, keyColumns, null, orderColumn, isdesc);
    return results;
  }

  /**
   * ストレージ装置IDで検索を行うfindメソッドです。
   * 
   * @param <T>            エンティティの型
   * @param databaseFacade RDBMSアクセスオブジェクト
   * @param clazz          検索対象のエンティティクラス
   * @param targetColumn   検索対象のカラム名
   * @return 検索結果
   * @throws DbException findメソッドが失敗した場合に通知します。
   */
  public static <T> Map<String, T> findIntegerColumnFromStorage(final MultiStageDatabaseFacade databaseFacade,
      final String storageDeviceId,
      final Class<T> clazz,
      final LinkedHashSet<String> keyColumns,
      String targetColumn,
      final List<Integer> value)
      throws DbException {
    // At least one key column is required for the keyed result map.
    if (keyColumns.size() == 0) {
      Assert.fail("Specify keyNames.");
    }

    Map<String, T> results = null;
    // A null storage device ID skips the read and yields null.
    if (storageDeviceId != null) {
      // Converts the property name to its underscore column form before it is used in the query.
      targetColumn = StringUtil.convertCamel2Underline(targetColumn);
      results = databaseFacade.read(clazz, keyColumns, value, targetColumn,
          "where storage_device_id = ?", storageDeviceId);
    }
    return results;
  }

  /**
   * ストレージ装置IDでレコードを検索します。
   * 
   * @param <T>             エンティティの型
   * @param databaseFacade  RDBMSアクセスオブジェクト
   * @param clazz           検索対象のクラス
   * @param storageDeviceId ストレージ装置ID
   * @return 検索結果
   * @throws DbException SELECTが失敗した場合に通知します。
   */
  public static <T> List<T> findColumnFromStorage(final MultiStageDatabaseFacade databaseFacade,
      final String storageDeviceId,
      final Class<T> clazz)
      throws DbException {
    List<T> entityList = null;
    final String storageDeviceIdColumn = StringUtil
        .convertCamel2Underline("storageDeviceId");
    final StringBuilder where = new StringBuilder();
    where.append("where ").append(storageDeviceIdColumn).append(" = ? ");
    // No null check on the storage device ID here; it is passed as the bound value.
    entityList = databaseFacade.read(clazz, where.toString(), storageDeviceId);
    return entityList;
  }

  /**
   * 指定したストレージ装置IDおよび項目値を持つレコードを検索します。
   * 
   * @param <T>             エンティティの型
   * @param databaseFacade  RDBMSアクセスオブジェクト
   * @param storageDeviceId ストレージ装置ID
   * @param clazz           検索対象のクラス
   * @param targetColumn    検索対象の項目カラム名
   * @param value           検索対象の項目値
   * @return 検索結果
   * @throws DbException SELECTが失敗した場合に通知します。
   */
  public static <T> List<T> findColumnFromStorage(final MultiStageDatabaseFacade databaseFacade,
      final String storageDeviceId,
      final Class<T> clazz,
      String targetColumn,
      String value)
      throws DbException {
    List<T> entityList = null;
    final String storageDeviceIdColumn = StringUtil
        .convertCamel2Underline("storageDeviceId");

    final String objectColumn = StringUtil.convertCamel2Underline(targetColumn);

    // Values are passed in placeholder order: storage device ID, then value.
    final StringBuilder where = new StringBuilder();
    where.append("where ").append(storageDeviceIdColumn).append(" = ? ");
    where.append("and ").append(objectColumn).append(" = ?");

    entityList = databaseFacade.read(clazz, where.toString(),
        storageDeviceId, value);
    return entityList;
  }

  /**
   * 指定した項目値を持つレコードを検索します。
   * 
   * @param <T>            エンティティの型
   * @param databaseFacade RDBMSアクセスオブジェクト
   * @param clazz          検索対象のクラス
   * @param targetColumn   検索対象の項目カラム名
   * @param value          検索対象の項目値
   * @return 検索結果
   * @throws DbException SELECTが失敗した場合に通知します。
   */
  public static <T> List<T> findColumn(final MultiStageDatabaseFacade databaseFacade,
      final Class<T> clazz,
      String targetColumn,
      String value)
      throws DbException {

    List<T> entityList = null;
    // The column name goes into the SQL text; only the value is bound.
    final String objectColumn = StringUtil.convertCamel2Underline(targetColumn);
    final StringBuilder where = new StringBuilder();
    where.append("where ").append(objectColumn).append(" = ?");
    entityList = databaseFacade.read(clazz, where.toString(), value);
    return entityList;
  }
}
