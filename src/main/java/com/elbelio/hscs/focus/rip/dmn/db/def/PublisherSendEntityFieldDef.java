package com.elbelio.hscs.focus.rip.dmn.db.def;

import com.elbelio.hscs.focus.rip.dmn.db.model.PublisherSendEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;

/**
 * Field names for PublisherSendEntity; each string must match the entity field exactly.
 */
public enum PublisherSendEntityFieldDef implements IEntityFieldDef {

	/** uk*/
	UK("uk"),

	/** storageDeviceId*/
	StorageDeviceId("storageDeviceId"),

	/** model*/
	Model("model"),

	/** serialNumber*/
	SerialNumber("serialNumber"),

	/** mqServerIp*/
	MqServerIp("mqServerIp"),

	/** mqServerPort*/
	MqServerPort("mqServerPort"),

	/** mqServerUserId*/
	MqServerUserId("mqServerUserId"),

	/** mqServerUserSecret*/
	MqServerUserSecret("mqServerUserSecret"),

	/** publisherId*/
	PublisherId("publisherId"),

	/** isStorageEnable*/
	IsStorageEnable("isStorageEnable");

	/** entity type */
	private static final Class<? extends DatabaseEntity> entityType = PublisherSendEntity.class;

	/** column field name */
	private String columnFieldName;

	/** constructor */
	PublisherSendEntityFieldDef(String columnFieldName) {
		// The string names a PublisherSendEntity field and must change together with it.
		this.columnFieldName = columnFieldName;
	}

	/** get entity type (static) */
	public static Class<? extends DatabaseEntity> getType() {
		// Gives the entity class without needing a constant.
		return entityType;
	}

	/** get entity type */
	@Override
	public Class<? extends DatabaseEntity> getEntityType() {
		// Every constant reports PublisherSendEntity.
		return entityType;
	}

	/** get field name */
	@Override
	public String getColumnFieldName() {
		// Returned exactly as declared.
		return columnFieldName;
	}
}
