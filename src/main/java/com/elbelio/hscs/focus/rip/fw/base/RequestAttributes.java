/*
 * Keeps one RequestAttributes per thread, created on the first getInstance call; its string-keyed
 * map lets code on the same thread share values.
 */
package com.elbelio.hscs.focus.rip.fw.base;

import java.util.HashMap;
import java.util.Map;

public class RequestAttributes {

	private static ThreadLocal<RequestAttributes> instance = new ThreadLocal<RequestAttributes>() {
		@Override
		protected RequestAttributes initialValue() {
			return null;
		}
	};

	private Map<String,Object> map;

	public static synchronized RequestAttributes getInstance(){
		RequestAttributes requestMap = instance.get();
		if(requestMap == null){
			instance.set(new RequestAttributes());
			return instance.get();
		}
		return requestMap;
	}

	public Map<String, Object> getRequestMap(){
		// The map is built lazily, on the first getRequestMap call.
		if(map == null){
			map = new HashMap<String, Object>();
		}
		return map;
	}
}
