/*
 * Records which RMI interface versions are supported, keeping each version as its own boolean flag
 * and also collecting the enabled versions in one shared EnumSet. Each setSupported method stores
 * its flag and, only when passed true, adds the matching RmiInterfaceSupportVersion constant to
 * that set. No setter removes from it, so the set holds every version ever switched on, while each
 * flag holds the latest value passed. A new instance starts with every flag false and the set
 * empty. Callers can test one version through its flag or walk all enabled versions through
 * getSupportVersionSet.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;

import java.util.EnumSet;

public class RmiSupportVersionModel extends RmiDataModel {
    /**
     * Starts empty through noneOf, so a model with no setter calls reports no versions. It
     * iterates in the enum's declaration order, not in the order the setters ran.
     */
    private EnumSet<RmiInterfaceSupportVersion> supportVersionSet = EnumSet.noneOf(RmiInterfaceSupportVersion.class);
    /**
     * Each flag defaults to false and mirrors the last value given to its setter; the suffix
     * matches the RMI_IF_VERSION constant that setter adds.
     */
    private boolean isSupported_06_02_01;
    private boolean isSupported_07_01_02;
    private boolean isSupported_07_02_01;
    private boolean isSupported_07_05_00;
    private boolean isSupported_07_05_02;
    /**
     * Sits between 07_05_02 and 07_05_05 rather than after 07_02_01, which changes nothing because
     * the set orders its entries by the enum, not by field order.
     */
    private boolean isSupported_07_02_04;
    private boolean isSupported_07_05_05;
    private boolean isSupported_07_06_00;
    private boolean isSupported_08_01_00;
    private boolean isSupported_08_01_01;
    private boolean isSupported_08_02_00;
    private boolean isSupported_08_02_01;
    private boolean isSupported_08_02_06;
    private boolean isSupported_08_02_07;
    private boolean isSupported_08_03_01;
    private boolean isSupported_08_04_03;
    private boolean isSupported_08_04_07;
    private boolean isSupported_08_05_00;
    private boolean isSupported_08_05_02;
    private boolean isSupported_08_07_01;
    private boolean isSupported_08_07_02;
    private boolean isSupported_08_08_01;
    private boolean isSupported_08_09_03;
    private boolean isSupported_09_00_00;
    private boolean isSupported_09_00_01;
    private boolean isSupported_09_02_02;
    private boolean isSupported_09_04_00;
    private boolean isSupported_09_10_00;
    private boolean isSupported_09_10_01;
    private boolean isSupported_09_10_02;
    private boolean isSupported_10_04_00;

    /**
     * Returns the model's own set, not a copy, so adding or removing through it changes what later
     * callers see and leaves every boolean flag untouched.
     */
    public EnumSet<RmiInterfaceSupportVersion> getSupportVersionSet() {
        return supportVersionSet;
    }

    /**
     * Reads only the flag. After setSupported_06_02_01(true) and then (false), this returns false
     * while the set still contains RMI_IF_VERSION_06_02_01.
     */
    public boolean isSupported_06_02_01() {
        return isSupported_06_02_01;
    }

    /**
     * Stores the flag first, then adds to the set only on true; calling with true twice leaves one
     * entry, since an EnumSet holds each constant at most once.
     */
    public void setSupported_06_02_01(boolean isSupported_06_02_01) {
        this.isSupported_06_02_01 = isSupported_06_02_01;
        // There is no else branch, so false never takes an entry out of the set.
        if (isSupported_06_02_01) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_06_02_01);
        }
    }

    public boolean isSupported_07_01_02() {
        return isSupported_07_01_02;
    }

    /**
     * Same pattern as above: true adds RMI_IF_VERSION_07_01_02, and false only clears the flag.
     */
    public void setSupported_07_01_02(boolean isSupported_07_01_02) {
        this.isSupported_07_01_02 = isSupported_07_01_02;
        if (isSupported_07_01_02) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_07_01_02);
        }
    }

    public boolean isSupported_07_02_01() {
        return isSupported_07_02_01;
    }

    /**
     * Worked case: on a new model, setting 07_01_02 and then 07_02_01 to true gives a set of size
     * 2.
     */
    public void setSupported_07_02_01(boolean isSupported_07_02_01) {
        this.isSupported_07_02_01 = isSupported_07_02_01;
        if (isSupported_07_02_01) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_07_02_01);
        }
    }

    public boolean isSupported_07_05_00() {
        return isSupported_07_05_00;
    }

    /**
     * True adds RMI_IF_VERSION_07_05_00; a later false call leaves that entry in place.
     */
    public void setSupported_07_05_00(boolean isSupported_07_05_00) {
        this.isSupported_07_05_00 = isSupported_07_05_00;
        if (isSupported_07_05_00) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_07_05_00);
        }
    }

    public boolean isSupported_07_05_02() {
        return isSupported_07_05_02;
    }

    /**
     * Independent of the other setters, so enabling 07_05_02 implies nothing about the earlier
     * versions.
     */
    public void setSupported_07_05_02(boolean isSupported_07_05_02) {
        this.isSupported_07_05_02 = isSupported_07_05_02;
        if (isSupported_07_05_02) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_07_05_02);
        }
    }

    public boolean isSupported_07_02_04() {
        return isSupported_07_02_04;
    }

    /**
     * Adds RMI_IF_VERSION_07_02_04 on true; its place in the set follows the enum, whatever order
     * the calls come in.
     */
    public void setSupported_07_02_04(boolean isSupported_07_02_04) {
        this.isSupported_07_02_04 = isSupported_07_02_04;
        if (isSupported_07_02_04) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_07_02_04);
        }
    }

    public boolean isSupported_07_05_05() {
        return isSupported_07_05_05;
    }

    /**
     * Repeated true calls are harmless, since the add has no effect when the constant is already
     * present.
     */
    public void setSupported_07_05_05(boolean isSupported_07_05_05) {
        this.isSupported_07_05_05 = isSupported_07_05_05;
        if (isSupported_07_05_05) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_07_05_05);
        }
    }

    public boolean isSupported_07_06_00() {
        return isSupported_07_06_00;
    }

    /**
     * A false argument on a new model leaves the set empty for this version and keeps the flag
     * false.
     */
    public void setSupported_07_06_00(boolean isSupported_07_06_00) {
        this.isSupported_07_06_00 = isSupported_07_06_00;
        if (isSupported_07_06_00) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_07_06_00);
        }
    }

    public boolean isSupported_08_01_00() {
        return isSupported_08_01_00;
    }

    /**
     * Updates the flag on every call but touches the set only when the argument is true.
     */
    public void setSupported_08_01_00(boolean isSupported_08_01_00) {
        this.isSupported_08_01_00 = isSupported_08_01_00;
        if (isSupported_08_01_00) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_01_00);
        }
    }

    public boolean isSupported_08_01_01() {
        return isSupported_08_01_01;
    }

    /**
     * Calling 08_01_00 and 08_01_01 both with true yields two separate entries; neither setter
     * implies the other.
     */
    public void setSupported_08_01_01(boolean isSupported_08_01_01) {
        this.isSupported_08_01_01 = isSupported_08_01_01;
        if (isSupported_08_01_01) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_01_01);
        }
    }

    public boolean isSupported_08_02_00() {
        return isSupported_08_02_00;
    }

    /**
     * True adds RMI_IF_VERSION_08_02_00, and the flag getter reports whatever was passed last.
     */
    public void setSupported_08_02_00(boolean isSupported_08_02_00) {
        this.isSupported_08_02_00 = isSupported_08_02_00;
        if (isSupported_08_02_00) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_02_00);
        }
    }

    public boolean isSupported_08_02_01() {
        return isSupported_08_02_01;
    }

    /**
     * A false argument after a true one makes isSupported_08_02_01 return false while the set
     * still lists RMI_IF_VERSION_08_02_01.
     */
    public void setSupported_08_02_01(boolean isSupported_08_02_01) {
        this.isSupported_08_02_01 = isSupported_08_02_01;
        if (isSupported_08_02_01) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_02_01);
        }
    }

    public boolean isSupported_08_02_06() {
        return isSupported_08_02_06;
    }

    /**
     * Follows the same store-then-add rule as every setter in this class.
     */
    public void setSupported_08_02_06(boolean isSupported_08_02_06) {
        this.isSupported_08_02_06 = isSupported_08_02_06;
        if (isSupported_08_02_06) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_02_06);
        }
    }

    public boolean isSupported_08_02_07() {
        return isSupported_08_02_07;
    }

    /**
     * Adds RMI_IF_VERSION_08_02_07 only on true; false leaves the set as it was.
     */
    public void setSupported_08_02_07(boolean isSupported_08_02_07) {
        this.isSupported_08_02_07 = isSupported_08_02_07;
        if (isSupported_08_02_07) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_02_07);
        }
    }

    public boolean isSupported_08_03_01() {
        return isSupported_08_03_01;
    }

    /**
     * Stores the flag, then adds the constant to the shared set if enabled.
     */
    public void setSupported_08_03_01(boolean isSupported_08_03_01) {
        this.isSupported_08_03_01 = isSupported_08_03_01;
        if (isSupported_08_03_01) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_03_01);
        }
    }

    public boolean isSupported_08_04_03() {
        return isSupported_08_04_03;
    }

    /**
     * The set entry and the flag agree only while no false call follows a true one.
     */
    public void setSupported_08_04_03(boolean isSupported_08_04_03) {
        this.isSupported_08_04_03 = isSupported_08_04_03;
        if (isSupported_08_04_03) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_04_03);
        }
    }

    public boolean isSupported_08_04_07() {
        return isSupported_08_04_07;
    }

    /**
     * True adds RMI_IF_VERSION_08_04_07 once; more true calls keep the set size the same.
     */
    public void setSupported_08_04_07(boolean isSupported_08_04_07) {
        this.isSupported_08_04_07 = isSupported_08_04_07;
        if (isSupported_08_04_07) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_04_07);
        }
    }

    public boolean isSupported_08_05_00() {
        return isSupported_08_05_00;
    }

    /**
     * Enabling this version has no effect on any other flag or entry.
     */
    public void setSupported_08_05_00(boolean isSupported_08_05_00) {
        this.isSupported_08_05_00 = isSupported_08_05_00;
        if (isSupported_08_05_00) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_05_00);
        }
    }

    public boolean isSupported_08_05_02() {
        return isSupported_08_05_02;
    }

    /**
     * True adds RMI_IF_VERSION_08_05_02; false clears only the boolean.
     */
    public void setSupported_08_05_02(boolean isSupported_08_05_02) {
        this.isSupported_08_05_02 = isSupported_08_05_02;
        if (isSupported_08_05_02) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_05_02);
        }
    }

    public boolean isSupported_08_07_01() {
        return isSupported_08_07_01;
    }

    /**
     * Example: true, then false, then true ends with the flag true and a single set entry.
     */
    public void setSupported_08_07_01(boolean isSupported_08_07_01) {
        this.isSupported_08_07_01 = isSupported_08_07_01;
        if (isSupported_08_07_01) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_07_01);
        }
    }

    public boolean isSupported_08_07_02() {
        return isSupported_08_07_02;
    }

    /**
     * The flag holds the latest argument, and the set records that true was given at least once.
     */
    public void setSupported_08_07_02(boolean isSupported_08_07_02) {
        this.isSupported_08_07_02 = isSupported_08_07_02;
        if (isSupported_08_07_02) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_07_02);
        }
    }

    public boolean isSupported_08_08_01() {
        return isSupported_08_08_01;
    }

    /**
     * Stores the value and adds RMI_IF_VERSION_08_08_01 only when the value is true.
     */
    public void setSupported_08_08_01(boolean isSupported_08_08_01) {
        this.isSupported_08_08_01 = isSupported_08_08_01;
        if (isSupported_08_08_01) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_08_01);
        }
    }

    public boolean isSupported_08_09_03() {
        return isSupported_08_09_03;
    }

    /**
     * Same rule as the other setters; the order of calls does not change the set's iteration
     * order.
     */
    public void setSupported_08_09_03(boolean isSupported_08_09_03) {
        this.isSupported_08_09_03 = isSupported_08_09_03;
        if (isSupported_08_09_03) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_09_03);
        }
    }

    public boolean isSupported_09_00_00() {
        return isSupported_09_00_00;
    }

    /**
     * True adds RMI_IF_VERSION_09_00_00, and nothing here removes it later.
     */
    public void setSupported_09_00_00(boolean isSupported_09_00_00) {
        this.isSupported_09_00_00 = isSupported_09_00_00;
        if (isSupported_09_00_00) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_09_00_00);
        }
    }

    public boolean isSupported_09_00_01() {
        return isSupported_09_00_01;
    }

    /**
     * Enabling 09_00_01 does not enable 09_00_00; each version must be set on its own.
     */
    public void setSupported_09_00_01(boolean isSupported_09_00_01) {
        this.isSupported_09_00_01 = isSupported_09_00_01;
        if (isSupported_09_00_01) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_09_00_01);
        }
    }

    public boolean isSupported_09_02_02() {
        return isSupported_09_02_02;
    }

    /**
     * Adds to the set on true and otherwise only overwrites the flag.
     */
    public void setSupported_09_02_02(boolean isSupported_09_02_02) {
        this.isSupported_09_02_02 = isSupported_09_02_02;
        if (isSupported_09_02_02) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_09_02_02);
        }
    }

    public boolean isSupported_09_04_00() {
        return isSupported_09_04_00;
    }

    /**
     * True adds RMI_IF_VERSION_09_04_00; duplicate true calls leave a single entry.
     */
    public void setSupported_09_04_00(boolean isSupported_09_04_00) {
        this.isSupported_09_04_00 = isSupported_09_04_00;
        if (isSupported_09_04_00) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_09_04_00);
        }
    }

    public boolean isSupported_09_10_00() {
        return isSupported_09_10_00;
    }

    /**
     * Each of the three 09_10 setters adds only its own constant.
     */
    public void setSupported_09_10_00(boolean isSupported_09_10_00) {
        this.isSupported_09_10_00 = isSupported_09_10_00;
        if (isSupported_09_10_00) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_09_10_00);
        }
    }

    public boolean isSupported_09_10_01() {
        return isSupported_09_10_01;
    }

    /**
     * A false argument keeps any RMI_IF_VERSION_09_10_01 entry already in the set.
     */
    public void setSupported_09_10_01(boolean isSupported_09_10_01) {
        this.isSupported_09_10_01 = isSupported_09_10_01;
        if (isSupported_09_10_01) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_09_10_01);
        }
    }

    public boolean isSupported_09_10_02() {
        return isSupported_09_10_02;
    }

    /**
     * Stores the flag and adds RMI_IF_VERSION_09_10_02 when it is true.
     */
    public void setSupported_09_10_02(boolean isSupported_09_10_02) {
        this.isSupported_09_10_02 = isSupported_09_10_02;
        if (isSupported_09_10_02) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_09_10_02);
        }
    }

    public boolean isSupported_10_04_00() {
        return isSupported_10_04_00;
    }

    /**
     * Last setter: true adds RMI_IF_VERSION_10_04_00 and false clears only the flag, the same rule
     * as the rest.
     */
    public void setSupported_10_04_00(boolean isSupported_10_04_00) {
        this.isSupported_10_04_00 = isSupported_10_04_00;
        if (isSupported_10_04_00) {
            supportVersionSet.add(RmiInterfaceSupportVersion.RMI_IF_VERSION_10_04_00);
        }
    }
}
