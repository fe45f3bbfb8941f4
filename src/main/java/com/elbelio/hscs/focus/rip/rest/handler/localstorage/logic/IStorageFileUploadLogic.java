/*
 * Declares one upload operation that receives the authentication, the uploaded multipart file and
 * its upload file type, and reports failure as a RipException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.UploadFileType;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFile;

/**
 * Interface for file upload logic
 */
public interface IStorageFileUploadLogic {
    
    void execute(Authentication auth, MultipartFile file, UploadFileType fileType) throws RipException;
}
