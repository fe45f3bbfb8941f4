/*
 * Maps between the domain LDEV request and response models and the RMI objects of an LDEV detail
 * query. The calls run in order: convertFromModel, setupInputIF, then after the call getOutputData
 * and convertToModel. convertFromModel turns the first request model into one LDEV index per
 * requested LDEV plus a get-all parameter, bundled in a combination object that setupInputIF
 * copies into the call's input interface. It also stores the first model's firmware support flags
 * in fields. convertToModel reads those flags to pick which extended record types to cast to, so
 * both must run on the same instance in that order.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetLdevDetailInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLdevDetailInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLdevDetailInfoCombination;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_DKCgetLDEVInfoDetail_IN;
import sanproject.common.Robj_interface_DKCgetLDEVInfoDetail_OUT;
import sanproject.common.Robj_interface_RJSetGettingParamLDEV;
import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.common.Robj_interface_RJiLDEVInfoDetail3;
import sanproject.common.Robj_interface_RJiLDEVInfoDetail4;
import sanproject.common.Robj_interface_RJiLDEVInfoDetail5;
import sanproject.common.Robj_interface_RJiLDEVInfoDetail6;
import sanproject.common.Robj_interface_RJiLDEVInfoDetail7;
import sanproject.common.Robj_interface_RJiLDEVInfoDetail8;

/**
 * [L1]RiMI Proxy API敷居パーサー <br>
 * RMI Proxy APIコンポーネント用モデルクラス を管理するためのクラスです
 */
public class RmiInterfaceLDEVInfoDetailParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceGetLdevDetailInfo> {

	// 以下はRobjバージョンについての変数定義
	// FW_VER=07-02-01 (07_02_01)
	private boolean isSupported_07_02_01 = false;
	// FW_VER=08-03-01 (08_03_01)
	private boolean isSupported_08_03_01 = false;
	// FW_VER=08-05-00 (08_05_00)
	private boolean isSupported_08_05_00 = false;
	// FW_VER=08-05-02 (08_05_02)
	private boolean isSupported_08_05_02 = false;
	// FW_VER=08-07-01 (08_07_01)
	private boolean isSupported_08_07_01 = false;
	// FW_VER=09-02-02 (09_02_02)
	private boolean isSupported_09_02_02 = false;

	/**
	 * コンストラクタ
	 *
	 * @param modelType
	 *            モデルのクラスタイプ
	 */
	public RmiInterfaceLDEVInfoDetailParser(Class<E> modelType) {
		super(modelType, new RmiInterfaceGetLdevDetailInfo[] {});
	}

