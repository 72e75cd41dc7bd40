/*
 * Declares the subcomponent that injects a FeedbackFragment, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.account.FeedbackFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_ContributeFeedbackFragment {
    public interface FeedbackFragmentSubcomponent extends AndroidInjector<FeedbackFragment> {
        abstract class Builder extends AndroidInjector.Builder<FeedbackFragment> {
        }
    }
}
