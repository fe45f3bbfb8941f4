/*
 * Serves the REST pool resource: single-pool GET, PUT and DELETE, collection GET and POST, and the
 * registered expand, shrink, recover, monitor, relocate and initialize actions. Each request
 * handler opens a general channel with the caller's authentication, reads pools through the shared
 * GetPoolLogic, and closes the channel through try-with-resources. Reads answer 200 synchronously.
 * Writes first check the request against the existing pools, then turn body fields into option and
 * value strings on a CreatePoolTemplate or ModifyPoolTemplate, and hand the template to a job that
 * is returned as an AsyncHttpResult. PUT carries most of the rules: which fields each current pool
 * type accepts, threshold ranges, and required combinations.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.AnalyzedPoolQueryDetailInfoType;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.CreatePoolJob;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.CreatePoolTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.DeletePoolJob;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.GetClassPoolLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.GetPoolLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.ModifyPoolJob;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.ModifyPoolTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pool.util.PoolUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pool.validator.PoolValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.pool.validator.PoolValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.model.v1.Tier;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.PoolQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ConversionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PoolHandler extends DefaultObjectHandler {

    /**
     * Single pool-reading helper shared by every handler method here; it is created once in the
     * constructor and holds no per-request data passed in here.
     */
    private GetPoolLogic logic;
    /**
     * Internal codes that PUT assigns after matching the current pool's HDS type string: HDP, HTI,
     * HDT, DM and RT respectively. They are only compared with each other, never sent anywhere.
     */
    private static final int DPPOOL_CONST = 1;
    private static final int SNAPSHOT_CONST = 2;
    private static final int HDT_CONST = 3;
    private static final int DM_CONST = 4;
    private static final int RT_CONST = 5;
    /**
     * Warning-threshold range enforced on PUT for HTI (snapshot) pools only.
     */
    private static final int MIN_THRESHOLD = 20;
    private static final int MAX_THRESHOLD = 95;
    /**
     * Warning-threshold range enforced on PUT for HDP, HDT and RT pools.
     */
    private static final int MIN_THRESHOLD_DP = 1;
    private static final int MAX_THRESHOLD_DP = 100;
    /**
     * Prefix for the reason text built by generateReasonMessage.
     */
    private String REASON = "The specified object is";

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PoolHandler.class);

    /**
     * Declares the verbs allowed on the single and collection URIs, registers the six invoke
     * actions against this resource type, and adds PoolValidator to the validation manager.
     */
    public PoolHandler(RipManagerContext rip) {
		super(RestResourceDef.Objects.Pool, rip);
		this.logic = new GetPoolLogic();
		setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.PUT, AllowMethod.DELETE,
				AllowMethod.GET);
		setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);
		registerAction(new ExpandInvokeAction(rip, this.resourceType));
		registerAction(new ShrinkInvokeAction(rip, this.resourceType));
		registerAction(new RecoverInvokeAction(rip, this.resourceType));
		registerAction(new MonitorInvokeAction(rip, this.resourceType));
		registerAction(new RelocateInvokeAction(rip, this.resourceType));
		registerAction(new InitializePoolInvokeAction(rip, this.resourceType));
		validationManager.registerValidator(
				new ValidatorTypeInfo(PoolHandler.class, this.resourceType), new PoolValidator());
		// if using another operation , Exception will be occurred
		enableLock(AllowMethod.POST, AllowMethod.DELETE, AllowMethod.PUT);
	}

    /**
     * Lists pools, optionally filtered by the query's pool type, and adds class detail to each
     * pool only when the query asks for it; always answers 200 with the collection.
     */
    @Override
	@SuppressWarnings("LocalVariableHidesMemberVariable")
	public HttpResult<ResourceCollection<Pool>> handleCollectionGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        try {
            Object[] logParam = {"query=" + query};
            logger.beginHandlerMethod(METHOD_NAME, logParam);
		PoolQueryModel poolQuery = (PoolQueryModel) (query.getRequestData().getQueryModel());

		// Stays null when the query has no pool type, which getAllPools receives as "no filter".
		String poolOption = null;
		if (poolQuery.getPoolType() != null) {
			poolOption = poolQuery.getPoolType();
		}
		Authentication auth = query.getAuthentication();
		List<Pool> pools;

		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
			// get all pools
			pools = this.logic.getAllPools(session, poolOption, this.rip, query);
		} catch (RipException ex) {
			throw ex;
		}

		/* get detail information about pool */
		AnalyzedPoolQueryDetailInfoType detailInfoTypes =
				new AnalyzedPoolQueryDetailInfoType(query);
		if (detailInfoTypes.isClassEnabled()) {
			GetClassPoolLogic getClassPoolLogic =
					new GetClassPoolLogic(this.rip, query.getAuthentication());
			getClassPoolLogic.getPool(pools);
		}

		ResourceCollection<Pool> ret = new ResourceCollection<Pool>(pools);
		return new HttpResult<ResourceCollection<Pool>>(200, ret);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

	/**
	 * Validates a create request, builds one CreatePoolTemplate from the body, and returns a
	 * CreatePoolJob for it. A 409 is raised before any template is built if the pool ID is already
	 * taken.
	 */
	@Override
	public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePostMethodAsync";
        try {
            Object[] logParam = {"query=" + query};
            logger.beginHandlerMethod(METHOD_NAME, logParam);
        Authentication auth = query.getAuthentication();
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            Pool pool = (Pool) query.getBodyRootModel();

            Integer poolId = pool.getPoolId();
            String poolName = pool.getPoolName();
            Integer[] ldevIds = pool.getLdevIds();
            Integer startLdevId = pool.getStartLdevId();
            Integer endLdevId = pool.getEndLdevId();
            Integer warningThreshold = pool.getWarningThreshold();
            Integer depletionThreshold = pool.getDepletionThreshold();
            // The request's pool type is mapped to its HDS name, so the comparisons below only see
            // "HDP", "HDT" or "HTI".
            String poolType =
            		ConversionUtil.convertOemToHdsForPoolType(pool.getPoolType());
			Integer[] duplicationLdevIds = pool.getDuplicationLdevIds();
			Boolean suspendSnapshot = pool.getSuspendSnapshot();

            boolean poolIdExist = false;
			// The loop does not stop at the first hit, but the result is the same: any pool with
			// an equal ID makes the create a 409 conflict.
			List<Pool> pools = this.logic.getPools(session, true, true);
            for (Pool allPools : pools) {
                if (poolId.equals(allPools.getPoolId())) {
                    poolIdExist = true;
                }
            }
            if (poolIdExist) {
                LogMsg msg = RipMessage.get().REST_POOL_POOLID_CONFLICT(poolId);
                throw new RestException(409, msg);
            }
            // All options start as null; a pool type other than HDP, HDT or HTI matches no branch,
            // so the template goes out with these nulls and only the pool type set.
            String varPoolId = null;
            String optPoolName = null;
            String varPoolName = null;
            String optThreshold = null;
            String varThreshold = null;
            String optAddPool = null;
            String optThinimage = null;
            String varLdevId = null;
			String varDuplicationLdevIds = null;
			String varSuspendTiPair = null;

            // HDP and HDT pools are created as "dp_pool" with a user threshold pair "warning
            // depletion".
            if (poolType.equalsIgnoreCase("HDP") || poolType.equalsIgnoreCase("HDT")) {
                optAddPool = "dp_pool";
                varPoolId = poolId.toString();
				optPoolName = "-pool_name";
                varPoolName = poolName;

                // An explicit LDEV list wins over a range, for example ldevIds [10, 11, 12] gives
                // "10 11 12"; with no list, start 100 and end 105 give "100-105". The range branch
                // is chosen only by endLdevId being present.
                if (ldevIds != null && ldevIds.length != 0) {
                    varLdevId = StringUtils.join(ldevIds, " ");
                } else if (null != endLdevId) {
                    varLdevId = startLdevId.toString() + "-" + endLdevId.toString();
                }

                // A missing half of the pair is defaulted to warning 70 or depletion 80. For
                // example, only depletion 90 gives "70 90", only warning 60 gives "60 80", and
                // neither gives "70 80".
                if (null != warningThreshold && null != depletionThreshold) {
                    optThreshold = "-user_threshold";
                    varThreshold = warningThreshold.toString() + " " + depletionThreshold.toString();
                } else if (null == warningThreshold && null != depletionThreshold) {
                    optThreshold = "-user_threshold";
                    warningThreshold = 70;
                    varThreshold = warningThreshold.toString() + " " + depletionThreshold.toString();
                } else if (null != warningThreshold && null == depletionThreshold) {
                    optThreshold = "-user_threshold";
                    depletionThreshold = 80;
                    varThreshold = warningThreshold.toString() + " " + depletionThreshold.toString();
                } else {
                    optThreshold = "-user_threshold";
                    varThreshold = "70 80";
                }
                // DP-type creation passes an empty thin-image option; HTI sets "-thinsnap"
                // instead.
                optThinimage = "";
				// PoolUtil checks that the storage series supports duplication LDEVs before they
				// are joined with spaces. suspendSnapshot is read only inside this branch, so
				// without duplication LDEV IDs it has no effect on a create.
				if (duplicationLdevIds != null && duplicationLdevIds.length != 0) {
					PoolUtil.checkDuplicationLdevIdsSupported(query.getStorage().getModel()
							.getSeries(), query.getContext());
					varDuplicationLdevIds = StringUtils.join(duplicationLdevIds, " ");
					if (suspendSnapshot != null) {
						if (suspendSnapshot) {
							varSuspendTiPair = "yes";
						} else {
							varSuspendTiPair = "no";
						}
					}
				}
			} else if (poolType.equalsIgnoreCase("HTI")) {
				optAddPool = "snap_pool";
				varPoolId = poolId.toString();
				optPoolName = "-pool_name";
				varPoolName = poolName;

				if (ldevIds != null && ldevIds.length != 0) {
					varLdevId = StringUtils.join(ldevIds, " ");
				} else if (null != endLdevId) {
					varLdevId = startLdevId.toString() + "-" + endLdevId.toString();
				}

				// Defaults the snapshot warning threshold to 80 when the body omits it.
				if (null != warningThreshold) {
					optThreshold = "-user_threshold";
					varThreshold = warningThreshold.toString();
				} else {
					optThreshold = "-user_threshold";
					varThreshold = "80";
				}

				optThinimage = "-thinsnap";
			}
            // Every field is set even when null, so CreatePoolJob sees exactly the values chosen
            // by the branch above.
            final CreatePoolTemplate param = new CreatePoolTemplate();

            param.setVarPoolId(varPoolId);
            param.setOptPoolName(optPoolName);
            param.setVarPoolName(varPoolName);
            param.setVarLdevId(varLdevId);
            param.setOptThreshold(optThreshold);
            param.setVarThreshold(varThreshold);
            param.setOptAddPool(optAddPool);
            param.setOptThinimage(optThinimage);
            param.setVarPoolType(poolType);
			param.setVarDuplicationLdevIds(varDuplicationLdevIds);
			param.setVarSuspendTiPair(varSuspendTiPair);

            // The job is created with this handler's resource type, manager context, caller
            // authentication and query, and receives the template as a one-element list.
            CreatePoolJob job = new CreatePoolJob(this.resourceType, this.rip, auth, query);
            job.setup(Arrays.asList(param));

            return new AsyncHttpResult(job);
        }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

	/**
	 * Checks that the pool named in the URI exists and returns a DeletePoolJob for its ID. It
	 * answers 404 when the ID matches no pool.
	 */
	@Override
	public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleDeleteMethodAsync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        Authentication auth = query.getAuthentication();
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            PoolObjectIdModel poolModel = (PoolObjectIdModel) query.getObjectIdModel();

            // The ID is compared as a string against each pool's ID converted with toString.
            Integer bodyPoolId = poolModel.getPoolId();
            String poolId = null;
            if (null != bodyPoolId) {
                poolId = bodyPoolId.toString();
            }

            boolean poolIdPresent = false;
			// The flags passed here are the same as in PUT but differ from POST's duplicate-ID
			// check.
			List<Pool> pools = this.logic.getPools(session, true, false);
            for (Pool allPools : pools) {
                if (poolId.equals(allPools.getPoolId().toString())) {
                    poolIdPresent = true;
                }
            }
            if (!poolIdPresent) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(404, msg);
            }

            DeletePoolJob job = new DeletePoolJob(this.resourceType, this.rip, auth, query);
            job.setup(poolId);

            return new AsyncHttpResult(job);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

	/**
	 * Validates a modify request against the current type of the target pool, fills a
	 * ModifyPoolTemplate, and returns a ModifyPoolJob. Checks run in this order: series support,
	 * existence (404), name conflict (409), per-type field rules (400). The first failure ends the
	 * request.
	 */
	@Override
	public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePutMethodAsync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        Authentication auth = query.getAuthentication();
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            Pool pool = (Pool) query.getBodyRootModel();
			Integer warningThreshold = pool.getWarningThreshold();
			Integer depletionThreshold = pool.getDepletionThreshold();
			Integer virtualVolumeCapacity = pool.getVirtualVolumeCapacityRate();
			String poolName = pool.getPoolName();
			Tier tier = pool.getTier();
			String blockingMode = pool.getBlockingMode();
			String monitoringMode = pool.getMonitoringMode();
			String requestpoolType =
					ConversionUtil.convertOemToHdsForPoolType(pool.getPoolType());

			PoolObjectIdModel poolModel = (PoolObjectIdModel) query.getObjectIdModel();
			Integer poolId = poolModel.getPoolId();

			// Tier values are kept as strings and stay null when the body omits the tier or a
			// single tier field.
			String tierNumber = null;
			String tableSpaceRate = null;
			String bufferRate = null;
			String poolTypeString = null;
			String currentPoolTypeHDS = null;
			String duplicationLdevIds = null;

			if (tier != null) {
				if (tier.getTierNumber() != null) {
					tierNumber = tier.getTierNumber().toString();
				}
				if (tier.getTablespaceRate() != null) {
					tableSpaceRate = tier.getTablespaceRate().toString();
				}
				if (tier.getBufferRate() != null) {
					bufferRate = tier.getBufferRate().toString();
				}
			}
			//virtualVolumeCapacityRate is not supported in HM850. Return 400.
			if (virtualVolumeCapacity != null
					&& ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries
					(query.getStorage().getModel().getSeries(), StorageSeries.HM850)) {
				LogMsg poolMsg = RipMessage.get().REST_UNSUPPORTED_ATTRIBUTE(
						"virtualVolumeCapacityRate");
				LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL
						(ErrorUtil.getMessage(poolMsg, query.getContext()));
				throw new RestException(400, msg);
			}

            // The pool ID always comes from the URI object ID, never from the body.
            String varPoolId = null;
            boolean poolIdPresent = false;
            boolean poolNamePresent = false;
			varPoolId = poolId.toString();
			Boolean suspendSnapshot = pool.getSuspendSnapshot();

			// The pool list is read once and reused for the existence check, the name-conflict
			// check and type detection.
			List<Pool> pools = this.logic.getPools(session, true,  false);
            for (Pool allPools : pools) {
                if (poolId.equals(allPools.getPoolId())) {
                    poolIdPresent = true;
                    break;
                }
            }
            if (!poolIdPresent) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(404, msg);
            }
            if (pools.isEmpty()) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(404, msg);
            }

			// Name and ID are set before validation; a null name is passed through as null.
			ModifyPoolTemplate template = new ModifyPoolTemplate();
			template.setVarPoolName(poolName);
			template.setVarPoolId(varPoolId);

			// A rename is rejected with 409 when any pool, including the target itself, already
			// carries that name.
			if(poolName != null) {
				// The loop ends at the first pool whose name matches, so the CW check on the
				// target pool below runs only when the target is reached before such a match.
				for (Pool allPools : pools) {
                    if (poolName.equals(allPools.getPoolName())) {
                        poolNamePresent = true;
                        break;
                    }
                    if (poolId.equals(allPools.getPoolId())) {
						poolTypeString = allPools.getPoolType();
						// On OEM storage, the pool object's type is rewritten to its HDS name for
						// the comparisons, while poolTypeString holds the OEM display form used in
						// error messages.
						if (ConversionUtil.isOemVersionStorage(this.rip, query.getStorage())) {
							allPools.setPoolType(
									ConversionUtil.convertOemToHdsForPoolType(allPools.getPoolType()));
							poolTypeString =
									ConversionUtil.setPoolTypeForOem(poolTypeString);
						}
						if ("CW".equalsIgnoreCase(allPools.getPoolType())) {
                            LogMsg msg = RipMessage.get()
									.REST_UNSUPPORTED_OBJECT(String.valueOf(poolId),
									generateReasonMessage(poolTypeString));
							throw new RestException(400, msg);
						}
                    }
                }
                if (poolNamePresent) {
                    LogMsg msg = RipMessage.get().REST_POOL_POOLNAME_CONFLICT(poolName);
                    throw new RestException(409, msg);
                }
            }

			// Because poolName == null is one of the conditions, this block is skipped only when
			// the body sets a pool name and none of the other fields; a pure rename never reaches
			// the type rules or threshold options.
			if (warningThreshold != null || depletionThreshold != null
					|| virtualVolumeCapacity != null || poolName == null || tier != null
					|| monitoringMode != null || blockingMode != null || requestpoolType != null
					|| suspendSnapshot != null) {
			// The target pool was already found, so the loop either sets one of the five type
			// codes or throws 400 for CW and for any unknown type; -1 does not survive the loop.
			int poolType = -1;
				for (Pool allPools : pools) {
                    if (poolId.equals(allPools.getPoolId())) {
						poolTypeString = allPools.getPoolType();
						if (ConversionUtil.isOemVersionStorage(this.rip, query.getStorage())) {
							allPools.setPoolType(
									ConversionUtil.convertOemToHdsForPoolType(allPools.getPoolType()));
							poolTypeString =
									ConversionUtil.setPoolTypeForOem(poolTypeString);
						}
						// The current HDS type is recorded so that ModifyPoolJob receives both the
						// current type and the requested type.
						currentPoolTypeHDS = allPools.getPoolType();
						if ("HDP".equalsIgnoreCase(allPools.getPoolType())) {
							poolType = DPPOOL_CONST;
						} else if ("HDT".equalsIgnoreCase(allPools.getPoolType())) {
							poolType = HDT_CONST;
						} else if ("HTI".equalsIgnoreCase(allPools.getPoolType())) {
							poolType = SNAPSHOT_CONST;
						} else if ("RT".equalsIgnoreCase(allPools.getPoolType())) {
							poolType = RT_CONST;
						} else if ("DM".equalsIgnoreCase(allPools.getPoolType())) {
							poolType = DM_CONST;
						} else if ("CW".equalsIgnoreCase(allPools.getPoolType())) {
                            LogMsg msg = RipMessage.get()
									.REST_UNSUPPORTED_OBJECT(String.valueOf(poolId),
									generateReasonMessage(poolTypeString));
							throw new RestException(400, msg);
						} else {
                            LogMsg msg = RipMessage.get()
									.REST_UNSUPPORTED_OBJECT(String.valueOf(poolId),
									generateReasonMessage(poolTypeString));
							throw new RestException(400, msg);
						}
						break;
                    }
                }
				// HDP pools: changing to RT is refused, and tier or monitoring mode are accepted
				// only when the request also changes the type to HDT.
				if (DPPOOL_CONST == poolType) {
					if ("RT".equalsIgnoreCase(requestpoolType)) {
						LogMsg msg = RipMessage.get()
								.REST_UNSUPPORTED_OBJECT(String.valueOf(poolId),
								generateReasonMessage(poolTypeString));
						logger.put(METHOD_NAME, msg);
						throw new RestException(400, msg);
					}

					if(!"HDT".equalsIgnoreCase(requestpoolType)) {
						if(tier != null || monitoringMode != null) {
							LogMsg poolMsg =
									RipMessage.get().REST_PARAM_FOR_POOLTYPE_INVALID(poolTypeString);
							LogMsg msg = RipMessage.get()
									.REST_REQ_BODY_INVALID_WITH_DETAIL(
											ErrorUtil.getMessage(poolMsg, query.getContext()));
							logger.put(METHOD_NAME, msg);
							throw new RestException(400, msg);
						}
					}
					// The warning threshold must be within 1 to 100 and must not exceed the
					// depletion threshold; for example, warning 90 with depletion 80 is refused.
					if (warningThreshold != null && warningThreshold < MIN_THRESHOLD_DP) {
						LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINVALUE(
								"warningThreshold", warningThreshold, MIN_THRESHOLD_DP);
						LogMsg msg = RipMessage.get()
								.REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						throw new RestException(400, msg);
					}
					if (warningThreshold != null && warningThreshold > MAX_THRESHOLD_DP) {
						LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE(
								"warningThreshold", warningThreshold, MAX_THRESHOLD_DP);
						LogMsg msg = RipMessage.get()
								.REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						throw new RestException(400, msg);
					}
					if (warningThreshold != null && depletionThreshold != null
							&& warningThreshold.intValue() > depletionThreshold.intValue()) {
						LogMsg poolMsg = RipMessage.get().REST_HANDLER_RANGE_INVALID(
								"warningThreshold", "depletionThreshold");
						LogMsg msg = RipMessage.get()
								.REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						throw new RestException(400, msg);
					}
					// Duplication LDEVs are checked for series support here and stored on the
					// template. The joined value also counts as a supplied field in the
					// required-parameter check that follows.
					if(pool.getDuplicationLdevIds() != null && pool.getDuplicationLdevIds().length != 0) {
						PoolUtil.checkDuplicationLdevIdsSupported(query.getStorage()
								.getModel().getSeries(), query.getContext());
						duplicationLdevIds = StringUtils
								.join(pool.getDuplicationLdevIds(), " ");
						template.setVarDuplicationLdevIds(duplicationLdevIds);
					}
					// Refused when only one of the two thresholds is given, or when none of the
					// modifiable fields is present. For example, warning 70 alone fails, while
					// warning 70 with depletion 80 passes.
					if(null != warningThreshold && null == depletionThreshold
							|| null == warningThreshold && null != depletionThreshold
							|| null == virtualVolumeCapacity && warningThreshold == null
							&& depletionThreshold == null && blockingMode == null
							&& requestpoolType == null && duplicationLdevIds == null
							&& suspendSnapshot == null) {
						LogMsg poolMsg =
								RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
						LogMsg msg = RipMessage.get()
								.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg,
										query.getContext()));
						throw new RestException(400, msg);
					}
				}
				// HTI pools accept only a pool name, a single warning threshold and
				// suspendSnapshot; tier, blocking mode, monitoring mode and a type change are
				// refused.
				if(SNAPSHOT_CONST == poolType) {
					if(tier != null || blockingMode != null || monitoringMode != null
							|| requestpoolType != null) {
						LogMsg poolMsg =
								RipMessage.get().REST_PARAM_FOR_POOLTYPE_INVALID(poolTypeString);
						LogMsg msg = RipMessage.get()
								.REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						logger.put(METHOD_NAME, msg);
						throw new RestException(400, msg);
					}
					// At least one of warning threshold, name or suspendSnapshot must be given for
					// a snapshot pool.
					if (null == warningThreshold && poolName == null && suspendSnapshot == null) {
						LogMsg poolMsg =
								RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
						LogMsg msg = RipMessage.get()
								.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg,
										query.getContext()));
						throw new RestException(400, msg);
					}
					// The combined message is reported when both unsupported attributes are
					// present; otherwise each one gets its own message below.
					if (null != depletionThreshold && null != virtualVolumeCapacity) {
						LogMsg poolMsg = RipMessage.get()
								.REST_UNSUPPORTED_ATTRIBUTE("depletionThreshold,virtualVolumeCapacityRate");
						LogMsg msg = RipMessage.get()
								.REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						throw new RestException(400, msg);
					}
					if (null != depletionThreshold) {
						LogMsg poolMsg =
								RipMessage.get().REST_UNSUPPORTED_ATTRIBUTE("depletionThreshold");
						LogMsg msg = RipMessage.get()
								.REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						throw new RestException(400, msg);
					}
					if (null != virtualVolumeCapacity) {
						LogMsg poolMsg = RipMessage.get()
								.REST_UNSUPPORTED_ATTRIBUTE("virtualVolumeCapacityRate");
						LogMsg msg = RipMessage.get()
								.REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						throw new RestException(400, msg);
					}
					// Snapshot warning thresholds use the narrower range of 20 to 95, so a value
					// of 10 that HDP would accept is refused here.
					if (warningThreshold != null && warningThreshold < MIN_THRESHOLD) {
						LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINVALUE(
								"warningThreshold", warningThreshold, MIN_THRESHOLD);
						LogMsg msg = RipMessage.get()
								.REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						throw new RestException(400, msg);
					}
					if (warningThreshold != null && warningThreshold > MAX_THRESHOLD) {
						LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE(
								"warningThreshold", warningThreshold, MAX_THRESHOLD);
						LogMsg msg = RipMessage.get()
								.REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						throw new RestException(400, msg);
					}
				}
				// HDT and RT pools share the threshold rules of HDP; they differ only in which
				// type changes they allow.
				if(HDT_CONST == poolType || RT_CONST == poolType) {
					// An RT pool cannot be changed to HDP. An HDT pool may be changed to HDP, but
					// then without tier or monitoring mode.
					if (RT_CONST == poolType && "HDP".equalsIgnoreCase(requestpoolType)) {
						LogMsg msg = RipMessage.get()
								.REST_UNSUPPORTED_OBJECT(String.valueOf(poolId),
								generateReasonMessage(poolTypeString));
						logger.put(METHOD_NAME, msg);
						throw new RestException(400, msg);
					}
					if ("HDP".equalsIgnoreCase(requestpoolType)) {
						if(tier != null || monitoringMode != null) {
							LogMsg poolMsg =
									RipMessage.get().REST_PARAM_FOR_POOLTYPE_INVALID(poolTypeString);
							LogMsg msg = RipMessage.get()
									.REST_REQ_BODY_INVALID_WITH_DETAIL(
											ErrorUtil.getMessage(poolMsg, query.getContext()));
							logger.put(METHOD_NAME, msg);
							throw new RestException(400, msg);
						}
					}
					if (warningThreshold != null && warningThreshold < MIN_THRESHOLD_DP) {
						LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINVALUE(
								"warningThreshold", warningThreshold, MIN_THRESHOLD_DP);
						LogMsg msg = RipMessage.get()
								.REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						throw new RestException(400, msg);
					}
					if (warningThreshold != null && warningThreshold > MAX_THRESHOLD_DP) {
						LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE(
								"warningThreshold", warningThreshold, MAX_THRESHOLD_DP);
						LogMsg msg = RipMessage.get()
								.REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						throw new RestException(400, msg);
					}
					if (warningThreshold != null && depletionThreshold != null
							&& warningThreshold.intValue() > depletionThreshold.intValue()) {
						LogMsg poolMsg = RipMessage.get().REST_HANDLER_RANGE_INVALID(
								"warningThreshold", "depletionThreshold");
						LogMsg msg = RipMessage.get()
								.REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						throw new RestException(400, msg);
					}
					// Same pairing rule as for HDP, but tier and monitoring mode also count as
					// supplied fields, while duplication LDEVs do not.
					if(null != warningThreshold && null == depletionThreshold
							|| null == warningThreshold && null != depletionThreshold
							|| null == virtualVolumeCapacity && warningThreshold == null
							&& depletionThreshold == null && blockingMode == null
							&& requestpoolType == null && monitoringMode == null
							&& tier == null && suspendSnapshot == null) {
						LogMsg poolMsg =
								RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
						LogMsg msg =
								RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						throw new RestException(400, msg);
					}
				}
				// DM pools accept neither a type change nor either threshold. They require at
				// least one of virtual volume capacity rate, blocking mode or suspendSnapshot.
				if(DM_CONST == poolType) {
					if(tier != null || monitoringMode != null || requestpoolType != null) {
						LogMsg poolMsg =
								RipMessage.get().REST_PARAM_FOR_POOLTYPE_INVALID(poolTypeString);
						LogMsg msg = RipMessage.get()
								.REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						logger.put(METHOD_NAME, msg);
						throw new RestException(400, msg);
					}
					// Both thresholds together get a combined unsupported-attribute message; a
					// single threshold gets its own message below.
					if (null != warningThreshold && null != depletionThreshold) {
						LogMsg poolMsg =
								RipMessage.get().REST_UNSUPPORTED_ATTRIBUTE("warningThreshold,depletionThreshold");
						LogMsg msg =
								RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						throw new RestException(400, msg);
					}
					if (null != warningThreshold) {
						LogMsg poolMsg =
								RipMessage.get().REST_UNSUPPORTED_ATTRIBUTE("warningThreshold");
						LogMsg msg =
								RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						throw new RestException(400, msg);
					}
					if (null != depletionThreshold) {
						LogMsg poolMsg =
								RipMessage.get().REST_UNSUPPORTED_ATTRIBUTE("depletionThreshold");
						LogMsg msg =
								RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						throw new RestException(400, msg);
					}
					if(virtualVolumeCapacity == null && blockingMode == null && suspendSnapshot == null) {
						LogMsg poolMsg =
								RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
						LogMsg msg =
								RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
										ErrorUtil.getMessage(poolMsg, query.getContext()));
						throw new RestException(400, msg);
					}
				}
				// The threshold option stays empty and its value null unless set below, which
				// tells the job not to change thresholds.
				String optThreshold = "";
				String varThreshold = null;
				String optSubscription = "";
				String varSubscription = null;

				// For the DP family, the option is emitted only when both values are present; the
				// pairing checks above make that the only way a threshold reaches here. For
				// example, 70 and 85 give "70 85".
				if (DPPOOL_CONST == poolType || HDT_CONST == poolType
						|| RT_CONST == poolType) {
					if (null != warningThreshold && null != depletionThreshold) {
						optThreshold = "-user_threshold";
						varThreshold =
								warningThreshold.toString() + " " + depletionThreshold.toString();
					}
				} else if (SNAPSHOT_CONST == poolType) {
					if (null != warningThreshold) {
						optThreshold = "-user_threshold";
						varThreshold = warningThreshold.toString();
					}
				}

				// A rate of -1 is sent as 65535; any other rate is passed through as given, for
				// example 150 gives "150".
				if (null != virtualVolumeCapacity) {
					optSubscription = "-subscription";
					if (virtualVolumeCapacity == -1) {
						virtualVolumeCapacity = 65535;
					}
					varSubscription = virtualVolumeCapacity.toString();
				}

				// An absent rate yields empty strings for both the option and the value, not null.
				if (null == virtualVolumeCapacity) {
					varSubscription = "";
					optSubscription = "";
				}

				template.setOptThreshold(optThreshold);
				template.setVarThreshold(varThreshold);
				template.setOptSubscription(optSubscription);
				template.setVarSubscription(varSubscription);
				template.setVarblockingMode(blockingMode);
				template.setVarTierNumber(tierNumber);
				template.setVarTableSpaceRate(tableSpaceRate);
				template.setVarbufferRate(bufferRate);
				template.setVarPoolType(requestpoolType);
				template.setVarMonitoringMode(monitoringMode);
				template.setVarCurrentPooltype(currentPoolTypeHDS);
				// Sets the same yes/no value that is written again after this block, whether or
				// not the block ran.
				if (suspendSnapshot != null) {
					if(suspendSnapshot) {
						template.setVarSuspendSnapshot("yes");
					} else {
						template.setVarSuspendSnapshot("no");
					}
				}
			}
			// The job is told to use command status whenever duplication LDEV IDs are present,
			// including on the name-only path that skipped the type rules.
			boolean isUsedCommandStatus = false;
			if(pool.getDuplicationLdevIds() != null && pool.getDuplicationLdevIds().length != 0) {
				isUsedCommandStatus = true;
				duplicationLdevIds = StringUtils
						.join(pool.getDuplicationLdevIds(), " ");
				template.setVarDuplicationLdevIds(duplicationLdevIds);
			}
			// Written after the type block so that a request with a pool name only still carries
			// suspendSnapshot. It stays null when the body omits the field.
			String varSuspendSnapshot = null;
			if (suspendSnapshot != null) {
				if(suspendSnapshot) {
					varSuspendSnapshot = "yes";
				} else {
					varSuspendSnapshot = "no";
				}
			}
			template.setVarSuspendSnapshot(varSuspendSnapshot);

			// The ModifyPoolJob receives one template for the single target pool.
			ModifyPoolJob job =
					new ModifyPoolJob(this.resourceType, this.rip, auth, query, isUsedCommandStatus);
            job.setup(template);
			return new AsyncHttpResult(job);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
    }

	/**
	 * Reads one pool by its object ID and answers 200 with it, or 404 when the lookup finds
	 * nothing.
	 */
	@Override
	@SuppressWarnings("LocalVariableHidesMemberVariable")
	public HttpResult<Pool> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        try {
            Object[] logParam = {"query=" + query};
            logger.beginHandlerMethod(METHOD_NAME, logParam);

        PoolObjectIdModel poolObjectIdModel = (PoolObjectIdModel) query.getObjectIdModel();
        Authentication auth = query.getAuthentication();
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
			Pool pool = this.logic.getSpecifiedPool(session, poolObjectIdModel, this.rip, query, false);
            // A missing pool is reported with the same invalid-argument message that DELETE and
            // PUT use for an unknown pool ID.
            if (DataCheckUtils.checkIsNull(pool)) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(404, msg);
            }
			return new HttpResult<Pool>(200, pool);
		} catch (RipException ex) {
			throw ex;
		}
        } finally {
            logger.endMethod(METHOD_NAME);
        }
	}

	/**
	 * Builds the reason text for unsupported-object errors; for example, "HDT" gives "The
	 * specified object is HDT pool".
	 */
	private String generateReasonMessage(String poolType) {
		return REASON + " " + poolType + " pool";
	}

	/**
	 * Sets validationManager to a manager tied to the pool resource type; the constructor's
	 * registerValidator call adds PoolValidator to whichever manager the field holds at that
	 * point.
	 */
	@Override
	protected void registerValidationManager() {
		validationManager = new PoolValidationManager(this.resourceType);
	}
}
