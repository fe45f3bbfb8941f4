/*
 * Builds the REST "component" view of a storage system from three back ends: a RAID manager CLI
 * query, a JSON hardware-info request and an RMI status call. getComponent first reads power
 * consumption through the CLI "sys" query, using the shared CliSystem field mapping. It then makes
 * one JSON hardware request and hands the same JsonHardwareInfo to a converter per hardware
 * category; each converter copies locations and statuses and turns "?" or empty markers into
 * sentinel values. getComponentOption instead opens one RMI connection, reads the first DKC and
 * DKU status records, and maps their numeric status codes to status names through ComponentStatus.
 * The XPath summary is added only for the R800 and R900 series.
 */
package com.elbelio.hscs.focus.rip.rest.handler.component.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.IJsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonBatHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonBkmfHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonCTLHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonCfmHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonChbHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonChbbfanHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonChbbpsHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonCmHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDbpsHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDkbHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDkcpsHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDriveBoxHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDriveHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonEncHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFanHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonHardwareInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonLanboardHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonPcpHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonPtmHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSfpHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSwpkHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliSystem;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceDKCStatusInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceDKUStatusInfo;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliLineResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.enums.ComponentStatus;
import com.elbelio.hscs.focus.rip.rest.model.v1.Component;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentBat;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentBatterySummary;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentBkmf;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentBkmfSummary;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentCfm;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentChb;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentChbb;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentChbbfan;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentChbbps;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentCm;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentCmSummary;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentDkb;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentDkcps;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentDkcpsSummary;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentDriveBox;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentDriveBoxDbp;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentDriveBoxDrive;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentDriveBoxEnc;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentDriveBoxSummary;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentFan;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentLanb;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentLanbSummary;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentPcp;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentPecb;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentProcessorSummary;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentSfp;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentSharedMemorySummary;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentSwpk;
import com.elbelio.hscs.focus.rip.rest.model.v1.ComponentXPathSummary;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ctl;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.ThreadMemoryManagement;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds no per-request state; the only instance field is the CLI mapping, so one instance can
 * serve repeated calls as long as the mapping itself is reusable.
 */
public class GetComponentLogic {
  /**
   * Built once per instance from the CliSystem annotations; each getComponentSystem call wraps it
   * in a fresh CliLineResultParser, so the mapping is shared but parsed rows are not.
   */
  private CliFieldMapping.CliJavaMapping<CliSystem> defs = CliFieldMapping.createCliJavaMapping(CliSystem.class);
  /**
   * Written as the power consumption when the CLI reports "-", and also returned by
   * convertCmTypeToCacheSize when a cache type string does not match the size pattern, so -1 can
   * reach two different fields.
   */
  private static final int RM_POWER_CONSUMPTION_INVALID_VALUE = -1;
  /**
   * Returned by convertTemperature when the JSON temperature is "?", so clients can tell an
   * unreadable sensor (-274) from a missing field (null).
   */
  private static final int TEMPERATURE_INVALID_VALUE = -274;
  /**
   * Returned by convertCTLType for a null, empty or "?" controller type.
   */
  private static final String CTL_TYPE_INVALID_VALUE = "-";
  /**
   * Returned by convertSfpType for "?", so an unknown SFP type arrives as an empty string rather
   * than null.
   */
  private static final String SFP_TYPE_INVALID_VALUE = "";
  /**
   * Used for both a missing and a "?" controller battery charge, so the two cases can't be told
   * apart in the response.
   */
  private static final int BATTERY_CHARGE_RATE_INVALID_VALUE = -1;
  /**
   * Used only for a "?" battery life; an empty or null life becomes null instead.
   */
  private static final int BATTERY_LIFE_INVALID_VALUE = -1;
  /**
   * Shared by convertCheckString for SFP port condition, PECB connection mode and CHBB expansion
   * mode whenever the source value is "?".
   */
  private static final String COMMON_INVALID_VALUE = "-";
  /**
   * Passed to ThreadMemoryManagement.reserve for the whole getComponent build.
   */
  private static final int REST_COMPONENT_CAPACITY = 2355;

  /**
   * Steps run in a fixed order: the CLI system query comes first, so when its error handler
   * throws, the JSON hardware request is never made. All list fields come from a single JSON
   * response; none of the summary fields filled by getComponentOption are set here.
   */
  public Component getComponent(RipManagerContext rip, Authentication auth) throws RipException {
    // The reservation is a try-with-resources resource, so it is closed both on return and when
    // any step throws.
    try (ThreadMemoryManagement management = ThreadMemoryManagement.reserve(REST_COMPONENT_CAPACITY)) {
      Component result = new Component();
      result.setSystem(getComponentSystem(rip, auth));
      // One network request feeds every converter below; info is used without a null check, and
      // each converter only guards the individual lists it reads.
      JsonHardwareInfo info = getHardwareInfoByJson(auth);
      result.setCtls(convertHardwareInfoToRestCtlsEx(info));
      result.setCacheMemories(convertHardwareInfoToRestCms(info));
      result.setChbs(convertHardwareInfoToRestChbs(info));
      result.setCacheFlashMemories(convertHardwareInfoToRestCfms(info));
      result.setDkbs(convertHardwareInfoToRestDkbs(info));
      result.setLanbs(convertHardwareInfoToRestLanbs(info));
      result.setSfps(convertHardwareInfoToRestSfps(info));
      result.setBkmfs(convertHardwareInfoToRestBkmfs(info));
      result.setDkcpss(convertHardwareInfoToRestDkcpss(info));
      result.setDriveBoxes(convertHardwareInfoToRestDriveBoxes(info));
      result.setFans(convertHardwareInfoToRestFans(info));
      // The UPS mode is the only field copied straight from the JSON response without a converter.
      result.setUpsMode(info.getUpsMode());
      result.setPecbs(convertHardwareInfoToRestPecbs(info));
      result.setChbb(convertHardwareInfoToRestChbb(info));
      result.setPcps(convertHardwareInfoToRestPcps(info));
      result.setSwpks(convertHardwareInfoToRestSwpks(info));
      result.setChbbfans(convertHardwareInfoToRestChbbfans(info));
      result.setChbbpss(convertHardwareInfoToRestChbbpss(info));
      return result;
    }
  }

