/*
 * Pairs a storage device with the Basic-authentication credential string taken from a request.
 * Both values are fixed at construction, and the copy constructor shares the same references.
 * toString decodes the credential only to show the user-name part, so the password is not logged.
 */
package com.elbelio.hscs.focus.rip.dmn.usr;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.StringTokenizer;

import org.glassfish.jersey.internal.util.Base64;

/**
 * <p>認証要求から取得される認証情報です。
 *
 */
public class Credential {
    
    /** ストレージ装置 */
    private StorageEntity storage;
    
    /** 認証情報 */
    private String credentialInfo;
    
    
    
    /**
     * コンストラクタ
     * 
     * @param entity ストレージ装置
     * @param credentialInfo 認証情報
     */
    public Credential(StorageEntity entity, String credentialInfo) {
        this.storage = entity;
        this.credentialInfo = credentialInfo;
    }
    
    /**
     * コンストラクタ
     * 
     * @param credit 複製元の認証情報
     */
    public Credential(Credential credit) {
        // Copies references only; the StorageEntity and the string are shared with the source
        // object.
        this.storage = credit.storage;
        this.credentialInfo = credit.credentialInfo;
    }
    
    /**
     * ストレージ装置を取得します。
     * @return ストレージ装置
     */
    public StorageEntity getStorage() {
        return storage;
    }
    
    /**
     * 認証情報（＝Basic認証情報）を取得します。
     * @return 認証情報 (結局のところ、BASE64エンコード文字列）
     */
    public String getCredentialInfo() {
        return credentialInfo;
    }
    
    /**
     * ログ出力等のために、認証情報を返します。
     */
    @Override
    public String toString() {
        
        StringTokenizer st = null;
        
        try {
            // BASE64　エンコードされた情報を、デコード
            String basicInfo = new String(Base64.decode(credentialInfo.getBytes("UTF-8")), StandardCharsets.UTF_8);
            
            // ユーザ名だけを取り出す
            int sep = basicInfo.indexOf(':');
            // Keeps only the text before the first colon. Example: the encoding of "user1:pw"
            // gives "Credential[user1]". With no colon, or with a colon at position 0, the name
            // shown is "unknown".
            st = new StringTokenizer(sep > 0 ? basicInfo.substring(0, sep) : "unknown", ":");
            
        } catch (UnsupportedEncodingException e) {
            // 基本的には、UTF-8は規定のencoding。
            
            // とりあえず"unknown"と表示
            st = new StringTokenizer("unknown");
        }
        
        // 形式は"username:password"。この先頭(username)だけを返す
        return "Credential[" + st.nextToken() + "]";
    }
    
}
