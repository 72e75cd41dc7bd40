/*
 * Starts itself from a fragment or an activity with an Intent that carries only the target
 * fragment's class name and its arguments bundle. In initView it rebuilds that fragment from them
 * and adds it on first creation. Any state on the target instance other than its arguments is lost
 * on the way. Results and back presses that reach the activity go on to the hosted fragment:
 * results only when they were not already routed to it, back presses only when the fragment is a
 * BackEventResolver.
 */
package cn.zaldanor.receipt.view.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.activity.CommonDaggerActivity;
import cn.zaldanor.receipt.databinding.ActivityContainerBinding;
import cn.zaldanor.receipt.view.account.AboutUsFragment;
import cn.zaldanor.receipt.view.account.CategoryAddFragment;
import cn.zaldanor.receipt.view.account.ChangeEmailFragment;
import cn.zaldanor.receipt.view.account.ChangePhoneFragment;
import cn.zaldanor.receipt.view.account.ContactAddFragment;
import cn.zaldanor.receipt.view.account.FeedbackFragment;
import cn.zaldanor.receipt.view.account.PersonInfoFragment;
import cn.zaldanor.receipt.view.account.PrivacyPolicyFragment;
import cn.zaldanor.receipt.view.account.SettingsFragment;
import cn.zaldanor.receipt.view.account.SortFieldFragment;
import cn.zaldanor.receipt.view.account.TermServiceFragment;
import cn.zaldanor.receipt.view.account.UserClearPolicyFragment;
import cn.zaldanor.receipt.view.common.web.WebviewFragment;
import cn.zaldanor.receipt.view.corporate.CorporateFragment;
import cn.zaldanor.receipt.view.main.interaction.BackEventResolver;
import cn.zaldanor.receipt.view.payment.BalanceDetailFragment;
import cn.zaldanor.receipt.view.payment.PaymentSuccessFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.test.generatedAPI.API.model.Project;

/**
 * Hosts one fragment in R.id.fragment_container. Each starter names the fragment and its
 * arguments; the request code, where there is one, comes back to the caller with the result.
 */
public class ContainerActivity extends CommonDaggerActivity<ActivityContainerBinding> {

    /**
     * Fully qualified class name of the fragment to host; Fragment.instantiate needs it to name a
     * class with a public no-argument constructor.
     */
    private static final String EXTRA_FRAGMENT = "__container_extra_fragment";

    /**
     * The target's arguments bundle; it is null when the target had none.
     */
    private static final String EXTRA_ARGUMENTS = "__container_extra_arguments";

    public static void startShare(Fragment fragment) {
        // The ARouter route is resolved only to get a fragment instance; its class and arguments
        // are all that are passed on.
        start(fragment, (Fragment) ARouter.getInstance().build("/app/share").navigation(), -1);
    }

    public static void startAccountInfo(Fragment fragment) {
        start(fragment, PersonInfoFragment.newInstance(), -1);
    }

    public static void startFeedback(Fragment fragment) {
        start(fragment, FeedbackFragment.newInstance(), -1);
    }

    public static void startAboutUs(Fragment fragment) {
        start(fragment, AboutUsFragment.newInstance(), -1);
    }

    public static void startCorporate(Activity activity) {
        start(activity, CorporateFragment.newInstance(), -1);
    }

    public static void startSettings(Fragment fragment) {
        start(fragment, SettingsFragment.newInstance(), -1);
    }

    public static void startSortField(Fragment fragment) {
        start(fragment, SortFieldFragment.newInstance(), -1);
    }

    public static void startTermService(Activity activity) {
        start(activity, TermServiceFragment.newInstance(), -1);
    }

    public static void startPrivacyPolicy(Activity activity) {
        start(activity, PrivacyPolicyFragment.newInstance(), -1);
    }

    public static void startUserClearPolicy(Activity activity) {
        start(activity, new UserClearPolicyFragment(), -1);
    }

    /**
     * A web page with the given title in the toolbar and the share / open-in-browser menu.
     */
    public static void startWebPage(Activity activity, String url, String title) {
        start(activity, WebviewFragment.newInstance(url, title, false, true), -1);
    }

