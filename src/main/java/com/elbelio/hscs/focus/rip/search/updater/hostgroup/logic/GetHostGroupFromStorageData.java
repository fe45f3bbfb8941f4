/*
 * Loads host groups from the storage for the search-cache updater, through one of two sources: a
 * REST client call or a command channel opened by RestUtil. Both entry methods look at the
 * inherited objectId. A host group id yields a list of zero or one groups. That group is found by
 * fetching every group on its port and picking the one whose port id and host group number match.
 * A port id yields every group on that port, and any other kind of object id gives an empty list.
 */
package com.elbelio.hscs.focus.rip.search.updater.hostgroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliHostGroup;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.HostGroupClient;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic.GetHostGroupLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.updater.AbstractGetPartialStorageData;
import com.elbelio.hscs.focus.rip.search.updater.port.logic.PortUpdaterUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gets host group data from the storage.
 */
public class GetHostGroupFromStorageData
    extends AbstractGetPartialStorageData<HostGroup> {

  /**
   * @param srip SearchRipManagerContext
   * @param restAuth Restful authentication information
   */
  public GetHostGroupFromStorageData(SearchRipManagerContext srip,
      RestAuthentication restAuth) {
    super(srip, restAuth);
  }

  /**
   * Asks the REST client for host group collections; restAuth supplies the credentials for each
   * call.
   */
  @Override
  protected List<HostGroup> getDataFromRestConnection() throws RipException {
    List<HostGroup> hostGroupList = new ArrayList<HostGroup>();
    HostGroupClient hostGroupClient = new HostGroupClient();
    if (objectId instanceof HostGroupObjectIdModel) {
      HostGroupObjectIdModel hostGroupObjectIdModel =
          (HostGroupObjectIdModel) objectId;
      HostGroup hostGroup =
          this.getHostGroupFromRestConnection(hostGroupObjectIdModel);
      // A null result means the port holds no group with that number, so the list stays empty
      // rather than holding a null.
      if (hostGroup != null) {
        hostGroupList.add(hostGroup);
      }
    } else if (objectId instanceof PortObjectIdModel) {
      Map<String, String> queryParam = new LinkedHashMap<String, String>();
      PortObjectIdModel portObjectIdModel = (PortObjectIdModel) objectId;
      // The query filters the collection by this one port id, so the result holds only that port's
      // groups.
      queryParam.put("portId", portObjectIdModel.getPortId());
      ResourceCollection<HostGroup> resourceData = hostGroupClient
          .getCollection(restAuth.getAuth(), queryParam);
      // The collection's own list is returned as it is, replacing the empty list made above.
      hostGroupList = resourceData.getData();
    }
    return hostGroupList;
  }

  /**
   * Same dispatch on objectId as the REST path, but the groups are read through the command
   * channel instead of the REST client.
   */
  @Override
  protected List<HostGroup> getDataFromRm() throws RipException {
    List<HostGroup> hostGroupList = new ArrayList<HostGroup>();
    if (objectId instanceof HostGroupObjectIdModel) {
      HostGroupObjectIdModel hostGroupObjectIdModel =
          (HostGroupObjectIdModel) objectId;
      HostGroup hostGroup = this.getHostGroupFromRm(hostGroupObjectIdModel);
      if (hostGroup != null) {
        hostGroupList.add(hostGroup);
      }
    } else if (objectId instanceof PortObjectIdModel) {
      PortObjectIdModel portObjectIdModel = (PortObjectIdModel) objectId;
      hostGroupList = this.getHostGroupListFromRm(portObjectIdModel);
    }
    return hostGroupList;
  }

  /**
   * Call a RestfulApi to get hostgroup data.
   * @param hostGroupObjectIdModel HostGroupObjectIdModel
   * @return HostGroup
   * @throws RipException RipException
   */
  private HostGroup getHostGroupFromRestConnection(
      HostGroupObjectIdModel hostGroupObjectIdModel) throws RipException {
    HostGroupClient hostGroupClient = new HostGroupClient();

    Map<String, String> queryParam = new LinkedHashMap<String, String>();
    queryParam.put("portId", hostGroupObjectIdModel.getPortId());

    ResourceCollection<HostGroup> resourceData = hostGroupClient
        .getCollection(restAuth.getAuth(), queryParam);
    List<HostGroup> hostGroupList = resourceData.getData();
    return this.getHostGroup(hostGroupList, hostGroupObjectIdModel.getPortId(),
        hostGroupObjectIdModel.getHostGroupNumber());
  }

  /**
   * Call RM to get hostgroup data.
   * @param hostGroupObjectIdModel HostGroupObjectIdModel
   * @return HostGroup
   * @throws RipException RipException
   */
  private HostGroup
      getHostGroupFromRm(HostGroupObjectIdModel hostGroupObjectIdModel)
          throws RipException {
    // The command path reads by port, so a port id model is built from the host group's port id;
    // the whole port is read and then narrowed to one group.
    PortObjectIdModel portObjectIdModel = PortUpdaterUtils
        .createPortObjectIdModel(hostGroupObjectIdModel.getPortId());

    List<HostGroup> hostGroupList =
        this.getHostGroupListFromRm(portObjectIdModel);

    return this.getHostGroup(hostGroupList, hostGroupObjectIdModel.getPortId(),
        hostGroupObjectIdModel.getHostGroupNumber());
  }

  /**
   * @param portObjectIdModel PortObjectIdModel
   * @return List of HostGroup
   * @throws RipException RipException
   */
  private List<HostGroup> getHostGroupListFromRm(
      PortObjectIdModel portObjectIdModel) throws RipException {
    List<HostGroup> hostGroupList = new ArrayList<HostGroup>();
    // try-with-resources closes the channel even when reading the groups throws, so no channel is
    // left open.
    try (IChannel channel =
        RestUtil.openGeneralChannel(this.rip, this.restAuth.getAuth());) {
      CliFieldMapping.CliJavaMapping<CliHostGroup> defs = null;
      defs = CliFieldMapping.createCliJavaMapping(CliHostGroup.class);

      // The field mapping built from CliHostGroup is what GetHostGroupLogic uses to turn command
      // output into HostGroup models.
      GetHostGroupLogic getHostGroupLogic = new GetHostGroupLogic(defs);
      RestQuery query = new RestQuery();
      // The query carries the same authentication, and the storage taken from it, that opened the
      // channel.
      query.setRestAuthentication(this.restAuth);
      query.setStorage(this.restAuth.getStorage());

      hostGroupList = getHostGroupLogic.getHostGroup(channel,
          portObjectIdModel.getPortId(), false, query);

    }
    return hostGroupList;
  }

  /**
   * Get HostGoup of the specified port number and host group number
   * @param hostGroupList List of HostGoup
   * @param portId Port Id
   * @param hostGroupNumber HostGoup Number
   * @return HostGoup
   */
  private HostGroup getHostGroup(List<HostGroup> hostGroupList, String portId,
      Integer hostGroupNumber) {
    // Linear scan that returns the first entry matching both keys; portId and hostGroupNumber must
    // not be null, since equals is called on them. For example, port P with number 3 returns the
    // entry whose port id is P and number is 3, or null when no entry has both.
    for (HostGroup hostGroup : hostGroupList) {
      if (portId.equals(hostGroup.getPortId())) {
        if (hostGroupNumber.equals(hostGroup.getHostGroupNumber())) {
          return hostGroup;
        }
      }
    }
    return null;
  }

}
