/*
 * Acts as a gate that the external volume handler calls before fetching anything. It asks
 * ArchitectureAnalyzer whether the request's storage allowsSvpLess, and if not, it hands the query
 * to RestExceptionUtil's unsupported-storage path. The private constructor keeps the class a
 * holder of static methods only.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalvolume.validator;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

/**
 * The Class ExternalVolumeDynamicValidatorUtil.
 * 
 */
public class ExternalVolumeDynamicValidatorUtil {
	
	// =================================================================================================================
	// Constructors
	// =================================================================================================================
	private ExternalVolumeDynamicValidatorUtil() {

	}

  // =================================================================================================================
  // Methods
  // =================================================================================================================
	/**
	 * Check is supported storage.
	 *
	 * @param query the query
	 * @throws RipException the rip exception
	 */
	public static void checkIsSupportedStorage(RestQuery query) throws RipException {
    // Because of the negation, only storage for which allowsSvpLess returns true passes silently;
    // all other storage takes the unsupported-storage branch below.
    if (!ArchitectureAnalyzer.getInstance().allowsSvpLess(query.getStorage())) {
      RestExceptionUtil.throwUnsupporetedStorageException(query);
    }
  } 
}
