/*
 * Turns a REST request for encryption keys into a query for a JSON key-list interface, and maps
 * the reply back into REST KeyList records. Both entry points build a JsonKeyListDetailQuery
 * through assembleEncryptionKeyQueryParam and then call getEncryptionKeys. getEncryptionKeys opens
 * a JsonClient with the request's authentication, runs the KeyList interface and converts each
 * returned detail. Outgoing fields are checked and given defaults, and incoming fields are decoded
 * from numeric codes. A bad request value becomes a RestException with status 400, and a missing
 * or unknown response value becomes one with status 500.
 */
package com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonAuthenticationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClientFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonKeyList;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonKeyListDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonKeyListDetailQuery;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.KeyList;
import com.elbelio.hscs.focus.rip.rest.query.v1.EncryptionKeyQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataConvertUtil;
import com.elbelio.hscs.focus.rip.rest.utils.JsonErrorMessageDictionary;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Encryption Key information acquisition Handler class
 *
 */
public class GetEncryptionKeyLogic {

	/**
	 * Message argument used whenever a created-time value fails ISO 8601 extended parsing, both in
	 * the start/end order check and in the conversion to seconds.
	 */
	static final String ISO8601_EXTENDED_STRING                      = "iso8601ExtendedFormatString" ;

	/**
	 * Attribute names reported through REST_RECEIVED_INVALID_PARAMETER when the matching field of
	 * a JSON response detail is null or cannot be decoded.
	 */
	static final String JSONAPI_ATTRIBUTE_NAME_TYPE                  = "type" ;
	static final String JSONAPI_ATTRIBUTE_NAME_TIMESTAMP             = "timestamp" ;
	static final String JSONAPI_ATTRIBUTE_NAME_CREATELOCATION        = "createLocation" ;
	static final String JSONAPI_ATTRIBUTE_NAME_BACKUPCOUNT           = "backupCount" ;

	// Setting of Query parameters is "Collection Get" using the data
    public List<KeyList> getCollectionEncryptionKeys (RestQuery query) throws RipException {

		// The cast assumes the request carries an EncryptionKeyQueryModel; any other query model
		// type throws ClassCastException here.
		EncryptionKeyQueryModel    encryptionKeyQueryModel = ((EncryptionKeyQueryModel) query.getRequestData().getQueryModel()) ;

		JsonKeyListDetailQuery     jsonKeyListDetailQuery  = assembleEncryptionKeyQueryParam(encryptionKeyQueryModel) ;

		return getEncryptionKeys (query, jsonKeyListDetailQuery) ;
	}

	// Setting is "Single Get" using the data
    public List<KeyList> getSingleEncryptionKey (RestQuery query, Integer singleGetIdOfNumber) throws RipException {

		// A missing id is reported as a server-side failure (500), not as a bad request.
		if (singleGetIdOfNumber == null) {
			LogMsg logMsg = RipMessage.get().REST_NECESSARY_INFORMATION_NOT_GET() ;
			throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, logMsg) ;
		}

		// For id 42, the query sent has type "DEK" (from DEKANDFREE), startKeyId "42", count "1",
		// and both times "0", because the single-get model sets no created times.
		JsonKeyListDetailQuery jsonKeyListDetailQuery = assembleEncryptionKeyQueryParam(createSingleGetQuery(String.valueOf(singleGetIdOfNumber))) ;

