/*
 * Builds one LunEntity from a REST Lun and the storage it belongs to. It copies the LUN number,
 * the LUN ID and the storage's device ID, and keeps the LDEV ID for later linking.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.lun;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;

public class LunEntityCreator {

	/**
	 * The constructor always throws, so the class is used only through its static method.
	 */
	private LunEntityCreator() {
		throw Assert.unsupported();
	}

	public static LunEntity lunToLunEntity(StorageEntity storage, Lun lun) {

		LunEntity lunEntity = new LunEntity();

		lunEntity.setLun(lun.getLun());
		lunEntity.setLunId(lun.getLunId());
		lunEntity.setStorageDeviceId(storage.getDevId());

		///////////////////////////////////////////////////////////////////
		// 以下のプロパティは内部利用のため、REST APIとして返却しないが
		// Entity側から値を保持することは可能とする。
		///////////////////////////////////////////////////////////////////
		// LDEV IDの格納
		lunEntity.setLdevIdForInternalUse(lun.getLdevId());

		return lunEntity;
	}

}
