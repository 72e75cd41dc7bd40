/*
 * Shows the contact details and app version, and turns each contact row into an action: compose an
 * email, open the dialer, copy an id, open the web page, or start the Qq group flow. The email,
 * phone and chat rows also send a sensor event before they act. The contact values bound in
 * initViews are repeated as literals in the helper methods, so a change has to be made in both
 * places.
 */
package cn.zaldanor.receipt.view.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonDaggerFragment;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.IntentUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.databinding.FragmentAboutUsBinding;

import com.zaldanor.commons.utils.ToastUtils;

public class AboutUsFragment extends CommonDaggerFragment<FragmentAboutUsBinding> {
    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Back closes the whole host activity, not just this fragment.
        getBinding().bar.setOnBackClickListener(v -> {
            getActivity().finish();
        });
        getBinding().setEmail("contact@receipt-app.example");
        getBinding().setPhone("000-00000000");
        getBinding().setWechat("receipt_app_official");
        getBinding().setWeb("http://www.receipt-app.example");
        getBinding().setQq("100000001");

        getBinding().llEmail.setOnClickListener(v -> {
            SensorEvent.create("common_email").send();
            composeEmail();
        });
        getBinding().llPhone.setOnClickListener(v -> {
            SensorEvent.create("common_phone").send();
            callPhone();
        });
        getBinding().llWechat.setOnClickListener(v -> {
            SensorEvent.create("common_wechat").send();
            copyWechat();
        });
        getBinding().llOffice.setOnClickListener(v -> {
            IntentUtils.openUrl(getContext(), "http://www.receipt-app.example");
        });
        getBinding().llQq.setOnClickListener(v -> {
            // launchQq returns false when the intent cannot be started; a toast then reports that
            // the app is not installed.
            if (!launchQq("h8KDVhq5Lh7L03j7KjcCG28FaF88Q7vw")) {
                ToastUtils.showToast(PalmUtils.getFormattedStringWithRes(R.string.not_installed_tips, R.string.text_qq));
            }
        });
        // The version shown comes from the literal passed here, not from package info.
        String content = PalmUtils.getString(R.string.app_receipt) + "\n" + PalmUtils.getFormattedString(R.string.about_app_detail, "1.2.0");
        getBinding().tvDetail.setText(content);
    }

    private void callPhone() {
        IntentUtils.dialPhone(getContext(), "000-00000000");
    }

    private void composeEmail() {
        IntentUtils.sendEmail(getContext(), "contact@receipt-app.example", "", "");
    }

    private void copyWechat() {
        // The clipboard copy happens first, then a toast confirms it.
        PalmUtils.copyToClipboard(getActivity(), "receipt_app_official");
        ToastUtils.showToast(R.string.copied_successfully);
    }

    /****************
     *
     * 发起手Q加群流程。
     *
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean launchQq(String key) {
        // The key is appended directly after an already percent-encoded URL inside the scheme
        // link, so it must contain only characters that need no encoding.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // startActivity throws when no activity handles the scheme; catching Exception turns that
        // into a false return instead of a crash.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }


}