    /**
     * This overload opens CategoryAddFragment without awaiting a result.
     */
    public static void start(Activity activity) {
        start(activity, CategoryAddFragment.newInstance(), -1);
    }

    public static void startContactAdd(Fragment fragment) {
        start(fragment, ContactAddFragment.newInstance(), -1);
    }

    /**
     * Request 18: ChangeEmailFragment returns RESULT_OK once the address is saved.
     */
    public static void openBindEmail(Fragment fragment, boolean showRateAppDialog, String email) {
        start(fragment, ChangeEmailFragment.newInstance(showRateAppDialog, email), 18);
    }

    /**
     * Request 19: ChangePhoneFragment returns RESULT_OK once the phone is bound.
     */
    public static void startBindPhone(Fragment fragment) {
        start(fragment, ChangePhoneFragment.newInstance(), 19);
    }

    /**
     * Creates a project, or renames the given one.
     */
    public static void openProjectEditor(Fragment fragment, Project project) {
        // withSerializable puts the project into the extras that ARouter sets as the fragment's
        // arguments, so it reaches the fragment rebuilt in initView.
        start(fragment, (Fragment) ARouter.getInstance().build("/app/project_creator")
                .withSerializable("__project_creator_extra_project", project).navigation(), -1);
    }

    /**
     * Request 29: the picked project comes back under "__result_bundle_key_project", with the
     * given one ticked.
     */
    public static void startForProject(Fragment fragment, Project project) {
        start(fragment, (Fragment) ARouter.getInstance().build("/app/fragment_project_picker")
                .withSerializable("app_fragment_project_picker_arg_project", project).navigation(), 29);
    }

    public static void startForResult(Fragment fragment, Project project) {
        // Same screen and the same request code, 29, as startForProject.
        startForProject(fragment, project);
    }

    public static void startBalanceDetail(Activity activity) {
        start(activity, BalanceDetailFragment.newInstance(), -1);
    }

    public static void startPayResult(Activity activity) {
        start(activity, PaymentSuccessFragment.newInstance(), -1);
    }

    private static Intent createIntent(Activity activity, Fragment target) {
        Intent intent = new Intent(activity, ContainerActivity.class);
        // Only the class name is stored, so the target object itself is dropped after this call.
        intent.putExtra(EXTRA_FRAGMENT, target.getClass().getName());
        intent.putExtra(EXTRA_ARGUMENTS, target.getArguments());
        return intent;
    }

    /**
     * A request code of -1 starts without waiting for a result.
     */
    private static void start(Fragment fragment, Fragment target, int requestCode) {
        // The fragment must be attached, since getActivity() supplies the Intent's context.
        // Starting through the fragment makes the support library put the fragment's index in the
        // upper 16 bits of the request code, so codes passed here must fit in the lower 16 bits;
        // 18, 19 and 29 do.
        fragment.startActivityForResult(createIntent(fragment.getActivity(), target), requestCode);
    }

    private static void start(Activity activity, Fragment target, int requestCode) {
        // Results of this overload come back to the calling activity with the plain request code.
        activity.startActivityForResult(createIntent(activity, target), requestCode);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain R.id.fragment_container, the view that initView adds to and
        // findFragment looks in.
        return R.layout.activity_container;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // After recreation the fragment manager has already restored the fragment.
        if (savedInstanceState == null) {
            // Adding it again after recreation would put a second copy over the restored fragment.
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
                    getIntent().getBundleExtra(EXTRA_ARGUMENTS));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    /**
     * Results of requests the fragment started itself reach it through super; the rest, such as
     * those started on this activity, are passed on here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = findFragment(R.id.fragment_container);
        // A code that the hosted fragment started arrives with a nonzero upper half, for example
        // 65565, which is (1 << 16) + 29. Shifting it gives 1, so it is skipped here because super
        // already delivered it. A plain 29 started on the activity shifts to 0 and is forwarded.
        if (fragment != null && (requestCode >> 16) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Only the fragment in the container is asked. When it is a BackEventResolver, super is
        // not called, so the activity stays open unless the fragment finishes it.
        Fragment fragment = findFragment(R.id.fragment_container);
        if (fragment instanceof BackEventResolver) {
            ((BackEventResolver) fragment).handleBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
