/*
 * Holds the state of one logged-in REST user: its token, authentication, client IP address, two
 * numeric counters, creation and last-access times, an optional storage session with its own
 * times, a share code with a synchronized counter, an auth timeout, an alive time and an
 * auto-logout flag. An instance is built either empty, with both times set to the current time, or
 * from a persisted UserSessionEntity, whose encoded strings are decoded and whose hex strings are
 * parsed into numbers. setStorageSessionId keeps the storage session id, its flag and its two
 * timestamps in step with each other. The static updateLastAccessOnShutdownSequence finds a
 * session through the REST user controller by storage key and token, then refreshes its
 * last-access time.
 */
package com.elbelio.hscs.focus.rip.rest.usr.session;

import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.db.keeper.model.UserSessionEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserController;

import java.util.Date;

public class UserSession {
  
   private int sessionId;
   private String token = null;
   private Authentication authentication;
   private String ipAddress;
   private Long indexNumber;
   private Long incNumber;
   private final Date createdTime;
   private Date lastAccessedTime;

   private boolean hasStorageSession = false;
   private String storageSessionId = null;
   private Date storageSessionCreatedTime;
   private Date storageSessionAccessedTime;
   
   private String shareCode = null;
   private Long shareCount = 0L;
   private Integer authTimeout;
  
   /**
    * Stays -1 until setAliveTime is called or the value is loaded from an entity.
    */
   private long aliveTime = -1;
   
   private boolean autoLogoutDeterrent;
   
   /**
    * The constructor that takes an entity copies the entity's values but does not keep the entity
    * here; only setEntity fills this field.
    */
   private UserSessionEntity entity = null;
   
   public UserSession() {
     // 作成時刻と最終アクセス時刻を現在時刻で初期化する。
     this.createdTime = new Date();
     // A separate Date is needed because setLastAccessedTime changes lastAccessedTime in place. If
     // both fields shared one object, that call would also move the final createdTime.
     this.lastAccessedTime = (Date)createdTime.clone();
   }
 
   public UserSession(UserSessionEntity entity) {
      sessionId = entity.getSessionId();
      this.token = DmnUtil.decodeString(entity.getCommemorationString());
      this.ipAddress = entity.getIpAddress();
      // The decoded strings are read as base-16 numbers, so a decoded "1f" gives 31. A string that
      // is not hex throws NumberFormatException and the session is not built.
      this.indexNumber = Long.valueOf(DmnUtil.decodeString(entity.getPointerString()), 16);
      this.incNumber  = Long.valueOf(DmnUtil.decodeString(entity.getBreedingString()), 16);
      this.createdTime = new Date(entity.getCreatedTime());
      this.lastAccessedTime = new Date(entity.getLastAccessedTime());
      this.storageSessionId = DmnUtil.decodeString(entity.getCommunicationString());

      // Whether a storage session exists depends only on the decoded id being non-null. The
      // entity's storage times are read only in that case and are left null otherwise.
      if (this.storageSessionId != null) {
         this.hasStorageSession = true;
         this.storageSessionCreatedTime = new Date(entity.getStorageSessionCreatedTime());
         this.storageSessionAccessedTime = new Date(entity.getStorageSessionAccessedTime());
      } else {
         this.hasStorageSession = false;
         this.storageSessionCreatedTime = null;
         this.storageSessionAccessedTime = null;
      }

      this.shareCode = entity.getShareCode();
      this.shareCount = entity.getShareCount();
      this.authTimeout = entity.getAuthTimeout();
      this.aliveTime = entity.getAliveTime();
      
   }

   public int getSessionId() {
      return this.sessionId;
   }
   public void setSessionId(int sessionId) {
      this.sessionId = sessionId;
   }
 
   public String getToken() {
      return this.token;
   }
   
   public void setToken(String token) {
      this.token = token;
   }

   /**
    * Keeps the first token it is given; later calls have no effect once a token is set.
    */
   public void setTokenIfAbsent(String token) {
      if (this.token == null) {
         this.token = token;
      }
   }

   public String getStorageSessionId() {
      // Returns null whenever no storage session is flagged, matching the state that
      // setStorageSessionId(null) leaves behind.
      if (hasStorageSession) {
         return this.storageSessionId;
      } else {
         return null;
      }
   }

