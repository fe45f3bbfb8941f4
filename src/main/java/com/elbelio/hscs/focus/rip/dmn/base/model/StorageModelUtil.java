/*
 * Resolves a StorageModel from the several identifiers different sources report (model numbers,
 * series, API model symbols, model-name strings, RAID manager type IDs, vmodelc codes) and
 * converts serial numbers between displayed, internal and device-ID forms. Every lookup returns
 * null when nothing matches, and the two wrapper methods near the end then fall back to the
 * caller's raw serial. Serial conversion in both directions shares one per-series offset table
 * built once in the static block. createStorageDeviceID chains outputSerialNumber, zero padding
 * and a model prefix. getModelName hands the license list to getLicenseConsideredModelName and
 * falls back to the enum constant name.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model;

import com.elbelio.hscs.focus.rip.dmn.base.model.name.ModelNameConstants;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.StorageModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.SystemInfoStorageSystemModelDetail;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class StorageModelUtil {

	/**
	 * Width that createStorageDeviceID pads serials to with
	 * FILL_CHARACTER_FOR_SERIAL_IN_DEVICE_ID.
	 */
	private static final int MAX_SERIAL_NUMBER_DIGIT = 6;
	private static final char FILL_CHARACTER_FOR_SERIAL_IN_DEVICE_ID = '0';
	/**
	 * Offset between displayed and internal serials per series. Only R800 and R900 have entries,
	 * so the two editSerialNumber methods that read this map return every other series' serial
	 * unchanged. It is built in the static block and wrapped unmodifiable, so the shared table
	 * cannot change after class initialization.
	 */
	private static final Map<StorageSeries, Integer> serialNumberCorrectionValues;
	static
	{
		Map<StorageSeries, Integer> tmpSerialNumberCorrectionValues = new EnumMap<StorageSeries, Integer>(StorageSeries.class);
		tmpSerialNumberCorrectionValues.put(StorageSeries.R800,300000);
		tmpSerialNumberCorrectionValues.put(StorageSeries.R900,500000);
		serialNumberCorrectionValues = Collections.unmodifiableMap(tmpSerialNumberCorrectionValues);
	}

	/**
	 * Linear scan in enum declaration order; returns the first model whose model number equals the
	 * argument, or null if none does.
	 */
	public static StorageModel findByRmiApiManagedNumber(int number) {
		for (StorageModel model : StorageModel.values()) {
			if (model.getModelNumber() == number) {
				return model;
			}
		}
		return null;
	}
	
	public static StorageModel findBySeries(StorageSeries series) {
		// The guard runs before the scan because a series-to-model lookup is only unambiguous when
		// at most one model belongs to the series; with several, the first in declaration order
		// would be returned.
		Assert.check(countSeries(series)<=1);
		
		for (StorageModel model : StorageModel.values()) {
			if (model.getSeries() == series) {
				return model;
			}
		}
		return null;
	}
	/**
	 * GUM-API vmodel判定処理 HM900シリーズの場合は ream-storage-system-model-name からモデルを判定する
	 * @param storageSystemModel
	 * @param storageSystemModelName
	 * @param storageSeires
	 * @return
	 */
	public static StorageModel findUsingGUMAPI(String storageSystemModel, String storageSystemModelName, StorageSeries storageSeires) {
		// A null symbol fails the assertion even for HM900, whose branch never reads the symbol.
		if (storageSystemModel == null) {
			Assert.fail();
		}
		// HM900 is resolved from the model-name string through getStorageModel; every other series
		// is resolved from the symbol.
		if( storageSeires == StorageSeries.HM900 ){
			// モデル名からモデルを判定する
			return getStorageModel(storageSystemModelName);
		}else{
			// GUMコマンドで取得した記号からモデル判定する
			return SystemInfoStorageSystemModelDetail.findStorageModel(storageSystemModel);
		}
	}

	/**
	 * Counts the enum constants in the given series; only findBySeries's guard uses it.
	 */
	private static int countSeries(StorageSeries series) {
		int ret = 0;
		for (StorageModel model : StorageModel.values()) {
			if( model.getSeries() == series ){
				ret++;
			}
		}
		return ret;
	}

	/**
	 * モデル名を取得する
	 * @param model モデル判定が確定しているStorageModel
	 * @param ppIDs License情報のArrayToString形式「,」区切り
	 * @return
	 */
	public static String getModelName(StorageModel model,VendorType vendorType, String ppIDs) {
		// result stays null when the vendor has no name map for the model or the license lookup
		// yields no entry; in both cases the enum constant name is returned instead, so a non-null
		// model never yields null.
		String result = null;
		// Licenseを考慮したモデル名を返す
		Map<Integer, String> modelNameMap = vendorType.getModelNameMap(model);
		if( modelNameMap != null ){
			result = getLicenseConsideredModelName(modelNameMap, ppIDs);
		}
		return result == null ? model.name() : result;
	}

	
	/**
	 * ream-storage-system-model-name から、モデルを取得
	 * @param requestModel  //  ream-storage-system-model-name
	 * @return
	 */
	public static StorageModel getStorageModel(String requestModel) {

		StorageModel storageModel = null;

		// The name sets are tested in this fixed order and the first set containing the name wins,
		// so a name present in two sets maps to the earlier branch. An unknown or null name leaves
		// the result null.
		if ( ModelNameConstants.R900_SINGLE_MODEL_NAMES.contains(requestModel) ) {
			storageModel = StorageModel.R900;
		} else if ( ModelNameConstants.HM850XS_SINGLE_MODEL_NAMES.contains(requestModel) ) {
			storageModel = StorageModel.HM850XS;
		} else if ( ModelNameConstants.HM850S0_SINGLE_MODEL_NAMES.contains(requestModel) ) {
			storageModel = StorageModel.HM850S0;
		} else if ( ModelNameConstants.HM850S1_SINGLE_MODEL_NAMES.contains(requestModel) ) {
			storageModel = StorageModel.HM850S1;
		} else if ( ModelNameConstants.HM850S2_SINGLE_MODEL_NAMES.contains(requestModel) ) {
			storageModel = StorageModel.HM850S2;
		} else if ( ModelNameConstants.HM850M_SINGLE_MODEL_NAMES.contains(requestModel) ) {
			storageModel = StorageModel.HM850M;
		} else if ( ModelNameConstants.HM850H_SINGLE_MODEL_NAMES.contains(requestModel) ) {
			storageModel = StorageModel.HM850H;
		} else if ( ModelNameConstants.HM800S_SINGLE_MODEL_NAMES.contains(requestModel) ) {
			storageModel = StorageModel.HM800S;
		} else if ( ModelNameConstants.HM800M_SINGLE_MODEL_NAMES.contains(requestModel) ) {
			storageModel = StorageModel.HM800M;
		} else if ( ModelNameConstants.HM800H_SINGLE_MODEL_NAMES.contains(requestModel) ) {
			storageModel = StorageModel.HM800H;
		} else if ( ModelNameConstants.R800_SINGLE_MODEL_NAMES.contains(requestModel) ) {
			storageModel = StorageModel.R800;
		} else if ( ModelNameConstants.R700_SINGLE_MODEL_NAMES.contains(requestModel) ) {
			storageModel = StorageModel.R700;
		} else if ( ModelNameConstants.HM700_SINGLE_MODEL_NAMES.contains(requestModel) ) {
			storageModel = StorageModel.HM700;
		} else if ( ModelNameConstants.HM900SN_SINGLE_MODEL_NAMES.contains(requestModel) ) {
			storageModel = StorageModel.HM900SN;
		} else if ( ModelNameConstants.HM900MN_SINGLE_MODEL_NAMES.contains(requestModel) ) {
			storageModel = StorageModel.HM900MN;
		}  else if ( ModelNameConstants.HM900HN_SINGLE_MODEL_NAMES.contains(requestModel) ) {
			storageModel = StorageModel.HM900HN;
		}

		return storageModel;
	}

	/**
	 * 表示用シリアル番号を文字列形式で取得する。必要に応じて前の方の桁を省略する。
	 * @param storageModel
	 * @param serialNumber　内部形式のシリアル番号
	 * @return
	 */
	public static String outputSerialNumber(StorageModel storageModel, int serialNumber) {
		String outputSerialNumber = String.valueOf(serialNumber);

		int sereialLength = 0;
		// HM series keep the last six digits and R series the last five; any other series leaves
		// the length at 0 and skips trimming.
		if( StorageSeries.HM900 == storageModel.getSeries() ){
			sereialLength = 6;
		}else if( StorageSeries.HM850 == storageModel.getSeries() ){
			sereialLength = 6;
		}else if( StorageSeries.HM800 == storageModel.getSeries() ){
			sereialLength = 6;
		}else if( StorageSeries.HM700 == storageModel.getSeries() ){
			sereialLength = 6;
		} else if ( StorageSeries.R900 == storageModel.getSeries() ) {
			sereialLength = 5;
		} else if ( StorageSeries.R800 == storageModel.getSeries() ) {
			sereialLength = 5;
		} else if ( StorageSeries.R700 == storageModel.getSeries() ) {
			sereialLength = 5;
		}

		// No trimming when the series has no length or the number is already short. Example: R800
		// with 312345 gives "312345", longer than 5, so substring(1) returns "12345"; HM800 with
		// 12345 is shorter than 6 and returned as is. A minus sign counts toward the length.
		if( sereialLength == 0 || sereialLength > outputSerialNumber.length()){
			return outputSerialNumber;
		}

		return outputSerialNumber.substring(outputSerialNumber.length() - sereialLength);
	}
	/**
	 * 装置IDをstorageModelとserialNumberから作成する。
	 * @param storageModel ストレージ装置種別
	 * @param serialNumber シリアル番号
	 * @return 装置ID
	 */
	public static String createStorageDeviceID(StorageModel storageModel, int serialNumber) {
		// シリアルが、省略されて表示される類のモデルへの対応
		String outputSerialNumber = outputSerialNumber(storageModel, serialNumber);
		int serialLength = outputSerialNumber.length();
		// シリアルが、6桁に満たない場合は満たない部分を0で補完する。 
		if( serialLength < MAX_SERIAL_NUMBER_DIGIT ){
			// The capacity is only a sizing hint; the loop below decides how many fill characters
			// are added.
			StringBuilder fillString = new StringBuilder(MAX_SERIAL_NUMBER_DIGIT - 1);
			// Appends one fill character per missing digit. Example: R800 trimmed serial "12345"
			// has length 5, so one '0' is added, giving "012345". A serial of six or more digits
			// skips this block.
			for( int i=serialLength;i<MAX_SERIAL_NUMBER_DIGIT;i++){
				fillString.append(FILL_CHARACTER_FOR_SERIAL_IN_DEVICE_ID);
			}
			outputSerialNumber = fillString.toString() + outputSerialNumber;
		}
		// SVPlessのシリーズは出力用モデル番号で装置IDを作成する
		if( storageModel.getSeries().isSvpLess() ){
			StringBuilder sb = new StringBuilder(12);
			sb.append(storageModel.getOutputModelNumber());
			sb.append(storageModel.getExtendedId());
			sb.append(outputSerialNumber);

			return sb.toString();
		}
		return storageModel.getModelNumber() + storageModel.getExtendedId() + outputSerialNumber;
	}
	/**
	 * 機種、シリアルから内部用のシリアル番号に変換して返す。
	 * @param storageModel
	 * @param serialNumber
	 * @return
	 */
	public static int editSerialNumberForRaidManager(StorageModel storageModel, int serialNumber) {
		// A null model, or a series without an entry in the offset table, returns the serial
		// untouched.
		if (storageModel == null) {
			return serialNumber;
		}
		int editSerialNumber = serialNumber;
		Integer correctionValue = serialNumberCorrectionValues.get(storageModel.getSeries());
		if(correctionValue == null){
			return serialNumber;
		}
		int maxRevisionSerialNumber = 99999;
		// Only serials of at most 99999 receive the offset, so a value already in internal form is
		// not shifted twice. Example: R800 with 12345 gives 312345; R900 with 12345 gives 512345;
		// R800 with 312345 stays 312345.
		if (editSerialNumber <= maxRevisionSerialNumber) {
			editSerialNumber += correctionValue;
		}
		return editSerialNumber;
	}
	/**
	 * raidmanagerから入力される内部のシリアルを見た目通りの番号に変換する
	 * @param storageModel
	 * @param serialNumber
	 * @return
	 */
	public static int editSerialNumberFromRaidManager(StorageModel storageModel, int serialNumber) {
		if (storageModel == null) {
			return serialNumber;
		}
		int editSerialNumber = serialNumber;
		Integer correctionValue = serialNumberCorrectionValues.get(storageModel.getSeries());
		if(correctionValue == null){
			return serialNumber;
		}
		// Reverses editSerialNumberForRaidManager: the offset is subtracted only when the value is
		// at least the offset. Example: R800 with 312345 gives 12345, while 12345 stays 12345. For
		// serials 0 to 99999 the two methods round-trip.
		if (editSerialNumber >= correctionValue) {
			editSerialNumber -= correctionValue;
		}
		return editSerialNumber;
	}
	/**
	 * 新Vendorの情報から搭載された装置のシリアルを内部的に使用するシリアルに変換する
	 * @param serialNumber FWの報告するラベルのシリアル
	 * @return
	 */
	public static int editSerialNumberForRaidManagerFromNewCommunication(StorageModel storageModel,int serialNumber){
		// Uses fixed offsets in the switch rather than the offset table, so HM series are shifted
		// here too.
		final int MAX_REPORTED_SERIAL_NUMBER = 99999;
		// 6桁以上のシリアルが入力されることは無いはずだけど、入力されたらそのまま返す
		if( serialNumber > MAX_REPORTED_SERIAL_NUMBER || storageModel == null ) return serialNumber;
		int editSerialNumber = 0;
		// Examples with serial 12345: HM800 or HM850 gives 412345, HM900HN gives 412345, other
		// HM900 models give 612345, HM700 gives 212345, R800 gives 312345, R900 gives 512345; R700
		// and any other series fall to the default and stay 12345.
		switch( storageModel.getSeries() ){
		case R900:
			editSerialNumber = serialNumber+500000;
			break;
		case HM850:
		case HM800:
			editSerialNumber = serialNumber+400000;
			break;
		case HM900:
			// HM900HNのみ400000を加算する
			if(storageModel == StorageModel.HM900HN)
				editSerialNumber = serialNumber+400000;
			else
				editSerialNumber = serialNumber+600000;
			break;
		case R800:
			editSerialNumber = serialNumber+300000;
			break;
		case HM700:
			editSerialNumber = serialNumber+200000;
			break;
		default:
			editSerialNumber = serialNumber;
			break;
		}
		return editSerialNumber;
	}
	/**
	 * RaidManagerのstorageTypeIdから、機種を判定して返す
	 * @param raidManagerStorageTypeId
	 * @return
	 */
	public static StorageModel findByRaidManagerStorageTypeId(String raidManagerStorageTypeId) {
		StorageModel result = null;
		// Calling equals on the literals means a null ID matches nothing and returns null. Several
		// IDs share a model: "M8" and "M8M" both give HM800M, each HM850 ID with or without a
		// trailing F gives the same model, and "R9", "R9G" and "R9F" all give R900.
		if( "M8".equals(raidManagerStorageTypeId) ){
			result = StorageModel.HM800M;
		}else if( "M8S".equals(raidManagerStorageTypeId) ){
			result = StorageModel.HM800S;
		}else if( "M8M".equals(raidManagerStorageTypeId) ){
			result = StorageModel.HM800M;
		}else if( "M8H".equals(raidManagerStorageTypeId) ){
			result = StorageModel.HM800H;
		}else if( "M850XS".equals(raidManagerStorageTypeId) ){
			result = StorageModel.HM850XS;
		}else if( "M850S0".equals(raidManagerStorageTypeId) ){
			result = StorageModel.HM850S0;
		}else
			if( "M850S1F".equals(raidManagerStorageTypeId) || "M850S1".equals(raidManagerStorageTypeId)  ){
				result = StorageModel.HM850S1;
			}else if( "M850S2F".equals(raidManagerStorageTypeId) || "M850S2".equals(raidManagerStorageTypeId) ){
				result = StorageModel.HM850S2;
			}else if( "M850M3F".equals(raidManagerStorageTypeId) || "M850M3".equals(raidManagerStorageTypeId)  ){
				result = StorageModel.HM850M;
			}else if( "M850HF".equals(raidManagerStorageTypeId) || "M850H".equals(raidManagerStorageTypeId)  ){
				result = StorageModel.HM850H;
			}else if( "M9S".equals(raidManagerStorageTypeId) ){
			result = StorageModel.HM900SN;
		}else if( "M9M".equals(raidManagerStorageTypeId) ){
			result = StorageModel.HM900MN;
		}else if( "M9H".equals(raidManagerStorageTypeId) ){
			result = StorageModel.HM900HN;
		}else if( "M7".equals(raidManagerStorageTypeId) ){
			result = StorageModel.HM700;
		}else if( "R9".equals(raidManagerStorageTypeId) || "R9G".equals(raidManagerStorageTypeId) || "R9F".equals(raidManagerStorageTypeId) ){
			result = StorageModel.R900;
		}else if( "R8".equals(raidManagerStorageTypeId) ){
			result = StorageModel.R800;
		}else if( "R7".equals(raidManagerStorageTypeId) ){
			result = StorageModel.R700;
		}

		return result;
	}
	/**
	 * 新通信のvmodelcから、機種を判定して返す
	 * @param vmodelc
	 * @return
	 */
	public static StorageModel findByNewCommunicationVmodelc(String vmodelc) {
		StorageModel result = null;
		// Same pattern for vmodelc codes: each F- and G-prefixed HM850 code pair maps to one
		// model, and "R9G0" and "R9F0" both map to R900. An unmatched or null code returns null.
		if( "H801".equals(vmodelc) ){
			result = StorageModel.HM800S;
		}else if( "H802".equals(vmodelc) ){
			result = StorageModel.HM800M;
		}else if( "H803".equals(vmodelc) ){
			result = StorageModel.HM800H;
		}else if( "G8XS".equals(vmodelc) ){
			result = StorageModel.HM850XS;
		}else if( "G8S0".equals(vmodelc) ){
			result = StorageModel.HM850S0;
		}else
			if( "F8S1".equals(vmodelc) || "G8S1".equals(vmodelc)  ){
				result = StorageModel.HM850S1;
			}else if( "F8S2".equals(vmodelc) || "G8S2".equals(vmodelc) ){
				result = StorageModel.HM850S2;
			}else if( "F8M3".equals(vmodelc) || "G8M3".equals(vmodelc)  ){
				result = StorageModel.HM850M;
			}else if( "F8H0".equals(vmodelc) || "G8H0".equals(vmodelc)  ){
				result = StorageModel.HM850H;
			}else if( "F9S0".equals(vmodelc) ){
			result = StorageModel.HM900SN;
		}else if( "F9M0".equals(vmodelc) ){
			result = StorageModel.HM900MN;
		}else if( "F9H0".equals(vmodelc) ){
			result = StorageModel.HM900HN;
		}else if( "R9G0".equals(vmodelc) || "R9F0".equals(vmodelc)){
			result = StorageModel.R900;
		}else if( "R800".equals(vmodelc) ){
			result = StorageModel.R800;
		}else if( "H700".equals(vmodelc) ){
			result = StorageModel.HM700;
		}else if( "R700".equals(vmodelc) ){
			result = StorageModel.R700;
		}

		return result;
	}
	/**
	 * ストレージ機種とそのシリアルから内部的に使用するシリアル番号を取得する。
	 * @param raidManagerStorageTypeId ストレージ機種
	 * @param serialNumber シリアル番号
	 * @return
	 */
	public static Integer getEditedSerialNumberByRaidManagerStorageTypeId( String raidManagerStorageTypeId, Integer serialNumber ){
		// 装置種別が不明の場合は、serialNumberをそのまま返す。
		Integer editedSerialNumber = serialNumber;
		// An unrecognized type ID returns the serial as passed. A recognized one unboxes
		// serialNumber for editSerialNumberForRaidManager, so a null serial then throws
		// NullPointerException.
		StorageModel storageModel = StorageModelUtil.findByRaidManagerStorageTypeId(raidManagerStorageTypeId);
		if( storageModel != null ){
			// StorageModelが判明ししてれば、editSerialNumberForRaidManagerで、
			// シリアル番号の修正計算を行う。
			editedSerialNumber =  StorageModelUtil.editSerialNumberForRaidManager(storageModel, serialNumber) ;
		}
		return editedSerialNumber;
	}
	/**
	 * ストレージ機種とそのシリアルから表示用シリアル番号を取得する。
	 * @param raidManagerStorageTypeId ストレージ機種
	 * @param serialNumber シリアル番号
	 * @return
	 */
	public static String getOutputSerialNumberByRaidManagerStorageTypeId( String raidManagerStorageTypeId, String serialNumber ){
		// 装置種別が不明の場合は、serialNumberをそのまま返す。
		String outputSerialNumber = serialNumber;
		// When the type ID is recognized the serial must parse as a decimal int; otherwise
		// Integer.parseInt throws NumberFormatException. An unrecognized ID returns the string
		// unchanged.
		StorageModel storageModel = StorageModelUtil.findByRaidManagerStorageTypeId(raidManagerStorageTypeId);
		if( storageModel != null ){
			// StorageModelが判明ししてれば、表示用シリアルを返す。
			outputSerialNumber = outputSerialNumber(storageModel, Integer.parseInt(serialNumber));
		}
		return outputSerialNumber;
	}
	/**
	 * Splits the comma-separated list and compares each token exactly, so a token with surrounding
	 * spaces does not match. A null list yields false.
	 */
	private static boolean isArrayContainsKey(String arrayBaseString,String key){
		boolean result = false;
		if(arrayBaseString != null){
			String ppIDArray[] = arrayBaseString.split(",");
			for(String tempPPID:ppIDArray){
				if(tempPPID.equals(key)){
					result = true;
					break;
				}
			}
		}

		return result;
	}
	/**
	 * This and the following series checks read the model's series directly, so a null model
	 * throws NullPointerException; each returns true only for the series named in its condition.
	 */
	public static boolean checkIsX700Storage(StorageModel storageModel){
		if( StorageSeries.R700 == storageModel.getSeries() ||
				StorageSeries.HM700 == storageModel.getSeries()){
			return true;
		}else{
			return false;
		}
	}
	public static boolean checkIsX800Storage(StorageModel storageModel){
		if( StorageSeries.R800 == storageModel.getSeries() ||
				StorageSeries.HM800 == storageModel.getSeries()){
			return true;
		}else{
			return false;
		}
	}
	public static boolean checkIsHM800Storage(StorageModel storageModel){
		if( StorageSeries.HM800 == storageModel.getSeries()){
			return true;
		}else{
			return false;
		}
	}
	public static boolean checkIsR800Storage(StorageModel storageModel){
		if( StorageSeries.R800 == storageModel.getSeries()){
			return true;
		}else{
			return false;
		}
	}
	public static boolean checkIsHM850HM900Storage(StorageModel storageModel){
		if( StorageSeries.HM850 == storageModel.getSeries() || StorageSeries.HM900 == storageModel.getSeries()){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * ライセンスを考慮したモデル名を取得する<br>
	 * 以下の優先順でライセンスキーを判定し、モデル名を作成する<br>
	 * 1.アップグレード＆Nモデル<br>
	 * 2.アップグレード＆オールフラッシュ<br>
	 * 3.アップグレード<br>
	 * 4.Nモデル<br>
	 * 5.高圧縮＆オールフラッシュ<br>
	 * 6.オールフラッシュ<br>
	 * 7.高圧縮<br>
	 * 8.スケールアウト＆ハイブリッド<br>
	 * 9.スケールアウト<br>
	 * 10.ハイブリッド<br>
	 * @param licenseMap
	 * @param ppIDs
	 * @return　モデル名
	 */
	public static String getLicenseConsideredModelName(Map<Integer, String> licenseMap, String ppIDs) {
		// The base-index entry is the default, returned when ppIDs is null or no flag combination
		// below matches; it is null if the map has no entry at that index.
		String result = licenseMap.get(StorageModelNameProvider.LICENSE_INDEX_0_BASE);
		// License情報がnullの時はモデル名のみを返す
		if( ppIDs != null ){
			// アップグレードライセンスの証明
			boolean isUpgrade = isArrayContainsKey(ppIDs, "8577");
			// オールフラッシュモデルライセンスの証明
			boolean isAFA = isArrayContainsKey(ppIDs, "8581");
			// Ｎモデルに対応
			boolean isNModel = isArrayContainsKey(ppIDs, "8589");
			// アップグレードライセンスに対応（新キー）
			isUpgrade = isUpgrade || isArrayContainsKey(ppIDs, "8677");
			// オールフラッシュモデルライセンスに対応（新キー）
			isAFA = isAFA || isArrayContainsKey(ppIDs, "8681");
			// Zeus対応
			boolean isZeus = isArrayContainsKey(ppIDs, "8083");
			// Zeus-AFA対応
			boolean isZeusAFA = isArrayContainsKey(ppIDs, "8081");
			// スケールアウト&ハイブリッド対応
			boolean isZeus2ScaleOut = isArrayContainsKey(ppIDs, "9091");
			boolean isZeus2Hybrid = isArrayContainsKey(ppIDs, "9090");
			
			// Branch order is the priority, and combined flags are tested before the single flags
			// they contain. Example: "8577,8581,8589" sets upgrade, AFA and N model, and the
			// upgrade-with-N-model index wins over upgrade-with-AFA. "8681" alone selects the AFA
			// index; "8083,8081" selects index 5. If the chosen index has no entry, null is
			// returned and getModelName falls back to the enum name.
			if (isUpgrade && isNModel) {
				result = licenseMap.get(StorageModelNameProvider.LICENSE_INDEX_7_BOTH_UPGRADE_N_MODEL);
			} else if (isUpgrade && isAFA) {
				result = licenseMap.get(StorageModelNameProvider.LICENSE_INDEX_3_BOTH_UPGRADE_AFA);
			} else if (isUpgrade) {
				result = licenseMap.get(StorageModelNameProvider.LICENSE_INDEX_1_UPGRADE);
			} else if (isNModel) {
				result = licenseMap.get(StorageModelNameProvider.LICENSE_INDEX_6_N_MODEL);
			} else if (isZeus && isZeusAFA) {
				result = licenseMap.get(StorageModelNameProvider.LICENSE_INDEX_5_ZEUS_AFA);
			} else if (isAFA) {
				result = licenseMap.get(StorageModelNameProvider.LICENSE_INDEX_2_AFA);
			} else if (isZeus) {
				result = licenseMap.get(StorageModelNameProvider.LICENSE_INDEX_4_ZEUS);
			} else if (isZeus2ScaleOut && isZeus2Hybrid) {
				result = licenseMap.get(StorageModelNameProvider.LICENSE_INDEX_10_SCALE_OUT_HYBRID);
			} else if (isZeus2ScaleOut) {
				result = licenseMap.get(StorageModelNameProvider.LICENSE_INDEX_8_SCALE_OUT);
			} else if (isZeus2Hybrid) {
				result = licenseMap.get(StorageModelNameProvider.LICENSE_INDEX_9_HYBRID);
			}
		}
		return result;
	}
}
