package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

/**
 * Data change table: the names of the tables asked for, and the change rows the storage returned.
 */
public class RmiInterfaceDataChangeTable extends RmiDataModel {
    /**
     * Input: names of the data change tables to read.
     */
    private List<String> tableNameList = null;
    /**
     * Output: the change rows; the list is stored and returned without a copy.
     */
    private List<RmiInterfaceChangeDataString> changeDataStringTableList = null;

    public List<String> getTableNameList() {
        // Returns null when no names were set.
        return tableNameList;
    }

    public void setTableNameList(List<String> tableNameList) {
        // The list is stored by reference, so later changes by the caller show through here.
        this.tableNameList = tableNameList;
    }

    public List<RmiInterfaceChangeDataString> getChangeDataStringTableList() {
        return changeDataStringTableList;
    }

    public void setChangeDataStringTableList(List<RmiInterfaceChangeDataString> changeDataStringTableList) {
        this.changeDataStringTableList = changeDataStringTableList;
    }
}
