/*
 * Describes one kind of device data: the class it applies to, the name of the field whose value
 * keys it, and a name.
 */
package com.elbelio.hscs.focus.rip.search.db.object;

public interface DeviceInformation {
    
    /**
     * clazzを取得する
     * @return
     */
    public Class<?> getClazz();
    
    /**
     * getKey
     * @return
     */
    public String getKey();
    
    /**
     * name
     * @return
     */
    public String getName();

}
