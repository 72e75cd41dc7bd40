/*
 * Exposes the camera preview view of fragment_camera and gives the ways to build that binding:
 * inflate overloads create the layout, and bind attaches to a view already inflated. Each overload
 * without a component argument fetches DataBindingUtil's default component and forwards to its
 * deprecated sibling, which calls inflateInternal or the base bind with the fragment_camera layout
 * id.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.cameraview.CameraView;

/**
 * Holds the camera preview of fragment_camera. There are no variables.
 */
public abstract class FragmentCameraBinding extends ViewDataBinding {
  @NonNull
  public final CameraView cv;

  public FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView cv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cv = cv;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep LayoutInflater's meaning: true adds the new layout under root,
    // false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_camera, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns the view unattached, so the caller must add it to a
    // container itself.
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_camera, null, false, component);
  }

  public static FragmentCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_camera layout for the cast to hold.
    return (FragmentCameraBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_camera);
  }
}
