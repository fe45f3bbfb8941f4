/*
 * Writes an NCNameForm as one flat JSON object, with each parameter item as a numbered pair of
 * fields, and writes nothing for a null form.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializerProvider;

class NCNameFormSerializer extends JsonSerializer<NCNameForm> {

  @Override
  public void serialize(NCNameForm val, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException {
    if (val != null) {
      jgen.writeStartObject();
      jgen.writeStringField("lpFuncName", val.getLpFuncName());
      jgen.writeStringField("usTimeout", val.getUsTimeout().toString());
      for (int i = 0; i < val.getFormItems().size(); i++) {
        NCFormItem ncFormItem = val.getFormItems().get(i);
        // Numbering starts at 1, so two items give lpParam1, dwParamLen1, lpParam2 and
        // dwParamLen2, in list order.
        jgen.writeStringField("lpParam" + (i + 1), ncFormItem.toParameterFormat());
        jgen.writeStringField("dwParamLen" + (i + 1), Integer.toString(ncFormItem.toParameterLength()));
      }
      jgen.writeEndObject();
    }
  }

}