	/**
	 * inputDataObj must be an RJiLDEVIndex, used as a template, and the list must be non-empty;
	 * otherwise Assert.fail is called. Only the first list element is used.
	 */
	@Override
	public Object convertFromModel(Object inputDataObj, List<RmiInterfaceGetLdevDetailInfo> inputDataList) throws RmiInvocationException {

		RmiInterfaceLdevDetailInfoCombination ldevInfoDetailCombination = new RmiInterfaceLdevDetailInfoCombination();

		Robj_interface_RJiLDEVIndex rmiData = null;
		if (inputDataObj instanceof Robj_interface_RJiLDEVIndex) {
			rmiData = (Robj_interface_RJiLDEVIndex) inputDataObj;
		} else {
			Assert.fail();
		}

		if (inputDataList == null || inputDataList.isEmpty()) {
			Assert.fail();
		}

		// When the first element is null, the block below is skipped. The returned combination
		// then holds no indexes or parameter, and the version flags keep their values from earlier
		// calls.
		List<Robj_interface_RJiLDEVIndex> rmiDataList = new ArrayList<Robj_interface_RJiLDEVIndex>();
		// リクエスト用モデルに含まれるLDEVごとにLDEVインデックスを作成する
		if (inputDataList.get(0) != null) {
			RmiInterfaceGetLdevDetailInfo inputData = inputDataList.get(0);
			List<RmiInterfaceLdevIndex> inputDataReqList = inputData.getReqestDatas();

			// Flags are copied into fields here so that convertToModel on this instance can read
			// them after the RMI call.
			isSupported_07_02_01 = inputData.isSupported_07_02_01();
			isSupported_08_03_01 = inputData.isSupported_08_03_01();
			isSupported_08_05_00 = inputData.isSupported_08_05_00();
			isSupported_08_05_02 = inputData.isSupported_08_05_02();
			isSupported_08_07_01 = inputData.isSupported_08_07_01();
			isSupported_09_02_02 = inputData.isSupported_09_02_02();

			for (RmiInterfaceLdevIndex inputDataReq : inputDataReqList) {
				// The template is cloned once per requested LDEV, and that request's LDKC, CU and
				// LDEV numbers are set on the clone. An empty request list gives an empty index
				// array.
				Robj_interface_RJiLDEVIndex rmiLDEVIndexClone = (Robj_interface_RJiLDEVIndex) cloneMaker.createClone(rmiData);
				rmiLDEVIndexClone.setLDEVIndex(inputDataReq.getLdkcNumber(), inputDataReq.getCuId(), inputDataReq.getLdevId());

				rmiDataList.add(rmiLDEVIndexClone);
			}
			ldevInfoDetailCombination.setLdevIndexes(rmiDataList.toArray(new Robj_interface_RJiLDEVIndex[0]));

			// LDEV取得パラメータ（全項目を取得）
			Robj_interface_RJSetGettingParamLDEV paramLDEV = (Robj_interface_RJSetGettingParamLDEV) super.createDataObj(100728859, false);
			paramLDEV.setBAll(true);
			ldevInfoDetailCombination.setParamLdev(paramLDEV);
		}

		return ldevInfoDetailCombination;
	}

	/**
	 * Both arguments are type-checked with Assert.fail. The same input interface is returned, now
	 * holding the indexes and parameter built by convertFromModel.
	 */
	@Override
	public Object setupInputIF(Object inputIFObj, Object rmiDataObj) {

		Robj_interface_DKCgetLDEVInfoDetail_IN inputIF = null;
		if (inputIFObj instanceof Robj_interface_DKCgetLDEVInfoDetail_IN) {
			inputIF = (Robj_interface_DKCgetLDEVInfoDetail_IN) inputIFObj;
		} else {
			Assert.fail();
		}

		RmiInterfaceLdevDetailInfoCombination rmiData = null;
		if (rmiDataObj instanceof RmiInterfaceLdevDetailInfoCombination) {
			rmiData = (RmiInterfaceLdevDetailInfoCombination) rmiDataObj;
		} else {
			Assert.fail();
		}

		inputIF.setRJiLDEVIndex(rmiData.getLdevIndexes());
		inputIF.setGettingParamLDEV(rmiData.getParamLdev());

		return inputIF;
	}

	/**
	 * Casts without a type check, so any other output type raises ClassCastException. The array
	 * returned here is what convertToModel receives.
	 */
	@Override
	public Robj_interface_RJiLDEVInfoDetail3[] getOutputData(Object outputIFObj) {

		Robj_interface_DKCgetLDEVInfoDetail_OUT outputIF = (Robj_interface_DKCgetLDEVInfoDetail_OUT) outputIFObj;
		return outputIF.getLDEVInfoDetail();
	}

