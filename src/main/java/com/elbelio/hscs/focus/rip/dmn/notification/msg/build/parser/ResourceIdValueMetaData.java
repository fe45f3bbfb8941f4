package com.elbelio.hscs.focus.rip.dmn.notification.msg.build.parser;

/**
 * Where the value of one resource ID is found in a detail log line, and its format: the object
 * that holds it, the name of its field and how the value is written.
 */
public class ResourceIdValueMetaData {

    /**
     * All three fields start as null and are not checked here. format decides how the located text
     * is read.
     */
    private String objectName;

    private String fieldName;

    private ValueFormatType format;

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public ValueFormatType getFormat() {
        return format;
    }

    public void setFormat(ValueFormatType format) {
        this.format = format;
    }

}
