/*
 * Shared state for one refresh run, handed to table updaters and storage getters. The constructor
 * creates the partial, full and database holders, which have no setters and so last as long as
 * this object. The context, REST authentication, authorization, refresh type and method list start
 * null and must be set by the caller before they are read.
 */
package com.elbelio.hscs.focus.rip.search.refresh.data;

import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshType;

import java.util.List;

/**
 *  リフレッシュ処理の共通データ
 *
 */
public class RefreshCommonData {


    //	検索用コンテキスト
    private SearchRipManagerContext context;

    // REST認証情報
    private RestAuthentication restAuth;

    // 認証情報
    private String[] authorization;

    // リフレッシュの種類
    private RefreshType refreshType;

    // リフレッシュによる処理リスト
    private List<RefreshMethod> refreshMethodList;

    // 全件リフレッシュ関連のクラス
    private AllRefreshData allRefreshData;

    // 差分リフレッシュ関連データクラス
    private PartialRefreshData partialRefreshData;

    /**
     * Table updaters write through the intermediate data accessor that this holds.
     */
    private RefreshDatabaseData refreshDatabaseData;

    public RefreshCommonData() {
        // These are created eagerly so getPartialRefreshData, getAllRefreshData and
        // getRefreshDatabaseData never return null.
        this.partialRefreshData = new PartialRefreshData();
        this.allRefreshData = new AllRefreshData();
        this.refreshDatabaseData = new RefreshDatabaseData();
    }

    public SearchRipManagerContext getContext() {
        return context;
    }

    public void setContext(SearchRipManagerContext context) {
        this.context = context;
    }

    public RestAuthentication getRestAuth() {
        return restAuth;
    }

    public void setRestAuth(RestAuthentication restAuth) {
        // BaseStorageGetter reads the storage vendor type from this when it reports RaidManager
        // errors.
        this.restAuth = restAuth;
    }

    public String[] getAuthorization() {
        return this.authorization;
    }

    public void setAuthorization(String[] authorization) {
        // The array is stored as given, not copied.
        this.authorization = authorization;
    }

    public RefreshType getRefreshType() {
        return this.refreshType;
    }

    public void setRefreshType(RefreshType refreshType){
        this.refreshType = refreshType;
    }

    public List<RefreshMethod> getRefreshMethodList() {
        return this.refreshMethodList;
    }

    public void setRefreshMethodList(List<RefreshMethod> refreshMethodList) {
        // The list is stored by reference.
        this.refreshMethodList = refreshMethodList;
    }

    public PartialRefreshData getPartialRefreshData() {
        return partialRefreshData;
    }

    public AllRefreshData getAllRefreshData(){
        return allRefreshData;
    }

    public RefreshDatabaseData getRefreshDatabaseData() {
        return refreshDatabaseData;
    }



}
