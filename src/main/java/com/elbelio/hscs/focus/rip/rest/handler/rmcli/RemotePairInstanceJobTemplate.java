/*
 * Holds a RemotePairInstanceTemplate together with a substitution id. The constructor and getters
 * are package-private, so only this package can build or read it, and both fields are set once
 * with no setters.
 */
package com.elbelio.hscs.focus.rip.rest.handler.rmcli;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

public class RemotePairInstanceJobTemplate extends TemplateBodyModelBase {

    private RemotePairInstanceTemplate remotePairInstanceTemplate;
    private Long substitutionId;

    RemotePairInstanceJobTemplate(RemotePairInstanceTemplate remotePairInstanceTemplate, Long substitutionId) {
        this.remotePairInstanceTemplate = remotePairInstanceTemplate;
        this.substitutionId = substitutionId;
    }

    RemotePairInstanceTemplate getRemotePairInstanceTemplate() {
        return remotePairInstanceTemplate;
    }

    Long getSubstitutionId() {
        return this.substitutionId;
    }
}
