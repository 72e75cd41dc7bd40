package cn.zaldanor.receipt.common.fragment;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import dagger.android.support.AndroidSupportInjection;

/**
 * Keeps its own LifecycleRegistry, so observers of getLifecycle follow this fragment's lifecycle.
 */
public abstract class CommonDaggerFragment<T extends ViewDataBinding> extends CommonFragment<T>
        implements LifecycleRegistryOwner {

    /**
     * One registry per fragment instance, owned by this fragment.
     */
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    public LifecycleRegistry getLifecycle() {
        return ae();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate on every creation, including recreation from saved state.
        AndroidSupportInjection.inject(this);
    }

    public LifecycleRegistry ae() {
        return lifecycleRegistry;
    }

}
