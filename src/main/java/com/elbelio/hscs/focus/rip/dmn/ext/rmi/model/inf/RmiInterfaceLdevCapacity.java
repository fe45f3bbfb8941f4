package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * Plain holder for capacity totals and counts. Every field is a primitive, so one that was never
 * set reads as 0, and a 0 cannot be told apart from a value that was never filled in. No setter
 * checks sign or range, and no setter relates one field to another. For example, nothing keeps a
 * free capacity below its pool capacity.
 */
public class RmiInterfaceLdevCapacity extends RmiDataModel {
  /**
   * The capacity fields are long and hold whatever is passed in without scaling, so their unit is
   * the one the caller used. Keep that unit when adding a new capacity field.
   */
  private long lOpenInternalPhyFreeCapa;

  private long lOpenInternalAllocCapa;

  private long lOpenInternalUnallocCapa;

  private long lOpenInternalReservedCapa;

  private long lOpenInternalPoolCapa;

  private long lOpenInternalFreeCapa;

  private long lOpenExternalAllocCapa;

  private long lOpenExternalUnallocCapa;

  private long lOpenExternalReservedCapa;

  private long lOpenExternalPoolCapa;

  private long lOpenExternalFreeCapa;

  /**
   * In these fields the prefix is spelled lmf, but the accessors spell it LMF, for example
   * getLMFInternalAllocCapa. Search by accessor name as well as field name.
   */
  private long lmfInternalAllocCapa;

  private long lmfInternalReservedCapa;

  private long lmfInternalPoolCapa;

  private long lmfInternalFreeCapa;

  private long lmfExternalAllocCapa;

  private long lmfExternalReservedCapa;

  private long lmfExternalPoolCapa;

  private long lmfExternalFreeCapa;

  /**
   * These capacity fields start with n, like the count fields, but they are long like the
   * l-prefixed capacities. Go by the declared type, not the prefix.
   */
  private long nOpenDpAllocCapa;

  private long nOpenVOtherAllocCapa;

  private long nOpenDpUnallocCapa;

  private long nOpenVOtherUnallocCapa;

  private long nOpenDpReservedCapa;

  private long nOpenVOtherReservedCapa;

  /**
   * Fields spelled nmfv pair with accessors spelled NMFV, for example nmfvOtherAllocCapa and
   * getNMFVOtherAllocCapa.
   */
  private long nmfDpAllocCapa;

  private long nmfvOtherAllocCapa;

  private long nmfDpReservedCapa;

  private long nmfvOtherReservedCapa;

  /**
   * The count fields are int, not long. A value above Integer.MAX_VALUE cannot be stored here and
   * must be narrowed before the setter is called.
   */
  private int nOpenInternalAllocCnt;

  private int nOpenInternalUnallocCnt;

  private int nOpenInternalReservedCnt;

  private int nOpenInternalPoolCnt;

  private int nOpenExternalAllocCnt;

  private int nOpenExternalUnallocCnt;

  private int nOpenExternalReservedCnt;

  private int nOpenExternalPoolCnt;

  private int nmfInternalAllocCnt;

  private int nmfInternalReservedCnt;

  private int nmfInternalPoolCnt;

  private int nmfExternalAllocCnt;

  private int nmfExternalReservedCnt;

  private int nmfExternalPoolCnt;

  private int nOpenDpAllocCnt;

  private int nOpenVOtherAllocCnt;

  private int nOpenDpUnallocCnt;

  private int nOpenVOtherUnallocCnt;

  private int nOpenDpReservedCnt;

  private int nOpenVOtherReservedCnt;

  private int nmfDpAllocCnt;

  private int nmfvOtherAllocCnt;

  private int nmfDpReservedCnt;

  private int nmfvOtherReservedCnt;

  /**
   * Gets the l open internal phy free capacity.
   * 
   * @return the l open internal phy free capacity
   */
  public long getLOpenInternalPhyFreeCapa() {
    return lOpenInternalPhyFreeCapa;
  }

