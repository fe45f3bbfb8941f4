/*
 * Builds the component view for a multi-node storage system by combining the inherited system
 * details with one flat list of controllers. The controllers come from a single GetHardwareInfo
 * JSON request whose reply holds one hardware entry per element of getDkcs. Each entry's
 * controllers are converted in order and appended, so the result keeps entry order first and
 * controller order within each entry second.
 */
package com.elbelio.hscs.focus.rip.rest.handler.component.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterfaceV9;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonCTLHardware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonHardwareInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonMultiNodesHardwareInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.Component;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ctl;

import java.util.ArrayList;
import java.util.List;

public final class GetComponentMultiNodesLogic extends GetComponentLogic {

    @Override
    public Component getComponent(RipManagerContext ctxt, Authentication auth) throws RipException {
        Component result = new Component();
        result.setSystem(getComponentSystem(ctxt, auth));
        // Only auth is passed here, because the controllers come from the JSON request rather than
        // from ctxt.
        result.setCtls(getMultiNodesCtlsByJson(auth));
        return result;
    }

    private List<Ctl> getMultiNodesCtlsByJson(Authentication auth) throws RestException {
        JsonMultiNodesHardwareInfo info = requestJson(JsonMultiNodesHardwareInfo.class,
                JsonInterfaceV9.GetHardwareInfo, auth);
        return convertMultiNodesHardwareInfoToRestCtls(info);
    }

    private List<Ctl> convertMultiNodesHardwareInfoToRestCtls(JsonMultiNodesHardwareInfo jsonMultiNodesHardwareInfo) {
        List<Ctl> ctls = new ArrayList<>();
        // Flattens the controllers of every entry into one list; with no entries the result is an
        // empty list, not null.
        for (JsonHardwareInfo hardwareInfo : jsonMultiNodesHardwareInfo.getDkcs()) {
            ctls.addAll(convertHardwareInfoToRestCtls(hardwareInfo));
        }
        return ctls;
    }

    private List<Ctl> convertHardwareInfoToRestCtls(JsonHardwareInfo jsonHardwareInfo) {
        List<Ctl> ctls = new ArrayList<>();
        for (JsonCTLHardware jsonCtl : jsonHardwareInfo.getCtls()) {
            Ctl ctl = new Ctl();
            ctl.setLocation(jsonCtl.getLocation());
            ctl.setStatus(jsonCtl.getStatus());
            // The raw thermal reading goes through the inherited convertTemperature before it is
            // stored.
            ctl.setTemperature(convertTemperature(jsonCtl.getThermalDegreeC()));
            ctls.add(ctl);
        }
        return ctls;
    }
}
