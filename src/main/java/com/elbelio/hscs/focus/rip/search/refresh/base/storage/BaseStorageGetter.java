/*
 * Fetches source storage data for a refresh, either in full or for one object ID. Both execute
 * methods delegate to the subclass getStorageData and route any RipException through
 * errorHandling. errorHandling turns RMI and RaidManager failures into SearchException and
 * rethrows all others. The one exception it swallows is a RestCipherProxyException judged
 * undefined, and then execute returns an empty list so the refresh goes on.
 */
package com.elbelio.hscs.focus.rip.search.refresh.base.storage;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiError;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiVersionException;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.MessageUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdaterUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStorageGetter<T> {

    protected RefreshCommonData refreshCommonData;

    public BaseStorageGetter(RefreshCommonData refreshCommonData) {
        this.refreshCommonData = refreshCommonData;
    }

    /**
     * 差分リフレッシュ用 仕入先データ取得処理
     * @return
     * @throws RipException
     */
    protected abstract List<T> getStorageData() throws RipException;

    /**
     * 差分リフレッシュのfetch用処理
     * @param objectId
     * @return
     * @throws RipException
     */
    protected abstract List<T> getStorageData(ObjectIdModelBase objectId) throws RipException;

    /**
     * 差分リフレッシュ用の実処理
     * 仕入先データを取得して返却します。
     * @return
     * @throws RipException
     */
    public List<T> execute() throws RipException{
        // Exceptions that are not RipException pass through unchanged.
        try{
            return getStorageData();
        }
        catch(RipException exception){
            // エラー処理
            errorHandling(exception);

            // This line runs only when errorHandling returns normally, which happens solely for an
            // undefined RestCipherProxyException. Callers cannot tell this empty result from a
            // source that has no data.
            return new ArrayList<T>();
        }
    }

    /**
     *
     * 差分リフレッシュのfetch用の実処理
     * @param objectId
     * @return
     * @throws RipException
     */
    public List<T> execute(ObjectIdModelBase objectId) throws RipException{
        try{
            return getStorageData(objectId);
        }
        catch(RipException exception){
            // エラー処理
            errorHandling(exception);

            // This recovers the same way as the full fetch: an empty list comes back only when
            // errorHandling swallowed the exception.
            return new ArrayList<T>();
        }
    }

    /**
     * 差分リフレッシュのエラーハンドリング
     * @param exception
     * @throws RipException
     */
    protected void errorHandling(RipException exception) throws RipException{
        // これはエラー終了扱いにする
        if(exception instanceof RmiVersionException){
            // The exception is rethrown as is, not wrapped, so callers see its original type.
            throw exception;
        }
        else if(exception instanceof RmiInvocationException){
            RmiInvocationException convertException = (RmiInvocationException)exception;
            RmiError rmiError = convertException.getRmiError();
            // RMIエラーメッセージの場合
            if(rmiError != null){
                // The message carries the English text from the RMI error, and the cause is kept
                // for the stack trace.
                throw new SearchException(RipMessage.get().SEARCH_REFRESH_GET_RMI_ERROR(convertException.getRmiError().getErrMsgEn()), convertException);
            }
            // 通信異常など
            else {
                // Without an RmiError only the generic refresh message is used.
                throw new SearchException(RipMessage.get().SEARCH_REFRESH_COMMON_ERROR(), convertException);
            }

        }
        else if(exception instanceof RaidManagerException){
            RaidManagerException convertException = (RaidManagerException)exception;
            // Both SSB parts must be present for the RaidManager-specific message to be used;
            // otherwise the generic message is thrown.
            SsbCode ssbCode = ((RaidManagerException) exception).getSsbCode();
            // RaidManagerのメッセージ
            if(ssbCode != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null){
                // Storageのベンダータイプによってメッセージの置換文字列を取得する
                String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, refreshCommonData.getRestAuth().getStorage().getVendorType());
                // The storage vendor type is read from restAuth, so restAuth and its storage must
                // be set on the shared data for this branch to work.
                throw new SearchException(RipMessage.get().SEARCH_REFRESH_GET_RM_ERROR(MessageUtil.getMessage(convertException.getMsg()), cciName), convertException);
            }
            // 通信異常など
            else {
                throw new SearchException(RipMessage.get().SEARCH_REFRESH_COMMON_ERROR(), convertException);
            }
        }
        else if (exception instanceof RestCipherProxyException && FetchUpdaterUtils.isUndefineError((RestCipherProxyException) exception)) {
            // 未定義エラーの場合は処理を継続する
        } else {
            // 上記以外はすべてエラーとする
            throw exception;
        }
    }




}
