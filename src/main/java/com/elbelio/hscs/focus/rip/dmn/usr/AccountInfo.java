/*
 * Holds a user's ID and password together with two permission bitmaps and an all-resource-groups
 * flag. The ID and password are fixed at construction, while the bitmaps and the flag are set
 * together through setPermission. A copy constructor duplicates an account, including independent
 * copies of both bitmaps.
 */
package com.elbelio.hscs.focus.rip.dmn.usr;

import java.util.BitSet;

/**
 * <p>アカウント情報（ユーザID、ユーザパスワード、権限リソースIDのビットマップ）保持オブジェクトです。
 * 
 *
 */
public class AccountInfo {
    
    /**
     * Public bit positions into a permission BitSet; this class only declares these indexes and
     * never reads them itself.
     */
    public static final int STORAGE_INITIALIZE_BIT_INDEX = 33;
    
    public static final int STORAGE_PERFORMANCE_MODIFY_BIT_INDEX = 95;
    
    public static final int STORAGE_PERFORMANCE_VIEW_BIT_INDEX = 152;
    
    public static final int ACCOUNT_MANAGEMENT_VIEW_BIT_INDEX = 16;
    
    public static final int ACCOUNT_MANAGEMENT_VIEW_AND_MODIFY_BIT_INDEX = 17;
    
    public static final int TASK_DELETE_BIT_INDEX = 42;
    
    /** リモートコピーの構成設定（レプリケータイマー設定） */
    public static final int REMOTE_COPY_CONFIG_SETTING_BIT_INDEX = 113;
    
    /**
     * ユーザID
     */
    private final String userId;
    
    /**
     * ユーザパスワード
     */
    private final String userPassword;
    
    /**
     * 権限ID
     */
    private BitSet authBitmap;
    
    /**
     * リソースグループID
     */
    private BitSet resourceGroupBitmap;
    
    /**
     * 全リソースグループが利用可能な場合　true それ以外は false
     */
    private boolean allResourceGroup;
    
    /**
     * アカウントオブジェクトを作成します。
     * 
     * @param userId ユーザID
     * @param userPassword ユーザパスワード
     */
    public AccountInfo(String userId, String userPassword) {
        super();
        this.userId = userId;
        this.userPassword = userPassword;
    }
    
    /**
     * The bitmaps are cloned, so setting or clearing bits on the copy leaves the original
     * untouched. A null bitmap stays null in the copy.
     */
    public AccountInfo(AccountInfo oldInfo) {
        super();
        this.userId = oldInfo.getUserId();
        this.userPassword = oldInfo.getUserPassword();
        this.authBitmap = (oldInfo.getAuthBitmap() == null) ? null : (BitSet) oldInfo.getAuthBitmap().clone();
        this.resourceGroupBitmap = (oldInfo.getResourceGroupBitmap() == null) ? null
                : (BitSet) oldInfo.getResourceGroupBitmap().clone();
        this.allResourceGroup = oldInfo.isAllResourceGroup();
    }
    
    /**
     * ユーザIDを取得します。
     * 
     * @return ユーザID
     */
    public String getUserId() {
        return userId;
    }
    
    /**
     * ユーザパスワードを取得します。
     * 
     * @return ユーザパスワード
     */
    public String getUserPassword() {
        return userPassword;
    }
    
    /**
     * 権限情報を設定します。
     * 
     * @param authBitmap 権限ID
     * @param resourceGroupBitmap リソースグループID
     * @param allResourceGroup 全リソースグループが利用可能な場合 true
     */
    public void setPermission(BitSet authBitmap, BitSet resourceGroupBitmap, boolean allResourceGroup) {
        // Stores the given BitSets by reference, so later changes the caller makes to them show
        // through here. Until this is called, both bitmaps are null and allResourceGroup is false.
        this.authBitmap = authBitmap;
        this.resourceGroupBitmap = resourceGroupBitmap;
        this.allResourceGroup = allResourceGroup;
    }
    
    public BitSet getAuthBitmap() {
        return authBitmap;
    }
    
    public BitSet getResourceGroupBitmap() {
        return resourceGroupBitmap;
    }
    
    public boolean isAllResourceGroup() {
        return allResourceGroup;
    }
}