		return getEncryptionKeys (query, jsonKeyListDetailQuery) ;
	}

	/**
	 * Integer.parseInt throws NumberFormatException, not RestException, on a non-numeric string.
	 * The only caller here passes String.valueOf of an Integer, so parsing always succeeds.
	 */
	EncryptionKeyQueryModel createSingleGetQuery(String singleGetId) throws RestException {
		EncryptionKeyQueryModel encryptionKeyQueryModel = new EncryptionKeyQueryModel() ;
		encryptionKeyQueryModel.setKeyType("DEKANDFREE") ;
		encryptionKeyQueryModel.setStartKeyId(Integer.parseInt(singleGetId)) ;
		encryptionKeyQueryModel.setKeyCount(1) ;

		return encryptionKeyQueryModel ;
	}

	public List<KeyList> getEncryptionKeys (RestQuery query, JsonKeyListDetailQuery jsonKeyListDetailQuery) throws RipException {

		Authentication auth = query.getAuthentication() ;

		// try-with-resources closes the client after the response has been converted, and also
		// when execution or conversion throws.
		try (JsonClient      jsonApi                 = (JsonClient) JsonClientFactory.createClient(auth)) {

			JsonKeyList        jsonApiResponse   =
				jsonApi.execute(JsonInterface.KeyList, jsonKeyListDetailQuery) .getBodyWithCast(JsonKeyList.class) ;

			return convertKeyListFromJsonModelToRestModel(jsonApiResponse) ;

		} catch (JsonAuthenticationException e) {
			LogMsg logMsg = RipMessage.get().REST_LOGIN_FAILED() ;
			throw new RestException(HttpURLConnection.HTTP_UNAUTHORIZED, logMsg, e) ;
		} catch (JsonInvocationException e) {
			// Every other invocation error is translated by the dictionary, which is keyed on the
			// storage vendor type.
			throw JsonErrorMessageDictionary.toRestException(e, query.getStorage().getVendorType()) ;
		}
	}

	JsonKeyListDetailQuery assembleEncryptionKeyQueryParam(EncryptionKeyQueryModel encryptionKeyQueryModel) throws RestException {
		JsonKeyListDetailQuery     encryptionKeyRequestQueryData  = new JsonKeyListDetailQuery() ;

		// This check runs first, so when both times are present and either is unparsable, the 400
		// comes from here before the type is checked. When only one time is present, that one is
		// parsed later, in checkAndSet*CreatedTime.
		if (!isValidRelationBetweenStartAndEndCreatedTime(encryptionKeyQueryModel)) {
			LogMsg logMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE("startCreatedTime, endCreatedTime") ;
			throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, logMsg) ;
		}

		// Each checkAndSet method fills in the same query object and returns it, so the return
		// values can be ignored here.
		checkAndSetType(encryptionKeyQueryModel, encryptionKeyRequestQueryData) ;
		checkAndSetStartKeyId(encryptionKeyQueryModel, encryptionKeyRequestQueryData) ;
		checkAndSetCount(encryptionKeyQueryModel, encryptionKeyRequestQueryData) ;
		checkAndSetStartCreatedTime(encryptionKeyQueryModel, encryptionKeyRequestQueryData) ;
		checkAndSetEndCreatedTime(encryptionKeyQueryModel, encryptionKeyRequestQueryData) ;

		return encryptionKeyRequestQueryData ;
	}

	boolean isValidRelationBetweenStartAndEndCreatedTime(EncryptionKeyQueryModel encryptionKeyQueryModel) throws RestException {

		// With either bound absent there is nothing to compare, and the relation counts as valid.
		if (encryptionKeyQueryModel.getStartCreatedTime() == null || encryptionKeyQueryModel.getEndCreatedTime() == null) {
			return true ;
		}

		try {
			Date startDate = DataConvertUtil.getDateByIso8601ExtendedFormat(encryptionKeyQueryModel.getStartCreatedTime()) ;
			Date endDate = DataConvertUtil.getDateByIso8601ExtendedFormat(encryptionKeyQueryModel.getEndCreatedTime()) ;
			// Equal times are accepted; a start later than the end returns false, and the caller
			// turns that into a 400.
			return startDate.compareTo(endDate) <= 0 ;
		} catch (ParseException e) {
			LogMsg logMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE(ISO8601_EXTENDED_STRING) ;
			throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, logMsg) ;
		}
	}

	JsonKeyListDetailQuery checkAndSetType(EncryptionKeyQueryModel encryptionKeyQueryModel, JsonKeyListDetailQuery encryptionKeyRequestQueryData) throws RestException {
		String typeQueryParam = encryptionKeyQueryModel.getKeyType() ;
		// The key type is required; omitting it fails the request with 400.
		if (typeQueryParam == null) {
			LogMsg logMsg = RipMessage.get().SEARCH_QUERY_ATTRIBUTE_NOT_EXIST() ;
			throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, logMsg) ;
		}
		encryptionKeyRequestQueryData.setType(convertTypeQueryFromRestModelToJsonModel(encryptionKeyQueryModel.getKeyType())) ;
		return encryptionKeyRequestQueryData ;
	}

	JsonKeyListDetailQuery checkAndSetStartKeyId(EncryptionKeyQueryModel encryptionKeyQueryModel, JsonKeyListDetailQuery encryptionKeyRequestQueryData) {
		Integer startKeyIdQueryParam = encryptionKeyQueryModel.getStartKeyId() ;
		if (startKeyIdQueryParam == null) {
			// When no start id is given, "0" is sent.
			encryptionKeyRequestQueryData.setStartKeyId("0") ;
		}
		else {
			encryptionKeyRequestQueryData.setStartKeyId( Integer.toString(encryptionKeyQueryModel.getStartKeyId()) ) ;
		}
		return encryptionKeyRequestQueryData ;
	}

	JsonKeyListDetailQuery checkAndSetCount(EncryptionKeyQueryModel encryptionKeyQueryModel, JsonKeyListDetailQuery encryptionKeyRequestQueryData) {
		Integer countQueryParam = encryptionKeyQueryModel.getKeyCount() ;
		if (countQueryParam == null) {
			// When no count is given, "1024" is sent. A count that is given goes through
			// unchanged, with no range check here.
			encryptionKeyRequestQueryData.setCount("1024") ;
		}
		else {
			encryptionKeyRequestQueryData.setCount( Integer.toString(encryptionKeyQueryModel.getKeyCount()) ) ;
		}
		return encryptionKeyRequestQueryData ;
	}

	JsonKeyListDetailQuery checkAndSetStartCreatedTime(EncryptionKeyQueryModel encryptionKeyQueryModel, JsonKeyListDetailQuery encryptionKeyRequestQueryData) throws RestException {
		String startCreatedTime = encryptionKeyQueryModel.getStartCreatedTime() ;
		if ( startCreatedTime == null) {
			// When no lower bound is given, "0" is sent; the end time gets the same default below.
			encryptionKeyRequestQueryData.setStartTime("0") ;
		}
		else {
			encryptionKeyRequestQueryData.setStartTime( convertTimeQueryFromRestModelToJsonModel(startCreatedTime)) ;
		}
		return encryptionKeyRequestQueryData ;
	}

	JsonKeyListDetailQuery checkAndSetEndCreatedTime(EncryptionKeyQueryModel encryptionKeyQueryModel, JsonKeyListDetailQuery encryptionKeyRequestQueryData) throws RestException {
		String endCreatedTime = encryptionKeyQueryModel.getEndCreatedTime() ;
		if ( endCreatedTime == null ) {
			encryptionKeyRequestQueryData.setEndTime("0") ;
		}
		else {
			encryptionKeyRequestQueryData.setEndTime( convertTimeQueryFromRestModelToJsonModel(endCreatedTime)) ;
		}
		return encryptionKeyRequestQueryData ;
	}

	String convertTimeQueryFromRestModelToJsonModel(String userSpecifiedCreatedTimeValue) throws RestException {

		try {
			// Converts to whole Unix seconds by integer division of milliseconds. For example, a
			// time that parses to 1,700,000,000,999 ms is sent as "1700000000", so sub-second
			// precision is dropped.
			return String.valueOf(DataConvertUtil.getDateByIso8601ExtendedFormat(userSpecifiedCreatedTimeValue).getTime() / 1000) ;
		} catch (ParseException e) {
			LogMsg logMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE(ISO8601_EXTENDED_STRING) ;
			throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, logMsg) ;
		}

	}

	String convertTypeQueryFromRestModelToJsonModel(String userSpecifiedTypeValue) throws RestException {

		// checkAndSetType has already rejected null, but this guard also covers direct callers.
		if (userSpecifiedTypeValue == null) {
			LogMsg logMsg = RipMessage.get().SEARCH_QUERY_ATTRIBUTE_NOT_EXIST() ;
			throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, logMsg) ;
		}

		// Matching ignores case: "dek" becomes "DEK_Active", "Free" becomes "DEK_Reserved",
		// "DekAndFree" becomes "DEK", and CEK and KEK pass through in upper case. Any other value
		// is a 400.
		switch (userSpecifiedTypeValue.toUpperCase(Locale.ENGLISH)) {
			case "DEK" :
				return "DEK_Active" ;
			case "FREE" :
				return "DEK_Reserved" ;
			case "DEKANDFREE" :
				return "DEK" ;
			case "CEK" :
				return "CEK" ;
			case "KEK" :
				return "KEK" ;
			default :
			{
				LogMsg logMsg = RipMessage.get().SEARCH_QUERY_ATTRIBUTE_NOT_EXIST() ;
				throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, logMsg) ;
			}
		}
	}

	List<KeyList> convertKeyListFromJsonModelToRestModel(JsonKeyList jsonModelKeyList) throws RestException {
		// An empty key list in the response gives an empty result list rather than an error.
		List<KeyList>     restModelKeyList  = new ArrayList<>() ;

		for (JsonKeyListDetail jsonKeyListDetail : jsonModelKeyList.getKeyList()) {

			// One KeyList is built per response detail, in response order. Key id, uuid and
			// location are copied as-is; the other fields are decoded and may throw.
			KeyList tmpRestKeyList = new KeyList() ;
			tmpRestKeyList.setKeyId(jsonKeyListDetail.getKeyId()) ;
			tmpRestKeyList.setCreatedTime(convertTimestampFromJsonModelToRestModel(jsonKeyListDetail.getTimestamp())) ;
			tmpRestKeyList.setKeyType(convertKeyTypeFromJsonModelToRestModel(jsonKeyListDetail.getType())) ;
			tmpRestKeyList.setUuid(jsonKeyListDetail.getUuid()) ;
			tmpRestKeyList.setTargetDeviceLocation(jsonKeyListDetail.getLocation()) ;
			tmpRestKeyList.setKeyGeneratedLocation(convertKeyCreatedLocationFromJsonModelToRestModel(jsonKeyListDetail.getCreateLocation())) ;
			tmpRestKeyList.setNumOfBackups(convertNumOfBackupFromJsonModelToRestModel(jsonKeyListDetail.getBackupCount())) ;

			restModelKeyList.add(tmpRestKeyList) ;
		}
		return restModelKeyList ;
	}

	String convertTimestampFromJsonModelToRestModel(String jsonModelTimestamp) throws RestException {

		// The timestamp comes from the backend, so a missing value is treated as a 500 rather than
		// a client error.
		if (jsonModelTimestamp == null) {
			LogMsg logMsg = RipMessage.get().REST_RECEIVED_INVALID_PARAMETER(JSONAPI_ATTRIBUTE_NAME_TIMESTAMP) ;
			throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, logMsg) ;
		}

		// The "-" placeholder is passed through unchanged instead of being parsed.
		if(jsonModelTimestamp.equals("-")) {
			return "-";
		}

		// The value is read as Unix seconds, so "1700000000" becomes 1,700,000,000,000 ms before
		// local-time formatting. A value that is neither "-" nor a number makes Long.parseLong
		// throw NumberFormatException, which is not caught here.
		Date convertedTimeFromUnixToDate = new Date(TimeUnit.SECONDS.toMillis(Long.parseLong(jsonModelTimestamp))) ;
		return DataConvertUtil.getExtendedLocalTimeStrByDate(convertedTimeFromUnixToDate) ;
	}

	String convertKeyTypeFromJsonModelToRestModel(String jsonModelType) throws RestException {

		if (jsonModelType == null) {
			LogMsg logMsg = RipMessage.get().REST_RECEIVED_INVALID_PARAMETER(JSONAPI_ATTRIBUTE_NAME_TYPE) ;
			throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, logMsg) ;
		}

		// Decodes the numeric type codes "0" to "3"; any other code, including empty, fails with
		// 500.
		switch (jsonModelType) {
			case "0" :
				return "DEK" ;
			case "1" :
				return "CEK" ;
			case "2" :
				return "KEK" ;
			case "3" :
				return "FREE" ;
			default :
			{
				LogMsg logMsg = RipMessage.get().REST_RECEIVED_INVALID_PARAMETER(JSONAPI_ATTRIBUTE_NAME_TYPE) ;
				throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, logMsg) ;
			}
		}
	}

	String convertKeyCreatedLocationFromJsonModelToRestModel(String jsonModelCreatedLocation) throws RestException {

		if (jsonModelCreatedLocation == null) {
			LogMsg logMsg = RipMessage.get().REST_RECEIVED_INVALID_PARAMETER(JSONAPI_ATTRIBUTE_NAME_CREATELOCATION) ;
			throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, logMsg) ;
		}

		// Only codes "0" and "1" are known; anything else is a 500.
		switch (jsonModelCreatedLocation) {
			case "0" :
				return "KMS" ;
			case "1" :
				return "DKC" ;
			default :
			{
				LogMsg logMsg = RipMessage.get().REST_RECEIVED_INVALID_PARAMETER(JSONAPI_ATTRIBUTE_NAME_CREATELOCATION) ;
				throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, logMsg) ;
			}
		}
	}

	Integer convertNumOfBackupFromJsonModelToRestModel(String jsonModelNumOfBackup) throws RestException {

		if ( jsonModelNumOfBackup == null ) {
			LogMsg logMsg = RipMessage.get().REST_RECEIVED_INVALID_PARAMETER(JSONAPI_ATTRIBUTE_NAME_BACKUPCOUNT) ;
			throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, logMsg) ;
		}

		try {
			// The "-" placeholder maps to -1, so callers can tell it apart from any parsed count,
			// all of which are zero or more.
			if(jsonModelNumOfBackup.equals("-")) {
				return -1;
			}
			// The digit check rejects signs, spaces, decimals and empty strings before parsing.
			// The catch below then only fires for digit strings beyond int range, such as
			// "9999999999".
			checkNumericInputOrNot(jsonModelNumOfBackup);

			return Integer.parseInt(jsonModelNumOfBackup) ;
		}
		catch (NumberFormatException e) {
			LogMsg logMsg = RipMessage.get().REST_RECEIVED_INVALID_PARAMETER(JSONAPI_ATTRIBUTE_NAME_BACKUPCOUNT) ;
			throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, logMsg) ;
		}
	}

	void checkNumericInputOrNot(String jsonModelNumOfBackup) throws RestException {
		// NumberUtils.isDigits returns false for an empty string, and for any string holding a
		// character that is not a digit, so "-1" and "+1" are both rejected here.
		if(!NumberUtils.isDigits(jsonModelNumOfBackup))
		{
			LogMsg logMsg = RipMessage.get().REST_RECEIVED_INVALID_PARAMETER(JSONAPI_ATTRIBUTE_NAME_BACKUPCOUNT) ;
			throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, logMsg) ;
		}

	}


}
