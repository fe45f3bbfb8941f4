/*
 * Builds a fixed lookup during class initialization that maps a storage model number, a VendorType
 * and a license index to a model display name. The static block fills one Integer-to-name map per
 * model and vendor, and groups those by VendorType into one map per model. It then registers each
 * model's map in STORAGE_MODELS under StorageModel.getModelNumber(). Alongside sit per-model lists
 * of every name a model can take, the license index keys, a relative properties directory with two
 * file names, and comma-delimited PPID and series strings kept as text.
 */
package com.elbelio.hscs.focus.rip.dmn.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so the class is used without creating an instance.
 */
public class StorageConstants {

  // Model Names for Hitachi Overseas, Japan and HP Oversea, Japan
  private static final String VSP_G100 = "VSP G100";

  /**
   * These strings are compile-time constants, so they are inlined where used and ready before the
   * static block runs; each one is stored in at least one license map below and appears in exactly
   * one *_SINGLE_MODEL_NAMES list.
   */
  private static final String VSP_G200 = "VSP G200";

  private static final String VSP_G400 = "VSP G400";

  private static final String VSP_G600 = "VSP G600";

  private static final String VSP_F400 = "VSP F400";

  private static final String VSP_F600 = "VSP F600";

  private static final String VSP_N400 = "VSP N400";
  
  private static final String VSP_N600 = "VSP N600";

  private static final String VSP_G800 = "VSP G800";

  private static final String VSP_F800 = "VSP F800";
  
  private static final String VSP_N800 = "VSP N800";

  private static final String VSP_G130 = "VSP G130";

  private static final String VSP_G150 = "VSP G150";

  private static final String VSP_G350 = "VSP G350";

  private static final String VSP_G370 = "VSP G370";

  private static final String VSP_F350 = "VSP F350";

  private static final String VSP_F370 = "VSP F370";

  private static final String VSP_G700 = "VSP G700";

  private static final String VSP_F700 = "VSP F700";

  private static final String VSP_G900 = "VSP G900";

  private static final String VSP_F900 = "VSP F900";

  private static final String VSP_G1000 = "VSP G1000";

  private static final String VSP_G1500 = "VSP G1500";

  private static final String VSP_F1500 = "VSP F1500";

  private static final String XP7 = "XP7";

  private static final String VX7 = "VX7";

  private static final String VSP = "VSP";

  private static final String P9500 = "P9500";

  private static final String VP9500 = "VP9500";

  private static final String HUS_VM = "HUS VM";

  /**
   * Three-level lookup keyed by model number, then VendorType, then license index. For example,
   * STORAGE_MODELS.get(StorageModel.HM800M.getModelNumber()).get(VendorType.HITACHI_JP).get(LICENSE_INDEX_3_BOTH_UPGRADE_AFA)
   * returns VSP_F600. Each level is a HashMap, so an unregistered model, a vendor with no map for
   * that model, or an unfilled index yields null at that level, and chaining the next get then
   * throws NullPointerException. The outer and inner maps stay mutable, so a put made anywhere
   * changes the names every caller sees.
   */
  public static final Map<Integer, Map<VendorType, Map<Integer, String>>> STORAGE_MODELS =
      new HashMap<Integer, Map<VendorType, Map<Integer, String>>>();

  /**
   * One vendor map per model. The HM800 and HM850 variants and HM700 get only HITACHI_OVERSEA and
   * HITACHI_JP keys, while R800 and R700 also get HP_OVERSEA and HP_JP, so HP vendors look up null
   * for every other model.
   */
  private static final Map<VendorType, Map<Integer, String>> HM800S_MODEL_NAMES =
      new HashMap<VendorType, Map<Integer, String>>();

  private static final Map<VendorType, Map<Integer, String>> HM800M_MODEL_NAMES =
      new HashMap<VendorType, Map<Integer, String>>();

