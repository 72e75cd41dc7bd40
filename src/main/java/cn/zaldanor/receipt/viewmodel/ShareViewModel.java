/*
 * Saves export settings through UserRepository and reports the result in shareData.
 */
package cn.zaldanor.receipt.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import android.arch.lifecycle.LiveData;

import lib.receipt.api.model.type.ExportSetting;
import com.test.generatedAPI.API.user.UpdateUserInfoMessage;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.model.repository.UserRepository;

public class ShareViewModel extends ViewModel {
    public MutableLiveData<Resource<UpdateUserInfoMessage>> shareData;

    public void updateUser(ExportSetting param) {
        // Only the tenth argument, the export setting, is sent. The listener gets the current
        // shareData field, so getShareData must run first to create it.
        UserRepository.getInstance().updateUserInfo(null,
                null, null, null, null, null,
                null, null, null, param,
                new BaseRepository.SimpleConnectorListener<>(shareData));
    }

    public LiveData<Resource<UpdateUserInfoMessage>> getShareData() {
        if (shareData == null) {
            shareData = new MutableLiveData<>();
        }
        return shareData;
    }
}
