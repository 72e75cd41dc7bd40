/*
 * Empty ViewModel with no state or methods.
 */
package cn.zaldanor.receipt.viewmodel;

import android.arch.lifecycle.ViewModel;

public class BatchCheckViewModel extends ViewModel {

}
