/*
 * Builds a new parser on each call, chosen by the LUN Manager meta constant.
 * LUNMgetAllLoginWWNStatus gets the login-status parser, GetAllWWNList gets the WWN-list parser,
 * and any other constant gets the exception from Assert.unsupported.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.lunmanager.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.lunmanager.RmiInterfaceLunManagerMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * LunManager I/F Parserのインスタンスを生成するFactoryクラスです。
 * 
 * 
 */
public class RmiInterfaceLunManagerParserFactory {

    /** ファクトリメソッド */
    public static <E extends RmiDataModel> IRmiInterfaceParser<E> createInstance(
            RmiInterfaceLunManagerMeta lunManagerMeta, Class<E> modelType) {

        // Declared raw so that either parser can be returned as IRmiInterfaceParser<E> without the
        // compiler checking E against the parser's model type.
        IRmiInterfaceParser parser = null;

        // 処理No.に応じたParserのインスタンスを生成する。
        switch (lunManagerMeta) {
            case LUNMgetAllLoginWWNStatus:
                parser = new RmiInterfaceAllLoginWWNStatusParser<E>(modelType);
                break;
            case GetAllWWNList:
                parser = new RmiInterfaceAllWWNListParser<E>(modelType);
                break;
            default:
                throw Assert.unsupported();
        }

        return parser;
    }
}
