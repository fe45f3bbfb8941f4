/*
 * Uploads a multipart file to the storage device as a JsonFileUpload carrying the file and its
 * type. It sends it through a JsonClient built from the authentication, which try-with-resources
 * closes even when the upload throws.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFileUpload;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.UploadFileType;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFile;

/**
 * ストレージ装置へのファイルアップロードのJSONアップロード処理。
 */
public final class StorageFileUploadLogicJson implements IStorageFileUploadLogic {

	@Override
	public void execute(Authentication auth, MultipartFile file, UploadFileType type) throws RipException {
		JsonFileUpload request = new JsonFileUpload();
		request.setFileData(file);
		request.setFileType(type);

		// JSONクライアントの作成
		try (JsonClient jsonClient = new JsonClient(auth)) {
			// JSON通信
			jsonClient.upload(request);
		}
	}
}
