/*
 * Confirms a payment by fetching the user again and publishing the user's VIP level through
 * levelData. autoVerify is a separate LiveData, created lazily.
 */
package cn.zaldanor.receipt.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.test.generatedAPI.API.model.User;
import com.zaldanor.commons.server.ServerConnector;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.ToastUtils;

import lib.receipt.api.model.user.GetUserMessage;

import io.reactivex.disposables.Disposable;

public class PaymentSuccessViewModel extends ViewModel {

    public MutableLiveData<Integer> levelData;
    public MutableLiveData<Boolean> autoVerify;

    public MutableLiveData<Boolean> getAutoVerify() {
        if (autoVerify == null) {
            autoVerify = new MutableLiveData<>();
        }
        return autoVerify;
    }

    public MutableLiveData<Integer> getLevelData() {
        if (levelData == null) {
            levelData = new MutableLiveData<>();
        }
        return levelData;
    }

    /**
     * Fetches the current user, saves it through PersistData, then publishes the VIP level. On
     * failure it only shows the error message as a toast and leaves levelData unchanged.
     */
    public Disposable verifyPayment() {
        // The subscription is returned so the caller can dispose of it.
        return ServerConnector.request(new GetUserMessage()).subscribe(response -> {
            User user = response.getUser();
            PersistData.setUser(user);
            int level;
            // A user without VIP info publishes 0. Otherwise the level from getLevel is published
            // as an int; for example, level 2 publishes 2.
            if (user.getVipInfo() == null) {
                level = 0;
            } else {
                level = user.getVipInfo().getLevel().intValue();
            }
            getLevelData().setValue(level);
        }, error -> ToastUtils.showToast(error.getMessage()));
    }
}
