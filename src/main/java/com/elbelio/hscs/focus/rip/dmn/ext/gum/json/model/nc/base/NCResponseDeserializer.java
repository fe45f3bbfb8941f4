/*
 * Turns a JSON response into an NCResponseBody by reading the current JSON value as a map of
 * string keys to string values. A LinkedHashMap is requested so that the fields keep the order
 * they had in the input.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectReader;
import org.codehaus.jackson.map.deser.std.StdDeserializer;
import org.codehaus.jackson.map.type.MapType;
import org.codehaus.jackson.map.type.TypeFactory;

public class NCResponseDeserializer extends StdDeserializer<NCResponseBody> {

  /**
   * One static reader is reused by every instance and every call, and the map type is passed in on
   * each call.
   */
  private static final ObjectReader reader = new ObjectMapper().reader();

  public NCResponseDeserializer() {
    super(NCForm.class);
  }

  protected NCResponseDeserializer(Class<NCForm> t) {
    super(t);
  }

  @Override
  public NCResponseBody deserialize(JsonParser jp, DeserializationContext context) throws IOException, JsonProcessingException {
    NCResponseBody response = new NCResponseBody();
    LinkedHashMap<String, String> map = getMapRepresentation(jp);
    response.setResponseBody(map);
    return response;
  }

  private LinkedHashMap<String, String> getMapRepresentation(JsonParser jp) throws IOException, JsonProcessingException {
    // constructMapType fixes both the key type and the value type to String, so the reader binds
    // each field value as a String.
    MapType mapType = TypeFactory.defaultInstance().constructMapType(
        LinkedHashMap.class, String.class, String.class);
    return (LinkedHashMap<String, String>) reader.readValue(jp, mapType);
  }

}
