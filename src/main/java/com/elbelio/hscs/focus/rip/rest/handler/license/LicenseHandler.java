/*
 * Serves REST requests for the License resource of the storage bound to the caller's
 * authentication: reads are answered synchronously, while create, modify and delete are returned
 * as asynchronous jobs. Every read goes through LicenseLogic, either over a general channel opened
 * with RestUtil or, for storage series released before HM800, through the rip context and storage
 * entity. DELETE and PUT first confirm over a channel that the license exists and answer 404 if it
 * doesn't, then hand the license ID and a template to the matching job. The constructor fixes
 * which HTTP methods each URI type allows and which of them take a lock.
 */
package com.elbelio.hscs.focus.rip.rest.handler.license;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.license.logic.CreateLicenseJob;
import com.elbelio.hscs.focus.rip.rest.handler.license.logic.CreateLicenseTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.license.logic.DeleteLicenseJob;
import com.elbelio.hscs.focus.rip.rest.handler.license.logic.LicenseLogic;
import com.elbelio.hscs.focus.rip.rest.handler.license.logic.ModifyLicenseJob;
import com.elbelio.hscs.focus.rip.rest.handler.license.logic.ModifyLicenseTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.license.validator.LicenseValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.license.validator.LicenseValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.License;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LicenseObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.LicenseQueryModel;

import java.util.List;

/**
 * <p>ライセンスリソースのハンドラクラス。<br>
 * このクラスでは、ライセンスリソースの追加取得変更削除処理を行います。</p>
 *
 *
 * <p>Singleton: No</p>
 */
public class LicenseHandler extends DefaultObjectHandler {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(LicenseHandler.class);

	/**
	 * Shared analyzer that compares the storage series' release date with HM800 to choose how
	 * licenses are read.
	 */
	private static ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();

	/**
	 * Each handler instance owns its own LicenseLogic; every read below calls one of its
	 * getLicense or getLicenses overloads.
	 */
	private LicenseLogic logic = new LicenseLogic();

	/**
	 * コンストラクタ。
	 *
	 * @param rip RIP管理コンテキスト
	 */
	public LicenseHandler(RipManagerContext rip) {
		// The single-instance URI accepts GET, PUT and DELETE and the collection URI accepts GET
		// and POST, so creating goes to the collection, while changing or removing needs a license
		// ID in the URI. Only the three mutating methods are registered for locking; GET is not.
		super(RestResourceDef.Objects.License, rip);

		// ライセンスリソースに対するシングルインスタンスのメソッド
		setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.PUT, AllowMethod.DELETE);

