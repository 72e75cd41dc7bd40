/*
 * Hosts two fragments in one container as tabs: invoices waiting for verification and invoices
 * already checked. setupFragments creates or restores both fragments and adds each one under its
 * tag. switchTab then recolours the tab labels and underlines, and through switchFragment shows
 * one fragment while hiding the other. The title bar's right button toggles a select-all mode on
 * the waiting fragment and is visible only on that tab. Fragment references are saved under the
 * same tags they are added with, so a recreated activity reattaches the existing instances instead
 * of adding duplicates.
 */
package cn.zaldanor.receipt.view.verify;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.zaldanor.receipt.common.activity.CommonActivity;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;

import lib.receipt.api.model.type.VerifyStatus;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.databinding.ActivityBatchCheckBinding;

import com.zaldanor.commons.utils.NoDoubleClickListener;

public class BatchCheckActivity extends CommonActivity<ActivityBatchCheckBinding> {

    public WaitVerifyFragment waitVerifyFragment;
    public CheckedListFragment checkedListFragment;

    /**
     * The active tab uses this colour for both text and underline; an inactive tab has grey text
     * and a white underline.
     */
    public int selectedColor = PalmUtils.getColor(R.color.red);
    public int unselectedColor = Color.parseColor("#AAAAAA");

    public static void start(Context context) {
        Intent intent = new Intent(context, BatchCheckActivity.class);
        context.startActivity(intent);
    }

    /**
     * Case is ignored when matching, and any other tag does nothing. Both fragment fields must
     * already be set by setupFragments, because they are passed straight to show and hide.
     */
    public final void switchFragment(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        if (tag.equalsIgnoreCase("__fragment_key_finish")) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.show(checkedListFragment);
            transaction.hide(waitVerifyFragment);
            transaction.commit();
        } else if (tag.equalsIgnoreCase("__fragment_key_wait")) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.show(waitVerifyFragment);
            transaction.hide(checkedListFragment);
            transaction.commit();
        }
    }

    public final void initViews() {
        getBinding().ntb.setOnBackClickListener(v-> finish());

        getBinding().ntb.setOnRightClickListener(new NoDoubleClickListener() {

            // The select-all state lives in this listener, so it starts false whenever initViews
            // installs a new listener, including after the activity is recreated.
            public boolean selected = false;

            @Override
            public void onNoDoubleClick(View v) {
                selected = !selected;
                // The title names the action the next press will take: cancel-all while selected,
                // select-all otherwise.
                getBinding().ntb.setRightTitle(PalmUtils.getString(selected ?
                        R.string.cancel_all_title : R.string.select_all_title));
                if (waitVerifyFragment != null) {
                    waitVerifyFragment.setEditMode(selected);
                }
            }
        });
        getBinding().ntb.setRightVisible(true);

        getBinding().fl1.setOnClickListener(v -> switchTab(VerifyStatus.Wait));
        getBinding().fl2.setOnClickListener(v -> switchTab(VerifyStatus.Finish));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initViews();

        // Both fragments must exist before switchTab runs, because switchFragment hands them to
        // show and hide.
        setupFragments(savedInstanceState);
        switchTab(VerifyStatus.Wait);
        SensorEvent.create("check_page").send();
    }

    public final void setupFragments(Bundle savedInstanceState) {
        LogUtils.logDebug("==========" + waitVerifyFragment);
        LogUtils.logDebug("==========" + checkedListFragment);
        FragmentManager fm = getSupportFragmentManager();
        // On a fresh start both fragments are new. After recreation they are looked up by the keys
        // written in onSaveInstanceState.
        if (savedInstanceState == null) {
            waitVerifyFragment = new WaitVerifyFragment();
            checkedListFragment = new CheckedListFragment();
        } else {
            waitVerifyFragment = (WaitVerifyFragment) fm.getFragment(savedInstanceState, "__fragment_key_wait");
            checkedListFragment = (CheckedListFragment) fm.getFragment(savedInstanceState, "__fragment_key_finish");
        }
        LogUtils.logDebug("==========" + waitVerifyFragment);
        LogUtils.logDebug("==========" + checkedListFragment);

        // Restored fragments are already attached, so this guard keeps them from being added a
        // second time.
        if (!waitVerifyFragment.isAdded()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragment_container, waitVerifyFragment, "__fragment_key_wait");
            transaction.commit();
        }

        if (!checkedListFragment.isAdded()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragment_container, checkedListFragment, "__fragment_key_finish");
            transaction.commit();
        }
    }

    /**
     * Goes to the checked tab with the same colours and title-bar state as a tap on that tab.
     */
    public void showFinished() {
        switchTab(VerifyStatus.Finish);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_check;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SensorEvent.create("check_back").send();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Invalidate pending args
        VerifyCheckActivity.pendingArgs = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager fm = getSupportFragmentManager();
        // These keys match the tags used in setupFragments, which reads them back when the
        // activity is recreated.
        fm.putFragment(outState, "__fragment_key_wait", waitVerifyFragment);
        fm.putFragment(outState, "__fragment_key_finish", checkedListFragment);
    }

    public final void switchTab(VerifyStatus status) {
        getBinding().tv1.setTextColor(status == VerifyStatus.Wait ? selectedColor : unselectedColor);
        // Any status other than Wait highlights the second tab, but only Wait and Finish swap
        // fragments and set the right button's visibility.
        getBinding().tv2.setTextColor(status != VerifyStatus.Wait ? selectedColor : unselectedColor);
        getBinding().v1.setBackgroundColor(status == VerifyStatus.Wait ? selectedColor : Color.WHITE);
        getBinding().v2.setBackgroundColor(status != VerifyStatus.Wait ? selectedColor : Color.WHITE);

        if (status == VerifyStatus.Wait) {
            switchFragment("__fragment_key_wait");
            getBinding().ntb.setRightVisible(true);
        } else if (status == VerifyStatus.Finish) {
            switchFragment("__fragment_key_finish");
            getBinding().ntb.setRightVisible(false);
        }
    }
}
