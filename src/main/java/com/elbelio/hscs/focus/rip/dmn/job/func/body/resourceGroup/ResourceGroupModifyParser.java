/*
 * Maps each recognized id parameter of a resource-group action body to a resource-type key with
 * its ids as strings. The body goes through analizeActionTemplate, and a null or empty result
 * gives an empty map. Both ldevIds and the startLdevId/endLdevId pair write "ldevs", so whichever
 * entry is visited later replaces the other.
 */
package com.elbelio.hscs.focus.rip.dmn.job.func.body.resourceGroup;

import com.elbelio.hscs.focus.rip.dmn.job.func.body.BodyParser;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateObject;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

public class ResourceGroupModifyParser extends BodyParser {

	@Override
	public Map<String, String[]> parseRequestBody(String requestBody) {
		Map<String, String[]> objectIdMap = new HashMap<>();
		ActionTemplateObject obj = analizeActionTemplate(requestBody);
		if(obj != null && !obj.getParameters().isEmpty()){
			Map<String, Object> parameters = obj.getParameters();
          for (Map.Entry<String, Object> entry : parameters.entrySet()) {
          	String parameter = entry.getKey();
          	String[] objectIds = null;
				// Unknown keys fall through and are ignored; endLdevId has no case of its own and
				// is only read alongside startLdevId.
				switch (parameter) {
				case ResourceGroupModifyParameter.LDEVIDS:
					objectIds = convertToStringArray(entry.getValue());
					// An empty or non-list value converts to null or empty and adds no key.
					if(! ArrayUtils.isEmpty(objectIds)){
						objectIdMap.put("ldevs", objectIds);
					}
					break;
				case ResourceGroupModifyParameter.STARTLDEVID:
					// Both bounds must have been deserialized as Integer, so quoted values or
					// numbers beyond int range skip the range.
					if((entry.getValue() instanceof Integer) && (parameters.get(ResourceGroupModifyParameter.ENDLDEVID) instanceof Integer)){
						objectIds = getModifyLdevIds((Integer)entry.getValue(), (Integer)parameters.get(ResourceGroupModifyParameter.ENDLDEVID));
						if(! ArrayUtils.isEmpty(objectIds)){
							objectIdMap.put("ldevs", objectIds);
						}
					}
					break;
				case ResourceGroupModifyParameter.PARITYGROUPIDS:
					objectIds = convertToStringArray(entry.getValue());
					if(! ArrayUtils.isEmpty(objectIds)){
						objectIdMap.put("parity-groups", objectIds);
					}
					break;
				case ResourceGroupModifyParameter.EXTERNALPARITYGROUPIDS:
					objectIds = convertToStringArray(entry.getValue());
					if(! ArrayUtils.isEmpty(objectIds)){
						objectIdMap.put("external-parity-groups", objectIds);
					}
					break;
				case ResourceGroupModifyParameter.PORTIDS:
					objectIds = convertToStringArray(entry.getValue());
					if(! ArrayUtils.isEmpty(objectIds)){
						objectIdMap.put("ports", objectIds);
					}
					break;
				case ResourceGroupModifyParameter.HOSTGROUPIDS:
					objectIds = convertToStringArray(entry.getValue());
					if(! ArrayUtils.isEmpty(objectIds)){
						objectIdMap.put("host-groups", objectIds);
					}
					break;
					}
          }
		}
		
		return objectIdMap;
	}

	/**
	 * The range is inclusive, so start 3 and end 5 give num 3 and {"3", "4", "5"}; an end below
	 * start - 1 makes num negative, the array allocation throws, and parseBody returns an empty
	 * map.
	 */
	private String[] getModifyLdevIds(Integer startLdevId, Integer endLdevId) {
		Integer num = endLdevId - startLdevId + 1;
		String[] modifyLdevIds = new String[num.intValue()];
		for(int i = 0; i < num; i++){
			modifyLdevIds[i] = startLdevId.toString();
			startLdevId++;
		}
		return modifyLdevIds;
	}
}
