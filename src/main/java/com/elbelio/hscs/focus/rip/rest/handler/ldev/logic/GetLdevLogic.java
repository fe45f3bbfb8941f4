/*
 * Reads logical devices (LDEVs) from a storage system through RAID manager CLI commands and turns
 * each parsed CLI row into a REST Ldev model. getLdev fetches one LDEV by id. getLdevs picks a
 * raidcom or raidcfg command from the commandType string, parses its grid output with the field
 * mappings held by this instance, and builds models through createLdev. On request it then adds
 * class, external serial number, FMC, saving, QoS and virtual storage details. Large queries pass
 * a gate based on the shared LdevProcessingMonitor counter and run inside a ThreadMemoryManagement
 * reservation. CLI and RMI failures become RestException with an HTTP status, except that CLI
 * errors carrying both SSB parts are rethrown unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageResourceMaxNumber;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerCliTimeoutException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.ConvertTable;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.DateConverter;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliQosLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliSavingLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetLdevDetailInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLdevDetailInfo;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.EnumUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliAnalyzeException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestEnv;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.selector.MsgIdSelector;
import com.elbelio.hscs.focus.rip.rest.enums.DataReductionProcessModeResponseEnum;
import com.elbelio.hscs.focus.rip.rest.enums.QuorumStorageTypeId;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevQueryUtility;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalPorts;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ports;
import com.elbelio.hscs.focus.rip.rest.model.v1.Qos;
import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;
import com.elbelio.hscs.focus.rip.rest.query.v1.LdevQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;
import com.elbelio.hscs.focus.rip.rest.utils.ConversionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.DataConvertUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;
import com.elbelio.hscs.focus.rip.rest.utils.ThreadMemoryManagement;
import com.elbelio.hscs.focus.rip.rest.utils.VirtualStorageInfoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Each instance owns three CLI field mappings built at construction and no other per-call state;
 * every method creates its own parsers, option lists and result lists.
 */
public class GetLdevLogic {
  /**
   * Field mapping for the main LDEV grid output, shared by every RaidcomLdevParser and
   * RaidcfgLdevParser this instance creates.
   */
  private final CliFieldMapping.CliJavaMapping<CliLdev>
      defs = CliFieldMapping.createCliJavaMapping(CliLdev.class);
  /**
   * Mapping for the software_saving key output read by setLdevsSavingInfo.
   */
  private final CliFieldMapping.CliJavaMapping<CliSavingLdev>
      savingDefs = CliFieldMapping.createCliJavaMapping(CliSavingLdev.class);
  /**
   * Mapping for the qos key output read by setLdevQosInfo.
   */
  private final CliFieldMapping.CliJavaMapping<CliQosLdev>
      qosDefs = CliFieldMapping.createCliJavaMapping(CliQosLdev.class);

