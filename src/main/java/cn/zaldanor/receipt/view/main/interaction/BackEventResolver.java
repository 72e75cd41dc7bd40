/*
 * Contract for an object that reacts when the back action is pressed.
 */
package cn.zaldanor.receipt.view.main.interaction;

public interface BackEventResolver {
    public void handleBackPressed();
}
