/*
 * Saves export settings by sending an UpdateUserInfoMessage through the base class and routing the
 * result into updateData.
 */
package cn.zaldanor.receipt.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import android.app.Application;

import lib.receipt.api.model.type.ExportSetting;
import com.test.generatedAPI.API.user.UpdateUserInfoMessage;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.viewmodel.base.BaseViewModel;

public class ExportPreviewViewModel extends BaseViewModel {
    public MutableLiveData<Resource<UpdateUserInfoMessage>> updateData;

    public ExportPreviewViewModel(Application application) {
        super(application);
    }

    public void updateUser(ExportSetting param) {
        UpdateUserInfoMessage userInfo = new UpdateUserInfoMessage(null,
                null, null, null, null, null,
                null, null, null, param);
        // The message carries only the export setting, with the other nine fields null.
        // requestInto gets the current updateData field, so getUpdateData must run first to create
        // it.
        requestInto(userInfo, updateData);
    }

    public MutableLiveData<Resource<UpdateUserInfoMessage>> getUpdateData() {
        if (updateData == null) {
            updateData = new MutableLiveData<>();
        }
        return updateData;
    }
}
