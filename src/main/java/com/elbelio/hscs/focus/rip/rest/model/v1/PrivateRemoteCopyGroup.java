package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Remote copy groups exchanged with the remote storage's server, and whether the request is for
 * the whole collection.
 */
@XmlRootElement
public class PrivateRemoteCopyGroup extends BodyRootModelBase {

    private List<RemoteCopyGroup> remoteCopyGroups;

    /**
     * A primitive, so it is false when the body leaves it out. Unlike the boxed fields in other
     * models, it can never be null.
     */
    private boolean collection;

    public List<RemoteCopyGroup> getRemoteCopyGroups() {
        return remoteCopyGroups;
    }

    public void setRemoteCopyGroups(List<RemoteCopyGroup> remoteCopyGroups) {
        this.remoteCopyGroups = remoteCopyGroups;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }
}