  /**
   * Sets the l open internal phy free capacity.
   * 
   * @param lOpenInternalPhyFreeCapa
   *          the new l open internal phy free capacity
   */
  public void setLOpenInternalPhyFreeCapa(long lOpenInternalPhyFreeCapa) {
    this.lOpenInternalPhyFreeCapa = lOpenInternalPhyFreeCapa;
  }

  /**
   * Gets the l open internal alloc capacity.
   * 
   * @return the l open internal alloc capacity
   */
  public long getLOpenInternalAllocCapa() {
    return lOpenInternalAllocCapa;
  }

  /**
   * Sets the l open internal alloc capacity.
   * 
   * @param lOpenInternalAllocCapa
   *          the new l open internal alloc capacity
   */
  public void setLOpenInternalAllocCapa(long lOpenInternalAllocCapa) {
    this.lOpenInternalAllocCapa = lOpenInternalAllocCapa;
  }

  /**
   * Gets the l open internal unalloc capacity.
   * 
   * @return the l open internal unalloc capacity
   */
  public long getLOpenInternalUnallocCapa() {
    return lOpenInternalUnallocCapa;
  }

  /**
   * Sets the l open internal unalloc capacity.
   * 
   * @param lOpenInternalUnallocCapa
   *          the new l open internal unalloc capacity
   */
  public void setLOpenInternalUnallocCapa(long lOpenInternalUnallocCapa) {
    this.lOpenInternalUnallocCapa = lOpenInternalUnallocCapa;
  }

  /**
   * Gets the l open internal reserved capacity.
   * 
   * @return the l open internal reserved capacity
   */
  public long getLOpenInternalReservedCapa() {
    return lOpenInternalReservedCapa;
  }

  /**
   * Sets the l open internal reserved capacity.
   * 
   * @param lOpenInternalReservedCapa
   *          the new l open internal reserved capacity
   */
  public void setLOpenInternalReservedCapa(long lOpenInternalReservedCapa) {
    this.lOpenInternalReservedCapa = lOpenInternalReservedCapa;
  }

  /**
   * Gets the l open internal pool capacity.
   * 
   * @return the l open internal pool capacity
   */
  public long getLOpenInternalPoolCapa() {
    return lOpenInternalPoolCapa;
  }

  /**
   * Sets the l open internal pool capacity.
   * 
   * @param lOpenInternalPoolCapa
   *          the new l open internal pool capacity
   */
  public void setLOpenInternalPoolCapa(long lOpenInternalPoolCapa) {
    this.lOpenInternalPoolCapa = lOpenInternalPoolCapa;
  }

  /**
   * Gets the l open internal free capacity.
   * 
   * @return the l open internal free capacity
   */
  public long getLOpenInternalFreeCapa() {
    return lOpenInternalFreeCapa;
  }

  /**
   * Sets the l open internal free capacity.
   * 
   * @param lOpenInternalFreeCapa
   *          the new l open internal free capacity
   */
  public void setLOpenInternalFreeCapa(long lOpenInternalFreeCapa) {
    this.lOpenInternalFreeCapa = lOpenInternalFreeCapa;
  }

  /**
   * Gets the l open external alloc capa.
   * 
   * @return the l open external alloc capa
   */
  public long getLOpenExternalAllocCapa() {
    return lOpenExternalAllocCapa;
  }

  /**
   * Sets the l open external alloc capa.
   * 
   * @param lOpenExternalAllocCapa
   *          the new l open external alloc capa
   */
  public void setLOpenExternalAllocCapa(long lOpenExternalAllocCapa) {
    this.lOpenExternalAllocCapa = lOpenExternalAllocCapa;
  }

  /**
   * Gets the l open external unalloc capa.
   * 
   * @return the l open external unalloc capa
   */
  public long getLOpenExternalUnallocCapa() {
    return lOpenExternalUnallocCapa;
  }

  /**
   * Sets the l open external unalloc capa.
   * 
   * @param lOpenExternalUnallocCapa
   *          the new l open external unalloc capa
   */
  public void setLOpenExternalUnallocCapa(long lOpenExternalUnallocCapa) {
    this.lOpenExternalUnallocCapa = lOpenExternalUnallocCapa;
  }

