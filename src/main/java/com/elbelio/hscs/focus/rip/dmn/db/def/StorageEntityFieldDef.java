package com.elbelio.hscs.focus.rip.dmn.db.def;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;

/**
 * Field names for StorageEntity; each string must match the entity field exactly.
 */
public enum StorageEntityFieldDef implements IEntityFieldDef {

	/** uk*/
	UK("uk"),

	/** dkcType*/
	DkcType("dkcType"),

	/** devId*/
	DevId("devId"),

	/** model*/
	Model("model"),

	/** serialNumber*/
	SerialNumber("serialNumber"),

	/** svpIp*/
	SvpIp("svpIp"),

	/** mappWebServerHttpsPort*/
	MappWebServerHttpsPort("mappWebServerHttpsPort"),

	/** restIp*/
	RestIp("restIp"),

	/** restUserSetIp*/
	RestUserSetIp("restUserSetIp"),

	/** restPort*/
	RestPort("restPort"),

	/** gum1Ip*/
	Gum1Ip("gum1Ip"),

	/** gum2Ip*/
	Gum2Ip("gum2Ip"),

	/** vcmd1Ip*/
	Vcmd1Ip("vcmd1Ip"),

	/** vcmd1Port*/
	Vcmd1Port("vcmd1Port"),

	/** vcmd2Ip*/
	Vcmd2Ip("vcmd2Ip"),

	/** vcmd2Port*/
	Vcmd2Port("vcmd2Port"),

	/** proxy1Ip*/
	Proxy1Ip("proxy1Ip"),

	/** proxy1Port*/
	Proxy1Port("proxy1Port"),

	/** proxy2Ip*/
	Proxy2Ip("proxy2Ip"),

	/** proxy2Port*/
	Proxy2Port("proxy2Port"),

	/** proxy3Ip*/
	Proxy3Ip("proxy3Ip"),

	/** proxy3Port*/
	Proxy3Port("proxy3Port"),

	/** communicationMode1*/
	CommunicationMode1("communicationMode1"),

	/** communicationMode2*/
	CommunicationMode2("communicationMode2"),

	/** vendorType*/
	VendorType("vendorType"),

	/** rmiPort*/
	RmiPort("rmiPort"),

	/** storageUserId*/
	StorageUserId("storageUserId"),

	/** storageUserPassword*/
	StorageUserPassword("storageUserPassword"),

	/** licensePPIds*/
	LicensePPIds("licensePPIds"),

	/** cipherMode*/
	CipherMode("cipherMode"),

	/** cipherPath*/
	CipherPath("cipherPath"),

	/** cipherProxyMode*/
	CipherProxyMode("cipherProxyMode"),

	/** subscriberMode*/
	SubscriberMode("subscriberMode"),

	/** targetCtl*/
	TargetCtl("targetCtl"),

	/** cooperatingSvpIp*/
	CooperatingSvpIp("cooperatingSvpIp"),

	/** cooperatingMappWebServerHttpsPort*/
	CooperatingMappWebServerHttpsPort("cooperatingMappWebServerHttpsPort");

	/** entity type */
	private static final Class<? extends DatabaseEntity> entityType = StorageEntity.class;

	/** column field name */
	private String columnFieldName;

	/** constructor */
	StorageEntityFieldDef(String columnFieldName) {
		// The string names a StorageEntity field, matched exactly including case. Renaming that
		// field requires changing the string here.
		this.columnFieldName = columnFieldName;
	}

	/** get entity type (static) */
	public static Class<? extends DatabaseEntity> getType() {
		// Gives the entity class from the enum type alone, without picking a constant.
		return entityType;
	}

	/** get entity type */
	@Override
	public Class<? extends DatabaseEntity> getEntityType() {
		// Every constant reports StorageEntity, whichever field it names.
		return entityType;
	}

	/** get field name */
	@Override
	public String getColumnFieldName() {
		// Returned exactly as declared; no mapping to another naming scheme is applied.
		return columnFieldName;
	}
}
