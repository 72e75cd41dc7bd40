package cn.zaldanor.receipt.model.repository;

import android.arch.lifecycle.MutableLiveData;

import app.receipt.core.common.util.ErrorMessageUtils;
import cn.zaldanor.receipt.common.util.LogUtils;
import app.receipt.core.common.util.ResourceUtils;

import com.base.framework.exception.ApiException;
import com.base.framework.exception.ServerException;
import com.base.framework.network.RequestRunner;
import com.server.api.protocol.Request;
import com.server.api.protocol.Response;
import com.server.api.rpc.ErrorCode;

import cn.zaldanor.receipt.model.data.Resource;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Base for all repositories. Each request runs through getMessage, and its outcome reaches a
 * ConnectorListener as a Resource.
 */
public class BaseRepository {

    public interface ConnectorListener<T extends Request & Response> {
        void onError(Resource<T> resource);

        void onNext(Resource<T> resource);
    }

    /**
     * Every failure becomes an error Resource. Its message defaults to the throwable's message and
     * is replaced for server and API exceptions.
     */
    private <T extends Request & Response> Resource<T> errorConsumer(Throwable throwable) {
        LogUtils.logError(throwable);
        Resource<T> resource = Resource.error(throwable.getMessage(), null, throwable);
        // ServerException is tested first, so its code-specific message wins if a throwable
        // matches both types. The raw code is kept in udf1.
        if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            int errorCode = serverException.getErrorCode().getCode();
            ErrorCode code = ErrorCode.fromCode(errorCode);
            resource.setUdf1((long) errorCode);
            resource.message = ErrorMessageUtils.getMessage(code);
        } else if (throwable instanceof ApiException) {
            resource.message = ResourceUtils.getString(2131689619);
        }
        return resource;
    }

    public <T extends Request & Response> Disposable getMessage(final T request, final ConnectorListener<T> listener) {

        return RequestRunner.execute(request).subscribe(
                new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        // With a null listener, results and errors are dropped silently.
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
     * Sends success and error resources into one LiveData. setValue must run on the main thread.
     */
    public static class SimpleConnectorListener<T extends Request & Response> implements ConnectorListener<T> {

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
