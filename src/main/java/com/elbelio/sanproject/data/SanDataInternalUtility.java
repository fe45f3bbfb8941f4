package com.elbelio.sanproject.data;

/**
 * Operations on SanData that only the process supervisor's RMI server uses.
 */
public class SanDataInternalUtility {

  private SanDataInternalUtility() {
  }

  /**
   * Removes from the general parameter the members its definition marks hidden (see
   * {@link SanDataUtility}), so that the copies handed to clients do not show them. A path whose
   * objects are missing names nothing and is skipped.
   *
   * @throws SanDataException when an object on a path is a member of another type
   */
  public static void clearHiddenMembersOfGeneralParameter(SanData generalParameter) throws SanDataException {
    for (String path : generalParameter.hiddenMembers) {
      // "AccountInfo/Password" walks into member AccountInfo and removes Password there; a path
      // without "/" removes a top-level member.
      String[] keys = path.split("/");
      SanObject obj = generalParameter;
      // getObj answers null for a missing member, which ends the walk; a member that is not a
      // SanObject throws TYPE_MISMATCH.
      for (int i = 0; i < keys.length - 1 && obj != null; i++) {
        obj = obj.getObj(keys[i]);
      }
      if (obj != null) {
        // hiddenMembers itself is kept, and removing an absent member does nothing, so a second
        // call changes nothing.
        obj.removeMember(keys[keys.length - 1]);
      }
    }
  }
}
