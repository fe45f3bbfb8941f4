/*
 * Checks the creation-time filters of GET Job queries, read from the request's JobQueryModel, and
 * rejects the request with HTTP 400 when a filter is given but cannot be parsed, or when both are
 * given and the start is not before the end. Other HTTP methods pass without checks, and each
 * parameter is optional.
 */
package com.elbelio.hscs.focus.rip.rest.handler.job.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.query.v1.JobQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataConvertUtil;

import java.net.HttpURLConnection;
import java.util.Date;

public class JobValidator implements IRestValidator{
	
	/**
	 * Shown to the client only in the format error message; the actual parsing is done by
	 * DataConvertUtil.getDateObjectByStr.
	 */
	private static final String CORRECT_TIME_FORMAT_FOR_MSG = "YYYY-MM-DDThh:mm:ssZ";
	private static final String PARAM_START_CREATED_TIME = "startCreatedTime";
	private static final String PARAM_END_CREATED_TIME = "endCreatedTime";

	/**
	 * Every parameter problem surfaces as a RestException with HTTP 400; a request that passes
	 * returns normally.
	 */
	@Override
	public void validate(ValidationInfo info) throws RipException {
		// バリデーション仕様考慮点
		// GET query parameter の datetimeに不正が入力された場合にHTTPステータス400を返す
		// startCreatedTimeとendCreatedTimeを指定された場合、startCreatedTimeがendCreatedTimeより未来の日時を指定
		// した場合、HTTPステータス400を返す。
		if (AllowMethod.GET.toString().equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
			String startCreatedTime = null;
			String endCreatedTime = null;
			boolean startCreatedTimeSpecified = false;
			boolean endCreatedTimeSpecified = false;
			
			//getJobs APIは、startCreatedTimeとendCreatedTimeのパラメータ検証を行う必要がある
			JobQueryModel jobQueryModel = (JobQueryModel) info.getRestQuery().getQueryModel();
			
			// startCreatedTimeの検証
			long startTime = -1;
			// A null value means the parameter was absent; it is skipped and its flag stays false.
			startCreatedTime = jobQueryModel.getStartCreatedTime();
			if (startCreatedTime != null) {
				// The parser returns null for text it cannot read, and that is treated as a bad
				// format.
				Date startDate = DataConvertUtil.getDateObjectByStr(startCreatedTime);
				// 不正フォーマットが入力された場合、HTTPステータス400を返す
				if (startDate == null) {
					LogMsg errorMsg = RipMessage.get().REST_HANDLER_JOB_INVALID_FORMAT(PARAM_START_CREATED_TIME, 
							startCreatedTime, CORRECT_TIME_FORMAT_FOR_MSG);
					throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, errorMsg);
				}
				startTime = startDate.getTime();
				startCreatedTimeSpecified = true;
			}
			
			// endCreatedTimeの検証
			long endTime = -1;
			endCreatedTime = jobQueryModel.getEndCreatedTime();
			if (endCreatedTime != null) {
				Date endDate = DataConvertUtil.getDateObjectByStr(endCreatedTime);
				// 不正フォーマットが入力された場合、HTTPステータス400を返す
				if (endDate == null) {
					LogMsg errorMsg = RipMessage.get().REST_HANDLER_JOB_INVALID_FORMAT(PARAM_END_CREATED_TIME, 
							endCreatedTime, CORRECT_TIME_FORMAT_FOR_MSG);
					throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, errorMsg);
				}
				endTime = endDate.getTime();
				endCreatedTimeSpecified = true;
			}
			
			// startCreatedTimeとendCreatedTimeを指定された場合、startCreatedTimeがendCreatedTimeより未来の日時を指定した場合
			if (startCreatedTimeSpecified && endCreatedTimeSpecified && startTime >= endTime) {
				LogMsg errorMsg = RipMessage.get().REST_HANDLER_JOB_INVALID_VALUE_COMBINATION(
						PARAM_START_CREATED_TIME, startCreatedTime, PARAM_END_CREATED_TIME, endCreatedTime);
				throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, errorMsg);
			}
		}

	}

}
