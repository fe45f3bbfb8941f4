package com.elbelio.hscs.focus.rip.dmn.enums;

/**
 * This enumeration contains storage capacity type values, each with a letter and a number.
 */
public enum StorageCapacityType {

    /**
     * LARGE and MIDDLE_N share the letter L and differ only by number, so the letter alone does
     * not identify a type.
     */
    LARGE("L", "60"),
    MIDDLE_N("L", "40"),
    MIDDLE("M", "20"),
    SMALL("S", "00");

    private final String letter;
    private final String number;

    StorageCapacityType(final String letter, final String number) {
        this.letter = letter;
        this.number = number;
    }

    /**
     * @return the letter associated with the storage capacity type
     */
    public String getCapacityTypeLetter() {
        return this.letter;
    }

    /**
     * @return the number associated with the storage capacity type
     */
    public String getCapacityTypeNumber() {
        return this.number;
    }
}
