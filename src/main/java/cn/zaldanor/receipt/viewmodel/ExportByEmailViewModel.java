/*
 * Handles emailing bills. It keeps the chosen bill ids, bill format and display type, sends the
 * email through BillRepository, and can save export settings through UserRepository.
 * sendBillByEmail records the address, the message and whether a copy goes to the user before it
 * sends the request. The listeners receive this model, and results arrive in sendData and
 * updateData, which the static accessors return as raw fields.
 */
package cn.zaldanor.receipt.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import android.arch.lifecycle.LiveData;

import app.receipt.main.callback.ExportSendEmailListener;
import app.receipt.main.callback.ExportUserUpdateListener;

import lib.receipt.api.model.bill.SendBillMessage;
import lib.receipt.api.model.type.BillFormat;
import lib.receipt.api.model.type.ExportSetting;
import com.test.generatedAPI.API.user.UpdateUserInfoMessage;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.BillRepository;
import cn.zaldanor.receipt.model.repository.UserRepository;

import java.util.LinkedList;
import java.util.List;

public class ExportByEmailViewModel extends ViewModel {
    public long[] billIds;
    public int showType;

    public MutableLiveData<Resource<UpdateUserInfoMessage>> updateData;
    public MutableLiveData<Resource<SendBillMessage>> sendData;
    public BillFormat bill;
    public String email, message;
    public boolean copySent = false;

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public BillFormat getBill() {
        return bill;
    }

    public LiveData<Resource<SendBillMessage>> getSendData() {
        if (sendData == null) {
            sendData = new MutableLiveData<>();
        }
        return sendData;
    }

    public long[] getBillIds() {
        return billIds;
    }

    public int getShowType() {
        return showType;
    }

    public LiveData<Resource<UpdateUserInfoMessage>> getUpdateData() {
        if (updateData == null) {
            updateData = new MutableLiveData<>();
        }
        return updateData;
    }

    public final List<Long> getBillIdList() {
        List<Long> ids = new LinkedList<>();
        // Boxes each id into a new list in array order; for example, {4, 9} becomes [4, 9].
        // setBillIds must have been called first, because a null array cannot be iterated.
        for (long id : billIds) {
            ids.add(id);
        }
        return ids;
    }

    public void setBillIds(long[] billIds) {
        this.billIds = billIds;
    }

    public void setBill(BillFormat bill) {
        this.bill = bill;
    }

    public void updateUser(ExportSetting user) {
        // Only the tenth argument, the export setting, is given; the other nine are null.
        UserRepository.getInstance().updateUserInfo(null,
                null, null, null, null, null,
                null, null, null, user,
                new ExportUserUpdateListener(this));
    }

    public void sendBillByEmail(String email, String message, Boolean toMine, Boolean ccMine) {
        this.email = email;
        this.message = message;
        // Both flags unbox here, so neither may be null. ccMine is checked first, and toMine only
        // when ccMine is false. Example: toMine true and ccMine false give copySent true.
        copySent = ccMine || toMine;
        BillRepository.getInstance().sendBillByEmail(getBillIdList(), email, message, bill,
                toMine, ccMine, new ExportSendEmailListener(this));
    }

    // Accessors used by the repository callbacks.
    public static MutableLiveData updateDataOf(ExportByEmailViewModel model) {
        // Returns the field itself, which stays null until getUpdateData has run.
        return model.updateData;
    }

    public static MutableLiveData sendDataOf(ExportByEmailViewModel model) {
        // Likewise null until getSendData has run.
        return model.sendData;
    }
}