  /**
   * Gets the l open external reserved capa.
   * 
   * @return the l open external reserved capa
   */
  public long getLOpenExternalReservedCapa() {
    return lOpenExternalReservedCapa;
  }

  /**
   * Sets the l open external reserved capa.
   * 
   * @param lOpenExternalReservedCapa
   *          the new l open external reserved capa
   */
  public void setLOpenExternalReservedCapa(long lOpenExternalReservedCapa) {
    this.lOpenExternalReservedCapa = lOpenExternalReservedCapa;
  }

  /**
   * Gets the l open external pool capa.
   * 
   * @return the l open external pool capa
   */
  public long getLOpenExternalPoolCapa() {
    return lOpenExternalPoolCapa;
  }

  /**
   * Sets the l open external pool capa.
   * 
   * @param lOpenExternalPoolCapa
   *          the new l open external pool capa
   */
  public void setLOpenExternalPoolCapa(long lOpenExternalPoolCapa) {
    this.lOpenExternalPoolCapa = lOpenExternalPoolCapa;
  }

  /**
   * Gets the l open external free capa.
   * 
   * @return the l open external free capa
   */
  public long getLOpenExternalFreeCapa() {
    return lOpenExternalFreeCapa;
  }

  /**
   * Sets the l open external free capa.
   * 
   * @param lOpenExternalFreeCapa
   *          the new l open external free capa
   */
  public void setLOpenExternalFreeCapa(long lOpenExternalFreeCapa) {
    this.lOpenExternalFreeCapa = lOpenExternalFreeCapa;
  }

  /**
   * Gets the l mf internal alloc capacity.
   * 
   * @return the l mf internal alloc capacity
   */
  public long getLMFInternalAllocCapa() {
    return lmfInternalAllocCapa;
  }

  /**
   * Sets the l mf internal alloc capacity.
   * 
   * @param lmfInternalAllocCapa
   *          the new l mf internal alloc capacity
   */
  public void setLMFInternalAllocCapa(long lmfInternalAllocCapa) {
    this.lmfInternalAllocCapa = lmfInternalAllocCapa;
  }

  /**
   * Gets the l mf internal reserved capacity.
   * 
   * @return the l mf internal reserved capacity
   */
  public long getLMFInternalReservedCapa() {
    return lmfInternalReservedCapa;
  }

  /**
   * Sets the l mf internal reserved capacity.
   * 
   * @param lmfInternalReservedCapa
   *          the new l mf internal reserved capacity
   */
  public void setLMFInternalReservedCapa(long lmfInternalReservedCapa) {
    this.lmfInternalReservedCapa = lmfInternalReservedCapa;
  }

  /**
   * Gets the l mf internal pool capacity.
   * 
   * @return the l mf internal pool capacity
   */
  public long getLMFInternalPoolCapa() {
    return lmfInternalPoolCapa;
  }

  /**
   * Sets the l mf internal pool capacity.
   * 
   * @param lmfInternalPoolCapa
   *          the new l mf internal pool capacity
   */
  public void setLMFInternalPoolCapa(long lmfInternalPoolCapa) {
    this.lmfInternalPoolCapa = lmfInternalPoolCapa;
  }

  /**
   * Gets the l mf internal free capacity.
   * 
   * @return the l mf internal free capacity
   */
  public long getLMFInternalFreeCapa() {
    return lmfInternalFreeCapa;
  }

  /**
   * Sets the l mf internal free capacity.
   * 
   * @param lmfInternalFreeCapa
   *          the new l mf internal free capacity
   */
  public void setLMFInternalFreeCapa(long lmfInternalFreeCapa) {
    this.lmfInternalFreeCapa = lmfInternalFreeCapa;
  }

  /**
   * Gets the l mf external alloc capacity.
   * 
   * @return the l mf external alloc capacity
   */
  public long getLMFExternalAllocCapa() {
    return lmfExternalAllocCapa;
  }

  /**
   * Sets the l mf external alloc capacity.
   * 
   * @param lmfExternalAllocCapa
   *          the new l mf external alloc capacity
   */
  public void setLMFExternalAllocCapa(long lmfExternalAllocCapa) {
    this.lmfExternalAllocCapa = lmfExternalAllocCapa;
  }

