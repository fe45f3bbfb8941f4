/*
 * For the RAID800 series each chassis holds eight board slots. The number is chassis times 8 plus
 * the ID modulo 8, so chassis 1 and ID 11 give 8 + 3 = 11.
 */
package com.elbelio.hscs.focus.rip.rest.handler.channelboard.logic.factory;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;

public class ChannelBoardIdAnalyzerRAID800 extends ChannelBoardAnalyzerBase
{

	public ChannelBoardIdAnalyzerRAID800(StorageModel storageModel)
	{
		super(storageModel);
	}

	@Override
	public Integer getChannelBoardNumber(short chassisId, short channelBoardId)
	{
		return chassisId * 8 + channelBoardId % 8;
	}
}
