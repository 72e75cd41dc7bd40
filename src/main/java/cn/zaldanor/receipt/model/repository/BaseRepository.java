/*
 * Shared request path for the repositories. A request message goes to ServerConnector, and each
 * result is wrapped in a Resource and handed to a ConnectorListener: success through onNext and
 * failure through onError. Failures are logged and turned into user-facing text before delivery.
 * SimpleConnectorListener forwards both kinds of Resource into one MutableLiveData, so an observer
 * reads success and failure from the same stream.
 */
package cn.zaldanor.receipt.model.repository;

import android.arch.lifecycle.MutableLiveData;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.util.ErrorHandler;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;

import com.test.generatedAPI.API.ErrorCodes;
import com.test.generatedAPI.template.APIDefinition;
import com.zaldanor.commons.exception.NetworkException;
import com.zaldanor.commons.exception.RequestFailException;
import com.zaldanor.commons.server.ServerConnector;

import cn.zaldanor.receipt.model.data.Resource;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BaseRepository {

    public interface ConnectorListener<T extends APIDefinition> {
        void onError(Resource<T> resource);

        void onNext(Resource<T> resource);
    }

    /**
     * Starts from the throwable's own message with no data. Any throwable other than the two
     * handled kinds keeps that message, which may be null.
     */
    private <T extends APIDefinition> Resource<T> errorConsumer(Throwable throwable) {
        LogUtils.logError(throwable);
        Resource<T> resource = Resource.error(throwable.getMessage(), null, throwable);
        // A refusal by the server keeps its raw code in errorCode and gets the text for that code;
        // a network failure gets the network error text.
        if (throwable instanceof RequestFailException) {
            RequestFailException serverException = (RequestFailException) throwable;
            int errorCode = serverException.getCode();
            ErrorCodes code = ErrorCodes.fromValue(errorCode);
            resource.setErrorCode((long) errorCode);
            resource.message = ErrorHandler.getMessage(code);
        } else if (throwable instanceof NetworkException) {
            resource.message = PalmUtils.getString(R.string.api_request_failed);
        }
        return resource;
    }

    /**
     * The request is subscribed even when listener is null, so it is still sent and its result is
     * dropped. The returned Disposable is the only handle for cancelling it.
     */
    public <T extends APIDefinition> Disposable getMessage(final T request, final ConnectorListener<T> listener) {

        return ServerConnector.request(request).subscribe(
                new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        if (listener != null) {
                            listener.onNext(Resource.success(t));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(errorConsumer(throwable));
                        }
                    }
                }
        );
    }

    /**
     * LiveData.setValue must run on the main thread, so this listener fits only where
     * ServerConnector delivers callbacks there. A null LiveData makes both callbacks do nothing.
     */
    public static class SimpleConnectorListener<T extends APIDefinition> implements ConnectorListener<T> {

        public MutableLiveData<Resource<T>> mutableLiveData;

        public SimpleConnectorListener(MutableLiveData<Resource<T>> mutableLiveData) {
            this.mutableLiveData = mutableLiveData;
        }

        @Override
        public void onError(Resource<T> resource) {
            if (this.mutableLiveData != null) {
                this.mutableLiveData.setValue(resource);
            }
        }

        @Override
        public void onNext(Resource<T> resource) {
            if (this.mutableLiveData != null) {
                this.mutableLiveData.setValue(resource);
            }
        }
    }
}
