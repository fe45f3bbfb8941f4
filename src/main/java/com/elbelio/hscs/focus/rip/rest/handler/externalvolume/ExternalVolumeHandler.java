/*
 * Serves the external volume collection as a read-only REST resource. The constructor registers
 * GET as the only method on the collection URI and marks that call as needing no login. Each GET
 * first checks that the target storage is supported. It then creates a new GetExternalVolumeLogic,
 * which opens a storage session and fetches volumes from the start ID and count given in the query
 * (defaults 0 and 2000). The resulting list is wrapped in a ResourceCollection and returned with
 * status 200. Begin and end log entries bracket every call, including calls that throw.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalvolume;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.externalvolume.logic.GetExternalVolumeLogic;
import com.elbelio.hscs.focus.rip.rest.handler.externalvolume.validator.ExternalVolumeDynamicValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalVolume;

/**
 * The Class ExternalVolumeHandler.
 * 
 */
public class ExternalVolumeHandler extends DefaultObjectHandler {

	// ===========================================================================================================
	// Constants
	// ===========================================================================================================
	
	/** The Constant logger. */
	private static final ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalVolumeHandler.class);

	// ===========================================================================================================
	// Constructors
	// ===========================================================================================================

	/**
	 * Instantiates a new external volume handler.
	 *
	 * @param rip the rip manager context
	 */
	public ExternalVolumeHandler(RipManagerContext rip) {
		// Binds this handler to the ExternalVolume resource definition. The setup calls below
		// configure the object that the superclass constructor has already prepared.
		super(RestResourceDef.Objects.ExternalVolume, rip);

		// Only GET is allowed on the collection
		setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);

		// No login is required
		setLoginIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.GET);
		
	}

	// ===========================================================================================================
	// Methods
	// ===========================================================================================================

	/* (non-Javadoc)
	 * @see com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler#handleCollectionGetMethodSync(com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery)
	 */
	@Override
	public HttpResult<ResourceCollection<ExternalVolume>> handleCollectionGetMethodSync(RestQuery query) throws RipException {
		 final String METHOD_NAME = "handleCollectionGetMethodSync";
		 
		 logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
			
			// The support check runs before any session or client is created, so a request to
			// unsupported storage fails without contacting the storage.
			try {

				// dynamic validation method
				ExternalVolumeDynamicValidatorUtil.checkIsSupportedStorage(query);

				// A new instance is made for each request; the class keeps no per-instance state,
				// only a static logger.
				GetExternalVolumeLogic logic = new GetExternalVolumeLogic();
				// Volumes keep the order of the storage's response, and an empty response still
				// gives status 200.
				ResourceCollection<ExternalVolume> ret = new ResourceCollection<>(logic.getExternalVolumes(query));
				return new HttpResult<>(200, ret);
			} finally {
				// The end entry sits in finally so that it is logged even when the support check
				// or the fetch throws.
				logger.endMethod(METHOD_NAME);
			}
	}
	
}
