/*
 * Lists the searchable entity types, each pairing an entity class with an order column and a
 * lazily built, ordered set of key column names. The Javadoc describes the key columns as the
 * Upsert condition columns. Each constant overrides getKeyColumns in its own body. On the first
 * call, a body fills the shared keyColumns field. Later calls return the same set.
 */
package com.elbelio.hscs.focus.rip.search.db.object;

import com.elbelio.hscs.focus.rip.search.db.def.ExternalParityGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.HostGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.HostIscsiEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.HostWwnEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.IscsiEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.LdevEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.LunEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.ParityGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.PoolEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.PoolTierEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.PortEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.WwnEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.ExternalParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.db.model.ParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;

import java.util.LinkedHashSet;

public enum SearchEntityDef {
	/**
	 * The constants share a pattern: the first call creates the set and adds the key column names,
	 * and later calls skip the null branch. The same instance is returned each time, so a caller
	 * that changes it changes what every later caller sees.
	 */
	LDEV_ENTITY(LdevEntity.class, LdevEntityFieldDef.LdevId.getColumnFieldName()){
		public LinkedHashSet<String> getKeyColumns() {
			if (keyColumns == null) {
				keyColumns = new LinkedHashSet<String>();
				keyColumns.add(LdevEntityFieldDef.LdevId.getColumnFieldName());
			}
			return keyColumns;
		}
	},

	PORT_ENTITY(PortEntity.class, PortEntityFieldDef.PortId.getColumnFieldName()){
		public LinkedHashSet<String> getKeyColumns() {
			if (keyColumns == null) {
				keyColumns = new LinkedHashSet<String>();
				keyColumns.add(PortEntityFieldDef.PortId.getColumnFieldName());
			}
			return keyColumns;
		}
	},

	/**
	 * A composite key: LinkedHashSet keeps insertion order, so iteration yields the port ID column
	 * first and then the host group number. The order column is the host group ID, which is not
	 * among these keys.
	 */
	HOST_GROUP_ENTITY(HostGroupEntity.class, HostGroupEntityFieldDef.HostGroupId.getColumnFieldName()) {
		public LinkedHashSet<String> getKeyColumns() {
			if (keyColumns == null) {
				keyColumns = new LinkedHashSet<String>();
				keyColumns.add(PortEntityFieldDef.PortId.getColumnFieldName());
				keyColumns.add(HostGroupEntityFieldDef.HostGroupNumber.getColumnFieldName());
			}
			return keyColumns;
		}
	},

	/**
	 * The order column comes from Lun, but the key column comes from LunId, so ordering and the
	 * Upsert condition use different columns for this entity.
	 */
	LUN_ENTITY(LunEntity.class, LunEntityFieldDef.Lun.getColumnFieldName()) {
		public LinkedHashSet<String> getKeyColumns() {
			if (keyColumns == null) {
				keyColumns = new LinkedHashSet<String>();
				keyColumns.add(LunEntityFieldDef.LunId.getColumnFieldName());
			}
			return keyColumns;
		}
	},

	ISCSI_ENTITY(IscsiEntity.class, IscsiEntityFieldDef.IscsiName.getColumnFieldName()) {
		public LinkedHashSet<String> getKeyColumns() {
			if (keyColumns == null) {
				keyColumns = new LinkedHashSet<String>();
				keyColumns.add(IscsiEntityFieldDef.IscsiName.getColumnFieldName());
			}
			return keyColumns;
		}
	},

	/**
	 * The order column is the UK field, while the key is HostIscsiId.
	 */
	HOST_ISCSI_ENTITY(HostIscsiEntity.class, HostIscsiEntityFieldDef.UK.getColumnFieldName()) {
		public LinkedHashSet<String> getKeyColumns() {
			if (keyColumns == null) {
				keyColumns = new LinkedHashSet<String>();
				keyColumns.add(HostIscsiEntityFieldDef.HostIscsiId.getColumnFieldName());
			}
			return keyColumns;
		}
	},

	WWN_ENTITY(WwnEntity.class, WwnEntityFieldDef.Wwn.getColumnFieldName()) {
		public LinkedHashSet<String> getKeyColumns() {
			if (keyColumns == null) {
				keyColumns = new LinkedHashSet<String>();
				keyColumns.add(WwnEntityFieldDef.Wwn.getColumnFieldName());
			}
			return keyColumns;
		}
	},

	/**
	 * As with host iSCSI, the order column is UK and the key is HostWwnId.
	 */
	HOST_WWN_ENTITY(HostWwnEntity.class, HostWwnEntityFieldDef.UK.getColumnFieldName()) {
		public LinkedHashSet<String> getKeyColumns() {
			if (keyColumns == null) {
				keyColumns = new LinkedHashSet<String>();
				keyColumns.add(HostWwnEntityFieldDef.HostWwnId.getColumnFieldName());
			}
			return keyColumns;
		}
	},

	POOL_ENTITY(PoolEntity.class, PoolEntityFieldDef.PoolId.getColumnFieldName()) {
		public LinkedHashSet<String> getKeyColumns() {
			if (keyColumns == null) {
				keyColumns = new LinkedHashSet<String>();
				keyColumns.add(PoolEntityFieldDef.PoolId.getColumnFieldName());
			}
			return keyColumns;
		}
	},

	/**
	 * Pool tier rows are keyed by pool ID and then tier number, and ordered only by pool ID.
	 */
	POOL_TIER_ENTITY(PoolTierEntity.class, PoolTierEntityFieldDef.PoolId.getColumnFieldName()) {
		public LinkedHashSet<String> getKeyColumns() {
			if (keyColumns == null) {
				keyColumns = new LinkedHashSet<String>();
				keyColumns.add(PoolTierEntityFieldDef.PoolId.getColumnFieldName());
				keyColumns.add(PoolTierEntityFieldDef.TierNumber.getColumnFieldName());
			}
			return keyColumns;
		}
	},

	PARITY_GROUP_ENTITY(ParityGroupEntity.class, ParityGroupEntityFieldDef.ParityGroupId.getColumnFieldName()) {
		public LinkedHashSet<String> getKeyColumns() {
			if (keyColumns == null) {
				keyColumns = new LinkedHashSet<String>();
				keyColumns.add(ParityGroupEntityFieldDef.ParityGroupId.getColumnFieldName());
			}
			return keyColumns;
		}
	},

	EXTERNAL_PARITY_GROUP_ENTITY(ExternalParityGroupEntity.class, ExternalParityGroupEntityFieldDef.ExternalParityGroupId.getColumnFieldName()) {
		public LinkedHashSet<String> getKeyColumns() {
			if (keyColumns == null) {
				keyColumns = new LinkedHashSet<String>();
				keyColumns.add(ExternalParityGroupEntityFieldDef.ExternalParityGroupId.getColumnFieldName());
			}
			return keyColumns;
		}
	};

	/**
	 * Set once by the constructor for each constant.
	 */
	private Class<?> entityClass;
	private String orderColumn;
	/**
	 * Protected so each constant body, being a subclass, can read and assign it. It stays null
	 * until that constant's getKeyColumns is first called.
	 */
	protected LinkedHashSet<String> keyColumns;

	private SearchEntityDef(Class<?> entityClass, String orderColumn){
			this.entityClass = entityClass;
			this.orderColumn = orderColumn;
	}

	public Class<?> getEntityClass(){
		return entityClass;
	}

	public String getOrderColumn(){
		return orderColumn;
	}

	/** Upsertの条件のカラムのリストを取得する */
	abstract public LinkedHashSet<String> getKeyColumns();
}
