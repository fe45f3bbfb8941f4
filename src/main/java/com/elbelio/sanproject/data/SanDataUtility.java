/*
 * Parses JSON definitions into SanData trees and SanInterface objects with Jackson's tree model.
 * Both stream readers go through readTree, which demands a JSON object, and id, which demands a
 * non-empty text "id". fill, toValue and toArray then convert members recursively. Every failure
 * surfaces through invalid as a SanDataException with code INVALID_DEFINITION. The File overloads
 * open the file, pass its path on as the name shown in messages, and close the stream. The class
 * holds no state and has only static methods.
 */
package com.elbelio.sanproject.data;

import com.elbelio.sanproject.rmi.SanInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Reads the definitions of data and interfaces from JSON.
 *
 * A data definition names the data and its members; "hidden" lists the paths of the members that
 * only the server may see:
 * <pre>
 * { "id": "GeneralParameter",
 *   "members": { "ClientInfo": { "HostName": "" }, "AccountInfo": { "UserName": "", "Password": "" } },
 *   "hidden": [ "AccountInfo/ModelKV" ] }
 * </pre>
 * An interface definition names the function, how it is implemented (a Java method: "class" and
 * "method"; or a native function: "lib" and "function"), its other attributes, and the members
 * of its request and response:
 * <pre>
 * { "id": "SANstopServer", "class": "ServerFunctions", "method": "stopServer", "authentication": "false",
 *   "request": { }, "response": { "ErrorCode": 0 } }
 * </pre>
 * Member values: a JSON object becomes a nested SanObject; an array of objects (or an empty
 * array) a SanList; an array of ints, longs, doubles, booleans or strings the matching Java
 * array; numbers become Integer, Long or Double; strings, booleans and null stay as they are.
 */
public class SanDataUtility {

  private static final String KEY_ID = "id";
  private static final String KEY_MEMBERS = "members";
  private static final String KEY_HIDDEN = "hidden";
  private static final String KEY_REQUEST = "request";
  private static final String KEY_RESPONSE = "response";

  private SanDataUtility() {
  }

  public static SanData readDataFromJSON(File file) throws SanDataException {
    // Try-with-resources closes the stream even when parsing fails. An IOException from opening,
    // e.g. a missing file, or from closing becomes "cannot be read". A SanDataException from the
    // inner call is not an IOException and passes through unchanged.
    try (InputStream in = new FileInputStream(file)) {
      return readDataFromJSON(in, file.getPath());
    } catch (IOException e) {
      throw invalid(file.getPath(), "cannot be read", e);
    }
  }

  /**
   * @param name name of the definition, for messages
   */
  public static SanData readDataFromJSON(InputStream in, String name) throws SanDataException {
    JsonNode root = readTree(in, name);
    SanData data = new SanData(id(root, name));
    // "members" is optional: without it the data has no members; with a non-object value fill
    // throws.
    JsonNode members = root.get(KEY_MEMBERS);
    if (members != null) {
      fill(data, members, name);
    }
    JsonNode hidden = root.get(KEY_HIDDEN);
    // The paths are stored as written and are not checked against the members. hiddenMembers is a
    // set, so a repeated path is kept once, and an empty array leaves the set empty.
    if (hidden != null) {
      if (!hidden.isArray()) {
        throw invalid(name, "\"hidden\" is not an array", null);
      }
      for (Iterator<JsonNode> it = hidden.getElements(); it.hasNext();) {
        JsonNode path = it.next();
        if (!path.isTextual()) {
          throw invalid(name, "\"hidden\" holds a value that is not a member path", null);
        }
        data.hiddenMembers.add(path.getTextValue());
      }
    }
    return data;
  }

  public static SanInterface readInterfaceFromJSON(File file) throws SanDataException {
    try (InputStream in = new FileInputStream(file)) {
      return readInterfaceFromJSON(in, file.getPath());
    } catch (IOException e) {
      throw invalid(file.getPath(), "cannot be read", e);
    }
  }

  /**
   * @param name name of the definition, for messages
   */
  public static SanInterface readInterfaceFromJSON(InputStream in, String name) throws SanDataException {
    JsonNode root = readTree(in, name);
    SanInterface si = new SanInterface(id(root, name));
    // Every top-level field other than id, request and response becomes an attribute. Text is
    // stored as a String, so "authentication": "false" stays the string "false". Any other value
    // goes through toValue, so a JSON true would become Boolean.TRUE.
    for (Iterator<Map.Entry<String, JsonNode>> it = root.getFields(); it.hasNext();) {
      Map.Entry<String, JsonNode> field = it.next();
      String key = field.getKey();
      if (key.equals(KEY_ID) || key.equals(KEY_REQUEST) || key.equals(KEY_RESPONSE)) {
        continue;
      }
      if (field.getValue().isTextual()) {
        si.putAttr(key, field.getValue().getTextValue());
      } else {
        Object value = toValue(key, field.getValue(), name);
        si.putAttr(key, value);
      }
    }
    JsonNode request = root.get(KEY_REQUEST);
    // newRequest and newResponse are called whether or not the definition has "request" or
    // "response"; fill only adds members when it does.
    SanObject req = si.newRequest();
    if (request != null) {
      fill(req, request, name);
    }
    JsonNode response = root.get(KEY_RESPONSE);
    SanObject res = si.newResponse();
    if (response != null) {
      fill(res, response, name);
    }
    return si;
  }

  private static JsonNode readTree(InputStream in, String name) throws SanDataException {
    JsonNode root;
    try {
      root = new ObjectMapper().readTree(in);
    } catch (IOException e) {
      throw invalid(name, "is not valid JSON", e);
    }
    // The null check covers readTree yielding no node. The object check rejects a top-level array
    // or scalar such as [1, 2].
    if (root == null || !root.isObject()) {
      throw invalid(name, "is not a JSON object", null);
    }
    return root;
  }

