/*
 * Combines the app's generated binding mapper with a hand-written one into the single mapper that
 * data binding uses. When a binding is requested, the merged mapper asks each added mapper in turn
 * and takes the first non-null result, so the app mapper is asked first and OlderLayoutsMapper
 * only answers when it is not. OlderLayoutsMapper reads the root view's tag, turns it into a
 * layout id through its own getLayoutId, and builds a binding only if that id matches the one
 * requested.
 */
package android.databinding;

import android.view.View;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.databinding.FragmentTakePhotoBinding;
import cn.zaldanor.receipt.databinding.LayoutShowcaseDetailProjectBindingImpl;
import cn.zaldanor.receipt.databinding.LayoutShowcaseMainExportBindingImpl;
import cn.zaldanor.receipt.databinding.LayoutShowcaseMainProjectBindingImpl;
import cn.zaldanor.receipt.databinding.LayoutShowcasePhotoMultipleBindingImpl;
import cn.zaldanor.receipt.databinding.LayoutShowcasePhotoSwitchBindingImpl;
import cn.zaldanor.receipt.databinding.WidgetPaymentTypePickerBindingImpl;

/**
 * The mapper DataBindingUtil instantiates: the app's cn.zaldanor.receipt.DataBinderMapperImpl,
 * with its dependencies, and the layouts that only the older mapper (DataBinderMapper.java)
 * lists but the bindings still include or inflate.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * The order of addMapper calls sets the order in which the mappers are asked, so the app mapper
   * answers first for any layout both of them know.
   */
  DataBinderMapperImpl() {
    addMapper(new cn.zaldanor.receipt.DataBinderMapperImpl());
    addMapper(new OlderLayoutsMapper());
  }

  /**
   * Binds the layouts missing from the app mapper: the showcase overlays that ActivityMainBinding,
   * ActivityTaskPhotoBinding and ActivityCreateBinding include, PaymentTypePicker's layout, and TakePhotoFragment's.
   */
  static class OlderLayoutsMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      Object tag = view.getTag();
      // With no tag, null is returned. An unknown tag maps to 0, which never equals a real layout
      // resource id, so that also returns null. For example, a root tagged
      // "layout/fragment_take_photo_0" only matches a request for R.layout.fragment_take_photo.
      if (tag == null || getLayoutId(tag.toString()) != layoutId) {
        return null;
      }
      if (layoutId == R.layout.layout_showcase_detail_project) {
        return new LayoutShowcaseDetailProjectBindingImpl(component, view);
      } else if (layoutId == R.layout.layout_showcase_main_export) {
        return new LayoutShowcaseMainExportBindingImpl(component, view);
      } else if (layoutId == R.layout.layout_showcase_main_project) {
        return new LayoutShowcaseMainProjectBindingImpl(component, view);
      } else if (layoutId == R.layout.layout_showcase_photo_multiple) {
        return new LayoutShowcasePhotoMultipleBindingImpl(component, view);
      } else if (layoutId == R.layout.layout_showcase_photo_switch) {
        return new LayoutShowcasePhotoSwitchBindingImpl(component, view);
      } else if (layoutId == R.layout.widget_payment_type_picker) {
        return new WidgetPaymentTypePickerBindingImpl(component, view);
      } else if (layoutId == R.layout.fragment_take_photo) {
        return new FragmentTakePhotoBinding(component, view);
      }
      return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // Roots that come from several views, as a merge layout gives, are never bound by this
      // mapper.
      return null;
    }

    @Override
    public int getLayoutId(String tag) {
      // Each tag has the form "layout/<layout name>_0" for a layout's root view. Any other string
      // falls to 0.
      switch (tag) {
        case "layout/layout_showcase_detail_project_0": return R.layout.layout_showcase_detail_project;
        case "layout/layout_showcase_main_export_0": return R.layout.layout_showcase_main_export;
        case "layout/layout_showcase_main_project_0": return R.layout.layout_showcase_main_project;
        case "layout/layout_showcase_photo_multiple_0": return R.layout.layout_showcase_photo_multiple;
        case "layout/layout_showcase_photo_switch_0": return R.layout.layout_showcase_photo_switch;
        case "layout/widget_payment_type_picker_0": return R.layout.widget_payment_type_picker;
        case "layout/fragment_take_photo_0": return R.layout.fragment_take_photo;
        default: return 0;
      }
    }

    @Override
    public String convertBrIdToString(int id) {
      // This mapper knows no BR names, so it contributes none.
      return null;
    }
  }
}
