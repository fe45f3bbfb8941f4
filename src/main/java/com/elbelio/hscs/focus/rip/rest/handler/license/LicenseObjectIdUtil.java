/*
 * Builds the encoded REST object ID string for a License by copying its license ID into a
 * LicenseObjectIdModel and having FwUtil.createObjectId encode it.
 */
package com.elbelio.hscs.focus.rip.rest.handler.license;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.License;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LicenseObjectIdModel;

/**
 * LicenseのObjectIdを作成するユーティリティクラス。
 */
public class LicenseObjectIdUtil {

	/**
	 * ライセンスのデータからRESTObjectIDをエンコードした文字列を返す。
	 *
	 * @param license 取得対象のライセンス
	 * @return ライセンスのRESTObjectID
	 * @throws RestException RestExceptionの詳細は各例外一覧を参照してください。
	 */
	public static String makeObjectIdForLicense(License license) throws RestException {

		LicenseObjectIdModel licenseObjectIdModel = new LicenseObjectIdModel();
		// Only the license ID goes into the model, so two License objects with the same ID produce
		// the same object ID string.
		licenseObjectIdModel.setLicenseId(license.getLicenseId());
		return FwUtil.createObjectId(licenseObjectIdModel);

	}
}
