/*
 * Base fragment that inflates a data-binding layout and hands setup to subclasses, with
 * onCreateView routed through an AspectJ around advice. onCreateView packs its arguments and a
 * join point into a state array and passes a closure over it to the FragmentAspectj advice. When
 * the advice proceeds, the closure calls inflateView, which does the real inflation. Event
 * subscriptions made through subscribeEvent are tied to the fragment instance on the RxBus and
 * dropped in onDestroy.
 */
package cn.zaldanor.receipt.common.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldanor.receipt.common.util.LogUtils;

import com.zaldanor.commons.rxbus.RxBus;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 通用Fragment
 * 1. 支持 DataBinding
 * 2. 将页面逻辑拆分为 initViews（）方法，以供子类实现
 **/
public abstract class CommonFragment<T extends ViewDataBinding> extends Fragment {
    /**
     * Static description of onCreateView, set once by the static initializer before any instance
     * exists; makeJP needs it non-null.
     */
    private static JoinPoint.StaticPart onCreateViewStaticPart = null;

    private T binding;

    protected View rootView;

    static {
        initJoinPoints();
    }

    // Describes onCreateView for the AspectJ join point
    private static void initJoinPoints() {
        Factory factory = new Factory("CommonFragment.java", CommonFragment.class);
        onCreateViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "cn.zaldanor.receipt.common.fragment.CommonFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 36);
    }

    // Original body of onCreateView, run by the around advice through CommonFragment$AjcClosure1
    static final View inflateView(CommonFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        LogUtils.logDebug("====================  " + savedInstanceState);
        LogUtils.logDebug("====================  " + fragment.rootView);
        // getLayoutId is read twice, so it must return the same positive id both times; zero or a
        // negative id fails fast here.
        if (fragment.getLayoutId() <= 0) {
            throw new AssertionError("Subclass must provide a valid layout resource id");
        }
        // attachToRoot is false because the Fragment adds the returned view to the container
        // itself.
        fragment.binding = DataBindingUtil.inflate(inflater, fragment.getLayoutId(), container, false);
        fragment.rootView = fragment.binding.getRoot();
        // binding and rootView are set first so initViews can use getBinding and rootView.
        fragment.initViews(savedInstanceState);
        return fragment.rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateViewStaticPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspect = FragmentAspectj.aspectOf();
            // This order fixes the indices CommonFragment$AjcClosure1.run reads: fragment,
            // inflater, container, bundle, join point.
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspect.fragmentOnCreateViewMethod(new CommonFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the advice, checked or not, leaves unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    protected final T getBinding() {
        return binding;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected void postEvent(final Object event) {
        RxBus.getInstance().post(event);
    }

    protected <M> void subscribeEvent(Class<M> type, Consumer<M> consumer) {
        Disposable disposable = RxBus.getInstance().subscribe(type, consumer, LogUtils::logDebug);
        // Disposables are keyed by this fragment, so they live until onDestroy rather than
        // onDestroyView.
        RxBus.getInstance().addDisposable(this, disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().removeDisposables(this);
    }

    // Rethrows any throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
