/*
 * Wraps the getStorageType response string, unchanged, in a single RmiInterfaceStorageType and
 * returns it as a one-element list.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceStorageType;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * RMI Interface GetStorageType変換サービス
 * 
 * @param <E> RMI Interface model
 */
public class RmiInterfaceGetStorageTypeParser<E extends RmiDataModel> extends
        RmiInterfaceParser<RmiInterfaceStorageType> {

    /**
     * コンストラクタ
     * 
     * @param modelType RMI Interface model型
     */
    public RmiInterfaceGetStorageTypeParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceStorageType[0]);
    }

    /**
     * RMI Interface getStorageTypeコールレスポンスをmodel形式へ変換する
     * 
     * @param rmiData getStorageTypeコールレスポンス
     * @return RmiInterfaceStorageType List
     */
    @Override
    public List<RmiInterfaceStorageType> convertToModel(Object rmiData) {
        String data = null;
        // A null response fails this instanceof test and, like any non-String value, goes to
        // Assert.fail(). An empty string passes and is stored as it is, with no parsing or
        // validation of its content.
        if (rmiData instanceof String) {
            data = (String) rmiData;
        } else {
            Assert.fail();
        }

        List<RmiInterfaceStorageType> storageTypeList = new ArrayList<RmiInterfaceStorageType>();

        RmiInterfaceStorageType storageType = new RmiInterfaceStorageType();
        storageType.setStorageType(data);

        storageTypeList.add(storageType);

        return storageTypeList;
    }

}
