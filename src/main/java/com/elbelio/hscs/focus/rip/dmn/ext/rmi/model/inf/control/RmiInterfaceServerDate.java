package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.control;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.Date;

/**
 * Holds a time zone ID and a server date as two independent fields; nothing here ties one to the
 * other or checks the ID, and the Date is stored and returned by reference.
 */
public class RmiInterfaceServerDate extends RmiDataModel{

	
    /**
     * TimeZone ID
     */
    private String timeZoneID;
    /**
     * Server date
     */
    private Date svDate;

	/**
	 * @return the timeZoneID
	 */
	public String getTimeZoneID() {
		return timeZoneID;
	}
	/**
	 * @param timeZoneID the timeZoneID to set
	 */
	public void setTimeZoneID(String timeZoneID) {
		this.timeZoneID = timeZoneID;
	}
	/**
	 * @return the svDate
	 */
	public Date getSvDate() {
		return svDate;
	}
	/**
	 * @param svDate the svDate to set
	 */
	public void setSvDate(Date svDate) {
		this.svDate = svDate;
	}
    
    
}