  /**
   * Gets the l mf external reserved capacity.
   * 
   * @return the l mf external reserved capacity
   */
  public long getLMFExternalReservedCapa() {
    return lmfExternalReservedCapa;
  }

  /**
   * Sets the l mf external reserved capacity.
   * 
   * @param lmfExternalReservedCapa
   *          the new l mf external reserved capacity
   */
  public void setLMFExternalReservedCapa(long lmfExternalReservedCapa) {
    this.lmfExternalReservedCapa = lmfExternalReservedCapa;
  }

  /**
   * Gets the l mf external pool capacity.
   * 
   * @return the l mf external pool capacity
   */
  public long getLMFExternalPoolCapa() {
    return lmfExternalPoolCapa;
  }

  /**
   * Sets the l mf external pool capacity.
   * 
   * @param lmfExternalPoolCapa
   *          the new l mf external pool capacity
   */
  public void setLMFExternalPoolCapa(long lmfExternalPoolCapa) {
    this.lmfExternalPoolCapa = lmfExternalPoolCapa;
  }

  /**
   * Gets the l mf external free capacity.
   * 
   * @return the l mf external free capacity
   */
  public long getLMFExternalFreeCapa() {
    return lmfExternalFreeCapa;
  }

  /**
   * Sets the l mf external free capacity.
   * 
   * @param lmfExternalFreeCapa
   *          the new l mf external free capacity
   */
  public void setLMFExternalFreeCapa(long lmfExternalFreeCapa) {
    this.lmfExternalFreeCapa = lmfExternalFreeCapa;
  }

  /**
   * Gets the n open dp alloc capacity.
   * 
   * @return the n open dp alloc capacity
   */
  public long getNOpenDpAllocCapa() {
    // Returns the stored long as is, with no rounding or unit conversion.
    return nOpenDpAllocCapa;
  }

  /**
   * Sets the n open dp alloc capacity.
   * 
   * @param nOpenDpAllocCapa
   *          the new n open dp alloc capacity
   */
  public void setNOpenDpAllocCapa(long nOpenDpAllocCapa) {
    this.nOpenDpAllocCapa = nOpenDpAllocCapa;
  }

  /**
   * Gets the n open v other alloc capacity.
   * 
   * @return the n open v other alloc capacity
   */
  public long getNOpenVOtherAllocCapa() {
    return nOpenVOtherAllocCapa;
  }

  /**
   * Sets the n open v other alloc capacity.
   * 
   * @param nOpenVOtherAllocCapa
   *          the new n open v other alloc capacity
   */
  public void setNOpenVOtherAllocCapa(long nOpenVOtherAllocCapa) {
    this.nOpenVOtherAllocCapa = nOpenVOtherAllocCapa;
  }

  /**
   * Gets the n open dp unalloc capacity.
   * 
   * @return the n open dp unalloc capacity
   */
  public long getNOpenDpUnallocCapa() {
    return nOpenDpUnallocCapa;
  }

  /**
   * Sets the n open dp unalloc capacity.
   * 
   * @param nOpenDpUnallocCapa
   *          the new n open dp unalloc capacity
   */
  public void setNOpenDpUnallocCapa(long nOpenDpUnallocCapa) {
    this.nOpenDpUnallocCapa = nOpenDpUnallocCapa;
  }

  /**
   * Gets the n open v other unalloc capacity.
   * 
   * @return the n open v other unalloc capacity
   */
  public long getNOpenVOtherUnallocCapa() {
    return nOpenVOtherUnallocCapa;
  }

  /**
   * Sets the n open v other unalloc capacity.
   * 
   * @param nOpenVOtherUnallocCapa
   *          the new n open v other unalloc capacity
   */
  public void setNOpenVOtherUnallocCapa(long nOpenVOtherUnallocCapa) {
    this.nOpenVOtherUnallocCapa = nOpenVOtherUnallocCapa;
  }

