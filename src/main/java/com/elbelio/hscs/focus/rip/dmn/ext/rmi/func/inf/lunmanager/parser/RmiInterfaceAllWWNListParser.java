/*
 * Turns the result of the GetAllWWNList call into a list of per-port models, each with the port
 * ID, display name and the port's WWNs. convertToModel builds one model per port record and hands
 * that record's WWN array to getRmiInterfaceAllWwn. That method copies the byte and string forms
 * of every WWN, but unlike the login-status parser it copies no login flag. The factory pairs this
 * parser with the GetAllWWNList meta constant.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.lunmanager.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.lunmanager.RmiInterfaceAllWwn;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.lunmanager.RmiInterfaceAllWwnList;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_LUNSgetWWNList;
import sanproject.common.Robj_interface_RJiWWN;

/**
 * LunManager GetAllWWNListレスポンスParSerクラスです。
 * 
 * 
 * @param <E>
 *            RmiDataModel
 */
public class RmiInterfaceAllWWNListParser<E extends RmiDataModel> extends
        RmiInterfaceParser<RmiInterfaceAllWwnList> {

    /**
     * コンストラクタ
     * 
     * @param modelType
     *            モデルクラスタイプ
     */
    public RmiInterfaceAllWWNListParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceAllWwnList[] {});
    }

    /**
     * LUNSgetWWNListのResObjectから、RmiInterfaceAllWwnListの配列を生成します。
     * 
     * @param rmiData
     *            LUNSgetWWNListのResObject
     * @return RmiInterfaceAllWwnListの配列
     */
    @Override
    public List<RmiInterfaceAllWwnList> convertToModel(Object rmiData) {

        Robj_interface_LUNSgetWWNList[] dataList = null;
        // Only an array of LUNSgetWWNList records passes; anything else, null included, goes to
        // Assert.fail.
        if (rmiData instanceof Robj_interface_LUNSgetWWNList[]) {
            dataList = (Robj_interface_LUNSgetWWNList[]) rmiData;
        } else {
            Assert.fail();
        }

        List<RmiInterfaceAllWwnList> modelList = new ArrayList<RmiInterfaceAllWwnList>();

        // Input order is kept, and an empty array gives an empty list.
        for (Robj_interface_LUNSgetWWNList data : dataList) {
            RmiInterfaceAllWwnList model = new RmiInterfaceAllWwnList();

            model.setPortId(data.getSPort());
            model.setPortDisplayName(data.getStrPortDisplayName());
            model.setWwns(getRmiInterfaceAllWwn(data.getObjWWN()));

            modelList.add(model);
        }

        return modelList;
    }

    /**
     * Robj_interface_LUNSgetWWNListのRobj_interface_RJiWWN配列から、 WWNのRmiInterfaceAllWwn配列を生成します。
     * 
     * @param dataList
     *            Robj_interface_LUNSgetWWNListのRobj_interface_RJiWWN 配列
     * @return WWNのRmiInterfaceAllWwn配列
     */
    public RmiInterfaceAllWwn[] getRmiInterfaceAllWwn(Robj_interface_RJiWWN[] dataList) {

        ArrayList<RmiInterfaceAllWwn> allWwnList = new ArrayList<RmiInterfaceAllWwn>();

        // dataList must be non-null, since a for-each over null throws NullPointerException. Each
        // record becomes one element, so five WWNs give a five-element array.
        for (Robj_interface_RJiWWN data : dataList) {
            RmiInterfaceAllWwn allWwn = new RmiInterfaceAllWwn();

            allWwn.setWwn(data.getByWWN());
            allWwn.setStringWwn(data.getStringWWN());

            allWwnList.add(allWwn);
        }

        return allWwnList.toArray(new RmiInterfaceAllWwn[allWwnList.size()]);
    }
}
