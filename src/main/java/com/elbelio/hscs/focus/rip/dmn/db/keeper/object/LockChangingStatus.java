/*
 * Four lock states with fixed indices 0 to 3 form the cycle UNLOCKED, LOCK_PROGRESS, LOCKED,
 * UNLOCK_PROGRESS; toEnum turns a stored Integer back into a state, and the next and prev helpers
 * step an index around the cycle.
 */
package com.elbelio.hscs.focus.rip.dmn.db.keeper.object;

public enum LockChangingStatus {
    UNLOCKED(0), LOCK_PROGRESS(1), LOCKED(2), UNLOCK_PROGRESS(3);

    private final int index;

    LockChangingStatus(int index) {
        this.index = index;
    }

    public int toValue() {
        return this.index;
    }

    public static LockChangingStatus toEnum(Integer i) {
        LockChangingStatus ret = LockChangingStatus.UNLOCKED;
        if(null != i) {
            for(LockChangingStatus stat : values()) {
                if(stat.toValue() == i) {
                    ret = stat;
                    break;
                }
            }
        }
        return ret;
    }

    public int nextValue() {
        // The modulo uses values().length, so indices must stay contiguous from 0: UNLOCK_PROGRESS
        // (3) gives (3+1)%4 = 0, and prevValue on UNLOCKED gives (0+4-1)%4 = 3.
        return (this.index + 1) % LockChangingStatus.values().length;
    }
    
    public int prevValue() {
        return (this.index + LockChangingStatus.values().length - 1) % LockChangingStatus.values().length;
    }

    public static int nextValue(int prev) {
        // Out-of-range input such as -1 or 4 yields 0 instead of wrapping.
        return (0 <= prev && prev < LockChangingStatus.values().length) ? (prev + 1) % LockChangingStatus.values().length : 0;
    }
    
    public static int prevValue(int prev) {
        return (0 <= prev && prev < LockChangingStatus.values().length) ? (prev + LockChangingStatus.values().length - 1) % LockChangingStatus.values().length : 0 ;
    }
}