  /**
   * Gets the n open dp reserved capacity.
   * 
   * @return the n open dp reserved capacity
   */
  public long getNOpenDpReservedCapa() {
    return nOpenDpReservedCapa;
  }

  /**
   * Sets the n open dp reserved capacity.
   * 
   * @param nOpenDpReservedCapa
   *          the new n open dp reserved capacity
   */
  public void setNOpenDpReservedCapa(long nOpenDpReservedCapa) {
    this.nOpenDpReservedCapa = nOpenDpReservedCapa;
  }

  /**
   * Gets the n open v other reserved capacity.
   * 
   * @return the n open v other reserved capacity
   */
  public long getNOpenVOtherReservedCapa() {
    return nOpenVOtherReservedCapa;
  }

  /**
   * Sets the n open v other reserved capacity.
   * 
   * @param nOpenVOtherReservedCapa
   *          the new n open v other reserved capacity
   */
  public void setNOpenVOtherReservedCapa(long nOpenVOtherReservedCapa) {
    this.nOpenVOtherReservedCapa = nOpenVOtherReservedCapa;
  }

  /**
   * Gets the n mf dp alloc capacity.
   * 
   * @return the n mf dp alloc capacity
   */
  public long getNMFDpAllocCapa() {
    return nmfDpAllocCapa;
  }

  /**
   * Sets the nmf dp alloc capacity.
   * 
   * @param nmfDpAllocCapa
   *          the new nmf dp alloc capacity
   */
  public void setNMFDpAllocCapa(long nmfDpAllocCapa) {
    this.nmfDpAllocCapa = nmfDpAllocCapa;
  }

  /**
   * Gets the n mf v other alloc capacity.
   * 
   * @return the n mf v other alloc capacity
   */
  public long getNMFVOtherAllocCapa() {
    return nmfvOtherAllocCapa;
  }

  /**
   * Sets the nmf v other alloc capacity.
   * 
   * @param nmfvOtherAllocCapa
   *          the new nmf v other alloc capacity
   */
  public void setNMFVOtherAllocCapa(long nmfvOtherAllocCapa) {
    this.nmfvOtherAllocCapa = nmfvOtherAllocCapa;
  }

  /**
   * Gets the n mf dp reserved capacity.
   * 
   * @return the n mf dp reserved capacity
   */
  public long getNMFDpReservedCapa() {
    return nmfDpReservedCapa;
  }

  /**
   * Sets the nmf dp reserved capacity.
   * 
   * @param nmfDpReservedCapa
   *          the new nmf dp reserved capacity
   */
  public void setNMFDpReservedCapa(long nmfDpReservedCapa) {
    this.nmfDpReservedCapa = nmfDpReservedCapa;
  }

  /**
   * Gets the n mf v other reserved capacity.
   * 
   * @return the n mf v other reserved capacity
   */
  public long getNMFVOtherReservedCapa() {
    return nmfvOtherReservedCapa;
  }

  /**
   * Sets the nmf v other reserved capacity.
   * 
   * @param nmfvOtherReservedCapa
   *          the new nmf v other reserved capacity
   */
  public void setNMFVOtherReservedCapa(long nmfvOtherReservedCapa) {
    this.nmfvOtherReservedCapa = nmfvOtherReservedCapa;
  }

  /**
   * Gets the n open internal alloc cnt.
   * 
   * @return the n open internal alloc cnt
   */
  public int getNOpenInternalAllocCnt() {
    // Returns 0 if the setter was never called, the default for an int field.
    return nOpenInternalAllocCnt;
  }

  /**
   * Sets the n open internal alloc cnt.
   * 
   * @param nOpenInternalAllocCnt
   *          the new n open internal alloc cnt
   */
  public void setNOpenInternalAllocCnt(int nOpenInternalAllocCnt) {
    this.nOpenInternalAllocCnt = nOpenInternalAllocCnt;
  }

  /**
   * Gets the n open internal unalloc cnt.
   * 
   * @return the n open internal unalloc cnt
   */
  public int getNOpenInternalUnallocCnt() {
    return nOpenInternalUnallocCnt;
  }

