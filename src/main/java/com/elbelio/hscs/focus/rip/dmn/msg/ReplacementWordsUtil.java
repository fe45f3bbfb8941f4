/*
 * Loads replacement words from the file replacement_words_msg in the REST data directory into two
 * static maps, one for vendor words and one for product words, and serves lookups from them. init
 * must run before any lookup: it records the environment's product type, which the one-argument
 * lookup uses to pick a column, and then parses the file. The file has [VENDOR] and [PRODUCT]
 * sections. Each data row is a key followed by one word per vendor type or product type, picked
 * later by that type's index(). A missing file or a malformed row is logged and raised as
 * RipFileIOException.
 */
package com.elbelio.hscs.focus.rip.dmn.msg;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.fw.base.RipFileIOException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class ReplacementWordsUtil {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ReplacementWordsUtil.class);
    /**
     * Null until init runs; chooses the column for every product-word lookup.
     */
    private static ProductType productType;
    /**
     * Filled from [VENDOR] rows and never cleared, so a repeated init overwrites keys that appear
     * again and keeps keys the new file lacks.
     */
    private static Map<ReplacementKey, String[]> vendorWords = new HashMap<ReplacementKey, String[]>();
    /**
     * Filled from [PRODUCT] rows, with one column per ProductType.
     */
    private static Map<ReplacementKey, String[]> productWords = new HashMap<ReplacementKey, String[]>();
    
    /**
     * If parsing throws, rows read before the bad line stay in the maps.
     */
    public static void init() throws RipFileIOException {
        productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
        loadReplacementWords();
    }
    
    /**
     * Example with two vendor types: the row "CCI, a , b" stores {"a","b"}, so a vendor type whose
     * index() is 1 gets "b". A key with no [VENDOR] row gives null.
     */
    public static String getReplacementWord(ReplacementKey key, VendorType vendorType) {
        String[] words = vendorWords.get(key);
        if (words == null) {
            return null;
        }
        
        return words[vendorType.index()];
    }
    
    /**
     * Same lookup over the [PRODUCT] rows, with the column chosen by the product type recorded in
     * init.
     */
    public static String getReplacementWord(ReplacementKey key) {
        String[] words = productWords.get(key);
        if (words == null) {
            return null;
        }
        
        return words[productType.index()];
    }
    
    private static void loadReplacementWords() throws RipFileIOException {
        final String METHOD_NAME = "loadReplacementWords";
        final String SECTION_VENDOR = "[VENDOR]";
        final String SECTION_PRODUCT = "[PRODUCT]";
        // Row widths come from the enum sizes, so adding a vendor or product type needs a new
        // column on every row of that section.
        final int VENDOR_NUM = VendorType.values().length;
        final int PRODUCT_NUM = ProductType.values().length;
        
        final File wordFile = new File(
                CommonEnvironmentHolder.getInstance().getEnv().getRestDataDir().getAbsolutePath(),
                "replacement_words_msg");
        
        // A missing path or a directory fails the load the same way a bad row does.
        if (wordFile.isFile() == true) {
            // InputStreamReader is given no charset, so the file is decoded with the platform
            // default.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(wordFile)))) {
                String line = null;
                String currentSection = null;
                int numOfElements = 0;
                String[] lineArray;
                Map<ReplacementKey, String[]> targetMap = null;
                while((line = reader.readLine()) != null) {
                    // change current section
                    if (SECTION_VENDOR.equals(line)) {
                        // A header must match the whole line exactly, with no surrounding spaces.
                        // A section may appear again later, and its rows go back to the same map.
                        currentSection = line;
                        targetMap = vendorWords;
                        numOfElements = VENDOR_NUM;
                        continue;
                    }
                    
                    if (SECTION_PRODUCT.equals(line)) {
                        currentSection = line;
                        targetMap = productWords;
                        numOfElements = PRODUCT_NUM;
                        continue;
                    }
                    
                    // skip blank line and comment line
                    if (line.startsWith("#") == true || line.trim().length() == 0) {
                        // '#' counts only in the first column, so an indented '#' line is parsed
                        // as data.
                        continue;
                    }
                        
                    // validate parameters
                    if (currentSection == null) {
                        // A data row before any section header fails the whole load.
                        Object[] embeds = {
                                "currentSection = null, line = " + line
                        };
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR(embeds));
                        throw new RipFileIOException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
                    }
                    
                    // String.split drops trailing empty strings, so a row ending in a comma has
                    // too few fields. An empty word in the middle is kept as "". Words cannot
                    // contain commas.
                    lineArray = line.trim().split(",");
                    
                    // Example with three product types: "UR,x,y,z" splits into four fields and
                    // passes, while "UR,x,y" fails.
                    if (lineArray.length != numOfElements + 1) {
                        Object[] embeds = {
                                "currentSection = " + currentSection + ", line = " + line
                        };
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR(embeds));
                        throw new RipFileIOException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
                    }
                    
                    String strKey = lineArray[0].trim();
                    // Key names are case-sensitive, and surrounding spaces are already trimmed.
                    ReplacementKey key = ReplacementKey.getByName(strKey);
                    if (key == null) {
                        Object[] embeds = {
                                "strKey = " + strKey
                        };
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR(embeds));
                        throw new RipFileIOException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
                    }
                    
                    // Takes the columns after the key, and each is trimmed so spaces around commas
                    // do not reach callers.
                    String[] words = Arrays.copyOfRange(lineArray, 1, numOfElements + 1);
                    for (int i = 0; i < words.length; i++) {
                        words[i] = words[i].trim();
                    }
                    
                    if (targetMap == null) {
                        Object[] embeds = {
                                "targetMap is null"
                        };
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR(embeds));
                        throw new RipFileIOException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
                    }
                    
                    // A key repeated in the same section replaces its earlier row.
                    targetMap.put(key, words);
                }
            }  catch (RipFileIOException e) {
                // Validation errors are rethrown as they are, so the catch-all below does not wrap
                // them a second time.
                throw e;
            } catch (Throwable e) {
                // Read errors and runtime exceptions are logged with their stack trace and
                // wrapped, keeping the cause.
                String errorStr = ExceptionUtils.getStackTrace(e);
                Object[] embeds = {
                        errorStr
                };
                logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(embeds));
                throw new RipFileIOException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), e);
            }
        } else {
            Object[] embeds = {
                    "wordFile = " + wordFile.getAbsolutePath()
            };
            logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR(embeds));
            throw new RipFileIOException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
        }
    }
}
