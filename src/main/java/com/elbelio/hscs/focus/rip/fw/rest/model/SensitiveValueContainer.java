package com.elbelio.hscs.focus.rip.fw.rest.model;

import java.util.List;

/**
 * Marks a model whose listed properties hold sensitive values.
 */
public interface SensitiveValueContainer {

	/**
	 * @return target property name
	 * <pre> 
	 * NOTE ::
	 * 1. at BODY should be conected like below sample, 
	 *  if you have nested-object at first layer, use 'dot'
	 * 
	 * ex)
	 * modelobj {
	 *  prop1:xxx
	 *  nestedModelObj {
	 *     keys{
	 *        phrase:'aaaaa', 
	 *        wrapKey{
	 *        	subPhrase:'bbb'
	 *        	}
	 *     }
	 *   }
	 * }
	 * 
	 * use 'nestedModelObj.keys.phrase','nestedModelObj.keys.wrapKey.subPhrase'
	 * to mask value.
	 * </pre>
	 * 
	 */
	public List<String> sensitiveValueField();

}
