package com.elbelio.hscs.focus.rip.dmn.external.base;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

/**
 * Precondition settings for external features.
 *
 */
public class ExternalEnv {

    /**
     * SEARCH is enabled at REST(true) or not(false).
     */
    private boolean isSearchEnabled;

    /**
     * Get "SEARCH is enabled" flag.
     * @return SEARCH is enabled at REST(true) or not(false).
     */
    public boolean isSearchEnabled() {
        // Read by ExternalPackageDef.SEARCH to decide whether the search manager is enabled.
        return isSearchEnabled;
    }

    /**
     * Set "SEARCH is enabled" flag.
     * @param isSearchEnabled SEARCH is enabled at REST(true) or not(false).
     */
    public void setSearchEnabled(boolean isSearchEnabled) {
        this.isSearchEnabled = isSearchEnabled;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return StringUtil.toString(this);
    }
}
