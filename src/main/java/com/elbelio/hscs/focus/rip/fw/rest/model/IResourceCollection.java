/*
 * Read-only view of a collection resource as its list of data elements.
 */
package com.elbelio.hscs.focus.rip.fw.rest.model;

import java.util.List;

public interface IResourceCollection {
	List<?> getData();
}