  protected com.elbelio.hscs.focus.rip.rest.model.v1.System getComponentSystem(RipManagerContext context,
      Authentication auth) throws RipException {

    // Collects the CLI output rows typed as CliSystem; if execute fails, the parser keeps whatever
    // it had gathered before the failure.
    CliLineResultParser<CliSystem> stdout = new CliLineResultParser<CliSystem>(defs);
    try (IChannel session = RestUtil.openGeneralChannel(context, auth)) {
      // The "sys" query streams its output into stdout; the channel is closed by
      // try-with-resources before conversion runs.
      session.createRaidCfg().query("sys").execute(stdout);
    } catch (RaidManagerException e) {

      // Only RaidManagerException is handled; the vendor type is passed so any version message can
      // use vendor-specific wording. If the handler returns without throwing, conversion still
      // runs on the parser's current resources.
      getPowerConsumptionAndTemperatureErrorHandle(e, auth.getStorage().getVendorType());

    }
    // convertToRestSystem reads only the power consumption, so the returned System carries just
    // that field.
    return convertToRestSystem(stdout.getResources());

  }

  /**
   * Maps each JSON controller to a Ctl, applying three conversions: temperature "?" becomes -274,
   * charge empty or "?" becomes -1, and type null, empty or "?" becomes "-". For example,
   * temperature "35", charge "?" and type "" give 35, -1 and "-".
   */
  private List<Ctl> convertHardwareInfoToRestCtlsEx(JsonHardwareInfo jsonHardwareInfo) {
    List<Ctl> ctls = new ArrayList<Ctl>();
    // A null list in the JSON response yields an empty list rather than null; every list converter
    // in this class follows the same pattern.
    if (jsonHardwareInfo.getCtls() != null) {
      for (JsonCTLHardware jsonCtl : jsonHardwareInfo.getCtls()) {
        Ctl ctl = new Ctl();
        ctl.setLocation(jsonCtl.getLocation());
        ctl.setStatus(jsonCtl.getStatus());
        ctl.setTemperature(convertTemperature(jsonCtl.getThermalDegreeC()));
        ctl.setTemperatureStatus(jsonCtl.getThermalStatus());
        ctl.setCharge(convertCTLBatteryCharge(jsonCtl.getCharge()));
        ctl.setType(convertCTLType(jsonCtl.getType()));
        ctls.add(ctl);
      }
    }
    return ctls;
  }

  private List<ComponentCm> convertHardwareInfoToRestCms(JsonHardwareInfo jsonHardwareInfo) {
    List<ComponentCm> componentCms = new ArrayList<ComponentCm>();
    if (jsonHardwareInfo.getCms() != null) {
      for (JsonCmHardware jsonCm : jsonHardwareInfo.getCms()) {
        ComponentCm componentCm = new ComponentCm();
        componentCm.setLocation(jsonCm.getLocation());
        componentCm.setStatus(jsonCm.getStatus());
        // Cache size comes from parsing the memory type text, for example "32GB X 4" becomes 128;
        // a type that doesn't match the pattern gives -1, and a null or empty type gives null.
        componentCm.setCacheSize(convertCmTypeToCacheSize(jsonCm.getType()));
        componentCms.add(componentCm);
      }
    }
    return componentCms;
  }

  private List<ComponentChb> convertHardwareInfoToRestChbs(JsonHardwareInfo jsonHardwareInfo) {
    List<ComponentChb> componentChbs = new ArrayList<ComponentChb>();
    if (jsonHardwareInfo.getChbs() != null) {
      for (JsonChbHardware jsonChb : jsonHardwareInfo.getChbs()) {
        ComponentChb componentChb = new ComponentChb();
        componentChb.setLocation(jsonChb.getLocation());
        componentChb.setStatus(jsonChb.getStatus());
        // The CHB type is copied unchanged, unlike the controller type, which is normalised to
        // "-".
        componentChb.setType(jsonChb.getType());
        componentChbs.add(componentChb);
      }
    }
    return componentChbs;
  }

  private List<ComponentCfm> convertHardwareInfoToRestCfms(JsonHardwareInfo jsonHardwareInfo) {
    List<ComponentCfm> componentCfms = new ArrayList<ComponentCfm>();
    if (jsonHardwareInfo.getCfms() != null) {
      for (JsonCfmHardware jsonCfm : jsonHardwareInfo.getCfms()) {
        ComponentCfm componentCfm = new ComponentCfm();
        componentCfm.setLocation(jsonCfm.getLocation());
        componentCfm.setStatus(jsonCfm.getStatus());
        componentCfm.setType(jsonCfm.getType());
        componentCfms.add(componentCfm);
      }
    }
    return componentCfms;
  }

