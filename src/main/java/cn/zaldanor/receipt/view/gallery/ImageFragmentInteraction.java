/*
 * Callback the activity hosting ImageFragment must implement; the fragment forwards photo taps to
 * onImageTap.
 */
package cn.zaldanor.receipt.view.gallery;

public interface ImageFragmentInteraction {
    void onImageTap();
}
