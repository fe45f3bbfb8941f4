/*
 * Upload actions built on DefaultAction accept multipart/form-data as their only content type.
 * They expose two size limits and a file processing mode, which subclasses set through the
 * protected setters.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.http.multipart.FileProcessingMode;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IFileUploadAction;
import com.elbelio.hscs.focus.rip.rest.def.RestActionModelDef;

import javax.ws.rs.core.MediaType;

/**
 * Action handler for file upload
 */
public abstract class FileUploadAction extends DefaultAction implements IFileUploadAction {
    /**
     * Both limits start at -1 and stay there unless a subclass calls the matching setter; how -1
     * is read is up to the code that calls the getters.
     */
    private long uploadSizeMax = -1;
    private long uploadFileSizeMax = -1;
    /**
     * Byte-array mode is used when a subclass does not choose another mode.
     */
    private FileProcessingMode fileProcessingMode = FileProcessingMode.ByteArrayMode;

    public FileUploadAction(RestActionModelDef<?, ?, ?> def, RipManagerContext ripContext, String resourceType) {
        super(def, ripContext, resourceType);
    }

    @Override
    public MediaType getAllowedContentType() {
        return MediaType.MULTIPART_FORM_DATA_TYPE;
    }

    @Override
    public long getUploadSizeMax() {
        return uploadSizeMax;
    }

    protected void setUploadSizeMax(long uploadSizeMax) {
        this.uploadSizeMax = uploadSizeMax;
    }

    @Override
    public long getUploadFileSizeMax() {
        return uploadFileSizeMax;
    }

    protected void setUploadFileSizeMax(long uploadFileSizeMax) {
        this.uploadFileSizeMax = uploadFileSizeMax;
    }

    @Override
    public FileProcessingMode getFileProcessingMode() {
        return fileProcessingMode;
    }

    protected void setFileProcessingMode(FileProcessingMode fileProcessingMode) {
        this.fileProcessingMode = fileProcessingMode;
    }
}
