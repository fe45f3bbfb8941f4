/*
 * Holds one parsed definition: function name, event name, command, main resource type, log type
 * and a list of resource-type descriptions. The static value methods hand the input to the
 * inherited AbstractJsonCompatible converter with this class as the target type, which fills the
 * fields through the setters. Each detailLog element is built by ResourceTypePropertyDeserializer
 * because of the annotation on ResourceTypeProperty.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.build.parser;

import com.elbelio.hscs.focus.rip.fw.cvt.AbstractJsonCompatible;

import java.io.IOException;
import java.util.ArrayList;

public class ExchangeTableInfo extends AbstractJsonCompatible {

    private String functionName;
    private String eventName;
    private String command;
    private String mainResourceType;
    private String logType;
    /**
     * Each element describes a resource type and where its id values are found; order follows the
     * JSON array.
     */
    private ArrayList<ResourceTypeProperty> detailLog;

    /**
     * Parse errors surface as IOException; ExchangeTable wraps them in RipFileIOException.
     */
    public static ExchangeTableInfo value(byte[] bytes) throws IOException {
        return value(bytes, ExchangeTableInfo.class);
    }

    public static ExchangeTableInfo value(String json) throws IOException {
        return value(json, ExchangeTableInfo.class);
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    /**
     * An empty event name makes ExchangeTable key this entry by command instead.
     */
    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getMainResourceType() {
        return mainResourceType;
    }

    public void setMainResourceType(String mainResourceType) {
        this.mainResourceType = mainResourceType;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public ArrayList<ResourceTypeProperty> getDetailLog() {
        return detailLog;
    }

    public void setDetailLog(ArrayList<ResourceTypeProperty> detailLog) {
        this.detailLog = detailLog;
    }
}
