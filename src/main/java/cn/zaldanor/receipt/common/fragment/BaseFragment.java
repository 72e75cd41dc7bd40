/*
 * Base for fragments, with helpers to send analytics events, post to and subscribe on RxBus, and
 * fetch ViewModels scoped to the fragment or to its activity. Every subscription made through the
 * two subscribe helpers is filed under this instance, and onDestroy disposes them as a group.
 */
package cn.zaldanor.receipt.common.fragment;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

import android.support.v4.app.Fragment;

import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.LogUtils;

import com.zaldanor.commons.rxbus.RxBus;

import lib.frame.base.bus.MessageEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * RxBus subscriptions are registered under this fragment instance and released together in
 * onDestroy.
 */
public class BaseFragment extends Fragment {
  /**
   * Builds a SensorEvent with the given name and sends it immediately.
   */
  public void logEvent(String eventName) {
    SensorEvent.create(eventName).send();
  }

  /**
   * Delivery errors are logged. The disposable is keyed to this fragment so that onDestroy can
   * release it.
   */
  public <M> void subscribeMessage(Class<M> eventClazz, Consumer<M> action) {
    Disposable disposable = RxBus.getInstance().subscribe(eventClazz, action, LogUtils::logError);
    RxBus.getInstance().addDisposable(BaseFragment.this, disposable);
  }

  public <VM extends ViewModel> VM getViewModel(Class<VM> modelClass) {
    return ViewModelProviders.of(this).get(modelClass);
  }

  /**
   * The ViewModel is scoped to the host activity, so fragments of the same activity that ask for
   * the same class share one instance. Call this only while attached, since it uses getActivity().
   */
  public <VM extends ViewModel> VM getActivityViewModel(Class<VM> modelClass) {
    return ViewModelProviders.of(getActivity()).get(modelClass);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // This is the only place the disposables filed by the subscribe helpers are released.
    RxBus.getInstance().removeDisposables(BaseFragment.this);
  }

  public void postEvent(Object event) {
    RxBus.getInstance().post(event);
  }

  /**
   * Delivers only MessageEvents whose type equals eventType; for example, subscribeEvent(1, ...)
   * receives the results VerifyTask posts and skips every other type. Delivery errors are logged
   * as in subscribeMessage.
   */
  public void subscribeEvent(int eventType, Consumer<MessageEvent> action) {
    Disposable disposable = RxBus.getInstance().subscribe(MessageEvent.class, event -> {
      if (event.type == eventType) {
        action.accept(event);
      }
    }, LogUtils::logError);
    RxBus.getInstance().addDisposable(BaseFragment.this, disposable);
  }
}