  private static final Map<VendorType, Map<Integer, String>> HM800H_MODEL_NAMES =
      new HashMap<VendorType, Map<Integer, String>>();

  private static final Map<VendorType, Map<Integer, String>> HM850XS_MODEL_NAMES =
      new HashMap<VendorType, Map<Integer, String>>();

  private static final Map<VendorType, Map<Integer, String>> HM850S0_MODEL_NAMES =
      new HashMap<VendorType, Map<Integer, String>>();

  private static final Map<VendorType, Map<Integer, String>> HM850S1_MODEL_NAMES =
      new HashMap<VendorType, Map<Integer, String>>();

  private static final Map<VendorType, Map<Integer, String>> HM850S2_MODEL_NAMES =
      new HashMap<VendorType, Map<Integer, String>>();

  private static final Map<VendorType, Map<Integer, String>> HM850M_MODEL_NAMES =
      new HashMap<VendorType, Map<Integer, String>>();

  private static final Map<VendorType, Map<Integer, String>> HM850H_MODEL_NAMES =
      new HashMap<VendorType, Map<Integer, String>>();

  private static final Map<VendorType, Map<Integer, String>> R800_MODEL_NAMES =
      new HashMap<VendorType, Map<Integer, String>>();

  private static final Map<VendorType, Map<Integer, String>> R700_MODEL_NAMES =
      new HashMap<VendorType, Map<Integer, String>>();

  private static final Map<VendorType, Map<Integer, String>> HM700_MODEL_NAMES =
      new HashMap<VendorType, Map<Integer, String>>();

  /**
   * Innermost maps from license index to name, one per model and vendor. For each model, the
   * static block writes identical entries into the HITACHI_OVERSEA and HITACHI_JP maps; only the
   * R800 and R700 HP maps carry names of their own.
   */
  private static final Map<Integer, String> HM800S_HITACHI_OVERSEA_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM800S_HITACHI_JP_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM800M_HITACHI_OVERSEA_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM800M_HITACHI_JP_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM800H_HITACHI_OVERSEA_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM800H_HITACHI_JP_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM850XS_HITACHI_OVERSEA_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM850XS_HITACHI_JP_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM850S0_HITACHI_OVERSEA_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM850S0_HITACHI_JP_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM850S1_HITACHI_OVERSEA_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM850S1_HITACHI_JP_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM850S2_HITACHI_OVERSEA_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM850S2_HITACHI_JP_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM850M_HITACHI_OVERSEA_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM850M_HITACHI_JP_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM850H_HITACHI_OVERSEA_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM850H_HITACHI_JP_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> R800_HITACHI_OVERSEA_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> R800_HITACHI_JP_LICENSE_NAMES =
      new HashMap<Integer, String>();

  /**
   * The HITACHI_ R800 maps give indexes 0, 4 and 5 three different names, but each HP map stores
   * one name under all three indexes, so the license index does not change the result for these
   * vendors.
   */
  private static final Map<Integer, String> R800_HP_OVERSEA_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> R800_HP_JP_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> R700_HITACHI_OVERSEA_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> R700_HITACHI_JP_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> R700_HP_OVERSEA_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> R700_HP_JP_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM700_HITACHI_OVERSEA_LICENSE_NAMES =
      new HashMap<Integer, String>();

  private static final Map<Integer, String> HM700_HITACHI_JP_LICENSE_NAMES =
      new HashMap<Integer, String>();

  /**
   * Keys of the innermost maps. They are boxed Integer fields, not compile-time constants, so they
   * are assigned in textual order during class initialization; the static block must stay below
   * them or every put would use a null key. The combined indexes are sums of their parts: 1 + 2
   * gives 3 and 1 + 6 gives 7.
   */
  public static final Integer LICENSE_INDEX_0_BASE = 0;

  public static final Integer LICENSE_INDEX_1_UPGRADE = 1;

  public static final Integer LICENSE_INDEX_2_AFA = 2;

