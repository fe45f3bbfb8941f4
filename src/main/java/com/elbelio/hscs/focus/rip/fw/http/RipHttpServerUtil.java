/*
 * Parses a multipart/form-data servlet request into a MultipartFormdata, using the streaming item
 * iterator of Commons FileUpload with limits taken from RipHttpServerConfig. readMultipartFormdata
 * builds the upload handler, then readFormData walks the parts in request order. Form fields are
 * decoded with the request's character encoding, and each file part becomes a MultipartFile
 * according to the configured FileProcessingMode. Every FileUploadException or IOException is
 * turned into a RipHttpException by translateException. Size-limit breaches become
 * HttpRequestSizeExceededException, with a message that names the configured limit.
 */
package com.elbelio.hscs.focus.rip.fw.http;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.http.multipart.FileProcessingMode;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFile;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFormdata;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.IOUtils;

public class RipHttpServerUtil {

    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(RipHttpServerUtil.class);
    
    /**
     * Used both as the factory's in-memory threshold and as the read buffer length in
     * getFileDataAsByteArray.
     */
    private static final int SIZE_THRESHOLD = 1024;
    /**
     * Appended to a configured limit in error messages, so a limit of 1048576 is shown as "1048576
     * byte".
     */
    private static final String SIZE_UNIT_BYTE = "byte";

    
    public static MultipartFormdata readMultipartFormdata(HttpServletRequest request, RipHttpServerConfig config) 
            throws RipHttpException {
        final String METHOD_NAME = "readMultipartFormdata";
        logger.beginMethod(METHOD_NAME);
        // A request that is not multipart is rejected through Assert.fail before any parsing or
        // limit setup.
        if (!ServletFileUpload.isMultipartContent(request)) {
            Assert.fail();
        }
        
        DiskFileItemFactory factory = new DiskFileItemFactory();
        
        // メモリに保持する限界値[バイト]
        factory.setSizeThreshold(SIZE_THRESHOLD);

        // サーバ上ファイルを作成する場所
        File systemTmpDir = config.getSystemTmpDir();
        factory.setRepository(systemTmpDir);

        ServletFileUpload upload = new ServletFileUpload(factory);

        // The total-request limit and the per-file limit go straight to FileUpload. Breaking the
        // first raises SizeLimitExceededException and breaking the second raises
        // FileSizeLimitExceededException, and getLogMsg maps each to its own message.
        upload.setSizeMax(config.getUploadSizeMax());
        upload.setFileSizeMax(config.getUploadFileSizeMax());

        MultipartFormdata multipartFormdata = new MultipartFormdata();
        
        // Fills the given MultipartFormdata in place, so any exception leaves the caller with
        // nothing returned.
        readFormData(request, config, upload, multipartFormdata);
          
        logger.endMethod(METHOD_NAME);
        return multipartFormdata;
    }
    
    private static void readFormData(HttpServletRequest request, RipHttpServerConfig config, ServletFileUpload upload,
            MultipartFormdata multipartFormdata) throws RipHttpException {

        FileItemIterator fileItemIterator = getFileItemIterator(request, upload, config);
        
        try {
            while (fileItemIterator.hasNext()) {
                FileItemStream fileItem = fileItemIterator.next();
                
                if (!fileItem.isFormField()) {
                    MultipartFile multipartFile = getFileData(fileItem, config);
                    multipartFormdata.setFileData(multipartFile);
                    
                    // The streaming iterator closes the current part's stream as soon as it
                    // advances. So in StreamMode, reading stops at the first file part, and parts
                    // after it are not read.
                    if (FileProcessingMode.StreamMode == config.getFileProcessingMode()) {
                        return;
                    }
                }else {
                    // getCharacterEncoding may return null, and Commons IO then decodes with the
                    // platform default charset.
                    String formFieldValue = getFormFieldValue(fileItem, config, request.getCharacterEncoding());
                    
                    multipartFormdata.setFormField(fileItem.getFieldName(), formFieldValue);
                }
            }
        }catch (FileUploadException e) {
            throw translateException(e, config);
        }catch (IOException e) {
            throw translateException(e, config);
        }
    }
    
