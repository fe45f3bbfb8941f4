/*
 * Wraps a job's request in an adapter whose concealed request body has chosen JSON fields masked,
 * while every other overridden accessor reads or writes the wrapped request unchanged. A subclass
 * names the fields through getFieldToProtect. getRequest builds the adapter around the parent's
 * request, and the adapter asks the enclosing job for the field list each time the concealed body
 * is read. Values set through the adapter land on the wrapped request, so the raw and concealed
 * views stay consistent.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobRequest;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.MaskedJsonTextBuilder;

import java.util.List;

/**
 * リクエストボディの一部の属性の値をマスクするジョブの基底クラスである。
 * (e.g. 秘匿情報など。)
 */
public abstract class RequestBodyProtectedJob extends DefaultJob {

    public RequestBodyProtectedJob(String resourceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resourceType, rip, auth, query);
    }

    /**
     * リクエストボディの場所をあらわす表現のリストを返す。
     * リクエストボディを keyname1, keyname2, keyname3 と表現したとき、
     * 秘匿対象の属性値が keyname3 の場合、
     * keyname1.keyname2.keyname3 と表現できる。
     *
     * @return リクエストボディの場所を表す文字列のリスト
     */
    protected abstract List<String> getFieldToProtect();

    /**
     * {@inheritDoc}
     *
     * いくつかの属性値をマスクしたリクエストボディを返すアダプタを作成する。
     */
    @Override
    public JobRequest getRequest() {
        // A new adapter is built on every call, but each adapter only forwards to the parent's
        // request, so repeated calls behave the same and setters called on any of them change that
        // one request.
        return new JobRequestMaskingAdapter(super.getRequest());
    }

    /**
     * マスクしたリクエストボディを返すadapter
     * それ以外の操作はすべて実体に委譲する。
     */
    final class JobRequestMaskingAdapter extends JobRequest {

        /**
         * The wrapped request; the raw body and every other value are read from and written to it.
         */
        private final JobRequest delegate;

        JobRequestMaskingAdapter(JobRequest delegate) {
            // Checks up front that a request was given, since every forwarded call dereferences
            // it.
            Assert.check(delegate != null, "input 'delegate' must not be null");
            this.delegate = delegate;
        }

        @Override
        public long getStorageUk() {
            return delegate.getStorageUk();
        }

        @Override
        public void setStorageUk(long storageUk) {
            delegate.setStorageUk(storageUk);
        }

        @Override
        public String getUserId() {
            return delegate.getUserId();
        }

        @Override
        public void setUserId(String userId) {
            delegate.setUserId(userId);
        }

        @Override
        public String getRequestUrl() {
            return delegate.getRequestUrl();
        }

        @Override
        public int hashCode() {
            // Hash code and equality both come from the wrapped request, so the adapter hashes
            // like the request it wraps.
            return delegate.hashCode();
        }

        @Override
        public void setRequestUrl(String requestUrl) {
            delegate.setRequestUrl(requestUrl);
        }

        @Override
        public String getRequestMethod() {
            return delegate.getRequestMethod();
        }

        @Override
        public void setRequestMethod(String requestMethod) {
            delegate.setRequestMethod(requestMethod);
        }

        @Override
        public String getResourceType() {
            return delegate.getResourceType();
        }

        @Override
        public void setResourceType(String resourceType) {
            delegate.setResourceType(resourceType);
        }

        @Override
        public String getRequestBody() {
            // Returns the unmasked body; only getConcealedRequestBody applies masking.
            return delegate.getRequestBody();
        }

        /**
         * リクエストボディをマスクし、呼び出し元に返す。
         *
         * @return マスクされたリクエストボディ
         */
        @Override
        public String getConcealedRequestBody() {
            // Reads the raw body through the delegate, so masking works on the current body,
            // including one replaced via setRequestBody.
            String rawRequestBody = getRequestBody();
            if (rawRequestBody != null) {
                MaskedJsonTextBuilder builder = new MaskedJsonTextBuilder(rawRequestBody);
                // Each dotted path from the subclass, for example keyname1.keyname2.keyname3,
                // becomes one masking target; the list must not be null, since the for-each loop
                // would throw NullPointerException.
                for (String fieldNameToMask : RequestBodyProtectedJob.this.getFieldToProtect()) {
                    builder.addTargetField(fieldNameToMask);
                }
                return builder.build();
            }
            // With no body there is nothing to mask, so null is returned rather than an empty
            // string.
            return null;
        }

        @Override
        public void setRequestBody(String requestBody) {
            delegate.setRequestBody(requestBody);
        }

        @Override
        public boolean getIsUsedCommandStatus() {
            return delegate.getIsUsedCommandStatus();
        }

        @Override
        public void setIsUsedCommandStatus(boolean isUsedCommandStatus) {
            delegate.setIsUsedCommandStatus(isUsedCommandStatus);
        }

        @Override
        public boolean getIsExcludedByStorageUnit() {
            return delegate.getIsExcludedByStorageUnit();
        }

        @Override
        public void setIsExcludedByStorageUnit(boolean isExcludedByStorageUnit) {
            delegate.setIsExcludedByStorageUnit(isExcludedByStorageUnit);
        }

        @Override
        public boolean getIsUsedCommandStatusPerRequest() {
            return delegate.getIsUsedCommandStatusPerRequest();
        }

        @Override
        public boolean equals(Object obj) {
            return delegate.equals(obj);
        }

        @Override
        public void setIsUsedCommandStatusPerRequest(boolean isUsedCommandStatusPerRequest) {
            delegate.setIsUsedCommandStatusPerRequest(isUsedCommandStatusPerRequest);
        }

        @Override
        public String toString() {
            return delegate.toString();
        }
    }

}
