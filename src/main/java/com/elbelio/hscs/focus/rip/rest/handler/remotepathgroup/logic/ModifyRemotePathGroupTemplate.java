package com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic;

/**
 * Template class for modifying a remote path group.
 */
public class ModifyRemotePathGroupTemplate {

 /**
  * Holds the target group's key and the three values to apply; only the job reads it.
  */
 private String remoteSerialNumber;

 private String remoteStorageTypeId;

 /**
  * Path group ID, minimum paths, timeout and round-trip time are boxed Integers, so any left unset
  * stays null.
  */
 private Integer pathGroupId;

 /**
  * The three values below are both sent in the modify command and compared against the listed
  * group to detect completion.
  */
 private Integer minNumOfPaths;

 private Integer timeoutValueForRemoteIOInSeconds;

 private Integer roundTripTimeInMilliSeconds;


 /**
  * Gets value of remoteSerialNumber.
  *
  * @return The value to get
  */
 public String getRemoteSerialNumber() {
     return remoteSerialNumber;
 }

 /**
  * Gets value of remoteStorageTypeId.
  *
  * @return The value to get
  */
 public String getRemoteStorageTypeId() {
     return remoteStorageTypeId;
 }
 
 /**
  * Gets value of pathGroupId
  *
  * @return The value to get
  */
 public Integer getPathGroupId() {
     return pathGroupId;
 }

 /**
  * Sets value to remoteSerialNumber.
  *
  * @param remoteSerialNumber Parameter to set
  */
 public void setRemoteSerialNumber(String remoteSerialNumber) {
     this.remoteSerialNumber = remoteSerialNumber;
 }

 /**
  * Sets value to remoteStorageTypeId.
  *
  * @param remoteStorageTypeId Parameter to set
  */
 public void setRemoteStorageTypeId(String remoteStorageTypeId) {
     this.remoteStorageTypeId = remoteStorageTypeId;
 }

 /**
  * Sets value to pathGroupId.
  *
  * @param pathGroupId Parameter to set
  */
 public void setPathGroupId(Integer pathGroupId) {
     this.pathGroupId = pathGroupId;
 }

 /**
  * Gets value of minNumOfPaths
  *
  * @return The value to get
  */
 public Integer getMinNumOfPaths() {
     return minNumOfPaths;
 }
 
 /**
  * Sets value to minNumOfPaths.
  *
  * @param minNumOfPaths Parameter to set
  */
 public void setMinNumOfPaths(Integer minNumOfPaths) {
     this.minNumOfPaths = minNumOfPaths;
 }

 /**
  * Gets value of timeoutValueForRemoteIOInSeconds
  *
  * @return The value to get
  */
 public Integer getTimeoutValueForRemoteIOInSeconds() {
     return timeoutValueForRemoteIOInSeconds;
 }
 
 /**
  * Sets value to timeoutValueForRemoteIOInSeconds.
  *
  * @param timeoutValueForRemoteIOInSeconds Parameter to set
  */
 public void setTimeoutValueForRemoteIOInSeconds(Integer timeoutValueForRemoteIOInSeconds) {
     this.timeoutValueForRemoteIOInSeconds = timeoutValueForRemoteIOInSeconds;
 }

 /**
  * Gets value of roundTripTimeInMilliSeconds
  *
  * @return The value to get
  */
 public Integer getRoundTripTimeInMilliSeconds() {
     return roundTripTimeInMilliSeconds;
 }

 /**
  * Sets value to roundTripTimeInMilliSeconds.
  *
  * @param roundTripTimeInMilliSeconds Parameter to set
  */
 public void setRoundTripTimeInMilliSeconds(Integer roundTripTimeInMilliSeconds) {
     this.roundTripTimeInMilliSeconds = roundTripTimeInMilliSeconds;
 }
}
