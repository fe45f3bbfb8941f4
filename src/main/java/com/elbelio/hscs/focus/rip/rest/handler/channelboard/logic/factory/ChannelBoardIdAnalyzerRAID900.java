/*
 * For the RAID900 series the board number is the low two bits of the ID, ignoring the chassis. For
 * example, ID 6 (binary 110) gives 2.
 */
package com.elbelio.hscs.focus.rip.rest.handler.channelboard.logic.factory;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;

/**
 * Channel Board Analyzer for RAID900
 */
final class ChannelBoardIdAnalyzerRAID900 extends ChannelBoardAnalyzerBase
{

	private static final short BIT_MASK = 0x3;

	ChannelBoardIdAnalyzerRAID900(StorageModel storageModel)
	{
		super(storageModel);
	}

	@Override
	public Integer getChannelBoardNumber(short chassisId, short channelBoardId)
	{
		// Masking with 0x3 keeps the result in 0..3 even for a negative short ID.
		return channelBoardId & BIT_MASK;
	}
}
