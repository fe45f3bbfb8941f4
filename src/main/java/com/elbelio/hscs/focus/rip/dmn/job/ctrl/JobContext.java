package com.elbelio.hscs.focus.rip.dmn.job.ctrl;

import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;

import java.util.Locale;

/**
 * <p>
 * {@link IJob} execution context.
 * </p>
 */
public class JobContext {

    /**
     * <p>
     * constructor.
     * </p>
     * 
     * @param jobEntity
     *            JobEntity.
     * @param locale
     *            Locale.
     */
    public JobContext(JobEntity jobEntity, Locale locale) {
        // Both arguments may be null; toString tolerates either.
        this.jobEntity = jobEntity;
        this.locale = locale;
    }

    private JobEntity jobEntity;

    /**
     * <p>
     * Get jobEntity.
     * </p>
     * 
     * @return jobEntity.
     */
    public JobEntity getJobEntity() {
        return jobEntity;
    }

    private java.util.Locale locale;

    /**
     * <p>
     * Get locale.
     * </p>
     * 
     * @return locale.
     */
    public Locale getLocale() {
        return locale;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A null entity or locale is left out of the text rather than printed as "null".
        sb.append("JobContext[")
                .append(jobEntity != null ? jobEntity.toString() : "")
                .append(locale != null ? ",locale=" + locale.toString() : "")
                .append("]");
        return sb.toString();
    }

}
