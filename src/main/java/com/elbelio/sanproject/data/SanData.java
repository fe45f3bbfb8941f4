package com.elbelio.sanproject.data;

import java.util.LinkedHashSet;

/**
 * Root of a named tree of values (see {@link SanObject}), e.g. the "GeneralParameter" that
 * accompanies every call of the process supervisor's RMI server. Data are defined in JSON files
 * (see {@link SanDataUtility}); the server hands out copies of them.
 */
public class SanData extends SanObject {

  private static final long serialVersionUID = 1L;

  /**
   * Paths ("Obj/Member") of the members that only the server may see, as the definition names
   * them.
   */
  protected LinkedHashSet<String> hiddenMembers = new LinkedHashSet<String>();

  /**
   * @param id data id
   */
  public SanData(String id) {
    super(id);
  }

  /**
   * @return data id
   */
  public String id() {
    // The id is the key of the root object.
    return key;
  }

  /**
   * @return a deep copy
   */
  @Override
  public SanData clone() {
    SanData copy = (SanData) super.clone();
    // super.clone shares this set with the original; a new set keeps the hidden paths of each copy
    // independent.
    copy.hiddenMembers = new LinkedHashSet<String>(hiddenMembers);
    return copy;
  }
}