	/**
	 * Fields shared by every record are copied first, and the version flags then add fields from
	 * extended record types.
	 */
	@Override
	public List<RmiInterfaceGetLdevDetailInfo> convertToModel(Object rmiData) {

		Robj_interface_RJiLDEVInfoDetail3[] dataArray = null;

		if (rmiData instanceof Robj_interface_RJiLDEVInfoDetail3[]) {
			dataArray = (Robj_interface_RJiLDEVInfoDetail3[]) rmiData;
		} else {
			Assert.fail();
		}

		List<RmiInterfaceLdevDetailInfo> modelResponseList = new ArrayList<RmiInterfaceLdevDetailInfo>();

		for (Robj_interface_RJiLDEVInfoDetail3 data : dataArray) {

			RmiInterfaceLdevDetailInfo modelResponse = new RmiInterfaceLdevDetailInfo();

			modelResponse.setsLDKCNumber(data.getSLDKC());
			modelResponse.setsCUNumber(data.getSCU());
			modelResponse.setsLDEVNumber(data.getSLDEV());
			// The LDEV numbers are stored both as separate fields and as an index object.
			RmiInterfaceLdevIndex ldevIndex = new RmiInterfaceLdevIndex();
			ldevIndex.setLdkcNumber(data.getSLDKC());
			ldevIndex.setCuId(data.getSCU());
			ldevIndex.setLdevId(data.getSLDEV());
			modelResponse.setLdevIndex(ldevIndex);
			modelResponse.setFb4Number(data.getIFB4());
			modelResponse.setPgNumber(data.getIPG());
			modelResponse.setVdevNumber(data.getIVDEV());
			modelResponse.setVdevIndex(data.getObjVDEVIndex());
			modelResponse.setsLPRNumber(data.getSSLPR());
			modelResponse.setcLPRNumber(data.getSCLPR());
			modelResponse.setVolumeFlag(data.getByVolumeFlag());
			modelResponse.setMainfraimeVolume(data.isMFVolume());
			modelResponse.setMiddleVolume(data.isMiddleVolume());
			modelResponse.setOpenVolume(data.isOpenVolume());
			modelResponse.setVolumeType(data.getByVolumeType());
			modelResponse.setInternalVolume(data.isInternalVolume());
			modelResponse.setExternalVolume(data.isExternalVolume());
			modelResponse.setExternalMainfraimeVolume(data.isExternalMFVolume());
			modelResponse.setVVOL(data.isVvol());
			modelResponse.setSnapshotVVOL(data.isQSVvol());
			modelResponse.setAOUVVOL(data.isAOUVvol());
			modelResponse.setInternalDriveType(data.getByDriveType());
			modelResponse.setInternalNormalDrive(data.isNormalDrive());
			modelResponse.setInternalSATADrive(data.isSATADrive());
			modelResponse.setInternalSSDDrive(data.isSSDDrive());
			modelResponse.setEmulationTypeId(data.getIEmulationType());
			modelResponse.setRaidLevelId(data.getIRaidLevel());
			modelResponse.setHISMReserveVolume(data.isBHIHSMReserve());
			modelResponse.setCacheMode(data.isBCacheMode());
			modelResponse.setJNLVolume(data.isBJNLVolume());
			modelResponse.setRemoteCommandDevice(data.isBRmtCmdDev());
			modelResponse.setSystemDisk(data.isBSystemDisk());
			modelResponse.setCVSVolume(data.isBCvsVolume());
			modelResponse.setDataEncrypt(data.isBEncrypt());
			modelResponse.setQuorumDisk(data.isBLockVolume());
			modelResponse.setTSEVolume(data.isBTseVolume());
			modelResponse.setDataEncryptKeyNumber(data.getByEncryptKey());
			modelResponse.setProtectionLevelInformation(data.getByProtectionLevel());
			modelResponse.setCurrentMPBladeId(data.getByCurrentMPBladeID());
			modelResponse.setUserMpBladeId(data.getByUserMPBladeID());
			modelResponse.setLdevSize(data.getLLDEVSize());
			modelResponse.setLdevLBASize(data.getLLDEVLBASize());
			modelResponse.setLuPathNumber(data.getILUPathNumber());
			modelResponse.setCommandDevice(data.isBLUPathCmdDev());
			modelResponse.setCommandDeviceSecure(data.isBLUPathCmdDevSec());
			modelResponse.setCommandDeviceAuth(data.isBCmdDevAuth());
			modelResponse.setDeviceGroupDefine(data.isBDevGrpDefine());
			modelResponse.setPoolVolume(data.isBPoolVol());
			modelResponse.setPoolId(data.getSPoolID());
			modelResponse.setLdevGuardStatus(data.getByLDEVGuardStatus());
			modelResponse.setExternalVolumeType(data.getByExtDriveType());
			modelResponse.setExternalNormalDriveVolume(data.isExtNormalDrive());
			modelResponse.setExternalSATADriveVolume(data.isExtSATADrive());
			modelResponse.setExternalSSDDriveVolume(data.isExtSSDDrive());
			modelResponse.setsLUSEElmCount(data.getSLUSEElmCount());

			// Each set flag downcasts the same record to a richer subtype. If the runtime record
			// is not that subtype, the cast throws ClassCastException, so the flags must match the
			// records that were returned. With all flags false, only the base record fields are
			// filled.
			if (isSupported_07_02_01) {
				// FW_VER=07-02-01 (07_02_01)以上の場合
				Robj_interface_RJiLDEVInfoDetail4 data4 = (Robj_interface_RJiLDEVInfoDetail4) data;
				modelResponse.setOdmVolume(data4.isBOdmVolume());
			}

			if (isSupported_08_03_01) {
				// FW_VER=08-03-01 (08_03_01)以上の場合
				Robj_interface_RJiLDEVInfoDetail5 data5 = (Robj_interface_RJiLDEVInfoDetail5) data;
				modelResponse.setAlu(data5.isBAlu());
				modelResponse.setSlu(data5.isBSlu());
			}

			// The flags are checked independently, so one record may go through several of these
			// casts; 08-05-00 reads the Detail7 type and 08-05-02 reads the Detail6 type.
			if (isSupported_08_05_00) {
				// FW_VER=08-05-00 (08_05_00)以上の場合
				Robj_interface_RJiLDEVInfoDetail7 data7 = (Robj_interface_RJiLDEVInfoDetail7) data;
				modelResponse.setVirtualizationSupport(data7.isBVirtualizationSupport());
				modelResponse.setVirtualizaitonMode(data7.isBVirtualizationMode());
				modelResponse.setVirtulizationSpaceUserd(data7.isBVirtualizationSpaceUsed());
			}

			if (isSupported_08_05_02) {
				// FW_VER=08-05-02 (08_05_02)以上の場合
				Robj_interface_RJiLDEVInfoDetail6 data6 = (Robj_interface_RJiLDEVInfoDetail6) data;
				modelResponse.setDataDirectMapping(data6.isBDDM());
				modelResponse.setPoolVolOnly(data6.isBPoolVolOnly());
				// The mapped LDEV index is set only when the record has one; otherwise the model's
				// mapping LDEV is left unset.
				if (data6.getDDMLDEV() != null) {
					RmiInterfaceLdevIndex mappedLdevIndex = new RmiInterfaceLdevIndex();
					mappedLdevIndex.setLdkcNumber(data6.getDDMLDEV().getSLDKC());
					mappedLdevIndex.setCuId(data6.getDDMLDEV().getSCU());
					mappedLdevIndex.setLdevId(data6.getDDMLDEV().getSLDEV());
					modelResponse.setDataDirectMappingLdev(mappedLdevIndex);
				}
			}
			if (isSupported_09_02_02) {
				// FW_VER=09-02-02 (09_02_02)以上の場合
				Robj_interface_RJiLDEVInfoDetail8 data8 = (Robj_interface_RJiLDEVInfoDetail8) data;
				modelResponse.setBT10Pi(data8.isBT10pi());
			}
			modelResponseList.add(modelResponse);

		}

		// All records go into one model, so the list always has exactly one element, even for an
		// empty array.
		RmiInterfaceGetLdevDetailInfo model = new RmiInterfaceGetLdevDetailInfo();
		model.setLdevDetaildInfo(modelResponseList);

		List<RmiInterfaceGetLdevDetailInfo> modelList = new ArrayList<RmiInterfaceGetLdevDetailInfo>();
		modelList.add(model);

		return modelList;
	}
}