		// ライセンスリソースに対するコレクションインスタンスのメソッド
		setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);

        // バリデータの設定
		validationManager.registerValidator(new ValidatorTypeInfo(LicenseHandler.class, this.resourceType), new LicenseValidator());

		// ロックを必要とするメソッド。
		enableLock(AllowMethod.POST,
				   AllowMethod.DELETE,
				   AllowMethod.PUT);
	}

	/**
	 * HTTP GETメソッドのコレクションインスタンス実装メソッド。<br>
	 * <br>
	 * 配備先ストレージのライセンスをリストへと取得し、
	 * {@link ResourceCollection ResourceCollection}に格納してレスポンスに設定します。
	 *
	 * @param query RESTINTERFACE問い合わせ
	 * @return HTTPステータスコードとレスポンス {@link ResourceCollection ResourceCollection}を保持する {@link HttpResult HttpResult}
	 */
	@Override
	public HttpResult<ResourceCollection<License>> handleCollectionGetMethodSync(RestQuery query) throws RipException {
		final String METHOD_NAME = "handleCollectionGetMethodSync";
		logger.beginHandlerMethod(METHOD_NAME);
		try {

			// クエリ情報
			Authentication auth = query.getAuthentication();
			// The target storage comes from the authentication, not from the URI or the query
			// parameters.
			StorageEntity storage = auth.getStorage();
			LicenseQueryModel queryModel = (LicenseQueryModel) query.getRequestData().getQueryModel();

			List<License> licenses = null;

			// A compare result of 0 or more means the series is HM800 or released later, and those
			// use a general channel; older series use the rip/storage overload. For example, an
			// HM800 storage compares as 0 and takes the channel path.
			if (analyzer.compareReleaseDate(storage.getModel().getSeries(), StorageSeries.HM800) >= 0) {
				// try-with-resources closes the channel once the list is read, including when
				// getLicenses throws.
				try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
					// 配備先ストレージのライセンスのリストを取得する。
					licenses = logic.getLicenses(session, queryModel);
				}

			} else {
				// 配備先ストレージのライセンスのリストを取得する。
				licenses = logic.getLicenses(rip, storage, queryModel);
			}

			// The collection wraps whatever list the logic returned, and its elements become the
			// resources of the 200 response.
			ResourceCollection<License> ret = new ResourceCollection<>(licenses);
			// 取得したライセンス一覧をHTTPレスポンスのresources配列へ詰めます。
			return new HttpResult<ResourceCollection<License>>(200, ret);
		} finally {
			// endMethod runs whether the method returns or throws, pairing with the
			// beginHandlerMethod call above.
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * HTTP GETメソッドのシングルインスタンス実装メソッド。<br>
	 * <br>
	 * 配備先ストレージのライセンスの中から、URIパラメータで指定された各ライセンス番号のライセンスを取得し、
	 * {@link License License}に格納してレスポンスに設定します。
	 *
	 * @param query RESTINTERFACE問い合わせ
	 * @return HTTPステータスコードとレスポンス {@link License License}を保持する {@link HttpResult HttpResult}で返す。
	 * @throws RestException RestExceptionの詳細は各例外一覧を参照してください。<br>
	 *                       RestExceptionそのものが投げられることもありえます。
	 */
	@Override
	public HttpResult<License> handleSingleGetMethodSync(RestQuery query) throws RipException {
		final String METHOD_NAME = "handleSingleGetMethodSync";
		logger.beginHandlerMethod(METHOD_NAME);
		// クエリ情報
		LicenseObjectIdModel licenseObjectIdModel =
				(LicenseObjectIdModel) query.getObjectIdModel();
		// The license ID comes from the object ID model of the URI and is used both for the lookup
		// and as the argument of the 404 message.
		Integer licenseId = licenseObjectIdModel.getLicenseId();
		try {
			Authentication auth = query.getAuthentication();
			StorageEntity storage = auth.getStorage();
			License license = null;

			// Same series branch as the collection GET: HM800 or newer reads over a channel, older
			// series through rip and the storage entity.
			if (analyzer.compareReleaseDate(storage.getModel().getSeries(), StorageSeries.HM800) >= 0) {
				try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
					license = logic.getLicense(session, licenseId);
				}
			} else {
				license = logic.getLicense(rip, storage, licenseId);
			}


			// チェック
			if (license == null) {
				// A null result from either read path means there is no license with that ID,
				// which is reported as 404 with the ID as the message argument.
				LogMsg errorMsg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(licenseId));
				throw new RestException(404, errorMsg);
			}

			// 取得したライセンスをHTTPレスポンスbodyへ詰めます。
			return new HttpResult<License>(200, license);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * HTTP POSTメソッドの実装。POST時の指定プロパティはライセンスキーコードのみ
	 *
	 * @param query RESTINTERFACEから取得した問い合わせ情報
	 * @return ライセンス追加ジョブを保持する {@link AsyncHttpResult AsyncHttpResult}で返す。
	 * @throws RestException RestExceptionの詳細は各例外一覧を参照してください。<br>
	 *                       RestExceptionそのものが投げられることもありえます。
	 */
	@Override
	public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException  {
		final String METHOD_NAME = "handlePostMethodAsync";
		logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
		try {
			// クエリ情報
			RequestData requestData = query.getRequestData();
			// The body has already been parsed into a License model; only its key code is copied
			// into the template, so any other properties in the body are not used here.
			License license = (License) requestData.getBodyRootModel();

			Authentication auth = query.getAuthentication();

			// ライセンスの追加
			CreateLicenseTemplate createLicenseTemplate = new CreateLicenseTemplate();
			createLicenseTemplate.setKeyCode(license.getKeyCode());

			// The job receives the template through setup and is returned wrapped in an
			// AsyncHttpResult for the asynchronous response.
			CreateLicenseJob job = new CreateLicenseJob(resourceType, rip, auth, query);
			job.setup(createLicenseTemplate);
			return new AsyncHttpResult(job);

		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * HTTP DELETEメソッドの実装。DELETE時の指定プロパティはライセンスID
	 *
	 * @param query RESTINTERFACEから取得した問い合わせ情報
	 * @return ライセンス削除ジョブを保持する {@link AsyncHttpResult AsyncHttpResult}で返す。
	 * @throws RestException RestExceptionの詳細は各例外一覧を参照してください。<br>
	 *                       RestExceptionそのものが投げられることもありえます。
	 */
	@Override
	public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
		final String METHOD_NAME = "handleDeleteMethodAsync";
		logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
		// クエリ情報
		LicenseObjectIdModel licenseObjectIdModel = (LicenseObjectIdModel) query.getObjectIdModel();
		Integer licenseId = licenseObjectIdModel.getLicenseId();
		try {
			Authentication auth = query.getAuthentication();

			// 削除対象が配備されているか検査する。
			License license = null;

			// Unlike the GET methods, this existence check always uses a general channel, with no
			// series branch. The channel is closed before the job is built, so the job is not
			// given this session.
			try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
				license = logic.getLicense(session, licenseId);
				// チェック
				if (license == null) {
					LogMsg errorMsg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(licenseId));
					throw new RestException(404, errorMsg);
				}
			}

			// Only the license ID is passed to the job's setup; the License read above serves just
			// the existence check.
			DeleteLicenseJob job = new DeleteLicenseJob(resourceType, rip, auth, query);
			job.setup(licenseId);
			return new AsyncHttpResult(job);

		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * HTTP PUTメソッドの実装。PUT時の指定プロパティはisEnabled
	 *
	 * @param query RESTINTERFACEから取得した問い合わせ情報
	 * @return ライセンス変更ジョブを保持する {@link AsyncHttpResult AsyncHttpResult}で返す。
	 * @throws RestException RestExceptionの詳細は各例外一覧を参照してください。<br>
	 *                       RestExceptionそのものが投げられることもありえます。
	 */
	@Override
	public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException {

		final String METHOD_NAME = "handlePutMethodAsync";
		logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
		// クエリ情報
		LicenseObjectIdModel licenseObjectIdModel = (LicenseObjectIdModel) query.getObjectIdModel();
		Integer licenseId = licenseObjectIdModel.getLicenseId();

		RequestData requestData = query.getRequestData();
		// The body is read before the existence check, but only its isEnabled value is used below.
		License requestlicense = (License) requestData.getBodyRootModel();
		try {
			Authentication auth = query.getAuthentication();

			// 変更対象が配備されているか検査する。
			License license = null;

			// Same channel-based existence check as DELETE: a missing license ends the request
			// with 404 before any template or job is created.
			try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
				license = logic.getLicense(session, licenseId);
				// チェック
				if (license == null) {
					LogMsg errorMsg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(licenseId));
					throw new RestException(404, errorMsg);
				}
			}

			ModifyLicenseTemplate modifyLicenseTemplate = new ModifyLicenseTemplate();
			// Only isEnabled is copied into the template; the job gets it together with the
			// license ID taken from the URI.
			modifyLicenseTemplate.setIsEnabled(requestlicense.getIsEnabled());

			ModifyLicenseJob job = new ModifyLicenseJob(resourceType, rip, auth, query);
			job.setup(modifyLicenseTemplate, licenseId);
			return new AsyncHttpResult(job);

		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * ValidationManagerの登録
	 * 各バージョンでValidationManagerが違う場合、Overrideすること
	 */
	@Override
	protected void registerValidationManager() {
		// Replaces the inherited validationManager with a LicenseValidationManager for this
		// resource type; the constructor's registerValidator call adds LicenseValidator to
		// whatever that field holds when it runs.
		validationManager = new LicenseValidationManager(resourceType);
	}

}
