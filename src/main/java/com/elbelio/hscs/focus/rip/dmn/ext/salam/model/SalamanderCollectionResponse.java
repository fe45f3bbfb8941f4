/*
 * Generic body for list responses, holding the returned elements in data and exposing them through
 * IResourceCollection.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SalamanderCollectionResponse<E> extends ModelBase implements IResourceCollection {
    private List<E> data;

    public void setData(List<E> data) {
        this.data = data;
    }

    @Override
    public List<E> getData() {
        // Returns null when setData was never called.
        return data;
    }
}
