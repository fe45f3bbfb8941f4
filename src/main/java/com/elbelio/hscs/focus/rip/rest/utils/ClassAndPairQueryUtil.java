/*
 * Checks whether a storage may serve a REST request, either for a URL or for a class or pair query
 * parameter. Both checkSupportedStorage overloads run the same three checks in the same order: an
 * unsupported series or product type, then a required SVP link that is missing, then a URL
 * allow-list for X700 models. Each throws RestException on the first failure, with statuses
 * 404/412/404 for the URL form and 400/412/400 for the parameter form. isSupportedQueryParameter
 * returns the first two checks as a boolean and leaves out the X700 check.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;

import java.util.regex.Pattern;

public final class ClassAndPairQueryUtil {

  public static final String QUERY_PARAM_CLASS = "class";
  public static final String QUERY_PARAM_PAIR = "pair";

  private ClassAndPairQueryUtil() {
    // Do nothing.
  }

  /**
   * 指定されたURLに対し、指定ストレージがRIPの機能をサポートしているか確認する。
   * @param query クエリーリクエスト処理に必要な情報(対象Storage、URL情報など)格納。
   * @throws RestException サポートしていない場合は404、SVPリンクが必要な場合は412。
   */
  public static void checkSupportedStorage(RestQuery query) throws RestException {
    StorageEntity storageEntity = query.getStorage();
    QueryContext context = query.getRequestData().getContext();
    // 指定URLで利用されたHTTPメソッド名を格納 ex):getStorages ⇒ HttpMethod.Get
    String queryOriginalHttpMethod = context.getOriginalHttpMethod();
    String queryPath = context.getUriInfo().getPath().toString();    
    // The series check runs first, so a storage that fails both this check and the link check gets
    // 404, not 412.
    if(isUnsupportedStorage(storageEntity.getModel().getSeries())){
      LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(queryPath, queryOriginalHttpMethod, storageEntity.getDevId());
      throw new RestException(404 , msg);
    }    
    // クエリー処理でSVPを利用する際、同時にストレージに対してSVP利用機能（リンク）が有効化されているかを判断する。
    if(isUnlinkedSvp(storageEntity)){
      LogMsg msg = RipMessage.get().REST_API_NECESSARY_LINK_SVP();
      throw new RestException(412, msg);
    }
    // The X700 allow-list is checked only after the series and link checks have passed.
    if (StorageModelUtil.checkIsX700Storage(storageEntity.getModel())) {
      if (!isApiSupportedX700(queryPath)) {
        LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(queryPath, queryOriginalHttpMethod,
                storageEntity.getDevId());
        throw new RestException(404, msg);
      }
    }

  }

  /**
   * 指定されたクエリーパラメーターに対し、指定ストレージがRIPの機能をサポートしているか確認する。
   * @param query クエリーリクエスト処理に必要な情報(対象Storage、URL情報など)格納。
   * @param queryName クエリーパラメーター名
   * @param queryValue クエリーパラメーター値
   * @throws RestException サポートしていない場合は400、SVPリンクが必要な場合は412。
   */
  public static void checkSupportedStorage(RestQuery query, String queryName , String queryValue) throws RestException {
    StorageEntity storageEntity = query.getStorage();
    QueryContext context = query.getRequestData().getContext();
    // The path is used only for the X700 match; the error messages here report the parameter's
    // name and value instead.
    String queryPath = context.getUriInfo().getPath();    
    
    if(isUnsupportedStorage(storageEntity.getModel().getSeries())){
      LogMsg msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE(queryName, queryValue, storageEntity.getDevId());
      throw new RestException(400 , msg);
    }
    
    // クエリー処理でSVPを利用する際、同時にストレージに対してSVP利用機能（リンク）が有効化されているかを判断する。
    if(isUnlinkedSvp(storageEntity)){
      LogMsg msg = RipMessage.get().REST_QUERY_NECESSARY_LINK_SVP(queryName,queryValue);
      throw new RestException(412 , msg);
    }
    if (StorageModelUtil.checkIsX700Storage(storageEntity.getModel())) {
      if (!isApiSupportedX700(queryPath)) {
        LogMsg msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE(queryName, queryValue,
            storageEntity.getDevId());
        throw new RestException(400, msg);
      }
    }
  }
  
  /**
   * QueryParameterにclassが存在するか判定する。
   * 
   * @param parameter QueryParameter文字列
   * @return QueryParameterにClassが存在すればtrue、存在しなければfalseが返る。
   */
  public static boolean hasClassQueryParameter(String parameter) {
    return QueryParameterUtil.hasTargetQueryParameter(parameter , QUERY_PARAM_CLASS);
  }
  
  /**
   * QueryParameterにpairが存在するか判定する。
   * 
   * @param parameter QueryParameter文字列
   * @return QueryParameterにpairが存在すればtrue、存在しなければfalseが返る。
   */
  public static boolean hasPairQueryParameter(String parameter) {
    return QueryParameterUtil.hasTargetQueryParameter(parameter , QUERY_PARAM_PAIR);
  }
  
  /**
   * ストレージがクエリー処理に対応しているかどうか判断する。
   * 
   * @param targetStorage 対象のストレージ
   * @return ストレージがクエリー処理に対応するモデルで、SVPリンクも不要であればtrue、それ以外はfalseを返す。
   */
  public static boolean isSupportedQueryParameter(StorageEntity targetStorage) {
    // Leaves out the X700 URL check, so an X700 storage can pass here and still be rejected by
    // checkSupportedStorage.
    return !isUnsupportedStorage(targetStorage.getModel().getSeries())   && !isUnlinkedSvp(targetStorage);
  }
  
  public static boolean isUnsupportedStorage(StorageSeries series){
    // Returns true for the R500, R600 and INDETERMINATION series. It also returns true for any
    // series when the product type reports isOnGUM.
    if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(series , 
        StorageSeries.R500, 
        StorageSeries.R600, 
        StorageSeries.INDETERMINATION)){
      return true;
    }
    if(CommonEnvironmentHolder.getInstance().getEnv().getProductType().isOnGUM()){
      return true;
    }
    
    return false;
  }
  
  /**
   * Returns true only when all three tests point the same way: the model allows running without an
   * SVP, the product type is neither of the two listed REST types, and the SVP-less setup does not
   * use an SVP.
   */
  public static boolean isUnlinkedSvp(StorageEntity targetStorage) {
    // SVPレスを許可しないモデルは対象外
    if(!ArchitectureAnalyzer.getInstance().allowsSvpLess(targetStorage)){
      return false;
    }
    
    // 旧REST用のパッケージでは常にSVPを利用する
    if(ArchitectureAnalyzer.getInstance().containsSpecifiedProductType(ProductType.PLATFORM_REST_MAPP, ProductType.PLATFORM_REST_SVP)){
      return false;
    }
    
    if (!ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(targetStorage)) {
      return true;
    }
    
    return false;
  }

  private static boolean isApiSupportedX700(String url) {
    // Matches case-insensitively against the whole path, which must contain "/" followed by one of
    // the five names. For example, "/v1/objects/LDEVS/0" matches, but "/v1/objects/snapshots" does
    // not.
    final String X700_SUPPORT_CLASS_API = "(?i)^.*/(storage-summaries|parity-groups|ldevs|pools|ports).*$(?-i)";
    return Pattern.matches(X700_SUPPORT_CLASS_API, url);
  }
}
