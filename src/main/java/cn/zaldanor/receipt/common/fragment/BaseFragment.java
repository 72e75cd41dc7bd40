package cn.zaldanor.receipt.common.fragment;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import android.support.v4.app.Fragment;

import app.common.base.kit.stats.event.StatsTracker;
import app.common.base.kit.util.RxHelper;

import lib.frame.base.bus.MessageBus;
import lib.frame.base.bus.MessageEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * MessageBus subscriptions are registered under this fragment instance and released together in
 * onDestroy.
 */
public class BaseFragment extends Fragment {
  public void logEvent(String eventName) {
    StatsTracker.getInstance(eventName).send();
  }

  /**
   * Delivery goes through RxHelper::composeScheduler. The disposable is keyed to this fragment so
   * that unregister can release it.
   */
  public <M> void subscribeMessage(Class<M> eventClazz, Consumer<M> action) {
    Disposable disposable = MessageBus.getInstance().subscribe(eventClazz, action, RxHelper::composeScheduler);
    MessageBus.getInstance().addDisposable(BaseFragment.this, disposable);
  }

  public <VM extends ViewModel> VM getViewModel(Class<VM> modelClass) {
    return ViewModelProviders.of(this).get(modelClass);
  }

  public <VM extends ViewModel> VM getActivityViewModel(Class<VM> modelClass) {
    // getActivity() must be non-null, so call this only while the fragment is attached.
    return ViewModelProviders.of(getActivity()).get(modelClass);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases every subscription added through subscribeMessage or subscribeEvent on this
    // fragment.
    MessageBus.getInstance().unregister(BaseFragment.this);
  }

  public void postEvent(Object event) {
    MessageBus.getInstance().post(event);
  }

  /**
   * Filters by MessageEvent type. VerifyTask, for example, posts its results with type 1.
   */
  public void subscribeEvent(int eventType, Consumer<MessageEvent> action) {
    Disposable disposable = MessageBus.getInstance().subscribeByType(eventType, action);
    MessageBus.getInstance().addDisposable(BaseFragment.this, disposable);
  }
}
