/*
 * Plain set of three drive usage constants, with no fields or methods.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum DriveUsageEnum {
   SPARE,DATA,FREE;
}
