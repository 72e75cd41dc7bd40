package app.receipt.core.state;

import android.arch.lifecycle.MutableLiveData;

/**
 * App-wide state that screens publish and observe: whether the payment tab is shown, and that the
 * privacy policy has been agreed to on the policy page.
 */
public class AppState {
    public static final MutableLiveData<Boolean> isPaymentTabShow = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> privacyAgreed = new MutableLiveData<>();
}
