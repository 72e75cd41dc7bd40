/*
 * Sets the view model on a ProjectPickerFragment by writing its package-visible field directly.
 */
package cn.zaldanor.receipt.view.main;

import cn.zaldanor.receipt.viewmodel.ProjectViewModel;

public final class ProjectPickerFragment_MembersInjector {

  public static void injectViewModel(
      ProjectPickerFragment instance, ProjectViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
