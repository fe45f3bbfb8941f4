/*
 * Writes an NCCodeForm as one JSON object of four string fields, and writes nothing for a null
 * form.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializerProvider;

class NCCodeFormSerializer extends JsonSerializer<NCCodeForm> {

	@Override
	public void serialize(NCCodeForm val, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException {
		if (val != null) {
			jgen.writeStartObject();
			// The code is lowercase hex with no prefix, so 255 becomes "ff"; the item's text and
			// its length go into lpParam and dwParamLen.
			jgen.writeStringField("dwFuncCode", String.format("%x", val.getDwFuncCode()));
			jgen.writeStringField("usTimeout", val.getUsTimeout().toString());
			jgen.writeStringField("lpParam", val.getFormItem().toParameterFormat());
			jgen.writeStringField("dwParamLen", Integer.toString(val.getFormItem().toParameterLength()));
			jgen.writeEndObject();
		}
	}

}
