/*
 * Runs as a job that creates one snapshot pair with a raid manager "snapshot add" command and
 * returns the new pair's object ID. The handler must pass the resource in through setup before
 * executeJob runs. The job refuses volumes in data reduction mode unless forced, builds the
 * command options from the resource, then works out the new pair's MU number. When neither SVOL
 * nor MU number was given it compares the pair lists from before and after the command; otherwise
 * it queries by the given keys and polls until the pair appears. Finally it builds the object ID
 * and, when requested, waits for PAIR status and then splits or clones the pair.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RetriableRaidCom;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapShotGroup;
import com.elbelio.hscs.focus.rip.rest.utils.DataReductionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Represents a REST job which creates snapshot object(s).
 */
public class CreateSnapShotGroupJob extends DefaultJob {

  // ==========================================================================================
  // Fields
  // ==========================================================================================

  /** SnapShotGroup logic */
  private GetSnapShotGroupLogic logic;

  /** Object to create */
  private SnapShotGroup resource;

  /** REST query associated with this request. */
  private RestQuery query;

  // ==========================================================================================
  // Constructs
  // ==========================================================================================

  private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateSnapShotGroupJob.class);

  /**
   * Creates instance.
   * 
   * @param resoruceType resource type
   * @param rip RIP manager context
   * @param auth authentication
   * @param query REST query
   * @param logic SnapShotGroup logic
   */
  public CreateSnapShotGroupJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query,
      GetSnapShotGroupLogic logic) {
    // Logic and query are stored for executeJob, which uses the logic for every pair lookup and
    // reads the storage model and vendor type from the query.
    super(resoruceType, rip, auth, query);
    this.logic = logic;
    this.query = query;
  }

  // ==========================================================================================
  // Property Accessors
  // ==========================================================================================

  /**
   * Setup REST job. This method is called by REST handler layer.
   * 
   * @param resource Object to create
   */
  public void setup(SnapShotGroup resource) {
    // Must be called before executeJob, which reads the resource without a null check.
    this.resource = resource;
  }

  // ==========================================================================================
  // Methods
  // ==========================================================================================

  @Override
  public List<String> executeJob(JobContext context) throws RipException {
    final String METHOD_NAME = "executeJob";

    logger.beginMethod(METHOD_NAME);
    try {
      // The channel stays open for the whole job and is closed by try-with-resources; the outer
      // finally still logs the method end on any exception.
      try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
        boolean isWithoutSvol = false;
        boolean isWithoutMuNumber = false;
        List<SnapShotGroup> before = new ArrayList<SnapShotGroup>();
        List<SnapShotGroup> after = new ArrayList<SnapShotGroup>();
        List<Integer> beforeMuNumberList = new ArrayList<>();
        SnapShotGroup ssg = resource;
        String storageModel = query.getStorage().getModel().name();
        
        // A null force flag is treated as false, so data reduction volumes are refused unless the
        // caller explicitly sets it to true.
        boolean forceCopy = false;
        if (resource.getIsDataReductionForceCopy() != null) {
          forceCopy = resource.getIsDataReductionForceCopy();
        }
        
        /** Check data reduction target LDEV */
        List<Integer> ldevIds = new ArrayList<>();
        // The PVOL is always checked; the SVOL is added only when the request names one.
        ldevIds.add(resource.getPvolLdevId());
        if (resource.getSvolLdevId() != null) {
          ldevIds.add(resource.getSvolLdevId());
        }

        DataReductionUtil drdUtil = new DataReductionUtil();
        // If the check reports data reduction mode for the listed volumes and the copy is not
        // forced, the job fails before any pair is created, naming isDataReductionForceCopy as the
        // missing parameter.
        if (drdUtil.checkDataReductionMode(query.getStorage(), session, ldevIds) && !forceCopy) {
          LogMsg msg = RipMessage.get().REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED("isDataReductionForceCopy");
          logger.put(METHOD_NAME, msg);
          throw new RestException(msg);
        }
        
        if (ssg.getSvolLdevId() == null) {
          isWithoutSvol = true;
        }
        if (ssg.getMuNumber() == null) {
          isWithoutMuNumber = true;
        }

        // With neither SVOL nor MU number the command leaves the MU number to the storage, so the
        // MU numbers already in use on the PVOL are recorded now and used afterwards to single out
        // the new pair.
        if (isWithoutSvol && isWithoutMuNumber) { // neither SVOL ID nor MU# was specified
          /*
           * get list of SS existing before creation
           */
          try {
            SnapShotGroup ssgBefore = new SnapShotGroup();
            ssgBefore.setPvolLdevId(ssg.getPvolLdevId());
            before.addAll(logic.getSnapShotGroups(session, ssgBefore, storageModel));

            /*
             * save MU number
             */
            for (int i = 0; i < before.size(); i++) {
              beforeMuNumberList.add(before.get(i).getMuNumber());
            }
          } catch (RaidManagerException e) {
            // without the existing MU numbers the created pair cannot be identified
            throw e;
          }
        }

        /*
         * execute creating SS (cli command)
         */
        try {
          RetriableRaidCom raidCom = new RetriableRaidCom(session);
          List<String> options = new ArrayList<>();
          options.add("-ldev_id");
          // Example: PVOL 100, SVOL 200, MU 3, pool 5, group g1 with consistency group and clone
          // flags set gives -ldev_id 100 200 -mirror_id 3 -pool 5 -snapshotgroup g1 -snap_mode CTG
          // clone.
          options.add(ssg.getPvolLdevId().toString());
          if (ssg.getSvolLdevId() != null) {
            options.add(ssg.getSvolLdevId().toString());
          }
          if (ssg.getMuNumber() != null) {
            options.add("-mirror_id");
            options.add(ssg.getMuNumber().toString());
          }
          options.add("-pool");
          options.add(ssg.getSnapshotPoolId().toString());
          options.add("-snapshotgroup");
          String ssgName = ssg.getSnapshotGroupName();
          options.add(ssgName);

          /** Write snap mode */
          List<String> snapModeList = new ArrayList<>();
          if (ssg.getIsConsistencyGroup() != null && ssg.getIsConsistencyGroup()) {
            snapModeList.add("CTG"); 
          }
          // Clone takes precedence: cascade is added only when clone is not requested, so the two
          // never appear together.
          if (ssg.getIsClone() != null && ssg.getIsClone()) {
            snapModeList.add("clone");
          } else if (ssg.getCanCascade() != null && ssg.getCanCascade()) {
            snapModeList.add("cascade");
          }
          // The -snap_mode option is written only when at least one mode was selected.
          if (snapModeList.size() > 0) {
            options.add("-snap_mode");
            for (String mode : snapModeList) {
              options.add(mode);
            }
          }

          raidCom.add("snapshot", options.toArray());
          raidCom.execute(0, "add");
        } catch (RaidManagerException e) {
          throw e;
        }

        /*
         * get list of SS existing after creation
         */

        Integer muNumber = -1;
        Integer tempMu = -1;
        List<SnapShotGroup> createTIList = new ArrayList<>();
        if (isWithoutSvol && isWithoutMuNumber) { // neither SVOL ID nor MU# was specified
          SnapShotGroup ssgAfter = new SnapShotGroup();
          ssgAfter.setPvolLdevId(ssg.getPvolLdevId());

          after.addAll(logic.getSnapShotGroups(session, ssgAfter, storageModel));

          // After a successful add the PVOL must carry more pairs than before; if not, the new
          // pair cannot be identified and an unexpected error with status 500 is raised.
          if (after.size() <= before.size()) {
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            logger.put(METHOD_NAME, msg);
            throw new RestException(500, msg);
          }

          /*
           * get TI created through this REST API
           */
          for (int i = 0; i < after.size(); i++) {
            // New pairs are those whose MU number was not in use before; only those without an
            // SVOL are kept, since this request created its pair without one.
            if (!beforeMuNumberList.contains(after.get(i).getMuNumber())) {
              if (after.get(i).getSvolLdevId() == null) {
                createTIList.add(after.get(i));
              }
            }
          }

          /*
           * get MU number of target TI to return to client
           */
          SnapShotGroup ssgTemp = new SnapShotGroup();
          // Among several new pairs, MU 0 to 2 beats MU 3 and above, and within the same range the
          // higher number wins. Example with 5, 1, 2: 5 is taken first, 1 replaces it as the lower
          // range, then 2 replaces 1 as higher. If no new pair qualifies, muNumber keeps its
          // initial -1.
          for (int i = 0; i < createTIList.size(); i++) {
            ssgTemp = createTIList.get(i);
            if (i == 0) {
              muNumber = ssgTemp.getMuNumber();
            } else {
              tempMu = ssgTemp.getMuNumber();
              if (0 <= tempMu && tempMu <= 2 && 0 <= muNumber && muNumber <= 2) {
                if (muNumber < tempMu) {
                  muNumber = tempMu;
                }
              } else if (3 <= tempMu && 3 <= muNumber) {
                if (muNumber < tempMu) {
                  muNumber = tempMu;
                }
              } else if (0 <= tempMu && tempMu <= 2 && 3 <= muNumber) {
                // MU number 0/1/2 is preferred over MU number 3 or more
                muNumber = tempMu;
              }
            }
          }
        } else {
          SnapShotGroup ssgAfter = new SnapShotGroup();
          // With an MU number but no SVOL the pair is looked up by PVOL and MU number; whenever an
          // SVOL was given it is looked up by the SVOL alone.
          if (isWithoutSvol && !isWithoutMuNumber) {
            ssgAfter.setPvolLdevId(ssg.getPvolLdevId());
            ssgAfter.setMuNumber(ssg.getMuNumber());
          } else {
            ssgAfter.setSvolLdevId(ssg.getSvolLdevId());
          }

          after.addAll(logic.getSnapShotGroups(session, ssgAfter, storageModel));

          // The created pair may not be visible at once, so lookups repeat up to maxCount times
          // with interval milliseconds between them; for example 5 and 1000 wait about five
          // seconds plus lookup time before giving up.
          if (after.isEmpty()) {
            /* wait until the created pair can be retrieved */
            int maxCount = rip.getEnv().getRestEnv().getCreateSnapshotPairMaxWaitCount();
            int interval = rip.getEnv().getRestEnv().getCreateSnapshotPairMaxWaitInterval();
            int count = 0;
            while (after.isEmpty() && count < maxCount) {
              try {
                Thread.sleep(interval);
              } catch (InterruptedException e) {
                // An interrupt during the wait aborts the job with status 500 rather than
                // continuing to poll.
                LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                throw new RestException(500, msg, e);
              }
              after.addAll(logic.getSnapShotGroups(session, ssgAfter, storageModel));
              count++;
            }
          }
          
          // If the pair still cannot be found after polling, the job fails with status 500 even
          // though the add command succeeded.
          if (after.isEmpty()) {
            LogMsg msg = RipMessage.get().DMN_EXT_RMI_CANNOT_EXECUTE_PROCESS();
            throw new RestException(500, msg);
          }

          // The MU number is taken from the first pair the lookup returns.
          muNumber = after.get(0).getMuNumber();
        }

        /*
         * create object Id
         */
        String objectId = null;
        // The resource itself receives the resolved MU number because the object ID is derived
        // from it.
        ssg.setMuNumber(muNumber);
        objectId = SnapshotGroupUtil.createObjectId(resourceType, ssg);

        /*
         * pair split or pair clone
         */
        if (ssg.getAutoSplit() != null && ssg.getAutoSplit() ||
            ssg.getClonesAutomation() != null && ssg.getClonesAutomation()) {

          // (1) build target of the pair operation
          SnapShotGroup ssgOpration = new SnapShotGroup();
          // This block runs only when autoSplit or clonesAutomation is true, with null counting as
          // false; the operation target is keyed by PVOL and the resolved MU number and carries
          // the requested copy speed.
          ssgOpration.setPvolLdevId(ssg.getPvolLdevId());
          ssgOpration.setMuNumber(muNumber);
          ssgOpration.setCopySpeed(ssg.getCopySpeed());

          // (2) wait until pair status becomes PAIR
          try {
            // Split or clone is issued only after the pair reaches PAIR status; a raid manager
            // failure while waiting is reported as a status error for the create operation.
            SnapshotGroupUtil.waitPairStatusTransition(session, ssgOpration);
          } catch (RaidManagerException e) {
            // cli failure
            LogMsg msg = RipMessage.get().REST_COPY_SNAPSHOT_STATUS_DOES_NOT_PAIR("create");
            throw new RestException(msg, e);
          }

          // (3)
          try {
            // When both flags are set, split wins and no clone is attempted; the read-only setting
            // is passed on only for a split.
            if (ssg.getAutoSplit() != null && ssg.getAutoSplit()) {
              // pair split
              ssgOpration.setIsReadOnly(ssg.getIsReadOnly());
              SnapshotGroupUtil.pairSplit(session, ssgOpration);
            } else {
              // pair clone
              SnapshotGroupUtil.pairClone(session, ssgOpration);
            }
          } catch (RaidManagerException e) {
            // split or clone failure
            LogMsg msg = null;
            SsbCode ssbCode = e.getSsbCode();
            if (ssg.getAutoSplit() != null && ssg.getAutoSplit()) {
              // For a split, an EX_INVARG code is reported as an outdated raid manager version,
              // named with the vendor's replacement word; any other split error is a split
              // failure, and any clone error a clone failure.
              if (ssbCode != null && "EX_INVARG".equals(ssbCode.getCode())) {
                String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
                    query.getAuthentication().getStorage().getVendorType());
                msg = RipMessage.get().REST_RM_VERSION_OLD(cciName);
              } else {
                msg = RipMessage.get().REST_COPY_FAILED_SPLIT_SNAPSHOT("create");
              }
            } else {
              msg = RipMessage.get().REST_COPY_FAILED_CLONE_SNAPSHOT();
            }
            throw new RestException(msg, e);
          }
        }

        // Returns a one-element list holding the created pair's object ID.
        return Arrays.asList(objectId);
      }
    } finally {
      logger.endMethod(METHOD_NAME);
    }
  }

}
