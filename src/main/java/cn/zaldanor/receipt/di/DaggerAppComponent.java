/*
 * Builds the app's dependency graph. One application-wide component keeps the Application, a
 * single lazily made OkHttpClient and a single WXInfoService built on that client. It also maps
 * each listed activity and support-fragment class to a provider of a per-screen subcomponent
 * builder. Startup goes builder(), setApplication, build; build runs initialize, which fills every
 * provider field, and inject(ReceiptApp) then hands the app two dispatching injectors made from
 * the class-keyed maps. When a screen is injected, its dispatcher finds the entry for the screen's
 * class, takes a fresh builder, seeds it with the instance, builds the subcomponent and calls its
 * inject, which creates new view models and writes them into the screen's fields.
 */
package cn.zaldanor.receipt.di;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import cn.zaldanor.receipt.ReceiptApp;
import cn.zaldanor.receipt.ReceiptApp_MembersInjector;
import cn.zaldanor.receipt.di.module.ActivityModule_ContainerActivity;
import cn.zaldanor.receipt.di.module.ActivityModule_CreateActivity;
import cn.zaldanor.receipt.di.module.ActivityModule_ExportActivity;
import cn.zaldanor.receipt.di.module.ActivityModule_GalleryActivity;
import cn.zaldanor.receipt.di.module.ActivityModule_LoginActivity;
import cn.zaldanor.receipt.di.module.ActivityModule_MainActivity;
import cn.zaldanor.receipt.di.module.ActivityModule_SplashActivity;
import cn.zaldanor.receipt.di.module.ActivityModule_TakePhotoActivity;
import cn.zaldanor.receipt.di.module.AppModule;
import cn.zaldanor.receipt.di.module.AppModule_ProvideOkHttpClientFactory;
import cn.zaldanor.receipt.di.module.AppModule_ProvideWXInfoServiceFactory;
import cn.zaldanor.receipt.di.module.FragmentModule_ContributeAboutUsFragment;
import cn.zaldanor.receipt.di.module.FragmentModule_ContributeAccountFragment;
import cn.zaldanor.receipt.di.module.FragmentModule_ContributeCameraFragment;
import cn.zaldanor.receipt.di.module.FragmentModule_ContributeChangeEmailFragment;
import cn.zaldanor.receipt.di.module.FragmentModule_ContributeChangePhoneFragment;
import cn.zaldanor.receipt.di.module.FragmentModule_ContributeCorporateFragment;
import cn.zaldanor.receipt.di.module.FragmentModule_ContributeExportByMainFragment;
import cn.zaldanor.receipt.di.module.FragmentModule_ContributeExportEditFragment;
import cn.zaldanor.receipt.di.module.FragmentModule_ContributeExportPreviewFragment;
import cn.zaldanor.receipt.di.module.FragmentModule_ContributeFeedbackFragment;
import cn.zaldanor.receipt.di.module.FragmentModule_ContributeInvoiceListFragment;
import cn.zaldanor.receipt.di.module.FragmentModule_ContributeMainFragment;
import cn.zaldanor.receipt.di.module.FragmentModule_ContributePersonInfoFragment;
import cn.zaldanor.receipt.di.module.FragmentModule_ContributeProjectListFragment;
import cn.zaldanor.receipt.di.module.FragmentModule_ContributeProjectPickerFragment;
import cn.zaldanor.receipt.di.module.FragmentModule_ContributeReceiptFragment;
import cn.zaldanor.receipt.di.module.FragmentModule_ContributeTermServiceFragment;
import cn.zaldanor.receipt.model.wxinfo.WXInfoService;
import cn.zaldanor.receipt.view.account.AboutUsFragment;
import cn.zaldanor.receipt.view.account.AccountFragment;
import cn.zaldanor.receipt.view.account.ChangeEmailFragment;
import cn.zaldanor.receipt.view.account.ChangeEmailFragment_MembersInjector;
import cn.zaldanor.receipt.view.account.ChangePhoneFragment;
import cn.zaldanor.receipt.view.account.ChangePhoneFragment_MembersInjector;
import cn.zaldanor.receipt.view.account.FeedbackFragment;
import cn.zaldanor.receipt.view.account.FeedbackFragment_MembersInjector;
import cn.zaldanor.receipt.view.account.LoginActivity;
import cn.zaldanor.receipt.view.account.LoginActivity_MembersInjector;
import cn.zaldanor.receipt.view.account.PersonInfoFragment;
import cn.zaldanor.receipt.view.account.PersonInfoFragment_MembersInjector;
import cn.zaldanor.receipt.view.account.TermServiceFragment;
import cn.zaldanor.receipt.view.common.ContainerActivity;
import cn.zaldanor.receipt.view.common.InvoiceListFragment;
import cn.zaldanor.receipt.view.common.InvoiceListFragment_MembersInjector;
import cn.zaldanor.receipt.view.common.ProjectListFragment;
import cn.zaldanor.receipt.view.common.ProjectListFragment_MembersInjector;
import cn.zaldanor.receipt.view.corporate.CorporateFragment;
import cn.zaldanor.receipt.view.create.CameraFragment;
import cn.zaldanor.receipt.view.create.ReceiptActivity;
import cn.zaldanor.receipt.view.create.ReceiptActivity_MembersInjector;
import cn.zaldanor.receipt.view.create.ReceiptFragment;
import cn.zaldanor.receipt.view.create.ReceiptFragment_MembersInjector;
import cn.zaldanor.receipt.view.create.TakePhotoActivity;
import cn.zaldanor.receipt.view.export.ExportActivity;
import cn.zaldanor.receipt.view.export.ExportByMailFragment;
import cn.zaldanor.receipt.view.export.ExportByMailFragment_MembersInjector;
import cn.zaldanor.receipt.view.export.ExportEditFragment;
import cn.zaldanor.receipt.view.export.ExportPreviewFragment;
import cn.zaldanor.receipt.view.gallery.GalleryActivity;
import cn.zaldanor.receipt.view.main.MainActivity;
import cn.zaldanor.receipt.view.main.MainActivity_MembersInjector;
import cn.zaldanor.receipt.view.main.MainFragment;
import cn.zaldanor.receipt.view.main.ProjectPickerFragment;
import cn.zaldanor.receipt.view.main.ProjectPickerFragment_MembersInjector;
import cn.zaldanor.receipt.view.main.SplashActivity;
import cn.zaldanor.receipt.viewmodel.AccountViewModel;
import cn.zaldanor.receipt.viewmodel.BillViewModel;
import cn.zaldanor.receipt.viewmodel.InvoiceViewModel;
import cn.zaldanor.receipt.viewmodel.ProjectViewModel;
import cn.zaldanor.receipt.viewmodel.RecognizedViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Provider of the MainActivity subcomponent builder, set in initialize. Its get returns a new
   * builder on every call, so two MainActivity instances never share a builder or a subcomponent.
   * Every builder-provider field below behaves the same way.
   */
  private Provider<ActivityModule_MainActivity.MainActivitySubcomponent.Builder>
      mainActivityBuilderProvider;

  /**
   * Looked up by SplashActivity.class in activityInjectorMap; the subcomponent it leads to sets no
   * members on the activity.
   */
  private Provider<ActivityModule_SplashActivity.SplashActivitySubcomponent.Builder>
      splashActivityBuilderProvider;

  /**
   * Leads to a subcomponent that gives LoginActivity an AccountViewModel backed by the
   * component-wide WXInfoService.
   */
  private Provider<ActivityModule_LoginActivity.LoginActivitySubcomponent.Builder>
      loginActivityBuilderProvider;

  /**
   * Keyed by ContainerActivity.class; the subcomponent reached through it sets nothing on the
   * activity.
   */
  private Provider<ActivityModule_ContainerActivity.ContainerActivitySubcomponent.Builder>
      containerActivityBuilderProvider;

  /**
   * Keyed by ReceiptActivity.class even though the enclosing module type is
   * ActivityModule_CreateActivity. The map key, not the module name, decides which activity this
   * entry serves.
   */
  private Provider<ActivityModule_CreateActivity.ReceiptActivitySubcomponent.Builder>
      receiptActivityBuilderProvider;

  /**
   * TakePhotoActivity entry; its subcomponent's inject leaves the activity unchanged.
   */
  private Provider<ActivityModule_TakePhotoActivity.TakePhotoActivitySubcomponent.Builder>
      takePhotoActivityBuilderProvider;

  /**
   * ExportActivity entry; its subcomponent's inject leaves the activity unchanged.
   */
  private Provider<ActivityModule_ExportActivity.ExportActivitySubcomponent.Builder>
      exportActivityBuilderProvider;

  /**
   * GalleryActivity entry and the last of the eight activity providers that activityInjectorMap
   * reads.
   */
  private Provider<ActivityModule_GalleryActivity.GalleryActivitySubcomponent.Builder>
      galleryActivityBuilderProvider;

  /**
   * First of seventeen fragment builder providers. fragmentInjectorMap keys them by
   * android.support.v4.app.Fragment subclasses, so only those fragment classes can be dispatched
   * to a subcomponent here.
   */
  private Provider<FragmentModule_ContributeAccountFragment.AccountFragmentSubcomponent.Builder>
      accountFragmentBuilderProvider;

  /**
   * Reached for ChangeEmailFragment, whose subcomponent supplies an AccountViewModel.
   */
  private Provider<
          FragmentModule_ContributeChangeEmailFragment.ChangeEmailFragmentSubcomponent.Builder>
      changeEmailFragmentBuilderProvider;

  /**
   * Reached for ChangePhoneFragment, whose subcomponent supplies an AccountViewModel.
   */
  private Provider<
          FragmentModule_ContributeChangePhoneFragment.ChangePhoneFragmentSubcomponent.Builder>
      changePhoneFragmentBuilderProvider;

  /**
   * ExportEditFragment entry; its subcomponent sets no members.
   */
  private Provider<
          FragmentModule_ContributeExportEditFragment.ExportEditFragmentSubcomponent.Builder>
      exportEditFragmentBuilderProvider;

  /**
   * ReceiptFragment entry; the subcomponent gives the fragment both an InvoiceViewModel and a
   * RecognizedViewModel.
   */
  private Provider<FragmentModule_ContributeReceiptFragment.ReceiptFragmentSubcomponent.Builder>
      receiptFragmentBuilderProvider;

  /**
   * MainFragment entry; its subcomponent sets no members.
   */
  private Provider<FragmentModule_ContributeMainFragment.MainFragmentSubcomponent.Builder>
      mainFragmentBuilderProvider;

  /**
   * ExportPreviewFragment entry; its subcomponent sets no members.
   */
  private Provider<
          FragmentModule_ContributeExportPreviewFragment.ExportPreviewFragmentSubcomponent.Builder>
      exportPreviewFragmentBuilderProvider;

  /**
   * CorporateFragment entry; its subcomponent sets no members.
   */
  private Provider<
          FragmentModule_ContributeCorporateFragment.CorporateFragmentSubcomponent.Builder>
      corporateFragmentBuilderProvider;

  /**
   * The module type is FragmentModule_ContributeExportByMainFragment while the subcomponent and
   * map key are for ExportByMailFragment. The key ExportByMailFragment.class is what routes
   * injection.
   */
  private Provider<
          FragmentModule_ContributeExportByMainFragment.ExportByMailFragmentSubcomponent.Builder>
      exportByMailFragmentBuilderProvider;

  /**
   * TermServiceFragment entry; its subcomponent sets no members.
   */
  private Provider<
          FragmentModule_ContributeTermServiceFragment.TermServiceFragmentSubcomponent.Builder>
      termServiceFragmentBuilderProvider;

  /**
   * AboutUsFragment entry; its subcomponent sets no members.
   */
  private Provider<FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Builder>
      aboutUsFragmentBuilderProvider;

  /**
   * FeedbackFragment entry, injected with an AccountViewModel.
   */
  private Provider<
          FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Builder>
      feedbackFragmentBuilderProvider;

  /**
   * PersonInfoFragment entry, injected with an AccountViewModel.
   */
  private Provider<
          FragmentModule_ContributePersonInfoFragment.PersonInfoFragmentSubcomponent.Builder>
      personInfoFragmentBuilderProvider;

  /**
   * CameraFragment entry; its subcomponent sets no members.
   */
  private Provider<FragmentModule_ContributeCameraFragment.CameraFragmentSubcomponent.Builder>
      cameraFragmentBuilderProvider;

  /**
   * InvoiceListFragment entry, injected with an InvoiceViewModel and a ProjectViewModel.
   */
  private Provider<
          FragmentModule_ContributeInvoiceListFragment.InvoiceListFragmentSubcomponent.Builder>
      invoiceListFragmentBuilderProvider;

  /**
   * ProjectListFragment entry, injected with a ProjectViewModel and a BillViewModel.
   */
  private Provider<
          FragmentModule_ContributeProjectListFragment.ProjectListFragmentSubcomponent.Builder>
      projectListFragmentBuilderProvider;

  /**
   * ProjectPickerFragment entry, injected with a ProjectViewModel; this is the seventeenth
   * fragment provider.
   */
  private Provider<
          FragmentModule_ContributeProjectPickerFragment.ProjectPickerFragmentSubcomponent.Builder>
      projectPickerFragmentBuilderProvider;

  /**
   * The Application handed to the builder. It is non-null once the component exists, because
   * Builder.build refuses to go on without it. Every view model the subcomponents create receives
   * this same instance.
   */
  private Application application;

  /**
   * AppModule's OkHttpClient factory wrapped in DoubleCheck. The client is created once, on the
   * first get, and reused for the life of this component.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Single WXInfoService for the component. Every AccountViewModel made by a subcomponent receives
   * this same object.
   */
  private Provider<WXInfoService> provideWXInfoServiceProvider;

  /**
   * Reachable only through Builder.build, which has already checked the application and filled
   * appModule, so initialize can read both without null checks.
   */
  private DaggerAppComponent(DaggerAppComponent.Builder builder) {
    initialize(builder);
  }

  /**
   * The only way to obtain an instance: callers set the Application on the returned builder and
   * then call build.
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Builds an eight-entry map from activity class to builder provider. The raw Provider casts are
   * needed because Java generics are invariant. A Provider of a specific subcomponent builder is
   * not a Provider<AndroidInjector.Factory<? extends Activity>>, even though the builder is such a
   * factory. A new map is made on each call, but its values are the same provider fields.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      activityInjectorMap() {
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(8)
        .put(MainActivity.class, (Provider) mainActivityBuilderProvider)
        .put(SplashActivity.class, (Provider) splashActivityBuilderProvider)
        .put(LoginActivity.class, (Provider) loginActivityBuilderProvider)
        .put(ContainerActivity.class, (Provider) containerActivityBuilderProvider)
        .put(ReceiptActivity.class, (Provider) receiptActivityBuilderProvider)
        .put(TakePhotoActivity.class, (Provider) takePhotoActivityBuilderProvider)
        .put(ExportActivity.class, (Provider) exportActivityBuilderProvider)
        .put(GalleryActivity.class, (Provider) galleryActivityBuilderProvider)
        .build();
  }

  /**
   * Wraps the activity map in a dispatching injector. It is called from injectAppMembers, so each
   * inject(ReceiptApp) hands the app a new dispatcher over the same providers.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectorMap());
  }

  /**
   * Same shape as activityInjectorMap, with seventeen entries keyed by support-library fragment
   * classes. The size hint 17 matches the number of put calls, as 8 does for the activity map.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
      fragmentInjectorMap() {
    return MapBuilder
        .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
            newMapBuilder(17)
        .put(AccountFragment.class, (Provider) accountFragmentBuilderProvider)
        .put(ChangeEmailFragment.class, (Provider) changeEmailFragmentBuilderProvider)
        .put(ChangePhoneFragment.class, (Provider) changePhoneFragmentBuilderProvider)
        .put(ExportEditFragment.class, (Provider) exportEditFragmentBuilderProvider)
        .put(ReceiptFragment.class, (Provider) receiptFragmentBuilderProvider)
        .put(MainFragment.class, (Provider) mainFragmentBuilderProvider)
        .put(ExportPreviewFragment.class, (Provider) exportPreviewFragmentBuilderProvider)
        .put(CorporateFragment.class, (Provider) corporateFragmentBuilderProvider)
        .put(ExportByMailFragment.class, (Provider) exportByMailFragmentBuilderProvider)
        .put(TermServiceFragment.class, (Provider) termServiceFragmentBuilderProvider)
        .put(AboutUsFragment.class, (Provider) aboutUsFragmentBuilderProvider)
        .put(FeedbackFragment.class, (Provider) feedbackFragmentBuilderProvider)
        .put(PersonInfoFragment.class, (Provider) personInfoFragmentBuilderProvider)
        .put(CameraFragment.class, (Provider) cameraFragmentBuilderProvider)
        .put(InvoiceListFragment.class, (Provider) invoiceListFragmentBuilderProvider)
        .put(ProjectListFragment.class, (Provider) projectListFragmentBuilderProvider)
        .put(ProjectPickerFragment.class, (Provider) projectPickerFragmentBuilderProvider)
        .build();
  }

  /**
   * Dispatcher over fragmentInjectorMap; the app receives it as its support-fragment injector.
   */
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
  }

  /**
   * Fills every provider field once, from the constructor. The anonymous builder providers keep no
   * state, so each get yields a new builder. The two DoubleCheck providers at the end are the only
   * cached values in the component. The builder providers can be assigned in any order, but the
   * OkHttpClient provider must be set before the WXInfoService provider reads it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DaggerAppComponent.Builder builder) {

    // get returns a new MainActivitySubcomponentBuilder tied to this outer instance. Through that
    // tie the built subcomponent reaches application and provideWXInfoServiceProvider.
    this.mainActivityBuilderProvider =
        new Provider<ActivityModule_MainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_MainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };

    // Each get gives a new SplashActivity builder; nothing is reused between splash screens.
    this.splashActivityBuilderProvider =
        new Provider<ActivityModule_SplashActivity.SplashActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_SplashActivity.SplashActivitySubcomponent.Builder get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };

    // Each get gives a new LoginActivity builder, so each login screen gets its own subcomponent
    // and view model.
    this.loginActivityBuilderProvider =
        new Provider<ActivityModule_LoginActivity.LoginActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_LoginActivity.LoginActivitySubcomponent.Builder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };

    this.containerActivityBuilderProvider =
        new Provider<ActivityModule_ContainerActivity.ContainerActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContainerActivity.ContainerActivitySubcomponent.Builder get() {
            return new ContainerActivitySubcomponentBuilder();
          }
        };

    // Returns the ReceiptActivity builder for the CreateActivity module's subcomponent type; this
    // matches the ReceiptActivity.class key in the activity map.
    this.receiptActivityBuilderProvider =
        new Provider<ActivityModule_CreateActivity.ReceiptActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_CreateActivity.ReceiptActivitySubcomponent.Builder get() {
            return new ReceiptActivitySubcomponentBuilder();
          }
        };

    this.takePhotoActivityBuilderProvider =
        new Provider<ActivityModule_TakePhotoActivity.TakePhotoActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_TakePhotoActivity.TakePhotoActivitySubcomponent.Builder get() {
            return new TakePhotoActivitySubcomponentBuilder();
          }
        };

    this.exportActivityBuilderProvider =
        new Provider<ActivityModule_ExportActivity.ExportActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ExportActivity.ExportActivitySubcomponent.Builder get() {
            return new ExportActivitySubcomponentBuilder();
          }
        };

    this.galleryActivityBuilderProvider =
        new Provider<ActivityModule_GalleryActivity.GalleryActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_GalleryActivity.GalleryActivitySubcomponent.Builder get() {
            return new GalleryActivitySubcomponentBuilder();
          }
        };

    // The fragment builder providers repeat the activity pattern: no caching, and a new inner
    // builder on every get.
    this.accountFragmentBuilderProvider =
        new Provider<FragmentModule_ContributeAccountFragment.AccountFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentModule_ContributeAccountFragment.AccountFragmentSubcomponent.Builder get() {
            return new AccountFragmentSubcomponentBuilder();
          }
        };

    this.changeEmailFragmentBuilderProvider =
        new Provider<FragmentModule_ContributeChangeEmailFragment.ChangeEmailFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentModule_ContributeChangeEmailFragment.ChangeEmailFragmentSubcomponent
              .Builder
              get() {
            return new ChangeEmailFragmentSubcomponentBuilder();
          }
        };

    this.changePhoneFragmentBuilderProvider =
        new Provider<FragmentModule_ContributeChangePhoneFragment.ChangePhoneFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentModule_ContributeChangePhoneFragment.ChangePhoneFragmentSubcomponent
              .Builder
              get() {
            return new ChangePhoneFragmentSubcomponentBuilder();
          }
        };

    this.exportEditFragmentBuilderProvider =
        new Provider<FragmentModule_ContributeExportEditFragment.ExportEditFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentModule_ContributeExportEditFragment.ExportEditFragmentSubcomponent
              .Builder
              get() {
            return new ExportEditFragmentSubcomponentBuilder();
          }
        };

    this.receiptFragmentBuilderProvider =
        new Provider<FragmentModule_ContributeReceiptFragment.ReceiptFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentModule_ContributeReceiptFragment.ReceiptFragmentSubcomponent.Builder
              get() {
            return new ReceiptFragmentSubcomponentBuilder();
          }
        };

    this.mainFragmentBuilderProvider =
        new Provider<FragmentModule_ContributeMainFragment.MainFragmentSubcomponent.Builder>() {
          @Override
          public FragmentModule_ContributeMainFragment.MainFragmentSubcomponent.Builder get() {
            return new MainFragmentSubcomponentBuilder();
          }
        };

    this.exportPreviewFragmentBuilderProvider =
        new Provider<FragmentModule_ContributeExportPreviewFragment.ExportPreviewFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentModule_ContributeExportPreviewFragment.ExportPreviewFragmentSubcomponent
              .Builder
              get() {
            return new ExportPreviewFragmentSubcomponentBuilder();
          }
        };

    this.corporateFragmentBuilderProvider =
        new Provider<FragmentModule_ContributeCorporateFragment.CorporateFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentModule_ContributeCorporateFragment.CorporateFragmentSubcomponent.Builder
              get() {
            return new CorporateFragmentSubcomponentBuilder();
          }
        };

    // Returns the ExportByMailFragment builder under the ExportByMainFragment module type; the
    // pairing here must agree with the map entry for ExportByMailFragment.class.
    this.exportByMailFragmentBuilderProvider =
        new Provider<FragmentModule_ContributeExportByMainFragment.ExportByMailFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentModule_ContributeExportByMainFragment.ExportByMailFragmentSubcomponent
              .Builder
              get() {
            return new ExportByMailFragmentSubcomponentBuilder();
          }
        };

    this.termServiceFragmentBuilderProvider =
        new Provider<FragmentModule_ContributeTermServiceFragment.TermServiceFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentModule_ContributeTermServiceFragment.TermServiceFragmentSubcomponent
              .Builder
              get() {
            return new TermServiceFragmentSubcomponentBuilder();
          }
        };

    this.aboutUsFragmentBuilderProvider =
        new Provider<FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Builder
              get() {
            return new AboutUsFragmentSubcomponentBuilder();
          }
        };

    this.feedbackFragmentBuilderProvider =
        new Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Builder
              get() {
            return new FeedbackFragmentSubcomponentBuilder();
          }
        };

    this.personInfoFragmentBuilderProvider =
        new Provider<FragmentModule_ContributePersonInfoFragment.PersonInfoFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentModule_ContributePersonInfoFragment.PersonInfoFragmentSubcomponent.Builder
              get() {
            return new PersonInfoFragmentSubcomponentBuilder();
          }
        };

    this.cameraFragmentBuilderProvider =
        new Provider<FragmentModule_ContributeCameraFragment.CameraFragmentSubcomponent.Builder>() {
          @Override
          public FragmentModule_ContributeCameraFragment.CameraFragmentSubcomponent.Builder get() {
            return new CameraFragmentSubcomponentBuilder();
          }
        };

    this.invoiceListFragmentBuilderProvider =
        new Provider<FragmentModule_ContributeInvoiceListFragment.InvoiceListFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentModule_ContributeInvoiceListFragment.InvoiceListFragmentSubcomponent
              .Builder
              get() {
            return new InvoiceListFragmentSubcomponentBuilder();
          }
        };

    this.projectListFragmentBuilderProvider =
        new Provider<FragmentModule_ContributeProjectListFragment.ProjectListFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentModule_ContributeProjectListFragment.ProjectListFragmentSubcomponent
              .Builder
              get() {
            return new ProjectListFragmentSubcomponentBuilder();
          }
        };

    this.projectPickerFragmentBuilderProvider =
        new Provider<FragmentModule_ContributeProjectPickerFragment.ProjectPickerFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentModule_ContributeProjectPickerFragment.ProjectPickerFragmentSubcomponent
              .Builder
              get() {
            return new ProjectPickerFragmentSubcomponentBuilder();
          }
        };

    // Copied from the builder so the inner subcomponents can still reach it as
    // DaggerAppComponent.this.application after the builder is gone.
    this.application = builder.application;

    // DoubleCheck runs the factory at most once, and concurrent first calls still see one client.
    // No client exists until something calls get.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(builder.appModule));

    // Receives the cached client provider rather than a client, so building the service is also
    // deferred to its own first get. Swapping this assignment with the one above would hand the
    // factory a null provider.
    this.provideWXInfoServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideWXInfoServiceFactory.create(
                builder.appModule, provideOkHttpClientProvider));
  }

  /**
   * Called with the running app instance. It sets the app's injector fields so later activity and
   * fragment injection can dispatch through this component.
   */
  @Override
  public void inject(ReceiptApp app) {
    injectAppMembers(app);
  }

  /**
   * Writes a new activity dispatcher and a new fragment dispatcher into the app through
   * ReceiptApp_MembersInjector, then returns the same instance. A second call replaces both
   * dispatchers, but the new ones route to the same providers and share the same OkHttpClient and
   * WXInfoService.
   */
  private ReceiptApp injectAppMembers(ReceiptApp instance) {
    ReceiptApp_MembersInjector.injectActivityInjector(instance, activityInjector());
    ReceiptApp_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector());
    return instance;
  }

  /**
   * Per-use builder for the PersonInfoFragment subcomponent. The dispatcher seeds it with the
   * fragment and then calls build; the instance is kept only so build can insist it was supplied.
   */
  private final class PersonInfoFragmentSubcomponentBuilder
      extends FragmentModule_ContributePersonInfoFragment.PersonInfoFragmentSubcomponent.Builder {
    private PersonInfoFragment personInfoFragment;

    /**
     * A null fragment fails at once with a NullPointerException from checkNotNull, instead of
     * surfacing later in build.
     */
    @Override
    public void seedInstance(PersonInfoFragment instance) {
      this.personInfoFragment = Preconditions.checkNotNull(instance);
    }

    /**
     * Example: calling build on a fresh builder without seeding throws IllegalStateException with
     * message "cn.zaldanor.receipt.view.account.PersonInfoFragment must be set". After seeding,
     * each build call returns a new subcomponent.
     */
    @Override
    public FragmentModule_ContributePersonInfoFragment.PersonInfoFragmentSubcomponent build() {
      if (personInfoFragment == null) {
        throw new IllegalStateException(PersonInfoFragment.class.getCanonicalName() + " must be set");
      }
      return new PersonInfoFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Subcomponent for one PersonInfoFragment. It holds no fields and draws everything from the
   * outer component.
   */
  private final class PersonInfoFragmentSubcomponentImpl
      implements FragmentModule_ContributePersonInfoFragment.PersonInfoFragmentSubcomponent {
    private PersonInfoFragmentSubcomponentImpl(PersonInfoFragmentSubcomponentBuilder builder) {}

    /**
     * Makes a new AccountViewModel on each call from the shared Application and the component-wide
     * WXInfoService. Two injected fragments therefore get two view models that share one service.
     * The first get anywhere in the component makes DoubleCheck create that service.
     */
    private AccountViewModel accountViewModel() {
      return new AccountViewModel(
          DaggerAppComponent.this.application, provideWXInfoServiceProvider.get());
    }

    /**
     * Delegates to injectFragmentMembers and discards the returned instance.
     */
    @Override
    public void inject(PersonInfoFragment personInfoFragment) {
      injectFragmentMembers(personInfoFragment);
    }

    /**
     * Sets the fragment's viewModel through PersonInfoFragment_MembersInjector, using the view
     * model built just above.
     */
    private PersonInfoFragment injectFragmentMembers(PersonInfoFragment instance) {
      PersonInfoFragment_MembersInjector.injectViewModel(instance, accountViewModel());
      return instance;
    }
  }

  /**
   * Builder for the CameraFragment subcomponent. It keeps the same seed-then-build rule and throws
   * an IllegalStateException naming CameraFragment when build comes before seedInstance.
   */
  private final class CameraFragmentSubcomponentBuilder
      extends FragmentModule_ContributeCameraFragment.CameraFragmentSubcomponent.Builder {
    private CameraFragment cameraFragment;

    @Override
    public void seedInstance(CameraFragment instance) {
      this.cameraFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeCameraFragment.CameraFragmentSubcomponent build() {
      if (cameraFragment == null) {
        throw new IllegalStateException(CameraFragment.class.getCanonicalName() + " must be set");
      }
      return new CameraFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Registered so that CameraFragment injection finds a factory. Its inject leaves the fragment
   * untouched because this component sets no CameraFragment members.
   */
  private final class CameraFragmentSubcomponentImpl
      implements FragmentModule_ContributeCameraFragment.CameraFragmentSubcomponent {
    private CameraFragmentSubcomponentImpl(CameraFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(CameraFragment cameraFragment) {}
  }

  /**
   * InvoiceListFragment builder; like the others, it rejects a null seed and an unseeded build.
   */
  private final class InvoiceListFragmentSubcomponentBuilder
      extends FragmentModule_ContributeInvoiceListFragment.InvoiceListFragmentSubcomponent.Builder {
    private InvoiceListFragment invoiceListFragment;

    @Override
    public void seedInstance(InvoiceListFragment instance) {
      this.invoiceListFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeInvoiceListFragment.InvoiceListFragmentSubcomponent build() {
      if (invoiceListFragment == null) {
        throw new IllegalStateException(
            InvoiceListFragment.class.getCanonicalName() + " must be set");
      }
      return new InvoiceListFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Gives InvoiceListFragment two unscoped view models, neither of which depends on the network
   * providers.
   */
  private final class InvoiceListFragmentSubcomponentImpl
      implements FragmentModule_ContributeInvoiceListFragment.InvoiceListFragmentSubcomponent {
    private InvoiceListFragmentSubcomponentImpl(InvoiceListFragmentSubcomponentBuilder builder) {}

    /**
     * Only the Application is passed, so this view model takes no OkHttpClient or WXInfoService
     * from the component.
     */
    private InvoiceViewModel invoiceViewModel() {
      return new InvoiceViewModel(DaggerAppComponent.this.application);
    }

    private ProjectViewModel projectViewModel() {
      return new ProjectViewModel(DaggerAppComponent.this.application);
    }

    @Override
    public void inject(InvoiceListFragment invoiceListFragment) {
      injectFragmentMembers(invoiceListFragment);
    }

    /**
     * Sets the invoice view model, then the project view model. Each is a new object, so no other
     * screen holds these instances.
     */
    private InvoiceListFragment injectFragmentMembers(InvoiceListFragment instance) {
      InvoiceListFragment_MembersInjector.injectInvoiceViewModel(instance, invoiceViewModel());
      InvoiceListFragment_MembersInjector.injectProjectViewModel(instance, projectViewModel());
      return instance;
    }
  }

  /**
   * ProjectListFragment builder; a null seed throws NullPointerException, and a missing seed
   * throws IllegalStateException in build.
   */
  private final class ProjectListFragmentSubcomponentBuilder
      extends FragmentModule_ContributeProjectListFragment.ProjectListFragmentSubcomponent.Builder {
    private ProjectListFragment projectListFragment;

    @Override
    public void seedInstance(ProjectListFragment instance) {
      this.projectListFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeProjectListFragment.ProjectListFragmentSubcomponent build() {
      if (projectListFragment == null) {
        throw new IllegalStateException(
            ProjectListFragment.class.getCanonicalName() + " must be set");
      }
      return new ProjectListFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Supplies ProjectListFragment with a ProjectViewModel and a BillViewModel, both made from the
   * Application alone.
   */
  private final class ProjectListFragmentSubcomponentImpl
      implements FragmentModule_ContributeProjectListFragment.ProjectListFragmentSubcomponent {
    private ProjectListFragmentSubcomponentImpl(ProjectListFragmentSubcomponentBuilder builder) {}

    private ProjectViewModel projectViewModel() {
      return new ProjectViewModel(DaggerAppComponent.this.application);
    }

    private BillViewModel billViewModel() {
      return new BillViewModel(DaggerAppComponent.this.application);
    }

    @Override
    public void inject(ProjectListFragment projectListFragment) {
      injectFragmentMembers(projectListFragment);
    }

    /**
     * The two setters are independent, so their order carries no meaning. Each call to inject
     * makes two fresh view models.
     */
    private ProjectListFragment injectFragmentMembers(ProjectListFragment instance) {
      ProjectListFragment_MembersInjector.injectProjectViewModel(instance, projectViewModel());
      ProjectListFragment_MembersInjector.injectBillViewModel(instance, billViewModel());
      return instance;
    }
  }

  /**
   * ProjectPickerFragment builder, following the same seed-then-build rule.
   */
  private final class ProjectPickerFragmentSubcomponentBuilder
      extends
          FragmentModule_ContributeProjectPickerFragment.ProjectPickerFragmentSubcomponent.Builder {
    private ProjectPickerFragment projectPickerFragment;

    @Override
    public void seedInstance(ProjectPickerFragment instance) {
      this.projectPickerFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeProjectPickerFragment.ProjectPickerFragmentSubcomponent
        build() {
      if (projectPickerFragment == null) {
        throw new IllegalStateException(
            ProjectPickerFragment.class.getCanonicalName() + " must be set");
      }
      return new ProjectPickerFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Supplies a single ProjectViewModel, separate from the ones given to the project list and
   * invoice list fragments.
   */
  private final class ProjectPickerFragmentSubcomponentImpl
      implements FragmentModule_ContributeProjectPickerFragment.ProjectPickerFragmentSubcomponent {
    private ProjectPickerFragmentSubcomponentImpl(ProjectPickerFragmentSubcomponentBuilder builder) {}

    private ProjectViewModel projectViewModel() {
      return new ProjectViewModel(DaggerAppComponent.this.application);
    }

    @Override
    public void inject(ProjectPickerFragment projectPickerFragment) {
      injectFragmentMembers(projectPickerFragment);
    }

    /**
     * Writes the new ProjectViewModel into the fragment's viewModel field and returns the
     * fragment.
     */
    private ProjectPickerFragment injectFragmentMembers(ProjectPickerFragment instance) {
      ProjectPickerFragment_MembersInjector.injectViewModel(instance, projectViewModel());
      return instance;
    }
  }

  /**
   * Root builder returned by builder(). appModule has no setter here, so build always supplies a
   * default AppModule; the Application is the one required input.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    /**
     * Rejects null at once and returns this, so the call can be chained into build.
     */
    @Override
    public DaggerAppComponent.Builder setApplication(Application applicationBuilder) {
      this.application = Preconditions.checkNotNull(applicationBuilder);
      return this;
    }

    /**
     * Fills in the missing module first, then demands the Application. An unset Application throws
     * IllegalStateException naming android.app.Application, and no component is created.
     */
    @Override
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (application == null) {
        throw new IllegalStateException(
            Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }

  /**
   * FeedbackFragment builder; it refuses to build until a non-null fragment has been seeded.
   */
  private final class FeedbackFragmentSubcomponentBuilder
      extends FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Builder {
    private FeedbackFragment feedbackFragment;

    @Override
    public void seedInstance(FeedbackFragment instance) {
      this.feedbackFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent build() {
      if (feedbackFragment == null) {
        throw new IllegalStateException(
            FeedbackFragment.class.getCanonicalName() + " must be set");
      }
      return new FeedbackFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Subcomponent for FeedbackFragment; it holds no state and supplies an AccountViewModel.
   */
  private final class FeedbackFragmentSubcomponentImpl
      implements FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent {
    private FeedbackFragmentSubcomponentImpl(FeedbackFragmentSubcomponentBuilder builder) {}

    /**
     * A new AccountViewModel per call, sharing the component-wide WXInfoService with every other
     * account-related screen.
     */
    private AccountViewModel accountViewModel() {
      return new AccountViewModel(
          DaggerAppComponent.this.application, provideWXInfoServiceProvider.get());
    }

    @Override
    public void inject(FeedbackFragment feedbackFragment) {
      injectFragmentMembers(feedbackFragment);
    }

    /**
     * Sets the fragment's viewModel through FeedbackFragment_MembersInjector and returns the same
     * fragment.
     */
    private FeedbackFragment injectFragmentMembers(FeedbackFragment instance) {
      FeedbackFragment_MembersInjector.injectViewModel(instance, accountViewModel());
      return instance;
    }
  }

  /**
   * AboutUsFragment builder; it follows the same seed-then-build rule even though injection sets
   * nothing.
   */
  private final class AboutUsFragmentSubcomponentBuilder
      extends FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Builder {
    private AboutUsFragment aboutUsFragment;

    @Override
    public void seedInstance(AboutUsFragment instance) {
      this.aboutUsFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent build() {
      if (aboutUsFragment == null) {
        throw new IllegalStateException(AboutUsFragment.class.getCanonicalName() + " must be set");
      }
      return new AboutUsFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Its inject returns without changing the fragment; the class exists so the map entry for
   * AboutUsFragment resolves.
   */
  private final class AboutUsFragmentSubcomponentImpl
      implements FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent {
    private AboutUsFragmentSubcomponentImpl(AboutUsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(AboutUsFragment aboutUsFragment) {}
  }

  /**
   * TermServiceFragment builder; an unseeded build throws IllegalStateException naming
   * TermServiceFragment.
   */
  private final class TermServiceFragmentSubcomponentBuilder
      extends FragmentModule_ContributeTermServiceFragment.TermServiceFragmentSubcomponent.Builder {
    private TermServiceFragment termServiceFragment;

    @Override
    public void seedInstance(TermServiceFragment instance) {
      this.termServiceFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeTermServiceFragment.TermServiceFragmentSubcomponent build() {
      if (termServiceFragment == null) {
        throw new IllegalStateException(
            TermServiceFragment.class.getCanonicalName() + " must be set");
      }
      return new TermServiceFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Its inject sets no members on TermServiceFragment.
   */
  private final class TermServiceFragmentSubcomponentImpl
      implements FragmentModule_ContributeTermServiceFragment.TermServiceFragmentSubcomponent {
    private TermServiceFragmentSubcomponentImpl(TermServiceFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(TermServiceFragment termServiceFragment) {}
  }

  /**
   * ExportByMailFragment builder, created under the ExportByMainFragment module type; an unseeded
   * build throws IllegalStateException.
   */
  private final class ExportByMailFragmentSubcomponentBuilder
      extends
          FragmentModule_ContributeExportByMainFragment.ExportByMailFragmentSubcomponent.Builder {
    private ExportByMailFragment exportByMailFragment;

    @Override
    public void seedInstance(ExportByMailFragment instance) {
      this.exportByMailFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeExportByMainFragment.ExportByMailFragmentSubcomponent build() {
      if (exportByMailFragment == null) {
        throw new IllegalStateException(
            ExportByMailFragment.class.getCanonicalName() + " must be set");
      }
      return new ExportByMailFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Supplies ExportByMailFragment with a BillViewModel only.
   */
  private final class ExportByMailFragmentSubcomponentImpl
      implements FragmentModule_ContributeExportByMainFragment.ExportByMailFragmentSubcomponent {
    private ExportByMailFragmentSubcomponentImpl(
        ExportByMailFragmentSubcomponentBuilder builder) {}

    /**
     * Built from the Application alone, so it depends on neither OkHttpClient nor WXInfoService.
     */
    private BillViewModel billViewModel() {
      return new BillViewModel(DaggerAppComponent.this.application);
    }

    @Override
    public void inject(ExportByMailFragment exportByMailFragment) {
      injectFragmentMembers(exportByMailFragment);
    }

    /**
     * Sets the billViewModel field through ExportByMailFragment_MembersInjector.
     */
    private ExportByMailFragment injectFragmentMembers(ExportByMailFragment instance) {
      ExportByMailFragment_MembersInjector.injectBillViewModel(instance, billViewModel());
      return instance;
    }
  }

  /**
   * CorporateFragment builder; a null seed fails in seedInstance.
   */
  private final class CorporateFragmentSubcomponentBuilder
      extends FragmentModule_ContributeCorporateFragment.CorporateFragmentSubcomponent.Builder {
    private CorporateFragment corporateFragment;

    @Override
    public void seedInstance(CorporateFragment instance) {
      this.corporateFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeCorporateFragment.CorporateFragmentSubcomponent build() {
      if (corporateFragment == null) {
        throw new IllegalStateException(
            CorporateFragment.class.getCanonicalName() + " must be set");
      }
      return new CorporateFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Its inject leaves CorporateFragment unchanged.
   */
  private final class CorporateFragmentSubcomponentImpl
      implements FragmentModule_ContributeCorporateFragment.CorporateFragmentSubcomponent {
    private CorporateFragmentSubcomponentImpl(CorporateFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(CorporateFragment corporateFragment) {}
  }

  /**
   * ExportPreviewFragment builder, with the same seed-then-build rule.
   */
  private final class ExportPreviewFragmentSubcomponentBuilder
      extends FragmentModule_ContributeExportPreviewFragment.ExportPreviewFragmentSubcomponent
          .Builder {
    private ExportPreviewFragment exportPreviewFragment;

    @Override
    public void seedInstance(ExportPreviewFragment instance) {
      this.exportPreviewFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeExportPreviewFragment.ExportPreviewFragmentSubcomponent
        build() {
      if (exportPreviewFragment == null) {
        throw new IllegalStateException(
            ExportPreviewFragment.class.getCanonicalName() + " must be set");
      }
      return new ExportPreviewFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Its inject sets no members on ExportPreviewFragment.
   */
  private final class ExportPreviewFragmentSubcomponentImpl
      implements FragmentModule_ContributeExportPreviewFragment.ExportPreviewFragmentSubcomponent {
    private ExportPreviewFragmentSubcomponentImpl(
        ExportPreviewFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ExportPreviewFragment exportPreviewFragment) {}
  }

  /**
   * MainFragment builder; an unseeded build throws IllegalStateException naming MainFragment.
   */
  private final class MainFragmentSubcomponentBuilder
      extends FragmentModule_ContributeMainFragment.MainFragmentSubcomponent.Builder {
    private MainFragment mainFragment;

    @Override
    public void seedInstance(MainFragment instance) {
      this.mainFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeMainFragment.MainFragmentSubcomponent build() {
      if (mainFragment == null) {
        throw new IllegalStateException(MainFragment.class.getCanonicalName() + " must be set");
      }
      return new MainFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Its inject leaves MainFragment unchanged.
   */
  private final class MainFragmentSubcomponentImpl
      implements FragmentModule_ContributeMainFragment.MainFragmentSubcomponent {
    private MainFragmentSubcomponentImpl(MainFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(MainFragment mainFragment) {}
  }

  /**
   * ReceiptFragment builder; the fragment must be seeded before build.
   */
  private final class ReceiptFragmentSubcomponentBuilder
      extends FragmentModule_ContributeReceiptFragment.ReceiptFragmentSubcomponent.Builder {
    private ReceiptFragment receiptFragment;

    @Override
    public void seedInstance(ReceiptFragment instance) {
      this.receiptFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeReceiptFragment.ReceiptFragmentSubcomponent build() {
      if (receiptFragment == null) {
        throw new IllegalStateException(ReceiptFragment.class.getCanonicalName() + " must be set");
      }
      return new ReceiptFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Supplies ReceiptFragment with an InvoiceViewModel and a RecognizedViewModel, each created
   * fresh per injection.
   */
  private final class ReceiptFragmentSubcomponentImpl
      implements FragmentModule_ContributeReceiptFragment.ReceiptFragmentSubcomponent {
    private ReceiptFragmentSubcomponentImpl(ReceiptFragmentSubcomponentBuilder builder) {}

    /**
     * Only the Application goes in; this instance is separate from the InvoiceViewModel any
     * ReceiptActivity receives.
     */
    private InvoiceViewModel invoiceViewModel() {
      return new InvoiceViewModel(DaggerAppComponent.this.application);
    }

    /**
     * A new RecognizedViewModel per call, built from the Application alone.
     */
    private RecognizedViewModel recognizedViewModel() {
      return new RecognizedViewModel(DaggerAppComponent.this.application);
    }

    @Override
    public void inject(ReceiptFragment receiptFragment) {
      injectFragmentMembers(receiptFragment);
    }

    /**
     * Sets the invoice view model, then the recognized one. ReceiptActivity uses the opposite
     * order, which makes no difference because the two setters are independent.
     */
    private ReceiptFragment injectFragmentMembers(ReceiptFragment instance) {
      ReceiptFragment_MembersInjector.injectInvoiceViewModel(instance, invoiceViewModel());
      ReceiptFragment_MembersInjector.injectRecognizedViewModel(instance, recognizedViewModel());
      return instance;
    }
  }

  /**
   * ExportEditFragment builder, with the same null and unseeded checks.
   */
  private final class ExportEditFragmentSubcomponentBuilder
      extends FragmentModule_ContributeExportEditFragment.ExportEditFragmentSubcomponent.Builder {
    private ExportEditFragment exportEditFragment;

    @Override
    public void seedInstance(ExportEditFragment instance) {
      this.exportEditFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeExportEditFragment.ExportEditFragmentSubcomponent build() {
      if (exportEditFragment == null) {
        throw new IllegalStateException(
            ExportEditFragment.class.getCanonicalName() + " must be set");
      }
      return new ExportEditFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Its inject sets no members on ExportEditFragment.
   */
  private final class ExportEditFragmentSubcomponentImpl
      implements FragmentModule_ContributeExportEditFragment.ExportEditFragmentSubcomponent {
    private ExportEditFragmentSubcomponentImpl(ExportEditFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ExportEditFragment exportEditFragment) {}
  }

  /**
   * ChangePhoneFragment builder; a null fragment throws NullPointerException in seedInstance.
   */
  private final class ChangePhoneFragmentSubcomponentBuilder
      extends FragmentModule_ContributeChangePhoneFragment.ChangePhoneFragmentSubcomponent.Builder {
    private ChangePhoneFragment changePhoneFragment;

    @Override
    public void seedInstance(ChangePhoneFragment instance) {
      this.changePhoneFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeChangePhoneFragment.ChangePhoneFragmentSubcomponent build() {
      if (changePhoneFragment == null) {
        throw new IllegalStateException(
            ChangePhoneFragment.class.getCanonicalName() + " must be set");
      }
      return new ChangePhoneFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Supplies ChangePhoneFragment with an AccountViewModel.
   */
  private final class ChangePhoneFragmentSubcomponentImpl
      implements FragmentModule_ContributeChangePhoneFragment.ChangePhoneFragmentSubcomponent {
    private ChangePhoneFragmentSubcomponentImpl(
        ChangePhoneFragmentSubcomponentBuilder builder) {}

    /**
     * A new view model each call; the WXInfoService inside it is the component-wide one.
     */
    private AccountViewModel accountViewModel() {
      return new AccountViewModel(
          DaggerAppComponent.this.application, provideWXInfoServiceProvider.get());
    }

    @Override
    public void inject(ChangePhoneFragment changePhoneFragment) {
      injectFragmentMembers(changePhoneFragment);
    }

    /**
     * Sets the viewModel field through ChangePhoneFragment_MembersInjector and returns the
     * fragment.
     */
    private ChangePhoneFragment injectFragmentMembers(ChangePhoneFragment instance) {
      ChangePhoneFragment_MembersInjector.injectViewModel(instance, accountViewModel());
      return instance;
    }
  }

  /**
   * ChangeEmailFragment builder; an unseeded build throws IllegalStateException naming
   * ChangeEmailFragment.
   */
  private final class ChangeEmailFragmentSubcomponentBuilder
      extends FragmentModule_ContributeChangeEmailFragment.ChangeEmailFragmentSubcomponent.Builder {
    private ChangeEmailFragment changeEmailFragment;

    @Override
    public void seedInstance(ChangeEmailFragment instance) {
      this.changeEmailFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeChangeEmailFragment.ChangeEmailFragmentSubcomponent build() {
      if (changeEmailFragment == null) {
        throw new IllegalStateException(
            ChangeEmailFragment.class.getCanonicalName() + " must be set");
      }
      return new ChangeEmailFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Supplies ChangeEmailFragment with an AccountViewModel.
   */
  private final class ChangeEmailFragmentSubcomponentImpl
      implements FragmentModule_ContributeChangeEmailFragment.ChangeEmailFragmentSubcomponent {
    private ChangeEmailFragmentSubcomponentImpl(
        ChangeEmailFragmentSubcomponentBuilder builder) {}

    /**
     * A new view model each call, built from the shared Application and the single WXInfoService.
     */
    private AccountViewModel accountViewModel() {
      return new AccountViewModel(
          DaggerAppComponent.this.application, provideWXInfoServiceProvider.get());
    }

    @Override
    public void inject(ChangeEmailFragment changeEmailFragment) {
      injectFragmentMembers(changeEmailFragment);
    }

    /**
     * Sets the viewModel field through ChangeEmailFragment_MembersInjector.
     */
    private ChangeEmailFragment injectFragmentMembers(ChangeEmailFragment instance) {
      ChangeEmailFragment_MembersInjector.injectViewModel(instance, accountViewModel());
      return instance;
    }
  }

  /**
   * AccountFragment builder, with the same seed-then-build rule.
   */
  private final class AccountFragmentSubcomponentBuilder
      extends FragmentModule_ContributeAccountFragment.AccountFragmentSubcomponent.Builder {
    private AccountFragment accountFragment;

    @Override
    public void seedInstance(AccountFragment instance) {
      this.accountFragment = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule_ContributeAccountFragment.AccountFragmentSubcomponent build() {
      if (accountFragment == null) {
        throw new IllegalStateException(AccountFragment.class.getCanonicalName() + " must be set");
      }
      return new AccountFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Its inject sets no members on AccountFragment.
   */
  private final class AccountFragmentSubcomponentImpl
      implements FragmentModule_ContributeAccountFragment.AccountFragmentSubcomponent {
    private AccountFragmentSubcomponentImpl(AccountFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(AccountFragment accountFragment) {}
  }

  /**
   * GalleryActivity builder; a null activity fails in seedInstance and an unseeded build throws
   * IllegalStateException.
   */
  private final class GalleryActivitySubcomponentBuilder
      extends ActivityModule_GalleryActivity.GalleryActivitySubcomponent.Builder {
    private GalleryActivity galleryActivity;

    @Override
    public void seedInstance(GalleryActivity instance) {
      this.galleryActivity = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule_GalleryActivity.GalleryActivitySubcomponent build() {
      if (galleryActivity == null) {
        throw new IllegalStateException(GalleryActivity.class.getCanonicalName() + " must be set");
      }
      return new GalleryActivitySubcomponentImpl(this);
    }
  }

  /**
   * Its inject leaves GalleryActivity unchanged.
   */
  private final class GalleryActivitySubcomponentImpl
      implements ActivityModule_GalleryActivity.GalleryActivitySubcomponent {
    private GalleryActivitySubcomponentImpl(GalleryActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(GalleryActivity galleryActivity) {}
  }

  /**
   * ExportActivity builder, with the same seed-then-build rule.
   */
  private final class ExportActivitySubcomponentBuilder
      extends ActivityModule_ExportActivity.ExportActivitySubcomponent.Builder {
    private ExportActivity exportActivity;

    @Override
    public void seedInstance(ExportActivity instance) {
      this.exportActivity = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule_ExportActivity.ExportActivitySubcomponent build() {
      if (exportActivity == null) {
        throw new IllegalStateException(ExportActivity.class.getCanonicalName() + " must be set");
      }
      return new ExportActivitySubcomponentImpl(this);
    }
  }

  /**
   * Its inject sets no members on ExportActivity.
   */
  private final class ExportActivitySubcomponentImpl
      implements ActivityModule_ExportActivity.ExportActivitySubcomponent {
    private ExportActivitySubcomponentImpl(ExportActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ExportActivity exportActivity) {}
  }

  /**
   * TakePhotoActivity builder; an unseeded build throws IllegalStateException naming
   * TakePhotoActivity.
   */
  private final class TakePhotoActivitySubcomponentBuilder
      extends ActivityModule_TakePhotoActivity.TakePhotoActivitySubcomponent.Builder {
    private TakePhotoActivity takePhotoActivity;

    @Override
    public void seedInstance(TakePhotoActivity instance) {
      this.takePhotoActivity = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule_TakePhotoActivity.TakePhotoActivitySubcomponent build() {
      if (takePhotoActivity == null) {
        throw new IllegalStateException(
            TakePhotoActivity.class.getCanonicalName() + " must be set");
      }
      return new TakePhotoActivitySubcomponentImpl(this);
    }
  }

  /**
   * Its inject leaves TakePhotoActivity unchanged.
   */
  private final class TakePhotoActivitySubcomponentImpl
      implements ActivityModule_TakePhotoActivity.TakePhotoActivitySubcomponent {
    private TakePhotoActivitySubcomponentImpl(TakePhotoActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(TakePhotoActivity takePhotoActivity) {}
  }

  /**
   * ReceiptActivity builder, reached through the CreateActivity module type.
   */
  private final class ReceiptActivitySubcomponentBuilder
      extends ActivityModule_CreateActivity.ReceiptActivitySubcomponent.Builder {
    private ReceiptActivity receiptActivity;

    @Override
    public void seedInstance(ReceiptActivity instance) {
      this.receiptActivity = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule_CreateActivity.ReceiptActivitySubcomponent build() {
      if (receiptActivity == null) {
        throw new IllegalStateException(ReceiptActivity.class.getCanonicalName() + " must be set");
      }
      return new ReceiptActivitySubcomponentImpl(this);
    }
  }

  /**
   * Supplies ReceiptActivity with a RecognizedViewModel and an InvoiceViewModel, both made from
   * the Application alone.
   */
  private final class ReceiptActivitySubcomponentImpl
      implements ActivityModule_CreateActivity.ReceiptActivitySubcomponent {
    private ReceiptActivitySubcomponentImpl(ReceiptActivitySubcomponentBuilder builder) {}

    /**
     * A new instance per call, not shared with any ReceiptFragment injected afterwards.
     */
    private RecognizedViewModel recognizedViewModel() {
      return new RecognizedViewModel(DaggerAppComponent.this.application);
    }

    /**
     * A new InvoiceViewModel per call, separate from the fragments' instances.
     */
    private InvoiceViewModel invoiceViewModel() {
      return new InvoiceViewModel(DaggerAppComponent.this.application);
    }

    @Override
    public void inject(ReceiptActivity receiptActivity) {
      injectActivityMembers(receiptActivity);
    }

    /**
     * Sets the recognized view model first and the invoice view model second, then returns the
     * activity.
     */
    private ReceiptActivity injectActivityMembers(ReceiptActivity instance) {
      ReceiptActivity_MembersInjector.injectRecognizedViewModel(instance, recognizedViewModel());
      ReceiptActivity_MembersInjector.injectInvoiceViewModel(instance, invoiceViewModel());
      return instance;
    }
  }

  /**
   * ContainerActivity builder; a null activity throws NullPointerException in seedInstance.
   */
  private final class ContainerActivitySubcomponentBuilder
      extends ActivityModule_ContainerActivity.ContainerActivitySubcomponent.Builder {
    private ContainerActivity containerActivity;

    @Override
    public void seedInstance(ContainerActivity instance) {
      this.containerActivity = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule_ContainerActivity.ContainerActivitySubcomponent build() {
      if (containerActivity == null) {
        throw new IllegalStateException(
            ContainerActivity.class.getCanonicalName() + " must be set");
      }
      return new ContainerActivitySubcomponentImpl(this);
    }
  }

  /**
   * Its inject sets no members on ContainerActivity.
   */
  private final class ContainerActivitySubcomponentImpl
      implements ActivityModule_ContainerActivity.ContainerActivitySubcomponent {
    private ContainerActivitySubcomponentImpl(ContainerActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ContainerActivity containerActivity) {}
  }

  /**
   * LoginActivity builder; an unseeded build throws IllegalStateException naming LoginActivity.
   */
  private final class LoginActivitySubcomponentBuilder
      extends ActivityModule_LoginActivity.LoginActivitySubcomponent.Builder {
    private LoginActivity loginActivity;

    @Override
    public void seedInstance(LoginActivity instance) {
      this.loginActivity = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule_LoginActivity.LoginActivitySubcomponent build() {
      if (loginActivity == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }
  }

  /**
   * Supplies LoginActivity with an AccountViewModel.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivityModule_LoginActivity.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {}

    /**
     * A new view model per call that shares the component-wide WXInfoService, and through it the
     * single OkHttpClient that initialize handed to the service factory.
     */
    private AccountViewModel accountViewModel() {
      return new AccountViewModel(
          DaggerAppComponent.this.application, provideWXInfoServiceProvider.get());
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectActivityMembers(loginActivity);
    }

    /**
     * Sets the viewModel field through LoginActivity_MembersInjector.
     */
    private LoginActivity injectActivityMembers(LoginActivity instance) {
      LoginActivity_MembersInjector.injectViewModel(instance, accountViewModel());
      return instance;
    }
  }

  /**
   * SplashActivity builder, with the same seed-then-build rule.
   */
  private final class SplashActivitySubcomponentBuilder
      extends ActivityModule_SplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity splashActivity;

    @Override
    public void seedInstance(SplashActivity instance) {
      this.splashActivity = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule_SplashActivity.SplashActivitySubcomponent build() {
      if (splashActivity == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }
  }

  /**
   * Its inject leaves SplashActivity unchanged.
   */
  private final class SplashActivitySubcomponentImpl
      implements ActivityModule_SplashActivity.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SplashActivity splashActivity) {}
  }

  /**
   * MainActivity builder; a null seed fails at once and an unseeded build throws
   * IllegalStateException naming MainActivity.
   */
  private final class MainActivitySubcomponentBuilder
      extends ActivityModule_MainActivity.MainActivitySubcomponent.Builder {
    private MainActivity mainActivity;

    @Override
    public void seedInstance(MainActivity instance) {
      this.mainActivity = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule_MainActivity.MainActivitySubcomponent build() {
      if (mainActivity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }
  }

  /**
   * Supplies MainActivity with an AccountViewModel.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityModule_MainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

    /**
     * A new view model for each MainActivity instance, built from the shared Application and
     * WXInfoService.
     */
    private AccountViewModel accountViewModel() {
      return new AccountViewModel(
          DaggerAppComponent.this.application, provideWXInfoServiceProvider.get());
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectActivityMembers(mainActivity);
    }

    /**
     * Sets the accountViewModel field through MainActivity_MembersInjector and returns the same
     * activity.
     */
    private MainActivity injectActivityMembers(MainActivity instance) {
      MainActivity_MembersInjector.injectAccountViewModel(instance, accountViewModel());
      return instance;
    }
  }
}
