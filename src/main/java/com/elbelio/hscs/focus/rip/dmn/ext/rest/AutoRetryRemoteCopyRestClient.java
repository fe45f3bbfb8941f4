/*
 * Wraps each RemoteCopyRestClient call in a retry loop. The parent's call is made, and a 500 or
 * 503 status, or an exception that the private isNeedRetry checks accept, leads to a 15-second
 * sleep and another try, for up to 20 counted passes. Any other exception is rethrown at once, and
 * any other response is returned at once. A pass that canWaitIndefinitely accepts is not counted,
 * so such waits can repeat without limit. The three calls typed on RestJob add a
 * Response-Job-Status header, make one synchronous request instead of the parent's job polling,
 * and also retry when RipServerLifecycleManager reports a restart wait in the response.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipServerLifecycleManager;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.CreateUrlUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestJob;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;

import java.util.List;

import org.codehaus.jackson.JsonParseException;

/**
 * 外部サーバサーバからのストレージ障害に関するレスポンスを受けた場合、
 * 特定の障害を判定し、処理を自動的に再実行するRestClient。
 *
 */
public class AutoRetryRemoteCopyRestClient extends RemoteCopyRestClient
{

    // 自動リトライ回数、リトライ間隔
    private int retryCount = 20;
    /**
     * With 20 counted passes and 15000 ms between them, a call that keeps getting 500 sleeps 20
     * times, 300 seconds in all, before the last response is returned; passes accepted by
     * canWaitIndefinitely do not count toward the 20.
     */
    private int retryIntervalMs = 15000;

