package cn.zaldanor.receipt.common.fragment;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import dagger.android.support.AndroidSupportInjection;

/**
 * Hands out the LifecycleRegistry that the support Fragment drives, so observers of getLifecycle
 * follow this fragment's lifecycle.
 */
public abstract class CommonDaggerFragment<T extends ViewDataBinding> extends CommonFragment<T>
        implements LifecycleRegistryOwner {

    /**
     * One registry per fragment instance, driven by the support Fragment.
     */
    private LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) super.getLifecycle();

    @Override
    public LifecycleRegistry getLifecycle() {
        return getLifecycleRegistry();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate on every creation, including recreation from saved state.
        AndroidSupportInjection.inject(this);
    }

    public LifecycleRegistry getLifecycleRegistry() {
        return lifecycleRegistry;
    }

}