   /**
    * A non-null id restarts both storage times at the current moment, even when the same id is set
    * again. A null id clears the id, the flag and both times together.
    */
   public void setStorageSessionId(String sessionId) {
      this.storageSessionId = sessionId;

      if (this.storageSessionId != null) {
         this.hasStorageSession = true;
         this.storageSessionCreatedTime = new Date();
         this.storageSessionAccessedTime = (Date)this.storageSessionCreatedTime.clone();
      } else {
         this.hasStorageSession = false;
         this.storageSessionCreatedTime = null;
         this.storageSessionAccessedTime = null;
      }
   }

   public boolean hasStorageSession() {
      return hasStorageSession;
   }

   public Authentication getAuthentication() {
      return this.authentication;
   }
 
   public void setAuthentication(Authentication authentication) {
      this.authentication = authentication;
   }

   public String getUserId() {
      // Throws NullPointerException if setAuthentication has not been called with a value yet.
      return authentication.getUserId();
   }
 
   public String getIpAddress() {
      return this.ipAddress;
   }
   
   public void setIpAddress(String ipAddress) {
      this.ipAddress = ipAddress;
   }
 
   public Long getIndexNumber() {
      return this.indexNumber;
   }
   
   public void setIndexNumber(Long indexNumber) {
      this.indexNumber = indexNumber;
   }
 
   public Long getIncNumber() {
      return this.incNumber;
   }
   
   public void setIncNumber(Long incNumber) {
      this.incNumber = incNumber;
   }

   public Date getCreatedTime() {
      return this.createdTime;
   }
   public Date getLastAccessedTime() {
      return this.lastAccessedTime;
   }
   
   /**
    * Replaces the Date object rather than changing it, so a Date taken earlier from
    * getLastAccessedTime keeps the old time.
    */
   public void updateLastAccess() {
     this.lastAccessedTime = new Date();
   }

   /**
    * Changes the existing Date in place, so any Date already taken from getLastAccessedTime shows
    * the new time. A null argument throws NullPointerException when it is unboxed.
    */
   public void setLastAccessedTime(Long milliSeconds) {
      this.lastAccessedTime.setTime(milliSeconds);
   }

   public long getAliveTime() {
      return this.aliveTime;
   }
   public void setAliveTime(long aliveTime) {
      this.aliveTime = aliveTime;
   }
   
   public Date getStorageSessionCreatedTime() {
      return this.storageSessionCreatedTime;
   }

   public Date getStorageSessionAccessedTime() {
      return this.storageSessionAccessedTime;
   }
   
   public void updateStorageSessionAccessedTime() {
      this.storageSessionAccessedTime = new Date();
   }

   public String getShareCode() {
      return this.shareCode;
   }
   public void setShareCode(String shareCode) {
      this.shareCode = shareCode;
   }

   /**
    * Synchronized on this session and returns the value after the change, so a count of 0 returns
    * 1.
    */
   public synchronized Long incrementShareCounter() {
      Long tmp = this.shareCount;
      this.shareCount++;
      return this.shareCount;
   }
   /**
    * Returns the value after the change, for example 1 returns 0. Nothing here stops the count
    * from going below zero.
    */
   public synchronized Long decrementShareCounter() {
      Long tmp = this.shareCount;
      this.shareCount--;
      return this.shareCount;
   }

   public Long getShareCount() {
      return this.shareCount;
   }
 
   public void setAuthTimeout(Integer timeout) {
      this.authTimeout = timeout;
   }

   public Integer getAuthTimeout() {
      return this.authTimeout;
   }
      
   public UserSessionEntity getEntity() {
		return entity;
   }

   public void setEntity(UserSessionEntity entity) {
		this.entity = entity;
   }
   
  public boolean isAutoLogoutDeterrent() {
    return autoLogoutDeterrent;
  }

  public void setAutoLogoutDeterrent(boolean autoLogoutDeterrent) {
    this.autoLogoutDeterrent = autoLogoutDeterrent;
  }
  

  /**
   *   クエリーのトークンに対応するユーザーセッションの最終アクセス時刻を更新する。
   * @param query 対象ストレージとトークンを持つクエリー
   */
  public static void updateLastAccessOnShutdownSequence(RestQuery query) {
    // The session is looked up in two steps: first the RestAuthentication for the storage's key
    // and the token, then the session under that same token in its session map.
    RestAuthentication restAuth = RestUserController.getInstance().getRestAuthCtrl().getRestAuthByToken(query.getStorage().getUk(), query.getToken());
    UserSession uss = null;
    if (restAuth != null) {
      uss = restAuth.getUserSessionMap().get(query.getToken());
    }
    
    // If either lookup finds nothing, the method returns without changing anything.
    if (uss == null) {
      return;
    }
    
    uss.updateLastAccess();

  }

}
