/*
 * Fetches the free and total block capacity of internal and external volumes from the storage
 * system with a single NewCommunication command and returns it as internal, external and summed
 * forms. getTotalCapacity first calls executeNewCommunication, which builds a one-block command
 * table, fills that block through initializeCommandBlock, sends it, and checks the return code and
 * the block's status. The same table, now holding the response in its block's data field, is then
 * passed to generateTotalCapacity. Block counts are halved before they are reported, as in the
 * base class, but the forms are built inline here. Failures become RestException with status 500,
 * except one return code that becomes a RestRetryException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.totalcapacity.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.NewCommunicationClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.RmifTotalCapacityReq;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.RmifTotalCapacityRsp;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcxt_cmd_tblt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcxt_cmdblkt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcxt_senset;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.SsbCodeEnum;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.model.v1.TotalCapacity;
import com.elbelio.hscs.focus.rip.rest.model.v1.TotalCapacityForm;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.lang.reflect.InvocationTargetException;

/**
 * Collects and totals capacity information through the NewCommunication.<br>
 *
 * It returns the total capacity for internal and external volumes.<br>
 *
 */
public class TotalCapacityLogicNC extends AbstractTotalCapacityLogic {

  /** Logger */
  private static ICommonLogger logger = CommonLoggerFactory.getLogger(TotalCapacityLogicNC.class);

  /** Number of elements to calculate total capacity */
  private static final int TOTAL_CAPACITY_ELEMENT_NUMBER = 3;

  /**
   * {@inheritDoc}
   */
  @Override
  public TotalCapacity getTotalCapacity(Authentication auth) throws RestException {
    // Acquires the capacity information through the NewCommunication.
    rcxt_cmd_tblt chnparmp = executeNewCommunication(auth);

    // Generate a TotalCapacity based on the NewCommunication response.
    return generateTotalCapacity(chnparmp);
  }

