/*
 * Converts the supportsServerVersion exchange in both directions. convertFromModel sends the RMI
 * version string held by the first model entry, the String that RmiInterfaceControlCaller casts
 * for this call. convertToModel wraps the Boolean reply in one RmiInterfaceSupportsServerVersion
 * whose supported flag is set from it.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceSupportsServerVersion;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * RMI Interface SupportsServerVersion変換サービス
 * 
 * @param <E> RMI Interface model
 */
public class RmiInterfaceSupportsServerVersionParser<E extends RmiDataModel> extends
        RmiInterfaceParser<RmiInterfaceSupportsServerVersion> {

    /**
     * コンストラクタ
     * 
     * @param modelType RMI Interface model型
     */
    public RmiInterfaceSupportsServerVersionParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceSupportsServerVersion[0]);
    }

    /**
     * RMI Interface supportsServerVersion入力値をコールに渡す形式へ変換する
     * 
     * @param inputDataObj inputDataObj
     * @param inputData RmiInterfaceParserインスタンス化に渡したRMI Interface model List
     * @return supportsServerVersion入力値
     */
    @Override
    public Object convertFromModel(Object inputDataObj, List<RmiInterfaceSupportsServerVersion> inputData) {

        String rmiVersion = null;

        // CollectionUtils.isNotEmpty is null-safe, so a null list and an empty list both go to
        // Assert.fail(). With several entries, only index 0 is used.
        if (CollectionUtils.isNotEmpty(inputData)) {
            RmiInterfaceSupportsServerVersion supportsServerVersion = inputData.get(0);
            rmiVersion = supportsServerVersion.getRmiVersion();
        } else {
            Assert.fail();
        }
        return rmiVersion;
    }

    /**
     * RMI Interface supportsServerVersionコールレスポンスをmodel形式へ変換する
     * 
     * @param rmiData RMI Interface supportsServerVersionコールレスポンス
     * @return RmiInterfaceSupportsServerVersion List
     */
    @Override
    public List<RmiInterfaceSupportsServerVersion> convertToModel(Object rmiData) {

        Boolean data = null;

        // Only a Boolean reply is accepted; null or any other type goes to Assert.fail().
        if (rmiData instanceof Boolean) {
            data = (Boolean) rmiData;
        } else {
            Assert.fail();
        }

        // The list holds one entry for each reply. For example, a true reply gives one entry with
        // supported set to true.
        List<RmiInterfaceSupportsServerVersion> supportsServerVersionList = new ArrayList<RmiInterfaceSupportsServerVersion>();
        RmiInterfaceSupportsServerVersion supportsServerVersion = new RmiInterfaceSupportsServerVersion();
        supportsServerVersion.setSupported(data);

        supportsServerVersionList.add(supportsServerVersion);

        return supportsServerVersionList;
    }

}