  public static final Integer LICENSE_INDEX_3_BOTH_UPGRADE_AFA = 3;

  /**
   * Only the R800 maps are filled under indexes 4 and 5, so looking either up for any other model
   * returns null.
   */
  public static final Integer LICENSE_INDEX_4_ZEUS = 4;

  public static final Integer LICENSE_INDEX_5_ZEUS_AFA = 5;
  
  /**
   * Index 6 is filled only for HM800M and HM800H, and index 7 only for HM800M.
   */
  public static final Integer LICENSE_INDEX_6_N_MODEL = 6;
  
  public static final Integer LICENSE_INDEX_7_BOTH_UPGRADE_N_MODEL = 7;

  /**
   * Each *_SINGLE_MODEL_NAMES list holds every name the static block stores for that model across
   * all vendors and indexes, with no duplicates; the static block does not read these lists.
   * Arrays.asList gives a fixed-size list, so add or remove throws UnsupportedOperationException
   * while set still replaces an element.
   */
  public static final List<String> HM800S_SINGLE_MODEL_NAMES =
      Arrays.asList(new String[] {VSP_G100, VSP_G200});

  public static final List<String> HM800M_SINGLE_MODEL_NAMES = Arrays.asList(new String[] {
      VSP_G400, VSP_G600, VSP_F400, VSP_F600, VSP_N400, VSP_N600});

  public static final List<String> HM800H_SINGLE_MODEL_NAMES = Arrays.asList(new String[] {
      VSP_G800, VSP_F800, VSP_N800});

  public static final List<String> HM850XS_SINGLE_MODEL_NAMES = Arrays.asList(new String[] {VSP_G130});

  public static final List<String> HM850S0_SINGLE_MODEL_NAMES = Arrays.asList(new String[] {VSP_G150});

  public static final List<String> HM850S1_SINGLE_MODEL_NAMES =
      Arrays.asList(new String[] {VSP_G350, VSP_F350});

  public static final List<String> HM850S2_SINGLE_MODEL_NAMES =
      Arrays.asList(new String[] {VSP_G370, VSP_F370});

  public static final List<String> HM850M_SINGLE_MODEL_NAMES =
      Arrays.asList(new String[] {VSP_G700, VSP_F700});

  public static final List<String> HM850H_SINGLE_MODEL_NAMES =
      Arrays.asList(new String[] {VSP_G900, VSP_F900});

  /**
   * Wrapped in Collections.unmodifiableList, so unlike the other lists set also throws here. Its
   * five names are the union of the four R800 vendor maps: three HITACHI_ names plus one name from
   * each HP map.
   */
  public static final List<String> R800_SINGLE_MODEL_NAMES = Collections.unmodifiableList(Arrays
      .asList(new String[] {VSP_G1000, VSP_G1500, VSP_F1500, XP7, VX7}));

  // Note: We don't distinguish different vendors for single model of R700
  public static final List<String> R700_SINGLE_MODEL_NAMES =
      Arrays.asList(new String[] {VSP, P9500, VP9500});

  /**
   * Both vendor maps for HM700 store the same single name, so the list has one entry.
   */
  public static final List<String> HM700_SINGLE_MODEL_NAMES = Arrays.asList(new String[] {HUS_VM});

  /**
   * Relative directory of six segments joined by File.separator, giving
   * san/SN2/SN2Files/data/base/init on Unix-like platforms and backslash-separated segments on
   * Windows. It has no leading or trailing separator, so appending a file name such as
   * SVP_PRODUCTDATA_PROP_FILE_NAME needs a separator added between them.
   */
  public static final String SVP_PROP_PATH = "san" 
      + File.separator + "SN2"
      + File.separator + "SN2Files"
      + File.separator + "data" 
      + File.separator + "base" 
      + File.separator + "init";

