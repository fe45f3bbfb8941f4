/*
 * Maps each supported RmiInterfaceControlMeta constant to a new parser that converts that call's
 * request and response. A fresh parser is built on every call, and modelType is passed through to
 * its constructor.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.RmiInterfaceControlMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * RMI Interface変換サービス生成クラス
 */
public class RmiInterfaceControlParserFactory {

    /**
     * RMI Interface変換サービスインスタンス生成
     * 
     * @param basicMeta RMI Interface I/F種別
     * @param modelType RMI Interface model型
     * @param <E> RMI Interface model
     * @return 存在するRMI Interface変換サービスインスタンス
     */
    public static <E extends RmiDataModel> IRmiInterfaceParser<E> createInstance(
            RmiInterfaceControlMeta basicMeta, Class<E> modelType) {

        // Declared raw because each concrete parser is typed by its own model class rather than E.
        // The return converts it to IRmiInterfaceParser<E> unchecked, so a mismatched modelType is
        // not detected here.
        IRmiInterfaceParser parser;

        switch (basicMeta) {
            case GetStorageType:
                parser = new RmiInterfaceGetStorageTypeParser<E>(modelType);
                break;
            case GetDkcLockList:
                parser = new RmiInterfaceGetDkcLockListParser<E>(modelType);
                break;
            case SupportsServerVersion:
                parser = new RmiInterfaceSupportsServerVersionParser<E>(modelType);
                break;
            case RefreshUx:
                parser = new RmiInterfaceRefreshUxParser<E>(modelType);
                break;
            case GetDataChangeTable:
                parser = new RmiInterfaceGetDataChangeTableParser<E>(modelType);
                break;
            case GetServerTime:
                parser = new RmiInterfaceGetServerTimeParser<E>(modelType);
                break;
            // A constant with no case ends by throwing what Assert.unsupported() returns. A null
            // basicMeta throws NullPointerException at the switch instead.
            default:
                throw Assert.unsupported();
        }
        return parser;
    }
}
