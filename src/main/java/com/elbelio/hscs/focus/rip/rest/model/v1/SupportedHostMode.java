/*
 * Pairs a list of HostModeModel with a list of HostModeOptionModel in a response body that JAXB
 * can marshal as a root element. The fields are final and have no setters, so their values are
 * fixed at construction.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.rest.handler.supportedhostmode.model.HostModeModel;
import com.elbelio.hscs.focus.rip.rest.handler.supportedhostmode.model.HostModeOptionModel;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SupportedHostMode extends BodyRootModelBase {

    /**
     * List of HostModeModel.
     */
    private final List<HostModeModel> hostModes;

    /**
     * List of HostModeOptionModel.
     */
    private final List<HostModeOptionModel> hostModeOptions;

    /**
     * This no-argument form, which JAXB needs, leaves both lists null. No setter exists to fill
     * them later.
     */
    public SupportedHostMode() {
        hostModes = null;
        hostModeOptions = null;
    }

    /**
     * Both lists are stored by reference without copying, and either may be null.
     */
    public SupportedHostMode(List<HostModeModel> modes, List<HostModeOptionModel> options) {
        this.hostModes = modes;
        this.hostModeOptions = options;
    }

    public List<HostModeModel> getHostModes() {
        return hostModes;
    }

    public List<HostModeOptionModel> getHostModeOptions() {
        return hostModeOptions;
    }


}
