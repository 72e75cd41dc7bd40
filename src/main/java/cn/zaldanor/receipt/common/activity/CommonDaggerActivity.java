/*
 * Injects the activity's dependencies through the beforeInflate hook, so injected fields are ready
 * before the layout is inflated and initView runs.
 */
package cn.zaldanor.receipt.common.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import dagger.android.AndroidInjection;

public abstract class CommonDaggerActivity<T extends ViewDataBinding> extends CommonActivity<T> {

    @Override
    protected void beforeInflate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
    }

}
