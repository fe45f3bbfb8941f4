package com.elbelio.hscs.focus.rip.rest.model.v1;

import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Request body for creating encryption keys: the number of keys to create. With the members of
 * {@link KeyList} it is also a key as the storage side answers it (a forwarded answer is read into
 * this model), where a count of 0 is left out.
 */
@XmlRootElement
@JsonSerialize(include = JsonSerialize.Inclusion.NON_DEFAULT)
public class EncryptionKey extends KeyList {

    /**
     * A primitive int, so an unset count reads as 0, and NON_DEFAULT inclusion then leaves it out
     * of the JSON.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
