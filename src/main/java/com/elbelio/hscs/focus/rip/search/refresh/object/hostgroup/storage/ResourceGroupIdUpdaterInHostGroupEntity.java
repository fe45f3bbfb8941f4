/*
 * Replaces the resource group ID on every host group entity in the refresh's intermediate storage
 * with the value looked up in the cached resource group list, then writes the whole list back.
 * Nothing is read or written when the storage does not support the resource group ID column.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.storage;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.object.hostgroup.additional.HostGroupEntityResourceGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.List;

/**
 * HostGroupEntityのリソースグループID更新クラス<br/>
 * HostGroupEntityの保持したホストグループIDを利用して、リソースグループIDを実際の値に更新する   
 */

public class ResourceGroupIdUpdaterInHostGroupEntity {

	/** META_RESOURCEを表現するリソースグループID */
	private final static Integer META_RESOURCE = 0;
	
	/** リフレッシュデータクラス */
	private RefreshCommonData refreshCommonData;
	
	/**
	 * イニシャライザ<br/>
	 * @param refreshCommonData リフレッシュ用固有データクラス
	 */
	public ResourceGroupIdUpdaterInHostGroupEntity(RefreshCommonData refreshCommonData){
		this.refreshCommonData = refreshCommonData;
	}
	
	/**
	 * HostGroupEntityのリソースグループIDを更新します<br/>
	 * @throws RipException ストレージとの接続にエラーが発生した場合
	 */
	public void execute() throws RipException{
		StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
		RipManagerContext ripContext = refreshCommonData.getContext().getRipManagerContext();
		Authentication auth = refreshCommonData.getRestAuth().getAuth();
		HostGroupEntityResourceGroupIdColumnLogic hostGroupEntityResourceGroupIdColumnLogic =
				new HostGroupEntityResourceGroupIdColumnLogic(storage,ripContext,auth);
		
		// Returning here leaves the stored entities with whatever resource group ID they already
		// had.
		if(!hostGroupEntityResourceGroupIdColumnLogic.isSupportedColumn()){
			return;
		}
		
		// リソースグループ一覧を取得
		List<ResourceGroup> resourceGroupList = refreshCommonData.getAllRefreshData().getAllRefreshStorageData().getResourceGroupList();
		// リフレッシュにより取得したホストグループ一覧を取得
		List<HostGroupEntity> hostGroupEntityList = refreshCommonData.getRefreshDatabaseData(
				).getSearchMultiStageIntermediateDataAccessor().read(HostGroupEntity.class);
		
		// The entities are changed in place; the changes are not saved until the write after the
		// loop.
		for( HostGroupEntity hostGroupEntity : hostGroupEntityList ){
			HostGroupEntity resourceGroupIdHostGroupEntity = 
					hostGroupEntityResourceGroupIdColumnLogic.createHostGroupEntity(resourceGroupList, hostGroupEntity.getHostGroupId());

			// A host group ID found in no resource group gets 0, the ID that stands for
			// META_RESOURCE, so every entity ends up with a resource group ID.
			if( resourceGroupIdHostGroupEntity == null ){
				// リソースグループ一覧取得結果にIDが無ければ、META_RESOURCEのリソースグループIDを設定する
				hostGroupEntity.setResourceGroupId(META_RESOURCE);
				continue;
			}
			
			hostGroupEntity.setResourceGroupId(resourceGroupIdHostGroupEntity.getResourceGroupId());
		}
		
		// Writes back the full list read above, including entities that got the META_RESOURCE
		// value.
		refreshCommonData.getRefreshDatabaseData().getSearchMultiStageIntermediateDataAccessor().write(HostGroupEntity.class, hostGroupEntityList);   
}
   
}
