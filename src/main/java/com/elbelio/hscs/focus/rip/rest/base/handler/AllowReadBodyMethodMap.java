/*
 * Records, per URI type, which HTTP methods may read a request body, and answers lookups by HTTP
 * method name and object id. Entries are keyed by the URI type's string form. A lookup therefore
 * builds a UriType from the object id alone, and it matches only if that UriType gives the same
 * string as the one used at registration.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriTypeFactory;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriTypeRawMaterial;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AllowReadBodyMethodMap {
	// <UriType,Method>
	private Map<String, Set<AllowMethod>> allowReadBodyMethodMap = new HashMap<String, Set<AllowMethod>>();

	/**
	 * Method names match case-insensitively, so "post" matches POST. A URI type with no registered
	 * methods yields false.
	 */
	public boolean isAllowReadBodyMethod(String httpMethod, String objectId) {
		boolean res = false;


		UriTypeRawMaterial material = new UriTypeRawMaterial();
		material.setObjectId(objectId);
		UriType uriType = UriTypeFactory.create(material);

		Set<AllowMethod> methods = allowReadBodyMethodMap.get(uriType.toString());
		if (methods == null) {
			return res;
		}
		for (AllowMethod method : methods) {
			if (method.name().equalsIgnoreCase(httpMethod)) {
				res = true;
				break;
			}
		}
		return res;
	}

	/**
	 * Merges the given methods into any existing set rather than replacing it, and duplicates
	 * collapse in the HashSet.
	 */
	public void setAllowReadBodyMethod(UriType uriType, Set<AllowMethod> method) {
		Set<AllowMethod> existMethods = allowReadBodyMethodMap.get(uriType.toString());
		if (existMethods == null) {
			existMethods = new HashSet<AllowMethod>();
			allowReadBodyMethodMap.put(uriType.toString(), existMethods);
		}
		existMethods.addAll(method);
	}

	/**
	 * Removes only the given methods. The key stays in the map even if its set becomes empty.
	 */
	public void deleteAllowReadBodyMethod(UriType uriType, Set<AllowMethod> method) {
		Set<AllowMethod> existMethods = allowReadBodyMethodMap.get(uriType.toString());
		if (existMethods == null || existMethods.isEmpty()) {
			return;
		}
		existMethods.removeAll(method);
	}
}