  /**
   * Bare file names with no directory part, so the caller supplies the directory.
   */
  public static final String SVP_PRODUCTDATA_PROP_FILE_NAME = "ProductData.properties";

  public static final String MAPP_DKC_PROP_FILE_NAME = "dkc.properties";

  /**
   * A single comma; String.split takes a regular expression, and a comma has no special meaning in
   * one, so splitting on it breaks at each literal comma.
   */
  public static final String PPIDS_DELIMITER = ",";

  /**
   * Held as String, so matching a token from a split list is exact text: a token with a leading
   * space, such as " 8581", does not equal this value unless trimmed first. HM800 and HM850 each
   * have an AFA and an UPGRADE value, and only HM800 has an N_MODEL value.
   */
  public static final String PPID_HM800_VALUE_AFA = "8581";

  public static final String PPID_HM800_VALUE_UPGRADE = "8577";
  
  public static final String PPID_HM800_VALUE_N_MODEL = "8589";
  
  public static final String PPID_HM850_VALUE_AFA = "8681";

  public static final String PPID_HM850_VALUE_UPGRADE = "8677";

  public static final String PPID_R850_VALUE = "8083";

  public static final String PPID_ZEUS_VALUE_AFA = "8081";

  /**
   * Series name strings compared as text; none is a key of STORAGE_MODELS, which is keyed by
   * Integer model numbers.
   */
  public static final String HM850 = "HM850";

  public static final String HM800 = "HM800";

  public static final String HM700 = "HM700";

  public static final String RAID800 = "RAID800";

  public static final String RAID700 = "RAID700";

  public static final String RAID500 = "RAID500";

  public static final String RAID600 = "RAID600";