  private static String id(JsonNode root, String name) throws SanDataException {
    JsonNode id = root.get(KEY_ID);
    // {"id": 5}, {"id": ""} and a missing id all fail with "has no \"id\"".
    if (id == null || !id.isTextual() || id.getTextValue().isEmpty()) {
      throw invalid(name, "has no \"id\"", null);
    }
    return id.getTextValue();
  }

  private static void fill(SanObject obj, JsonNode members, String name) throws SanDataException {
    // Reached for a non-object "members", "request" or "response", or a non-object element of an
    // object array, e.g. "definition g.json members of GeneralParameter are not a JSON object".
    if (!members.isObject()) {
      throw invalid(name, "members of " + obj.key() + " are not a JSON object", null);
    }
    for (Iterator<Map.Entry<String, JsonNode>> it = members.getFields(); it.hasNext();) {
      Map.Entry<String, JsonNode> field = it.next();
      // putMember rejects an empty field name "" with INVALID_KEY, which reaches the caller as
      // that code, not INVALID_DEFINITION.
      obj.putMember(field.getKey(), toValue(field.getKey(), field.getValue(), name));
    }
  }

  /**
   * The checks run from narrowest to widest number type, so 7 becomes Integer, 3000000000 (beyond
   * int) becomes Long and 1.5 becomes Double. A nested object takes its member key as its own key.
   */
  private static Object toValue(String key, JsonNode node, String name) throws SanDataException {
    if (node.isObject()) {
      SanObject obj = new SanObject(key);
      fill(obj, node, name);
      return obj;
    }
    if (node.isArray()) {
      return toArray(key, node, name);
    }
    if (node.isNull()) {
      return null;
    }
    if (node.isTextual()) {
      return node.getTextValue();
    }
    if (node.isBoolean()) {
      return Boolean.valueOf(node.getBooleanValue());
    }
    if (node.isInt()) {
      return Integer.valueOf(node.getIntValue());
    }
    if (node.isIntegralNumber()) {
      return Long.valueOf(node.getLongValue());
    }
    if (node.isNumber()) {
      return Double.valueOf(node.getDoubleValue());
    }
    // Reached only by node kinds that match none of the checks above.
    throw invalid(name, "member " + key + " has a value of no known type", null);
  }

  private static Object toArray(String key, JsonNode node, String name) throws SanDataException {
    List<JsonNode> elements = new ArrayList<JsonNode>();
    for (Iterator<JsonNode> it = node.getElements(); it.hasNext();) {
      elements.add(it.next());
    }
    // all() is true for an empty list, so [] always becomes an empty SanList and never an empty
    // primitive array. Each element object is keyed like the list.
    if (elements.isEmpty() || all(elements, "object")) {
      SanList list = new SanList(key);
      for (JsonNode element : elements) {
        SanObject obj = new SanObject(key);
        fill(obj, element, name);
        list.add(obj);
      }
      return list;
    }
    int n = elements.size();
    // The same narrowest-first order applies: [1, 2] gives int[], [1, 3000000000] fails "int" but
    // passes "integral" and gives long[], and [1, 2.5] gives double[] {1.0, 2.5}.
    if (all(elements, "int")) {
      int[] values = new int[n];
      for (int i = 0; i < n; i++) {
        values[i] = elements.get(i).getIntValue();
      }
      return values;
    }
    if (all(elements, "integral")) {
      long[] values = new long[n];
      for (int i = 0; i < n; i++) {
        values[i] = elements.get(i).getLongValue();
      }
      return values;
    }
    if (all(elements, "number")) {
      double[] values = new double[n];
      for (int i = 0; i < n; i++) {
        values[i] = elements.get(i).getDoubleValue();
      }
      return values;
    }
    if (all(elements, "boolean")) {
      boolean[] values = new boolean[n];
      for (int i = 0; i < n; i++) {
        values[i] = elements.get(i).getBooleanValue();
      }
      return values;
    }
    if (all(elements, "text")) {
      String[] values = new String[n];
      for (int i = 0; i < n; i++) {
        values[i] = elements.get(i).getTextValue();
      }
      return values;
    }
    // Reached for arrays mixing kinds, e.g. [1, "a"], or holding null or nested arrays, since
    // those fail every check including "text".
    throw invalid(name, "member " + key + " is an array of mixed values", null);
  }

  /**
   * Any kind string not matched by a case, "text" included, falls to the textual test; the loop
   * stops at the first element that fails.
   */
  private static boolean all(List<JsonNode> elements, String kind) {
    for (JsonNode e : elements) {
      boolean ok;
      switch (kind) {
      case "object":
        ok = e.isObject();
        break;
      case "int":
        ok = e.isInt();
        break;
      case "integral":
        ok = e.isIntegralNumber();
        break;
      case "number":
        ok = e.isNumber();
        break;
      case "boolean":
        ok = e.isBoolean();
        break;
      default:
        ok = e.isTextual();
        break;
      }
      if (!ok) {
        return false;
      }
    }
    return true;
  }

  /**
   * Builds the message "definition <name> <what>", e.g. "definition req.json is not valid JSON",
   * and attaches the cause when there is one. It returns rather than throws, so callers write
   * throw invalid(...) and the compiler sees the branch end.
   */
  private static SanDataException invalid(String name, String what, Throwable cause) {
    String message = String.format("definition %s %s", name, what);
    return (cause == null) ? new SanDataException(message, SanDataException.INVALID_DEFINITION)
        : new SanDataException(message, cause, SanDataException.INVALID_DEFINITION);
  }
}
