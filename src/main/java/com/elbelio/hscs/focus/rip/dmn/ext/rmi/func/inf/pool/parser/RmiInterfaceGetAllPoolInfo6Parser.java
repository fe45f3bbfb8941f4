/*
 * Converts getAllPoolInfo6 RMI data into a one-element list of REST-side models. setupInputIF and
 * getOutputData only check and cast the input and output interface objects, and fail via
 * Assert.fail on any other type. convertToModel copies the aggregate totals into a
 * RmiInterfaceAllPoolInfo and builds per-pool detail lists, each with nested tier and PG kind
 * lists. When the inherited supportVersionSet contains 07_05_00, the same object must also be a
 * getAllPoolInfo7 and its fields are added. 07_05_02 likewise requires a getAllPoolInfo8, but it
 * is checked only inside the 07_05_00 branch.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfaceAllPoolInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfaceGetAllPoolInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfacePoolInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfacePoolPGKindInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfaceTierInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_GetTierInfo2;
import sanproject.common.Robj_interface_POOLInfoDetail5;
import sanproject.common.Robj_interface_POOLPGKindInfo;
import sanproject.common.Robj_interface_POOLgetAllPoolInfo6;
import sanproject.common.Robj_interface_POOLgetAllPoolInfo6_IN;
import sanproject.common.Robj_interface_POOLgetAllPoolInfo6_OUT;
import sanproject.common.Robj_interface_POOLgetAllPoolInfo7;
import sanproject.common.Robj_interface_POOLgetAllPoolInfo8;

/**
 * E is only handed to the superclass constructor; the lists returned here are typed by the
 * concrete model classes, not by E.
 */
public class RmiInterfaceGetAllPoolInfo6Parser<E extends RmiDataModel> extends RmiInterfaceGetAllPoolInfoParser<E> {

    public RmiInterfaceGetAllPoolInfo6Parser(Class<E> modelType) {
        super(modelType);
    }

    @Override
    public Object setupInputIF(Object inputIFObj, Object rmiDataObj) {
        Robj_interface_POOLgetAllPoolInfo6_IN inputIF = null;

        // No request fields are set here: once its type is confirmed, the input object is returned
        // unchanged, so it is sent exactly as the caller prepared it.
        if (inputIFObj instanceof Robj_interface_POOLgetAllPoolInfo6_IN) {
            inputIF = (Robj_interface_POOLgetAllPoolInfo6_IN) inputIFObj;
            return inputIF;
        } else {
            throw Assert.fail();
        }
    }

    @Override
    public Object getOutputData(Object outputIFObj) {
        Robj_interface_POOLgetAllPoolInfo6_OUT outputIF = null;

        // Returns the payload held by the output wrapper, not the wrapper itself.
        if (outputIFObj instanceof Robj_interface_POOLgetAllPoolInfo6_OUT) {
            outputIF = (Robj_interface_POOLgetAllPoolInfo6_OUT) outputIFObj;
            return outputIF.getDataObject();
        } else {
            throw Assert.fail();
        }
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.parser.RmiInterfaceGetAllPoolInfoParser#convertToModel(
     * java.lang.Object)
     */
    @Override
    public List<RmiInterfaceGetAllPoolInfo> convertToModel(Object rmiData) {
        // The version 7 and 8 branches downcast the object accepted here, so newer data also has
        // to enter through this type check.
        if (rmiData instanceof Robj_interface_POOLgetAllPoolInfo6) {
            Robj_interface_POOLgetAllPoolInfo6 robjPoolInfo6 = (Robj_interface_POOLgetAllPoolInfo6) rmiData;
            return getAllPoolInfo6(robjPoolInfo6);
        } else {
            throw Assert.fail();
        }
    }