  /**
   * Fetch capacity information through the NewCommunication.<br>
   *
   * @param auth Authentication
   * @return rcxt_cmd_tblt
   * @throws RestException REST function exception
   */
  private rcxt_cmd_tblt executeNewCommunication(Authentication auth) throws RestException {
    // Method name given to the logger with each maintenance trace below.
    final String METHOD_NAME = "executeNewCommunication";
    // try-with-resources closes the client whether the request returns normally or throws.
    try (NewCommunicationClient client = new NewCommunicationClient(auth)) {
      // Generate a request.
      final int cmdBlocks = 1;
      // One block count drives the table size, both header counts and the table length, so these
      // values must stay in step.
      final rcxt_cmd_tblt chnparmp = new rcxt_cmd_tblt(cmdBlocks);
      chnparmp.initialize();

      chnparmp.cmdtblr.totalcmdblks.setValue(cmdBlocks);
      chnparmp.cmdtblr.cmdquantitys.setValue(cmdBlocks);
      // The header's table size is taken from the table's own length for one block, widened to
      // long for this field.
      chnparmp.cmdtblr.cmdtblszl.setValue((long) chnparmp.getLength(cmdBlocks));
      // Index 0 is the only block; the request is written to it and the status and response are
      // read back from it.
      initializeCommandBlock(chnparmp.cmdblkr[0]);

      // The reply is read back through chnparmp rather than ncResponse, because its block data is
      // later cast to the response type.
      NCResponse ncResponse = client.getTotalCapacity(chnparmp);

      // Communication error check
      if (ncResponse.getDkcReturnCode() != 0) {
        // Of the nonzero return codes, one becomes a retryable busy error and two map to fixed
        // messages; any other is logged in eight-digit hex (for example 10 logs as 0x0000000a)
        // before a generic processing error.
        switch (ncResponse.getDkcReturnCode()) {
        case 285212672:
          throw new RestRetryException(RipMessage.get().COMMON_STORAGE_BUSY_ERROR());
        case 1073741824:
          throw new RestException(500, RipMessage.get().REST_MICRO_VERSION_ERROR());
        case 1107296256:
          throw new RestException(500, RipMessage.get().COMMON_UNEXPECTED_ERROR());
        default:
          logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR(
              "dkcReturnCode = " + String.format("0x%08x", ncResponse.getDkcReturnCode())));
          throw new RestException(500,RipMessage.get().REST_NC_DKC_PROCESS_ERROR());
        }
      }

      // Command block error check
      if (!(chnparmp.cmdblkr[0].cmmsgrhdrr.rci.getValue() == 0)) {
        // Micro version not supported error or DKC failure
        if (chnparmp.cmdblkr[0].cmmsgrhdrr.rci.getValue() == 2) {
          // For rci 2, the block's data is parsed again as sense data by copying its binary string
          // into a fresh sense structure.
          rcxt_senset sense = new rcxt_senset();
          sense.initialize();
          sense.fromBinaryString(chnparmp.cmdblkr[0].scsicmdr.datac.toBinaryString());

          // sense key invalid
          if (sense.sensekey.getValue() != 5) {
            // Any sense key other than 5 is logged and treated as a general processing failure.
            logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR(
                "sense key = " + sense.sensekey.getValue()));
            throw new RestException(500,RipMessage.get().REST_NC_DKC_PROCESS_ERROR());
          }

          // SSB invalid
          SsbCodeEnum ssbCodeEnum = SsbCodeEnum.COMMON_UNSUPPORT_2EF3_9F02;
          // Each SSB value is formatted as four hex digits (255 becomes "00ff") and compared to
          // the enum's code ignoring case; both must match.
          if (!(ssbCodeEnum.getSsb1().equalsIgnoreCase(String.format("%04x", sense.ssb1.getValue())) && ssbCodeEnum.getSsb2()
              .equalsIgnoreCase(String.format("%04x", sense.ssb2.getValue())))) {
            logger.put(METHOD_NAME,
                RipMessage.get().TRACE_MAINTENANCE_ERROR(String.format("SSB1 = %04x", sense.ssb1.getValue())
                    + String.format(" SSB2 = %04x", sense.ssb2.getValue())));
            throw new RestException(500,RipMessage.get().REST_NC_DKC_PROCESS_ERROR());
          }
          // Only a sense key of 5 together with both matching SSB codes is reported as a micro
          // version error.
          throw new RestException(500, RipMessage.get().REST_MICRO_VERSION_ERROR());
        }
        // Any other nonzero rci value is logged with its value and reported as a processing
        // failure.
        logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR(
            "rci(scsi_status) = " + chnparmp.cmdblkr[0].cmmsgrhdrr.rci.getValue()));
        throw new RestException(500,RipMessage.get().REST_NC_DKC_PROCESS_ERROR());
      }
      // The returned table carries the response in cmdblkr[0] for generateTotalCapacity.
      return chnparmp;
    } catch (JsonInvocationException exp) {
      // JSON invocation failures are converted with the storage's vendor type, which needs auth to
      // have a storage.
      throw RestExceptionUtil.changeJsonErrorToRestException(exp, false, auth.getStorage().getVendorType());
    } catch (IllegalArgumentException | InvocationTargetException exp) {
      // The cause is kept on the RestException so the original failure is not lost.
      LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
      throw new RestException(500, msg, exp);
    }
  }

  /**
   * Initialize the Command Block.<br>
   *
   * @param cmdblkr rcxt_cmdblkt
   * @throws RestException REST function exception
   */
  private void initializeCommandBlock(rcxt_cmdblkt cmdblkr) throws RestException {

    // Only InvocationTargetException is caught here; it is wrapped as an unexpected error with
    // status 500.
    try {
      // Type
      cmdblkr.cmmsgrhdrr.typei.setValue(6);
      // Residual byte
      cmdblkr.cmmsgrhdrr.resbytei.setValue(528);
      // CDB
      cmdblkr.scsicmdr.cdbc[0].setValue((short) 40);
      cmdblkr.scsicmdr.cdbc[1].setValue((short) 0);
      cmdblkr.scsicmdr.cdbc[2].setValue((short) 0);
      cmdblkr.scsicmdr.cdbc[3].setValue((short) 0);
      cmdblkr.scsicmdr.cdbc[4].setValue((short) 240);
      cmdblkr.scsicmdr.cdbc[5].setValue((short) 0);
      cmdblkr.scsicmdr.cdbc[6].setValue((short) 0);
      cmdblkr.scsicmdr.cdbc[7].setValue((short) 0);
      cmdblkr.scsicmdr.cdbc[8].setValue((short) 1);
      cmdblkr.scsicmdr.cdbc[9].setValue((short) 0);
      // DATA
      // Create a request.
      RmifTotalCapacityReq cmdReq = new RmifTotalCapacityReq();
      cmdReq.initialize();
      cmdReq.authHandle.setValue(65535);
      // The opcode sent here is the one generateTotalCapacity requires in the response, so
      // changing one means changing the other.
      cmdReq.opeCode.setValue((short) TotalCapacityConstants.OPECODE_TOTAL_CAPACITY);
      // The request object replaces the block's data field, which after the call holds the
      // response instead.
      cmdblkr.scsicmdr.datac = cmdReq;
    } catch (InvocationTargetException exp) {
      LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
      throw new RestException(500, msg, exp);
    }

  }

  /**
   * Generate the total capacity from the NewCommunication.<br>
   *
   * @param chnparmp rcxt_cmd_tblt
   * @return TotalCapacity
   * @throws RestException REST function exception
   */
  private TotalCapacity generateTotalCapacity(rcxt_cmd_tblt chnparmp) throws RestException {
    final String METHOD_NAME = "generateTotalCapacity";

    // Building total capacity output for Internal/External/All.
    TotalCapacityForm[] form = new TotalCapacityForm[TOTAL_CAPACITY_ELEMENT_NUMBER];
    // All three forms exist before parsing: index 0 is internal, 1 is external and 2 is their sum.
    for (int i = 0; i < form.length; i++) {
      form[i] = new TotalCapacityForm();
    }

    // OpeCode
    RmifTotalCapacityRsp cmdRsp = (RmifTotalCapacityRsp) chnparmp.cmdblkr[0].scsicmdr.datac;
    // A response whose opcode differs from the request's is logged and raised as an unexpected
    // error, so no partial result is returned.
    if (cmdRsp.opeCode.getValue() == TotalCapacityConstants.OPECODE_TOTAL_CAPACITY) {
      // Internal volume
      form[0].setFreeSpace(cmdRsp.internalFreeBlockCapacity.getValue() / 2L);
      // External volume
      form[1].setFreeSpace(cmdRsp.externalFreeBlockCapacity.getValue() / 2L);

      // Integer division by 2L drops the remainder of an odd block count; for example 1001 blocks
      // gives a capacity of 500.
      form[0].setTotalCapacity(cmdRsp.internalTotalBlockCapacity.getValue()
          / 2L);
      form[1].setTotalCapacity(cmdRsp.externalTotalBlockCapacity.getValue()
          / 2L);
      // Summary
      form[2].setFreeSpace(form[0].getFreeSpace() + form[1].getFreeSpace());
      // The sum adds the already halved values, so internal 500 and external 250 give a total of
      // 750, not half of the summed raw counts.
      form[2].setTotalCapacity(form[0].getTotalCapacity() + form[1].getTotalCapacity());
    } else {
      LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("opeCode = " + cmdRsp.opeCode.getValue());
      logger.put(METHOD_NAME, logMsg);
      throw new RestException(500, RipMessage.get().COMMON_UNEXPECTED_ERROR());
    }

    // The forms are attached by index, so the order set up earlier must hold: internal, external,
    // then total.
    TotalCapacity totalCapacity = new TotalCapacity();
    totalCapacity.setInternal(form[0]);
    totalCapacity.setExternal(form[1]);
    totalCapacity.setTotal(form[2]);
    return totalCapacity;
  }
}