  /**
   * Sets the n open internal unalloc cnt.
   * 
   * @param nOpenInternalUnallocCnt
   *          the new n open internal unalloc cnt
   */
  public void setNOpenInternalUnallocCnt(int nOpenInternalUnallocCnt) {
    this.nOpenInternalUnallocCnt = nOpenInternalUnallocCnt;
  }

  /**
   * Gets the n open internal reserved cnt.
   * 
   * @return the n open internal reserved cnt
   */
  public int getNOpenInternalReservedCnt() {
    return nOpenInternalReservedCnt;
  }

  /**
   * Sets the n open internal reserved cnt.
   * 
   * @param nOpenInternalReservedCnt
   *          the new n open internal reserved cnt
   */
  public void setNOpenInternalReservedCnt(int nOpenInternalReservedCnt) {
    this.nOpenInternalReservedCnt = nOpenInternalReservedCnt;
  }

  /**
   * Gets the n open internal pool cnt.
   * 
   * @return the n open internal pool cnt
   */
  public int getNOpenInternalPoolCnt() {
    return nOpenInternalPoolCnt;
  }

  /**
   * Sets the n open internal pool cnt.
   * 
   * @param nOpenInternalPoolCnt
   *          the new n open internal pool cnt
   */
  public void setNOpenInternalPoolCnt(int nOpenInternalPoolCnt) {
    this.nOpenInternalPoolCnt = nOpenInternalPoolCnt;
  }

  /**
   * Gets the n open external alloc cnt.
   * 
   * @return the n open external alloc cnt
   */
  public int getNOpenExternalAllocCnt() {
    return nOpenExternalAllocCnt;
  }

  /**
   * Sets the n open external alloc cnt.
   * 
   * @param nOpenExternalAllocCnt
   *          the new n open external alloc cnt
   */
  public void setNOpenExternalAllocCnt(int nOpenExternalAllocCnt) {
    this.nOpenExternalAllocCnt = nOpenExternalAllocCnt;
  }

  /**
   * Gets the n open external unalloc cnt.
   * 
   * @return the n open external unalloc cnt
   */
  public int getNOpenExternalUnallocCnt() {
    return nOpenExternalUnallocCnt;
  }

  /**
   * Sets the n open external unalloc cnt.
   * 
   * @param nOpenExternalUnallocCnt
   *          the new n open external unalloc cnt
   */
  public void setNOpenExternalUnallocCnt(int nOpenExternalUnallocCnt) {
    this.nOpenExternalUnallocCnt = nOpenExternalUnallocCnt;
  }

  /**
   * Gets the n open external reserved cnt.
   * 
   * @return the n open external reserved cnt
   */
  public int getNOpenExternalReservedCnt() {
    return nOpenExternalReservedCnt;
  }

  /**
   * Sets the n open external reserved cnt.
   * 
   * @param nOpenExternalReservedCnt
   *          the new n open external reserved cnt
   */
  public void setNOpenExternalReservedCnt(int nOpenExternalReservedCnt) {
    this.nOpenExternalReservedCnt = nOpenExternalReservedCnt;
  }

  /**
   * Gets the n open external pool cnt.
   * 
   * @return the n open external pool cnt
   */
  public int getNOpenExternalPoolCnt() {
    return nOpenExternalPoolCnt;
  }

  /**
   * Sets the n open external pool cnt.
   * 
   * @param nOpenExternalPoolCnt
   *          the new n open external pool cnt
   */
  public void setNOpenExternalPoolCnt(int nOpenExternalPoolCnt) {
    this.nOpenExternalPoolCnt = nOpenExternalPoolCnt;
  }

  /**
   * Gets the n mf internal alloc cnt.
   * 
   * @return the n mf internal alloc cnt
   */
  public int getNMFInternalAllocCnt() {
    return nmfInternalAllocCnt;
  }

  /**
   * Sets the n mf internal alloc cnt.
   * 
   * @param nmfInternalAllocCnt
   *          the new n mf internal alloc cnt
   */
  public void setNMFInternalAllocCnt(int nmfInternalAllocCnt) {
    this.nmfInternalAllocCnt = nmfInternalAllocCnt;
  }

