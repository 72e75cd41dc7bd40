/*
 * Assigns the two view models directly to InvoiceListFragment's package-private fields, with one
 * static method for each field and no checks.
 */
package cn.zaldanor.receipt.view.common;

import cn.zaldanor.receipt.viewmodel.InvoiceViewModel;
import cn.zaldanor.receipt.viewmodel.ProjectViewModel;

public final class InvoiceListFragment_MembersInjector {
  public static void injectInvoiceViewModel(InvoiceListFragment instance, InvoiceViewModel invoiceViewModel) {
    instance.invoiceViewModel = invoiceViewModel;
  }

  public static void injectProjectViewModel(InvoiceListFragment instance, ProjectViewModel projectViewModel) {
    instance.projectViewModel = projectViewModel;
  }
}
