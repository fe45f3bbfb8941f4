package com.elbelio.hscs.focus.rip.rest.handler.shortrangemonitortime.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.NewCommunicationClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.errx_cfmon_list_datt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.errx_cfmon_list_todt;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.StorageUserManagementUtils;
import com.elbelio.hscs.focus.rip.fw.base.NumberUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.ShortRangeMonitorTime;
import com.elbelio.hscs.focus.rip.rest.utils.DataConvertUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.List;

public class GetShortRangeMonitorTimeLogic {

	/**
	 * A DKC return code of 0 means success; any other value becomes a 500.
	 */
	private static final long OK = 0L;
	/**
	 * Controller indexes into the per-controller arrays plcntl, en_plmapl and todl.
	 */
	private static final int CTRL1 = 0;
	private static final int CTRL2 = 1;

	/**
	 * Get monitoring time list from the storage via new communication.
	 * 
	 * @param auth
	 * @return monitoring time info list
	 * @throws RestException
	 */
	public List<ShortRangeMonitorTime> getMonitoringTime(Authentication auth) throws RestException{
		// The role is checked before any storage communication is opened.
		if( !StorageUserManagementUtils.canExecuteShortRangeGetApi(auth)){
			LogMsg msg = RipMessage.get().REST_NOT_FIND_USER_ROLE();
			throw new RestException(HttpURLConnection.HTTP_FORBIDDEN, msg);
		}
		return getMonitoringTimeList(auth);
	}
	
	/**
	 * Get monitoring time list from the storage via new communication.
	 * 
	 * @param auth
	 * @return monitoring time info list
	 * @throws RestException
	 */
	private List<ShortRangeMonitorTime> getMonitoringTimeList(Authentication auth)
			throws RestException {
		
		errx_cfmon_list_datt data = new errx_cfmon_list_datt();
		executeNewCommunication(data, auth);
		
		return generateMonitoringTimeList(data) ;
	}

	/**
	 * Execute new communication.
	 * 
	 * @param data
	 * @param auth
	 * @throws RestException
	 */
	private void executeNewCommunication(errx_cfmon_list_datt data, Authentication auth) throws RestException {
		NCResponse response=null;
		try (NewCommunicationClient client = new NewCommunicationClient(auth)) {
			// The same data object is read by generateMonitoringTimeList after this method
			// returns, so it must be initialized before the request.
			data.initialize();
			response = client.getPerformanceMonitorData(data);
			
			// The client is closed by try-with-resources whether this throws or not.
			if( response.getDkcReturnCode() != OK ){
				LogMsg msg = RipMessage.get().REST_NC_DKC_PROCESS_ERROR();
				throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg);
			}
		} catch (JsonInvocationException exp) {
			// The JSON error is mapped to a REST error according to the storage vendor type.
			throw RestExceptionUtil.changeJsonErrorToRestException(exp, false, auth.getStorage().getVendorType());
		}  catch (InvocationTargetException exp) {
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg, exp);
		}
	}

	/**
	 * Generate monitoring time list from errx_cfmon_list_datt object.
	 * 
	 * @param data
	 * @return List<ShortRangeMonitorTime>
	 */
	private List<ShortRangeMonitorTime> generateMonitoringTimeList(errx_cfmon_list_datt data) {

		// Target controller: CTRL1 unless CTRL2 has the larger plcntl value
		int ctrlNum = data.plcntl[CTRL1].getValue() >= data.plcntl[CTRL2].getValue() ? CTRL1 : CTRL2;

		List<ShortRangeMonitorTime> timeList = new ArrayList<ShortRangeMonitorTime>();
		BitSet[] bitSetArray = createTodBitSetArray(data, ctrlNum);

		// Each BitSet covers 32 tod entries: bit j of word i maps to index i*32+j, so word 2, bit
		// 5 gives index 69.
		for (int i = 0; i < bitSetArray.length; i++) {
			BitSet bitSet = bitSetArray[i];
			for (int j = 0; j < 32; j++) {
				if (bitSet.get(j)) {
					int index = i * 32 + j;
					timeList.add(createMonitorTimeObject(data.tod[index], ctrlNum, index));
				}
			}
		}
		return timeList ;
	}

	/**
	 * Create BitSet array from errx_cfmon_list_datt object.
	 * 
	 * @param data
	 * @param ctrlNum
	 * @return BitSet array
	 */
	private BitSet[] createTodBitSetArray(errx_cfmon_list_datt data, int ctrlNum) {
		// Nine 32-bit words per controller, covering indexes 0 to 287; en_plmapl[ctrlNum] needs at
		// least 9 entries.
		BitSet[] bitSetArray = new BitSet[9];
		for (int i = 0; i < bitSetArray.length; i++) {
			StringBuilder builder = new StringBuilder();
			builder.append("0x");
			String hexString = Long.toHexString(data.en_plmapl[ctrlNum][i].getValue());
			// Left-pads to 8 hex digits, so 0x1f becomes "0x0000001f"; a value longer than 8
			// digits is not padded.
			for (int j = 0; j < 8 - hexString.length(); j++) {
				builder.append("0");
			}
			builder.append(hexString);
			bitSetArray[i] = NumberUtil.hexStringToBitSet(builder.toString());
		}
		return bitSetArray;
	}

	/**
	 * Create ShortRangeMonitorTime object from an element of errx_cfmon_list_datt object.
	 * 
	 * @param tod
	 * @param ctrlNum
	 * @param index
	 * @return ShortRangeMonitorTime object
	 */
	private ShortRangeMonitorTime createMonitorTimeObject( errx_cfmon_list_todt tod, int ctrlNum, int index){
		
		ShortRangeMonitorTime monitor = new ShortRangeMonitorTime();
		// The id is the tod index, not a running count, so gaps follow unset bits.
		monitor.setShortRangeMonitorTimeId(index);
		
		// The value is in seconds and is scaled to the milliseconds Date expects, so 1000 becomes
		// 1000000.
		Long time = tod.todl[ctrlNum].getValue();
		monitor.setMonitorTime(DataConvertUtil.getLocalTimeStrByDate(new Date(time*1000L)));
		
		return monitor;
	}
}
