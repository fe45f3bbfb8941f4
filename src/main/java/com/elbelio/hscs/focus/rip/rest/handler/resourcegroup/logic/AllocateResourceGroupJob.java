/*
 * Runs a RAID manager "add resource" command that places a resource into a named resource group,
 * and returns that group name as the job result. The job is configured by setup, which must be
 * called before executeJob because executeJob reads both fields. The command always carries
 * -resource_name with the group name; it adds -ldev_id only when the template supplies an LDEV id.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AllocateResourceGroupJob extends DefaultJob {

    private String resourceGroupName;
    private AllocateTemplate template;

    public AllocateResourceGroupJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
    }

    public void setup(String resourceGroupName, AllocateTemplate template) {
        this.resourceGroupName = resourceGroupName;
        this.template = template;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {

        // Try-with-resources closes the channel even when the command throws, so a failed add does
        // not leave the session open.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            List<String> options = new ArrayList<>();
            options.add("-resource_name");
            options.add(resourceGroupName);

            // A null, empty or whitespace-only LDEV id skips the option, so the command then
            // carries only the resource name.
            if(StringUtils.isNotBlank(template.getLdevId())) {
                options.add("-ldev_id");
                options.add(template.getLdevId());
            }

            session.createRaidCom().add("resource", options.toArray()).execute(0);
        }

        // The result is the group name passed to setup, not an id read back from the storage
        // system.
        return Arrays.asList(resourceGroupName);
    }
}
