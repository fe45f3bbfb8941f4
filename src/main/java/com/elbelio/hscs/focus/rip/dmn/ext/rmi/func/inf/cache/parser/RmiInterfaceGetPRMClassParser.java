/*
 * Converts the partition tree returned by the GetPRMClass call into models. The single top-level
 * object becomes one RmiInterfacePRMClass that holds the cache and DCR limits and units plus a
 * list of SLPR entries. convertToModelSlpr builds each SLPR with its CU, port and SSID data and
 * hands its CLPR array to convertToModelClpr, which builds each CLPR with its parity-group list.
 * Every list follows the order of its source array.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceCuIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceClprClass;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfacePRMClass;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceSlprClass;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiCLPRClass;
import sanproject.common.Robj_interface_RJiCLPRClass2;
import sanproject.common.Robj_interface_RJiCUIndex;
import sanproject.common.Robj_interface_RJiPGIndex;
import sanproject.common.Robj_interface_RJiPRMClass;
import sanproject.common.Robj_interface_RJiPRMClass2;
import sanproject.common.Robj_interface_RJiPortIndex;
import sanproject.common.Robj_interface_RJiSLPRClass;

public class RmiInterfaceGetPRMClassParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfacePRMClass> {

    public RmiInterfaceGetPRMClassParser(Class<E> modelClass) {
        super(modelClass, new RmiInterfacePRMClass[0]);
    }

    @Override
    public List<RmiInterfacePRMClass> convertToModel(Object obj) {
        Robj_interface_RJiPRMClass data = null;
        if (obj instanceof Robj_interface_RJiPRMClass) {
            data = (Robj_interface_RJiPRMClass) obj;
        }
        else {
            Assert.fail();
        }


        List<RmiInterfacePRMClass> modelList = new ArrayList<RmiInterfacePRMClass>();
        RmiInterfacePRMClass model = new RmiInterfacePRMClass();

        Robj_interface_RJiSLPRClass[] dataSlprArray = data.getObjSLPRClass();
        List<RmiInterfaceSlprClass> modelSlprList = this.convertToModelSlpr(dataSlprArray);
        model.setSlprInfList(modelSlprList);

        // This cast requires obj to also be a Robj_interface_RJiPRMClass2, or ClassCastException
        // is thrown; the value it returns is passed to the model as is, not converted the way the
        // first SLPR array is.
        model.setRmiSlprClass2(((Robj_interface_RJiPRMClass2) obj).getObjSLPRClass2());

        // Counts, units and limits are copied straight from their getters, with no range checks
        // and no unit conversion.
        model.setMaxNumClpr(data.getSCLPRMax());
        model.setCacheAllocationUnit(data.getICacheAllocationUnit());
        model.setCacheLowerLimit(data.getICacheLowerLimit());
        model.setDcrAllocationUnit(data.getIDCRAllocationUnit());
        model.setDcrExtentMax(data.getIDCRExtentMax());

        model.setCacheUpperLimit(data.getICacheUpperLimit());
        model.setDcrUpperLimit(data.getIDCRUpperLimit());

        modelList.add(model);
        return modelList;
    }

    /**
     * Builds one RmiInterfaceSlprClass per source element. An empty array gives an empty list, and
     * a null array, or a null CU or port array inside an element, throws NullPointerException in
     * the for-each loops.
     */
    private List<RmiInterfaceSlprClass> convertToModelSlpr(Robj_interface_RJiSLPRClass[] dataSlprArray) {

        List<RmiInterfaceSlprClass> modelSlprList = new ArrayList<RmiInterfaceSlprClass>();

        for (Robj_interface_RJiSLPRClass dataSlpr : dataSlprArray) {
            RmiInterfaceSlprClass modelSlpr = new RmiInterfaceSlprClass();

            // The CLPR sublist is converted first by convertToModelClpr, which casts every CLPR in
            // this SLPR to RJiCLPRClass2.
            Robj_interface_RJiCLPRClass[] dataClprArray = dataSlpr.getObjCLPRClass();
            List<RmiInterfaceClprClass> modelClprList = this.convertToModelClpr(dataClprArray);
            modelSlpr.setClprInfList(modelClprList);

            // Each CU index keeps its DKC number and its CU number as a pair, in source order.
            Robj_interface_RJiCUIndex[] dataCuIndexArray = dataSlpr.getCUIndex();
            List<RmiInterfaceCuIndex> modelCuIndexList = new ArrayList<RmiInterfaceCuIndex>();
            for (Robj_interface_RJiCUIndex dataCuIndex : dataCuIndexArray) {
                RmiInterfaceCuIndex modelCuIndex = new RmiInterfaceCuIndex();
                modelCuIndex.setSlDkcNumber(dataCuIndex.getSLDKC());
                modelCuIndex.setsCuNumber(dataCuIndex.getSCU());
                modelCuIndexList.add(modelCuIndex);
            }
            modelSlpr.setCuIndexList(modelCuIndexList);

            Robj_interface_RJiPortIndex[] dataPortIndexArray = dataSlpr.getPortIndex();
            List<RmiInterfacePortIndex> modelPortIndexList = new ArrayList<RmiInterfacePortIndex>();
            for (Robj_interface_RJiPortIndex dataPortIndex : dataPortIndexArray) {
                RmiInterfacePortIndex modelPortIndex = new RmiInterfacePortIndex();
                modelPortIndex.setPortId(dataPortIndex.getSPort());
                modelPortIndexList.add(modelPortIndex);
            }
            modelSlpr.setPortIndexList(modelPortIndexList);

            // The SSID array is passed to the model as an array, with no conversion of its
            // elements.
            int[] dataSSIDArray = dataSlpr.getISSID();
            modelSlpr.setSsidArray(dataSSIDArray);

            modelSlpr.setSlprNumber(dataSlpr.getSSLPR());

            modelSlpr.setSlprName(dataSlpr.getSLPRName());

            modelSlprList.add(modelSlpr);
        }
        return modelSlprList;
    }

    /**
     * Builds one RmiInterfaceClprClass per CLPR, each holding its parity-group list, its SLPR and
     * CLPR numbers, its name, its cache and DCR capacities and its DCR extent limit.
     */
    private List<RmiInterfaceClprClass> convertToModelClpr(Robj_interface_RJiCLPRClass[] dataClprArray) {

        List<RmiInterfaceClprClass> modelClprList = new ArrayList<RmiInterfaceClprClass>();

        for (Robj_interface_RJiCLPRClass dataClpr : dataClprArray) {
            RmiInterfaceClprClass modelClpr = new RmiInterfaceClprClass();

            Robj_interface_RJiPGIndex[] dataPgArray = dataClpr.getPGIndex();
            List<RmiInterfaceParityGroupIndex> modelPgIndexList = new ArrayList<RmiInterfaceParityGroupIndex>();
            // Each parity-group entry copies both the internal and the display FB4 and PG numbers,
            // plus the volume-type flags: normal, external, Vvol, QSVvol and AOUVvol.
            for (Robj_interface_RJiPGIndex dataPg : dataPgArray) {
                RmiInterfaceParityGroupIndex modelPgIndex = new RmiInterfaceParityGroupIndex();
                modelPgIndex.setFb4Number(dataPg.getIFB4());
                modelPgIndex.setPgNumber(dataPg.getIPG());
                modelPgIndex.setDisplayFb4Number(dataPg.getDisplayFB4No());
                modelPgIndex.setDisplayPgNumber(dataPg.getDisplayPGNo());
                modelPgIndex.setNormalVolume(dataPg.isNormalVolume());
                modelPgIndex.setExternalVolume(dataPg.isExternalVolume());

                modelPgIndex.setVvol(dataPg.isVvol());
                modelPgIndex.setQSVvol(dataPg.isQSVvol());
                modelPgIndex.setAOUVvol(dataPg.isAOUVvol());

                modelPgIndexList.add(modelPgIndex);
            }
            modelClpr.setPgIndexList(modelPgIndexList);

            modelClpr.setSlprNumber(dataClpr.getSSLPR());

            modelClpr.setClprNumber(dataClpr.getSCLPR());

            modelClpr.setClprName(dataClpr.getCLPRName());
            modelClpr.setCacheCapacity(dataClpr.getICacheCapacity());
            modelClpr.setDcrCapacity(dataClpr.getIDCRCapacity());
            modelClpr.setDcrExtentLimit(dataClpr.getIDCRExtentLimit());

            // Every CLPR element must also be a Robj_interface_RJiCLPRClass2 to supply the
            // registered date; any other element throws ClassCastException and aborts the whole
            // conversion.
            Robj_interface_RJiCLPRClass2 dataClpr2 = (Robj_interface_RJiCLPRClass2) dataClpr;
            modelClpr.setRegisteredDate(dataClpr2.getRegisteredDate());

            modelClprList.add(modelClpr);
        }
        return modelClprList;
    }
}
