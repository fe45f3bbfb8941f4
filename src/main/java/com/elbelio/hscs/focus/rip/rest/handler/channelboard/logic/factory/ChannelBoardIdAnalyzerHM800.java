/*
 * Maps a board ID to a board number for the HM800 series. The modulus depends on the exact model:
 * 2 for HM800S, 8 for HM800M, 16 otherwise. For example, ID 13 gives 1, 5 or 13.
 */
package com.elbelio.hscs.focus.rip.rest.handler.channelboard.logic.factory;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;

public class ChannelBoardIdAnalyzerHM800 extends ChannelBoardAnalyzerBase
{

	public ChannelBoardIdAnalyzerHM800(StorageModel storageModel)
	{
		super(storageModel);
	}

	@Override
	public Integer getChannelBoardNumber(short chassisId, short channelBoardId)
	{
		// The checks run in order, so the first matching model decides the modulus.
		if (ArchitectureAnalyzer.getInstance().isSpecifiedStorageModel(storageModel, StorageModel.HM800S))
		{
			return channelBoardId % 2;
		}
		else if (ArchitectureAnalyzer.getInstance().isSpecifiedStorageModel(storageModel, StorageModel.HM800M))
		{
			return channelBoardId % 8;
		}
		else
		{
			return channelBoardId % 16;
		}
	}
}
