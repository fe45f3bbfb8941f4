/*
 * Handles collection GET and POST for simple copy groups. GET opens a general channel with the
 * caller's authentication and reads the copy groups through GetLocalCopyGroupLogic. It clears each
 * group's serial number and returns the list with 200. POST wraps the request body in a
 * CreateSimpleCopyGroupJob set up with a fixed instance type, and returns it for asynchronous
 * execution. A static helper builds a LocalCopyGroup holding only the name from the object id.
 */
package com.elbelio.hscs.focus.rip.rest.handler.copygroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliCopyGroup;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic.CreateSimpleCopyGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic.GetLocalCopyGroupLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SimpleCopyGroupObjectIdModel;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class SimpleCopyGroupHandler extends DefaultObjectHandler
{
	/**
	 * CLI-to-Java field mapping for CliCopyGroup, built once per handler instance and shared with
	 * groupLogic.
	 */
	private CliFieldMapping.CliJavaMapping<CliCopyGroup> defs_copyGroup =
		CliFieldMapping.createCliJavaMapping(CliCopyGroup.class);

	/**
	 * Must stay below defs_copyGroup, because field initializers run in textual order and an
	 * earlier position would pass null.
	 */
	private GetLocalCopyGroupLogic groupLogic = new GetLocalCopyGroupLogic(defs_copyGroup);

	private static ICommonLogger logger =
		CommonLoggerFactory.getLogger(SimpleCopyGroupHandler.class);

	/**
	 * Instance type code handed to CreateSimpleCopyGroupJob.setup on every POST.
	 */
	private static final String INSTANCE_TYPE_REMOTE = "H";

	public SimpleCopyGroupHandler(
			RipManagerContext rip)
	{
		super(RestResourceDef.Objects.SimpleCopyGroup, rip);

		// Only the collection URI is registered, with POST and GET; there is no single-instance
		// route.
		setupMethods(
				new UriType(NumOfInstance.COLLECTION),
				AllowMethod.POST,
				AllowMethod.GET
		);
	}

	@Override
	public HttpResult<ResourceCollection<LocalCopyGroup>> handleCollectionGetMethodSync(
			final RestQuery query)
			throws RipException
	{
		final String METHOD_NAME = "handleCollectionGetMethodSync";
		Object[] logParam = { "query=" + query};
		logger.beginHandlerMethod(METHOD_NAME,logParam);

		HttpResult<ResourceCollection<LocalCopyGroup>> result;

		final Authentication auth = query.getAuthentication();

		try
		{
			// try-with-resources closes the channel even when reading the groups throws, and the
			// outer finally still logs the method end.
			try (IChannel session
					= RestUtil.openGeneralChannel(rip,auth))
			{
				List<LocalCopyGroup> copygroups = groupLogic.getCopyGroups(session, null, false);

				List<LocalCopyGroup> resultCopyList = new ArrayList<>();

				for(LocalCopyGroup tempCopyGroup:copygroups)
				{

					// Serial numbers are nulled on every group before the list is returned, so the
					// response never includes them.
					tempCopyGroup.setSerialNum(null);
					resultCopyList.add(tempCopyGroup);
				}

				final ResourceCollection<LocalCopyGroup> ret
				= new ResourceCollection<LocalCopyGroup>(resultCopyList);

				result = new HttpResult<>(HttpURLConnection.HTTP_OK, ret);
			}
		}
		finally
		{
			logger.endMethod(METHOD_NAME);
		}
		return result;
	}

	@Override
	public AsyncHttpResult handlePostMethodAsync(
			final RestQuery query) throws RipException
	{
		final String METHOD_NAME = "handlePostMethodAsync";

		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		final Authentication pAuth = query.getAuthentication();

		// The job is created before the body is read; setup then gives it the new group and the
		// instance type.
		final CreateSimpleCopyGroupJob job
		= new CreateSimpleCopyGroupJob(resourceType, rip, pAuth, query);

		final LocalCopyGroup newResource
		= query.getBodyRootModel();

		job.setup(newResource, INSTANCE_TYPE_REMOTE);

		logger.endMethod(METHOD_NAME);

		return new AsyncHttpResult(job);

	}


	/**
	 * Sets only the copy group name. The object id model must be a SimpleCopyGroupObjectIdModel,
	 * or the cast throws ClassCastException.
	 */
	public static LocalCopyGroup analyzeInputInfo(
			RestQuery query)
	{
		final LocalCopyGroup copyGroup = new LocalCopyGroup();
		final SimpleCopyGroupObjectIdModel id
		= (SimpleCopyGroupObjectIdModel)query.getObjectIdModel();

		copyGroup.setCopyGroupName(id.getCopyGroupName());

		return copyGroup;
	}


}
