/*
 * Holds one LUN mapping row. lunNumber, hostGroupNumber, num and ldevId are converted with ToInt
 * to Integer, and the other seven fields are Strings. Each accessor reads or writes one field
 * only, and every field is null until set.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;

public class CliLun extends ModelBase implements ICliModel {
    @CliMapKey("LUN")
    @MapCvt(ToInt.class)
    private Integer lunNumber;
    @CliMapKey("PORT")
    private String portId;
    @CliMapKey("GID")
    @MapCvt(ToInt.class)
    private Integer hostGroupNumber;
    @CliMapKey("HMD")
    private String hostMode;
    @CliMapKey("NUM")
    @MapCvt(ToInt.class)
    private Integer num;
    /**
     * Here LDEV is converted to an Integer, whereas CliLdev keeps its LDEV heading as a String, so
     * joining the two models needs a conversion on one side.
     */
    @CliMapKey("LDEV")
    @MapCvt(ToInt.class)
    private Integer ldevId;
    @CliMapKey("CM")
    private String commandDevice;
    @CliMapKey("OPKMA")
    private String luHostReserve;
    /**
     * The only key in these models that sets whiteSpace (to 1); the other keys give just a
     * heading.
     */
    @CliMapKey(value = "HMO_BITs", whiteSpace = 1)
    private String hostModeOptionBits;
    /**
     * This model reads the heading "AL" into alua, while CliLdev fills its own alua field from
     * "ALUA"; both are Strings.
     */
    @CliMapKey("AL")
    private String alua;
    @CliMapKey("AAS")
    private String asymmetricAccessState;

    public Integer getLunNumber() {
        return lunNumber;
    }

    public void setLunNumber(Integer lunNumber) {
        this.lunNumber = lunNumber;
    }

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public Integer getHostGroupNumber() {
        return hostGroupNumber;
    }

    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }

    public String getHostMode() {
        return hostMode;
    }

    public void setHostMode(String hostMode) {
        this.hostMode = hostMode;
    }

    /**
     * Returns the NUM column's Integer, which may be null.
     */
    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getLdevId() {
        return ldevId;
    }

    public void setLdevId(Integer ldevId) {
        this.ldevId = ldevId;
    }

    public String getCommandDevice() {
        return commandDevice;
    }

    public void setCommandDevice(String commandDevice) {
        this.commandDevice = commandDevice;
    }

    public String getLuHostReserve() {
        return luHostReserve;
    }

    public void setLuHostReserve(String luHostReserve) {
        this.luHostReserve = luHostReserve;
    }

    public String getHostModeOptionBits() {
        return hostModeOptionBits;
    }

    public void setHostModeOptionBits(String hostModeOptionBits) {
        this.hostModeOptionBits = hostModeOptionBits;
    }

    public String getAlua() {
        return alua;
    }

    /**
     * Stores the argument, named alua_status, into alua unchanged.
     */
    public void setAlua(String alua_status) {
        this.alua = alua_status;
    }

    public String getAsymmetricAccessState() {
        return asymmetricAccessState;
    }

    public void setAsymmetricAccessState(String asymmetricAccessState) {
        this.asymmetricAccessState = asymmetricAccessState;
    }
}
