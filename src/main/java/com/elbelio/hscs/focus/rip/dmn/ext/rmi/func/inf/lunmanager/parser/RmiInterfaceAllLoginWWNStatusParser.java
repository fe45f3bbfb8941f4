/*
 * Turns the result of the LUNMgetAllLoginWWNStatus call into a list of per-port models, each
 * holding the port ID, its display name and the port's WWNs with their login state. getOutputData
 * unwraps the OUT object into an array of status records, which is the type convertToModel
 * accepts. convertToModel builds one model per record and calls getRmiInterfaceLoginWwn to copy
 * that record's WWN array. The methods here keep no state of their own between calls.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.lunmanager.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.lunmanager.RmiInterfaceLoginWwn;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.lunmanager.RmiInterfaceLoginWwnStatus;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_LUNMgetAllLoginWWNStatus_OUT;
import sanproject.common.Robj_interface_LUNMgetLoginWWNStatus;
import sanproject.common.Robj_interface_RJiLoginWWN;

/**
 * LunManager LUNMgetAllLoginWWNStatusレスポンスParSerクラスです。
 * 
 * 
 * @param <E>
 *            RmiDataModel
 */
public class RmiInterfaceAllLoginWWNStatusParser<E extends RmiDataModel> extends
        RmiInterfaceParser<RmiInterfaceLoginWwnStatus> {

    /**
     * コンストラクタ
     * 
     * @param modelType
     *            モデルクラスタイプ
     */
    public RmiInterfaceAllLoginWWNStatusParser(Class<E> modelType) {
        // The base class gets the model class and a zero-length array that fixes the element type
        // as RmiInterfaceLoginWwnStatus.
        super(modelType, new RmiInterfaceLoginWwnStatus[] {});
    }

    /**
     * LUNMgetAllLoginWWNStatusのResObjectから、RmiInterfaceLoginWwnStatusの配列を生成します。
     * 
     * @param rmiData
     *            LUNMgetAllLoginWWNStatusのResObject
     * @return RmiInterfaceLoginWwnStatusの配列
     */
    @Override
    public List<RmiInterfaceLoginWwnStatus> convertToModel(Object rmiData) {

        Robj_interface_LUNMgetLoginWWNStatus[] dataList = null;
        // Any input other than an array of status records goes to Assert.fail, including null,
        // since instanceof is false for null.
        if (rmiData instanceof Robj_interface_LUNMgetLoginWWNStatus[]) {
            dataList = (Robj_interface_LUNMgetLoginWWNStatus[]) rmiData;
        } else {
            Assert.fail();
        }

        List<RmiInterfaceLoginWwnStatus> modelList = new ArrayList<RmiInterfaceLoginWwnStatus>();

        // Builds one model per record in input order, so an empty array gives an empty list and
        // three port records give a list of three models.
        for (Robj_interface_LUNMgetLoginWWNStatus data : dataList) {
            RmiInterfaceLoginWwnStatus model = new RmiInterfaceLoginWwnStatus();

            model.setPortId(data.getSPort());
            model.setPortDisplayName(data.getStrPortDisplayName());
            model.setWwns(getRmiInterfaceLoginWwn(data
                    .getObjWWN()));

            modelList.add(model);
        }

        return modelList;
    }

    /**
     * Robj_interface_LUNMgetLoginWWNStatusのRobj_interface_RJiLoginWWN配列から、
     * LoginWWNのRmiInterfaceLoginWwn配列を生成します。
     * 
     * @param dataList
     *            Robj_interface_LUNMgetLoginWWNStatusのRobj_interface_RJiLoginWWN
     *            配列
     * @return LoginWWNのRmiInterfaceLoginWwn配列
     */
    public RmiInterfaceLoginWwn[] getRmiInterfaceLoginWwn(Robj_interface_RJiLoginWWN[] dataList) {

        ArrayList<RmiInterfaceLoginWwn> loginWwnList = new ArrayList<RmiInterfaceLoginWwn>();

        // The array must not be null, because a for-each over null throws NullPointerException.
        // The output keeps input order and length, so two WWN records give a two-element array
        // with the byte form, string form and login flag of each.
        for (Robj_interface_RJiLoginWWN data : dataList) {
            RmiInterfaceLoginWwn loginWwn = new RmiInterfaceLoginWwn();

            loginWwn.setWwn(data.getByWWN());
            loginWwn.setStringWwn(data.getStringWWN());
            loginWwn.setLoggedIn(data.isLoggedIn());

            loginWwnList.add(loginWwn);
        }

        return loginWwnList.toArray(new RmiInterfaceLoginWwn[loginWwnList.size()]);
    }

    /**
     * LUNMgetAllLoginWWNStatusのOUT引数から、LoginWWNのRobj_interface_LUNMgetLoginWWNStatus
     * 配列を返します。
     * 
     * @param outputIFObj
     *            LUNMgetAllLoginWWNStatusのOUT引数
     * @return Robj_interface_LUNMgetLoginWWNStatus配列
     */
    @Override
    public Robj_interface_LUNMgetLoginWWNStatus[] getOutputData(Object outputIFObj) {
        // Throws ClassCastException if the object is not the LUNMgetAllLoginWWNStatus OUT type.
        Robj_interface_LUNMgetAllLoginWWNStatus_OUT outputIF = (Robj_interface_LUNMgetAllLoginWWNStatus_OUT) outputIFObj;

        return outputIF.getDataObject();
    }
}