    public AutoRetryRemoteCopyRestClient( String ip, int port, String devId )
    {

        super( ip, port, devId );
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient#getSingleObject
     * (java.lang.String,
     * com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase,
     * java.lang.Class, com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest)
     */
    @Override
    public <M extends BodyRootModelBase> RestClientResult<M> getSingleObject( String resourceType,
            ObjectIdModelBase objectId, Class<M> mdl, RestRequest baseRequest ) throws RipException
    {

        // The loop test increments count itself, so passes 1 through retryCount run; lastException
        // keeps the most recent retryable exception for the check after the loop.
        int count = 0;
        RestClientResult<M> result = null;
        RipException lastException = null;

        while( count++ < retryCount ) {
            // Both flags are reset on every pass, so they describe only what this pass's call
            // threw, if anything.
            boolean isNeedRetryOnException = false;
            boolean canWaitIndefinitelyOnException = false;

            // super goes straight to the parent's non-retrying method, so each pass makes exactly
            // one request and the retry loops of this class never nest.
            try {
            	// Super
                result = super.getSingleObject( resourceType, objectId, mdl, baseRequest );
            } catch( RipException e ) {
                lastException = e;
            	// Need Retry
                if( !isNeedRetry( e ) ) {
                    // An exception that isNeedRetry rejects leaves immediately, with no sleep and
                    // no further passes.
                    throw e;
                }
                isNeedRetryOnException = true;
                // Taken from the exception here, because a pass that threw produced no response
                // for the result checks below to look at.
                canWaitIndefinitelyOnException = canWaitIndefinitely( e );
            }
            
            // retry判定
            if( !isNeedRetryOnException && !isNeedRetry( result.getStatusCode() ) ) {
                // A response is returned as soon as its status is neither 500 nor 503; the flag is
                // tested first so that result is not read on a pass that threw.
                return result;
            } else {
                try {
                    // The sleep follows every retryable pass, the last counted one included; an
                    // interrupt only ends this wait and the loop goes on.
                    Thread.sleep( retryIntervalMs );
                } catch( InterruptedException e) {}
            }
            
            // For a 503 with message ID KART00002-E, or an exception that canWaitIndefinitely
            // accepts, the decrement undoes the loop test's increment, so the pass is free and the
            // total number of passes can exceed retryCount.
            if( canWaitIndefinitelyOnException || canWaitIndefinitely( result ) ) {
                // retryに応じては無期限待ち
                count--;
            }
        }

        // Reached only after retryCount counted passes. This may be a 500/503 result; if every
        // counted pass threw a retryable exception, the last exception is thrown instead.
        if( result == null && lastException != null ) {
            throw lastException;
        }
        // After the counted passes run out, the last response kept is returned as it is, for
        // example a 503 after the twentieth sleep.
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient#getCollectionObject
     * (java.lang.String, java.lang.Class,
     * com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest)
     */
    @Override
    public <M extends BodyRootModelBase> RestClientResult<List<M>> getCollectionObject( String resourceType, Class<M> mdl,
            RestRequest baseRequest ) throws RipException
    {

        // Same retry loop as getSingleObject around a collection read; only the status of the list
        // response decides retrying, so an empty list with status 200 is returned on the first
        // pass.
        int count = 0;
        RestClientResult<List<M>> result = null;
        RipException lastException = null;

        while( count++ < retryCount ) {
            boolean isNeedRetryOnException = false;
            boolean canWaitIndefinitelyOnException = false;
            
            try {
            	// Super
                result = super.getCollectionObject( resourceType, mdl, baseRequest );
            } catch( RipException e ) {
                lastException = e;
            	// need retry
                if( !isNeedRetry( e ) ) {
                    throw e;
                }
                isNeedRetryOnException = true;
                canWaitIndefinitelyOnException = canWaitIndefinitely( e );
            }
            
            // retry判定
            if( !isNeedRetryOnException && !isNeedRetry( result.getStatusCode() ) ) {
                return result;
            } else {
                try {
                    Thread.sleep( retryIntervalMs );
                } catch( InterruptedException e) {}
            }
            
            // Uncounted passes still sleep retryIntervalMs each, so an indefinite wait re-sends
            // the request about four times a minute at 15000 ms.
            if( canWaitIndefinitelyOnException || canWaitIndefinitely( result ) ) {
                // retryに応じては無期限待ち
                count--;
            }
        }

        if( result == null && lastException != null ) {
            throw lastException;
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient#postSyncObject
     * (java.lang.String, com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase,
     * java.lang.Class, com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest)
     */
    @Override
    public <M extends BodyRootModelBase> RestClientResult<M> postSyncObject( String resourceType, BodyRootModelBase requestBody,
            Class<M> mdl, RestRequest baseRequest ) throws RipException
    {

        // Same counted retry loop as getSingleObject; the same request body is posted again on
        // each retried pass.
        int count = 0;
        RestClientResult<M> result = null;
        RipException lastException = null;

        while( count++ < retryCount ) {
            boolean isNeedRetryOnException = false;
            boolean canWaitIndefinitelyOnException = false;

            try {
            	// Super
                result = super.postSyncObject( resourceType, requestBody, mdl, baseRequest );
            } catch( RipException e ) {
                lastException = e;
            	// Need retry
                if( !isNeedRetry( e ) ) {
                    throw e;
                }
                isNeedRetryOnException = true;
                canWaitIndefinitelyOnException = canWaitIndefinitely( e );
            }
            
            // retry判定
            if( !isNeedRetryOnException && !isNeedRetry( result.getStatusCode() ) ) {
                return result;
            } else {
                try {
                    Thread.sleep( retryIntervalMs );
                } catch( InterruptedException e) {}
            }
            
            if( canWaitIndefinitelyOnException || canWaitIndefinitely( result ) ) {
                // retryに応じては無期限待ち
                count--;
            }
        }

        if( result == null && lastException != null ) {
            throw lastException;
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient#postObject(java
     * .lang.String, com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase,
     * com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest)
     */
    @Override
    public RestClientResult<RestJob> postObject( String resourceType, BodyRootModelBase requestBody, RestRequest baseRequest )
            throws RipException
    {

        // 前もってヘッダ部分の情報を追加しておく。
        RestRequest request = baseRequest;
        // A missing request is replaced by a new one so the header has somewhere to go; when one
        // is given, the header is added to the caller's own object.
        if( request == null ) {
            request = new RestRequest();
        }
        // Added once before the loop, so every pass sends the same header.
        request.addHeader( "Response-Job-Status", "Completed" );

        int count = 0;
        RestClientResult<RestJob> result = null;
        RipException lastException = null;

        while( count++ < retryCount ) {
            boolean isNeedRetryOnException = false;
            boolean canWaitIndefinitelyOnException = false;

            // Unlike the parent's postObject, which posts and then polls the job with
            // ExternalJobObserver, this makes a synchronous post typed as RestJob and hands back
            // that response without polling.
            try {
            	// Super
                result = super.postSyncObject( resourceType, requestBody, RestJob.class, request );
            } catch( RipException e ) {
                lastException = e;
            	// Need retry
                if( !isNeedRetry( e ) ) {
                    throw e;
                }
                isNeedRetryOnException = true;
                canWaitIndefinitelyOnException = canWaitIndefinitely( e );
            }

            // retry判定
            if( !isNeedRetryOnException && !isNeedRetry( result ) ) {
                // Uses the RestJob overload of isNeedRetry, so a restart-wait error in the
                // response is retried as well as status 500 or 503.
                return result;
            } else {
                try {
                    Thread.sleep( retryIntervalMs );
                } catch( InterruptedException e) {}
            }

            if( canWaitIndefinitelyOnException || canWaitIndefinitely( result ) ) {
                // retryに応じては無期限待ち
                count--;
            }
        }

        if( result == null && lastException != null ) {
            throw lastException;
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient#putServiceAction
     * (java.lang.String, java.lang.String,
     * com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase,
     * com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest)
     */
    @Override
    public RestClientResult<RestJob> putServiceAction( String resource, String action, TemplateBodyModelBase requestBody,
            RestRequest baseRequest ) throws RipException
    {

        // 前もってヘッダ部分の情報を追加しておく。
        RestRequest request = baseRequest;
        if( request == null ) {
            request = new RestRequest();
        }
        request.addHeader( "Response-Job-Status", "Completed" );

        // URL and action body are built once before the loop, so every pass reuses the same
        // objects.
        String restVersion = RestConfigHolder.getConfig().getRestEnv().getRestVersion();
        String url = CreateUrlUtils.createServicesActionUrl( getHostInfo(), restVersion, devId, resource, action );

        ActionTemplateBodyModel<TemplateBodyModelBase> ato = new ActionTemplateBodyModel<TemplateBodyModelBase>();
        ato.setParameters( requestBody );

        int count = 0;
        RestClientResult<RestJob> result = null;
        RipException lastException = null;

        while( count++ < retryCount ) {
            boolean isNeedRetryOnException = false;
            boolean canWaitIndefinitelyOnException = false;

            // putAction here is the inherited RestClient call, not the parent's putServiceAction,
            // so no job polling follows and each pass makes one request.
            try {
            	// Super
                result = super.putAction( url, ato, RestJob.class, request );
            } catch( RipException e ) {
                lastException = e;
            	// Need Retry
                if( !isNeedRetry( e ) ) {
                    throw e;
                }
                isNeedRetryOnException = true;
                canWaitIndefinitelyOnException = canWaitIndefinitely( e );
            }

            // retry判定
            if( !isNeedRetryOnException && !isNeedRetry( result ) ) {
                return result;
            } else {
                try {
                    Thread.sleep( retryIntervalMs );
                } catch( InterruptedException e) {}
            }

            if( canWaitIndefinitelyOnException || canWaitIndefinitely( result ) ) {
                // retryに応じては無期限待ち
                count--;
            }
        }

        if( result == null && lastException != null ) {
            throw lastException;
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient#deleteSyncObject
     * (java.lang.String,
     * com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase,
     * com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase, java.lang.Class,
     * com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest)
     */
    @Override
    public <M extends BodyRootModelBase> RestClientResult<M> deleteSyncObject( String resourceType, ObjectIdModelBase objectId,
            BodyRootModelBase requestBody, Class<M> mdl, RestRequest baseRequest ) throws RipException
    {

        // Same counted retry loop as getSingleObject; mdl types the body of the delete response
        // that is returned.
        int count = 0;
        RestClientResult<M> result = null;
        RipException lastException = null;

        while( count++ < retryCount ) {
            boolean isNeedRetryOnException = false;
            boolean canWaitIndefinitelyOnException = false;

            try {
            	// Super
                result = super.deleteSyncObject( resourceType, objectId, requestBody, mdl, baseRequest );
            } catch( RipException e ) {
                lastException = e;
            	// Need retry
                if( !isNeedRetry( e ) ) {
                    throw e;
                }
                isNeedRetryOnException = true;
                canWaitIndefinitelyOnException = canWaitIndefinitely( e );
            }

            // retry判定
            if( !isNeedRetryOnException && !isNeedRetry( result.getStatusCode() ) ) {
                return result;
            } else {
                try {
                    Thread.sleep( retryIntervalMs );
                } catch( InterruptedException e) {}
            }

            if( canWaitIndefinitelyOnException || canWaitIndefinitely( result ) ) {
                // retryに応じては無期限待ち
                count--;
            }
        }

        if( result == null && lastException != null ) {
            throw lastException;
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient#deleteObject
     * (java.lang.String,
     * com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase,
     * com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase,
     * com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest)
     */
    @Override
    public RestClientResult<RestJob> deleteObject( String resourceType, ObjectIdModelBase objectId, BodyRootModelBase requestBody,
            RestRequest baseRequest ) throws RipException
    {

        // 前もってヘッダ部分の情報を追加しておく。
        RestRequest request = baseRequest;
        if( request == null ) {
            request = new RestRequest();
        }
        request.addHeader( "Response-Job-Status", "Completed" );

        int count = 0;
        RestClientResult<RestJob> result = null;
        RipException lastException = null;

        while( count++ < retryCount ) {
            boolean isNeedRetryOnException = false;
            boolean canWaitIndefinitelyOnException = false;

            // Goes through the parent's deleteSyncObject typed as RestJob rather than its
            // deleteObject, so no job polling follows the delete.
            try {
            	// Super
                result = super.deleteSyncObject( resourceType, objectId, requestBody, RestJob.class, request );
            } catch( RipException e ) {
                lastException = e;
            	// Need retry
                if( !isNeedRetry( e ) ) {
                    throw e;
                }
                isNeedRetryOnException = true;
                canWaitIndefinitelyOnException = canWaitIndefinitely( e );
            }

            // retry判定
            if( !isNeedRetryOnException && !isNeedRetry( result ) ) {
                // As in postObject, a restart-wait error in the job response is retried too, not
                // only status 500 or 503.
                return result;
            } else {
                try {
                    Thread.sleep( retryIntervalMs );
                } catch( InterruptedException e) {}
            }

            if( canWaitIndefinitelyOnException || canWaitIndefinitely( result ) ) {
                // retryに応じては無期限待ち
                count--;
            }
        }

        if( result == null && lastException != null ) {
            throw lastException;
        }
        return result;
    }

    /**
     * 処理を再実行する必要があるか判定します。
     * @return ストレージの処理で自動リトライが必要である場合、trueを返します。
     */
    private static boolean isNeedRetry( RipException e ) {
        // A RestClientException is retried only when
        // RipServerLifecycleManager.isWaitRestartingError accepts it; its status code plays no
        // part here.
        if(  e instanceof RestClientException ) {
            // リクエストを処理すべきサーバが FOCUS再起動中の場合に、自動リトライ対象とする。
            RestClientException ce = (RestClientException)e;
            return RipServerLifecycleManager.isWaitRestartingError( ce );
        } else if( e.getMsg().getMsgDef().getMessageID().equals( RipMessage.get().REST_REMOTE_SVP_CONNECTION_FAILED().getLogMsgDef().getMessageID() )) {
            // 不正フォーマットの受信で自動リトライ対象とする。
            if( e.getCause().getCause() instanceof JsonParseException ) {
                // Any other exception qualifies only when its message ID equals that of
                // REST_REMOTE_SVP_CONNECTION_FAILED and its cause's cause is a JsonParseException;
                // the first-level cause is not tested for type.
                return true;
            }
        }
        // Everything else, including a connection failure with a different cause, is not retried,
        // so the calling loop rethrows it.
        return false;
    }

    /**
     * 処理を再実行する必要があるか判定します。
     * @return ストレージの処理で自動リトライが必要である場合、trueを返します。
     */
    private static boolean isNeedRetry( RestClientResult<RestJob> result ) {
        // Called only from postObject, putServiceAction and deleteObject; the status test comes
        // first, so a 500 or 503 retries without asking RipServerLifecycleManager.
        if( isNeedRetry( result.getStatusCode() )) {
            return true;
        }
        if( RipServerLifecycleManager.isWaitRestartingError( result ) )  {
            // リクエストを処理すべきサーバが FOCUS再起動中の場合に、自動リトライ対象とする。
            return true;
        }
        return false;
    }

    /**
     * 処理を再実行する必要があるか判定します。
     * @return ステータスコードが500または503の場合、trueを返します。
     */
    private static boolean isNeedRetry( int retCode ) {
        // Only these two codes retry; a 502 or 504, for example, goes back to the caller at once.
        if( retCode == 500 || retCode == 503 ) {
            return true;
        }
        return false;
    }

    /**
     * 本ノードからの処理を完了させるには、無期限で待つ必要があるかを判別します。
     */
    private static boolean canWaitIndefinitely( RestClientResult result ) {
        // Null occurs when no response has been received yet, and counts as no indefinite wait.
        if( result == null ) {
            return false;
        }
        // All three must hold: status 503, an error body, and that exact message ID; a 503 with
        // any other ID uses up a counted pass.
        if( result.getStatusCode() == 503
            && result.getError() != null
            && "KART00002-E".equals( result.getError().getMessageId() ) )
        {
            return true;
        }
        return false;
    }

    /**
     * 本ノードからの処理を完了させるには、無期限で待つ必要があるかを判別します。
     */
    private static boolean canWaitIndefinitely( RipException e ) {
        // Uses the same restart-wait test as isNeedRetry, so every retryable RestClientException
        // is also an uncounted pass and can be retried without limit.
        if(  e instanceof RestClientException ) {
            RestClientException ce = (RestClientException)e;
            return RipServerLifecycleManager.isWaitRestartingError( ce );
        }
        // Other exceptions, such as the JSON parse case, always count toward retryCount.
        return false;
    }
}
