/*
 * An action that also reports two upload size limits and how uploaded files are processed.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

import com.elbelio.hscs.focus.rip.fw.http.multipart.FileProcessingMode;

public interface IFileUploadAction extends IAction {
    public long getUploadSizeMax();

    public long getUploadFileSizeMax();
    
    public FileProcessingMode getFileProcessingMode();
    
}
