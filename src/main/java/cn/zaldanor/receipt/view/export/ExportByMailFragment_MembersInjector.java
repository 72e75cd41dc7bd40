/*
 * Fills the @Inject BillViewModel field of an ExportByMailFragment with the given instance.
 */
package cn.zaldanor.receipt.view.export;

import cn.zaldanor.receipt.viewmodel.BillViewModel;

public final class ExportByMailFragment_MembersInjector {
  public static void injectBillViewModel(
      ExportByMailFragment instance, BillViewModel billViewModel) {
    instance.billViewModel = billViewModel;
  }
}
