/*
 * Deletes one external path from a path group through the RAID manager command line. setup must be
 * called before executeJob, which dereferences the template it stores. executeJob opens a general
 * channel and runs a set "ssb", the delete "path" with options from generateCliOption, a query
 * "ssb" and a final set "ssb", in that order. A RaidManagerException from any step is handed to
 * ExternalPathGroupExceptionUtil together with the query.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RemoveExternalPathJob extends DefaultJob {

    private String objectId;
    private AddDeleteExternalPathTemplate template;
    private RestQuery query;

    private static ICommonLogger logger = CommonLoggerFactory.getLogger( RemoveExternalPathJob.class );

    public RemoveExternalPathJob(String resoruceType, RipManagerContext rip, Authentication auth,
            RestQuery query) {
        super( resoruceType, rip, auth, query );
        this.setIsUsedCommandStatus( true );
        // The query is kept so that CLI errors in executeJob can be mapped against it.
        this.query = query;
    }

    public void setup(String objectId, AddDeleteExternalPathTemplate template) {
        this.objectId = objectId;
        this.template = template;
    }

    @Override
    public List<String> executeJob(JobContext jobContext) throws RipException {
        final String METHOD_NAME = "executeJob";
        Object[] logParam = new Object[] { "jobContext=" + jobContext };
        logger.beginMethod( METHOD_NAME, logParam );

        List<String> jobIds;

        // try-with-resources closes the session even when a command throws, and no step after a
        // failing one is run.
        try (IChannel session = RestUtil.openGeneralChannel( rip, auth )) {
            session.createRaidCfg().set( "ssb" ).execute( 0 );
            session.createRaidCfg().delete( "path", generateCliOption().toArray() ).execute( 0 );
            session.createRaidCfg().query( "ssb" ).execute( 0 );
            session.createRaidCfg().set( "ssb" ).execute( 0 );
        } catch (RaidManagerException e) {
            ExternalPathGroupExceptionUtil.removePathThrowException( e, query );
        } finally {
            // The end of the method is logged whether or not an exception was converted.
            logger.endMethod( METHOD_NAME );
        }
        // Any non-null WWN, even a blank one, gives an empty list; a null WWN gives null.
        if ( template.getExternalWwn() != null ) {
            jobIds = new ArrayList<String>();
        } else {
            jobIds = null;
        }
        return jobIds;
    }

    /**
     * Builds the delete options. Example: objectId "1", port "CL1-A" and a non-blank WWN w give
     * -ppthg 1 -pport CL1-A -pwwn w. A blank or null WWN is treated as an iSCSI path: -pwwn gets
     * the fixed zero value, and -piqn and -pipaddr carry the template's iSCSI name and IP address.
     */
    private List<String> generateCliOption() {
        List<String> commandList = new ArrayList<String>();
        commandList.add( "-ppthg" );
        commandList.add( this.objectId );
        commandList.add( "-pport" );
        commandList.add( this.template.getPortId() );
        if ( StringUtils.isNotBlank( this.template.getExternalWwn() ) ) {
            commandList.add( "-pwwn" );
            commandList.add( this.template.getExternalWwn() );
        } else {
            commandList.add( "-pwwn" );
            commandList.add( "0000000000000000" );
            commandList.add( "-piqn" );
            commandList.add( this.template.getIscsiName() );
            commandList.add( "-pipaddr" );
            commandList.add( this.template.getIscsiIpAddress() );
        }
        return commandList;
    }

}
