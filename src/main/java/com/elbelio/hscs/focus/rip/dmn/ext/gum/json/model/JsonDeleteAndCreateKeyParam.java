/*
 * Request parameters for deleting or creating keys, built only through the two nested builders
 * because the constructor is private. On write, Jackson emits each count as text and keyId as a
 * one-element list of text. On read, the annotated private String setters parse the text with
 * Integer.valueOf. Any field a builder does not set keeps the int default 0.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.Arrays;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Delete And Create Key Parameter
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonDeleteAndCreateKeyParam extends JsonDataModel {

    private int keyId;
    private int createKeyCount;
    private int deleteKeyCount;

    private JsonDeleteAndCreateKeyParam() {
    }

    /**
     * A create request sets only createKeyCount, so keyId and deleteKeyCount stay 0 and are
     * written as ["0"] and "0".
     */
    public static class CreateParamBuilder {
        private int createKeyCount;

        public CreateParamBuilder setCreateKeyCount(final int createKeyCount) {
            this.createKeyCount = createKeyCount;
            return this;
        }

        public JsonDeleteAndCreateKeyParam build() {
            return new JsonDeleteAndCreateKeyParam().setCreateKeyCount(this.createKeyCount);
        }
    }

    public static class DeleteParamBuilder {
        private final int keyId;

        public DeleteParamBuilder(final int keyId) {
            this.keyId = keyId;
        }

        /**
         * Always deletes exactly one key: new DeleteParamBuilder(5).build() is written as keyId
         * ["5"], deleteKeyCount "1" and createKeyCount "0".
         */
        public JsonDeleteAndCreateKeyParam build() {
            return new JsonDeleteAndCreateKeyParam().setDeleteKeyCount(1).setKeyId(keyId);
        }
    }

    public int getKeyId() {
        return keyId;
    }

    /**
     * Annotated as keyId, so the JSON form of the id is a list holding its decimal text, built by
     * Arrays.asList as a fixed-size list.
     */
    @JsonProperty("keyId")
    public List<String> getKeyIdInString() {
        return Arrays.asList(String.valueOf(this.getKeyId()));
    }


    private JsonDeleteAndCreateKeyParam setKeyId(int keyId) {
        this.keyId = keyId;
        return this;
    }

    @JsonProperty("keyId")
    private JsonDeleteAndCreateKeyParam setKeyId(final String keyId) {
        // Integer.valueOf throws NumberFormatException for null, non-numeric or out-of-int-range
        // text, so a bad value fails the read.
        return setKeyId(Integer.valueOf(keyId).intValue());
    }

    public int getCreateKeyCount() {
        return createKeyCount;
    }

    @JsonProperty("createKeyCount")
    public String getCreateKeyCountInString() {
        return String.valueOf(this.getCreateKeyCount());
    }

    private JsonDeleteAndCreateKeyParam setCreateKeyCount(int createKeyCount) {
        this.createKeyCount = createKeyCount;
        return this;
    }

    @JsonProperty("createKeyCount")
    private JsonDeleteAndCreateKeyParam setCreateKeyCount(final String createKeyCount) {
        return setCreateKeyCount(Integer.valueOf(createKeyCount).intValue());
    }

    public int getDeleteKeyCount() {
        return deleteKeyCount;
    }

    @JsonProperty("deleteKeyCount")
    public String getDeleteKeyCountInString() {
        return String.valueOf(this.getDeleteKeyCount());
    }

    private JsonDeleteAndCreateKeyParam setDeleteKeyCount(int deleteKeyCount) {
        this.deleteKeyCount = deleteKeyCount;
        return this;
    }

    @JsonProperty("deleteKeyCount")
    private JsonDeleteAndCreateKeyParam setDeleteKeyCount(final String deleteKeyCountInString) {
        return setDeleteKeyCount(Integer.valueOf(deleteKeyCountInString).intValue());
    }
}
