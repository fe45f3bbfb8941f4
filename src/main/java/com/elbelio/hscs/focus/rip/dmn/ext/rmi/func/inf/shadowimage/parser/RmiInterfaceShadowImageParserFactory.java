/*
 * Static factory that picks a parser by ShadowImage meta value and builds a new instance of it
 * with the given model type on each call. GetSIPairVolInf, HIHsmManualPlanProgress2 and UseMonitor
 * each map to their own parser, and any other value throws the error from Assert.unsupported().
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.shadowimage.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.shadowimage.RmiInterfaceShadowImageMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * Shadowimageなモデル変換クラスを生成するファクトリです。
 * このクラスはthread-safe
 */
public class RmiInterfaceShadowImageParserFactory {
    /**
     * The private constructor blocks instantiation, so callers use createInstance only.
     */
    private RmiInterfaceShadowImageParserFactory() {
        //do nothing
    }
    
    /**
     * 渡されたタイプに合ったモデル変換クラスを生成し、返却します。
     * @param shadowImageMeta　shadowimageなメタ情報
     * @param modelType モデルタイプ
     * @return 引数に合った、モデル変換クラス
     */
    public static <E extends RmiDataModel> IRmiInterfaceParser<E>  createInstance(RmiInterfaceShadowImageMeta shadowImageMeta, Class<E> modelType) {
        // The raw type allows parsers bound to fixed model classes to be returned as
        // IRmiInterfaceParser<E>. Nothing checks that modelType matches the chosen parser's model.
        IRmiInterfaceParser parser = null;
        
        // A null meta throws NullPointerException when the switch runs.
        switch(shadowImageMeta) {
            case GetSIPairVolInf:
                parser = new RmiInterfaceGetSIPairVolInfParser<E>(modelType);
                break;
            case HIHsmManualPlanProgress2:
                parser = new RmiInterfaceHIHsmManualPlanProgress2Parser<E>(modelType);
                break;
            case UseMonitor:
                parser = new RmiInterfaceUseMonitorParser<E>(modelType);
                break;
            default:
                throw Assert.unsupported();
        }
        
        return parser;
    }
}
