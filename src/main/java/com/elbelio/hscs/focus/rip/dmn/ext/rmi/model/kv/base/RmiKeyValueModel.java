/*
 * Keeps a model's values in a string-keyed map, and in two more maps records which model class a
 * key's value has, either directly (typeMap) or as a list's element type (genericsTypeMap);
 * subclass constructors fill these.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.HashMap;
import java.util.Map;

public class RmiKeyValueModel extends RmiDataModel {
	/**
	 * setData replaces this reference but leaves typeMap and genericsTypeMap as they are, so keys
	 * keep their registered classes.
	 */
	protected Map<String, Object> data = new HashMap<>();
	protected Map<String, Class<? extends RmiKeyValueModel>> typeMap = new HashMap<>();
	protected Map<String, Class<? extends RmiKeyValueModel>> genericsTypeMap = new HashMap<>();
	
	public Map<String, Object> getData() {
		return data;
	}

	public void setData(Map<String, Object> data) {
		this.data = data;
	}

	/**
	 * Returns null for any key that no constructor registered.
	 */
	public final Class<? extends RmiKeyValueModel> getType(String key) {
		return typeMap.get(key);
	}
	
	public final Class<? extends RmiKeyValueModel> getGenericsType(String key) {
		return genericsTypeMap.get(key);
	}
	
}
