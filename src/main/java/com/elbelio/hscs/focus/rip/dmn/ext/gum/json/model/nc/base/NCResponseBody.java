/*
 * Holds a response's JSON fields as string keys and string values in their original order, filled
 * by NCResponseDeserializer.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.LinkedHashMap;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

@JsonDeserialize(using = NCResponseDeserializer.class)
public class NCResponseBody extends JsonDataModel {

  /**
   * Null until the deserializer or a caller sets it.
   */
  private LinkedHashMap<String, String> responseBody;

  public LinkedHashMap<String, String> getResponseBody() {
    return responseBody;
  }

  public void setResponseBody(LinkedHashMap<String, String> responseBody) {
    this.responseBody = responseBody;
  }

}
