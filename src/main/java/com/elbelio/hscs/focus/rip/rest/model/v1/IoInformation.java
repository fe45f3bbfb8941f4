/*
 * Carries one set of collected I/O statistics as a REST body model: counts, transfer amounts and
 * response times, each split into total, input and output. Each response time is held as upper and
 * lower 4-byte halves in separate Long fields. The three response-time string getters build their
 * text from those halves through DataConvertUtil on every call instead of returning a stored
 * value. Setting a half is therefore enough to change what a later getter returns, and no setter
 * exists for the string forms. All values are boxed and stay null until set.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.rest.utils.DataConvertUtil;

public class IoInformation extends BodyRootModelBase{
    
    /**
     * The collection time is kept as a raw Long, and the class applies no unit or conversion to
     * it.
     */
    private Long                     timeOfCollectedInformation;
    /**
     * Free-form type text; nothing here restricts its values.
     */
    private String                   type;
    /**
     * Total, input and output counts are stored independently; the class neither computes nor
     * checks that input plus output equals total.
     */
    private Long                     totalIoCount;
    private Long                     inputIoCount;
    private Long                     outputIoCount;
    /**
     * Transfer amounts follow the same pattern as the counts: three independent values with no
     * cross-check.
     */
    private Long                     totalTransferAmount;
    private Long                     inputTransferAmount;
    private Long                     outputTransferAmount;
    /**
     * Upper half of the total response time; getTotalResponseTime reads it together with the lower
     * half, so the two are meant to be set as a pair.
     */
    private Long                     totalResponseTimeUpper4Byte;
    private Long                     totalResponseTimeLower4Byte;
    private String                   totalResponseTime;
    /**
     * Input response time halves, joined by getInputResponseTime the same way as the total.
     */
    private Long                     inputResponseTimeUpper4Byte;
    private Long                     inputResponseTimeLower4Byte;
    private String                   inputResponseTime;
    /**
     * Output response time halves, joined by getOutputResponseTime.
     */
    private Long                     outputResponseTimeUpper4Byte;
    private Long                     outputResponseTimeLower4Byte;
    private String                   outputResponseTime;
    /**
     * @return timeOfCollectedInformation を戻します。
     */
    public Long getTimeOfCollectedInformation() {
        return timeOfCollectedInformation;
    }
    /**
     * @param timeOfCollectedInformation セットする timeOfCollectedInformation。
     */
    public void setTimeOfCollectedInformation(Long timeOfCollectedInformation) {
        // Stored as given; no range or ordering check applies.
        this.timeOfCollectedInformation = timeOfCollectedInformation;
    }
    /**
     * @return type を戻します。
     */
    public String getType() {
        return type;
    }
    /**
     * @param type セットする type。
     */
    public void setType(String type) {
        this.type = type;
    }
    /**
     * @return totalIoCount を戻します。
     */
    public Long getTotalIoCount() {
        return totalIoCount;
    }
    /**
     * @param totalIoCount セットする totalIoCount。
     */
    public void setTotalIoCount(Long totalIoCount) {
        this.totalIoCount = totalIoCount;
    }
    /**
     * @return inputIoCount を戻します。
     */
    public Long getInputIoCount() {
        return inputIoCount;
    }
    /**
     * @param inputIoCount セットする inputIoCount。
     */
    public void setInputIoCount(Long inputIoCount) {
        this.inputIoCount = inputIoCount;
    }
    /**
     * @return outputIoCount を戻します。
     */
    public Long getOutputIoCount() {
        return outputIoCount;
    }
    /**
     * @param outputIoCount セットする outputIoCount。
     */
    public void setOutputIoCount(Long outputIoCount) {
        this.outputIoCount = outputIoCount;
    }
    /**
     * @return totalTransferAmount を戻します。
     */
    public Long getTotalTransferAmount() {
        return totalTransferAmount;
    }
    /**
     * @param totalTransferAmount セットする totalTransferAmount。
     */
    public void setTotalTransferAmount(Long totalTransferAmount) {
        this.totalTransferAmount = totalTransferAmount;
    }
    /**
     * @return inputTransferAmount を戻します。
     */
    public Long getInputTransferAmount() {
        return inputTransferAmount;
    }
    /**
     * @param inputTransferAmount セットする inputTransferAmount。
     */
    public void setInputTransferAmount(Long inputTransferAmount) {
        this.inputTransferAmount = inputTransferAmount;
    }
    /**
     * @return outputTransferAmount を戻します。
     */
    public Long getOutputTransferAmount() {
        return outputTransferAmount;
    }
    /**
     * @param outputTransferAmount セットする outputTransferAmount。
     */
    public void setOutputTransferAmount(Long outputTransferAmount) {
        this.outputTransferAmount = outputTransferAmount;
    }
    
    /**
     * @return totalResponseTimeUpper4Byte を戻します。
     */
    public Long getTotalResponseTimeUpper4Byte() {
        return totalResponseTimeUpper4Byte;
    }
    /**
     * @param totalResponseTimeUpper4Byte セットする totalResponseTimeUpper4Byte。
     */
    public void setTotalResponseTimeUpper4Byte(Long totalResponseTimeUpper4Byte) {
        // Changing this half changes what getTotalResponseTime returns on its next call.
        this.totalResponseTimeUpper4Byte = totalResponseTimeUpper4Byte;
    }
    /**
     * @return totalResponseTimeLower4Byte を戻します。
     */
    public Long getTotalResponseTimeLower4Byte() {
        return totalResponseTimeLower4Byte;
    }
    /**
     * @param totalResponseTimeLower4Byte セットする totalResponseTimeLower4Byte。
     */
    public void setTotalResponseTimeLower4Byte(Long totalResponseTimeLower4Byte) {
        // Changing this half also changes the next result of getTotalResponseTime.
        this.totalResponseTimeLower4Byte = totalResponseTimeLower4Byte;
    }
    /**
     * @return totalResponseTime
     */
    public String getTotalResponseTime() {
        // The upper half goes first and the lower half second; nothing is cached, so the result
        // tracks the latest setter values, and halves that were never set are passed as null.
        return DataConvertUtil.joinTo8byteDisplayableString(
                                                         totalResponseTimeUpper4Byte,
                                                         totalResponseTimeLower4Byte);
    }

    /**
     * @return inputResponseTimeUpper4Byte を戻します。
     */
    public Long getInputResponseTimeUpper4Byte() {
        return inputResponseTimeUpper4Byte;
    }
    /**
     * @param inputResponseTimeUpper4Byte セットする inputResponseTimeUpper4Byte。
     */
    public void setInputResponseTimeUpper4Byte(Long inputResponseTimeUpper4Byte) {
        // Feeds getInputResponseTime on its next call.
        this.inputResponseTimeUpper4Byte = inputResponseTimeUpper4Byte;
    }
    /**
     * @return inputResponseTimeLower4Byte を戻します。
     */
    public Long getInputResponseTimeLower4Byte() {
        return inputResponseTimeLower4Byte;
    }
    /**
     * @param inputResponseTimeLower4Byte セットする inputResponseTimeLower4Byte。
     */
    public void setInputResponseTimeLower4Byte(Long inputResponseTimeLower4Byte) {
        this.inputResponseTimeLower4Byte = inputResponseTimeLower4Byte;
    }
    /**
     * @return inputResponseTime
     */
    public String getInputResponseTime() {
        // Same join as the total, applied to the input halves, with the upper half first.
        return DataConvertUtil.joinTo8byteDisplayableString(
                                                         inputResponseTimeUpper4Byte,
                                                         inputResponseTimeLower4Byte);
    }
    
    /**
     * @return outputResponseTimeUpper4Byte を戻します。
     */
    public Long getOutputResponseTimeUpper4Byte() {
        return outputResponseTimeUpper4Byte;
    }
    /**
     * @param outputResponseTimeUpper4Byte セットする outputResponseTimeUpper4Byte。
     */
    public void setOutputResponseTimeUpper4Byte(Long outputResponseTimeUpper4Byte) {
        // Feeds getOutputResponseTime on its next call.
        this.outputResponseTimeUpper4Byte = outputResponseTimeUpper4Byte;
    }
    /**
     * @return outputResponseTimeLower4Byte を戻します。
     */
    public Long getOutputResponseTimeLower4Byte() {
        return outputResponseTimeLower4Byte;
    }
    /**
     * @param outputResponseTimeLower4Byte セットする outputResponseTimeLower4Byte。
     */
    public void setOutputResponseTimeLower4Byte(Long outputResponseTimeLower4Byte) {
        this.outputResponseTimeLower4Byte = outputResponseTimeLower4Byte;
    }
    /**
     * @return outputResponseTime
     */
    public String getOutputResponseTime() {
        // Same join for the output halves, with the upper half first; each call rebuilds the
        // string.
        return DataConvertUtil.joinTo8byteDisplayableString(
                                                         outputResponseTimeUpper4Byte, 
                                                         outputResponseTimeLower4Byte);
    }
}
