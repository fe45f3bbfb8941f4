/*
 * Guards for REST handlers that reject a request when its target storage does not support a
 * feature. Most guards decide from the storage model or series held in the query's storage record.
 * Each guard returns normally when the storage qualifies; otherwise it calls
 * RestExceptionUtil.throwUnsupporetedStorageException. The class also builds immutable enum sets,
 * and those sets work even with no elements.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Set;

/**
 * ストレージチェックしたい（特定の機能をサポートしているか？）ケースを網羅する
 *
 *
 */
public class ValidationUtil {
  /**
   * 指定したストレージよりリリースが新しいかをストレージ通信無しで即座に検証します
   * 
   * @param query REST共通クエリ
   * @param storageSeries ストレージシリーズ
   * @throws RestException
   */
  public static void storageValidationIsReleasedAfterSpecifiedSeries(RestQuery query, StorageSeries storageSeries) throws RestException {

    // リリースが指定したストレージシリーズより古い場合はサポート外
    if (ArchitectureAnalyzer.getInstance().compareReleaseDate(query.getStorage().getModel().getSeries(), storageSeries) < 0) {
        // A negative comparison means the query's series was released earlier than the given one.
        // The same series gives 0 and passes.
        RestExceptionUtil.throwUnsupporetedStorageException(query);
    }
  }

  /**
   * HM850/HM900系ストレージ以外の場合に例外を発生させる、通信を用いないストレージモデルチェックです。
   *
   * @param query REST共通クエリ
   * @throws RestException
   */
  public static void storageValidationIsHM850HM900(RestQuery query) throws RestException {
    // HM850/HM900系ストレージ以外はサポート外
    if (!StorageModelUtil.checkIsHM850HM900Storage(query.getStorage().getModel())) {
        RestExceptionUtil.throwUnsupporetedStorageException(query);
    }
  }


  /**
   * 特定のREST APIがX700でサポートされていない場合に使用してください。
   *
   * @param query REST共通クエリ
   * @throws RestException
   */
  public static void storageValidationIsNotX700(RestQuery query) throws RestException {
    // Unlike the other guards, this one rejects on a positive match, so every model except X700
    // passes.
    if (StorageModelUtil.checkIsX700Storage(query.getStorage().getModel())) {
        RestExceptionUtil.throwUnsupporetedStorageException(query);
    }
  }

  /**
   * HM850XSストレージ以外をサポートする場合はこちらを使用
   *
   * @param query REST共通クエリ
   * @throws RestException
   */
  public static void validateIsNotHM850XS(RestQuery query) throws RestException {
    final StorageEntity storage = query.getStorage();
    // Rejects only the exact HM850XS model constant.
    if (storage.getModel() == StorageModel.HM850XS) {
      RestExceptionUtil.throwUnsupporetedStorageException(query);
    }
  }

  /**
   * GUM認証環境でない場合に未サポートストレージの例外を発生させます。
   * @param query REST共通クエリ
   * @throws RestException  GUM認証環境でない場合に例外を発生させます。
   */
  public static void checkPfRestOnGum(RestQuery query) throws RestException {
    if (!JsonUtils.isGumAuthEnvironment(query.getStorage())) {
      RestExceptionUtil.throwUnsupporetedStorageException(query);
    }
  }

  /**
   * 指定したEnum定数を含む不変のSetを生成する（要素数0でも使用可能）
   *
   * @param keyType　Enumのクラス
   * @param keys Enumのリスト
   * @return モデル列挙型の定数を含む不変の列挙型Set
   */
  @SafeVarargs
  public static <K extends Enum<K>> Set<K> unmodifiableEnumSet(Class<K> keyType, K... keys) {
    // Zero varargs produce an empty list, which yields an empty set.
    return unmodifiableEnumSet(keyType, Arrays.asList(keys));
  }

  /**
   * 指定したEnum定数を含む不変のSetを生成する（要素数0でも使用可能）
   *
   * @param keyType　Enumのクラス
   * @param keys Enumのリスト
   * @return モデル列挙型の定数を含む不変の列挙型Set
   */
  public static <K extends Enum<K>> Set<K> unmodifiableEnumSet(Class<K> keyType, Collection<K> keys) {
    // The map is built from the enum class rather than from the elements, so it works with no
    // keys, where EnumSet.copyOf would throw. Iteration follows the enum's declaration order.
    Set<K> set = Collections.newSetFromMap(new EnumMap<K, Boolean>(keyType));
    set.addAll(keys);
    // Only this read-only view leaves the method, so the set cannot be changed afterwards.
    return Collections.unmodifiableSet(set);
  }
}
