/*
 * Holds one file part of a multipart form: field name, file name, content type, and the content as
 * either a byte array or an InputStream. Nothing stops both from being set. Only close() acts on
 * the content, and it acts only on the stream. The array is left as it is.
 */
package com.elbelio.hscs.focus.rip.fw.http.multipart;

import java.io.IOException;
import java.io.InputStream;

/**
 * multipart/form-data 形式のファイルデータを表す値オブジェクト。
 *
 * ファイルの内容はバイト配列またはストリームのいずれかで保持する。
 *
 * @see MultipartFormdata
 */
public class MultipartFile {

    /** フォームフィールド名 */
    private String formFieldName;

    /** ファイル名 */
    private String fileName;

    /** Content-Type */
    private String contentType;

    /** ファイルの内容(バイト配列モード) */
    private byte[] content;

    /** ファイルの内容(ストリームモード) */
    private InputStream contentStream;

    public String getFormFieldName() {
        return formFieldName;
    }

    public void setFormFieldName(String formFieldName) {
        this.formFieldName = formFieldName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public InputStream getContentStream() {
        return contentStream;
    }

    /**
     * Setting a new stream does not close the previous one, so the caller must close it first.
     */
    public void setContentStream(InputStream contentStream) {
        this.contentStream = contentStream;
    }

    /**
     * 保持しているストリームをクローズする。
     *
     * ストリームを保持していない場合は何もしない。クローズ時のIOExceptionは無視する。
     */
    public void close() {
        // The field is not cleared after closing, so a second close() calls close() on the same
        // stream again. A failure is swallowed, so the caller cannot tell whether the stream was
        // actually closed.
        if (contentStream != null) {
            try {
                contentStream.close();
            } catch (IOException e) {
                // クローズ失敗は後続処理に影響しないため無視する
            }
        }
    }
}
