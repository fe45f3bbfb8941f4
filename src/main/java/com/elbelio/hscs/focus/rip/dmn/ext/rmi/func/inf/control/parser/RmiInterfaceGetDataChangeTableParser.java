/*
 * Converts the getDataChangeTable exchange in both directions. convertFromModel takes the list of
 * table names from the first model entry to form the request argument, a List<String> that fits
 * the List cast RmiInterfaceControlCaller applies for this call. convertToModel unpacks the
 * response into one RmiInterfaceDataChangeTable holding one entry per change record. The response
 * is an ArrayList whose first element is an array of those records.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceChangeDataString;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceDataChangeTable;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_ChangeDataString;

/**
 * RMI Interface getDataChangeTable（情報変更通知）変換サービス
 * 
 * @param <E> RMI Interface model
 */
public class RmiInterfaceGetDataChangeTableParser<E extends RmiDataModel> extends
        RmiInterfaceParser<RmiInterfaceDataChangeTable> {

    /**
     * コンストラクタ
     * 
     * @param modelType RMI Interface model型
     */
    public RmiInterfaceGetDataChangeTableParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceDataChangeTable[0]);
    }

    /**
     * RMI Interface getDataChangeTable入力値をコールに渡す形式へ変換する
     * 
     * @param inputDataObj inputDataObj
     * @param inputDataList RmiInterfaceParserインスタンス化に渡したRMI Interface model List
     * @return getDataChangeTable入力値
     */
    @Override
    public Object convertFromModel(Object inputDataObj, List<RmiInterfaceDataChangeTable> inputDataList) {
        List<String> rmiData = null;
        // A null or empty list goes to Assert.fail(). When there are several entries, only the
        // first one's table names are sent and the rest are ignored.
        if (inputDataList != null && !inputDataList.isEmpty()) {
            rmiData = inputDataList.get(0).getTableNameList();
        } else {
            Assert.fail();
        }
        return rmiData;
    }

    /**
     * RMI Interface getDataChangeTableコールレスポンスをmodel形式へ変換する
     * 
     * @param rmiData getDataChangeTableコールレスポンス
     * @return RmiInterfaceDataChangeTable List
     */
    @Override
    public List<RmiInterfaceDataChangeTable> convertToModel(Object rmiData) {

        Robj_interface_ChangeDataString[] robjChangeDataStringList = null;
        // The check is on the concrete ArrayList class, so any other List implementation is
        // rejected. Only index 0 is read, and it must be a Robj_interface_ChangeDataString array;
        // any later elements are ignored.
        if (rmiData instanceof ArrayList) {
            ArrayList<?> rmiTableList = (ArrayList<?>) rmiData;
            if (!rmiTableList.isEmpty() && rmiTableList.get(0) instanceof Robj_interface_ChangeDataString[]) {
                robjChangeDataStringList = (Robj_interface_ChangeDataString[]) rmiTableList.get(0);
            } else {
                Assert.fail();
            }
        } else {
            Assert.fail();
        }
        List<RmiInterfaceChangeDataString> changeTableList = new ArrayList<RmiInterfaceChangeDataString>();
        // Each record yields one RmiInterfaceChangeDataString with its five fields copied in the
        // same order. A null array element would throw NullPointerException at its first getter.
        for (Robj_interface_ChangeDataString robjChangeDataString : robjChangeDataStringList) {

            RmiInterfaceChangeDataString changeDataString = new RmiInterfaceChangeDataString();
            changeDataString.setNmibData(robjChangeDataString.getNMibData());
            changeDataString.setNmibData2(robjChangeDataString.getNMibData2());
            changeDataString.setStrChangeData1(robjChangeDataString.getStrChangeData1());
            changeDataString.setStrChangeData2(robjChangeDataString.getStrChangeData2());
            changeDataString.setStrChangeData3(robjChangeDataString.getStrChangeData3());
            changeTableList.add(changeDataString);
        }

        // Everything is wrapped in a single table. For example, a response array of three records
        // gives a one-element list whose table holds three entries, and an empty array gives one
        // table with an empty list.
        RmiInterfaceDataChangeTable dataChangeTable = new RmiInterfaceDataChangeTable();
        dataChangeTable.setChangeDataStringTableList(changeTableList);

        List<RmiInterfaceDataChangeTable> dataChangeTableList = new ArrayList<RmiInterfaceDataChangeTable>();
        dataChangeTableList.add(dataChangeTable);

        return dataChangeTableList;
    }

}
