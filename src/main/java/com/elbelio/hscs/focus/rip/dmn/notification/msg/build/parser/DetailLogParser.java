/*
 * Turns one syslog entry and its detail log lines into CnEvent objects. parse works out the event
 * name, looks up the matching ExchangeTableInfo and keeps it in a field that parseDetailLog then
 * reads, so parse must set it before any detail lines are parsed. Each detail line has its leading
 * '+' run removed, is skipped if it has no '=', is bracket-checked, and is then handed to the
 * old-format or new-format parser according to the table's log type. One event is built per main
 * resource type, and each carries all affected resources found in the lines.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.build.parser;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.BasicLogData;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.base.ResourceType;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.CnErrorStatus;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.CnEvent;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.ResourceIdContainer;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base.CNMessageFormatInvalidException;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base.CNMessageUnidentifiedIdException;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base.UnidentifiedIdStatus;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.List;

public class DetailLogParser {

    private static final ICnLogger logger = CnLoggerFactory.getLogger(DetailLogParser.class);

    ExchangeTable exchangeTable;
    /**
     * Overwritten on every parse call and read by parseDetailLog, so one instance holds the table
     * entry of the last parse.
     */
    private ExchangeTableInfo exchangeTableInfo;
    private StorageModel storageModel;

    private static final String CONFIG_COMMAND = "[Config Command]";
    private static final String CONFIG_CHANGE = "[ConfigurationChange]";
    private static final String COMMAND = "Command";

    /**
     * Compared with the table entry's log type; a line whose entry has any other log type adds no
     * resources.
     */
    private int OLD_FORMAT = 1;
    private int NEW_FORMAT = 2;

    public DetailLogParser(ExchangeTable exchangeTable, StorageModel storageModel) {
        this.exchangeTable = exchangeTable;
        this.storageModel = storageModel;
    }

    /**
     * parse log string to CnEvent
     * @return parsed cn event
     * @throws CNMessageFormatInvalidException
     * @throws CNMessageUnidentifiedIdException
     */
    public CnEvent[] parse(SyslogData syslogData, String[] detailLogs) throws CNMessageFormatInvalidException,
        CNMessageUnidentifiedIdException {

        String METHOD_NAME = "parse";
        // The cast needs logData to be a BasicLogData, or a ClassCastException is thrown.
        BasicLogData basicLogData = (BasicLogData) syslogData.logData;

        String commandLog = "";
        // With no detail lines the command line stays empty, so a config-command function gets the
        // event name "".
        if (detailLogs.length != 0) {
            commandLog = detailLogs[0];
        }
        String eventName = getEventName(basicLogData, commandLog);

        logger.putTrace(
                METHOD_NAME,
                RipMessage.get().TRACE_MAINTENANCE_TRACE(
                        "MessageId:" + syslogData.messageIdentification
                                + ",LogSerialNumber:" + basicLogData.logSerialNumber
                                + ",Function" + basicLogData.functionName
                                + ",EventName Or Command:" + eventName));

        // Lookup is by function name plus event name (or command); a null result ends the parse
        // with null, not an empty array.
        exchangeTableInfo = exchangeTable.getParam(basicLogData.functionName, eventName);

        if (exchangeTableInfo == null) {
            logger.put(
                    METHOD_NAME,
                    RipMessage.get().TRACE_MAINTENANCE_INFO(
                            "No ExchangeTable Matchced.MessageId:" + syslogData.messageIdentification
                                    + ",LogSerialNumber:" + basicLogData.logSerialNumber
                                    + ",Function" + basicLogData.functionName
                                    + ",EventName Or Command:" + eventName));
            return null;
        }

        logger.putTrace(
                METHOD_NAME,
                RipMessage.get().TRACE_MAINTENANCE_TRACE(
                        "Matchced ExchangeTable(FunctionName:" + exchangeTableInfo.getFunctionName()
                                + ",EventName:" + exchangeTableInfo.getEventName()
                                + ",Command:" + exchangeTableInfo.getCommand()));

        // An entry marked NOT_EXIST is reported as an unidentified id instead of producing events.
        if (ResourceType.NOT_EXIST.name().equals(exchangeTableInfo.getMainResourceType())) {
            throw new CNMessageUnidentifiedIdException(UnidentifiedIdStatus.NOT_EXIST);
        }

        // This first pass only decides whether any resource was found; the loop below parses the
        // lines again for each event.
        List<ResourceIdContainer> resourceIdContainers = parseDetailLog(detailLogs, storageModel);
        if (resourceIdContainers.isEmpty()) {
            logger.put(
                    METHOD_NAME,
                    RipMessage.get().TRACE_MAINTENANCE_INFO(
                            "Cannot Get ResourceType" + "MessageId:" + syslogData.messageIdentification
                                    + ",LogSerialNumber:" + basicLogData.logSerialNumber
                                    + ",Function" + basicLogData.functionName
                                    + ",EventName Or Command:" + eventName));
            return null;
        }

        // A comma-separated list such as "A,B" yields two events; each name must match a
        // ResourceType constant or valueOf throws IllegalArgumentException.
        String[] mainResourceTypes = exchangeTableInfo.getMainResourceType().split(",");

        CnEvent[] cnEvents = new CnEvent[mainResourceTypes.length];

        for (int i = 0; i < cnEvents.length; i++) {
            cnEvents[i] = new CnEvent();
            cnEvents[i].setFunctionName(exchangeTableInfo.getFunctionName());
            cnEvents[i].setEventName(eventName);
            cnEvents[i].setMainResourceType(ResourceType.valueOf(mainResourceTypes[i]));
            // Each event gets its own freshly parsed list, so events never share one list object.
            cnEvents[i].addAllAffectedResource(parseDetailLog(detailLogs, storageModel));

            logger.putTrace(
                    METHOD_NAME,
                    RipMessage.get().TRACE_MAINTENANCE_TRACE(
                            "Parse Complete(FunctionName:" + cnEvents[i].getFunctionName()
                                    + ",EventName:" + cnEvents[i].getEventName()
                                    + ",MainResourceType:" + cnEvents[i].getMainResourceType()));
        }

        return cnEvents;
    }

    /**
     * For the two config functions the name comes from the first detail line, only when its key,
     * after stripping leading '+', is exactly "Command": "++Command=create" gives "create", and
     * "Command=a=b" gives "a", the text between the first and second '='. Other functions use the
     * event name from the log data.
     */
    private String getEventName(BasicLogData basicLogData, String commandLog) {
        String eventName = "";
        if (CONFIG_COMMAND.equals(basicLogData.functionName)
                || CONFIG_CHANGE.equals(basicLogData.functionName)) {
            if (!commandLog.isEmpty()) {
                if (commandLog.contains("=")
                        && COMMAND.equals(commandLog.split("=")[0].replaceFirst("\\+*", ""))) {
                    eventName = commandLog.split("=", -1)[1];
                }
            }
        } else {
            eventName = basicLogData.eventName;
        }
        return eventName;
    }

    /**
     * parse local audit log and return the affected resources
     * @param detailLogs local log content, may start with "+" characters
     * @return affected resources list
     * @throws CNMessageFormatInvalidException
     * @throws CNMessageUnidentifiedIdException
     */
    private List<ResourceIdContainer> parseDetailLog(String[] detailLogs, StorageModel storageModel)
            throws CNMessageFormatInvalidException, CNMessageUnidentifiedIdException {
        String METHOD_NAME = "parseDetailLog";
        // parse detail log
        ArrayList<ResourceIdContainer> affectedResources = new ArrayList<>();

        for (int i = 0; i < detailLogs.length; i++) {

            // The pattern matches at index 0 first, so only a leading run of '+' is removed;
            // "++size=3" becomes "size=3" while "a+b=1" is unchanged.
            String parseLog = detailLogs[i].replaceFirst("\\+*", "");

            // if !contains(=) this log should be nullified
            if (!parseLog.contains("=")) {
                // Lines without any key=value pair carry no resource and are skipped silently.
                continue;
            } else {
                //check Brackets need to be paired
                if (!LogFormatCheckUtil.checkFormat(parseLog)) {

                    //if not paired, throw exception
                    LogMsg msg =
                            RipMessage.get().TRACE_MAINTENANCE_INFO("There Are Unpaired Brackets.Logs:" + parseLog);
                    logger.put(METHOD_NAME, msg);
                    // One line with unpaired brackets aborts the whole parse; results from earlier
                    // lines are discarded.
                    throw new CNMessageFormatInvalidException(CnErrorStatus.ILLEGAL_AUDIT_LOG_MESSAGE);
                }

                // if log can be analyzed
                if (Integer.valueOf(exchangeTableInfo.getLogType()).equals(OLD_FORMAT)) {
                    // for old format logs
                    affectedResources.addAll(new DetailLogOldFormatParser(parseLog, exchangeTableInfo, storageModel)
                            .parseOldFormat());
                }

                else if (Integer.valueOf(exchangeTableInfo.getLogType()).equals(NEW_FORMAT)) {
                    // for new format logs
                    affectedResources.addAll(new DetailLogNewFormatParser(parseLog, exchangeTableInfo, storageModel)
                            .parseNewFormat());
                }

            }

        }

        // Resources are collected in line order, and duplicates across lines are kept.
        return affectedResources;
    }

}
