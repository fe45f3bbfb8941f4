/*
 * Builds the Component model from two sources in turn. A RAID manager "sys" query is parsed into
 * CliSystem to supply power consumption. A JSON GetHardwareInfo call then supplies each
 * controller's location, status and temperature. Placeholder readings become sentinels: power "-"
 * becomes -1 and temperature "?" becomes -274. CLI errors are mapped by
 * getPowerConsumptionAndTemperatureErrorHandle, and JSON errors by RestExceptionUtil.
 */
package com.elbelio.hscs.focus.rip.rest.handler.powerconsumptionandtemperature.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonCTLHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonHardwareInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliSystem;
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
import com.elbelio.hscs.focus.rip.rest.model.v1.Component;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ctl;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

public class GetComponentLogic {
	/**
	 * Built once in the constructor and passed to every parser that getComponent creates.
	 */
	private CliFieldMapping.CliJavaMapping<CliSystem> defs = null;
	/**
	 * Power value stored when the CLI reports "-".
	 */
	private int RM_POWER_CONSUMPTION_INVALID_VALUE = -1;
	/**
	 * Text the JSON reply uses for an unavailable temperature; convertTemperature maps it to
	 * TEMPERATURE_INVALID_VALUE.
	 */
	private String JSON_GUM_TEMPERATURE_INVALID_STRING = "?";
	private int TEMPERATURE_INVALID_VALUE = -274;

	public GetComponentLogic() {
		this.defs = CliFieldMapping.createCliJavaMapping(CliSystem.class);
	}

	/**
	 * The system part comes from the CLI and the controller list from JSON. Both the channel and
	 * the client are closed by try-with-resources before their results are converted.
	 */
	public Component getComponent(RipManagerContext rip, Authentication auth) throws RipException {
		CliLineResultParser<CliSystem> stdout = new CliLineResultParser<>(this.defs);
		Component result = new Component();
		JsonHardwareInfo jsonHardwareInfo = new JsonHardwareInfo();
		
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth))
		{
			// The parser collects the command's output; its parsed CliSystem is read only after
			// the channel closes.
			session.createRaidCfg().query("sys").execute(stdout);
		} catch (RaidManagerException e) {
			// The vendor type is passed so error messages can use vendor-specific wording.
			getPowerConsumptionAndTemperatureErrorHandle(e, auth.getStorage().getVendorType());
		}
		result.setSystem(convertToRestSystem(stdout.getResources()));

		try (JsonClient client = new JsonClient(auth))
		{
			JsonBody<?> hardwareInfoResponse = client.execute(JsonInterface.GetHardwareInfo);
		    jsonHardwareInfo = hardwareInfoResponse.getBody(JsonHardwareInfo.class);
		}catch (JsonInvocationException exp){
			// A JSON failure is converted and thrown here, so no Component is returned without its
			// controllers.
			throw RestExceptionUtil.changeJsonErrorToRestException(exp, false, auth.getStorage().getVendorType());
		}
		result.setCtls(convertToRestCtls(jsonHardwareInfo));
		return result;
	}

	/**
	 * Produces one Ctl per controller in the order the JSON reply lists them, or an empty list
	 * when it lists none.
	 */
	public List<Ctl> convertToRestCtls(JsonHardwareInfo jsonHardwareInfo) {
		List<Ctl> ctls = new ArrayList<>();
		for (JsonCTLHardware jsonCtl : jsonHardwareInfo.getCtls()) {
			Ctl ctl = new Ctl();
			ctl.setLocation(jsonCtl.getLocation());
			ctl.setStatus(jsonCtl.getStatus());
			ctl.setTemperature(convertTemperature(jsonCtl.getThermalDegreeC()));
			ctls.add(ctl);
		}
		return ctls;
	}

	/**
	 * For example, "?" returns -274 and "42" returns 42.
	 */
	private Integer convertTemperature(String thermalDegreeC) {
		if (thermalDegreeC.equals(JSON_GUM_TEMPERATURE_INVALID_STRING)) {
			return TEMPERATURE_INVALID_VALUE;
		}
		return Integer.valueOf(thermalDegreeC);
	}

	/**
	 * A null power value leaves it unset. "-" gives -1, and "350" gives 350.
	 */
	public com.elbelio.hscs.focus.rip.rest.model.v1.System convertToRestSystem(CliSystem cliSystem) {
		com.elbelio.hscs.focus.rip.rest.model.v1.System system = new com.elbelio.hscs.focus.rip.rest.model.v1.System();
		if(cliSystem.getPowerConsumption() != null) {
		if(cliSystem.getPowerConsumption().equals("-")) {
			system.setPowerConsumption(RM_POWER_CONSUMPTION_INVALID_VALUE);
		}else {
			system.setPowerConsumption(Integer.valueOf(cliSystem.getPowerConsumption()));
		}}
		return system;
	}

	/**
	 * A null SSB code skips both specific checks and goes straight to the common handling.
	 */
	private void getPowerConsumptionAndTemperatureErrorHandle(RaidManagerException e, VendorType vendorType)
	throws RipException {
		SsbCode ssbCode = e.getSsbCode();

		if (ssbCode != null) {
			// This specific SSB pair is reported as a micro version error with 412.
			if (ssbCode.isSameSsbAs("2EFF", "FF00")) {
				LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
				throw new RestException(412, msg, e);
			}

			// Outside PLATFORM_REST_GUM products, EX_INVARG means the RAID manager is too old. The
			// message names the vendor's CCI term and is thrown as a 412.
			if (CommonEnvironmentHolder.getInstance().getEnv().getProductType() != ProductType.PLATFORM_REST_GUM
					&& ssbCode.isSameCodeAs("EX_INVARG")) {
				String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, vendorType);
				LogMsg msg = RipMessage.get().REST_RM_VERSION_OLD(cciName);
				throw new RestException(412, msg, e);
			}
		}

		// Every other case is passed to the shared handling for common retryable SSB codes.
		RestExceptionUtil.throwExceptionSupportsCommonRetryableSSB(e);
	}

}