    private List<RmiInterfaceGetAllPoolInfo> getAllPoolInfo6(Robj_interface_POOLgetAllPoolInfo6 robjPoolInfo6) {
        // Exactly one element is ever added, because one aggregate model is built per call.
        List<RmiInterfaceGetAllPoolInfo> restModelList = new ArrayList<RmiInterfaceGetAllPoolInfo>();
        RmiInterfaceGetAllPoolInfo restModel = new RmiInterfaceGetAllPoolInfo();
        RmiInterfaceAllPoolInfo allPoolInfo = new RmiInterfaceAllPoolInfo();

        // Totals are copied as-is with no unit conversion, and model names do not always mirror
        // the getters, e.g. getLAOUPoolCapaTotal feeds setAopPoolCapacity.
        allPoolInfo.setQsPoolSysCapa(robjPoolInfo6.getLQSPoolSysCapa());
        allPoolInfo.setQsPoolCapaTotal(robjPoolInfo6.getLQSPoolCapaTotal());
        allPoolInfo.setQsVolSysCap(robjPoolInfo6.getLQSVolSysCap());
        allPoolInfo.setQsVolCapa(robjPoolInfo6.getLQSVolCapa());
        allPoolInfo.setQsPoolUsedTotal(robjPoolInfo6.getLQSPoolUsedTotal());
        allPoolInfo.setAouPoolSystemCapacity(robjPoolInfo6.getLAOUPoolSysCapa());
        allPoolInfo.setAopPoolCapacity(robjPoolInfo6.getLAOUPoolCapaTotal());
        allPoolInfo.setDpVolumeSystemCapacity(robjPoolInfo6.getLDPVolSysCapa());
        allPoolInfo.setDpVolumeCapacity(robjPoolInfo6.getLDPVolCapa());
        allPoolInfo.setAouPoolUsedTotalCapacity(robjPoolInfo6.getLAOUPoolUsedTotal());
        allPoolInfo.setAouPoolSystemCapacityEst(robjPoolInfo6.getLAOUPoolSysCapaEst());
        allPoolInfo.setDpVolumeSystemCapacityEst(robjPoolInfo6.getLDPVolSysCapaEst());
        allPoolInfo.setMainframeAOUPoolSystemCapacity(robjPoolInfo6.getLMFAOUPoolSysCapa());
        allPoolInfo.setMainframeAOUPoolCapacityTotal(robjPoolInfo6.getLMFAOUPoolCapaTotal());
        allPoolInfo.setMainframeDPVolumeSystemCapacity(robjPoolInfo6.getLMFDPVolSysCapa());
        allPoolInfo.setMainframeDPVolumeCapacity(robjPoolInfo6.getLMFDPVolCapa());
        allPoolInfo.setMainframeAOUPoolUsedCapacityTotal(robjPoolInfo6.getLMFAOUPoolUsedTotal());
        allPoolInfo.setMainframeAOUPoolSystemCapacityEst(robjPoolInfo6.getLMFAOUPoolSysCapaEst());
        allPoolInfo.setMainframeDPVolumeSystemCapacityEst(robjPoolInfo6.getLMFDPVolSysCapaEst());

        // getPoolInfoDetail iterates the array directly, so an empty array yields an empty list,
        // while a null array throws NullPointerException.
        allPoolInfo.setPoolInfomationDetails(getPoolInfoDetail(robjPoolInfo6.getObjPoolInfo()));

        // When 07_05_00 is in the set, the object must be at least a getAllPoolInfo7 or
        // Assert.fail throws. When it is absent, the DS fields stay unset even if the object is a
        // newer type.
        if (supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_07_05_00)) {
            if (robjPoolInfo6 instanceof Robj_interface_POOLgetAllPoolInfo7) {
                Robj_interface_POOLgetAllPoolInfo7 robjPoolInfo7 = (Robj_interface_POOLgetAllPoolInfo7) robjPoolInfo6;
                // getAllPoolInfo7 mutates and returns the same instance, so this reassignment
                // still refers to the object built above.
                allPoolInfo = getAllPoolInfo7(robjPoolInfo7, allPoolInfo);
            } else {
                throw Assert.fail();
            }
        }

        restModel.setAllPoolInfo(allPoolInfo);
        restModelList.add(restModel);

