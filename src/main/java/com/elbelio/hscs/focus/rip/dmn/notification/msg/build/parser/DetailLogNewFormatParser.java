package com.elbelio.hscs.focus.rip.dmn.notification.msg.build.parser;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.base.ResourceIdKey;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.CnErrorStatus;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.ResourceIdContainer;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base.CNMessageFormatInvalidException;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base.CNMessageUnidentifiedIdException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses a new-format detail log, where objects nest as name{field=value,...} or name[n]{...},
 * into one container per resource type listed in the exchange table.
 */
public class DetailLogNewFormatParser {

    private static final ICnLogger logger = CnLoggerFactory.getLogger(DetailLogNewFormatParser.class);
    private String currentLog;
    private ExchangeTableInfo exchangeTableInfo;
    private StorageModel storageModel;

    public DetailLogNewFormatParser(String inputLog, ExchangeTableInfo exchangeTableInfo, StorageModel storageModel) {
        currentLog = inputLog;
        this.exchangeTableInfo = exchangeTableInfo;
        this.storageModel = storageModel;
    }

    /**
     * parse new format log string to resource id containers
     * @return resource id containers found in the log
     * @throws CNMessageFormatInvalidException
     * @throws CNMessageUnidentifiedIdException
     */
    public List<ResourceIdContainer> parseNewFormat() throws CNMessageFormatInvalidException, CNMessageUnidentifiedIdException {

        List<ResourceIdContainer> resultList = new ArrayList<>();

        // Every type from the exchange table is tried against the same log, so one log can yield
        // containers of several types.
        for (ResourceTypeProperty typeInfo : exchangeTableInfo.getDetailLog()) {

            Map<ResourceIdKey, String> resultMap = new HashMap<>();
            List<Map<ResourceIdKey, String>> resultMapList;

            // The type params are copied because parseSingleLayer removes keys from the map it
            // gets, and the table's own map has to stay whole for later logs.
            resultMapList = parseSingleLayer(currentLog, new LinkedHashMap<>(typeInfo.getTypeParam()), resultMap);

            // create resourceIdContainer
            for (Map<ResourceIdKey, String> paramMap : resultMapList) {
                ResourceIdContainer resourceIdContainer = new ResourceIdContainer(typeInfo.getType(), paramMap);
                resultList.add(resourceIdContainer);
            }
        }
        return resultList;
    }

