package com.elbelio.hscs.focus.rip.dmn.notification.msg.build.parser;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.base.ResourceIdKey;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.ResourceIdContainer;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base.CNMessageFormatInvalidException;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base.CNMessageUnidentifiedIdException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses an old-format detail log. Grouped parts such as {k1,k2}=[...], k(a,b)=[...], k=[...] and
 * k={...} are read first, then the rest is read as plain key=value pairs.
 */
public class DetailLogOldFormatParser {

    private static final ICnLogger logger = CnLoggerFactory.getLogger(DetailLogOldFormatParser.class);
    private String currentLog;
    private ExchangeTableInfo exchangeTableInfo;
    private StorageModel storageModel;

    /**
     * Holds the group being processed, and findKeys and findValues read it. This makes an instance
     * usable by one parse only.
     */
    private String groupLog;

    public DetailLogOldFormatParser(String inputLog, ExchangeTableInfo exchangeTableInfo, StorageModel storageModel) {
        currentLog = inputLog;
        this.exchangeTableInfo = exchangeTableInfo;
        this.storageModel = storageModel;
    }

    /**
     * The order matters. Brace-keyed groups come first, then parenthesised keys, then plain keys,
     * each with a list or a brace value. Each match is cut from currentLog, so the later, looser
     * patterns do not match it again.
     */
    private String[] groupPatterns = new String[] {
            "\\{.[^={]*?\\}\\s?=\\s?\\[.*?\\](,|)",
            "\\{.[^=\\[]*?\\}\\s?=\\s?\\{.*?\\}(,|)",
            "((?<=,)|^).[^=,]*?\\(.[^=]*?\\)\\s?=\\s?\\[.*?\\](,|)",
            "((?<=,)|^).[^=,]*?\\(.[^=]*?\\)\\s?=\\s?\\{.*?\\}(,|)",
            "((?<=,)|^).[^=,]*?\\s?=\\s?\\[.*?\\](,|)",
            "((?<=,)|^).[^=,]*?\\s?=\\s?\\{.*?\\}(,|)" };



    /**
     * parse old foramt log
     * @return resource id containers found in the log
     * @throws CNMessageFormatInvalidException
     * @throws CNMessageUnidentifiedIdException
     */
    public List<ResourceIdContainer> parseOldFormat() throws CNMessageFormatInvalidException,
            CNMessageUnidentifiedIdException {
        String METHOD_NAME = "parseOldFormat";
        ArrayList<ResourceIdContainer> resourceIdContainerList = new ArrayList<>();

        // parse all log to search groupPatterns
        for (String groupPattern : groupPatterns) {
            //compile the expression with group pattern
            Pattern groupLogPattern = Pattern.compile(groupPattern);

            //generate the Mather
            Matcher groupLogMatcher = groupLogPattern.matcher(currentLog);

            // looking for all patterns , and process
            while (groupLogMatcher.find()) {

                groupLog = groupLogMatcher.group();
                logger.putTrace(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_TRACE("Analysing Log:" + groupLog));
                // replace() removes every occurrence of the matched text, not only this one.
                // Identical groups later in the log are therefore parsed only once.
                currentLog = currentLog.replace(groupLog, "");

                //looking for all keys, and process
                String[] keyArray = findKeys();

                //looking for all values, and process
                List<ResourceIdContainer> resourceIdContainers = findValues(keyArray);

                resourceIdContainerList.addAll(resourceIdContainers);
            }
        }

        //looking for keys and values rest of the sub-message
        resourceIdContainerList.addAll(findKeyAndValue());

        return resourceIdContainerList;
    }

    /**
     * generate the Keys array based on the groupPatterns
     * @return keys of the current group log
     * @throws CNMessageFormatInvalidException
     */
    private String[] findKeys() throws CNMessageFormatInvalidException {
        // The key part is the text before the first '='. It is split on commas, and spaces around
        // it are not trimmed.
        String[] keys = null;
        int startIndex = 0;
        int endOfIndex = 0;
        String keyLog = groupLog.substring(0, groupLog.indexOf("="));

        if (keyLog.startsWith("{")) {
            endOfIndex = keyLog.indexOf("}");
            String subIndex = keyLog.substring(1, endOfIndex);
            keys = subIndex.split(",");

        } else if (keyLog.contains("(") && keyLog.contains(",")) {
            startIndex = keyLog.indexOf("(");
            endOfIndex = keyLog.indexOf(")");
            String subIndex = keyLog.substring(startIndex + 1, endOfIndex);
            keys = subIndex.split(",");
        } else {
            keys = keyLog.split(",");
        }
        return keys;
    }