  /**
   * Gets the n mf internal reserved cnt.
   * 
   * @return the n mf internal reserved cnt
   */
  public int getNMFInternalReservedCnt() {
    return nmfInternalReservedCnt;
  }

  /**
   * Sets the n mf internal reserved cnt.
   * 
   * @param nmfInternalReservedCnt
   *          the new n mf internal reserved cnt
   */
  public void setNMFInternalReservedCnt(int nmfInternalReservedCnt) {
    this.nmfInternalReservedCnt = nmfInternalReservedCnt;
  }

  /**
   * Gets the n mf internal pool cnt.
   * 
   * @return the n mf internal pool cnt
   */
  public int getNMFInternalPoolCnt() {
    return nmfInternalPoolCnt;
  }

  /**
   * Sets the n mf internal pool cnt.
   * 
   * @param nmfInternalPoolCnt
   *          the new n mf internal pool cnt
   */
  public void setNMFInternalPoolCnt(int nmfInternalPoolCnt) {
    this.nmfInternalPoolCnt = nmfInternalPoolCnt;
  }

  /**
   * Gets the n mf external alloc cnt.
   * 
   * @return the n mf external alloc cnt
   */
  public int getNMFExternalAllocCnt() {
    return nmfExternalAllocCnt;
  }

  /**
   * Sets the n mf external alloc cnt.
   * 
   * @param nmfExternalAllocCnt
   *          the new n mf external alloc cnt
   */
  public void setNMFExternalAllocCnt(int nmfExternalAllocCnt) {
    this.nmfExternalAllocCnt = nmfExternalAllocCnt;
  }

  /**
   * Gets the n mf external reserved cnt.
   * 
   * @return the n mf external reserved cnt
   */
  public int getNMFExternalReservedCnt() {
    return nmfExternalReservedCnt;
  }

  /**
   * Sets the n mf external reserved cnt.
   * 
   * @param nmfExternalReservedCnt
   *          the new n mf external reserved cnt
   */
  public void setNMFExternalReservedCnt(int nmfExternalReservedCnt) {
    this.nmfExternalReservedCnt = nmfExternalReservedCnt;
  }

  /**
   * Gets the n mf external pool cnt.
   * 
   * @return the n mf external pool cnt
   */
  public int getNMFExternalPoolCnt() {
    return nmfExternalPoolCnt;
  }

  /**
   * Sets the n mf external pool cnt.
   * 
   * @param nmfExternalPoolCnt
   *          the new n mf external pool cnt
   */
  public void setNMFExternalPoolCnt(int nmfExternalPoolCnt) {
    this.nmfExternalPoolCnt = nmfExternalPoolCnt;
  }

  /**
   * Gets the n open dp alloc cnt.
   * 
   * @return the n open dp alloc cnt
   */
  public int getNOpenDpAllocCnt() {
    return nOpenDpAllocCnt;
  }

  /**
   * Sets the n open dp alloc cnt.
   * 
   * @param nOpenDpAllocCnt
   *          the new n open dp alloc cnt
   */
  public void setNOpenDpAllocCnt(int nOpenDpAllocCnt) {
    this.nOpenDpAllocCnt = nOpenDpAllocCnt;
  }

  /**
   * Gets the n open v other alloc cnt.
   * 
   * @return the n open v other alloc cnt
   */
  public int getNOpenVOtherAllocCnt() {
    return nOpenVOtherAllocCnt;
  }

  /**
   * Sets the n open v other alloc cnt.
   * 
   * @param nOpenVOtherAllocCnt
   *          the new n open v other alloc cnt
   */
  public void setNOpenVOtherAllocCnt(int nOpenVOtherAllocCnt) {
    this.nOpenVOtherAllocCnt = nOpenVOtherAllocCnt;
  }

  /**
   * Gets the n open dp unalloc cnt.
   * 
   * @return the n open dp unalloc cnt
   */
  public int getNOpenDpUnallocCnt() {
    return nOpenDpUnallocCnt;
  }