    /**
     * parse each log branch
     * @param inputLog log may contain one or multiple branch (each like '{key=value,key=value}')
     * @param resourceIdInfo indicate the info of ResourceIdKey need to find/get in the input log and the layer(branch) it will be found
     * @param tempPramMap temp store the result of tree layer
     * @return parameter maps found in the log
     * @throws CNMessageFormatInvalidException
     * @throws CNMessageUnidentifiedIdException
     */
    private List<Map<ResourceIdKey, String>> parseSingleLayer(String inputLog,
            LinkedHashMap<ResourceIdKey, ResourceIdValueMetaData> resourceIdInfo,
            Map<ResourceIdKey, String> tempPramMap) throws CNMessageFormatInvalidException,
        CNMessageUnidentifiedIdException {

        // Keys are visited in the map's insertion order, and each key is one deeper bracket layer
        // of the log.
        String METHOD_NAME = "parseSingleLayer";
        List<Map<ResourceIdKey, String>> resultMapList = new ArrayList<>();

        Iterator<ResourceIdKey> resourceIdIteraror = resourceIdInfo.keySet().iterator();
        // next() throws NoSuchElementException if the type has no params, so every type in the
        // table needs at least one key.
        ResourceIdKey resourceIdKey = resourceIdIteraror.next();
        ResourceIdValueMetaData paramInfo = resourceIdInfo.get(resourceIdKey);

        // parse object log:,objectName{,objectName[1]{xxx}
        String parentObjectFiled = paramInfo.getObjectName();
        // Matches the object name only at the start of the log or right after '{' or ',', and only
        // when '{' follows, with an optional index. For example "a{b[1]{x=1}}" matches "b[1]" for
        // the name "b". The name is put into the regex unquoted, so any regex characters in it
        // take effect.
        Pattern objectPattern = Pattern.compile("(((?<=\\{)|(?<=,)|^))" + parentObjectFiled + "(|\\[\\d*\\])(?=\\{)");
        Matcher parentMatcher = objectPattern.matcher(inputLog);

        // The current key is removed before the recursion so that each deeper call starts from the
        // next key.
        resourceIdInfo.remove(resourceIdKey);

        // find all matched object to list
        while (parentMatcher.find()) {

            int beginIndex = parentMatcher.start();
            // The slice runs from the object name to its matching closing bracket, so the deeper
            // layers search only inside this object.
            int endIndex = LogFormatCheckUtil.getEncloseBracket(inputLog, inputLog.indexOf("{", beginIndex));
            String tempLog = inputLog.substring(beginIndex, endIndex + 1);

            logger.putTrace(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_TRACE("Analysing Log:" + tempLog));

            // parse value
            Pattern valuePattern =
                    Pattern.compile("((?<=\\{)|(?<=,))" + paramInfo.getFieldName() + "=.+?((?=,)|(?=}))");
            Matcher valueMacher = valuePattern.matcher(tempLog);
            if (valueMacher.find()) {
                // create param map
                String keyValueLog = valueMacher.group();
                logger.putTrace(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_TRACE("Analysing Log:" + keyValueLog));
                // Only the first field=value inside the object is used. The value ends at the
                // first ',' or '}', so a nested object that comes earlier can supply it.
                Map<ResourceIdKey, String> typeParamMap = createPramMap(keyValueLog, resourceIdKey, paramInfo);

                // only ResourceIdKey that exist in log can be used for building ResourceId (both key and value)
                if (typeParamMap.isEmpty()) {
                    // An empty value ends the whole layer, and it drops any later sibling objects
                    // that have not been read yet.
                    return resultMapList;
                }

                // goto next layer
                if (resourceIdIteraror.hasNext()) {
                    // The shared temp map collects the values of the outer layers. Sibling
                    // branches overwrite the same keys in it instead of getting their own copy.
                    tempPramMap.putAll(typeParamMap);
                    resultMapList.addAll(
                            parseSingleLayer(tempLog, new LinkedHashMap<>(resourceIdInfo),
                                    tempPramMap));
                } else {
                    // last layer
                    Map<ResourceIdKey, String> valueMap = new LinkedHashMap<>(tempPramMap);
                    valueMap.putAll(typeParamMap);
                    // Equal key/value sets that come from different branches are reported only
                    // once.
                    if (!resultMapList.contains(valueMap)) {
                        resultMapList.add(valueMap);
                    }

                }
            }
        }

        return resultMapList;
    }

    /**
     * generate param info according to the value include in log
     * @return map of the key to its converted value, empty if the log has no value
     * @throws CNMessageFormatInvalidException
     * @throws CNMessageUnidentifiedIdException
     */
    private Map<ResourceIdKey, String> createPramMap(String keyValueLog, ResourceIdKey resourceIdKey,
            ResourceIdValueMetaData paramInfo) throws CNMessageFormatInvalidException,
        CNMessageUnidentifiedIdException {

        String METHOD_NAME = "createPramMap";
        Map<ResourceIdKey, String> resultMap = new HashMap<>();
        try {
            // When a value contains '=', only the part before the second '=' is kept. For "a=b=c"
            // the value is "b".
            String[] keyValues = keyValueLog.split("=");
            // A field with nothing after '=' gives no entry, and the caller treats that as the end
            // of the layer.
            if (keyValues.length < 2) {
                return resultMap;
            }
            String value = keyValues[1];
            value = ValueFormatConvertor.convertValue(resourceIdKey, value, paramInfo.getFormat(), storageModel);
            resultMap.put(resourceIdKey, value);
        } catch (IndexOutOfBoundsException e) {
            LogMsg msg =
                    RipMessage.get().TRACE_MAINTENANCE_INFO("Unknown New Key Value Format. Log:" + keyValueLog);
            logger.put(METHOD_NAME, msg);

            throw new CNMessageFormatInvalidException(CnErrorStatus.ILLEGAL_AUDIT_LOG_MESSAGE);
        }

        return resultMap;
    }

}