        return restModelList;
    }

    /**
     * Adds the DS pool, volume and pair totals, then applies the nested 07_05_02 gate. For
     * example, with both versions in the set and a getAllPoolInfo8 object, the DS fields and pool
     * control are filled. With only 07_05_02 in the set, nothing here runs, because this method is
     * reached only from the 07_05_00 branch.
     */
    private RmiInterfaceAllPoolInfo getAllPoolInfo7(Robj_interface_POOLgetAllPoolInfo7 robjPoolInfo7,
            RmiInterfaceAllPoolInfo allPoolInfo) {
        allPoolInfo.setDsPoolSystemCapacity(robjPoolInfo7.getLDSPoolSysCapa());
        allPoolInfo.setDsPoolCapacityTotal(robjPoolInfo7.getLDSPoolCapaTotal());
        allPoolInfo.setDsVolumeSystemCapacity(robjPoolInfo7.getLDSVolSysCap());
        allPoolInfo.setDsVolumeCapacity(robjPoolInfo7.getLDSVolCapa());
        allPoolInfo.setDsPoolUsedCapacityTotal(robjPoolInfo7.getLDSPoolUsedTotal());
        allPoolInfo.setDsPoolSystemCapacityEst(robjPoolInfo7.getLDSPoolSysCapaEst());
        allPoolInfo.setDsPairSystemCapacityEst(robjPoolInfo7.getLDSPairSysCapaEst());

        if (supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_07_05_02)) {
            // A set containing 07_05_02 with an object that is only version 7 fails here rather
            // than silently leaving pool control unset.
            if (robjPoolInfo7 instanceof Robj_interface_POOLgetAllPoolInfo8) {
                Robj_interface_POOLgetAllPoolInfo8 robjPoolInfo8 = (Robj_interface_POOLgetAllPoolInfo8) robjPoolInfo7;
                allPoolInfo = getAllPoolInfo8(robjPoolInfo8, allPoolInfo);
            } else {
                throw Assert.fail();
            }
        }
        return allPoolInfo;
    }

    /**
     * Version 8 contributes only the pool control value; restModel is the same aggregate instance
     * passed down from getAllPoolInfo6.
     */
    private RmiInterfaceAllPoolInfo getAllPoolInfo8(Robj_interface_POOLgetAllPoolInfo8 robjPoolInfo8,
            RmiInterfaceAllPoolInfo restModel) {
        restModel.setPoolControlInformation(robjPoolInfo8.getLPoolControl());

        return restModel;
    }

    /**
     * Builds one detail model per array element in array order, and each element converts its own
     * nested tier and PG kind arrays.
     */
    private List<RmiInterfacePoolInfoDetail> getPoolInfoDetail(Robj_interface_POOLInfoDetail5[] poolInfoDetailArray) {
        List<RmiInterfacePoolInfoDetail> poolInfoDetailList = new ArrayList<RmiInterfacePoolInfoDetail>();

        for (Robj_interface_POOLInfoDetail5 robjPoolInfoDetail5 : poolInfoDetailArray) {
            RmiInterfacePoolInfoDetail poolInfoDetail = new RmiInterfacePoolInfoDetail();
            poolInfoDetail.setPoolId(robjPoolInfoDetail5.getSPoolId());
            poolInfoDetail.setPoolThreshold(robjPoolInfoDetail5.getSPoolThreshold());
            poolInfoDetail.setPoolDepletionThreshold(robjPoolInfoDetail5.getSPoolDepletionThreshold());
            poolInfoDetail.setPoolFixThreshold(robjPoolInfoDetail5.getSPoolFixThreshold());
            poolInfoDetail.setPoolGrainSize(robjPoolInfoDetail5.getSPoolGrainSize());
            poolInfoDetail.setPoolKind(robjPoolInfoDetail5.getByPoolKind());
            poolInfoDetail.setPoolThresholdMode(robjPoolInfoDetail5.getSPoolThresholdMode());
            poolInfoDetail.setPoolCapacity(robjPoolInfoDetail5.getLPoolCapa());
            poolInfoDetail.setPoolPages(robjPoolInfoDetail5.getLPoolPages());
            poolInfoDetail.setPoolUsedCapacity(robjPoolInfoDetail5.getLPoolUsed());
            poolInfoDetail.setPoolUsedPages(robjPoolInfoDetail5.getLPoolUsedPages());
            poolInfoDetail.setAouUsedPages(robjPoolInfoDetail5.getLAOUUsed());
            poolInfoDetail.setPageSize(robjPoolInfoDetail5.getLPageSize());
            poolInfoDetail.setPoolStatus(robjPoolInfoDetail5.getLPoolStatus());
            poolInfoDetail.setPoolVolumeNumbers(robjPoolInfoDetail5.getIPoolVolNum());
            poolInfoDetail.setMaxSubscriptionRate(robjPoolInfoDetail5.getIMaxSubscription());
            poolInfoDetail.setEmulationType(robjPoolInfoDetail5.getIEmulationType());
            poolInfoDetail.setTierControlInformation(robjPoolInfoDetail5.getSTierControlInfo());
            poolInfoDetail.setMonitoringExecutionCycle(robjPoolInfoDetail5.getSExecutionCycle());
            // The relocation and monitoring windows are copied as separate hour and minute values,
            // without validation or combining.
            poolInfoDetail.setRelocateStartPeriodHour(robjPoolInfoDetail5.getByRelocateStartPeriodHour());
            poolInfoDetail.setRelocateStartPeriodMinute(robjPoolInfoDetail5.getByRelocateStartPeriodMinute());
            poolInfoDetail.setRelocateEndPeriodHour(robjPoolInfoDetail5.getByRelocateEndPeriodHour());
            poolInfoDetail.setRelocateEndPeriodMinute(robjPoolInfoDetail5.getByRelocateEndPeriodMinute());
            poolInfoDetail.setMonitorStartPeriodHour(robjPoolInfoDetail5.getByMonitorStartPeriodHour());
            poolInfoDetail.setMonitorStartPeriodMinute(robjPoolInfoDetail5.getByMonitorStartPeriodMinute());
            poolInfoDetail.setMonitorEndPeriodHour(robjPoolInfoDetail5.getByMonitorEndPeriodHour());
            poolInfoDetail.setMonitorEndPeriodMinute(robjPoolInfoDetail5.getByMonitorEndPeriodMinute());
            poolInfoDetail.setTierRelocatePolicy(robjPoolInfoDetail5.getITierRelocatePolicy());
            // The nested arrays are converted by the helpers below, whose loops throw on a null
            // array and return an empty list for an empty one.
            poolInfoDetail.setTierInformation(getTierInfo(robjPoolInfoDetail5.getObjGetTierInfo()));
            poolInfoDetail.setIsExternalMixCompatible(robjPoolInfoDetail5.getSExternalMixCompatible());
            poolInfoDetail.setPgKindInformation(getPgKindInfo(robjPoolInfoDetail5.getObjPOOLPGKindInfo()));

            poolInfoDetailList.add(poolInfoDetail);
        }
        return poolInfoDetailList;
    }

    /**
     * Maps each tier element field by field into a new model, keeping the input order; the result
     * is attached to the owning pool detail.
     */
    private List<RmiInterfaceTierInfo> getTierInfo(Robj_interface_GetTierInfo2[] robjTierInfoArray) {
        List<RmiInterfaceTierInfo> tierInfoList = new ArrayList<RmiInterfaceTierInfo>();

        for (Robj_interface_GetTierInfo2 robjTierInfo2 : robjTierInfoArray) {
            RmiInterfaceTierInfo tierInfo = new RmiInterfaceTierInfo();
            tierInfo.setTierRangeValue(robjTierInfo2.getLTierRangeValue());
            tierInfo.setTierRangeDelta(robjTierInfo2.getLTierRangeDelta());
            tierInfo.setUseTier(robjTierInfo2.getLUseTier());
            tierInfo.setTotalTier(robjTierInfo2.getLTotalTier());
            tierInfo.setAlocateTierCapacityRate(robjTierInfo2.getSTierAlocateCapa());
            tierInfo.setRelocateTierCapacityRate(robjTierInfo2.getSTierRelocateCapa());
            tierInfo.setDriveAttribute(robjTierInfo2.getIDriveAttribute());
            tierInfo.setRaidLevel(robjTierInfo2.getIRAIDLevel());

            tierInfoList.add(tierInfo);
        }
        return tierInfoList;
    }

    /**
     * Each PG kind element carries only its drive attribute and RAID level, and the output list
     * follows the input order.
     */
    private List<RmiInterfacePoolPGKindInfo> getPgKindInfo(Robj_interface_POOLPGKindInfo[] robjPoolPgKindInfoArray) {
        List<RmiInterfacePoolPGKindInfo> poolPgKindInfoList = new ArrayList<RmiInterfacePoolPGKindInfo>();

        for (Robj_interface_POOLPGKindInfo robjPoolPgKindInfo : robjPoolPgKindInfoArray) {
            RmiInterfacePoolPGKindInfo poolPgKindInfo = new RmiInterfacePoolPGKindInfo();
            poolPgKindInfo.setDriveAttribute(robjPoolPgKindInfo.getIDriveAttribute());
            poolPgKindInfo.setRaidLevel(robjPoolPgKindInfo.getIRAIDLevel());

            poolPgKindInfoList.add(poolPgKindInfo);
        }

        return poolPgKindInfoList;
    }
}
