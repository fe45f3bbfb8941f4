/*
 * Static helpers for the parity group REST handler, sharing no state, so they can be called in any
 * order. One builds the logic object from the CliParityGroup field mapping. One turns the set
 * fields of a query model into typed filters. One tells whether a storage series supports the
 * get-key option. One joins two numbers into a parity group id.
 */
package com.elbelio.hscs.focus.rip.rest.handler.paritygroup.util;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliParityGroup;
import com.elbelio.hscs.focus.rip.rest.enums.FilterTypes;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.GetParityGroupLogic;
import com.elbelio.hscs.focus.rip.rest.query.v1.ParityGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.FilterAttributeUtil;

import java.util.ArrayList;

public class ParityGroupUtil
{
	public static GetParityGroupLogic getParityGroupLogicInstance ()
	{
		// A new mapping and logic object are built on every call; nothing is cached between calls.
		CliFieldMapping.CliJavaMapping<CliParityGroup> defs = CliFieldMapping.createCliJavaMapping (CliParityGroup.class);
		return new GetParityGroupLogic (defs);
	}

	public static ArrayList<FilterAttributeUtil> getFilterList(ParityGroupQueryModel pgQueryModel){
		
		// Filters are added in a fixed order: drive type, speed, then CLPR id. Null fields are
		// skipped, so a query with no fields set yields an empty list.
		ArrayList<FilterAttributeUtil> filterList = new ArrayList<FilterAttributeUtil>();
		if(pgQueryModel.getDriveTypeName()!=null){
			FilterAttributeUtil driveTypeFilter = new FilterAttributeUtil();
			driveTypeFilter.setAttributeName("driveTypeName");
			driveTypeFilter.setAttributeValue(pgQueryModel.getDriveTypeName());
			driveTypeFilter.setFilterType(FilterTypes.STRING);
			filterList.add(driveTypeFilter);
		}
		if(pgQueryModel.getDriveSpeed()!=null){
			FilterAttributeUtil driveSpeedFilter = new FilterAttributeUtil();
			driveSpeedFilter.setAttributeName("driveSpeed");
			// Numeric values are stored as strings but tagged INTEGER, so the filter type tells
			// consumers how to compare them.
			driveSpeedFilter.setAttributeValue(pgQueryModel.getDriveSpeed().toString());
			driveSpeedFilter.setFilterType(FilterTypes.INTEGER);
			filterList.add(driveSpeedFilter);
		}
		if(pgQueryModel.getClprId()!=null){
			FilterAttributeUtil driveCapacityFilter = new FilterAttributeUtil();
			driveCapacityFilter.setAttributeName("clprId");
			driveCapacityFilter.setAttributeValue(pgQueryModel.getClprId().toString());
			driveCapacityFilter.setFilterType(FilterTypes.INTEGER);
			filterList.add(driveCapacityFilter);
		}
		return filterList;
	}
	
	
	/*Returns false for the R500, R600, R700 and HM700 series, true otherwise.
	 * 
	 */
	public static boolean isRMGetKeyOptSupported(StorageModel storageModel){
		// A series outside these four, including a null series, matches none of the checks and so
		// yields true.
		if((StorageSeries.R500 == storageModel.getSeries())||
				(StorageSeries.R600 == storageModel.getSeries())||
				(StorageSeries.R700 == storageModel.getSeries())||
				(StorageSeries.HM700 == storageModel.getSeries())){
			return false;
		}else{
			return true;
		}
		
	}
	
	public static String createParityGroupId (Integer fb4Number, Integer pgNumber)
	{
		StringBuilder pgIndex = new StringBuilder ();
		// For example, 1 and 3 give "1-3". A null argument throws NullPointerException at
		// toString.
		pgIndex.append (fb4Number.toString ());
		pgIndex.append ("-");
		pgIndex.append (pgNumber.toString ());
		return pgIndex.toString ();
	}

}
