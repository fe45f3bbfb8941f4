/*
 * Converts a getServerTime response into a one-element list holding a single
 * RmiInterfaceServerDate. The entry carries the time zone ID as a string, alongside the Date
 * returned by the response's own toDate(). Null or any other type goes to Assert.fail().
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.control.RmiInterfaceServerDate;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sanproject.common.Robj_interface_ServerDate;

/**
 * RMI Interface getServerTime（AP側時間取得）変換サービス
 * 
 * @param <E> RMI Interface model
 */
public class RmiInterfaceGetServerTimeParser<E extends RmiDataModel> extends
        RmiInterfaceParser<RmiInterfaceServerDate> {

    /**
     * コンストラクタ
     * 
     * @param modelType RMI Interface model型
     */
    public RmiInterfaceGetServerTimeParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceServerDate[0]);
    }

    /**
     * RMI Interface getServerTimeコールレスポンスをmodel形式へ変換する
     * 
     * @param rmiData getServerTimeコールレスポンス
     * @return RmiInterfaceServerDate List
     */
    @Override
    public List<RmiInterfaceServerDate> convertToModel(Object rmiData) {
        Robj_interface_ServerDate data = null;
        if (rmiData instanceof Robj_interface_ServerDate) {
            data = (Robj_interface_ServerDate) rmiData;
        } else {
            Assert.fail();
        }

        RmiInterfaceServerDate serverDate = new RmiInterfaceServerDate();

        // The zone ID is kept as a separate string because a java.util.Date holds only an instant
        // and no zone. Without it, the date cannot be shown in the zone the response reports.
        String robjTimeZoneID = data.getTimeZoneID();

        serverDate.setTimeZoneID(robjTimeZoneID);

        Date svDate = new Date();
        svDate = data.toDate();

        serverDate.setSvDate(svDate);

        List<RmiInterfaceServerDate> serverDateList = new ArrayList<RmiInterfaceServerDate>();
        serverDateList.add(serverDate);

        return serverDateList;
    }

}
