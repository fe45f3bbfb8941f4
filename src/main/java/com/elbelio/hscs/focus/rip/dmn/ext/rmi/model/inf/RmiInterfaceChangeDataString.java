/*
 * Carries two int values and three string values as a plain mutable record extending RmiDataModel.
 * No field is validated or tied to another.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * RmiInterfaceChangeDataString.java
 *
 * <p>
 * com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceChangeDataStringのデータモデルクラス。
 * </p>
 */
public class RmiInterfaceChangeDataString extends RmiDataModel {

    /**
     * With no initializers, the ints start at 0 and the strings at null, so an int that was never
     * set cannot be told apart from one set to 0.
     */
    private int nmibData;
    private int nmibData2;
    private String strChangeData1;
    private String strChangeData2;
    private String strChangeData3;

    public int getNmibData() {
        return nmibData;
    }

    public void setNmibData(int nmibData) {
        this.nmibData = nmibData;
    }

    public int getNmibData2() {
        return nmibData2;
    }

    public void setNmibData2(int nmibData2) {
        this.nmibData2 = nmibData2;
    }

    public String getStrChangeData1() {
        return strChangeData1;
    }

    /**
     * Any string is accepted as given, including null or empty.
     */
    public void setStrChangeData1(String strChangeData1) {
        this.strChangeData1 = strChangeData1;
    }

    public String getStrChangeData2() {
        return strChangeData2;
    }

    public void setStrChangeData2(String strChangeData2) {
        this.strChangeData2 = strChangeData2;
    }

    public String getStrChangeData3() {
        return strChangeData3;
    }

    public void setStrChangeData3(String strChangeData3) {
        this.strChangeData3 = strChangeData3;
    }

}