  private List<ComponentDkb> convertHardwareInfoToRestDkbs(JsonHardwareInfo jsonHardwareInfo) {
    List<ComponentDkb> componentDkbs = new ArrayList<ComponentDkb>();
    if (jsonHardwareInfo.getDkbs() != null) {
      for (JsonDkbHardware jsonDkb : jsonHardwareInfo.getDkbs()) {
        ComponentDkb componentDkb = new ComponentDkb();
        componentDkb.setLocation(jsonDkb.getLocation());
        componentDkb.setStatus(jsonDkb.getStatus());
        componentDkb.setType(jsonDkb.getType());
        componentDkbs.add(componentDkb);
      }
    }
    return componentDkbs;
  }

  private List<ComponentLanb> convertHardwareInfoToRestLanbs(JsonHardwareInfo jsonHardwareInfo) {
    List<ComponentLanb> componentLanbs = new ArrayList<ComponentLanb>();
    if (jsonHardwareInfo.getLanbs() != null) {
      for (JsonLanboardHardware jsonLanb : jsonHardwareInfo.getLanbs()) {
        ComponentLanb componentLanb = new ComponentLanb();
        componentLanb.setLocation(jsonLanb.getLocation());
        componentLanb.setStatus(jsonLanb.getStatus());
        componentLanbs.add(componentLanb);
      }
    }
    return componentLanbs;
  }

  private List<ComponentSfp> convertHardwareInfoToRestSfps(JsonHardwareInfo jsonHardwareInfo) {
    List<ComponentSfp> componentSfps = new ArrayList<ComponentSfp>();
    if (jsonHardwareInfo.getSfps() != null) {
      for (JsonSfpHardware jsonSfp : jsonHardwareInfo.getSfps()) {
        ComponentSfp componentSfp = new ComponentSfp();
        componentSfp.setPortId(jsonSfp.getPortId());
        componentSfp.setStatus(jsonSfp.getStatus());
        // Two fields are normalised: type "?" becomes "" and port condition "?" becomes "-", while
        // an empty port condition becomes null. Speed and port ID are copied as they are.
        componentSfp.setType(convertSfpType(jsonSfp.getType()));
        componentSfp.setSpeed(jsonSfp.getSpeed());
        componentSfp.setPortCondition(convertCheckString(jsonSfp.getPortCondition()));
        componentSfps.add(componentSfp);
      }
    }
    return componentSfps;
  }

  private List<ComponentBkmf> convertHardwareInfoToRestBkmfs(JsonHardwareInfo jsonHardwareInfo) {
    List<ComponentBkmf> componentBkmfs = new ArrayList<ComponentBkmf>();
    if (jsonHardwareInfo.getBkmfs() != null) {
      for (JsonBkmfHardware jsonBkmf : jsonHardwareInfo.getBkmfs()) {
        ComponentBkmf componentBkmf = new ComponentBkmf();
        componentBkmf.setLocation(jsonBkmf.getLocation());
        componentBkmf.setStatus(jsonBkmf.getStatus());

        // Batteries are collected per BKMF, and the list is always set, even as an empty list, so
        // clients never see a null batteries field for a BKMF that is present.
        List<ComponentBat> componentBats = new ArrayList<ComponentBat>();
        if (jsonBkmf.getBats() != null) {
          for (JsonBatHardware jsonBat : jsonBkmf.getBats()) {
            ComponentBat componentBat = new ComponentBat();
            componentBat.setLocation(jsonBat.getLocation());
            componentBat.setStatus(jsonBat.getStatus());
            // Battery life "?" becomes -1 and an empty life becomes null; a numeric string such as
            // "85" becomes 85.
            componentBat.setLife(convertBatteryLife(jsonBat.getLife()));
            componentBats.add(componentBat);
          }
        }
        componentBkmf.setBatteries(componentBats);

        componentBkmfs.add(componentBkmf);
      }
    }
    return componentBkmfs;
  }

  private List<ComponentDkcps> convertHardwareInfoToRestDkcpss(JsonHardwareInfo jsonHardwareInfo) {
    List<ComponentDkcps> dkcpss = new ArrayList<ComponentDkcps>();
    if (jsonHardwareInfo.getDkcpss() != null) {
      for (JsonDkcpsHardware jsonDkcps : jsonHardwareInfo.getDkcpss()) {
        ComponentDkcps componentDkcps = new ComponentDkcps();
        componentDkcps.setLocation(jsonDkcps.getLocation());
        componentDkcps.setStatus(jsonDkcps.getStatus());
        dkcpss.add(componentDkcps);
      }
    }
    return dkcpss;
  }

  private List<ComponentDriveBox> convertHardwareInfoToRestDriveBoxes(JsonHardwareInfo jsonHardwareInfo) {
    List<ComponentDriveBox> driveBoxes = new ArrayList<ComponentDriveBox>();
    if (jsonHardwareInfo.getDriveBoxes() != null) {
      for (JsonDriveBoxHardware jsonDriveBox : jsonHardwareInfo.getDriveBoxes()) {
        // Each drive box is converted as a whole, including its nested drive, enclosure and DBPS
        // lists.
        driveBoxes.add(convertHardwareInfoDriveBoxes(jsonDriveBox));
      }
    }
    return driveBoxes;
  }

