/*
 * Loads the charge types that can be bought and starts a payment bill for the chosen one.
 * loadChargeTypes marks chargeTypesData as loading and lets ChargeTypeListListener return the
 * result. setChargeData, also reached through applyChargeData, turns that result into
 * ChargeTypeModel entries and a VIP level. pay then reads the selected position from selectedId
 * and sends that charge type's id to PaymentRepository.
 */
package cn.zaldanor.receipt.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import app.receipt.main.callback.ChargeTypeListListener;
import app.receipt.main.callback.PaymentBillListener;

import lib.receipt.api.model.type.PaymentMethod;
import lib.receipt.api.model.entity.ChargeType;
import lib.receipt.api.model.entity.VipInfo;
import lib.receipt.api.model.payment.CreatePaymentBillMessage;
import lib.receipt.api.model.payment.ChargeTypeListMessage;

import cn.zaldanor.receipt.model.data.ChargeTypeModel;
import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.PaymentRepository;

import java.util.ArrayList;
import java.util.List;

public class PaymentViewModel extends ViewModel {

    public List<ChargeTypeModel> chargeTypes = new ArrayList<>();
    public MutableLiveData<Resource<ChargeTypeListMessage>> chargeTypesData;
    public MutableLiveData<Resource<CreatePaymentBillMessage>> payData;
    public MutableLiveData<Long> selectedId;
    public MutableLiveData<Integer> vipLevel;

    public MutableLiveData<Integer> getVipLevel() {
        if (vipLevel == null) {
            vipLevel = new MutableLiveData<>();
        }
        return vipLevel;
    }

    public void pay() {
        // With no selection, no request is sent and payData is not changed.
        if (getSelectedId().getValue() == null) {
            return;
        }
        // selectedId is used as a position in chargeTypes, not as an id. A value of 2 picks the
        // third entry, and the value must be below the list size.
        ChargeTypeModel model = chargeTypes.get(getSelectedId().getValue().intValue());
        Long id = model.getChargeType().getChargeTypeId();
        // The payment method is always AliPay here, and the result comes back through
        // PaymentBillListener.
        PaymentRepository.getInstance().createPaymentBill(id, PaymentMethod.AliPay, new PaymentBillListener(this));
    }

    public void loadChargeTypes() {
        // Loading is published before the request, so a result delivered at once is not replaced
        // by it.
        getChargeTypesData().setValue(Resource.loading(null));
        PaymentRepository.getInstance().getChargeTypeList(new ChargeTypeListListener(this));
    }

    public MutableLiveData<Long> getSelectedId() {
        if (selectedId == null) {
            selectedId = new MutableLiveData<>();
        }
        return selectedId;
    }

    public List<ChargeTypeModel> getChargeTypes() {
        return chargeTypes;
    }

    public MutableLiveData<Resource<CreatePaymentBillMessage>> getPayData() {
        if (payData == null) {
            payData = new MutableLiveData<>();
        }
        return payData;
    }

    public MutableLiveData<Resource<ChargeTypeListMessage>> getChargeTypesData() {
        if (chargeTypesData == null) {
            chargeTypesData = new MutableLiveData<>();
        }
        return chargeTypesData;
    }

    /**
     * Appends to chargeTypes without clearing it, so applying the data twice duplicates entries.
     * Each model gets the same divider. vipLevel is set before chargeTypesData, so its observers
     * run first.
     */
    public final void setChargeData(Resource<ChargeTypeListMessage> result, int divider) {
        List<ChargeType> list = result.data.getChargeType();
        for (ChargeType chargeType : list) {
            chargeTypes.add(new ChargeTypeModel(chargeType, divider));
        }
        VipInfo userVipInfo = result.data.getVipInfo();
        // A message without VIP info gives level 0.
        int level = userVipInfo == null ? 0 : userVipInfo.getLevel().intValue();
        getVipLevel().setValue(level);
        getChargeTypesData().setValue(result);
    }

    // Accessors used by the repository callbacks.
    public static List chargeTypesOf(PaymentViewModel model) {
        return model.chargeTypes;
    }

    /**
     * Passes the raw Resource on without a type check. It must hold a ChargeTypeListMessage,
     * because setChargeData reads its charge types and VIP info.
     */
    public static void applyChargeData(PaymentViewModel model, Resource resource, int divider) {
        model.setChargeData(resource, divider);
    }
}
