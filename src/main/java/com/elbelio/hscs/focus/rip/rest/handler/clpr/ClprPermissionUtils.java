package com.elbelio.hscs.focus.rip.rest.handler.clpr;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;

import java.util.BitSet;

/** User Mgmt Permission */
public class ClprPermissionUtils {
  /** The logger object for being used by this class. */
  private static ICommonLogger logger = CommonLoggerFactory
      .getLogger(ClprPermissionUtils.class);

  /**
   * Returns true when the account's auth bitmap has the listed bits: any one of them if
   * getOrBitMap is true, all of them otherwise.
   */
  public static boolean hasUserMangementPermissionRoles(Authentication auth,
      Integer[] bitMap, boolean getOrBitMap) {
    final String METHOD_NAME = "hasUserMangementPermissionRole";
    logger.beginMethod(METHOD_NAME);
    boolean isStorageAdministrator = false;
    final CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
    // In automation debug mode the check returns true early, and the end of the method is not
    // logged.
    if (holder.getEnv().isDebugModeForAutomation()) {
      // For REST automation test: the permission check is bypassed.
      return true;
    }
    isStorageAdministrator = hasUserMangementPermissionRole(auth,bitMap,getOrBitMap);
    logger.endMethod(METHOD_NAME);
    return isStorageAdministrator;
  }

  /**
   * Returns true when the account has roles on all resource groups. In automation debug mode the
   * check is bypassed, as for the role check.
   */
  public static boolean checkIsAllResourceGroup(Authentication auth) {
    final CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
    if (holder.getEnv().isDebugModeForAutomation()) {
      return true;
    }
    return auth.getAccountInfo().isAllResourceGroup();
  }

  private static boolean hasUserMangementPermissionRole(Authentication auth,Integer[] bitmap,boolean getOrBitMap) {
    BitSet bitSet = generateBitSet(bitmap);
    // The account's bitmap is cloned so the masking below cannot change it.
    BitSet maskedAuthBit = (BitSet) auth.getAccountInfo()
        .getAuthBitmap()
        .clone();
    if(getOrBitMap) {
      return maskedAuthBit.intersects(bitSet);
    }else {
      // All-of test: bits {38,39} against an account with {38} give {38}, which differs from
      // {38,39}, so the result is false.
      maskedAuthBit.and(bitSet);
      return maskedAuthBit.equals(bitSet);
    }
  }

  private static BitSet generateBitSet(Integer[] bitmap) {
    BitSet bitSet = new BitSet();
    for(int i=0;i<bitmap.length;i++ ) {
      // Each entry is a bit index; a null or negative entry throws.
      bitSet.set(bitmap[i]);
    }
    return bitSet;
  }

}