  private ComponentDriveBox convertHardwareInfoDriveBoxes(JsonDriveBoxHardware jsonDriveBox) {
    ComponentDriveBox componentDriveBox = new ComponentDriveBox();
    componentDriveBox.setLocation(jsonDriveBox.getLocation());
    componentDriveBox.setType(jsonDriveBox.getType());
    componentDriveBox.setLed(jsonDriveBox.getLed());
    // Each nested list is converted by a helper that accepts null and returns an empty list, so a
    // box with no drives still gets an empty drives field.
    componentDriveBox.setDrives(convertHardwareInfoDrives(jsonDriveBox.getDrives()));
    componentDriveBox.setEncs(convertHardwareInfoEncs(jsonDriveBox.getEncs()));
    // The JSON side exposes the list as dbpss while the REST side names it dbps; the elements are
    // mapped one to one.
    componentDriveBox.setDbps(convertHardwareInfoDbps(jsonDriveBox.getDbpss()));
    return componentDriveBox;
  }

  private List<ComponentDriveBoxDrive> convertHardwareInfoDrives(List<JsonDriveHardware> jsonDrives) {
    List<ComponentDriveBoxDrive> drives = new ArrayList<ComponentDriveBoxDrive>();
    if (jsonDrives != null) {
      for (JsonDriveHardware jsonDrive : jsonDrives) {
        ComponentDriveBoxDrive drive = new ComponentDriveBoxDrive();
        drive.setLocation(jsonDrive.getLocation());
        drive.setModelCode(jsonDrive.getModelCode());
        drive.setStatus(jsonDrive.getStatus());
        drive.setUsage(jsonDrive.getUsage());
        // The recommended-replacement value arrives as a string and is parsed to Integer. A
        // missing value or a non-numeric one such as "n/a" or " 5" becomes null, so one bad drive
        // entry doesn't fail the whole response.
        if (jsonDrive.getRecommendReplacement() != null) {
          try {
            drive.setRecomendReplacement(Integer.valueOf(jsonDrive.getRecommendReplacement()));
          } catch (NumberFormatException e) {
            drive.setRecomendReplacement(null);
          }
        } else {
          drive.setRecomendReplacement(null);
        }
        drives.add(drive);
      }
    }
    return drives;
  }

  private List<ComponentDriveBoxEnc> convertHardwareInfoEncs(List<JsonEncHardware> jsonEncs) {
    List<ComponentDriveBoxEnc> encs = new ArrayList<ComponentDriveBoxEnc>();
    if (jsonEncs != null) {
      for (JsonEncHardware jsonEnc : jsonEncs) {
        ComponentDriveBoxEnc enc = new ComponentDriveBoxEnc();
        enc.setLocation(jsonEnc.getLocation());
        enc.setStatus(jsonEnc.getStatus());
        encs.add(enc);
      }
    }
    return encs;
  }

  private List<ComponentDriveBoxDbp> convertHardwareInfoDbps(List<JsonDbpsHardware> jsonDbps) {
    List<ComponentDriveBoxDbp> dbps = new ArrayList<ComponentDriveBoxDbp>();
    if (jsonDbps != null) {
      for (JsonDbpsHardware jsonDbp : jsonDbps) {
        ComponentDriveBoxDbp dbp = new ComponentDriveBoxDbp();
        dbp.setLocation(jsonDbp.getLocation());
        dbp.setStatus(jsonDbp.getStatus());
        dbps.add(dbp);
      }
    }
    return dbps;
  }

  private List<ComponentFan> convertHardwareInfoToRestFans(JsonHardwareInfo jsonHardwareInfo) {
    List<ComponentFan> componentFans = new ArrayList<ComponentFan>();
    if (jsonHardwareInfo.getFans() != null) {
      for (JsonFanHardware jsonFan : jsonHardwareInfo.getFans()) {
        ComponentFan componentFan = new ComponentFan();
        componentFan.setLocation(jsonFan.getLocation());
        componentFan.setStatus(jsonFan.getStatus());
        componentFans.add(componentFan);
      }
    }
    return componentFans;
  }

  /**
   * PECB entries are read from the JSON PTM list; the connect module becomes the connection mode
   * through convertCheckString, so "?" becomes "-" and empty becomes null.
   */
  private List<ComponentPecb> convertHardwareInfoToRestPecbs(JsonHardwareInfo jsonHardwareInfo) {
    List<ComponentPecb> componentPecbs = new ArrayList<ComponentPecb>();
    if (jsonHardwareInfo.getPtms() != null) {
      for (JsonPtmHardware jsonPecb : jsonHardwareInfo.getPtms()) {
        ComponentPecb componentPecb = new ComponentPecb();
        componentPecb.setLocation(jsonPecb.getLocation());
        componentPecb.setStatus(jsonPecb.getStatus());
        componentPecb.setConnectionMode(convertCheckString(jsonPecb.getConnectModule()));
        componentPecbs.add(componentPecb);
      }
    }
    return componentPecbs;
  }

