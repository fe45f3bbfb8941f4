package com.elbelio.hscs.focus.rip.dmn.job;

/**
 * <p>Represents the job wait mode in case the configuration of the storage will change.
 * </p>
 */
public enum JobWaitConfigurationChangeMode {
    /**
     * Wait.
     */
    Wait,
    /**
     * Not wait.
     */
    NoWait
}
