/*
 * Marks the state of a loaded result: succeeded, failed or still loading.
 */
package cn.zaldanor.receipt.model.data;

public enum Status {
    SUCCESS,
    FAILED,
    LOADING
}
