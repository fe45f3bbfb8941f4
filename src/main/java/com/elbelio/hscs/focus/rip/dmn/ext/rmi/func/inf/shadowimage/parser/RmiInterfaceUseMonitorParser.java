/*
 * Converts data for the monitor-use call. convertFromModel sends only the first model's
 * isMonitorStatus value, which the caller's UseMonitor branch casts to Boolean. convertToModel
 * takes an Integer response and wraps it as the user count of a one-element model list.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.shadowimage.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage.RmiInterfaceUseMonitor;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * Monitor使用状態を参照/設定する為のモデル変換クラス
 * このクラスはthread-safe
 */
public class RmiInterfaceUseMonitorParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceUseMonitor>{

    /**
     * コンストラクタ<br>
     * @param modelType モデルタイプ
     */
    public RmiInterfaceUseMonitorParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceUseMonitor[0]);
    }

    @Override
    protected Object convertFromModel(Object inputDataObj, List<RmiInterfaceUseMonitor> inputData) {
        // inputDataObj is not used. The list must be non-null and non-empty, or get(0) fails, and
        // only its first model is read.
        return inputData.get(0).isMonitorStatus();
    }

    @Override
    public List<RmiInterfaceUseMonitor> convertToModel(Object rmiData) {
        int data = -1;
        // Only an Integer response is unboxed into data.
        if(rmiData instanceof Integer) {
            data = (Integer) rmiData;
        }else {
            Assert.fail();
        }
        
        RmiInterfaceUseMonitor useMonitor = new RmiInterfaceUseMonitor();
        // The response number becomes the user count, and the result list always has exactly one
        // model.
        useMonitor.setUserCnt(data);
        
        List<RmiInterfaceUseMonitor> useMonitorList = new ArrayList<>();
        useMonitorList.add(useMonitor);
        return useMonitorList;
    }

}
