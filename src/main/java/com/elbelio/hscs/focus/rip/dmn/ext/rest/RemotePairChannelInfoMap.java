/*
 * Keeps one RemotePairChannel per instance number in a static map and closes channels as they are
 * replaced, removed or shut down. All state is static, so the object from getInstance holds
 * nothing of its own; closing it closes every channel in the map.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairChannel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

import java.util.HashMap;
import java.util.Map;

public class RemotePairChannelInfoMap implements AutoCloseable
{
	private static RemotePairChannelInfoMap instance;
	private RemotePairChannelInfoMap (){
		
	}
	public static synchronized RemotePairChannelInfoMap getInstance(){	
		if( instance == null){
			instance = new RemotePairChannelInfoMap();
		}
		return instance;
	}
	
	
	public static final HashMap<Integer, RemotePairChannel> RemotePairChannelMap = new HashMap<Integer, RemotePairChannel>();

	public static HashMap<Integer, RemotePairChannel> getRemotePairChannelMap()
	{
		// The live shared map is returned, so callers see and change the same entries.
		return RemotePairChannelMap;
	}
	public static synchronized void setRemotePairChannelMap( int instanceNumber, RemotePairChannel remotePairChannel )
	{
		// A number already present has its old channel closed, with a RipException from close
		// ignored, and removed before the new channel is stored.
		if( RemotePairChannelMap.containsKey( instanceNumber )) {
			RemotePairChannel  pairChannel = RemotePairChannelMap.get( instanceNumber );
			try
			{
				pairChannel.close();
			}
			catch( RipException e )
			{}
			finally
			{
				RemotePairChannelMap.remove( instanceNumber );
			}
		}
		
		RemotePairChannelMap.put( instanceNumber, remotePairChannel );
	}
	
	public static synchronized void destory( int instanceNumber ) throws RipException{
		// An unknown instance number yields null here, which throws a NullPointerException. The
		// entry is removed from the map before the channel is closed.
		RemotePairChannel remotePairChannel = RemotePairChannelMap.remove( instanceNumber );
		remotePairChannel.close();
	}
	@Override
	public void close() throws Exception
	{
		AllChennelclose();
	}
	/**
	 * Closes each channel but leaves the entries in the map, and any exception is ignored so one
	 * failing close does not stop the rest.
	 */
	public void AllChennelclose() throws Exception{
		for (Map.Entry<Integer, RemotePairChannel> entry : RemotePairChannelMap.entrySet())
		{
			try
			{
				entry.getValue().close();
			}catch(Exception e)
			{
				
			}
		}
	}
}
