/*
 * Finds which ports of a storage system count as FC Gateway Security targets, and converts the
 * query type names into numeric values. makePortBitMapFcgsTarget picks configuration-table objects
 * by storage model, fills them through the communication client, then passes them to
 * checkIsFcGsTargetForAllPort. That method walks clusters, channels and four ports per channel,
 * using counts and ID conversion chosen per model. Each qualifying port becomes a PortBitMap with
 * a single bit set. The helpers share no state, and a model outside the handled ones fails an
 * assertion.
 */
package com.elbelio.hscs.focus.rip.rest.handler.fcgs.logic;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.NewCommunicationClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.AbstractRcftEqrest;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.AbstractRcftLmcpt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.AbstractRcftPhrest;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCCollectionItem;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.hm900.rcft_eqrestHM900;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.hm900.rcft_eqrestHM900MNSN;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.hm900.rcft_phrestHM900;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.hm900.rcft_phrestHM900MNSN;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900.rcft_eqrestR900;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900.rcft_lmcptR900;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900.rcft_phrestR900;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_eqrest;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_lmcpt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_phrest;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.AssertionFailedException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Utility class for FC Gateway Security .
 *
 */
public class FcGsUtil {

    /**
     * Create Object of {@link rcft_eqrest} , {@link rcft_phrest} and
     * {@link rcft_lmcpt}, Read data from storage, check Port whether is
     * FC-Gateway Security objects
     *
     * @param entity
     *            Storage information
     * @param client
     *            {@link NewCommunicationClient} object
     * @return Result of test
     * @throws JsonInvocationException
     *             Handling Json invocation exception
     * @throws InvocationTargetException
     *             Handling Invocation target exception
     */
    public static List<PortBitMap> makePortBitMapFcgsTarget(StorageEntity entity, NewCommunicationClient client)
            throws JsonInvocationException, InvocationTargetException {

        AbstractRcftEqrest eqres;
        AbstractRcftPhrest phres;
        AbstractRcftLmcpt lmcpt;

        // The series picks the table classes: HM850 uses the base classes for all three tables and
        // R900 its own three, while HM900 chooses the first two by exact model and keeps the base
        // lmcpt table.
        switch (entity.getModel().getSeries()) {
        case HM850:
            eqres = new rcft_eqrest();
            phres = new rcft_phrest();
            lmcpt = new rcft_lmcpt();
            break;
        case R900:
            eqres = new rcft_eqrestR900();
            phres = new rcft_phrestR900();
            lmcpt = new rcft_lmcptR900();
            break;
        case HM900:
            // HM900MN and HM900SN share one pair of classes; any other HM900 model is rejected.
            switch (entity.getModel()) {
            case HM900HN:
                eqres = new rcft_eqrestHM900();
                phres = new rcft_phrestHM900();
                break;
            case HM900MN:
                /* fall through */
            case HM900SN:
                eqres = new rcft_eqrestHM900MNSN();
                phres = new rcft_phrestHM900MNSN();
                break;
            default:
                throw new AssertionFailedException();
            }
            lmcpt = new rcft_lmcpt();
            break;
        default:
            throw new AssertionFailedException();
        }

        // The tables must be read before the check, because the check only inspects values already
        // loaded into these objects; the first table is read only in part, as limited by the
        // "lcpr" argument, while the other two are read whole.
        NewCommunicationClient.executeReadPartialConfigurationTable(client, eqres, "lcpr");
        NewCommunicationClient.executeReadConfigurationTable(client, phres);
        NewCommunicationClient.executeReadConfigurationTable(client, lmcpt);

        return checkIsFcGsTargetForAllPort(entity, eqres, phres, lmcpt);
    }

    /**
     * Scans in cluster, then channel, then port order, so the list comes back in that order and is
     * empty when nothing qualifies. For example, an R900 gives 12 clusters times 4 channels times
     * 4 ports, at most 192 candidate ports, while an HM900HN gives 2 times 12 times 4, at most 96.
     */
    private static List<PortBitMap> checkIsFcGsTargetForAllPort(StorageEntity entity, AbstractRcftEqrest eqres,
                                                                AbstractRcftPhrest phres,
                                                                AbstractRcftLmcpt lmcpt)
    throws InvocationTargetException {
        List<PortBitMap> portBitMapList = new ArrayList<>();
        int clMax = getClusterCntMax(entity);
        int chaMax = getChannelCntMaxPerCluster(entity);
        FcGsConverter converter = getFcGsConverter(entity);
        for (int clIndex = 0; clIndex < clMax; clIndex++) {
            for (int chaIndex = 0; chaIndex < chaMax; chaIndex++) {
                int chbId = converter.convertToChaId(clIndex, chaIndex);
                // Ports are examined only when their channel board passes the kind check in lmcpt;
                // the board ID comes from the model's converter, not from the raw loop indexes.
                if (checkChbIsFibreChannel(lmcpt, chbId)) {
                    for (int portNo = 0; portNo < 4; portNo++) {
                        int portId = converter.convertToPortId(clIndex, chaIndex, portNo);
                        if (checkPortIsFcGsTarget(portId, eqres, phres)) {
                            portBitMapList.add(makePortBitMap(portId));
                        }
                    }
                }
            }
        }
        return portBitMapList;
    }

    /**
     * A port qualifies only when the lcpsc entry at its index reads 1 in both the eqres and phres
     * tables; if either value differs, the port is rejected.
     */
    private static boolean checkPortIsFcGsTarget(int channelIndex, AbstractRcftEqrest eqres,
                                                 AbstractRcftPhrest phres) {
        if ((eqres == null) || (phres == null)) {
            Assert.fail();
        }
        if (1 != eqres.getLcpsc(channelIndex).getValue().shortValue()) {
            return false;
        }
        if (1 != phres.getLcpsc(channelIndex).getValue().shortValue()) {
            return false;
        }
        return true;
    }

