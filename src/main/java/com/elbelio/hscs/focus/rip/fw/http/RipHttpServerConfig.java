/*
 * Holds the settings that the multipart upload parsing reads: the temporary directory, the total
 * request and per-file size limits in bytes, and how file parts are turned into content. The size
 * limits start at -1, which Commons FileUpload treats as unlimited. The mode starts at StringMode.
 */
package com.elbelio.hscs.focus.rip.fw.http;

import com.elbelio.hscs.focus.rip.fw.http.multipart.FileProcessingMode;

import java.io.File;

public class RipHttpServerConfig {
    /**
     * Passed as the DiskFileItemFactory repository. If it is null, that factory falls back to the
     * JVM's default temporary directory.
     */
    private File systemTmpDir;
    private long uploadSizeMax = -1;
    private long uploadFileSizeMax = -1;
    private FileProcessingMode fileProcessingMode = FileProcessingMode.StringMode;
    
    public File getSystemTmpDir() {
        return systemTmpDir;
    }
    
    public void setSystemTmpDir(File systemTmpDir) {
        this.systemTmpDir = systemTmpDir;
    }
    
    public long getUploadSizeMax() {
        return uploadSizeMax;
    }
    
    public void setUploadSizeMax(long uploadSizeMax) {
        this.uploadSizeMax = uploadSizeMax;
    }
    
    public long getUploadFileSizeMax() {
        return uploadFileSizeMax;
    }
    
    public void setUploadFileSizeMax(long uploadFileSizeMax) {
        this.uploadFileSizeMax = uploadFileSizeMax;
    }
    
    public FileProcessingMode getFileProcessingMode() {
        return fileProcessingMode;
    }
    
    public void setFileProcessingMode(FileProcessingMode fileProcessingMode) {
        this.fileProcessingMode = fileProcessingMode;
    }    
}
