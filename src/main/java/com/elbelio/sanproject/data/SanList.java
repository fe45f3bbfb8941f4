package com.elbelio.sanproject.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * A list member of a SanData tree: SanObjects in the order they were added.
 */
public class SanList implements Iterable<SanObject>, Serializable, Cloneable {

  private static final long serialVersionUID = 1L;

  protected String key;
  protected ArrayList<SanObject> objs = new ArrayList<SanObject>();

  /**
   * @param key member key of the list; its elements carry the same name
   */
  public SanList(String key) {
    this.key = key;
  }

  public String key() {
    return key;
  }

  /**
   * Appends a new, empty object.
   *
   * @return the new object
   */
  public SanObject addObj() throws SanDataException {
    // The new element is named with the list's key, as elements read from a definition are.
    SanObject obj = new SanObject(key);
    objs.add(obj);
    return obj;
  }

  /**
   * Adds an object read from a definition.
   */
  void add(SanObject obj) {
    // Used by SanDataUtility; unlike putMember it checks neither key nor value.
    objs.add(obj);
  }

  @Override
  public Iterator<SanObject> iterator() {
    // The iterator cannot remove elements; the objects it returns are the stored ones and stay
    // changeable.
    return Collections.unmodifiableList(objs).iterator();
  }

  /**
   * @return a deep copy
   */
  @Override
  public SanList clone() {
    try {
      SanList copy = (SanList) super.clone();
      // Needed because super.clone shares the list; each element is cloned as well.
      copy.objs = new ArrayList<SanObject>(objs.size());
      for (SanObject obj : objs) {
        copy.objs.add(obj.clone());
      }
      return copy;
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e);
    }
  }
}
