/*
 * Declares the subcomponent that injects a GalleryActivity, with an abstract Builder that inherits
 * AndroidInjector.Builder's seeding and build steps.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.gallery.GalleryActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_GalleryActivity {
    public interface GalleryActivitySubcomponent extends AndroidInjector<GalleryActivity> {
        abstract class Builder extends AndroidInjector.Builder<GalleryActivity> {
        }
    }
}
