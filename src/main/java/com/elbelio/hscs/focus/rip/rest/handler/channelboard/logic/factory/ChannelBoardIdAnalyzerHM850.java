/*
 * Maps a board ID to a board number for the HM850 series by model. HM850XS always gives 0.
 * HM850S0, S1 and S2 take the ID modulo 2, HM850M modulo 8, and any other model modulo 16.
 */
package com.elbelio.hscs.focus.rip.rest.handler.channelboard.logic.factory;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;

public class ChannelBoardIdAnalyzerHM850 extends ChannelBoardAnalyzerBase
{

	public ChannelBoardIdAnalyzerHM850(StorageModel storageModel)
	{
		super(storageModel);
	}

	@Override
	public Integer getChannelBoardNumber(short chassisId, short channelBoardId)
	{
		if (ArchitectureAnalyzer.getInstance().isSpecifiedStorageModel(storageModel, StorageModel.HM850XS))
		{
			// XS ignores the ID completely, so every board on it reports number 0.
			return 0;
		}
		else if (ArchitectureAnalyzer.getInstance().isSpecifiedStorageModel(storageModel, StorageModel.HM850S0))
		{
			return channelBoardId % 2;
		}
		else if (ArchitectureAnalyzer.getInstance().isSpecifiedStorageModel(storageModel, StorageModel.HM850S1))
		{
			return channelBoardId % 2;
		}
		else if (ArchitectureAnalyzer.getInstance().isSpecifiedStorageModel(storageModel, StorageModel.HM850S2))
		{
			return channelBoardId % 2;
		}
		else if (ArchitectureAnalyzer.getInstance().isSpecifiedStorageModel(storageModel, StorageModel.HM850M))
		{
			// Example: ID 10 gives 0 on S0, S1 or S2, 2 on HM850M, and 10 on any other model.
			return channelBoardId % 8;
		}
		else
		{
			return channelBoardId % 16;
		}
	}
}
