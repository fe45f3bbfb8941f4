/*
 * For the HM900 series the board number is the ID modulo 16, whatever the chassis or model. For
 * example, ID 21 gives 5.
 */
package com.elbelio.hscs.focus.rip.rest.handler.channelboard.logic.factory;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;

public class ChannelBoardIdAnalyzerHM900 extends ChannelBoardAnalyzerBase
{

	public ChannelBoardIdAnalyzerHM900(StorageModel storageModel)
	{
		super(storageModel);
	}

	@Override
	public Integer getChannelBoardNumber(short chassisId, short channelBoardId)
	{
		final int NUM_OF_CHANNELBOARDS_HM900 = 16;
		return (int) channelBoardId % NUM_OF_CHANNELBOARDS_HM900;
	}
}
