/*
 * Maps a license-key meta constant to a new parser for it. Each call builds a fresh parser, and
 * constants without a case fail through Assert.unsupported.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.licensekey.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.licensekey.RmiInterfaceLicenseKeyMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * RMI ライセンスキー情報のInterfaceパーサーファクトリークラス
 */
public class RmiInterfaceLicenseKeyParserFactory {

    /**
     * Interfaceパーサーのインスタンスを生成します。
     *
     * @param licenseMeta Interfaceメタ情報
     * @param modelType 取得対象モデルクラスタイプ
     * @return Interfaceパーサーインスタンス
     */
    public static <E extends RmiDataModel> IRmiInterfaceParser<E> createInstance(RmiInterfaceLicenseKeyMeta licenseMeta, Class<E> modelType) {
        // Declared raw so the parser, whose element type is RmiInterfaceKeyLicenseStatus, can be
        // returned as IRmiInterfaceParser<E> through an unchecked conversion.
        IRmiInterfaceParser parser = null;

        // A null meta throws NullPointerException at this switch.
        switch (licenseMeta) {
        case GetKeyLicenseStatus:
            parser = new RmiInterfaceGetKeyLicenseStatusParser<E>(modelType);
            break;

        default:
            throw Assert.unsupported();
        }

        return parser;
    }
}
