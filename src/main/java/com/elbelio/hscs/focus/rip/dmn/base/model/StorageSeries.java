/*
 * Lists the storage series, each with a hasMApp flag, an isSvpLess flag, a display name and a
 * release rank used to order series. The shorter constructors chain into the four-argument one,
 * setting isSvpLess to false and the name to empty where they are not given. The name-and-rank
 * form alone sets hasMApp to true.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model;

public enum StorageSeries {
	R500(false, "RAID500", -1),
	R600(false, "RAID600", -1),
	R700(false, "RAID700", 100),
	HM700(false, "HM700", 200),
	R800(false, "RAID800", 300),
	HM800("HM800", 400),
	HM850(false, true, "HM850", 500),
	R900(false, "RAID900", 600),
	HM900(false, true, "HM900", 700),
	INDETERMINATION(false, -1);

	private boolean hasMApp;
	private boolean isSvpLess;
	private String storageSeries;
	private Integer releasedOrder;

	StorageSeries(boolean hasMApp, int releasedOrder) {
		this(hasMApp, "", releasedOrder);
	}
	StorageSeries(String storageSeries, int releasedOrder) {
		this(true, storageSeries, releasedOrder);
	}
	StorageSeries(boolean hasMApp, String storageSeries, int releasedOrder) {
		this(hasMApp, false, storageSeries, releasedOrder);
	}
	StorageSeries(boolean hasMApp, boolean isSvpLess, String storageSeries, int releasedOrder) {
		this.hasMApp = hasMApp;
		this.isSvpLess = isSvpLess;
		this.storageSeries = storageSeries;
		this.releasedOrder = releasedOrder;
	}

	public boolean hasMApp() {
		return hasMApp;
	}

	public boolean isSvpLess() {
		return isSvpLess;
	}

	public String getStorageSeries() {
		return storageSeries;
	}

	public int getReleasedOrder() {
		return releasedOrder;
	}

	/**
	 * Negative when this series ranks before the given one. R500, R600 and INDETERMINATION all
	 * have rank -1, so they compare equal.
	 */
	public int compareToReleasedOrder(StorageSeries specifiedStorageSeries) {
		return releasedOrder.compareTo(specifiedStorageSeries.getReleasedOrder());
	}

}
