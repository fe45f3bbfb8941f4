/*
 * Holds one nullable power consumption figure. Inside this package the simple name System means
 * this class, not java.lang.System.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

public class System {
    private Integer powerConsumption;

    public Integer getPowerConsumption() {
        return powerConsumption;
    }

    public void setPowerConsumption(Integer powerConsumption) {
        this.powerConsumption = powerConsumption;
    }
}
