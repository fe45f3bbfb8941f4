package com.elbelio.hscs.focus.rip.rest.handler.journal.logic;

/**
 * ジャーナル関連の定数定義。
 *
 */
public class JournalConstants {
  
  /** The Constant HTTP_METHOD_POST. */
  public static final String HTTP_METHOD_POST = "POST";

  /** The Constant HTTP_METHOD_DELETE. */
  public static final String HTTP_METHOD_DELETE = "DELETE";
  
  /** The Constant HTTP_METHOD_GET. */
  public static final String HTTP_METHOD_GET = "GET";
  
  /** The Constant HTTP_METHOD_PUT. */
  public static final String HTTP_METHOD_PUT = "PUT";

  /** The Constant CONST_ACTION_NAME_SHRINK. */
  public static final String CONST_ACTION_NAME_SHRINK = "shrink";
  
  /** The Constant CONST_ACTION_NAME_EXPAND. */
  public static final String CONST_ACTION_NAME_EXPAND = "expand";

  /** The Constant BASIC. */
  public static final String BASIC = "basic";
  
  /** The Constant TIMER. */
  public static final String TIMER = "timer";
  
  /** The Constant DETAIL. */
  public static final String DETAIL = "detail";
  
  /** The Constant CACHE. */
  public static final String CACHE = "CACHE";
  
  /** The Constant HDD. */
  public static final String HDD = "HDD";
  
  /** The Constant ENABLE パラメータ定数値：有効. */
  public static final String ENABLE = "E";

  /** The Constant DISABLE パラメータ定数値：無効. */
  public static final String DISABLE = "D";

  /** The Constant Y パラメータ定数値：有効. */
  public static final String Y = "Y";
  
  /** The Constant N パラメータ定数値：無効. */
  public static final String N = "N";

  /** The Constant PARAM_LDEV_IDS. */
  public static final String PARAM_LDEV_IDS = "ldevIds";
  
  /** The Constant PARAM_START_LDEV_ID. */
  public static final String PARAM_START_LDEV_ID = "startLdevId";
  
  /** The Constant PARAM_END_LDEV_ID. */
  public static final String PARAM_END_LDEV_ID = "endLdevId";

  /** The Constant MIN_LDEV_ID. */
  public static final int MIN_LDEV_ID = 0;
  
  /** The Constant MAX_LDEV_ID. */
  public static final int MAX_LDEV_ID = 65279;
  
  /** The Constant MAX_LDEVID_RANGE. */
  public static final int MAX_LDEVID_RANGE = 2;

  /** The Constant COPY_PACE_LOW. */
  public static final String COPY_PACE_LOW = "L";
  
  /** The Constant COPY_PACE_MEDIUM. */
  public static final String COPY_PACE_MEDIUM = "M";
  
  /** The Constant COPY_PACE_HIGH. */
  public static final String COPY_PACE_HIGH = "H";
  
  /** The Constant CACHE_MODE_TRUE. */
  public static final String CACHE_MODE_TRUE = "true";
  
  /** The Constant CACHE_MODE_FALSE. */
  public static final String CACHE_MODE_FALSE = "false";
  
  /** The Constant PJNN. */
  public static final String PJNN = "PJNN";
  
  /** The Constant SJNN. */
  public static final String SJNN = "SJNN";

  /** The Constant OPENボリューム. */
  public static final String OPEN = "OPEN";
  
  /** The Constant MIN_MU_NUMBER. */
  public static final int MIN_MU_NUMBER = 0;
  
  /** The Constant MAX_MU_NUMBER. */
  public static final int MAX_MU_NUMBER = 3;

  /** The Constant MIN_PATHBLOCKADEWATCH_NUM. */
  public static final int MIN_PATHBLOCKADEWATCH_NUM = 0;
  
  /** The Constant MAX_PATHBLOCKADEWATCH_NUM. */
  public static final int MAX_PATHBLOCKADEWATCH_NUM = 60;
  
  /** The Constant MF_TIMER_TYPE_LOCAL. */
  public static final String MF_TIMER_TYPE_LOCAL = "LOCAL";
  
  /** The Constant MF_TIMER_TYPE_SYSTEM. */
  public static final String MF_TIMER_TYPE_SYSTEM = "SYSTEM";

}