  /**
   * Always returns an object, never null: when the JSON response has no CHBB, the result is an
   * empty ComponentChbb with location and expansion mode unset.
   */
  private ComponentChbb convertHardwareInfoToRestChbb(JsonHardwareInfo jsonHardwareInfo) {
    ComponentChbb componentChbb = new ComponentChbb();
    if (jsonHardwareInfo.getChbb() != null) {
      componentChbb.setLocation(jsonHardwareInfo.getChbb().getLocation());
      // The expansion mode goes through convertCheckString, so "?" becomes "-" and an empty string
      // becomes null.
      componentChbb.setExpansionMode(convertCheckString(jsonHardwareInfo.getChbb().getExpansionMode()));
    }
    return componentChbb;
  }

  private List<ComponentPcp> convertHardwareInfoToRestPcps(JsonHardwareInfo jsonHardwareInfo) {
    List<ComponentPcp> componentPcps = new ArrayList<ComponentPcp>();
    if (jsonHardwareInfo.getPcps() != null) {
      for (JsonPcpHardware jsonPcp : jsonHardwareInfo.getPcps()) {
        ComponentPcp componentPcp = new ComponentPcp();
        componentPcp.setLocation(jsonPcp.getLocation());
        componentPcp.setStatus(jsonPcp.getStatus());
        componentPcps.add(componentPcp);
      }
    }
    return componentPcps;
  }

  private List<ComponentSwpk> convertHardwareInfoToRestSwpks(JsonHardwareInfo jsonHardwareInfo) {
    List<ComponentSwpk> componentSwpks = new ArrayList<ComponentSwpk>();
    if (jsonHardwareInfo.getSwpks() != null) {
      for (JsonSwpkHardware jsonSwpk : jsonHardwareInfo.getSwpks()) {
        ComponentSwpk componentSwpk = new ComponentSwpk();
        componentSwpk.setLocation(jsonSwpk.getLocation());
        componentSwpk.setStatus(jsonSwpk.getStatus());
        componentSwpks.add(componentSwpk);
      }
    }
    return componentSwpks;
  }

  private List<ComponentChbbfan> convertHardwareInfoToRestChbbfans(JsonHardwareInfo jsonHardwareInfo) {
    List<ComponentChbbfan> componentChbbfans = new ArrayList<ComponentChbbfan>();
    if (jsonHardwareInfo.getChbbfans() != null) {
      for (JsonChbbfanHardware jsonChbbfan : jsonHardwareInfo.getChbbfans()) {
        ComponentChbbfan componentChbbfan = new ComponentChbbfan();
        componentChbbfan.setLocation(jsonChbbfan.getLocation());
        componentChbbfan.setStatus(jsonChbbfan.getStatus());
        componentChbbfans.add(componentChbbfan);
      }
    }
    return componentChbbfans;
  }

  private List<ComponentChbbps> convertHardwareInfoToRestChbbpss(JsonHardwareInfo jsonHardwareInfo) {
    List<ComponentChbbps> chbbpss = new ArrayList<ComponentChbbps>();
    if (jsonHardwareInfo.getChbbpss() != null) {
      for (JsonChbbpsHardware jsonChbbps : jsonHardwareInfo.getChbbpss()) {
        // Each power supply entry copies only location and status.
        ComponentChbbps chbbpp = new ComponentChbbps();
        chbbpp.setLocation(jsonChbbps.getLocation());
        chbbpp.setStatus(jsonChbbps.getStatus());
        chbbpss.add(chbbpp);
      }
    }
    return chbbpss;
  }

  /**
   * 
   * convertTemperature: Conversion temperature property of Ctl or Null to Rest Ctl
   * 
   * @param thermalDegreeC : string
   * @return Integer
   */
  protected Integer convertTemperature(String thermalDegreeC) {
    // Null or empty gives null, "?" gives -274, and anything else goes to Integer.valueOf, so "42"
    // gives 42 while a non-numeric value such as "N/A" throws NumberFormatException out of
    // getComponent.
    if ((thermalDegreeC == null) || (thermalDegreeC.length() == 0)) {
      // convert null or "" to null
      return null;
    } else {
      // convert ? to -274
      if (thermalDegreeC.equals("?")) {
        return TEMPERATURE_INVALID_VALUE;
      }
      // convert thermalDegreeC to integer
      return Integer.valueOf(thermalDegreeC);
    }
  }

  /**
   * 
   * convertBatteryCharge: Conversion batteryCharge property of Ctl or Null to Rest Ctl
   * 
   * @param batteryCharge : string
   * @return Integer
   */
  private Integer convertCTLBatteryCharge(String batteryCharge) {
    // Unlike temperature, an empty or null charge gives -1 rather than null; a non-numeric,
    // non-"?" value throws NumberFormatException.
    if ((batteryCharge == null) || (batteryCharge.length() == 0)) {
      // convert null or "" to -1
      return BATTERY_CHARGE_RATE_INVALID_VALUE;
    } else {
      // convert ? to -1
      if (batteryCharge.equals("?")) {
        return BATTERY_CHARGE_RATE_INVALID_VALUE;
      }
      // convert batteryCharge to integer
      return Integer.valueOf(batteryCharge);
    }
  }

  /**
   * 
   * convertBatteryLife: Conversion batteryLife property of Bat or Null to Rest Ctl
   * 
   * @param batteryLife : string
   * @return Integer
   */
  private Integer convertBatteryLife(String batteryLife) {
    // Null or empty gives null and "?" gives -1; other text is parsed with Integer.valueOf and
    // throws NumberFormatException if it isn't numeric.
    if ((batteryLife == null) || (batteryLife.length() == 0)) {
      // convert null or "" to null
      return null;
    } else {
      // convert ? to -1
      if (batteryLife.equals("?")) {
        return BATTERY_LIFE_INVALID_VALUE;
      }
      // convert batteryLife to integer
      return Integer.valueOf(batteryLife);
    }
  }

