package cn.zaldanor.receipt.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import lib.common.base.network.RequestRunner;
import lib.common.base.storage.AppPrefs;
import com.zaldanor.commons.utils.ToastUtils;
import lib.receipt.api.model.entity.User;
import lib.receipt.api.model.user.GetUserMessage;

import e.a.b.b_2;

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
     * Fetches the current user, saves it through AppPrefs, then publishes the VIP level. On
     * failure it only shows the error message as a toast and leaves levelData unchanged.
     */
    public b_2 verifyPayment() {
        return RequestRunner.execute(new GetUserMessage()).a(response -> {
            User user = response.getUser();
            AppPrefs.saveUser(user);
            int level;
            if (user.getVipInfo() == null) {
                // A user with no VIP info is published as level 0.
                level = 0;
            } else {
                // getLevel is unboxed, so a null level throws NullPointerException.
                level = user.getVipInfo().getLevel().intValue();
            }
            getLevelData().setValue(level);
        }, error -> ToastUtils.showToast(error.getMessage()));
    }
}