    /**
     * getItemIterator can already fail here, for example when the declared content length is over
     * the total limit, so it is translated the same way as errors during iteration.
     */
    private static FileItemIterator getFileItemIterator(HttpServletRequest request, ServletFileUpload upload,
            RipHttpServerConfig config) throws RipHttpException {

        try {
            return upload.getItemIterator(request);
        }catch (FileUploadException e) {
            throw translateException(e, config);
        }catch (IOException e) {
            throw translateException(e, config);
        }
    }    

    private static MultipartFile getFileData(FileItemStream fileItem, RipHttpServerConfig config) 
            throws RipHttpException {

        MultipartFile multipartFile = new MultipartFile();
        
        FileProcessingMode fileProcessingMode = config.getFileProcessingMode();
        // A null mode is rejected before the switch, which would otherwise throw
        // NullPointerException.
        if (fileProcessingMode == null) {
            Assert.fail();
        }
        switch (fileProcessingMode) {
        case ByteArrayMode:
            multipartFile.setContent(getFileDataAsByteArray(fileItem, config));
            break;
        case StringMode:
            @SuppressWarnings("unused")
            String fileContent = getFileDataAsString(fileItem, config);
            break;
        case FileMode:
            @SuppressWarnings("unused")
            File fileContentFile = getFileDataAsFile(fileItem);
            break;
        case StringOrFileMode:
            @SuppressWarnings("unused")
            Object fileContentMulti = getFileDataAsStringOrFile(fileItem);
            break;
        case StreamMode:
            multipartFile.setContentStream(getFileDataAsStream(fileItem, config));
            break;
        default:
            throw Assert.unsupported();
        }
        
        // Name, field name and content type are copied from the part for every mode after the
        // content step.
        multipartFile.setFileName(fileItem.getName());
        multipartFile.setFormFieldName(fileItem.getFieldName());
        multipartFile.setContentType(fileItem.getContentType());
        
        return multipartFile;
    }
    
