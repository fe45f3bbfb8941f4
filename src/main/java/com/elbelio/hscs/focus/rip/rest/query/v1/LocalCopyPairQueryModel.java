/*
 * Holds the query parameters for local copy pair requests: a copy group ID, a refresh flag and a
 * detail info type. All three are plain strings read and written by accessors that only store
 * them.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

public class LocalCopyPairQueryModel extends QueryModelBase {

    /**
     * The group ID has a request key but no validation annotation, unlike the other two fields.
     */
    @RestRequestMapKey("localCloneCopyGroupId")
    private String localCloneCopyGroupId;

    /**
     * "true" or "false" in any letter case fits; the flag stays text and has no Boolean accessor.
     */
    @RestRequestMapKey("refresh")
    @ValidateConditionString(value = "refresh", regexp = "^[tT][rR][uU][eE]|[fF][aA][lL][sS][eE]$")
    private String refresh;

    /**
     * (?i) makes "pair" match in any case, and (?-i) after $ turns case-insensitivity back off
     * with nothing left to match. So "PAIR" fits and "pairs" does not.
     */
    @RestRequestMapKey("detailInfoType")
    @ValidateConditionString(value = "detailInfoType", regexp = "(?i)^(pair)$(?-i)")
    private String detailInfoType;

    /**
     * @return localCloneCopyGroupId
     */
    public String getLocalCloneCopyGroupId() {
        return localCloneCopyGroupId;
    }

    /**
     * @param localCloneCopyGroupId
     */
    public void setLocalCloneCopyGroupId(String localCloneCopyGroupId) {
        this.localCloneCopyGroupId = localCloneCopyGroupId;
    }

    /**
     * @return refresh
     */
    public String getRefresh() {
        return refresh;
    }

    /**
     * @param refresh
     */
    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public String getDetailInfoType() { return this.detailInfoType; }

    public void setDetailInfoType(String detailInfoType) { this.detailInfoType = detailInfoType; }
}
