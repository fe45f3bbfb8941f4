package com.elbelio.hscs.focus.rip.dmn.base.model;

import com.elbelio.hscs.focus.rip.dmn.base.model.name.Hm700ModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.Hm800HModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.Hm800MModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.Hm800SModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.Hm850HModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.Hm850MModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.Hm850S0ModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.Hm850S1ModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.Hm850S2ModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.Hm850XsModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.Hm900HNModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.Hm900MNModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.Hm900SNModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.R700ModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.R800ModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.R900ModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.StorageModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.base.model.name.UnknownModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.enums.StorageCapacityType;

/**
 * It has storage model information.
 * Provide function to get properties.
 */
public enum StorageModel {

    /**
     * It is parameter {@code R700}.
     */
    R700(StorageSeries.R700, 7000, null, new R700ModelNameProvider()),
    /**
     * It is parameter {@code HM700}.
     */
    HM700(StorageSeries.HM700, 7300, null, new Hm700ModelNameProvider()),

    /**
     * It is parameter {@code R800}.
     */
    R800(StorageSeries.R800, 8000, null, new R800ModelNameProvider()),
    /**
     * It is parameter {@code HM800S}.
     */
    HM800S(StorageSeries.HM800, 8320, null, new Hm800SModelNameProvider()),
    /**
     * It is parameter {@code HM800M}.
     */
    HM800M(StorageSeries.HM800, 8340, null, new Hm800MModelNameProvider()),
    /**
     * It is parameter {@code HM800H}.
     */
    HM800H(StorageSeries.HM800, 8360, null, new Hm800HModelNameProvider()),

    /**
     * It is parameter {@code HM850XS}.
     */
    HM850XS(StorageSeries.HM850, 8800, StorageCapacityType.SMALL,
            new Hm850XsModelNameProvider()),
    /**
     * It is parameter {@code HM850S0}.
     */
    HM850S0(StorageSeries.HM850, 8820, StorageCapacityType.MIDDLE,
            new Hm850S0ModelNameProvider()),
    /**
     * It is parameter {@code HM850S1}.
     */
    HM850S1(StorageSeries.HM850, 8821, StorageCapacityType.MIDDLE,
            new Hm850S1ModelNameProvider()),
    /**
     * It is parameter {@code HM850S2}.
     */
    HM850S2(StorageSeries.HM850, 8860, StorageCapacityType.LARGE,
            new Hm850S2ModelNameProvider()),
    /**
     * It is parameter {@code HM850M}.
     */
    HM850M(StorageSeries.HM850, 8861, StorageCapacityType.LARGE,
            new Hm850MModelNameProvider()),
    /**
     * It is parameter {@code HM850H}.
     */
    HM850H(StorageSeries.HM850, 8862, StorageCapacityType.LARGE,
            new Hm850HModelNameProvider()),
    
    /**
     * It is parameter {@code R900}.
     */
    R900(StorageSeries.R900, 9000, null, new R900ModelNameProvider()),
    /**
     * It is parameter {@code HM900SN}.
     */
    HM900SN(StorageSeries.HM900, 9340, StorageCapacityType.MIDDLE_N,
            new Hm900SNModelNameProvider()),
    /**
     * It is parameter {@code HM900MN}.
     */
    HM900MN(StorageSeries.HM900, 9340, StorageCapacityType.MIDDLE_N,
            new Hm900MNModelNameProvider()),
    /**
     * It is parameter {@code HM900HN}.
     */
    HM900HN(StorageSeries.HM900, 9360, StorageCapacityType.LARGE,
            new Hm900HNModelNameProvider()),

    /**
     * It is parameter {@code UNKNOWN}.
     */
    UNKNOWN(
            StorageSeries.INDETERMINATION,
            9999,
            null,
            new UnknownModelNameProvider());

    /**
     * Shared by every constant, so getExtendedId returns "00" for all models.
     */
    private static String extendedId = "00";
    private static final String HM850_MODEL_INITIAL_NUMBER_FOR_OUTPUT = 
            "88"; 
    private StorageSeries series;

    private int modelNumber;

    private StorageCapacityType capacityType;
    private StorageModelNameProvider provider;
    /**
     * Alias accepted by valueOfEx and produced by nameAnother for HM900HN only, so the two
     * round-trip.
     */
    private static final String HM900HN_ANOTHER_ENUM_NAME = "HM900";

    StorageModel(
            StorageSeries series,
            int modelNumber,
            StorageCapacityType capacityType,
            StorageModelNameProvider provider
            ) {
        this.series = series;
        this.modelNumber = modelNumber;
        this.capacityType = capacityType;
        this.provider = provider;
    }

    /**
     * It gets a series of this model.
     * @return StorageSeries.
     * @see StorageSeries
     */
    public StorageSeries getSeries() {
        return series;
    }

    /**
     * It gets a model number of this model for output.
     * @return int
     */
    public int getOutputModelNumber() {
        // HM850 models report "88" followed by the capacity type number instead of modelNumber.
        // Every HM850 constant has a non-null capacityType; giving one null would throw here.
        if (StorageSeries.HM850 == series) {
             String modelString = HM850_MODEL_INITIAL_NUMBER_FOR_OUTPUT 
                                + this.capacityType.getCapacityTypeNumber();
             // The concatenated string must be all digits, or parseInt throws
             // NumberFormatException.
             return Integer.parseInt(modelString);
        }
        // Non-HM850 models return modelNumber unchanged; HM900SN and HM900MN both give 9340.
        return modelNumber; 
    }
    
    /**
     * It gets a model number of this model.
     * @return int
     */
    public int getModelNumber() {
        return modelNumber;
    }

    /**
     * It gets a string value of extended ID.
     * @return String
     */
    public String getExtendedId() {
        return extendedId;
    }

    /**
     * It gets a capacity type of this model.
     * @return StorageCapacityType.
     * @see StorageCapacityType
     */
    public StorageCapacityType getCapacityType() {
        return capacityType;
    }

    /**
     * It gets result if MApplication is available on this model.
     * @return boolean value if MApplication is available
     */
    public boolean hasMApp() {
        return series.hasMApp();
    }

    /**
     * It gets result if this model can be
     * started without SVP.
     * @return boolean value if this model can be start without SVP
     */
    public boolean isSvpLess() {
        return series.isSvpLess();
    }

    /**
     * It gets a string representation of the model class.
     * @return String
     */
    public String getModelClass() {
        // Integer division drops the last two digits, e.g. 8360 / 100 gives "83" and 9999 gives
        // "99".
        return String.valueOf(this.modelNumber / 100);
    }

    /**
     * It gets a naming rule provider class for this instance.
     * @return StorageModelNameProvider
     */
    public StorageModelNameProvider getStorageModelNameProvider() {
        return provider;
    }

    /**
     * It gets a model instance from model abbreviation name.
     *
     * @param name model abbreviation name.
     * @return StorageModel
     * @throws IllegalArgumentException model not found.
     */
    public static StorageModel valueOfEx(String name) {
        // "HM900" maps to HM900HN; any other name goes to valueOf, which throws
        // IllegalArgumentException for unknown names and NullPointerException for null.
        return HM900HN_ANOTHER_ENUM_NAME.equals(name) ? StorageModel.HM900HN : StorageModel.valueOf(name);
    }

    /**
     * Get another name.
     * @return another name of this model.
     */
    public String nameAnother() {
        // Inverse of valueOfEx: HM900HN is reported as "HM900", every other constant by its own
        // name.
        return HM900HN.equals(this) ? HM900HN_ANOTHER_ENUM_NAME : this.name();
    }
}