    private static byte[] getFileDataAsByteArray(FileItemStream fileItem, RipHttpServerConfig config)
            throws RipHttpException {
        
        try {
            // The part's stream is closed by try-with-resources after the full read. This must
            // happen before the iterator moves to the next part.
            try (InputStream in = new BufferedInputStream(fileItem.openStream())) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[SIZE_THRESHOLD];
                // Reads at most 1024 bytes per call until read returns -1. For example, a
                // 2500-byte part could arrive as 1024, 1024 and 452 bytes, and all of it is kept
                // in memory.
                while (true) {
                    int length = in.read(buffer);
                    if (length < 0) {
                        break;
                    }
                    out.write(buffer, 0, length);
                }

                return out.toByteArray();
            }
        }catch (IOException e) {
            throw translateException(e, config);
        }
    }
    
    private static String getFileDataAsString(FileItemStream fileItem, RipHttpServerConfig config) throws RipHttpException {
        Assert.unsupported();

        try (InputStream in = new BufferedInputStream(fileItem.openStream())) {
            return IOUtils.toString(in);
        }catch (IOException e) {
            throw translateException(e, config);
        }
    }
    
    private static File getFileDataAsFile(FileItemStream fileItem) throws RipHttpException {
        throw Assert.unsupported();
    }
    
    private static Object getFileDataAsStringOrFile(FileItemStream fileItem) throws RipHttpException {
        throw Assert.unsupported();
    }
    
    private static InputStream getFileDataAsStream(FileItemStream fileItem, RipHttpServerConfig config) throws RipHttpException {
        Assert.unsupported();
        
        try {
            return fileItem.openStream();
        }catch (IOException e) {
            throw translateException(e, config);
        }
    }
    
    private static String getFormFieldValue(FileItemStream fileItem, RipHttpServerConfig config, String encoding)
            throws RipHttpException {
        // Reads the whole field value and closes the part stream, so the iterator can advance.
        try (InputStream in = fileItem.openStream()) {
            return IOUtils.toString(in, encoding);
        }catch (IOException e) {
            throw translateException(e, config);
        }
    }
    
    /**
     * The order of checks matters. Both size exceptions extend FileUploadException, so they must
     * be tested before the general FileUploadException branch. FileUploadIOException extends
     * IOException, so it must be tested before the IOException branch.
     */
    private static RipHttpException translateException(Exception e, RipHttpServerConfig config) {
        
        LogMsg msg = null;
        
        if (e instanceof FileUploadBase.FileSizeLimitExceededException) {
            msg = getLogMsg(e, config);
            
            return new HttpRequestSizeExceededException(msg, e);
        }else if (e instanceof FileUploadBase.SizeLimitExceededException) {
            msg = getLogMsg(e, config);
            
            return new HttpRequestSizeExceededException(msg, e);
        }else if (e instanceof FileUploadException) {
            msg = getLogMsg(e, config);
            
            return new RipHttpException(msg, e);
        }else if (e instanceof FileUploadBase.FileUploadIOException) {
            // The cast picks the overload that looks at the wrapped cause. Without it, a wrapped
            // size breach would only produce the generic communication-failure message.
            return translateException((FileUploadBase.FileUploadIOException)e, config);
        }else if (e instanceof IOException) {
            msg = getLogMsg(e, config);
            
            return new RipHttpException(msg, e);
        }else {
            msg = getLogMsg(e, config);
            
            return new RipHttpException(msg, e);
        }
    }
    
    /**
     * FileUpload wraps limit breaches found while a part stream is being read in a
     * FileUploadIOException. This overload classifies by the inner cause but keeps the outer
     * exception as the cause it passes on.
     */
    private static RipHttpException translateException(FileUploadBase.FileUploadIOException e, 
            RipHttpServerConfig config) {
        
        Throwable innerError = e.getCause();
        
        // With no cause, getLogMsg treats e as a plain IOException and returns the
        // communication-failure message.
        if (innerError == null) {
            LogMsg msg = getLogMsg(e, config);
             
            return new RipHttpException(msg, e);
        }
        
        LogMsg msg = null;
        if (innerError instanceof FileUploadException) {
            // Taking the message from the inner exception lets a size breach report its limit, for
            // example "5000 byte" for a per-file limit of 5000.
            msg = getLogMsg((FileUploadException)innerError, config);
        }else {
            msg = getLogMsg(e, config);
        }
        
        if (innerError instanceof FileUploadBase.FileSizeLimitExceededException) {
            return new HttpRequestSizeExceededException(msg, e);
        }else if (innerError instanceof FileUploadBase.SizeLimitExceededException) {
            return new HttpRequestSizeExceededException(msg, e);
        }else {
            return new RipHttpException(msg, e);
        }
    }
    
    /**
     * Follows the same subclass-first order as translateException. The two size cases embed the
     * configured limit, read from config when the message is built.
     */
    private static LogMsg getLogMsg(Exception e, RipHttpServerConfig config) {
        
        if (e instanceof FileUploadBase.FileSizeLimitExceededException) {
            return RipMessage.get().FW_EXCEEDS_MAX_UPLOAD_FILE_SIZE(config.getUploadFileSizeMax() + " " + SIZE_UNIT_BYTE);
        }else if (e instanceof FileUploadBase.SizeLimitExceededException) {
            return RipMessage.get().FW_EXCEEDS_MAX_UPLOAD_REQUEST_DATA_SIZE(config.getUploadSizeMax() + " " + SIZE_UNIT_BYTE);
        }else if (e instanceof FileUploadException) {
            return RipMessage.get().FW_READING_UPLOAD_FILE_FAILED();
        }else if (e instanceof IOException) {
            return RipMessage.get().FW_COMMUNICATIO_FAILED_FOR_FILE_UPLOAD();
        }else {
            return RipMessage.get().COMMON_UNEXPECTED_ERROR();
        }
    }
}
