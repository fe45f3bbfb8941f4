/*
 * Factory that picks the ChannelBoardAnalyzerBase subclass for a storage model's series and
 * creates a new instance on every call. Any series outside the five listed cases throws whatever
 * Assert.unsupported() returns.
 */
package com.elbelio.hscs.focus.rip.rest.handler.channelboard.logic.factory;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * Channel Board Analyzer
 */
public class ChannelBoardAnalyzer
{

	/**
	 * Throwing here stops the class from being instantiated at all, including through reflection;
	 * it only offers the static getInstance.
	 */
	private ChannelBoardAnalyzer()
	{
		throw Assert.fail();
	}

	public static ChannelBoardAnalyzerBase getInstance(StorageModel storageModel)
	{
		switch (storageModel.getSeries())
		{
			case R900:
				return new ChannelBoardIdAnalyzerRAID900(storageModel);
			case HM900:
				return new ChannelBoardIdAnalyzerHM900(storageModel);
			case HM850:
				return new ChannelBoardIdAnalyzerHM850(storageModel);
			case R800:
				return new ChannelBoardIdAnalyzerRAID800(storageModel);
			case HM800:
				return new ChannelBoardIdAnalyzerHM800(storageModel);
			default:
				throw Assert.unsupported();
		}
	}
}
