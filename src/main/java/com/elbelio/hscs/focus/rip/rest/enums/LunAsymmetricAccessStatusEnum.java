/*
 * Holds three LUN asymmetric access states, each with a fixed label string that label() returns
 * for presentation.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum LunAsymmetricAccessStatusEnum {
    
    ACTIVE_OPTIMIZED("Active/Optimized"),
    
    ACTIVE_NON_OPTIMIZED("Active/Non-optimized"),
    
    NOT_SUPPORTED("Not Supported");
    
    private String label;
    
    private LunAsymmetricAccessStatusEnum(String label) {
        this.label = label;
    }
    
    public String label() {
        return this.label;
    }

}