  /**
   * Sets the n open dp unalloc cnt.
   * 
   * @param nOpenDpUnallocCnt
   *          the new n open dp unalloc cnt
   */
  public void setNOpenDpUnallocCnt(int nOpenDpUnallocCnt) {
    this.nOpenDpUnallocCnt = nOpenDpUnallocCnt;
  }

  /**
   * Gets the n open v other unalloc cnt.
   * 
   * @return the n open v other unalloc cnt
   */
  public int getNOpenVOtherUnallocCnt() {
    return nOpenVOtherUnallocCnt;
  }

  /**
   * Sets the n open v other unalloc cnt.
   * 
   * @param nOpenVOtherUnallocCnt
   *          the new n open v other unalloc cnt
   */
  public void setNOpenVOtherUnallocCnt(int nOpenVOtherUnallocCnt) {
    this.nOpenVOtherUnallocCnt = nOpenVOtherUnallocCnt;
  }

  /**
   * Gets the n open dp reserved cnt.
   * 
   * @return the n open dp reserved cnt
   */
  public int getNOpenDpReservedCnt() {
    return nOpenDpReservedCnt;
  }

  /**
   * Sets the n open dp reserved cnt.
   * 
   * @param nOpenDpReservedCnt
   *          the new n open dp reserved cnt
   */
  public void setNOpenDpReservedCnt(int nOpenDpReservedCnt) {
    this.nOpenDpReservedCnt = nOpenDpReservedCnt;
  }

  /**
   * Gets the n open v other reserved cnt.
   * 
   * @return the n open v other reserved cnt
   */
  public int getNOpenVOtherReservedCnt() {
    return nOpenVOtherReservedCnt;
  }

  /**
   * Sets the n open v other reserved cnt.
   * 
   * @param nOpenVOtherReservedCnt
   *          the new n open v other reserved cnt
   */
  public void setNOpenVOtherReservedCnt(int nOpenVOtherReservedCnt) {
    this.nOpenVOtherReservedCnt = nOpenVOtherReservedCnt;
  }

  /**
   * Gets the n mf dp alloc cnt.
   * 
   * @return the n mf dp alloc cnt
   */
  public int getNMFDpAllocCnt() {
    return nmfDpAllocCnt;
  }

  /**
   * Sets the n mf dp alloc cnt.
   * 
   * @param nmfDpAllocCnt
   *          the new n mf dp alloc cnt
   */
  public void setNMFDpAllocCnt(int nmfDpAllocCnt) {
    this.nmfDpAllocCnt = nmfDpAllocCnt;
  }

  /**
   * Gets the n mf v other alloc cnt.
   * 
   * @return the n mf v other alloc cnt
   */
  public int getNMFVOtherAllocCnt() {
    return nmfvOtherAllocCnt;
  }

  /**
   * Sets the n mf v other alloc cnt.
   * 
   * @param nmfvOtherAllocCnt
   *          the new n mf v other alloc cnt
   */
  public void setNMFVOtherAllocCnt(int nmfvOtherAllocCnt) {
    this.nmfvOtherAllocCnt = nmfvOtherAllocCnt;
  }

  /**
   * Gets the n mf dp reserved cnt.
   * 
   * @return the n mf dp reserved cnt
   */
  public int getNMFDpReservedCnt() {
    return nmfDpReservedCnt;
  }

  /**
   * Sets the n mf dp reserved cnt.
   * 
   * @param nmfDpReservedCnt
   *          the new n mf dp reserved cnt
   */
  public void setNMFDpReservedCnt(int nmfDpReservedCnt) {
    this.nmfDpReservedCnt = nmfDpReservedCnt;
  }

  /**
   * Gets the n mf v other reserved cnt.
   * 
   * @return the n mf v other reserved cnt
   */
  public int getNMFVOtherReservedCnt() {
    return nmfvOtherReservedCnt;
  }

  /**
   * Sets the n mf v other reserved cnt.
   * 
   * @param nmfvOtherReservedCnt
   *          the new n mf v other reserved cnt
   */
  public void setNMFVOtherReservedCnt(int nmfvOtherReservedCnt) {
    this.nmfvOtherReservedCnt = nmfvOtherReservedCnt;
  }

}
