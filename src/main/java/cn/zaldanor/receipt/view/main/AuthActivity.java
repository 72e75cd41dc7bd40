/*
 * Shows the consent screen: two texts with tappable agreement and policy links, plus agree and
 * decline buttons. If a saved flag shows the user agreed or already passed this screen, initView
 * goes straight to MainActivity without inflating any layout. Otherwise both texts are built from
 * the string fields, with a colour span and a click span on each link range, and the span classes
 * reach back through the static helpers. Declining stores the policy as not agreed but still
 * enters the main screen, and enterMainActivity marks this screen handled so later launches skip
 * it.
 */
package cn.zaldanor.receipt.view.main;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import app.receipt.core.state.AppState;
import receipt.app.core.ui.main.AgreeClickListener;
import receipt.app.core.ui.main.NoticePrivacyPolicySpan;
import receipt.app.core.ui.main.NoticeUserAgreementSpan;
import receipt.app.core.ui.main.PermissionDescriptionSpan;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.activity.CommonActivity;
import cn.zaldanor.receipt.common.util.PrefUtils;
import cn.zaldanor.receipt.common.util.ViewUtils;
import cn.zaldanor.receipt.databinding.ActivityAuthBinding;

public class AuthActivity extends CommonActivity<ActivityAuthBinding> {
    public ActivityAuthBinding binding;
    public String noticeText = "请您务必审慎阅读、充分理解\u201C用户协议\u201D和\u201C隐私政策\u201D各条款，包括但不限于为了向您提供文件识别、文件导出等服务，我们需要收集您的设备信息、操作日志等个人信息。您可以在设置中查看、变更、删除个人信息并管理您的授权。您可阅读";
    public String userAgreementTitle = "《用户协议》";
    public String separator = "，";
    public String privacyPolicyTitle = "《隐私政策》";
    public String conjunction = "和";
    public String permissionTitle = "《权限申请与使用情况说明》";
    public String detailsHint = "了解详细信息。";
    /**
     * ARGB colour shared by every link range in both texts.
     */
    public int linkColor = 0xFF4A90E2;

    // Entry points used by the link and click handler classes.
    public static void openMain(AuthActivity activity) {
        activity.enterMainActivity();
    }

    public static String getPermissionTitle(AuthActivity activity) {
        return activity.permissionTitle;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        boolean hasAgreed = PrefUtils.isPolicyAgreed();
        boolean hasRegister = PrefUtils.isAuthHandled();
        // Either flag alone is enough, and setting the handled flag again keeps later launches on
        // this path even when only the agreement flag was stored.
        if(hasAgreed || hasRegister) {
            PrefUtils.setAuthHandled(true);
            AppState.isPaymentTabShow.setValue(true);
            Intent entity = new Intent(this, MainActivity.class);
            entity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(entity);
            finish();
            return;
        }
        // Inflated only on the consent path, so binding stays null when the early return above is
        // taken.
        binding = DataBindingUtil.setContentView(this, getLayoutId());

        binding.tvProtocol.setText(buildNoticeSpannable());
        // LinkMovementMethod lets taps reach the click spans; without it the links are coloured
        // but do nothing.
        binding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        binding.tvCbtext.setText(buildConsentSpannable());
        binding.tvCbtext.setMovementMethod(LinkMovementMethod.getInstance());
        ViewUtils.setClickListener(binding.tvAgree, new AgreeClickListener(this));
        // Declining still lets the user in; the stored false flag is what PaymentActivity later
        // checks before allowing a payment.
        ViewUtils.setClickListener(binding.tvNoagree, view -> {
            PrefUtils.setPolicyAgreed(false);
            enterMainActivity();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth;
    }

    public final SpannableStringBuilder buildNoticeSpannable() {
        SpannableStringBuilder builder = new SpannableStringBuilder(noticeText);
        // Each range starts at the builder's length before an append and ends at its length after.
        // With a notice of N characters, the six-character agreement title spans [N, N+6), and
        // after the one-character separator the privacy title spans [N+7, N+13).
        int start = builder.length();

        builder.append(userAgreementTitle);
        int end = builder.length();

        // EXCLUSIVE_EXCLUSIVE keeps text appended right after a range from taking on its colour or
        // click handling.
        builder.setSpan(new ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new NoticeUserAgreementSpan(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(separator);

        start = builder.length();
        builder.append(privacyPolicyTitle);
        end = builder.length();

        builder.setSpan(new ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the privacy link gets this transparent background span.
        builder.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.transparent)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new NoticePrivacyPolicySpan(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(conjunction);

        start = builder.length();
        builder.append(permissionTitle);
        end = builder.length();

        builder.setSpan(new ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new PermissionDescriptionSpan(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(detailsHint);

        return builder;
    }

    public final SpannableStringBuilder buildConsentSpannable() {
        SpannableStringBuilder builder = new SpannableStringBuilder("请在使用前查看并同意");
        int start = builder.length();

        builder.append(userAgreementTitle);
        int end = builder.length();

        builder.setSpan(new ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new NoticeUserAgreementSpan(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(conjunction);

        start = builder.length();
        builder.append(privacyPolicyTitle);
        end = builder.length();

        builder.setSpan(new ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new NoticePrivacyPolicySpan(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append("，如您同意，请勾选并点击“同意”开始接受我们的服务。");

        return builder;
    }


    public final void enterMainActivity() {
        PrefUtils.setAuthHandled(true);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The flag is passed as the string "true", not as a boolean.
        intent.putExtra("__is_first_open_app", "true");
        startActivity(intent);
        // The result is set before finish so that a caller which started this screen for a result
        // receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