  private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetLdevLogic.class);

  /**
   * Returns the Ldev for one id, or null when the CLI succeeds but yields no rows, so callers must
   * check for null. isPreparation only affects the HTTP status chosen for an unclassified CLI
   * error, and isAssign enables the 412 mapping for a permission error. The model is built with no
   * virtual serial handling, no virtual storage type and no query model, so the FMC expanded-space
   * branch in createLdev is not taken.
   */
  public Ldev getLdev(
      StorageEntity storage, IChannel session, String ldevId, boolean isPreparation,
      boolean isAssign) throws RipException {
    String METHOD_NAME = "getLdev";
    List<Object> options = new ArrayList<Object>();
    RaidcomLdevParser stdout = new RaidcomLdevParser(defs);
    List<CliLdev> resources = null;
    // The option list is positional: each flag is followed by its value, and toArray passes them
    // to the CLI in this order.
    options.add("-ldev_id");
    options.add(ldevId);
    options.add("-key");
    options.add("naa");
    try {
      // Only a zero code is passed to execute here, a narrower list than the list queries in
      // getLdevs use.
      session.createRaidCom().get("ldev", options.toArray()).execute(stdout, new int[] { 0 });
      resources = stdout.getResources();
      // An empty result is logged together with the parser's text and returned as null instead of
      // raising an error.
      if (resources.isEmpty()) {
        LogMsg logMsg =
            RipMessage.get()
                .TRACE_MAINTENANCE_INFO(
                    "Could not get LdevId:" + ldevId + ", Output information for the past 10 lines:" + stdout.toString());
        logger.put(METHOD_NAME, logMsg);
        return null;
      }
    } catch (RaidManagerException e) {
      MsgIdSelector ldevMsgIdSelector = new MsgIdSelector(e);
      SsbCode ssbCode = e.getSsbCode();

      // When both SSB parts are known, the CLI exception propagates unchanged, so the caller sees
      // the storage-level code instead of a mapped REST status.
      if (e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
        throw e;
      }
      LogMsg msg = ldevMsgIdSelector.getMsg();

      // A permission error during an assign flow becomes 412 with the pool precondition message;
      // every other error falls through to the generic status mapping below.
      if (isAssign && ldevMsgIdSelector.getErrorCode() != null) {
        if ("EX_EGPERM".equals(ldevMsgIdSelector.getErrorCode())) {
          LogMsg errorMsh = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(ldevId);
          throw new RestException(412, errorMsh, e);
        }
      }
      // The status depends on the error code and on whether the call is part of a preparation
      // step.
      int statusCode =
          StatusCodeAnalyser.getHttpStatusCode(ldevMsgIdSelector.getErrorCode(), isPreparation);

      throw new RestException(statusCode, msg, e);
    }
    // Only the first parsed row becomes the result; any further rows are ignored.
    return createLdev(
        storage, resources.get(0), false, session.getAuthentication().getStorage().getModel(), null,
        null);
  }

  /**
   * Passes null for the query model, context and authentication. With a null context the busy
   * check and the count threshold counting in the full overload are skipped. The class-query step
   * does not run either, because it needs a non-null query model.
   */
  @Deprecated
  public List<Ldev> getLdevs(
      StorageEntity storage, IChannel session, StringBuffer commandType, Integer offset,
      Integer count, String varLdevList, String varPool, Integer resourceGrpVal, Integer journalId,
      String parityGroupId, Boolean isVirtualSerialNumber, String virtualStorageTypeId,
      String virtualSerialNumber) throws RipException {
    return getLdevs(
        storage, session, commandType, offset, count, varLdevList, varPool, resourceGrpVal,
        journalId, parityGroupId, isVirtualSerialNumber, virtualStorageTypeId, virtualSerialNumber,
        null, null, null);
  }

  /**
   * Same as the full overload with needTimeoutException set to false.
   */
  public List<Ldev> getLdevs(
      StorageEntity storage, IChannel session, StringBuffer commandType, Integer offset,
      Integer count, String varLdevList, String varPool, Integer resourceGrpVal, Integer journalId,
      String parityGroupId, Boolean isVirtualSerialNumber, String virtualStorageTypeId,
      String virtualSerialNumber, LdevQueryModel ldevQueryModel, RipManagerContext rip,
      Authentication auth) throws RipException {
    return getLdevs(
        storage, session, commandType, offset, count, varLdevList,
        varPool, resourceGrpVal, journalId, parityGroupId, isVirtualSerialNumber,
        virtualStorageTypeId, virtualSerialNumber, ldevQueryModel, rip,
        auth, false);
  }

  /**
   * commandType names the filter combination to run; offset, count and the filter values are read
   * only by the cases that use them. Rows are converted in CLI output order, except in the
   * resource-group case, which merges two queries, sorts by id and trims the result to count.
   * needTimeoutException is passed to every list query execute call.
   */
  public List<Ldev> getLdevs(
      StorageEntity storage, IChannel session, StringBuffer commandType, Integer offset,
      Integer count, String varLdevList, String varPool, Integer resourceGrpVal, Integer journalId,
      String parityGroupId, Boolean isVirtualSerialNumber, String virtualStorageTypeId,
      String virtualSerialNumber, LdevQueryModel ldevQueryModel, RipManagerContext rip,
      Authentication auth, boolean needTimeoutException) throws RipException {
    String METHOD_NAME = "getLdevs";
    RaidcomLdevParser stdout = new RaidcomLdevParser(defs);
    RaidcomLdevParser stdoutUndefined = new RaidcomLdevParser(defs);
    RaidcfgLdevParser stdoutRaidcfg = null;
    LogMsg debugMsg = null;
    Boolean isResourceGroup = false;
    List<Ldev> ldevs = new ArrayList<>();
    // Stays 0 when no virtual serial number is given; it is compared only in
    // checkVirtualUndefinedLdev, and only when isVirtualSerialNumber is true.
    int varVirtualSerialNumber = 0;
    boolean exceedCountThreshold = false;
    // Process-wide counter of in-flight queries above the count threshold. It is incremented only
    // when this call exceeds the threshold and decremented in the finally block under the same
    // flag, so the count stays balanced on every exit.
    LdevProcessingMonitor monitor = LdevProcessingMonitor.getInstance();
    // Set when the raidcfg branch runs, so the saving and QoS follow-up queries also use raidcfg
    // and its -p prefixed options.
    boolean cfgFlag = false;
    // A non-null value must be decimal text; parseInt rejects anything else before any CLI work
    // starts.
    if (virtualSerialNumber != null) {
      varVirtualSerialNumber = Integer.parseInt(virtualSerialNumber);
    }
    try {
      // Without a context there is no RestEnv, so neither the busy check nor the threshold
      // counting applies.
      if (rip != null) {
        // A busy server fails fast with 503, before any CLI call or memory reservation.
        if (!canGetLdevsConcurrently(rip.getEnv().getRestEnv(), count, monitor)) {
          throw new RestException(503,
              RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO());
        }
        // Only a count strictly greater than the threshold is counted, which matches the
        // at-or-below test in canGetLdevsConcurrently.
        if (count > rip.getEnv().getRestEnv().getObjectLdevGetCountThreshold()) {
          monitor.increment();
          exceedCountThreshold = true;
          debugMsg =
              RipMessage.get()
                  .TRACE_MAINTENANCE_DEBUG("Count exceeded countThreshold. Thread count: "
                      + String.valueOf(monitor.getCount()));
          logger.put(METHOD_NAME, debugMsg);
        }
      }
      int memorySize = 0;
      // Reserves 1250 units per full thousand of count, at least one such block, plus a fixed
      // 1000. For count 2500: 2500 / 1000 is 2, 2 * 1250 is 2500, and adding 1000 gives 3500. For
      // count 999 or null: 1250 + 1000 gives 2250. Integer division drops the remainder, so a
      // count of 1999 reserves the same as 1000.
      if (count == null || (count / 1000 == 0)) {
        memorySize = 1250;
      } else {
        memorySize = count / 1000 * 1250;
      }
      final int OFFSET = 1000;
      memorySize += OFFSET;
      // The reservation is closed when this block exits, so it covers the CLI calls and all
      // enrichment steps but not the error mapping in the outer catch blocks.
      try (ThreadMemoryManagement threadMemoryManagement =
               ThreadMemoryManagement.reserve(memorySize);) {
        String command = commandType.toString();
        List<Object> options = new ArrayList<Object>();
        // The switch matches exact strings; an unknown commandType runs no CLI command and
        // continues with untouched parsers.
        switch (command) {
          // Count and CountAndOffset share one path: a range query starting at offset, with the
          // count clamped so it does not run past the model's maximum LDEV number.
          case "Count":
          case "CountAndOffset":
            options.add("-ldev_id");
            options.add(offset);
            options.add("-cnt");
            options.add(adjustCountNotExceedMaxNumber(storage.getModel(), offset, count));
            // This range query passes a wider list of codes to execute than the filtered queries
            // below.
            session.createRaidCom().get("ldev", options.toArray())
                .execute(stdout, needTimeoutException, new int[] { 0, 227, 253 });
            break;
          // The option-based cases pass varLdevList as the -ldev_list value and add a resource, a
          // pool, or both, as the case name says; the count is passed unclamped.
          case "CountAndOption":
            options.add("-ldev_list");
            options.add(varLdevList);
            options.add("-cnt");
            options.add(count);
            session.createRaidCom().get("ldev", options.toArray())
                .execute(stdout, needTimeoutException, new int[] { 0, 227 });
            break;
          case "CountAndOptionAndResource":
            options.add("-ldev_list");
            options.add(varLdevList);
            options.add("-resource");
            options.add(resourceGrpVal);
            options.add("-cnt");
            options.add(count);
            session.createRaidCom().get("ldev", options.toArray())
                .execute(stdout, needTimeoutException, new int[] { 0, 227 });
            break;
          case "CountAndOptionAndPool":
            options.add("-ldev_list");
            options.add(varLdevList);
            options.add("-pool_id");
            options.add(varPool);
            options.add("-cnt");
            options.add(count);
            session.createRaidCom().get("ldev", options.toArray())
                .execute(stdout, needTimeoutException, new int[] { 0, 227 });
            break;
          case "CountAndOptionAndResourceAndPool":
            options.add("-ldev_list");
            options.add(varLdevList);
            options.add("-pool_id");
            options.add(varPool);
            options.add("-resource");
            options.add(resourceGrpVal);
            options.add("-cnt");
            options.add(count);
            session.createRaidCom().get("ldev", options.toArray())
                .execute(stdout, needTimeoutException, new int[] { 0, 227 });
            break;
          // In the raidcfg variant the requested list is translated through the vendor's convert
          // table. The alias output can hold several tokens, so it is split on single spaces and
          // appended as separate arguments.
          case "CountAndOptionAndOffset":
            VendorType vendorType = session.getAuthentication().getStorage().getVendorType();
            ConvertTable convertTable =
                session.getInstance().getContext().getConverter(vendorType).getConvertTable();
            String varLdevListRaidCfg =
                convertTable.findValueAlias("GLDEVLST", varLdevList).getOutValue();
            List<String> optionAndValue = Arrays.asList(varLdevListRaidCfg.split(" "));
            stdoutRaidcfg = new RaidcfgLdevParser(defs, convertTable);
            options.add("-gldevlist");
            options.add("ldev");
            options.addAll(optionAndValue);
            options.add("-pstart_ldev");
            options.add(offset);
            options.add("-pcnt");
            options.add(count);
            // Results go to the raidcfg parser, not stdout; the selection after the switch picks
            // the right parser from the command name.
            session.createRaidCfg().query("ldev", options.toArray())
                .execute(stdoutRaidcfg, needTimeoutException, new int[] { 0, 227 });
            cfgFlag = true;
            break;
          // The pool, journal and parity group filters use a fixed list keyword naming the filter,
          // followed by the option carrying its id.
          case "CountAndPool":
            options.add("-ldev_list");
            options.add("pool");
            options.add("-pool_id");
            options.add(varPool);
            options.add("-cnt");
            options.add(count);
            session.createRaidCom().get("ldev", options.toArray())
                .execute(stdout, needTimeoutException, new int[] { 0, 227 });
            break;
          case "CountAndResourceAndPool":
            options.add("-ldev_list");
            options.add("pool");
            options.add("-pool_id");
            options.add(varPool);
            options.add("-resource");
            options.add(resourceGrpVal);
            options.add("-cnt");
            options.add(count);
            session.createRaidCom().get("ldev", options.toArray())
                .execute(stdout, needTimeoutException, new int[] { 0, 227 });
            break;
          // The resource filter needs two queries: one for defined LDEVs into stdout and one for
          // undefined LDEVs into stdoutUndefined, both with the same count. isResourceGroup routes
          // the results to the merge and trim step below.
          case "CountAndResource":
            options.add("-ldev_list");
            options.add("defined");
            options.add("-resource");
            options.add(resourceGrpVal);
            options.add("-cnt");
            options.add(count);
            session.createRaidCom().get("ldev", options.toArray())
                .execute(stdout, needTimeoutException, new int[] { 0, 227, 246 });
            // Built from literal arguments instead of options, so options holds only the defined
            // query, and the later saving and QoS queries reuse that one.
            session.createRaidCom().get(
                    "ldev", 
                    "-ldev_list", 
                    "undefined", 
                    "-resource", 
                    resourceGrpVal, 
                    "-cnt", 
                    count).execute(stdoutUndefined, needTimeoutException, new int[] {0, 227, 246});
            isResourceGroup = true;
            break;
          case "CountAndJournal":
            options.add("-ldev_list");
            options.add("journal");
            options.add("-journal_id");
            options.add(journalId);
            options.add("-cnt");
            options.add(count);
            session.createRaidCom().get("ldev", options.toArray())
                .execute(stdout, needTimeoutException, new int[] { 0, 227 });
            break;
          case "CountAndResourceAndJournal":
            options.add("-ldev_list");
            options.add("journal");
            options.add("-journal_id");
            options.add(journalId);
            options.add("-resource");
            options.add(resourceGrpVal);
            options.add("-cnt");
            options.add(count);
            session.createRaidCom().get("ldev", options.toArray())
                .execute(stdout, needTimeoutException, new int[] { 0, 227 });
            break;
          case "CountAndParityGroup":
            options.add("-ldev_list");
            options.add("parity_grp");
            options.add("-parity_grp_id");
            options.add(parityGroupId);
            options.add("-cnt");
            options.add(count);
            session.createRaidCom().get("ldev", options.toArray())
                .execute(stdout, needTimeoutException, new int[] { 0, 227 });
            break;
          case "CountAndResourceAndParityGroup":
            options.add("-ldev_list");
            options.add("parity_grp");
            options.add("-parity_grp_id");
            options.add(parityGroupId);
            options.add("-resource");
            options.add(resourceGrpVal);
            options.add("-cnt");
            options.add(count);
            session.createRaidCom().get("ldev", options.toArray())
                .execute(stdout, needTimeoutException, new int[] { 0, 227 });
            break;
          default:
            break;
        }
        // The same option list object goes to the saving and QoS steps, which copy it and append
        // their own key, so those queries cover the same selection as the main query.
        List<Object> commandListForAdditionalQuerys = options;

        List<CliLdev> resources = null;
        CliLdev cli = null;
        Iterator<CliLdev> itr = null;
        // stdoutRaidcfg is non-null only after the raidcfg branch has run.
        if (command.equals("CountAndOptionAndOffset") && stdoutRaidcfg != null) {
          resources = stdoutRaidcfg.getResources();
        } else {
          resources = stdout.getResources();
        }
        // Both result lists are converted with the same filter: rows of the defined list first,
        // then the undefined ones.
        if (isResourceGroup) {
          if (!resources.isEmpty()) {
            itr = resources.iterator();
            while (itr.hasNext()) {
              cli = itr.next();
              Ldev ldev = createLdev(
                  storage, cli, isVirtualSerialNumber, session.getAuthentication().getStorage()
                      .getModel(), virtualStorageTypeId, ldevQueryModel);
              // Undefined LDEVs on the matching virtual serial that have no virtual id are
              // skipped; continue bypasses the remove call, so these rows stay in the parser's
              // list.
              if (checkVirtualUndefinedLdev(
                  isVirtualSerialNumber, storage, varVirtualSerialNumber, ldev)) {
                continue;
              }
              // Null models are dropped, but their CLI row is still removed.
              if (!DataCheckUtils.checkIsNull(ldev)) {
                ldevs.add(ldev);
              }
              // Each consumed row is removed from the parser's own list as the loop goes.
              itr.remove();
            }
          }
          itr = stdoutUndefined.getResources().iterator();
          while (itr.hasNext()) {
            cli = itr.next();
            Ldev ldev = createLdev(
                storage, cli, isVirtualSerialNumber, session.getAuthentication().getStorage()
                    .getModel(), virtualStorageTypeId, ldevQueryModel);
            if (checkVirtualUndefinedLdev(
                isVirtualSerialNumber, storage, varVirtualSerialNumber, ldev)) {
              continue;
            }
            if (!DataCheckUtils.checkIsNull(ldev)) {
              ldevs.add(ldev);
            }
            itr.remove();
          }
          // Sorts ascending by LDEV id; getLdevId is unboxed, so every model in this list must
          // carry an id.
          Collections.sort(ldevs, new Comparator<Ldev>() {
            @Override
            public int compare(Ldev o1, Ldev o2) {
              return o1.getLdevId() - o2.getLdevId();
            }
          });
          List<Ldev> resourceGroupLdevs = new ArrayList<Ldev>();
          // Each query returned up to count rows, so the merged list can hold up to twice count,
          // and only the lowest count ids are kept. For example, 3 defined and 4 undefined rows
          // with count 5 keep the 5 smallest of the 7 ids. When the total is at most count, the
          // list is kept as is.
          if (ldevs.size() > count) {
            int loopCount = 0;
            Iterator<Ldev> itr1 = ldevs.iterator();
            while (itr1.hasNext()) {
              resourceGroupLdevs.add(itr1.next());
              itr1.remove();
              loopCount++;
              if (loopCount >= count) {
                break;
              }
            }
            ldevs = resourceGroupLdevs;
          }
        } else {
          // The non-resource cases convert the single result list in output order.
          itr = resources.iterator();
          while (itr.hasNext()) {
            cli = itr.next();
            Ldev ldev = createLdev(
                storage, cli, isVirtualSerialNumber, session.getAuthentication().getStorage()
                    .getModel(), virtualStorageTypeId, ldevQueryModel);
            if (checkVirtualUndefinedLdev(
                isVirtualSerialNumber, storage, varVirtualSerialNumber, ldev)) {
              continue;
            }
            if (!DataCheckUtils.checkIsNull(ldev)) {
              ldevs.add(ldev);
            }
            itr.remove();
          }
        }
        // The enrichment steps run in a fixed order on the current list, and each may return a
        // list, so ldevs is reassigned. The class info step uses rip and auth, which are null when
        // this is reached through the deprecated overload.
        if (ldevQueryModel != null && ClassAndPairQueryUtil.hasClassQueryParameter(ldevQueryModel.getDetailInfoType())) {
          GetLdevClassInfoLogic getLdevClassInfoLogic
              = new GetLdevClassInfoLogic(rip, auth, storage);
          ldevs = getLdevClassInfoLogic.getLdevsClassInfo(ldevs, ldevQueryModel, storage);
        }
        // Changes the models in place and only touches LDEVs with the ELUN attribute and external
        // ports.
        if (LdevQueryUtility.checkIncludeDetailInfo(ldevQueryModel, "externalVolume")) {
          executeCliAppendExternalStorageSerialNumber(session, ldevs);
        }
        // Adds the FMC expanded-space flag from RMI for older series; for them the value from the
        // CLI row set in createLdev can be replaced.
        if (LdevQueryUtility.checkIncludeDetailInfo(ldevQueryModel, "FMC")) {
          ldevs = setLdevsDetailInfo(ldevs, rip, auth, storage);
        }
        // The saving and QoS follow-ups reuse the main query's options and cfgFlag, so they run on
        // the same CLI tool as the main query.
        if (LdevQueryUtility.checkIncludeDetailInfo(ldevQueryModel, "savingInfo")) {
          ldevs = setLdevsSavingInfo(
              ldevs, session, storage, commandListForAdditionalQuerys, cfgFlag);
        }
        if (LdevQueryUtility.checkIncludeDetailInfo(ldevQueryModel, "qos")) {
          ldevs = setLdevQosInfo(
              ldevs, session, storage, commandListForAdditionalQuerys, cfgFlag);
        }
        // Maps each resource group id to its virtual storage; if a group is listed under several
        // virtual storages, the last one read wins. LDEVs whose group has no entry keep their
        // existing virtual serial number and model.
        if (LdevQueryUtility.checkIncludeDetailInfo(ldevQueryModel, "virtualSerialNumber")) {
          List<VirtualStorage> vsm =
              VirtualStorageInfoUtil.getVirtualStorages(session, null, storage.getVendorType());
          Map<Integer, VirtualStorage> vsmMap = new HashMap<>();
          for (VirtualStorage vstorage : vsm) {
            List<Integer> rgIds = vstorage.getResourceGroupIds();
            for (Integer rgId : rgIds) {
              vsmMap.put(rgId, vstorage);
            }
          }
          for (Ldev ldev : ldevs) {
            Integer rgId = ldev.getResourceGroupId();
            if (vsmMap.containsKey(rgId)) {
              ldev.setVirtualSerialNumber(vsmMap.get(rgId).getVirtualSerialNumber());
              ldev.setVirtualModel(vsmMap.get(rgId).getVirtualModel());
            }
          }
        }
      }
    } catch (RaidManagerCliTimeoutException e) {
      // Caught before the general RaidManagerException handler, so timeouts are rethrown as they
      // are and are never turned into a REST status or a returned list.
      throw e;
    } catch (RaidManagerException e) {
      String command = commandType.toString();
      SsbCode ssbCode = e.getSsbCode();
      // For the raidcfg variant, an invalid-argument code is reported as 400 with the old-version
      // message, using the vendor's name for the CLI.
      if (command != null && command.equals("CountAndOptionAndOffset")) {
        if (ssbCode != null && "EX_INVARG".equals(ssbCode.getCode())) {
          String cci = ReplacementWordsUtil.getReplacementWord(
              ReplacementKey.CCI, storage.getVendorType());
          LogMsg msg = RipMessage.get().REST_RM_VERSION_OLD(cci);
          throw new RestException(400, msg, e);
        }
      }
      MsgIdSelector ldevMsgIdSelector = new MsgIdSelector(e);
      // As in getLdev, errors carrying both SSB parts propagate unchanged.
      if (ssbCode != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
        throw e;
      }
      LogMsg msg = ldevMsgIdSelector.getMsg();
      int statusCode =
          StatusCodeAnalyser.getHttpStatusCodeForCollection(ldevMsgIdSelector.getErrorCode());
      // A 200 from the collection analyser turns the error into a normal return of whatever ldevs
      // holds at this point; this is the initial empty list when the main query itself failed.
      if (statusCode == 200) {
        msg = null;
        return ldevs;
      } else {
        throw new RestException(statusCode, msg, e);
      }
    } catch (CliAnalyzeException | ConcurrentModificationException e) {
      LogMsg msg = RipMessage.get().FW_CANNOT_ANALYZE_STORAGE_RESPONSE();
      LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(e.getClass().getSimpleName());
      logger.put(METHOD_NAME, logMsg);
      int statusCode = 503;
      throw new RestException(statusCode, msg, e);
    } finally {
      // Runs on every exit path, including the early return on a 200 mapping, and lowers the
      // monitor count only for calls that raised it.
      if (exceedCountThreshold) {
        monitor.decrement();
        debugMsg = RipMessage.get()
            .TRACE_MAINTENANCE_DEBUG("Process was finished. Thread count: "
                + String.valueOf(monitor.getCount()));
        logger.put(METHOD_NAME, debugMsg);
      }
    }
    return ldevs;
  }

  /**
   * Adds the data reduction saving figures to the models with a second CLI query using the
   * software_saving key over the same selection. An empty list returns at once, without a CLI
   * call. The caller's option list is copied before keys are appended, so the shared list is left
   * unchanged.
   */
  private List<Ldev> setLdevsSavingInfo(List<Ldev> ldevs, IChannel session,
                                        StorageEntity storage,
                                        List<Object> commandList,
                                        boolean cfgFlag)
      throws RipException {
    if (ldevs.isEmpty()) {
      return ldevs;
    }
    CliGridResultParser<CliSavingLdev> stdout = new CliGridResultParser<>(savingDefs);
    List<Object> optionlist = new ArrayList<Object>();
    optionlist.addAll(commandList);
    try {
      // cfgFlag selects raidcfg with its -pkey form, and otherwise raidcom with -key, matching the
      // tool used for the main query.
      if (cfgFlag) {
        optionlist.add("-pkey");
        optionlist.add("software_saving");
        session.createRaidCfg().query("ldev", optionlist.toArray())
            .execute(stdout, new int[]{0, 227});
      } else {
        optionlist.add("-key");
        optionlist.add("software_saving");
        session.createRaidCom().get("ldev", optionlist.toArray())
            .execute(stdout, new int[]{0, 227});
      }

    } catch (RaidManagerException e) {
      SsbCode ssbCode = e.getSsbCode();
      // An invalid-argument code is reported as 412 with the old-version message; any other CLI
      // error propagates to the RaidManagerException handler in getLdevs.
      if (e.getSsbCode() != null && "EX_INVARG".equals(ssbCode.getCode())) {
        String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
            storage.getVendorType());
        LogMsg msg = RipMessage.get().REST_RM_VERSION_OLD(cciName);
        throw new RestException(412, msg, e);
      } else {
        throw e;
      }
    }
    if (stdout.getResources().size() <= 0) {
      return ldevs;
    }
    CliSavingLdev cli = null;
    // Indexes the models by LDEV id. Rows for ids not in the list are ignored, and if two models
    // share an id, only the last one is updated.
    HashMap<Integer, Ldev> detailInfoldevs = new HashMap<Integer, Ldev>();
    for (Ldev ldev : ldevs) {
      detailInfoldevs.put(ldev.getLdevId(), ldev);
    }
    Iterator<CliSavingLdev> itr = stdout.getResources().iterator();
    while (itr.hasNext()) {
      cli = itr.next();
      // Row ids are parsed as decimal integers so they match the integer Ldev ids used as map
      // keys.
      Integer id = Integer.parseInt(cli.getLdevId());
      if (detailInfoldevs.containsKey(id)) {
        Ldev toLdev = detailInfoldevs.get(id);
        toLdev.setDataReductionTotalSavingRatio(cli.getDataReductionTotalSavingRatio());
        // A null total saving block sets the availability flag to false and leaves the block value
        // unset.
        if (cli.getDataReductionTotalSavingBlock() != null) {
          toLdev.setIsDataReductionTotalSavingBlockAvailable(true);
          toLdev.setDataReductionTotalSavingBlock(cli.getDataReductionTotalSavingBlock());
        } else {
          toLdev.setIsDataReductionTotalSavingBlockAvailable(false);
        }
        toLdev.setDataReductionSavingBlockCompression(cli.getDataReductionSavingBlockCompression());
        toLdev.setDataReductionSavingBlockDeduplication(cli.getDataReductionSavingBlockDeduplication());
        toLdev.setDataReductionSavingBlockReclaim(cli.getDataReductionSavingBlockReclaim());
        toLdev.setDataReductionSystemBlock(cli.getDataReductionSystemBlock());
        toLdev.setDataReductionPreUsedBlock(cli.getDataReductionPreUsedBlock());
        toLdev.setDataReductionPoolBlock(cli.getDataReductionPoolBlock());
      }
      // Rows are removed from the parser's list as they are read.
      itr.remove();
    }
    return ldevs;
  }

  /**
   * Same flow as setLdevsSavingInfo, using the qos key and a UTC time zone option, which matches
   * the UTC zone that mergeQosInfoToLdevs adds to the alert times. The merge itself is done by
   * mergeQosInfoToLdevs.
   */
  private List<Ldev> setLdevQosInfo(List<Ldev> ldevs, IChannel session,
                                        StorageEntity storage,
                                        List<Object> commandList,
                                        boolean cfgFlag)
      throws RipException {
    if (ldevs.isEmpty()) {
      return ldevs;
    }
    CliGridResultParser<CliQosLdev> stdout = new CliGridResultParser<>(qosDefs);
    List<Object> optionlist = new ArrayList<Object>();
    optionlist.addAll(commandList);
    try {
      if (cfgFlag) {
        optionlist.add("-pkey");
        optionlist.add("qos");
        optionlist.add("-ptime_zone");
        optionlist.add("utc");
        session.createRaidCfg().query("ldev", optionlist.toArray())
            .execute(stdout, new int[]{0, 227});
      } else {
        optionlist.add("-key");
        optionlist.add("qos");
        optionlist.add("-time_zone");
        optionlist.add("utc");
        session.createRaidCom().get("ldev", optionlist.toArray())
            .execute(stdout, new int[]{0, 227});
      }

    } catch (RaidManagerException e) {
      SsbCode ssbCode = e.getSsbCode();
      // Uses isSameCodeAs for the invalid-argument check, which becomes 412; other errors
      // propagate.
      if (e.getSsbCode() != null && ssbCode.isSameCodeAs("EX_INVARG")) {
        String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
            storage.getVendorType());
        LogMsg msg = RipMessage.get().REST_RM_VERSION_OLD(cciName);
        throw new RestException(412, msg, e);
      } else {
        throw e;
      }
    }
    if (stdout.getResources().isEmpty()) {
      return ldevs;
    }
    return mergeQosInfoToLdevs(ldevs, stdout.getResources());
  }

  /**
   * Builds a fresh Qos for each matched model, replacing any earlier one. Rows for unknown ids are
   * skipped, and the input list is returned with its models changed in place.
   */
  private List<Ldev> mergeQosInfoToLdevs(List<Ldev> ldevs, List<CliQosLdev> results) {
    HashMap<Integer, Ldev> detailInfoldevs = new HashMap<Integer, Ldev>();
    for (final Ldev ldev : ldevs) {
      detailInfoldevs.put(ldev.getLdevId(), ldev);
    }
    for (final CliQosLdev cli : results) {
      Integer id = Integer.parseInt(cli.getLdevId());
      if (detailInfoldevs.containsKey(id)) {
        Ldev toLdev = detailInfoldevs.get(id);
        Qos qos = new Qos();
        qos.setUpperIops(cli.getUpperIops());
        qos.setUpperTransferRate(cli.getUpperTransferRate());
        qos.setUpperAlertAllowableTime(cli.getUpperAlertAllowableTime());
        // Each of the three alert times gets a UTC zone through DateConverter.
        qos.setUpperAlertTime(DateConverter.appendUtcTimeZone(cli.getUpperAlertTime()));
        qos.setLowerIops(cli.getLowerIops());
        qos.setLowerTransferRate(cli.getLowerTransferRate());
        qos.setLowerAlertAllowableTime(cli.getLowerAlertAllowableTime());
        qos.setLowerAlertTime(DateConverter.appendUtcTimeZone(cli.getLowerAlertTime()));
        qos.setResponsePriority(cli.getResponsePriority());
        qos.setTargetResponseTime(cli.getTargetResponseTime());
        qos.setResponseAlertAllowableTime(cli.getResponseAlertAllowableTime());
        qos.setResponseAlertTime(DateConverter.appendUtcTimeZone(cli.getResponseAlertTime()));
        toLdev.setQos(qos);
      }
    }
    return ldevs;
  }

  /**
   * Sets isExpandedSpaceUsed from RMI for series whose release date is not after HM800; for later
   * series the list is left unchanged. The same list object is returned in every case.
   */
  private List<Ldev> setLdevsDetailInfo(List<Ldev> ldevs,
      RipManagerContext rip, Authentication auth, StorageEntity storage) throws RipException {
    List<Ldev> detailInfoldevs = ldevs;
    StorageSeries series = storage.getModel().getSeries();

    // A result above 0 means a series released after HM800, so HM800 itself still takes the RMI
    // path.
    boolean isAfterHM800 = ArchitectureAnalyzer.getInstance()
          .compareReleaseDate(series, StorageSeries.HM800) > 0;
    if (!isAfterHM800) {
      // One RMI request covers all models, and only the detail list of the first response element
      // is read.
      List<RmiInterfaceGetLdevDetailInfo> ldevDetailInfos = getLdevRmi(rip, auth, ldevs);
      for (Ldev ldev : ldevs) {
        Iterator<RmiInterfaceLdevDetailInfo> itr =
            ldevDetailInfos.get(0).getLdevDetaildInfo().iterator();
        while (itr.hasNext()) {
          RmiInterfaceLdevDetailInfo ldevDetailInfo = itr.next();
          // RMI addresses an LDEV by CU and by its number within the CU, so the id is rebuilt as
          // CU * 256 + number: CU 1 and number 44 give 300. Entries without virtualization support
          // never match.
          if (ldev.getLdevId().equals(ldevDetailInfo.getsCUNumber() * 256
              + ldevDetailInfo.getsLDEVNumber()) && ldevDetailInfo.isVirtualizationSupport()) {
            ldev.setIsExpandedSpaceUsed(ldevDetailInfo.isVirtulizationSpaceUserd());
            // A matched entry is removed, so later models scan a shorter list; break stops the
            // scan at the first match.
            itr.remove();
            break;
          }
        }
      }
    }
    return detailInfoldevs;
  }

  /**
   * Runs the deprecated getLdevs overload, so there is no busy check, no threshold counting and no
   * class-query step. The list is then passed through ConversionUtil's volume attribute
   * conversion.
   */
  public List<Ldev> getConvertedLdevs(
      StorageEntity storage, IChannel session, StringBuffer commandType, Integer offset,
      Integer count, String varLdevList, String varPool, Integer resourceGrpVal, Integer journalId,
      String parityGroupId, Boolean isVirtualSerialNumber, String virtualStorageTypeId,
      String virtualSerialNumber, RipManagerContext rip) throws RipException {
    List<Ldev> ldevs = null;

    ldevs = getLdevs(storage, session, commandType, offset, count, varLdevList, varPool,
        resourceGrpVal, journalId, parityGroupId, isVirtualSerialNumber, virtualStorageTypeId,
        virtualSerialNumber);

    ldevs = ConversionUtil.convertHDStoOemForVolumeAttribute(ldevs, rip, storage);

    return ldevs;
  }

  /**
   * Copies one parsed CLI row into a new Ldev. A value of "-" in the CLI output leaves the REST
   * field unset, while fields such as CLPR, pool id, MP blade and resource group are copied as
   * they are, nulls included. isVirtualSerialPresent chooses which half of a paired LDEV id
   * becomes the primary id, and virtualStorageTypeId selects the output format of the virtual
   * serial number.
   */
  private static Ldev createLdev(
      StorageEntity storage, CliLdev cli, Boolean isVirtualSerialPresent,
      StorageModel selfStorageModel, String virtualStorageTypeId, LdevQueryModel ldevQueryModel) {
    String METHOD_NAME = "createLdev";
    Ldev ldev = new Ldev();
    ldev.setClprId(cli.getClprId());
    // A serial number becomes a virtual serial number only when the split finds both halves, and
    // then the first half is used; a plain serial number leaves the field unset.
    if (cli.getSerialNumber() != null && !cli.getSerialNumber().equals("-")) {
      List<String> SerialNumbers = identifyVirtualSerialNumber(cli.getSerialNumber());
      if (SerialNumbers != null) {
        if (SerialNumbers.size() == 2) {
          ldev.setVirtualSerialNumber(StorageModelUtil
              .getOutputSerialNumberByRaidManagerStorageTypeId(virtualStorageTypeId,
                  SerialNumbers.get(0)));
        }
      }
    }

    // Sets the block value and a readable byte string; a null conversion result is shown as
    // Unknown.
    if (cli.getDriveCapacity() != null && !(cli.getDriveCapacity().toString()).equals("-")) {
      ldev.setDriveBlockCapacity(cli.getDriveCapacity());
      String driveByteFormatCapacity = DataConvertUtil
          .convertBlocktoByteWithUnit(cli.getDriveCapacity());
      if (driveByteFormatCapacity != null) {
        ldev.setDriveByteFormatCapacity(driveByteFormatCapacity);
      } else {
        ldev.setDriveByteFormatCapacity("Unknown");
      }
    }
    ldev.setPoolId(cli.getPoolId());
    if (cli.getDriveCapacity() != null) {
      ldev.setDriveBlockCapacity(cli.getDriveCapacity());
    }
    if (cli.getDriveType() != null && !cli.getDriveType().equals("-")) {
      ldev.setDriveType(cli.getDriveType());
    }

    // Parity group ids are normalised by parsing each side as an integer, so "01-02" becomes
    // "1-2". A single id has no separator, while several ids are split with the key from
    // getParityGroupIdSplitKey. In the multi-id case, an entry without exactly two parts leaves a
    // null slot, so positions still match the input order.
    if (cli.getParityGroupId() != null && !cli.getParityGroupId().isEmpty() && !cli.getParityGroupId().equals("-")) {
      String[] parityGroupId = null;
      String[] parityGroupIdss = null;
      String[] parityIDString = new String[1];
      String splitKey = getParityGroupIdSplitKey(cli.getParityGroupId());
      if (null == splitKey) {
        parityGroupIdss = cli.getParityGroupId().split("-");
        Integer gno1 = Integer.parseInt(parityGroupIdss[0]);
        Integer sgno1 = Integer.parseInt(parityGroupIdss[1]);
        parityIDString[0] = gno1.toString() + "-" + sgno1.toString();
      } else {
        parityGroupId = cli.getParityGroupId().split(splitKey);
        parityIDString = new String[parityGroupId.length];
        int count = 0;
        for (String parityID : parityGroupId) {
          parityGroupIdss = parityID.split("-");
          if ((parityGroupIdss != null)) {
            if (parityGroupIdss.length == 2) {
              Integer gno1 = Integer.parseInt(parityGroupIdss[0]);
              Integer sgno1 = Integer.parseInt(parityGroupIdss[1]);
              parityIDString[count] = gno1.toString() + "-" + sgno1.toString();
            }

          }
          count++;
        }
      }
      ldev.setParityGroupIds(parityIDString);
    }


    // A paired id such as "100 VIR_LDEV : 200" splits into two numbers. With
    // isVirtualSerialPresent the second becomes ldevId and the first the virtual id; otherwise the
    // reverse. A plain id sets only ldevId.
    if (cli.getLdevId() != null) {
      List<Integer> ldevIds = identifyVirtualLdevId(cli.getLdevId());
      if (ldevIds != null) {
        if (ldevIds.size() == 2) {
          if (isVirtualSerialPresent) {
            ldev.setLdevId(ldevIds.get(1));
            ldev.setVirtualLdevId(ldevIds.get(0));
          } else {
            ldev.setLdevId(ldevIds.get(0));
            ldev.setVirtualLdevId(ldevIds.get(1));
          }
        } else {
          if (ldevIds.get(0) != null) {
            ldev.setLdevId(ldevIds.get(0));
          }
        }
      }

    }
    ldev.setNumOfParityGroups(cli.getNumOfParityGroups());
    if (cli.getLabel() != null && !cli.getLabel().isEmpty()) {
      ldev.setLabel(cli.getLabel());
    }
    ldev.setMpBladeId(cli.getMpBladeId());

    // Port entries are separated by ": " and each is parsed by createPortObj; the list is set only
    // when at least one entry was produced.
    String port = cli.getPorts();

    List<Ports> ports = new ArrayList<Ports>();
    String[] portIds = null;

    if (!(port == null || port.isEmpty() || port.equals("-"))) {
      portIds = cli.getPorts().split(": ");
    }

    if (portIds != null) {
      for (String portID : portIds) {
        ports.add(createPortObj(portID));
      }
    }
    if (!ports.isEmpty()) {
      ldev.setPorts(ports);
    }

    // A port count of zero leaves numOfPorts unset.
    if (cli.getNumOfPorts() != null && cli.getNumOfPorts().intValue() != 0) {
      ldev.setNumOfPorts(cli.getNumOfPorts());
    }

    String externalPorts = cli.getExternalPorts();
    List<ExternalPorts> externalPort =  new ArrayList<ExternalPorts>();
    String externalportsArray[] = null;

    // External ports use the same separator and are parsed by createExternalPortObj.
    if (!(externalPorts == null || externalPorts.isEmpty() || externalPorts.equals("-"))) {
      externalportsArray = cli.getExternalPorts().split(": ");
    }

    if (externalportsArray != null) {
      for (String portID : externalportsArray) {
        externalPort.add(createExternalPortObj(portID));
      }
    }
    if (!externalPort.isEmpty()) {
      ldev.setExternalPorts(externalPort);
    }
    // NumberUtils.toInt yields 0 for text it cannot parse, so a malformed physical id shows as 0
    // instead of failing.
    if (cli.getPhysicalLdevId() != null && !cli.getPhysicalLdevId().isEmpty()) {
      ldev.setPhysicalLdevId(NumberUtils.toInt(cli.getPhysicalLdevId()));
    }

    // Physical serial numbers are formatted for this system's own storage model.
    if (cli.getPhysicalSerialNumber() != null && !cli.getPhysicalSerialNumber().equals("-")) {
      ldev
          .setPhysicalSerialNumber(StorageModelUtil.outputSerialNumber(selfStorageModel,
              Integer.parseInt(cli.getPhysicalSerialNumber())));
    }

    // Attribute names are normalised by convertLdevAttributes before they are stored.
    if (cli.getAttributes() != null) {
      ldev.setAttributes(convertLdevAttributes(cli.getAttributes()));
    }
    if (cli.getRaidLevel() != null && !cli.getRaidLevel().equals("-")) {
      ldev.setRaidLevel(cli.getRaidLevel());
    }
    if (cli.getRaidType() != null && !cli.getRaidType().equals("-")) {
      ldev.setRaidType(cli.getRaidType());
    }
    ldev.setResourceGroupId(cli.getResourceGroupId());
    if (cli.getSnapshotPoolId() != null) {
      ldev.setSnapshotPoolId(cli.getSnapshotPoolId());
    }
    if (cli.getSsid() != null && !cli.getSsid().equals("-")) {
      ldev.setSsid(cli.getSsid());
    }
    // A status of NONE, in any letter case, is reported as Unknown.
    if (cli.getStatus() != null && !cli.getStatus().equals("-")) {
      if (!"NONE".equalsIgnoreCase(cli.getStatus())) {
        ldev.setStatus(cli.getStatus());
      } else {
        ldev.setStatus("Unknown");
      }
    }
    // When present in the row, this replaces any virtual id taken from a paired LDEV id above.
    if (cli.getVirtualLdevId() != null) {
      ldev.setVirtualLdevId(NumberUtils.toInt(cli.getVirtualLdevId()));
    }

    if (cli.getComposingPoolId() != null) {
      ldev.setComposingPoolId(cli.getComposingPoolId());
    }

    // Same conversion as the drive capacity: the block count plus a byte string, with Unknown when
    // the conversion returns null.
    if (cli.getBlockCapacity() != null && !(cli.getBlockCapacity().toString()).equals("-")) {
      ldev.setBlockCapacity(cli.getBlockCapacity());
      String byteFormatCapacity = DataConvertUtil
          .convertBlocktoByteWithUnit(cli.getBlockCapacity());
      if (byteFormatCapacity != null) {
        ldev.setByteFormatCapacity(byteFormatCapacity);
      } else {
        ldev.setByteFormatCapacity("Unknown");
      }
    }
    if (cli.getEmulationType() != null && !cli.getEmulationType().equals("-")) {
      ldev.setEmulationType(cli.getEmulationType());
    }

    // The operation type and its progress rate are set together, and only when the type is neither
    // NONE nor "-".
    if (cli.getOperationType() != null && !cli.getOperationType().equals("NONE")
        && !cli.getOperationType().equals("-")) {
      ldev.setOperationType(cli.getOperationType());
      ldev.setPreparingOperationProgressRate(cli.getOperationProgressRate());
    }

    if (cli.getExternalVenderId() != null && !cli.getExternalVenderId().equals("-")) {
      ldev.setExternalVendorId(cli.getExternalVenderId());
    }
    if (cli.getExternalProductId() != null && !cli.getExternalProductId().equals("-")) {
      ldev.setExternalProductId(cli.getExternalProductId());
    }
    if (cli.getExternalVolumeId() != null && !cli.getExternalVolumeId().equals("-")) {
      ldev.setExternalVolumeId(cli.getExternalVolumeId());
    }
    if (cli.getExternalVolumeIdString() != null
        && !cli.getExternalVolumeIdString().equals("-")) {
      ldev.setExternalVolumeIdString(cli.getExternalVolumeIdString());
    }

    ldev.setQuorumDiskId(cli.getQuorumDiskId());
    // Values that are not a QuorumStorageTypeId constant map to Unknown, so valueOf is never
    // called with an unknown name.
    if (cli.getQuorumStorageTypeId() != null) {
      if (EnumUtil.checkEnumExists(QuorumStorageTypeId.class, cli.getQuorumStorageTypeId())) {
        ldev.setQuorumStorageTypeId(QuorumStorageTypeId.valueOf(cli.getQuorumStorageTypeId()));
      } else {
        ldev.setQuorumStorageTypeId(QuorumStorageTypeId.Unknown);
      }
    }
    // The serial number is formatted using the raw type id string from the CLI, not the enum
    // chosen above.
    if (cli.getQuorumStorageSerialNumber() != null && !cli.getQuorumStorageSerialNumber().equals("-")) {
      ldev.setQuorumStorageSerialNumber(StorageModelUtil
          .getOutputSerialNumberByRaidManagerStorageTypeId(
              cli.getQuorumStorageTypeId(), cli.getQuorumStorageSerialNumber()));
    }


    ldev.setNumOfUsedBlock(cli.getUsedBlock());

    if (cli.getNumOfExternalPorts() != null) {
      ldev.setNumOfExternalPorts(Integer.parseInt(cli.getNumOfExternalPorts()));
    }

    ldev.setUsedCapacityForSnapshot(cli.getUsedCapacityForSnapshot());
    // Only the exact text Enable sets true; any other non-null value sets false.
    if (cli.getIsTierRelocationStatus() != null) {
      if ("Enable".equals(cli.getIsTierRelocationStatus())) {
        ldev.setIsRelocationEnabled(true);
      } else {
        ldev.setIsRelocationEnabled(false);
      }
    }
    ldev.setUsedCapacityPerTierLevel1(cli.getUsedCapacityPerTierLevel1());
    ldev.setUsedCapacityPerTierLevel2(cli.getUsedCapacityPerTierLevel2());
    ldev.setUsedCapacityPerTierLevel3(cli.getUsedCapacityPerTierLevel3());
    if (cli.getTierLevelForNewPageAllocation() != null) {
      ldev.setTierLevelForNewPageAllocation(cli.getTierLevelForNewPageAllocation());
    }

    // A numeric value turns full allocation on with that capacity, while any other non-numeric
    // value except Disable is logged and turns it off. Disable turns it off except on X700
    // storage, where the flag stays unset, as it does for null.
    if (cli.getFullAllocationCapacity() != null
      && !"Disable".equals(cli.getFullAllocationCapacity())) {
      try {
        ldev.setFullAllocationCapacity(Long.valueOf(cli.getFullAllocationCapacity()));
        ldev.setIsFullAllocationEnabled(true);
      } catch (NumberFormatException e) {
        LogMsg logMsg =
            RipMessage.get()
                .TRACE_MAINTENANCE_ERROR("fullAllocationCapacity=" + cli.getFullAllocationCapacity());
        logger.put(METHOD_NAME, logMsg);
        ldev.setIsFullAllocationEnabled(false);
      }
    } else if ((cli.getFullAllocationCapacity() != null
            && "Disable".equals(cli.getFullAllocationCapacity()))
        && !StorageModelUtil.checkIsX700Storage(storage.getModel())) {
      ldev.setIsFullAllocationEnabled(false);
    }


    ldev.setTierLevel(cli.getTierLevel());
    if (cli.getTier1AllocationRateMinMax() != null) {
      // Format after removing whitespace is e.g. "MAX=80:MIN=20". substring(4) drops the 4-char
      // prefix, so the first part is the max and the second the min.
      String tierValue = cli.getTier1AllocationRateMinMax().replaceAll("\\s", "");
      String[] tier1MinMax = tierValue.split(":");
      if (tier1MinMax != null && tier1MinMax.length == 2) {
        ldev.setTier1AllocationRateMax(Integer.parseInt(tier1MinMax[0].substring(4)));
        ldev.setTier1AllocationRateMin(Integer.parseInt(tier1MinMax[1].substring(4)));
      }
    }
    if (cli.getTier3AllocationRateMinMax() != null) {
      String tierValue = cli.getTier3AllocationRateMinMax().replaceAll("\\s", "");
      String[] tier3MinMax = tierValue.split(":");
      if (tier3MinMax != null && tier3MinMax.length == 2) {
        ldev.setTier3AllocationRateMax(Integer.parseInt(tier3MinMax[0].substring(4)));
        ldev.setTier3AllocationRateMin(Integer.parseInt(tier3MinMax[1].substring(4)));
      }
    }
    if (cli.getDataReductionStatus() != null && !cli.getDataReductionStatus().equals("-")) {
      ldev.setDataReductionStatus(cli.getDataReductionStatus());
    }
    if (cli.getDataReductionProgressRate() != null) {
      ldev.setDataReductionProgressRate(cli.getDataReductionProgressRate());
    }
    // DISABLED maps to disabled and COMPRESS maps to compression; any other value is reported as
    // compression_deduplication.
    if (cli.getDataReductionMode() != null && !cli.getDataReductionMode().equals("-")) {
      String dataReductionMode = null;
      if (cli.getDataReductionMode().equals("DISABLED")) {
        dataReductionMode = "disabled";
      } else if (cli.getDataReductionMode().equals("COMPRESS")) {
        dataReductionMode = "compression";
      } else {
        dataReductionMode = "compression_deduplication";
      }
      ldev.setDataReductionMode(dataReductionMode);
    }
    // The process mode is looked up by its CLI value, and INVALID leaves the field unset.
    DataReductionProcessModeResponseEnum drpModeValueEnum = DataReductionProcessModeResponseEnum.
        fromRaidValue(cli.getDataReductionProcessMode());
    if (DataReductionProcessModeResponseEnum.INVALID != drpModeValueEnum) {
      ldev.setDataReductionProcessMode(drpModeValueEnum.getRestValue());
    }

    // As with tier relocation, only Enable sets true.
    if (cli.getAlua() != null) {
      if ("Enable".equals(cli.getAlua())) {
        ldev.setIsAluaEnabled(true);
      } else {
        ldev.setIsAluaEnabled(false);
      }
    }

    // Expanded space use is read from the row only when FMC details were requested and both
    // columns carry a value; NA for accelerated compression also skips it. V means used, and any
    // other value means not used.
    if ((LdevQueryUtility.checkIncludeDetailInfo(ldevQueryModel, "FMC"))
          && cli.getIsAcceleratedCompressionEnabled() != null
          && !cli.getIsAcceleratedCompressionEnabled().equals("-")
          && !cli.getIsAcceleratedCompressionEnabled().equals("NA")
          && cli.getIsExpandedSpaceUsed() != null && !cli.getIsExpandedSpaceUsed().equals("-")) {
      boolean isExpandedSpaceUsed = false;
      if (cli.getIsExpandedSpaceUsed().equals("V")) {
        isExpandedSpaceUsed = true;
      }
      ldev.setIsExpandedSpaceUsed(isExpandedSpaceUsed);
    }

    ldev.setUsedTotalCapacityForSnapshot(cli.getUsedTotalCapacityForSnapshot());
    ldev.setGarbageDataCapacityForSnapshot(cli.getGarbageDataCapacityForSnapshot());
    if (cli.getDeletingGarbageDataStatusForSnapshot() != null
        && !cli.getDeletingGarbageDataStatusForSnapshot().equals("-")) {
      ldev.setDeletingGarbageDataStatusForSnapshot(cli.getDeletingGarbageDataStatusForSnapshot());
    }
    ldev.setDeletingGarbageDataProgressRateForSnapshot(
        cli.getDeletingGarbageDataProgressRateForSnapshot());

    // The LUN WWN is exposed as the NAA id.
    if (cli.getLunWwn() != null && !cli.getLunWwn().equals("-")) {
      ldev.setNaaId(cli.getLunWwn());
    }

    return ldev;
  }


  /**
   * Parses one port entry made of a port with host group, a LUN and a name: "CL1-A-3 12 hg one"
   * gives port CL1-A, host group 3, LUN 12 and name "hg one". The port id is taken as the first
   * five characters, with the host group number starting at index 6. Entries with fewer than three
   * tokens yield an empty Ports object.
   */
  private static Ports createPortObj(String port) {
    String[] portSplit = port.split(" ");
    Ports ports = new Ports();
    if ((portSplit != null) && (portSplit.length > 2)) {
      ports.setPortId(portSplit[0].substring(0, 5));
      ports.setHostGroupNumber(Integer.parseInt(portSplit[0].substring(6)));
      ports.setLun(Integer.parseInt(portSplit[1]));
      String hostGroupName = "";
      // Tokens after the LUN are rejoined with single spaces, so a host group name that contains
      // spaces is rebuilt.
      for (int i = 2; i < portSplit.length; i++) {
        if (i == 2) {
          hostGroupName = portSplit[i];
        } else {
          hostGroupName = hostGroupName + " " + portSplit[i];
        }
      }
      if (!hostGroupName.equals("")) {
        ports.setHostGroupName(hostGroupName);
      }
    }
    return ports;
  }


  /**
   * An external entry must have exactly three tokens: port with host group, LUN, and WWN; any
   * other shape yields an empty ExternalPorts object. The port id uses the same five-character and
   * index-6 layout as createPortObj.
   */
  private static ExternalPorts createExternalPortObj(String port) {
    String[] portSplit = port.split(" ");
    ExternalPorts ports = new ExternalPorts();
    if ((portSplit != null) && (portSplit.length == 3)) {
      ports.setPortId(portSplit[0].substring(0, 5));
      ports.setHostGroupNumber(Integer.parseInt(portSplit[0].substring(6)));
      ports.setLun(Integer.parseInt(portSplit[1]));
      ports.setWwn(portSplit[2]);
    }
    return ports;
  }

  /**
   * Returns one id for a plain value and two for a paired value split on the key from
   * virtualOrPhySplit; a paired value that does not split into exactly two parts returns an empty
   * list. Parts that cannot be parsed become 0 through NumberUtils.toInt.
   */
  private static List<Integer> identifyVirtualLdevId(String ldevId) {
    List<Integer> ldevIDs = new ArrayList<Integer>();
    String splitKey = virtualOrPhySplit(ldevId);
    if (splitKey == null) {
      ldevIDs.add(NumberUtils.toInt(ldevId));
      return ldevIDs;
    }
    String[] splitLdevId = ldevId.split(splitKey);
    {
      if (splitLdevId.length == 2) {
        ldevIDs.add(NumberUtils.toInt(splitLdevId[0]));
        ldevIDs.add(NumberUtils.toInt(splitLdevId[1]));
      }
    }
    return ldevIDs;
  }

  /**
   * Splits the same way as identifyVirtualLdevId but keeps the parts as strings.
   */
  private static List<String> identifyVirtualSerialNumber(String serialNumber) {
    List<String> serialNumbers = new ArrayList<String>();
    String splitKey = virtualOrPhySplit(serialNumber);
    if (splitKey == null) {
      serialNumbers.add(serialNumber);
      return serialNumbers;
    }
    String[] splitSerialNumber = serialNumber.split(splitKey);
    {
      if (splitSerialNumber.length == 2) {
        serialNumbers.add(splitSerialNumber[0]);
        serialNumbers.add(splitSerialNumber[1]);
      }
    }
    return serialNumbers;
  }

  /**
   * Looks for a marker as a whitespace-separated token and returns the exact text to split on.
   * split treats that text as a regular expression, so its spacing must match the CLI output.
   * VIR_LDEV is checked before PHY_LDEV, and both before PHY_Serial#, whose key has two spaces
   * before the colon.
   */
  private static String virtualOrPhySplit(String attribute) {
    List<String> attributeList = Arrays.asList(attribute.split("\\s+"));
    if (attributeList.contains("VIR_LDEV")) {
      return " VIR_LDEV : ";
    } else if (attributeList.contains("PHY_LDEV")) {
      return " PHY_LDEV : ";
    } else if (attributeList.contains("PHY_Serial#")) {
      return " PHY_Serial#  : ";
    }

    return null;
  }

  /**
   * Chooses how to split a multi-group parity ID: a comma with the blanks around it when a comma
   * stands alone as a token, " : " when a colon does, null for a single "G-S" value.
   */
  private static String getParityGroupIdSplitKey(String attribute) {
    List<String> attributeList = Arrays.asList(attribute.split("\\s+"));
    if (attributeList.contains(",")) {
      // Returned as a regular expression that absorbs the blanks around the comma, so "1-1 , 1-2"
      // splits into "1-1" and "1-2".
      return "\\s*,\\s*";
    } else if (attributeList.contains(":")) {
      return " : ";
    }
    return null;
  }


  /**
   * Normalises attribute names on a copy, so the input array is left unchanged. When HDT is
   * present, the first HDP is removed. When SMRT is present, every THP and SMRT entry is removed
   * and a single ST is added at the end, so [CVS, THP, SMRT] becomes [CVS, ST].
   */
  private static String[] convertLdevAttributes(String[] attributes) {
    ArrayList<String> attributeList = new ArrayList<String>();
    attributeList.addAll(Arrays.asList(attributes));
    if (attributeList.contains("HDP") && attributeList.contains("HDT")) {
      attributeList.remove(attributeList.indexOf("HDP"));
    }
    if (attributeList.contains("SMRT")) {
      Iterator<String> it = attributeList.iterator();
      while (it.hasNext()) {
        String volType = it.next();
        if ("THP".equals(volType)) {
          it.remove();
        } else if ("SMRT".equals(volType)) {
          it.remove();
        }
      }
      attributeList.add("ST");
    }
    return attributeList.toArray(new String[0]);
  }

  /**
   * Returns true only when filtering by virtual serial number, the requested virtual serial equals
   * this storage's serial, the model has no virtual LDEV id, and its emulation type contains NOT
   * DEFINED; getLdevs skips such LDEVs. The emulation type is not null-checked, so it must be set
   * whenever the first two conditions hold.
   */
  private static boolean checkVirtualUndefinedLdev(boolean isVirtualSerialNumber,
      StorageEntity storage, int varVirtualSerialNumber, Ldev ldev) {
    if (isVirtualSerialNumber) {
      if ((storage.getSerialNumber() == varVirtualSerialNumber)
          && (ldev.getVirtualLdevId() == null) && (ldev.getEmulationType().contains("NOT DEFINED"))
      ) {
        return true;
      }
    } else {
      return false;
    }
    return false;
  }

  /**
   * Requests LDEV detail over RMI for all the given models in one call. Each id is split into LDKC
   * 0, CU id / 256 and number id % 256, so id 300 gives CU 1 and number 44. The server must
   * support interface version 08_05_00 or a 500 is raised, and the other version flags are
   * forwarded in the request. The connection is closed when the inner try exits.
   */
  private List<RmiInterfaceGetLdevDetailInfo> getLdevRmi(
      RipManagerContext rip, Authentication auth, List<Ldev> ldevList) throws RipException {
    List<RmiInterfaceLdevIndex> ldevIndexList = new ArrayList<>();
    for (Ldev ldev : ldevList) {
      RmiInterfaceLdevIndex ldevIndex = new RmiInterfaceLdevIndex();
      ldevIndex.setLdkcNumber((short) 0);
      ldevIndex.setCuId((short) (ldev.getLdevId().intValue() / 256));
      ldevIndex.setLdevId((short) (ldev.getLdevId().intValue() % 256));
      ldevIndexList.add(ldevIndex);
    }
    RmiInterfaceGetLdevDetailInfo inputData = new RmiInterfaceGetLdevDetailInfo();
    inputData.setReqestDatas(ldevIndexList);
    try {
      try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
        boolean isSupported_07_02_01 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator()
            .getControlAdapter().supportsServerVersion("07_02_01");
        boolean isSupported_08_03_01 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator()
            .getControlAdapter().supportsServerVersion("08_03_01");
        boolean isSupported_08_05_00 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator()
            .getControlAdapter().supportsServerVersion("08_05_00");
        boolean isSupported_08_05_02 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator()
            .getControlAdapter().supportsServerVersion("08_05_02");
        boolean isSupported_08_07_01 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator()
            .getControlAdapter().supportsServerVersion("08_07_01");
        boolean isSupported_09_02_02 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator()
            .getControlAdapter().supportsServerVersion("09_02_02");

        if (!isSupported_08_05_00) {
          LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
          throw new RestException(500, msg);
        }
        inputData.setSupported_07_02_01(isSupported_07_02_01);
        inputData.setSupported_08_03_01(isSupported_08_03_01);
        inputData.setSupported_08_05_00(isSupported_08_05_00);
        inputData.setSupported_08_05_02(isSupported_08_05_02);
        inputData.setSupported_08_07_01(isSupported_08_07_01);
        inputData.setSupported_09_02_02(isSupported_09_02_02);
        return rip.getRmiApiCtrl()
            .invoke(rmiConnection, RmiInterfaceBasicMeta.RJiLDEVInfoDetail, inputData);
      }
    } catch (RipException ex) {
      // RipExceptions from opening, negotiating or invoking are converted by RestExceptionUtil
      // before they leave this method.
      throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
    }
  }

  /**
   * Limits concurrency only for the PLATFORM_REST_GUM product type; any other type always passes.
   * A count at or below the threshold always passes, while a larger or null count passes only
   * while the monitor's count is below the configured thread number. The check does not change the
   * monitor; getLdevs increments it afterwards.
   */
  private boolean canGetLdevsConcurrently(
      RestEnv env, Integer queryCount, LdevProcessingMonitor monitor) {
    ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
    int countThreshold = env.getObjectLdevGetCountThreshold();
    int threadNum = env.getObjectLdevGetLimitedThreadNumber();
    if (productType != ProductType.PLATFORM_REST_GUM) {
      return true;
    }
    if (queryCount != null && countThreshold >= queryCount) {
      return true;
    }
    if (monitor.getCount() < threadNum) {
      return true;
    }
    return false;
  }

  /**
   * Selects the LDEVs that have the ELUN attribute and at least one external port, and runs a
   * single raidcfg path query only when there are any; the parser is constructed with those
   * targets. Only a zero code is passed to execute.
   */
  private static void executeCliAppendExternalStorageSerialNumber(IChannel session,
            List<Ldev> ldevs) throws RaidManagerException {
    List<Ldev> targets = new LinkedList<>();
    for (Ldev ldev : ldevs) {
      if (ldev.getAttributes() != null && Arrays.asList(ldev.getAttributes()).contains("ELUN")
          && ldev.getExternalPorts() != null && !ldev.getExternalPorts().isEmpty()) {
        targets.add(ldev);
      }
    }
    if (!targets.isEmpty()) {
      CliExternalStorageSerialNumberParser parser = new CliExternalStorageSerialNumberParser(targets);
      session.createRaidCfg().query("path").execute(parser, new int[]{0});
    }
  }

  /**
   * Clamps the range count so that offset plus count stays within the model's maximum LDEV number.
   * With a maximum of 1000, offset 900 and count 200 return 100, and offset 900 with count 50
   * returns 50. An offset at or beyond the maximum returns 1 rather than 0. A null model returns
   * the count unchanged; otherwise offset and count are unboxed and must not be null.
   */
  private Integer adjustCountNotExceedMaxNumber(StorageModel model, Integer offset, Integer count) {
    if (model == null) {
      return count;
    }
    int maxLdevCount = StorageResourceMaxNumber.getMaxNumber(model, "ldev");
    if (maxLdevCount <= offset) {
      return 1;
    } else {
      if (maxLdevCount >= (offset + count)) {
        return count;
      } else {
        return maxLdevCount - offset;
      }
    }
  }
}
