/*
 * Builds a UriType from raw URI material: an object id that is present means SINGLE, a missing one
 * means COLLECTION, and null material gives null.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

public class UriTypeFactory {

	public static UriType create(UriTypeRawMaterial material) {
		if (material == null) {
			return null;
		}
		NumOfInstance instanceType = null;
		if (material.getObjectId() != null) {
			instanceType = NumOfInstance.SINGLE;
		} else {
			instanceType = NumOfInstance.COLLECTION;
		}
		return new UriType(instanceType);
	}

}
