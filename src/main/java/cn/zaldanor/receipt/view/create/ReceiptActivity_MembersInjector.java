/*
 * Sets ReceiptActivity's two @Inject view-model fields directly on a given instance, one static
 * method per field. This works because both fields are package-visible.
 */
package cn.zaldanor.receipt.view.create;

import cn.zaldanor.receipt.viewmodel.InvoiceViewModel;
import cn.zaldanor.receipt.viewmodel.RecognizedViewModel;

public final class ReceiptActivity_MembersInjector {

  public static void injectRecognizedViewModel(
      ReceiptActivity instance, RecognizedViewModel recognizedViewModel) {
    instance.recognizedViewModel = recognizedViewModel;
  }

  public static void injectInvoiceViewModel(
      ReceiptActivity instance, InvoiceViewModel invoiceViewModel) {
    instance.invoiceViewModel = invoiceViewModel;
  }
}
