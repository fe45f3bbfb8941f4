/*
 * Singleton HandlerHolder whose getDataModels returns, as an array, only the types held in its own
 * inherited store.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

import java.util.Set;

public class SearchHandlerHolder extends HandlerHolder {
	private static SearchHandlerHolder instance = new SearchHandlerHolder();

	public static SearchHandlerHolder getInstance() {
		return instance;
	}

	public Class<?>[] getDataModels() {
		Set<Class<?>> dataModels = super.getTypes();
		return dataModels.toArray(new Class<?>[dataModels.size()]);
	}
}
