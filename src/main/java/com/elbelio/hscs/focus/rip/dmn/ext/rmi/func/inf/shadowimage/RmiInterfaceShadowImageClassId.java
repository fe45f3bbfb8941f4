/*
 * Maps each shadow-image interface name to the ids used to build its remote objects: an interface
 * class id, a data class id, and whether a clone maker is required. The constructors fill these
 * and use -1 for any id that is not given.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.shadowimage;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;

/**
 * INF-Robj/Robj_name対応一覧
 * ①RmiInterfaceMetaに定義されているもの
 */
public enum RmiInterfaceShadowImageClassId implements IRmiInterfaceClassId {
   // RmiInterfaceMetaで定義されているもの
	GetSIPairVolInf(100729030, false),
   /**
    * The three-argument form sets both ids and the clone-maker flag; its data class id is the same
    * number the virtual LDEV parser passes to createDataObj.
    */
   HIHsmManualPlanProgress2(134283520, 100728849, true),

   /**
    * The lone semicolon ends the constant list, so new constants go above it.
    */
   ;

   /** INTERFACEのクラスID */
   private int inputIFClassId;
   /** データのクラスID */
   private int inputDataClassId;
   /** クローンメーカーの要否(true→必要、false→不要) */
   private boolean needsCloneMaker;

   /**
    * INTERFACEのクラスIDのみを設定してインスタンスを生成します。
    * データのクラスIDにはデフォルトの除外値を設定します。
    * クローンメーカーには不要として設定します。
    * @param inputIFClassId INTERFACEのクラスID
    */
   RmiInterfaceShadowImageClassId(int inputIFClassId) {
       // With only an interface id, the data class id is set to -1 and the clone maker is marked
       // as not needed.
       this(inputIFClassId, -1, false);
   }

   /**
    * データのクラスIDのみを設定してインスタンスを生成します。
    * INTERFACE(入出力パラメータ)のクラスIDにはデフォルトの除外値を設定します。
    * @param inputDataClassId データのクラスID
    * @param needsCloneMaker クローンメーカーの要否(true→必要、false→不要)
    */
   RmiInterfaceShadowImageClassId(int inputDataClassId, boolean needsCloneMaker) {
       // GetSIPairVolInf uses this form, so its interface class id is -1, the default exclusion
       // value.
       this(-1, inputDataClassId, needsCloneMaker);
   }

   /**
    * INTERFACEのクラスIDにデータのクラスIDを設定してインスタンスを生成します。
    * @param inputIFClassId INTERFACEのクラスID
    * @param inputDataClassId データのクラスID
    * @param needsCloneMaker クローンメーカーの要否(true→必要、false→不要)
    */
   RmiInterfaceShadowImageClassId(int inputIFClassId, int inputDataClassId, boolean needsCloneMaker) {
       // The fields are set only here, so each constant's ids are fixed after the enum loads.
       this.inputIFClassId = inputIFClassId;
       this.inputDataClassId = inputDataClassId;
       this.needsCloneMaker = needsCloneMaker;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getInputIFClassId() {
       return this.inputIFClassId;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getInputDataClassId() {
       return this.inputDataClassId;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean needsCloneMaker() {
       return this.needsCloneMaker;
   }

}
