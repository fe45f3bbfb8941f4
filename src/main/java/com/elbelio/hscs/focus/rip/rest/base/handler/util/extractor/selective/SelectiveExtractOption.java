/*
 * Options for selective extraction: the map of field accessors on the model decides which
 * parameters are read and where their converted values go.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.selective;

import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.ExtractOption;

import java.util.Map;

/**
 * データを抽出時のオプションを表します。
 */
public abstract class SelectiveExtractOption extends ExtractOption {

    Map<String, BeanUtil.Accessor> accessors;

    public Map<String, BeanUtil.Accessor> getAccessors() {
        return accessors;
    }
    
    public void setAccessors(Map<String, BeanUtil.Accessor> accessors) {
        this.accessors = accessors;
    }

}
