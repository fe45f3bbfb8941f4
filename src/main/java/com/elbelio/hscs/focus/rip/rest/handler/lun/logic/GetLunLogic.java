/*
 * Reads the LUN paths of storage host groups and converts them into Lun models with object IDs.
 * getAllLuns and getSpecifiedLun run raidcom on a channel the caller supplies, parse the output
 * with the field mapping given at construction, and pass each row through createLun; getAllLuns
 * can also merge ALUA state from a raidcfg query matched by cliLunEquals. getAllLunsFromSalamander
 * instead proxies the request to the Salamander API, paging through results for RAID series
 * storage, and fills in the LUN IDs. RaidManager errors with both SSB codes propagate unchanged,
 * while others become RestExceptions whose status is chosen from the analysed error code.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliLun;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollectionWithPagingInfo;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.client.handler.SalamanderHttpClient;
import com.elbelio.hscs.focus.rip.rest.enums.LunAsymmetricAccessStatusEnum;
import com.elbelio.hscs.focus.rip.rest.handler.lun.LunObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.CliSpaceResultParser;
import com.elbelio.hscs.focus.rip.rest.model.v1.LuHostReserve;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LunObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

public class GetLunLogic {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetLunLogic.class);

    /**
     * Column mapping shared by every parser this instance creates, for both the raidcom and
     * raidcfg output.
     */
    private final CliFieldMapping.CliJavaMapping<CliLun> defs;

    public GetLunLogic(CliFieldMapping.CliJavaMapping<CliLun> defs) {
        this.defs = defs;
    }

    /**
     * isBasicLunInfomation is unboxed, so it must not be null; false adds -key opt to fetch the
     * extended columns such as host mode options. The result holds one Lun for each output row
     * that createLun accepts.
     */
    public List<Lun> getAllLuns(final IChannel session, String varPortId,
            final Integer hostGroupNumber, Boolean isBasicLunInfomation, String lunOption,
            final RestQuery query) throws RipException {

        // The parser receives the serial number as edited for RAID Manager according to the
        // storage model.
        final CliSpaceResultParser<CliLun> stdout = new CliSpaceResultParser<>(defs,
                StorageModelUtil.editSerialNumberForRaidManager(query.getStorage().getModel(),
                        query.getStorage().getSerialNumber()));

        List<Lun> luns = new ArrayList<>();
        // The port argument joins port ID and host group number, so CL1-A and 0 give CL1-A-0; the
        // reassigned varPortId is also used by the raidcfg query.
        varPortId = (varPortId + "-" + hostGroupNumber);
        try {
            if (isBasicLunInfomation) {
                session.createRaidCom()
                        .get(LunConstants.RM_LUN, "-port", varPortId)
                        .execute(stdout, new int[] {
                                LunConstants.RM_RESULT_SUCCESSFUL
                        });
            } else {
                session.createRaidCom()
                        .get(LunConstants.RM_LUN, "-port", varPortId, "-key", "opt")
                        .execute(stdout, new int[] {
                                LunConstants.RM_RESULT_SUCCESSFUL
                        });
            }

            // ALUA data is merged only when lunOption equals ALUA ignoring case; a null option
            // leaves it off.
            Boolean includeAluaInformation = false;
            if (lunOption != null) {
                includeAluaInformation = LunConstants.LUN_OPTION_ALUA.equalsIgnoreCase(lunOption);
            }
            if (includeAluaInformation) {
                final CliSpaceResultParser<CliLun> aluaStdout = new CliSpaceResultParser<>(defs,
                        StorageModelUtil.editSerialNumberForRaidManager(query.getStorage().getModel(),
                                query.getStorage().getSerialNumber()));
                // raidcfg is queried into a separate parser, using -pport and -pkey ldev, so its
                // rows stay apart from the raidcom rows in stdout.
                session.createRaidCfg()
                        .query(LunConstants.RM_LUN, LunConstants.RM_PORT, varPortId, "-pkey", "ldev")
                        .execute(aluaStdout, new int[] { LunConstants.RM_RESULT_SUCCESSFUL });
                // Each raidcom row is compared with every raidcfg row; a row with no match keeps
                // null ALUA fields, which createLun then leaves unset.
                for (CliLun cli : stdout.getResources()) {
                    for (CliLun aluaCli : aluaStdout.getResources()) {
                        if (cliLunEquals(cli, aluaCli)) {
                            cli.setAlua(aluaCli.getAlua());
                            cli.setAsymmetricAccessState(aluaCli.getAsymmetricAccessState());
                        }
                    }
                }
            }

            // Each row is removed from the parser after conversion, leaving its list empty; rows
            // for which createLun returns null, meaning a non-numeric host mode option bit, are
            // dropped from the result.
            Iterator<CliLun> itr = stdout.getResources().iterator();
            while (itr.hasNext()) {
                CliLun cli = itr.next();
                if (createLun(cli) != null) {
                    luns.add(createLun(cli));
                }
                itr.remove();
            }
        } catch (RaidManagerException e) {
            // RaidManager errors with both SSB codes propagate as is. Otherwise the analysed error
            // code picks a collection status; if that status is 200 the error is swallowed and the
            // list is returned still empty, because rows are only converted after every command
            // has succeeded.
            LunMsgIdSelector lunMsgIdSelector = new LunMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            if ((e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null)) {
                throw e;
            } else {
                lunMsgIdSelector.errCodeAnalizer();
                LogMsg msg = lunMsgIdSelector.getMsg();
                int statusCode = StatusCodeAnalyser
                        .getHttpStatusCodeForCollection(lunMsgIdSelector.getErrorCode());

                if (statusCode != HttpURLConnection.HTTP_OK) {
                    throw new RestException(statusCode, msg, e);
                }
            }
        }

        return luns;
    }

    /**
     * Get LUN list from Salamander API.
     *
     * @param rip Rip manager context
     * @param query Rest query
     * @return LUN list
     * @throws RipException
     */
    public HttpResult<ResourceCollection<? extends ModelBase>> getAllLunsFromSalamander(RipManagerContext rip,
            RestQuery query) throws RipException {
        // RAID series storage is fetched page by page and merged; other storage gets a single
        // proxied collection request.
        HttpResult<ResourceCollection<? extends ModelBase>> proxyHttpResult = ArchitectureAnalyzer.getInstance()
                .isRaidSeries(query.getStorage()) ? callGetLunCollectionSalamanderApiWithPaging(rip, query)
                : callGetLunCollectionSalamanderApi(rip, query);

        // IDs are filled in only for a normal status, and every element of the body is cast to
        // Lun; an abnormal result is passed back as received.
        if (!SalamanderHttpClient.isAbnormalStatusCode(proxyHttpResult.getStatusCode())) {
            for (ModelBase lun : proxyHttpResult.getBody().getData()) {
                ((Lun) lun).setLunId(LunObjectIdUtil.makeObjectIdForLun((Lun) lun));
            }
        }
        return proxyHttpResult;
    }

    /**
     * Runs the extended raidcom listing for the port and host group and picks the row whose LUN
     * number matches. If no row matches, an empty Lun with no fields set is returned rather than
     * null; if createLun rejects the matching row, null is returned. lunNumber must not be null.
     */
    public Lun getSpecifiedLun(final IChannel session, final LunObjectIdModel lunObjectIdModel,
            final RestQuery query, boolean isPreparation) throws RipException {
        final String METHOD_NAME = "getSingleLun";
        logger.beginMethod(METHOD_NAME);

        CliSpaceResultParser<CliLun> stdout = new CliSpaceResultParser<>(defs,
                StorageModelUtil.editSerialNumberForRaidManager(query.getStorage().getModel(),
                        query.getStorage().getSerialNumber()));

        Lun lun = new Lun();
        String varPortId = lunObjectIdModel.getPortId();
        Integer hostGroupNumber = lunObjectIdModel.getHostGroupNumber();
        Integer lunNumber = lunObjectIdModel.getLunNumber();
        varPortId = (varPortId + "-" + hostGroupNumber);
        try {
            session.createRaidCom()
                    .get(LunConstants.RM_LUN, "-port", varPortId, "-key", "opt")
                    .execute(stdout, new int[] {
                            LunConstants.RM_RESULT_SUCCESSFUL
                    });

            for (CliLun cli : stdout.getResources()) {
                if (lunNumber.equals(cli.getLunNumber())) {
                    lun = createLun(cli);
                    break;
                }
            }

            return lun;
        } catch (RaidManagerException e) {
            LunMsgIdSelector lunMsgIdSelector = new LunMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            if ((e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null)) {
                throw e;
            } else {
                lunMsgIdSelector.errCodeAnalizer();
                LogMsg msg = lunMsgIdSelector.getMsg();
                // Unlike the collection case, every analysed error is thrown here; isPreparation
                // is passed on to choose the status.
                int statusCode = StatusCodeAnalyser.getHttpStatusCode(lunMsgIdSelector.getErrorCode(), isPreparation);
                throw new RestException(statusCode, msg, e);
            }
        }
    }

    /**
     * Copies one parsed row into a Lun, treating - as absent for port ID and host mode. Any
     * exception is logged with the row's text and rethrown, while a non-numeric host mode option
     * returns null instead.
     */
    private static Lun createLun(CliLun cli) throws RestException {
        final String METHOD_NAME = "createLun";

        try {
            Lun lun = new Lun();

            if (cli.getPortId() != null && !cli.getPortId().equals("-")) {
                lun.setPortId(cli.getPortId());
            }

            lun.setHostGroupNumber(cli.getHostGroupNumber());

            if (cli.getHostMode() != null && !cli.getHostMode().equals("-")) {
                lun.setHostMode(cli.getHostMode());
            }

            lun.setLun(cli.getLunNumber());

            lun.setLdevId(cli.getLdevId());

            // The command device column must be non-null; only the exact value CM marks a command
            // device.
            if (cli.getCommandDevice().equals("CM")) {
                lun.setIsCommandDevice(true);
            } else {
                lun.setIsCommandDevice(false);
            }

            if (cli.getLuHostReserve() != null) {

                LuHostReserve luHostReserve = new LuHostReserve();
                // The reserve column is read as five Y/N flags by position, so it must have at
                // least five characters; for example YNNNY sets openSystem and acaReserve true and
                // the other three false.
                final int index_openSystem = 0;
                final int index_persistent = 1;
                final int index_pgrKey = 2;
                final int index_mainframe = 3;
                final int index_acaReserve = 4;

                if (cli.getLuHostReserve().charAt(index_openSystem) == 'Y') {
                    luHostReserve.setOpenSystem(true);
                } else {
                    luHostReserve.setOpenSystem(false);
                }

                if (cli.getLuHostReserve().charAt(index_persistent) == 'Y') {
                    luHostReserve.setPersistent(true);
                } else {
                    luHostReserve.setPersistent(false);
                }

                if (cli.getLuHostReserve().charAt(index_pgrKey) == 'Y') {
                    luHostReserve.setPgrKey(true);
                } else {
                    luHostReserve.setPgrKey(false);
                }

                if (cli.getLuHostReserve().charAt(index_mainframe) == 'Y') {
                    luHostReserve.setMainframe(true);
                } else {
                    luHostReserve.setMainframe(false);
                }

                if (cli.getLuHostReserve().charAt(index_acaReserve) == 'Y') {
                    luHostReserve.setAcaReserve(true);
                } else {
                    luHostReserve.setAcaReserve(false);
                }
                lun.setLuHostReserve(luHostReserve);
            }

            if (cli.getHostModeOptionBits() != null) {
                // The bits are separated by runs of whitespace, so 2 22 68 becomes [2, 22, 68]; a
                // leading space yields an empty first token, which fails to parse and makes the
                // whole row return null.
                String[] hostModeOptionsBitsArray = cli.getHostModeOptionBits().split("[\\s]+");
                Integer[] hostModeOptionsBits = new Integer[hostModeOptionsBitsArray.length];

                for (int i = 0; i < hostModeOptionsBitsArray.length; i++) {
                    try {
                        hostModeOptionsBits[i] = Integer.parseInt(hostModeOptionsBitsArray[i]);
                    } catch (NumberFormatException e) {
                        LogMsg logMsg = RipMessage.get()
                                .TRACE_MAINTENANCE_ERROR("hostModeOptionsBitsArray[" + i + "]=" + hostModeOptionsBitsArray[i]);
                        logger.put(METHOD_NAME, logMsg);
                        return null;
                    }
                }
                lun.setHostModeOptions(hostModeOptionsBits);
            }

            // The ID is computed from the fields set so far, before the ALUA values are applied.
            lun.setLunId(LunObjectIdUtil.makeObjectIdForLun(lun));

            // ALUA Enabled
            if (cli.getAlua() != null) {
                // Only the value E counts as enabled; any other non-null value sets false.
                lun.setIsAluaEnabled(LunConstants.ALUA_ENABLED.equals(cli.getAlua()));
            }

            // ALUA Access Status
            if (cli.getAsymmetricAccessState() != null) {
                // AO, AN and - map to their labels; any other value leaves the state unset.
                switch (cli.getAsymmetricAccessState()) {
                case LunConstants.ASYMMETRIC_ACCESS_STATUS_ACTIVE_OPTIMIZED:
                    lun.setAsymmetricAccessState(LunAsymmetricAccessStatusEnum.ACTIVE_OPTIMIZED.label());
                    break;
                case LunConstants.ASYMMETRIC_ACCESS_STATUS_ACTIVE_NON_OPTIMIZED:
                    lun.setAsymmetricAccessState(LunAsymmetricAccessStatusEnum.ACTIVE_NON_OPTIMIZED.label());
                    break;
                case LunConstants.ASYMMETRIC_ACCESS_STATUS_NOT_SUPORTED:
                    lun.setAsymmetricAccessState(LunAsymmetricAccessStatusEnum.NOT_SUPPORTED.label());
                    break;
                default:
                    break;
                }
            }

            return lun;
        } catch (Throwable t) {
            // Throwable is caught only to log the raw row; the same object is rethrown unchanged.
            logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR(cli.toString()));
            throw t;
        }
    }

    /**
     * Judgement of the CliLun
     * @param cliLun1 CliLun
     * @param cliLun2 CliLun
     * @return True if both objects have the same port ID, host group number and LUN, otherwise false
     */
    private boolean cliLunEquals(CliLun cliLun1, CliLun cliLun2) {
        // Returns false whenever any of the six key fields is null, even if both rows lack the
        // same field.
        return ((cliLun1.getPortId() != null && cliLun1.getHostGroupNumber() != null && cliLun1.getLunNumber() != null)
                && (cliLun2.getPortId() != null && cliLun2.getHostGroupNumber() != null
                        && cliLun2.getLunNumber() != null)
                && (cliLun1.getPortId().equals(cliLun2.getPortId())
                        && cliLun1.getHostGroupNumber().equals(cliLun2.getHostGroupNumber())
                        && cliLun1.getLunNumber().equals(cliLun2.getLunNumber())));
    }

    /**
     * Call salamander API to get LUN collection.
     *
     * @param rip Rip manager context
     * @param query Rest query
     * @return HttpResult of LUN collection
     * @throws RipException
     */
    private HttpResult<ResourceCollection<? extends ModelBase>> callGetLunCollectionSalamanderApi(RipManagerContext rip,
            RestQuery query) throws RipException {
        // The request's path is taken undecoded and forwarded to Salamander.
        SalamanderHttpClient client = new SalamanderHttpClient(rip, query,
                query.getRequestData().getContext().getUriInfo().getPath(false), true);
        return client.proxyCollectionRequest(Lun.class, query);
    }

    /**
     * Call salamander API to get LUN collection page by page.
     * While the response indicates a next page, the next request starts after the last LUN received,
     * up to maxPagingCount additional pages.
     *
     * @param rip Rip manager context
     * @param query Rest query
     * @return HttpResult of LUN collection
     * @throws RipException
     */
    private HttpResult<ResourceCollection<? extends ModelBase>> callGetLunCollectionSalamanderApiWithPaging(
            RipManagerContext rip, RestQuery query) throws RipException {

        // Paging walks the collection by a startId made of host group number and next LUN: after a
        // last LUN in host group 3 with LUN 255, the next request uses 3,256.
        final String START_ID = "startId";
        // Paging continues for as long as the response indicates a next page.
        int maxPagingCount = Integer.MAX_VALUE;

        // Every page's LUNs are appended here in arrival order, and the last entry drives the next
        // startId.
        List<Lun> luns = new ArrayList<>();
        SalamanderHttpClient client = new SalamanderHttpClient(rip, query,
                query.getRequestData().getContext().getUriInfo().getPath(false), true);

        int pagingCount = 0;
        int statusCode;
        boolean hasNext;
        do {
            // On first access, startId is not set. Afterwards, startId follows the last LUN acquired.
            if (pagingCount != 0 && !luns.isEmpty()) {
                // startId is set only from the second request on, and only when some LUNs have
                // been received.
                Lun lastLun = luns.get(luns.size() - 1);
                client.addQuery(START_ID,
                        String.valueOf(lastLun.getHostGroupNumber() + "," + (lastLun.getLun() + 1)));
            }
            // Http request
            HttpResult<ResourceCollectionWithPagingInfo<? extends ModelBase>> result = client
                    .proxyPagingCollectionRequest(Lun.class, query);

            // Add LUN information
            luns.addAll((Collection<? extends Lun>) result.getBody().getData());

            // Update status code
            statusCode = result.getStatusCode();

            // Flag for judge if next page LUN data exist
            hasNext = BooleanUtils.isTrue(result.getBody().hasNext());

            pagingCount++;

        } while (hasNext && pagingCount <= maxPagingCount);

        // The merged pages are returned as one collection without paging information and with the
        // status code of the last page; a null hasNext on any page ends the loop.
        ResourceCollection<Lun> resourceCollection = new ResourceCollection<>();
        resourceCollection.setData(luns);
        return new HttpResult<>(statusCode, resourceCollection);
    }
}
