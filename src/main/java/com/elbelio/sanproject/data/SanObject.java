package com.elbelio.sanproject.data;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of a SanData tree: named members in the order they were added. A member holds a scalar
 * (String, number, Boolean, arrays of them ... any serializable value), a nested SanObject or a
 * SanList of SanObjects.
 *
 * The getters answer null for a missing (or null) member, as getMember does; getInt and getBoolean,
 * which have no null, fail with SanDataException (NO_MEMBER). A member of another type than asked
 * for fails every typed getter (TYPE_MISMATCH).
 */
public class SanObject implements Serializable, Cloneable {

  private static final long serialVersionUID = 1L;

  protected String key;
  protected LinkedHashMap<String, Object> members = new LinkedHashMap<String, Object>();

  /**
   * @param key name of this object (its member key in the parent, or the id of a root)
   */
  public SanObject(String key) {
    this.key = key;
  }

  /**
   * @return name of this object
   */
  public String key() {
    return key;
  }

  /**
   * @return keys of the members, in the order they were added
   */
  public List<String> memberKeyList() throws SanDataException {
    // A new list, so changing it does not change the members.
    return new ArrayList<String>(members.keySet());
  }

  /**
   * @return the value of the member, or null when there is none
   */
  public Object getMember(String key) throws SanDataException {
    checkKey(key);
    return members.get(key);
  }

  /**
   * Sets a member to any serializable value (or null), replacing what it held.
   */
  public void putMember(String key, Object value) throws SanDataException {
    checkKey(key);
    // Null is allowed and stored like any value.
    if (value != null && !(value instanceof Serializable)) {
      throw new SanDataException(String.format("member %s of %s : %s is not serializable", key, this.key,
          value.getClass().getName()), SanDataException.INVALID_VALUE);
    }
    // Replacing a value keeps the member at its original position in the key order.
    members.put(key, value);
  }

  public void putString(String key, String value) throws SanDataException {
    putMember(key, value);
  }

  public void putInt(String key, int value) throws SanDataException {
    putMember(key, Integer.valueOf(value));
  }

  public void putLong(String key, long value) throws SanDataException {
    putMember(key, Long.valueOf(value));
  }

  public void putBoolean(String key, boolean value) throws SanDataException {
    putMember(key, Boolean.valueOf(value));
  }

  public String getString(String key) throws SanDataException {
    return get(key, String.class);
  }

  /**
   * Answers an int member; Short and Byte members are widened.
   */
  public int getInt(String key) throws SanDataException {
    Object value = getPresent(key, Object.class);
    // Long members fail even when small; a JSON value of 3000000000 is read as Long and fails here
    // with TYPE_MISMATCH.
    if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
      return ((Number) value).intValue();
    }
    throw mismatch(key, "int", value);
  }

  public boolean getBoolean(String key) throws SanDataException {
    // A missing member and one that holds null both fail with NO_MEMBER.
    return getPresent(key, Boolean.class).booleanValue();
  }

  public int[] getIntArray(String key) throws SanDataException {
    // Only int[] matches; an array read as long[] or double[] from JSON fails with TYPE_MISMATCH.
    return get(key, int[].class);
  }

  /**
   * @return the nested object of the member, or null when there is none
   */
  public SanObject getObj(String key) throws SanDataException {
    return get(key, SanObject.class);
  }

  public SanList getList(String key) throws SanDataException {
    return get(key, SanList.class);
  }

  /**
   * Sets the member to a new, empty nested object, replacing what it held.
   *
   * @return the new object
   */
  public SanObject newObj(String key) throws SanDataException {
    SanObject obj = new SanObject(key);
    putMember(key, obj);
    return obj;
  }

  /**
   * Sets the member to a new, empty list, replacing what it held.
   *
   * @return the new list
   */
  public SanList newList(String key) throws SanDataException {
    SanList list = new SanList(key);
    putMember(key, list);
    return list;
  }

  /**
   * Removes a member; the internal utilities use it to drop hidden members.
   */
  void removeMember(String key) {
    // Checks no key; removing an absent member does nothing.
    members.remove(key);
  }

  /**
   * @return a deep copy: nested objects, lists, arrays and other mutable values are copied
   */
  @Override
  public SanObject clone() {
    try {
      SanObject copy = (SanObject) super.clone();
      // Needed because super.clone shares the members map with the original.
      copy.members = new LinkedHashMap<String, Object>();
      for (Map.Entry<String, Object> e : members.entrySet()) {
        copy.members.put(e.getKey(), copyValue(e.getValue()));
      }
      return copy;
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e);
    }
  }

  static Object copyValue(Object value) {
    if (value instanceof SanObject) {
      return ((SanObject) value).clone();
    }
    if (value instanceof SanList) {
      return ((SanList) value).clone();
    }
    if (value instanceof BitSet) {
      return ((BitSet) value).clone();
    }
    if (value instanceof Date) {
      return ((Date) value).clone();
    }
    // Arrays are copied one level deep: an int[] is independent, but an array of objects shares
    // its elements.
    if (value != null && value.getClass().isArray()) {
      int length = Array.getLength(value);
      Object copy = Array.newInstance(value.getClass().getComponentType(), length);
      System.arraycopy(value, 0, copy, 0, length);
      return copy;
    }
    // Any other value, including mutable ones besides BitSet and Date, is shared between original
    // and copy.
    return value;
  }

  private <T> T get(String key, Class<T> type) throws SanDataException {
    Object value = getMember(key);
    // Null passes the check, so a missing member answers null rather than failing.
    if (value != null && !type.isInstance(value)) {
      throw mismatch(key, type.getSimpleName(), value);
    }
    return type.cast(value);
  }

  private <T> T getPresent(String key, Class<T> type) throws SanDataException {
    T value = get(key, type);
    if (value == null) {
      throw new SanDataException(String.format("%s has no member %s", this.key, key), SanDataException.NO_MEMBER);
    }
    return value;
  }

  private SanDataException mismatch(String key, String expected, Object value) {
    return new SanDataException(String.format("member %s of %s is %s, not %s", key, this.key,
        (value == null) ? "null" : value.getClass().getSimpleName(), expected), SanDataException.TYPE_MISMATCH);
  }

  private void checkKey(String key) throws SanDataException {
    // A null or empty key fails with INVALID_KEY.
    if (key == null || key.isEmpty()) {
      throw new SanDataException(String.format("invalid member key of %s : \"%s\"", this.key, key),
          SanDataException.INVALID_KEY);
    }
  }
}
