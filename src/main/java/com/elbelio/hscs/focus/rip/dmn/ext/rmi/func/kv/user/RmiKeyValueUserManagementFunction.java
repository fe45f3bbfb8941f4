/*
 * Declares the user-management key-value RMI functions as enum constants with four flags for
 * client, storage and account info and a lock. Every constant sets the three info flags true. The
 * five read constants are declared with three arguments and go through the short constructor,
 * which fills in false for the lock. The eleven create, add, remove, update and delete constants
 * pass true as a fourth argument. Every constant reports the KeyValue pattern and the
 * UserManagement function type, with its constant name as the id.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.user;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiKeyValueFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;

/**
 *
 * UserManagement Key-Value API セットの enum 定数。
 *
 */
public enum RmiKeyValueUserManagementFunction implements IRmiKeyValueFunction
{

    //-------------------------------------------
    // Users
    //-------------------------------------------
    /** すべてのユーザ名を取得する */
    ACCreadAllUserNames(true, true, true),

    /** すべてのユーザグループ名を取得する */
    ACCreadAllUserGroupNames(true, true, true),

    /** ユーザを作成する */
    ACCcreateUser(true, true, true, true),

    /** ユーザをユーザグループに追加する */
    ACCaddUsersToUserGroup(true, true, true, true),

    /** ユーザをユーザグループから削除する */
    ACCremoveUsersFromUserGroup(true, true, true, true),

    /** ユーザパスワードを更新する */
    ACCupdatePassword(true, true, true, true),

    /** ユーザを削除する */
    ACCdeleteUsers(true, true, true, true),

    /** ユーザグループを作成する */
    ACCcreateUserGroup(true, true, true, true),

    /** ユーザグループ名を変更する */
    ACCupdateUserGroupName(true, true, true, true),

    /** ユーザグループロールを更新する */
    ACCupdateUserGroupRole(true, true, true, true),

    /** ユーザグループにリソースグループを追加する */
    ACCupdateUserGroupResourceGrpBmp(true, true, true, true),

    /** すべてのリソースグループをユーザグループに追加する  */
    ACCupdateUserGroupAllResourceGrp(true, true, true, true),

    /** ユーザグループを削除する */
    ACCdeleteUserGroups(true, true, true, true),

    /** ロールを取得する */
    ACCreadAllRoles(true, true, true),

    /** ユーザ情報を拡張して取得する */
    ACCreadUserInfoEx(true, true, true),

    /** ユーザグループ情報を拡張して取得する */
    ACCreadUserGroupInfoEx(true, true, true);






    /**
     * Not final, but only the constructor below assigns these flags.
     */
    private boolean needsClientInfo;

    private boolean needsStorageInfo;

    private boolean needsAccountInfo;

    /**
     * True for the eleven four-argument constants and false for the five three-argument ones.
     */
    private boolean needsLock;



    /**
     * コンストラクタ。ロック不要として生成する。
     *
     * @param needsClientInfo
     * @param needsStorageInfo
     * @param needsAccountInfo
     */
    RmiKeyValueUserManagementFunction(boolean needsClientInfo, boolean needsStorageInfo, boolean needsAccountInfo) {
        // Delegates with needsLock false, so ACCreadAllRoles(true, true, true) ends up as true,
        // true, true, false.
        this(needsClientInfo, needsStorageInfo, needsAccountInfo, false);
    }


    /**
     * コンストラクタ。
     *
     * @param needsClientInfo
     * @param needsStorageInfo
     * @param needsAccountInfo
     * @param needsLock
     */
    RmiKeyValueUserManagementFunction(boolean needsClientInfo, boolean needsStorageInfo, boolean needsAccountInfo, boolean needsLock) {
        // Every constant reaches this constructor, directly or through the three-argument one, so
        // this is the single place the flags are stored.
        this.needsClientInfo = needsClientInfo;
        this.needsStorageInfo = needsStorageInfo;
        this.needsAccountInfo = needsAccountInfo;
        this.needsLock = needsLock;
    }


    @Override
    public RmiApiPattern getApiPattern() {
        return RmiApiPattern.KeyValue;
    }

    @Override
    public RmiApiFunctionType getFunctionType() {
        return RmiApiFunctionType.UserManagement;
    }

    @Override
    public boolean needsClientInfo() {
        return this.needsClientInfo;
    }

    @Override
    public boolean needsStorageInfo() {
        return this.needsStorageInfo;
    }

    @Override
    public boolean needsAccountInfo() {
        return this.needsAccountInfo;
    }

    @Override
    public boolean needsLock() {
        return this.needsLock;
    }

    @Override
    public String getFunctionId() {
        // For example ACCupdatePassword gives the id ACCupdatePassword.
        return name();
    }

}
