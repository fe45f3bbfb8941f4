package com.elbelio.sanproject.rmi;

import com.elbelio.sanproject.data.SanDataException;

import java.util.HashMap;

/**
 * Holds a data id and some attributes.
 * 
 * Requests and responses created by this instance carry the same data id.
 * 
 * Attributes are used to control the internal behavior of the RMI feature.
 * 
 */
public class SanInterface {

  protected String id;
  protected HashMap<String, Object> attributes;

  protected SanRequest request;
  protected SanResponse response;

  /**
   * The authentication check starts on and the resource lock starts off until an attribute
   * overrides them.
   */
  public SanInterface(String id) {
    this.id = id;
    attributes = new HashMap<String, Object>();

    // initialize an internal behavior control attributes
    attributes.put("authentication", true);
    attributes.put("resourcelock", false);
  }

  public String id() {
    return this.id;
  }

  /**
   * Get a value by the specified attribute name.
   * 
   * @param name Attribute name.
   * @return Attribute value.
   */
  public Object getAttr(String name) {
    return attributes.get(name);
  }

  /**
   * Set a new attribute name-value set.
   * 
   * @param name Attribute name.
   * @param value Attribute value.
   */
  public void putAttr(String name, Object value) {
    attributes.put(name, value);
  }

  /**
   * For the two control keys the text is stored as a Boolean, matching the defaults' type; any
   * text other than "true" (any case) becomes false. Other names keep the String.
   */
  public void putAttr(String name, String value) {
    if (name.equals("authentication") || name.equals("resourcelock")) {
      attributes.put(name, Boolean.parseBoolean(value));
    } else {
      attributes.put(name, value);
    }
  }

  /**
   * Each call replaces the stored request, so getRequest returns only the latest one, or null
   * before the first call.
   */
  public SanRequest newRequest() throws SanDataException {
    request = new SanRequest(this.id);
    return request;
  }

  public SanResponse newResponse() throws SanDataException {
    response = new SanResponse(this.id);
    return response;
  }

  public SanRequest getRequest() {
    return request;
  }

  public SanResponse getResponse() {
    return response;
  }

}
