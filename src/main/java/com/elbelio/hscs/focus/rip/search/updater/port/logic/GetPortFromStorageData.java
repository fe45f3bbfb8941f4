/*
 * Fetches one port for a port delta update, either through a REST client or through a RAID Manager
 * command channel. Both fetch methods act only when the inherited objectId is a PortObjectIdModel,
 * and otherwise return an empty list. The REST path adds the port only if the client returns a
 * non-null result. getPortFromRm opens a general channel with the stored credentials, builds the
 * CLI-to-Java field mapping for CliPort, and asks GetPortLogic for the port with the given port
 * ID. The try-with-resources block closes the channel even if the lookup throws.
 */
package com.elbelio.hscs.focus.rip.search.updater.port.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPort;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.PortClient;
import com.elbelio.hscs.focus.rip.rest.handler.port.logic.GetPortLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.updater.AbstractGetPartialStorageData;

import java.util.ArrayList;
import java.util.List;

/**
 * Port DeltaUpdate のためにストレージから必要なポート情報を取り出すクラスです。
 * これはストレージへ接続してポート情報を取り出すことが目的です。
 * 本クラスはAbstractGetPartialStorageDataの具象クラスです。
 */
public class GetPortFromStorageData extends AbstractGetPartialStorageData<Port> {


    /**
     * コンストラクタ
     *
     * @param srip     サーチコンテキスト
     * @param restAuth RestAuthenticationオブジェクト
     */
    public GetPortFromStorageData(SearchRipManagerContext srip, RestAuthentication restAuth) {

        super(srip, restAuth);
    }

    /**
     * ストレージからデータを取り出します。
     *
     * @return ポートリスト
     * @throws RipException RipException
     */
    @Override
    protected List<Port> getDataFromRestConnection() throws RipException {

        // Starting from an empty list means callers get an empty list, never null, when the object
        // ID is of another type or the port is not found.
        List<Port> portList = new ArrayList<Port>();
        PortClient portClient = new PortClient();
        // Any object ID that is not a PortObjectIdModel skips the client call entirely.
        if (objectId instanceof PortObjectIdModel) {
            PortObjectIdModel portObjectIdModel = (PortObjectIdModel) objectId;
            // A single port is requested by its object ID, using the credentials held in restAuth.
            Port port = portClient.getSingle(restAuth.getAuth(), portObjectIdModel);
            if (port != null) {
                portList.add(port);
            }
        }
        return portList;
    }

    /**
     * RAID Manager からポート情報を取得します。
     *
     * @return ポートリスト
     * @throws RipException RipException
     */
    @Override
    protected List<Port> getDataFromRm() throws RipException {

        List<Port> portList = new ArrayList<Port>();
        if (objectId instanceof PortObjectIdModel) {
            PortObjectIdModel portObjectIdModel = (PortObjectIdModel) objectId;
            // Delegates to the public getPortFromRm, whose returned list replaces the empty
            // default.
            portList = getPortFromRm(portObjectIdModel);
        }
        return portList;
    }

    /**
     * 引数のオブジェクトIDをキーにストレージからポート情報を取得します。
     *
     * @param portObjectIdModel ポートのオブジェクトID
     * @return 取得したポート情報
     * @throws RipException RipException
     */
    public List<Port> getPortFromRm(PortObjectIdModel portObjectIdModel) throws RipException {

        List<Port> portList = new ArrayList<Port>();
        // The channel is closed automatically when the block ends, whether the lookup succeeds or
        // throws a RipException.
        try (IChannel channel = RestUtil.openGeneralChannel(rip, restAuth.getAuth())) {
            // GetPortLogic is built from this CliPort field mapping, so it must be created before
            // the logic object.
            CliFieldMapping.CliJavaMapping<CliPort> defs = CliFieldMapping.createCliJavaMapping(CliPort.class);
            GetPortLogic getPortLogic = new GetPortLogic(defs);
            RestQuery query = new RestQuery();
            query.setRestAuthentication(restAuth);
            query.setStorage(restAuth.getStorage());
            // Only the port ID is taken from the object ID; the list GetPortLogic returns becomes
            // the result as is.
            portList = getPortLogic.getSpecifiedPort(channel, true, portObjectIdModel.getPortId());
        }
        return portList;
    }

}
