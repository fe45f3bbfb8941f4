package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Power status interface.
 * No property of it is read here; its content is ignored on mapping.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonPowerStatus extends JsonDataModel {

}
