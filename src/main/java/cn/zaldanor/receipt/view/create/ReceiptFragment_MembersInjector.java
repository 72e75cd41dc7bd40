/*
 * Static helpers that assign the two view-model fields of a ReceiptFragment instance directly, one
 * method per field, each overwriting any value already set.
 */
package cn.zaldanor.receipt.view.create;

import cn.zaldanor.receipt.viewmodel.InvoiceViewModel;
import cn.zaldanor.receipt.viewmodel.RecognizedViewModel;

public final class ReceiptFragment_MembersInjector {

	public static void injectInvoiceViewModel(ReceiptFragment instance, InvoiceViewModel invoiceViewModel) {
		instance.invoiceViewModel = invoiceViewModel;
	}

	public static void injectRecognizedViewModel(ReceiptFragment instance, RecognizedViewModel recognizedViewModel) {
		instance.recognizedViewModel = recognizedViewModel;
	}
}
