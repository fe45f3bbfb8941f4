package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceRefreshUx;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * RMI Interface refreshUx変換サービス
 * 
 * @param <E> RMI Interface model
 */
public class RmiInterfaceRefreshUxParser<E extends RmiDataModel> extends
        RmiInterfaceParser<RmiInterfaceRefreshUx> {

    /**
     * コンストラクタ
     * 
     * @param modelType RMI Interface model型
     */
    public RmiInterfaceRefreshUxParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceRefreshUx[0]);
    }

    /**
     * RMI Interface refreshUx入力値をコールに渡す形式へ変換する
     * 
     * @param inputDataObj inputDataObj
     * @param inputData RmiInterfaceParserインスタンス化に渡したRMI Interface model List
     * @return refreshUx入力値
     */
    @Override
    protected Object convertFromModel(Object inputDataObj, List<RmiInterfaceRefreshUx> inputData) {
        // Only the first model's kind is sent; a null or empty list is not checked here and fails
        // with an exception.
        return inputData.get(0).getNkind();
    }

    /**
     * RMI Interface refreshUxコールレスポンスをmodel形式へ変換する
     * 
     * @param rmiData refreshUxコールレスポンス
     * @return RmiInterfaceRefreshUx List
     */
    @Override
    public List<RmiInterfaceRefreshUx> convertToModel(Object rmiData) {
        // -1 is only an initial value; it is never stored, since Assert.fail runs when the
        // response is not an Integer.
        int data = -1;
        if (rmiData instanceof Integer) {
            data = (Integer) rmiData;
        } else {
            Assert.fail();
        }

        RmiInterfaceRefreshUx refreshUx = new RmiInterfaceRefreshUx();
        refreshUx.setResult(data);

        List<RmiInterfaceRefreshUx> refreshUxList = new ArrayList<RmiInterfaceRefreshUx>();
        refreshUxList.add(refreshUx);

        return refreshUxList;
    }

}
