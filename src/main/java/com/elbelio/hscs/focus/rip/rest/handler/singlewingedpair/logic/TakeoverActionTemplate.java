package com.elbelio.hscs.focus.rip.rest.handler.singlewingedpair.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Request body of the takeover action of a remote copy group or pair.
 */
@XmlRootElement
public class TakeoverActionTemplate extends TemplateBodyModelBase {

    /**
     * Failover mode of the takeover
     */
    private String mode;

    /**
     * Timeout in seconds; when null the job uses its default
     */
    private Integer timeout;

    /**
     * @return the failover mode
     */
    public String getMode() {
        return mode;
    }

    /**
     * @param mode the failover mode to set
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * @return the timeout in seconds
     */
    public Integer getTimeout() {
        // Boxed so an omitted timeout stays null and the job can apply its default; unboxing it
        // without a check throws NullPointerException.
        return timeout;
    }

    /**
     * @param timeout the timeout in seconds to set
     */
    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }
}
