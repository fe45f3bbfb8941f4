/*
 * Converts between RmiKeyValueModel trees and San data structures in both directions. setInputData
 * walks a model's data map recursively, turning nested lists and models into SanList and SanObject
 * children of the request. parse reads the response error code, creates a fresh modelType instance
 * by reflection and fills it from the response members. It uses each model's getType and
 * getGenericsType to choose the classes for nested objects and lists. Every SanDataException
 * raised along the way is turned into an RmiInvocationException through RmiUtils.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.sanproject.data.SanDataException;
import com.elbelio.sanproject.data.SanList;
import com.elbelio.sanproject.data.SanObject;
import com.elbelio.sanproject.rmi.SanRequest;
import com.elbelio.sanproject.rmi.SanResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RmiKeyValueParser<T extends RmiKeyValueCommon> implements IRmiKeyValueParser<T> {

    /**
     * Class that parse instantiates reflectively for the top-level model of each response.
     */
    private Class<T> modelType;


    public RmiKeyValueParser(Class<T> modelType) {
        this.modelType = modelType;
    }


    @Override
    public void setInputData(SanRequest sanRequest, T inputData) throws RmiInvocationException {
        // A null model leaves the request untouched rather than failing.
        if (inputData == null) {
            return;
        }
        setRmiData(sanRequest, inputData);
    }

    /**
     * Writes each entry of the model's data map as a member of sanObject. Lists are checked before
     * models, so a List value always becomes a SanList, and the list overload then rejects any
     * non-model elements it holds.
     */
    private void setRmiData(SanObject sanObject, RmiKeyValueModel modelData) throws RmiInvocationException {
        for (Map.Entry<String, Object> e : modelData.getData().entrySet()) {
            try {
                String key = e.getKey();
                Object value = e.getValue();
                if (value instanceof List<?>) {
                    SanList newList = sanObject.newList(key);
                    setRmiData(newList, (List<?>) value);
                } else if (value instanceof RmiKeyValueModel) {
                    SanObject newObj = sanObject.newObj(key);
                    setRmiData(newObj, (RmiKeyValueModel) value);
                } else {
                    sanObject.putMember(key, value);
                }
            } catch (SanDataException sde) {
                // The exception is translated per entry, so entries written before the failing one
                // stay in the San object.
                throw RmiUtils.translateToRmiInvocationException(sde);
            }
        }
    }

    /**
     * Each element becomes a new object appended to sanList in list order. Any element that is not
     * an RmiKeyValueModel, including null, reaches Assert.fail().
     */
    private void setRmiData(SanList sanList, List<?> modelDataList) throws RmiInvocationException {
        try {
            for (Object modelData : modelDataList) {
                if (modelData instanceof RmiKeyValueModel) {
                    SanObject newObj = sanList.addObj();
                    setRmiData(newObj, (RmiKeyValueModel) modelData);;
                } else {
                    Assert.fail();
                }
            }
        } catch (SanDataException sde) {
            throw RmiUtils.translateToRmiInvocationException(sde);
        }
    }

    @Override
    public RmiKeyValueResponse<T> parse(SanResponse sanResponse) throws RmiInvocationException {
        RmiKeyValueResponse<T> response = new RmiKeyValueResponse<>();
        try {
            response.setErrorCode(sanResponse.errorCode());
        } catch (SanDataException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        };
        T modelData = ReflectionUtil.newInstance(modelType);
        // The return value is ignored here because the object parse fills modelData in place.
        parse(sanResponse, modelData);
        response.setDataModel(modelData);
        return response;
    }

    /**
     * Rebuilds the model's data from scratch. A new map is filled with the members and then
     * replaces the model's data through setData, so keys the model held before are not merged.
     */
    private RmiKeyValueModel parse(SanObject sanObject, RmiKeyValueModel modelData) throws RmiInvocationException {
        Map<String, Object> data = new HashMap<>();
        try {
            List<String> memberKeyList = sanObject.memberKeyList();
            for (String memberKey : memberKeyList) {
                Object value = sanObject.getMember(memberKey);
                if (value instanceof SanList) {
                    Class<? extends RmiKeyValueModel> genericsType = modelData.getGenericsType(memberKey);
                    // A nested list whose key has no declared element type is dropped rather than
                    // stored as a raw SanList. Nested objects without a type are dropped the same
                    // way below.
                    if (genericsType == null) {
                        continue;
                    }
                    data.put(memberKey, parse((SanList) value, genericsType));
                } else if (value instanceof SanObject) {
                    Class<? extends RmiKeyValueModel> type = modelData.getType(memberKey);
                    if (type == null) {
                        continue;
                    }
                    RmiKeyValueModel subData = ReflectionUtil.newInstance(type);
                    parse((SanObject) value, subData);
                    data.put(memberKey, subData);
                } else {
                    // Scalar members are stored exactly as getMember returns them, without
                    // conversion.
                    data.put(memberKey, value);
                }
            }
            modelData.setData(data);
            return modelData;
        } catch (SanDataException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /**
     * Creates one new modelType instance per object, in list order. For example, a SanList of two
     * objects yields a two-element List, each element filled by the object parse. An empty SanList
     * yields an empty List.
     */
    private List<RmiKeyValueModel> parse(SanList sanList, Class<? extends RmiKeyValueModel> modelType)
            throws RmiInvocationException {
        List<RmiKeyValueModel> dataList = new ArrayList<>();
        for (SanObject sanObject : sanList) {
            RmiKeyValueModel subData = ReflectionUtil.newInstance(modelType);
            dataList.add(parse(sanObject, subData));
        }
        return dataList;
    }
}
