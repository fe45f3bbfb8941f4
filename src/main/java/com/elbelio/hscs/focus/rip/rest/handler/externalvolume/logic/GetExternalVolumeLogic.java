package com.elbelio.hscs.focus.rip.rest.handler.externalvolume.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.client.SalamanderClient;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.def.SalamanderModelDef;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderCollectionResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderExternalStorage;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderExternalVolume;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalStorage;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalVolume;
import com.elbelio.hscs.focus.rip.rest.query.v1.ExternalVolumeQueryModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class GetExternalVolumeLogic.
 * 
 */
public class GetExternalVolumeLogic {
	
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetExternalVolumeLogic.class);

	// ===========================================================================================================
	// Methods
	// ===========================================================================================================
	/**
	 * Get external volumes.
	 * 
	 * @param query the query
	 * @return externalVolumes
	 * @throws RipException the rip exception
	 */
	public List<ExternalVolume> getExternalVolumes(RestQuery query) throws RipException {
	    
		final String METHOD_NAME = "getExternalVolumes";
		logger.beginMethod(METHOD_NAME);
		
		// The integrated session is created before the query map, and its storage session id is
		// what the client sends. If this call fails, nothing is fetched.
		String sessionId = RestUtil.createIntegratedSession(query).getStorageSessionId();
		
		List<ExternalVolume> externalVolumes = new ArrayList<>();

		// Convert query parameters
		Map<String, String> salamanderQueryMap = 
				convertSalamanderQueryMap((ExternalVolumeQueryModel) query.getQueryModel());
		
		// Get data from salamander
		try(SalamanderClient client = 
				  new SalamanderClient(query.getStorage(), sessionId, new SalamanderAdditionalRequest())) {
				// The cast is unchecked. It assumes EXTERNAL_VOLUME yields
				// SalamanderExternalVolume items; if it does not, the failure appears in the loop
				// below, not here.
				@SuppressWarnings("unchecked")
				SalamanderCollectionResponse<SalamanderExternalVolume> response =
				(SalamanderCollectionResponse<SalamanderExternalVolume>) client.getCollection(SalamanderModelDef.EXTERNAL_VOLUME, salamanderQueryMap);
       
           // Conversion runs inside try-with-resources. The client is closed after every item is
           // converted, and also when conversion throws. Output order follows the order of the
           // response.
           for (SalamanderExternalVolume externalVolume : response.getData()) {
							externalVolumes.add(convertToRestObject(externalVolume));
				  }
			  }
		
		// Reached only on success. An exception from the session, the client or a conversion skips
		// this end log.
		logger.endMethod(METHOD_NAME);
		return externalVolumes;
	}

	/**
	 * Convert query param for request to salamander.
	 * 
	 * @param inputQueryParam inputQueryParam
	 * @return proxyQueryParam  proxyQueryParam
	 */
	private Map<String, String> convertSalamanderQueryMap(ExternalVolumeQueryModel inputQueryParam) {
		// Convert to value is set by user or the default value
		int inputHeadLdevId = inputQueryParam.getHeadLdevId() != null ? inputQueryParam.getHeadLdevId(): 0;
		// Absent parameters fall back to a head LDEV id of 0 and a count of 2000. For example, a
		// request with only count=10 gives startVolumeId=0 and count=10. With no parameters it
		// gives startVolumeId=0 and count=2000.
		int inputCount = inputQueryParam.getCount() != null ? inputQueryParam.getCount():2000;

		// Convert to query parameter to salamander
		Map<String, String> proxyQueryParam = new LinkedHashMap<>();
		// headLdevId is sent under the name startVolumeId. LinkedHashMap keeps insertion order, so
		// startVolumeId always comes before count.
		proxyQueryParam.put("startVolumeId", String.valueOf(inputHeadLdevId));
		// Count defaults to 2000 when not specified.
		proxyQueryParam.put("count", String.valueOf(inputCount));
		return proxyQueryParam;
	}

	/**
	 * Convert to rest object.
	 * 
	 * @param salamanderExternalVolume salamanderExternalVolume
	 * @return the external volume
	 */
	private ExternalVolume convertToRestObject(SalamanderExternalVolume salamanderExternalVolume) {
		// A null element in the response data fails here, not with a NullPointerException later.
		Assert.check(salamanderExternalVolume != null, "salamanderExternalVolume must not be null");

		ExternalVolume externalVolume = new ExternalVolume();
		// set parameter of ldevId
		externalVolume.setLdevId(salamanderExternalVolume.getId());
		// set parameter of externalParityGroupId
		externalVolume.setExternalParityGroupId(salamanderExternalVolume.getExternalParityGroupId());

		// When a volume has no external storage, the REST object's externalStorage is left unset.
		// model, serial and vendor are renamed to productName, serialNumber and vendorId.
		SalamanderExternalStorage salamanderExternalStorage = salamanderExternalVolume.getExternalStorage();
		if (salamanderExternalStorage != null) {
			ExternalStorage externalStorage = new ExternalStorage();
			// set parameter of model
			externalStorage.setExternalProductName(salamanderExternalStorage.getModel());
			// set parameter of serial
			externalStorage.setExternalSerialNumber(salamanderExternalStorage.getSerial());
			// set parameter of vendor
			externalStorage.setExternalVendorId(salamanderExternalStorage.getVendor());
			externalVolume.setExternalStorage(externalStorage);
		}
		return externalVolume;
	}
}
