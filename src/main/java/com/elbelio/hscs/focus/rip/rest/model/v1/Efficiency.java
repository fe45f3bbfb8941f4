/*
 * Builds a data-efficiency report as a body model from a CliEfficiency result. The converting
 * constructor first checks whether a calculation has run. If not, it sets only isCalculated to
 * false and leaves every other field null. Otherwise it copies the start and end times with a
 * trailing Z and the overall ratios, then fills two nested models, one for accelerated compression
 * and one for dedupe and compression, and attaches them. All ratios stay strings exactly as the
 * CLI result gives them, with no parsing.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliEfficiency;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

public class Efficiency extends BodyRootModelBase {
    /**
     * Holds the nested total, compression, dedupe and reclaim ratios. The converting constructor
     * copies each one as a string from the CliEfficiency getters with the pls prefix.
     */
    public static class DedupeAndComp {
        private String totalRatio;
        private String compressionRatio;
        private String dedupeRatio;
        private String reclaimRatio;

        public String getTotalRatio() {
            return totalRatio;
        }

        public void setTotalRatio(String totalRatio) {
            this.totalRatio = totalRatio;
        }

        public String getCompressionRatio() {
            return compressionRatio;
        }

        public void setCompressionRatio(String compressionRatio) {
            this.compressionRatio = compressionRatio;
        }

        public String getDedupeRatio() {
            return dedupeRatio;
        }

        public void setDedupeRatio(String dedupeRatio) {
            this.dedupeRatio = dedupeRatio;
        }

        public String getReclaimRatio() {
            return reclaimRatio;
        }

        public void setReclaimRatio(String reclaimRatio) {
            this.reclaimRatio = reclaimRatio;
        }
    }

    /**
     * Holds the nested ratios for accelerated compression. It has no dedupe ratio, and its values
     * come from the CliEfficiency getters with the fmd prefix.
     */
    public static class AcceleratedComp {
        private String totalRatio;
        private String compressionRatio;
        private String reclaimRatio;

        public String getTotalRatio() {
            return totalRatio;
        }

        public void setTotalRatio(String totalRatio) {
            this.totalRatio = totalRatio;
        }

        public String getCompressionRatio() {
            return compressionRatio;
        }

        public void setCompressionRatio(String compressionRatio) {
            this.compressionRatio = compressionRatio;
        }

        public String getReclaimRatio() {
            return reclaimRatio;
        }

        public void setReclaimRatio(String reclaimRatio) {
            this.reclaimRatio = reclaimRatio;
        }

    }

    /**
     * This is boxed: a default-built instance reports null, and the converting constructor sets
     * false for an uncalculated result and true otherwise.
     */
    private Boolean isCalculated;
    private String totalRatio;
    private String compressionRatio;
    private String snapshotRatio;
    private String provisioningRate;
    private String calculationStartTime;
    private String calculationEndTime;

    private DedupeAndComp dedupeAndCompression;
    private AcceleratedComp acceleratedCompression;

    /**
     * Leaves every field null; the fields are then filled through setters.
     */
    public Efficiency() {
    }

    /**
     * The cli getters are called with no null check, so a null cli throws NullPointerException at
     * the first comparison.
     */
    public Efficiency(CliEfficiency cli) {
        // calculation?
        if ("NC".equals(cli.getCalculationStart())) {
            // Calling "NC".equals keeps a null start value from throwing, and a null start falls
            // to the calculated branch.
            setIsCalculated(false);
            // Returning here skips every later setter, so the times, ratios and both nested models
            // stay null for an uncalculated result.
            return;
        } else {
            setIsCalculated(true);
        }

        // attributes
        setCalculationStartTime(cli.getCalculationStart() + "Z");
        // Both times get a literal Z appended to the CLI text, which in ISO 8601 marks UTC.
        setCalculationEndTime(cli.getCalculationEnd() + "Z");
        setTotalRatio(cli.getTotalEffR());
        // compressionRatio takes the tls-prefixed value, while the nested models use the fmd and
        // pls values.
        setCompressionRatio(cli.getTlsR());
        setProvisioningRate(cli.getProvisioningEff());
        setSnapshotRatio(cli.getSnapshotEffR());

        // sub model(for Accelerated  Compression)
        AcceleratedComp adr = new AcceleratedComp();
        // The total for accelerated compression is the fmd saving ratio, not a value named total
        // in the CLI result.
        adr.setTotalRatio(cli.getFmdSavingR());
        adr.setCompressionRatio(cli.getFmdCmpR());
        adr.setReclaimRatio(cli.getFmdReclaimR());

        // sub model(for Dedupe and Compression)
        DedupeAndComp dedup = new DedupeAndComp();
        dedup.setTotalRatio(cli.getPlsR());
        dedup.setCompressionRatio(cli.getPlsCmpR());
        dedup.setDedupeRatio(cli.getPlsDdpR());
        dedup.setReclaimRatio(cli.getPlsReclaimR());

        // Both nested models are attached only after they are fully filled, and only on the
        // calculated path.
        setAcceleratedCompression(adr);
        setDedupeAndCompression(dedup);
    }

    public String getTotalRatio() {
        return totalRatio;
    }

    public void setTotalRatio(String totalRatio) {
        this.totalRatio = totalRatio;
    }

    public String getCompressionRatio() {
        return compressionRatio;
    }

    public void setCompressionRatio(String compressionRatio) {
        this.compressionRatio = compressionRatio;
    }

    public String getSnapshotRatio() {
        return snapshotRatio;
    }

    public void setSnapshotRatio(String snapshotRatio) {
        this.snapshotRatio = snapshotRatio;
    }

    public String getProvisioningRate() {
        return provisioningRate;
    }

    public void setProvisioningRate(String provisioningRate) {
        this.provisioningRate = provisioningRate;
    }

    public String getCalculationStartTime() {
        return calculationStartTime;
    }

    public void setCalculationStartTime(String calculationStartTime) {
        this.calculationStartTime = calculationStartTime;
    }

    public String getCalculationEndTime() {
        return calculationEndTime;
    }

    public void setCalculationEndTime(String calculationEndTime) {
        this.calculationEndTime = calculationEndTime;
    }

    public DedupeAndComp getDedupeAndCompression() {
        return dedupeAndCompression;
    }

    public void setDedupeAndCompression(DedupeAndComp dedupeAndCompression) {
        this.dedupeAndCompression = dedupeAndCompression;
    }

    public AcceleratedComp getAcceleratedCompression() {
        return acceleratedCompression;
    }

    public void setAcceleratedCompression(AcceleratedComp acceleratedCompression) {
        this.acceleratedCompression = acceleratedCompression;
    }

    public Boolean getIsCalculated() {
        return isCalculated;
    }

    public void setIsCalculated(Boolean isCalculated) {
        this.isCalculated = isCalculated;
    }

}
