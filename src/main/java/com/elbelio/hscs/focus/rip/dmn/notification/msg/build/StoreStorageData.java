/*
 * Groups one StoreDetectionData per DetectedLocation value, each created with its own location,
 * and keeps a CNM message ID counter for the storage. The counter starts at 0. Incrementing wraps
 * it back to 0 after Long.MAX_VALUE, and decrementing never takes it below 0.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.build;

public class StoreStorageData {

    public enum DetectedLocation {
        /** SVPメッセージ */
        SVP,
        /** DKCログ */
        DKC,
        /** GUMログ */
        GUM,
        /** CCLログ */
        CCL,
        /** その他 */
        OTHER
    }

    /** SVPメッセージ情報 */
    public StoreDetectionData svpDetectionData = new StoreDetectionData(DetectedLocation.SVP);
    /** DKCログ情報 */
    public StoreDetectionData dkcDetectionData = new StoreDetectionData(DetectedLocation.DKC);
    /** GUMログ情報 */
    public StoreDetectionData gumDetectionData = new StoreDetectionData(DetectedLocation.GUM);
    /** CCLログ情報 */
    public StoreDetectionData cclDetectionData = new StoreDetectionData(DetectedLocation.CCL);
    /** その他種別のメッセージ情報 */
    public StoreDetectionData otherDetectionData = new StoreDetectionData(DetectedLocation.OTHER);

    /** メッセージID最小値 */
    private static final long CNM_MESSAGE_ID_MIN_VALUE = 0L;
    /** メッセージID最大値 */
    private static final long CNM_MESSAGE_ID_MAX_VALUE = Long.MAX_VALUE;
    /** CNMメッセージID */
    private long cnmMessageId = CNM_MESSAGE_ID_MIN_VALUE;

    // ========================================================================================================================

    /**
     * CNMメッセージID取得
     * 
     * @return CNMメッセージID
     */
    public long getCnmMessageId() {

        return this.cnmMessageId;
    }

    /**
     * CNMメッセージIDインクリメント
     */
    public void incrementCnmMessageId() {

        // Wraps instead of overflowing: after Long.MAX_VALUE the next ID is 0 rather than a
        // negative value.
        if (cnmMessageId >= CNM_MESSAGE_ID_MAX_VALUE) {

            cnmMessageId = CNM_MESSAGE_ID_MIN_VALUE;
        } else {
            cnmMessageId++;
        }
    }

    /**
     * CNMメッセージIDデクリメント
     */
    public void decrementCnmMessageId() {

        // Clamps at the minimum instead of wrapping: decrementing 0 leaves 0, while decrementing 5
        // gives 4.
        if (cnmMessageId <= CNM_MESSAGE_ID_MIN_VALUE) {

            cnmMessageId = CNM_MESSAGE_ID_MIN_VALUE;
        } else {
            cnmMessageId--;
        }
    }

}
