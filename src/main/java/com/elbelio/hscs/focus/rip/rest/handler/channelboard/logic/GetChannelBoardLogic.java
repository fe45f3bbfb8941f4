/*
 * Builds the channel board list for a REST GET request. It reads channel board records over an RMI
 * interface connection and picks a board-number analyzer that matches the storage series of the
 * request. Each record is then mapped into a ChannelBoard model. RMI failures are rethrown as REST
 * exceptions, and the method's begin and end are logged even when it fails.
 */
package com.elbelio.hscs.focus.rip.rest.handler.channelboard.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceChaInfo;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.enums.PortTypeOfChannelBoard;
import com.elbelio.hscs.focus.rip.rest.handler.channelboard.logic.factory.ChannelBoardAnalyzer;
import com.elbelio.hscs.focus.rip.rest.handler.channelboard.logic.factory.ChannelBoardAnalyzerBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChannelBoard;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

public class GetChannelBoardLogic
{
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetChannelBoardLogic.class);

	/**
	 * Returns one ChannelBoard per RMI record, in the order RMI returned them. The connection is
	 * closed before any mapping starts, because the try-with-resources block ends first. An
	 * unsupported storage series fails at the analyzer lookup, after the RMI call has already been
	 * made.
	 */
	public List<ChannelBoard> getChannelBoardList(RipManagerContext rip, RestQuery query) throws RestException
	{
		final String METHOD_NAME = "getChannelBoardList";
		logger.beginMethod(METHOD_NAME);

		List<ChannelBoard> resultList = new ArrayList<ChannelBoard>();
		try
		{
			List<RmiInterfaceChaInfo> chaInfoList = new ArrayList<RmiInterfaceChaInfo>();
			// Get information of channel board from RMI
			try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(
					query.getAuthentication()))
			{
				chaInfoList = rip.getRmiApiCtrl().invoke(
						rmiConnection, RmiInterfaceBasicMeta.GetCHALocation, RmiInterfaceChaInfo.class);
			}
			catch (RmiInvocationException e)
			{
				// Only RmiInvocationException is translated to a RestException here. Any other
				// exception propagates unchanged, and in both cases the finally block still logs
				// the method's end.
				throw RestExceptionUtil.translateToRestExceptionForRmi(e);
			}
			// A single analyzer is created per request and shared by every record, since all
			// boards belong to the one storage given by the query.
			ChannelBoardAnalyzerBase channelBoardAnalyzer = ChannelBoardAnalyzer.getInstance(query.getStorage()
					.getModel());

			for (RmiInterfaceChaInfo chaInfo : chaInfoList)
			{
				resultList.add(createChannelBoardModel(channelBoardAnalyzer, chaInfo));
			}
		}
		finally
		{
			// This sits in finally so the end of the method is logged on success and on every
			// exception path.
			logger.endMethod(METHOD_NAME);
		}

		return resultList;
	}

	/**
	 * Copies the ID, location and cluster straight from the record, with the ID and cluster
	 * narrowed by a cast to int. The board number comes from the series-specific analyzer using
	 * the chassis and ID.
	 */
	private ChannelBoard createChannelBoardModel(ChannelBoardAnalyzerBase channelBoardAnalyzer,
			RmiInterfaceChaInfo chaInfo)
	{
		ChannelBoard channelBoard = new ChannelBoard();
		channelBoard.setChannelBoardId((int) chaInfo.getId());
		channelBoard.setLocation(chaInfo.getLocation());
		channelBoard.setClusterNumber((int) chaInfo.getCl());
		channelBoard
				.setChannelBoardNumber(channelBoardAnalyzer.getChannelBoardNumber(chaInfo.getChassis(), chaInfo.getId()));
		PortTypeOfChannelBoard portTypeOfChannelBoard = PortTypeOfChannelBoard.getPortTypeOfChannelBoard(chaInfo
				.getCHAPackageType());
		// A package type with no matching PortTypeOfChannelBoard yields null. In that case all
		// four descriptive fields are set to "-" instead of being left unset.
		if (portTypeOfChannelBoard != null)
		{
			channelBoard.setChannelBoardType(portTypeOfChannelBoard.getPortType());
			channelBoard.setNumOfPorts(portTypeOfChannelBoard.getNumOfPorts());
			channelBoard.setMaxPortSpeed(portTypeOfChannelBoard.getMaxPortSpeed());
			channelBoard.setCableMaterial(portTypeOfChannelBoard.getCableMaterial());

		}
		else
		{
			channelBoard.setChannelBoardType("-");
			channelBoard.setNumOfPorts("-");
			channelBoard.setMaxPortSpeed("-");
			channelBoard.setCableMaterial("-");
		}
		return channelBoard;
	}

}