    /**
     * Accepts the board when its kindc value equals any of the three listed codes; all other
     * codes, including 0, return false.
     */
    private static boolean checkChbIsFibreChannel(AbstractRcftLmcpt lmcpt, int channelIndex) {
        if (lmcpt == null) {
            Assert.fail();
        }
        return ((54 == lmcpt.getKindc(channelIndex).getValue().shortValue())
                || (48 ==
                        lmcpt.getKindc(channelIndex).getValue().shortValue())
                || (51 ==
                        lmcpt.getKindc(channelIndex).getValue().shortValue()));
    }

    /**
     * Convert fcInfoTypeId
     *
     * @param fcInfoTypeId
     *            FC information type ID
     * @return Converted value
     */
    public static EXC_ulong convertFcInfoTypeId(String fcInfoTypeId) {
        EXC_ulong ncFcInfoTypeId = new EXC_ulong();
        ncFcInfoTypeId.initialize();
        // The match is exact and case-sensitive: "switch" maps to 1, "hba" to 2 and "symbolic" to
        // 4, and null or any other text reaches Assert.fail. The GET validator admits only these
        // same three strings.
        if ("switch".equals(fcInfoTypeId)) {
            ncFcInfoTypeId.setValue(Long.valueOf(1L));
        } else if ("hba".equals(fcInfoTypeId)) {
            ncFcInfoTypeId.setValue(Long.valueOf(2L));
        } else if ("symbolic".equals(fcInfoTypeId)) {
            ncFcInfoTypeId.setValue(Long.valueOf(4L));
        } else {
            Assert.fail();
        }
        return ncFcInfoTypeId;
    }

    private static PortBitMap makePortBitMap(int portId) throws InvocationTargetException {
        int collectionSize = 8;
        PortBitMap portBitMap = new PortBitMap();
        portBitMap.setPortNumber(portId);
        NCCollectionItem<EXC_ulong> ncPortBitMap = new NCCollectionItem<EXC_ulong>(EXC_ulong.class, collectionSize);
        // Encodes one port as a single bit in an 8-word collection: the word index is portId / 32,
        // and bits are counted from the top of that word downward. For portId 37, index is 1 and
        // member is 2147483648 shifted right by 5, which gives 67108864; port 0 of each word sets
        // the highest bit. Eight words cover port IDs 0 to 255.
        int index = portId / 32;
        long member = 2147483648L >> (portId % 32);
        ncPortBitMap.initialize();
        ncPortBitMap.setMember(index, new EXC_ulong(Long.valueOf(member)));
        portBitMap.setNcPortBitMap(ncPortBitMap);
        return portBitMap;
    }

    /**
     * Channels per cluster by exact model, in decimal: 1 for HM850XS, 2 for HM850S0 to HM850S2, 8
     * for HM850M, 6 for HM900MN and HM900SN, 12 for HM850H and HM900HN, and 4 for R900; other
     * models fail the assertion.
     */
    private static int getChannelCntMaxPerCluster(StorageEntity entity) {
        final int mscHa4chMax = 0x0c;
        final int hscHcsa4chMax = 0x06;
        final int mscHa2chMax = 0x08;
        final int hscHcsa2chMax = 0x02;
        final int hscHa1chMax = 0x01;
        final int r900ChannelMax = 0x04;
        int chbMaxCl = 0;
        if (StorageModel.HM850XS.equals(entity.getModel())) {
            chbMaxCl = hscHa1chMax;
        } else if (StorageModel.HM850S0.equals(entity.getModel())
                || StorageModel.HM850S1.equals(entity.getModel())
                || StorageModel.HM850S2.equals(entity.getModel())) {
            chbMaxCl = hscHcsa2chMax;
        } else if (StorageModel.HM850M.equals(entity.getModel())) {
            chbMaxCl = mscHa2chMax;
        } else if (StorageModel.HM900MN.equals(entity.getModel()) || StorageModel.HM900SN.equals(entity.getModel())) {
            chbMaxCl = hscHcsa4chMax;
        } else if (StorageModel.HM850H.equals(entity.getModel()) || StorageModel.HM900HN.equals(entity.getModel())) {
            chbMaxCl = mscHa4chMax;
        } else if (StorageModel.R900.equals(entity.getModel())) {
            chbMaxCl = r900ChannelMax;
        } else {
            Assert.fail();
        }
        return chbMaxCl;
    }

    /**
     * HM850 and HM900 series have 2 clusters and R900 has 12; this count bounds the outer loop in
     * checkIsFcGsTargetForAllPort.
     */
    private static int getClusterCntMax(StorageEntity entity) {
        ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
        if (analyzer.containsSpecifiedStorageSeries(entity.getModel().getSeries(), StorageSeries.HM850,
                StorageSeries.HM900)) {
            return 2;
        } else if (analyzer.containsSpecifiedStorageSeries(entity.getModel().getSeries(), StorageSeries.R900)) {
            return 12;
        } else {
            Assert.fail();
        }
        return 0;
    }

    private static FcGsConverter getFcGsConverter(StorageEntity entity) {
        // The converter maps cluster and channel indexes to board and port IDs for this model; the
        // check rejects models that have no mapping.
        final FcGsConverter chaidTables = FcGsConverter.of(entity.getModel());
        Assert.check(chaidTables != FcGsConverter.UNKNOWN);
        return chaidTables;
    }

}