  /**
   * 
   * convertSfpType: Conversion Sfp type property of Sfp for "?" to "" to Rest Ctl
   * 
   * @param sfpType : String
   * @return String
   */
  private String convertSfpType(String sfpType) {
    // Only "?" is rewritten here; an empty string passes through as "" and null stays null.
    if (sfpType == null) {
      return null;
    } else {
      // convert "?" to ""
      if (sfpType.equals("?")) {
        return SFP_TYPE_INVALID_VALUE;
      } else {
        return sfpType;
      }
    }
  }

  /**
   * 
   * convertCheckString: Conversion string result to "-" or null to Rest Ctl
   * 
   * @param target : String
   * @return string :String
   */
  private String convertCheckString(String target) {
    // Null or empty gives null and "?" gives "-"; any other text is returned unchanged, for
    // example "Normal" stays "Normal".
    if ((target == null) || (target.length() == 0)) {
      // convert null or "" to null
      return null;
    } else {
      // convert "?" to "-"
      if (target.equals("?")) {
        return COMMON_INVALID_VALUE;
      }
      // convert target to string
      return target;
    }
  }

  /**
   * convertCTLType conversion CTL type property of Ctl for null or "?" or empty to "-" to Rest Ctl.
   * 
   * @param type : String
   * @return string :String
   */
  private String convertCTLType(String type) {
    // Null, empty and "?" all give "-", so the REST controller type is never null.
    if ((type == null) || (type.length() == 0) || type.equals("?") || StringUtils.isEmpty(type)) {
      return CTL_TYPE_INVALID_VALUE;
    } else {
      return type;
    }
  }

  /**
   * 
   * convertCmTypeToCacheSize: Conversion the specific value to size
   * 
   * @param type :String
   * 
   * @return size :Integer
   */
  private Integer convertCmTypeToCacheSize(String type) {
    // Null or empty gives null; otherwise the first "<n>GB X <m>" match anywhere in the text is
    // used.
    if ((type == null) || (type.length() == 0)) {
      return null;
    } else {
      // Matched case-insensitively and with find rather than a full match, so "  16gb x 8 DIMM"
      // still matches with memorytype 16 and numberOfMemory 8. Spaces are allowed only around the
      // X and at the start, not between the number and GB.
      String regex = "\\s*(?<memorytype>\\d+)GB\\s*X\\s*(?<numberOfMemory>\\d+)";
      Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
      Matcher matcher = pattern.matcher(type);
      if (matcher.find()) {
        // The result is memorytype times numberOfMemory, for example 16 * 8 = 128. A digit run too
        // large for an int makes parseInt throw NumberFormatException, and a large product wraps
        // around in int arithmetic.
        return Integer.parseInt(matcher.group("memorytype")) * Integer.parseInt(matcher.group("numberOfMemory"));
      } else {
        return RM_POWER_CONSUMPTION_INVALID_VALUE;
      }
    }
  }

  /**
   * Needs a non-null cliSystem. A null power consumption leaves the field unset, "-" gives -1, and
   * any other value goes to Integer.valueOf, so "350" gives 350 and non-numeric text throws
   * NumberFormatException.
   */
  public com.elbelio.hscs.focus.rip.rest.model.v1.System convertToRestSystem(CliSystem cliSystem) {
    com.elbelio.hscs.focus.rip.rest.model.v1.System system = new com.elbelio.hscs.focus.rip.rest.model.v1.System();
    if (cliSystem.getPowerConsumption() != null) {
      if (cliSystem.getPowerConsumption().equals("-")) {
        // Convert "-" to "-1"
        system.setPowerConsumption(RM_POWER_CONSUMPTION_INVALID_VALUE);
      } else {
        system.setPowerConsumption(Integer.valueOf(cliSystem.getPowerConsumption()));
      }
    }
    return system;
  }

