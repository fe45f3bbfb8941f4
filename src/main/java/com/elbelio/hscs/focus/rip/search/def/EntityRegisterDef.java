/*
 * Builds the ordered list of entity registers for a refresh of one storage. The list always starts
 * with the LDEV register and ends with the pool and pool tier registers. For each of seven entity
 * kinds (port, host group, LUN, WWN, iSCSI, host WWN and host iSCSI), it adds the register without
 * the ForRest suffix when InterfaceAnalyzer reports the RMI API as available for the storage, and
 * the ForRest variant otherwise. Every register receives the same context, storage and device
 * information. The returned list keeps the order in which the registers were added.
 */
package com.elbelio.hscs.focus.rip.search.def;

import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.hostgroup.HostGroupEntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.hostgroup.HostGroupEntityRegisterForRest;
import com.elbelio.hscs.focus.rip.search.db.object.iscsi.HostIscsiEntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.iscsi.HostIscsiEntityRegisterForRest;
import com.elbelio.hscs.focus.rip.search.db.object.iscsi.IscsiEntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.iscsi.IscsiEntityRegisterForRest;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.LdevEntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.lun.LunEntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.lun.LunEntityRegisterForRest;
import com.elbelio.hscs.focus.rip.search.db.object.pool.PoolEntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.pool.PoolTierEntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.port.PortEntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.port.PortEntityRegisterForRest;
import com.elbelio.hscs.focus.rip.search.db.object.wwn.HostWwnEntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.wwn.HostWwnEntityRegisterForRest;
import com.elbelio.hscs.focus.rip.search.db.object.wwn.WwnEntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.wwn.WwnEntityRegisterForRest;

import java.util.ArrayList;
import java.util.List;

/**
 * エンティティ登録の定義
 */
public class EntityRegisterDef {

	/**
	 * エンティティ登録リストを返す。
	 * @param srip 管理タスク
	 * @param storage ストレージエンティティ
	 * @param informationOfDevice デバイス情報
	 * @return エンティティ登録リスト
	 */
	public static List<? extends EntityRegister<? extends DatabaseEntity>> getEntityRegisterList(
			SearchRipManagerContext srip, StorageEntity storage, InformationOfDevice informationOfDevice ) {
		// The list is built with a concrete element type and returned under a wildcard type, so
		// callers can read registers from it but cannot add to it.
		List<EntityRegister<? extends DatabaseEntity>> entityRegisterList = new ArrayList<EntityRegister<? extends DatabaseEntity>>();
		// LDEVを登録する。
		entityRegisterList.add(new LdevEntityRegister(srip, storage, informationOfDevice));

		// ポートを登録する。
		if( !InterfaceAnalyzer.getInstance().availableRmiApi( storage )) {
			// REST向け
			entityRegisterList.add(new PortEntityRegisterForRest(srip, storage, informationOfDevice));
		}else {
			// The RMI check is repeated for each of the seven entity kinds instead of being made
			// once, always with the same storage argument.
			entityRegisterList.add(new PortEntityRegister(srip, storage, informationOfDevice));
		}

		// ホストグループを登録する。
		if( !InterfaceAnalyzer.getInstance().availableRmiApi( storage )) {
			// REST向け
			entityRegisterList.add(new HostGroupEntityRegisterForRest(srip, storage, informationOfDevice));
		}else {
			// Exactly one of the two host group registers is added, as for every kind that has an
			// RMI and a REST variant.
			entityRegisterList.add(new HostGroupEntityRegister(srip, storage, informationOfDevice));
		}

		// LUNを登録する。
		if( !InterfaceAnalyzer.getInstance().availableRmiApi( storage )) {
			// REST向け
			entityRegisterList.add(new LunEntityRegisterForRest(srip, storage, informationOfDevice));
		}else {
			// The LUN register is added after the port and host group registers; registers are
			// added one after another in a fixed sequence.
			entityRegisterList.add(new LunEntityRegister(srip, storage, informationOfDevice));
		}

		// WWNを登録する。
		if( !InterfaceAnalyzer.getInstance().availableRmiApi( storage )) {
			// REST向け
			entityRegisterList.add(new WwnEntityRegisterForRest(srip, storage, informationOfDevice));
		}else {
			// WwnEntityRegister reads host group details from the RMI object, while
			// WwnEntityRegisterForRest reads the REST object's HBA WWN list, so the WWN rows come
			// from whichever interface this check selects.
			entityRegisterList.add(new WwnEntityRegister(srip, storage, informationOfDevice));
		}

		// iSCSIを登録する。
		if( !InterfaceAnalyzer.getInstance().availableRmiApi( storage )) {
			// REST向け
			entityRegisterList.add(new IscsiEntityRegisterForRest(srip, storage, informationOfDevice));
		}else {
			// With the RMI API unavailable, every paired kind including iSCSI gets its ForRest
			// register, and there is no mix within one call.
			entityRegisterList.add(new IscsiEntityRegister(srip, storage, informationOfDevice));
		}

		// Host WWNを登録する。
		if( !InterfaceAnalyzer.getInstance().availableRmiApi( storage )) {
			// REST向け
			entityRegisterList.add(new HostWwnEntityRegisterForRest(srip, storage, informationOfDevice));
		}else {
			// The host WWN register is added after the WWN register, and callers receive the list
			// in this order.
			entityRegisterList.add(new HostWwnEntityRegister(srip, storage, informationOfDevice));
		}

		// Host iSCSIを登録する。
		if( !InterfaceAnalyzer.getInstance().availableRmiApi( storage )) {
			// REST向け
			entityRegisterList.add(new HostIscsiEntityRegisterForRest(srip, storage, informationOfDevice));
		}else {
			// This is the last paired kind; the pool registers after it are added without any
			// interface check.
			entityRegisterList.add(new HostIscsiEntityRegister(srip, storage, informationOfDevice));
		}

		// プールを登録する。
		entityRegisterList.add(new PoolEntityRegister(srip, storage, informationOfDevice));

		// プールTierを登録する。
		entityRegisterList.add(new PoolTierEntityRegister(srip, storage, informationOfDevice));

		// Every path adds ten registers: the three fixed ones plus exactly one from each of the
		// seven pairs.
		return entityRegisterList;
	}
}