    /**
     * find values of ResourceIdKey
     * @param keyArray keys of the current group log
     * @return result add=[{label=01-A,rate=20},{label=00-C,rate=30}] return 2, and label=[xxxx,xxxx,xxxx,xxxx] return 4
     * @throws CNMessageFormatInvalidException
     * @throws CNMessageUnidentifiedIdException
     */
    private List<ResourceIdContainer> findValues(String[] keyArray) throws CNMessageFormatInvalidException,
            CNMessageUnidentifiedIdException {
        int startValue = 0;
        int endOfValue = 0;
        List<ResourceIdContainer> result = new ArrayList<>();

        // The value part starts at '=' itself, so the bracket searches below run only on the
        // right-hand side.
        String values = groupLog.substring(groupLog.indexOf("="));
        if (values.contains("[{")) {
            startValue = values.indexOf("[{");
            endOfValue = values.indexOf("}]");
            String subValues = values.substring(startValue + 2, endOfValue);
            // Each {...} element is one record, and its comma-separated values line up by position
            // with the keys. split with limit -1 keeps empty trailing values, so the positions
            // stay aligned.
            String[] subValueArray = subValues.split("\\},\\{");

            for (int i = 0; i < subValueArray.length; i++) {
                String[] valueArray = subValueArray[i].split(",", -1);
                List<ResourceIdContainer> tempResult = createResourceInfo(keyArray, valueArray);
                List<ResourceIdContainer> tempResult1 = new ArrayList<>();

                // exclude duplicated resource id
                for (ResourceIdContainer exsitingResourceIdContainer : result) {
                    for (ResourceIdContainer newResourceIdContainer : tempResult) {
                        if (exsitingResourceIdContainer.isAcquiredProperty(newResourceIdContainer)) {
                            tempResult1.add(newResourceIdContainer);
                        }
                    }
                }
                tempResult.removeAll(tempResult1);
                tempResult1.clear();
                result.addAll(tempResult);
            }
        } else {
            if (values.contains("[")) {
                startValue = values.indexOf("[");
                // Only the first closing bracket is used, so nested brackets inside the value cut
                // it short.
                endOfValue = values.indexOf("]");
            } else {
                startValue = values.indexOf("{");
                endOfValue = values.indexOf("}");
            }

            String subValue = values.substring(startValue + 1, endOfValue);

            // a single key like JobName=[...] gets one resource per listed value
            if (keyArray.length == 1) {
                for (String value : subValue.split(",", -1)) {
                    result.addAll(createResourceInfo(keyArray, new String[] { value }));
                }
            } else {
                result.addAll(createResourceInfo(keyArray, subValue.split(",", -1)));
            }
        }

        return result;
    }

    /**
     * parse the rest of the sub-message after removing the grouped parts
     * @return resource id containers found in the rest of the log
     * @throws CNMessageFormatInvalidException
     * @throws CNMessageUnidentifiedIdException
     */
    private List<ResourceIdContainer> findKeyAndValue() throws CNMessageFormatInvalidException,
            CNMessageUnidentifiedIdException {

        String METHOD_NAME = "findKeyAndValue";
        logger.putTrace(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_TRACE("Analysing Log:" + currentLog));
        // Splitting on every comma breaks values that contain commas, but grouped values were
        // already removed from currentLog above.
        String[] singleValues = currentLog.split(",");

        // Entries without '=' leave null slots, and createResourceInfo skips those slots.
        String[] keyArray = new String[singleValues.length];
        String[] valueArray = new String[singleValues.length];

        // only entries of the form "key=value" are taken
        for (int i = 0; i < singleValues.length; i++) {
            if (singleValues[i].contains("=")) {
                // Braces are stripped so that an entry such as "{key" still matches its field
                // name.
                keyArray[i] = singleValues[i].split("=", -1)[0].replaceAll("(\\{|\\})", "");
                valueArray[i] = singleValues[i].split("=", -1)[1];
            }
        }

        return createResourceInfo(keyArray, valueArray);
    }

    /**
     * found the resource id param from audit log
     * @param keys keys from log string
     * @param values values from log string
     * @return resource id containers whose params were all found
     * @throws CNMessageFormatInvalidException
     * @throws CNMessageUnidentifiedIdException
     */
    private List<ResourceIdContainer> createResourceInfo(String[] keys, String[] values)
            throws CNMessageFormatInvalidException,
            CNMessageUnidentifiedIdException {

        List<ResourceIdContainer> resourceIdContainer = new ArrayList<>();

        //find ResourceType and ResourceIdTemplate from exchangeTableInfo by function
        for (ResourceTypeProperty typeInfo : exchangeTableInfo.getDetailLog()) {

            // One map is shared by all params of a type, and the size check runs after each param.
            // A container can therefore be added after the last param has filled the map.
            Map<ResourceIdKey, String> resourceIdValueMap = new LinkedHashMap<>();

            //find ResourceIdTemplate according to the type
            for (Map.Entry<ResourceIdKey, ResourceIdValueMetaData> resourceIdInfo : typeInfo.getTypeParam().entrySet()) {

                for (int i = 0; i < keys.length; i++) {

                    try {
                        // Values that are null or empty never match, so missing entries do not
                        // stop the scan.
                        if (values[i] == null || values[i].isEmpty()) {
                            continue;
                        } else {
                            String key = keys[i];
                            if (resourceIdInfo.getValue().getFieldName().equals(key)) {

                                String value =
                                        ValueFormatConvertor.convertValue(resourceIdInfo.getKey(), values[i],
                                                resourceIdInfo.getValue().getFormat(), storageModel);
                                if (!value.isEmpty()) {
                                    resourceIdValueMap.put(resourceIdInfo.getKey(), value);
                                }
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {
                        break;
                    }
                }

                if (resourceIdValueMap.size() == typeInfo.getTypeParam().size()) {
                    resourceIdContainer.add(new ResourceIdContainer(typeInfo.getType(), resourceIdValueMap));
                }
            }
        }

        return resourceIdContainer;
    }
}
