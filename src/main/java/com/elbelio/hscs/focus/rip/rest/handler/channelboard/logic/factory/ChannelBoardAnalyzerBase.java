package com.elbelio.hscs.focus.rip.rest.handler.channelboard.logic.factory;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;

public abstract class ChannelBoardAnalyzerBase
{
	/** Storage model */
	protected StorageModel storageModel;

	/**
	 * The model is kept so subclasses can pick numbering rules per model within a series.
	 */
	public ChannelBoardAnalyzerBase(StorageModel storageModel)
	{
		this.storageModel = storageModel;
	}

	/**
	 * get Channel Board Number
	 * 
	 * @param chassisId
	 *        Chassis ID of driver
	 * @param channelBoardId
	 *        Channel Board ID of driver
	 * @return Channel Board Number
	 */
	public abstract Integer getChannelBoardNumber(short chassisId, short channelBoardId);

}