  /**
   * Turns a RAID manager failure into a REST error. The checks run in order and the first match
   * throws: SSB 2EFF-FF00 gives HTTP 412 with a micro-version message, then code EX_INVARG outside
   * the PLATFORM_REST_GUM product gives HTTP 412 with a RAID-manager-version message. Everything
   * else goes to the common retryable-SSB handling.
   */
  private void getPowerConsumptionAndTemperatureErrorHandle(RaidManagerException e, VendorType vendorType)
      throws RipException {

    SsbCode ssbCode = e.getSsbCode();
    if (ssbCode != null) {
      // SSB code is 2EFF-FF00
      if (ssbCode.isSameSsbAs("2EFF", "FF00")) {
        // Both known SSB cases use HTTP_PRECON_FAILED (412), and each keeps the original exception
        // as the cause.
        LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
        throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg, e);
      }

      // SSB code is EX_INVARG and not in RIP GUM
      if (!ProductType.PLATFORM_REST_GUM.equals(CommonEnvironmentHolder.getInstance().getEnv().getProductType())
          && ssbCode.isSameCodeAs("EX_INVARG")) {
        // The word inserted into the message depends on the storage vendor type, so the same
        // failure can read differently per vendor.
        String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, vendorType);
        LogMsg msg = RipMessage.get().REST_RM_VERSION_OLD(cciName);
        throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg, e);
      }
    }
    // Reached when the SSB code is null or matches neither check; this is the only path for
    // exceptions that carry no SSB code.
    RestExceptionUtil.throwExceptionSupportsCommonRetryableSSB(e);
  }

  /**
   * A single GetHardwareInfo call whose body is cast to JsonHardwareInfo; its errors are converted
   * inside requestJson.
   */
  private JsonHardwareInfo getHardwareInfoByJson(Authentication auth) throws RestException {
    return requestJson(JsonHardwareInfo.class, JsonInterface.GetHardwareInfo, auth);
  }

  /**
   * Opens a new JsonClient per call and closes it through try-with-resources. The response body is
   * cast to the requested model type, and a JsonInvocationException is converted into a
   * RestException using the storage's vendor type. Static, so callers elsewhere can reuse it
   * without an instance.
   */
  protected static <R extends JsonDataModel> R requestJson(Class<R> model, IJsonInterface jsonInterface,
      Authentication auth) throws RestException {
    try (JsonClient client = new JsonClient(auth);) {
      return client.execute(jsonInterface).getBodyWithCast(model);
    } catch (JsonInvocationException exp) {
      throw RestExceptionUtil.changeJsonErrorToRestException(exp, false, auth.getStorage().getVendorType());
    }
  }

  /**
   * Fills only the summary fields, never the system or hardware lists that getComponent sets. Both
   * RMI reads share one connection, and any RipException from opening or invoking is translated
   * once into a REST exception. The storage argument is used only to decide whether the XPath
   * summary is added.
   */
  public Component getComponentOption(RipManagerContext ripContext, Authentication auth, StorageEntity storage) throws RipException {
    RmiInterfaceDKCStatusInfo dkcInfo;
    RmiInterfaceDKUStatusInfo dkuInfo;

    try (IRmiInterfaceConnection rmiConnection = ripContext.getRmiApiCtrl().openInterfaceConnection(auth)) {
      // Only the first record of each RMI result is used; an empty result list makes get(0) throw
      // IndexOutOfBoundsException, which is not a RipException and so passes the catch
      // untranslated.
      dkcInfo = getRmiDkcStatusInfo(ripContext, rmiConnection).get(0);
      dkuInfo = getRmiDkuStatusInfo(ripContext, rmiConnection).get(0);
    } catch (RipException ex) {
      throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
    }

    // Built after the connection is closed, so every conversion below works on data already
    // fetched and opens no further connection.
    Component result = new Component();
    result.setCacheMemorySummary(convertRmiDkcStatusInfoToRestcacheMemorySummary(dkcInfo));
    result.setSharedMemorySummary(convertRmiDkcStatusInfoToRestsharedMemorySummary(dkcInfo));
    result.setLanbSummary(convertRmiDkcStatusInfoToRestLanbSummary(dkcInfo));
    result.setDkcpsSummary(convertRmiDkcStatusInfoToRestDkcpsSummary(dkcInfo));
    result.setDriveBoxSummary(convertRmiDkuStatusInfoToRestDriveBoxSummary(dkuInfo));
    result.setBkmfSummary(convertRmiDkcStatusInfoToRestBkmfSummary(dkcInfo));
    result.setProcessorSummary(convertRmiDkcStatusInfoToRestProcessorSummary(dkcInfo));
    result.setBatterySummary(convertRmiDkcStatusInfoToRestBatterySummary(dkcInfo));

    // XPath summary is only set for the R800 and R900 series
    if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.R800,
        StorageSeries.R900)) {
      // For every other series, the XPath summary stays unset on the result.
      result.setXPathSummary(convertRmiDkcStatusInfoToRestXPathSummary(dkcInfo));
    }
    return result;
  }

  /**
   * This overload opens its own connection and translates failures itself, unlike the
   * connection-taking overload below, which leaves translation to its caller.
   */
  private List<RmiInterfaceDKCStatusInfo> getRmiDkcStatusInfo(RipManagerContext ripContext, Authentication auth) throws RipException {
    try (IRmiInterfaceConnection rmiConnection = ripContext.getRmiApiCtrl().openInterfaceConnection(auth)) {
      return ripContext.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceBasicMeta.GetDKCStatusInfo, RmiInterfaceDKCStatusInfo.class);
    } catch (RipException ex) {
      throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
    }
  }

  /**
   * Uses the caller's open connection and lets RipException propagate, so getComponentOption can
   * translate errors from both reads in one place.
   */
  private List<RmiInterfaceDKCStatusInfo> getRmiDkcStatusInfo(RipManagerContext ripContext, IRmiInterfaceConnection rmiConnection)
      throws RipException {
    return ripContext.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceBasicMeta.GetDKCStatusInfo, RmiInterfaceDKCStatusInfo.class);
  }

  /**
   * Same shape as the DKC overload that takes Authentication: one connection per call, closed on
   * exit, with errors translated here.
   */
  private List<RmiInterfaceDKUStatusInfo> getRmiDkuStatusInfo(RipManagerContext ripContext, Authentication auth) throws RipException {
    try (IRmiInterfaceConnection rmiConnection = ripContext.getRmiApiCtrl().openInterfaceConnection(auth)) {
      return ripContext.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceBasicMeta.GetDKUStatusInfo, RmiInterfaceDKUStatusInfo.class);
    } catch (RipException ex) {
      throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
    }
  }

  /**
   * Shares the caller's connection with the DKC read and does no error translation itself.
   */
  private List<RmiInterfaceDKUStatusInfo> getRmiDkuStatusInfo(RipManagerContext ripContext, IRmiInterfaceConnection rmiConnection)
      throws RipException {
    return ripContext.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceBasicMeta.GetDKUStatusInfo, RmiInterfaceDKUStatusInfo.class);
  }

  /**
   * Every summary converter follows this shape: a null info gives an empty summary, and otherwise
   * one numeric status code is mapped to its name through ComponentStatus.getComponentStatus.
   */
  private ComponentCmSummary convertRmiDkcStatusInfoToRestcacheMemorySummary(RmiInterfaceDKCStatusInfo info) {
    ComponentCmSummary cmSummary = new ComponentCmSummary();
    if (info != null) {
      String status = ComponentStatus.getComponentStatus(info.getnDKCHWCache()).getStatusName();
      cmSummary.setStatus(status);
    }
    return cmSummary;
  }

  private ComponentSharedMemorySummary convertRmiDkcStatusInfoToRestsharedMemorySummary(RmiInterfaceDKCStatusInfo info) {
    ComponentSharedMemorySummary sharedMemorySummary = new ComponentSharedMemorySummary();
    if (info != null) {
      sharedMemorySummary.setStatus(ComponentStatus.getComponentStatus(info.getnDKCHWSM()).getStatusName());
    }
    return sharedMemorySummary;
  }

  private ComponentDkcpsSummary convertRmiDkcStatusInfoToRestDkcpsSummary(RmiInterfaceDKCStatusInfo info) {
    ComponentDkcpsSummary dkcpsSummary = new ComponentDkcpsSummary();
    if (info != null) {
      dkcpsSummary.setStatus(ComponentStatus.getComponentStatus(info.getnDKCHWPS()).getStatusName());
    }
    return dkcpsSummary;
  }

  /**
   * Takes all four statuses from the DKU record: power supply, fan, environment and drive. Two of
   * the getters carry DKC in their names even though they are read from the DKU record.
   */
  private ComponentDriveBoxSummary convertRmiDkuStatusInfoToRestDriveBoxSummary(RmiInterfaceDKUStatusInfo info) {
    ComponentDriveBoxSummary driveBoxSummary = new ComponentDriveBoxSummary();
    if (info != null) {
      driveBoxSummary.setPowerSupplyStatus(ComponentStatus.getComponentStatus(info.getNDKUHWPS()).getStatusName());
      driveBoxSummary.setFanStatus(ComponentStatus.getComponentStatus(info.getNDKCHWFan()).getStatusName());
      driveBoxSummary.setEnvironmentStatus(ComponentStatus.getComponentStatus(info.getNDKCHWEnvironment()).getStatusName());
      driveBoxSummary.setDriveStatus(ComponentStatus.getComponentStatus(info.getNDKUHWDrive()).getStatusName());
    }
    return driveBoxSummary;
  }

  /**
   * The BKMF summary takes its fan status from the DKC fan code and sets no other field.
   */
  private ComponentBkmfSummary convertRmiDkcStatusInfoToRestBkmfSummary(RmiInterfaceDKCStatusInfo info) {
    ComponentBkmfSummary fanSummary = new ComponentBkmfSummary();
    if (info != null) {
      fanSummary.setFanStatus(ComponentStatus.getComponentStatus(info.getnDKCHWFan()).getStatusName());
    }
    return fanSummary;
  }

  private ComponentProcessorSummary convertRmiDkcStatusInfoToRestProcessorSummary(RmiInterfaceDKCStatusInfo info) {
    ComponentProcessorSummary processorSummary = new ComponentProcessorSummary();
    if (info != null) {
      processorSummary.setStatus(ComponentStatus.getComponentStatus(info.getnDKCHWProcessor()).getStatusName());
    }
    return processorSummary;
  }

  /**
   * The LAN board summary status comes from the DKC environment code.
   */
  private ComponentLanbSummary convertRmiDkcStatusInfoToRestLanbSummary(RmiInterfaceDKCStatusInfo info) {
    ComponentLanbSummary environmentSummary = new ComponentLanbSummary();
    if (info != null) {
      environmentSummary.setStatus(ComponentStatus.getComponentStatus(info.getnDKCHWEnvironment()).getStatusName());
    }
    return environmentSummary;
  }

  /**
   * Battery status is read from the DKC battery code.
   */
  private ComponentBatterySummary convertRmiDkcStatusInfoToRestBatterySummary(RmiInterfaceDKCStatusInfo info) {
    ComponentBatterySummary batterySummary = new ComponentBatterySummary();
    if (info != null) {
      batterySummary.setStatus(ComponentStatus.getComponentStatus(info.getnDKCHWBattery()).getStatusName());
    }
    return batterySummary;
  }

  /**
   * Called only for R800 and R900 storage; its status comes from the DKC CSW code.
   */
  private ComponentXPathSummary convertRmiDkcStatusInfoToRestXPathSummary(RmiInterfaceDKCStatusInfo info) {
    ComponentXPathSummary xPathSummary = new ComponentXPathSummary();
    if (info != null) {
      xPathSummary.setStatus(ComponentStatus.getComponentStatus(info.getnDKCHWCSW()).getStatusName());
    }
    return xPathSummary;
  }
}
