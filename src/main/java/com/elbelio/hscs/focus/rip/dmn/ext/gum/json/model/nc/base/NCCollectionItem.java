/*
 * Fixed-length array of parameter items. The set methods overwrite slots from index 0, the add
 * methods fill only null slots in order, and items that do not fit are dropped without error.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import java.lang.reflect.Array;
import java.util.List;

public final class NCCollectionItem<T extends NCFormItem> extends AbstractNCBinaryHandle {

  private T[] members = null;

  public NCCollectionItem(Class<T> clazz, int count) {
    // Array.newInstance creates an array of the real element class, so the cast holds at runtime,
    // and all slots start null.
    members = (T[])Array.newInstance(clazz, count);
  }

  public T[] getMembers() {
    return members;
  }

  public T getMember(int index) {
    return members[index];
  }

  public void setMember(int index, T member) {
    members[index] = member;
  }

  public void setAllMembers(T[] members) {
    for (int i = 0; i < members.length && i < this.members.length; i++) {
      this.members[i] = members[i];
    }
  }

  public void setAllMembers(List<T> members) {
    int i = 0;
    for (T mem : members) {
      this.members[i] = mem;
      i++;
      if (i >= this.members.length) {
        break;
      }
    }
  }

  public void addMember(T member) {
    for (int i = 0; i < this.members.length; i++) {
      if (this.members[i] == null) {
        this.members[i] = member;
        break;
      }
    }
  }

  public void addAllMembers(T[] members) {
    int i = 0;
    for (int j = 0; j < members.length; j++) {
      // The index i carries over between items, so each scan resumes at the last filled slot: with
      // slots [a, null, b, null] and input [x, y, z], x goes to 1, y goes to 3 and z is dropped.
      for (; i < this.members.length; i++) {
        if (this.members[i] == null) {
          this.members[i] = members[j];
          break;
        }
      }
    }
  }

  public void addAllMembers(List<T> members) {
    int i = 0;
    for (T mem : members) {
      for (; i < this.members.length; i++) {
        if (this.members[i] == null) {
          this.members[i] = mem;
          break;
        }
      }
    }
  }

}
