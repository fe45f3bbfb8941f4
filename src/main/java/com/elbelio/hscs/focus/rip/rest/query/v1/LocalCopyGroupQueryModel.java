/*
 * Carries only a detailInfoType query value for local copy group requests, bound to its request
 * key and declared without any validation pattern.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;

public class LocalCopyGroupQueryModel extends QueryModelBase {

    @RestRequestMapKey("detailInfoType")
    private String detailInfoType = null;

    public String getDetailInfoType() { return this.detailInfoType; }

    public void setDetailInfoType(String detailInfoType) { this.detailInfoType = detailInfoType; }

}
