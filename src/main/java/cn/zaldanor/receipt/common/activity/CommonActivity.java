/*
 * Base for data-bound activities. The final onCreate runs the beforeInflate hook, inflates
 * getLayoutId into a binding, sets its root as the content view and then calls initView, so
 * getBinding is non-null only from initView onward. It also wraps the shared event bus,
 * registering each subscription under this activity and dropping all of them in onDestroy.
 */
package cn.zaldanor.receipt.common.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.zaldanor.receipt.common.util.LogUtils;

import com.zaldanor.commons.rxbus.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class CommonActivity<T extends ViewDataBinding> extends BaseActivity {

    private T binding;

    /**
     * Runs after the superclass onCreate but before inflation. It is empty by default.
     */
    protected void beforeInflate(Bundle savedInstanceState) {
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeInflate(savedInstanceState);

        // A zero or negative id fails fast with an AssertionError instead of leaving the activity
        // without a layout.
        if (getLayoutId() > 0) {
            binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), null, false);
            setContentView(binding.getRoot());
        } else {
            throw new AssertionError("Subclass must provide a valid layout resource id");
        }
        initView(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected final T getBinding() {
        return binding;
    }

    protected Fragment findFragment(int fragmentId) {
        return getSupportFragmentManager().findFragmentById(fragmentId);
    }

    protected abstract void initView(Bundle savedInstanceState);

    public void superOnBackPressed() {
        super.onBackPressed();
    }

    @SuppressWarnings("unchecked")
    protected void postEvent(Object obj) {
        RxBus.getInstance().post(obj);
    }

    @SuppressWarnings("unchecked")
    protected <M> void subscribeEvent(Class<M> mClass, Consumer<M> consumer) {
        // Subscription errors are logged at debug level instead of being thrown.
        Disposable disposable = RxBus.getInstance().subscribe(mClass, consumer, LogUtils::logDebug);
        RxBus.getInstance().addDisposable(this, disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().removeDisposables(this);
    }
}
