package cn.zaldanor.receipt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;

import lib.receipt.api.model.user.ClearUserInfoMessage;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.viewmodel.base.BaseViewModel;

public class ClearUserInfoViewModel extends BaseViewModel {
    public ClearUserInfoViewModel(Application application) {
        super(application);
    }

    /**
     * Sends a new ClearUserInfoMessage through the base class's request and returns the LiveData
     * that request gives back.
     */
    public LiveData<Resource<ClearUserInfoMessage>> clearUserInfo() {
        ClearUserInfoMessage param = new ClearUserInfoMessage();
        return request(param);
    }
}
