/*
 * Each subscription goes into one CompositeDisposable that onCleared clears, so a reply that comes
 * back after the ViewModel is gone no longer writes to its LiveData. request gives each call a
 * fresh LiveData, while requestInto lets a caller reuse one LiveData across repeated calls.
 */
package cn.zaldanor.receipt.viewmodel.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import cn.zaldanor.receipt.common.util.ErrorHandler;
import cn.zaldanor.receipt.model.data.Resource;

import com.test.generatedAPI.API.ErrorCodes;
import com.test.generatedAPI.template.APIDefinition;
import com.zaldanor.commons.exception.RequestFailException;
import com.zaldanor.commons.server.ServerConnector;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Runs API messages through ServerConnector and hands their outcome to LiveData as a Resource. A
 * refusal by the server keeps its error code in errorCode and gets the app's text for that code.
 */
public class BaseViewModel extends AndroidViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(Application application) {
        super(application);
    }

    protected <T extends APIDefinition> LiveData<Resource<T>> request(T message) {
        MutableLiveData<Resource<T>> result = new MutableLiveData<>();
        requestInto(message, result);
        return result;
    }

    protected <T extends APIDefinition> void requestInto(T message, MutableLiveData<Resource<T>> result) {
        // setValue may only be called on the main thread, so the observable has to deliver there.
        disposables.add(ServerConnector.request(message).subscribe(
                reply -> result.setValue(Resource.success(reply)),
                throwable -> result.setValue(toError(throwable))));
    }

    private static <T> Resource<T> toError(Throwable throwable) {
        // The data is null and the message starts as the throwable's own. For a
        // RequestFailException the numeric code is stored as a long and the message is swapped for
        // the app's text for that code.
        Resource<T> resource = Resource.error(throwable.getMessage(), null, throwable);
        if (throwable instanceof RequestFailException) {
            int code = ((RequestFailException) throwable).getCode();
            resource.setErrorCode((long) code);
            resource.message = ErrorHandler.getMessage(ErrorCodes.fromValue(code));
        }
        return resource;
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