  static {

    // Runs once at class initialization, after every field above has been assigned, so each map
    // exists before it is filled. Each group fills the oversea and JP maps, links them into the
    // model's vendor map, then registers that map under the model number; only references are
    // stored, so the order of those steps within a group does not change the result. If two
    // StorageModel values returned the same model number, the later put would replace the earlier
    // vendor map.
    HM800S_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G100);
    HM800S_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_1_UPGRADE, VSP_G200);

    HM800S_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G100);
    HM800S_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_1_UPGRADE, VSP_G200);

    HM800S_MODEL_NAMES.put(VendorType.HITACHI_OVERSEA, HM800S_HITACHI_OVERSEA_LICENSE_NAMES);
    HM800S_MODEL_NAMES.put(VendorType.HITACHI_JP, HM800S_HITACHI_JP_LICENSE_NAMES);

    STORAGE_MODELS.put(StorageModel.HM800S.getModelNumber(), HM800S_MODEL_NAMES);

    // Six of the eight indexes are filled; 4 and 5 are left out, so looking up index 5 for HM800M
    // yields null.
    HM800M_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G400);
    HM800M_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_1_UPGRADE, VSP_G600);
    HM800M_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_2_AFA, VSP_F400);
    HM800M_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_3_BOTH_UPGRADE_AFA, VSP_F600);
    HM800M_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_6_N_MODEL, VSP_N400);
    HM800M_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_7_BOTH_UPGRADE_N_MODEL, VSP_N600);

    HM800M_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G400);
    HM800M_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_1_UPGRADE, VSP_G600);
    HM800M_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_2_AFA, VSP_F400);
    HM800M_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_3_BOTH_UPGRADE_AFA, VSP_F600);
    HM800M_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_6_N_MODEL, VSP_N400);
    HM800M_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_7_BOTH_UPGRADE_N_MODEL, VSP_N600);

    HM800M_MODEL_NAMES.put(VendorType.HITACHI_OVERSEA, HM800M_HITACHI_OVERSEA_LICENSE_NAMES);
    HM800M_MODEL_NAMES.put(VendorType.HITACHI_JP, HM800M_HITACHI_JP_LICENSE_NAMES);

    STORAGE_MODELS.put(StorageModel.HM800M.getModelNumber(), HM800M_MODEL_NAMES);

    // No upgrade index here: 1, 3 and 7 are absent, leaving only 0, 2 and 6.
    HM800H_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G800);
    HM800H_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_2_AFA, VSP_F800);
    HM800H_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_6_N_MODEL, VSP_N800);

    HM800H_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G800);
    HM800H_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_2_AFA, VSP_F800);
    HM800H_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_6_N_MODEL, VSP_N800);

    HM800H_MODEL_NAMES.put(VendorType.HITACHI_OVERSEA, HM800H_HITACHI_OVERSEA_LICENSE_NAMES);
    HM800H_MODEL_NAMES.put(VendorType.HITACHI_JP, HM800H_HITACHI_JP_LICENSE_NAMES);

    STORAGE_MODELS.put(StorageModel.HM800H.getModelNumber(), HM800H_MODEL_NAMES);

    // Only the base index is filled, so any other index for HM850XS, and likewise for HM850S0
    // below, returns null.
    HM850XS_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G130);

    HM850XS_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G130);

    HM850XS_MODEL_NAMES.put(VendorType.HITACHI_OVERSEA, HM850XS_HITACHI_OVERSEA_LICENSE_NAMES);
    HM850XS_MODEL_NAMES.put(VendorType.HITACHI_JP, HM850XS_HITACHI_JP_LICENSE_NAMES);

    STORAGE_MODELS.put(StorageModel.HM850XS.getModelNumber(), HM850XS_MODEL_NAMES);
    
    HM850S0_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G150);

    HM850S0_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G150);

    HM850S0_MODEL_NAMES.put(VendorType.HITACHI_OVERSEA, HM850S0_HITACHI_OVERSEA_LICENSE_NAMES);
    HM850S0_MODEL_NAMES.put(VendorType.HITACHI_JP, HM850S0_HITACHI_JP_LICENSE_NAMES);

    STORAGE_MODELS.put(StorageModel.HM850S0.getModelNumber(), HM850S0_MODEL_NAMES);

    // This model and the remaining HM850 models fill only index 0 and index 2.
    HM850S1_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G350);
    HM850S1_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_2_AFA, VSP_F350);

    HM850S1_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G350);
    HM850S1_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_2_AFA, VSP_F350);

    HM850S1_MODEL_NAMES.put(VendorType.HITACHI_OVERSEA, HM850S1_HITACHI_OVERSEA_LICENSE_NAMES);
    HM850S1_MODEL_NAMES.put(VendorType.HITACHI_JP, HM850S1_HITACHI_JP_LICENSE_NAMES);

    STORAGE_MODELS.put(StorageModel.HM850S1.getModelNumber(), HM850S1_MODEL_NAMES);

    HM850S2_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G370);
    HM850S2_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_2_AFA, VSP_F370);

    HM850S2_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G370);
    HM850S2_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_2_AFA, VSP_F370);

    HM850S2_MODEL_NAMES.put(VendorType.HITACHI_OVERSEA, HM850S2_HITACHI_OVERSEA_LICENSE_NAMES);
    HM850S2_MODEL_NAMES.put(VendorType.HITACHI_JP, HM850S2_HITACHI_JP_LICENSE_NAMES);

    STORAGE_MODELS.put(StorageModel.HM850S2.getModelNumber(), HM850S2_MODEL_NAMES);
    
    HM850M_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G700);
    HM850M_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_2_AFA, VSP_F700);

    HM850M_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G700);
    HM850M_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_2_AFA, VSP_F700);

    HM850M_MODEL_NAMES.put(VendorType.HITACHI_OVERSEA, HM850M_HITACHI_OVERSEA_LICENSE_NAMES);
    HM850M_MODEL_NAMES.put(VendorType.HITACHI_JP, HM850M_HITACHI_JP_LICENSE_NAMES);

    STORAGE_MODELS.put(StorageModel.HM850M.getModelNumber(), HM850M_MODEL_NAMES);

    HM850H_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G900);
    HM850H_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_2_AFA, VSP_F900);

    HM850H_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G900);
    HM850H_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_2_AFA, VSP_F900);

    HM850H_MODEL_NAMES.put(VendorType.HITACHI_OVERSEA, HM850H_HITACHI_OVERSEA_LICENSE_NAMES);
    HM850H_MODEL_NAMES.put(VendorType.HITACHI_JP, HM850H_HITACHI_JP_LICENSE_NAMES);

    STORAGE_MODELS.put(StorageModel.HM850H.getModelNumber(), HM850H_MODEL_NAMES);

    // R800 puts are grouped by index rather than by vendor map; the resulting maps are the same
    // either way, each holding indexes 0, 4 and 5.
    R800_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G1000);

    R800_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP_G1000);

    R800_HP_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, XP7);

    R800_HP_JP_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VX7);

    R800_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_4_ZEUS, VSP_G1500);

    R800_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_4_ZEUS, VSP_G1500);

    R800_HP_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_4_ZEUS, XP7);

    R800_HP_JP_LICENSE_NAMES.put(LICENSE_INDEX_4_ZEUS, VX7);

    R800_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_5_ZEUS_AFA, VSP_F1500);

    R800_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_5_ZEUS_AFA, VSP_F1500);

    R800_HP_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_5_ZEUS_AFA, XP7);

    R800_HP_JP_LICENSE_NAMES.put(LICENSE_INDEX_5_ZEUS_AFA, VX7);

    R800_MODEL_NAMES.put(VendorType.HITACHI_OVERSEA, R800_HITACHI_OVERSEA_LICENSE_NAMES);
    R800_MODEL_NAMES.put(VendorType.HITACHI_JP, R800_HITACHI_JP_LICENSE_NAMES);
    R800_MODEL_NAMES.put(VendorType.HP_OVERSEA, R800_HP_OVERSEA_LICENSE_NAMES);
    R800_MODEL_NAMES.put(VendorType.HP_JP, R800_HP_JP_LICENSE_NAMES);

    STORAGE_MODELS.put(StorageModel.R800.getModelNumber(), R800_MODEL_NAMES);

    // R700 has only the base index, so each of its four vendor maps holds one entry: the two
    // HITACHI_ maps share one name and each HP map has its own.
    R700_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP);

    R700_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VSP);

    R700_HP_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, P9500);

    R700_HP_JP_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, VP9500);

    R700_MODEL_NAMES.put(VendorType.HITACHI_OVERSEA, R700_HITACHI_OVERSEA_LICENSE_NAMES);
    R700_MODEL_NAMES.put(VendorType.HITACHI_JP, R700_HITACHI_JP_LICENSE_NAMES);
    R700_MODEL_NAMES.put(VendorType.HP_OVERSEA, R700_HP_OVERSEA_LICENSE_NAMES);
    R700_MODEL_NAMES.put(VendorType.HP_JP, R700_HP_JP_LICENSE_NAMES);

    STORAGE_MODELS.put(StorageModel.R700.getModelNumber(), R700_MODEL_NAMES);

    // Last registration; after it STORAGE_MODELS holds twelve model entries, provided the twelve
    // model numbers are distinct.
    HM700_HITACHI_OVERSEA_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, HUS_VM);

    HM700_HITACHI_JP_LICENSE_NAMES.put(LICENSE_INDEX_0_BASE, HUS_VM);

    HM700_MODEL_NAMES.put(VendorType.HITACHI_OVERSEA, HM700_HITACHI_OVERSEA_LICENSE_NAMES);
    HM700_MODEL_NAMES.put(VendorType.HITACHI_JP, HM700_HITACHI_JP_LICENSE_NAMES);

    STORAGE_MODELS.put(StorageModel.HM700.getModelNumber(), HM700_MODEL_NAMES);
  }
}
