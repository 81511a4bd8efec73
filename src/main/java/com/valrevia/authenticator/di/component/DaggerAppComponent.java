/*
 * Assembles the app's shared object graph from one AuthenticatorApplication and hands those
 * objects to activities, fragments, a broadcast receiver and two services when they ask to be
 * injected. The Builder supplies default modules and the application, and the constructor runs
 * initialize, which wires providers in dependency order. Most providers are wrapped in
 * DoubleCheck, so objects such as Gson, preferences, storage, networking, crypto and push
 * notifications are made once per component and shared. inject(AuthenticatorApplication) stores on
 * the application dispatching injectors keyed by class. Injecting a mapped object later makes a
 * fresh subcomponent builder through the matching provider, seeds and builds it, and fills that
 * object's fields from the outer providers.
 */
package com.valrevia.authenticator.di.component;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.valrevia.authenticator.AuthenticatorApplication;
import com.valrevia.authenticator.AuthenticatorApplication_MembersInjector;
import com.valrevia.authenticator.analytics.AnalyticsManager;
import com.valrevia.authenticator.base.BaseActivity_MembersInjector;
import com.valrevia.authenticator.base.BaseFragment_MembersInjector;
import com.valrevia.authenticator.base.ViewModelFactory;
import com.valrevia.authenticator.base.ViewModelFactory_Factory;
import com.valrevia.authenticator.common.crypto.CryptoUtil;
import com.valrevia.authenticator.common.crypto.CryptoUtil_Factory;
import com.valrevia.authenticator.common.crypto.SessionController;
import com.valrevia.authenticator.common.crypto.SessionController_Factory;
import com.valrevia.authenticator.common.crypto.SharedPreferencesController;
import com.valrevia.authenticator.common.crypto.SharedPreferencesController_Factory;
import com.valrevia.authenticator.common.u2f.Storage;
import com.valrevia.authenticator.di.builder.ActivityBuilder_BindAddAccountActivity;
import com.valrevia.authenticator.di.builder.ActivityBuilder_BindAuthFirebaseMessagingService;
import com.valrevia.authenticator.di.builder.ActivityBuilder_BindEditAccountActivity;
import com.valrevia.authenticator.di.builder.ActivityBuilder_BindFeedbackActivity;
import com.valrevia.authenticator.di.builder.ActivityBuilder_BindListenerService;
import com.valrevia.authenticator.di.builder.ActivityBuilder_BindLoginRequestActivity;
import com.valrevia.authenticator.di.builder.ActivityBuilder_BindMenuActivity;
import com.valrevia.authenticator.di.builder.ActivityBuilder_BindSplashActivity;
import com.valrevia.authenticator.di.builder.ActivityBuilder_BindUserActionBraodcast;
import com.valrevia.authenticator.di.builder.ActivityBuilder_BindWelcomeActivity;
import com.valrevia.authenticator.di.module.AppModule;
import com.valrevia.authenticator.di.module.AppModule_ProvideContextFactory;
import com.valrevia.authenticator.di.module.AppModule_ProvideSchedulerProviderFactory;
import com.valrevia.authenticator.di.module.GsonModule;
import com.valrevia.authenticator.di.module.GsonModule_ProvideCommonGsonBuilderFactory;
import com.valrevia.authenticator.di.module.GsonModule_ProvideGsonFactory;
import com.valrevia.authenticator.di.module.ManagerModule;
import com.valrevia.authenticator.di.module.ManagerModule_ProvideAnalyticModuleFactory;
import com.valrevia.authenticator.di.module.ManagerModule_ProvideRemoteConfigManagerFactory;
import com.valrevia.authenticator.di.module.OkHttpModule;
import com.valrevia.authenticator.di.module.OkHttpModule_ProvideBaseUrlFactory;
import com.valrevia.authenticator.di.module.OkHttpModule_ProvideOkHttpClientBuilderFactory;
import com.valrevia.authenticator.di.module.OkHttpModule_ProvideOkHttpClientFactory;
import com.valrevia.authenticator.di.module.RestServiceModule;
import com.valrevia.authenticator.di.module.RestServiceModule_ProvideDeviceServiceFactory;
import com.valrevia.authenticator.di.module.RestServiceModule_ProvideGsonConverterFactoryFactory;
import com.valrevia.authenticator.di.module.RestServiceModule_ProvideRetrofitFactory;
import com.valrevia.authenticator.di.module.RestServiceModule_ProvideRxJavaCallAdapterFactoryFactory;
import com.valrevia.authenticator.di.module.SharedPrefModule;
import com.valrevia.authenticator.di.module.SharedPrefModule_ProvidesSharedPreferencesFactory;
import com.valrevia.authenticator.di.module.SharedPrefModule_ProvidesStorageFactory;
import com.valrevia.authenticator.firebase.AuthFirebaseMessagingService;
import com.valrevia.authenticator.firebase.AuthFirebaseMessagingService_MembersInjector;
import com.valrevia.authenticator.firebase.UserActionBraodcast;
import com.valrevia.authenticator.firebase.UserActionBraodcast_MembersInjector;
import com.valrevia.authenticator.manager.PushNotificationManager;
import com.valrevia.authenticator.manager.PushNotificationManager_Factory;
import com.valrevia.authenticator.manager.RemoteConfigManager;
import com.valrevia.authenticator.network.AccountHandler;
import com.valrevia.authenticator.network.AccountHandler_Factory;
import com.valrevia.authenticator.network.AccountHandler_MembersInjector;
import com.valrevia.authenticator.network.NetworkManager;
import com.valrevia.authenticator.network.NetworkManager_Factory;
import com.valrevia.authenticator.network.NetworkManager_MembersInjector;
import com.valrevia.authenticator.network.RegistrationHandler;
import com.valrevia.authenticator.network.RegistrationHandler_Factory;
import com.valrevia.authenticator.network.RegistrationHandler_MembersInjector;
import com.valrevia.authenticator.network.service.DeviceService;
import com.valrevia.authenticator.rx.RxSchedulerProvider;
import com.valrevia.authenticator.ui.add_account.AccountProvider_ProvideAddAccountFragment;
import com.valrevia.authenticator.ui.add_account.AccountProvider_ProvideManualCodeFragment;
import com.valrevia.authenticator.ui.add_account.AccountProvider_ProvideWelcomeFragment;
import com.valrevia.authenticator.ui.add_account.AccountViewModel;
import com.valrevia.authenticator.ui.add_account.AccountViewModel_Factory;
import com.valrevia.authenticator.ui.add_account.AddAccountActivity;
import com.valrevia.authenticator.ui.add_account.AddAccountActivity_MembersInjector;
import com.valrevia.authenticator.ui.add_account.AddAccountFragment;
import com.valrevia.authenticator.ui.add_account.ManualCodeFragment;
import com.valrevia.authenticator.ui.add_account.ManualCodeFragment_MembersInjector;
import com.valrevia.authenticator.ui.add_account.ScanBarCodeFragment;
import com.valrevia.authenticator.ui.edit_account.EditAccountActivity;
import com.valrevia.authenticator.ui.edit_account.EditAccountActivity_MembersInjector;
import com.valrevia.authenticator.ui.edit_account.EditAccountViewModel;
import com.valrevia.authenticator.ui.edit_account.EditAccountViewModel_Factory;
import com.valrevia.authenticator.ui.feedback.FeedbackActivity;
import com.valrevia.authenticator.ui.feedback.FeedbackActivity_MembersInjector;
import com.valrevia.authenticator.ui.feedback.FeedbackModel;
import com.valrevia.authenticator.ui.feedback.FeedbackModel_Factory;
import com.valrevia.authenticator.ui.login_request.LoginRequestActivity;
import com.valrevia.authenticator.ui.login_request.LoginRequestActivity_MembersInjector;
import com.valrevia.authenticator.ui.login_request.LoginRequestViewModel;
import com.valrevia.authenticator.ui.login_request.LoginRequestViewModel_Factory;
import com.valrevia.authenticator.ui.menu.MenuActivity;
import com.valrevia.authenticator.ui.menu.MenuActivity_MembersInjector;
import com.valrevia.authenticator.ui.menu.MenuViewModel;
import com.valrevia.authenticator.ui.menu.MenuViewModel_Factory;
import com.valrevia.authenticator.ui.splash.SpashViewModel;
import com.valrevia.authenticator.ui.splash.SpashViewModel_Factory;
import com.valrevia.authenticator.ui.splash.SplashActivity;
import com.valrevia.authenticator.ui.splash.SplashActivity_MembersInjector;
import com.valrevia.authenticator.ui.welcome.AccoutListFragment;
import com.valrevia.authenticator.ui.welcome.WelcomeActivity;
import com.valrevia.authenticator.ui.welcome.WelcomeActivity_MembersInjector;
import com.valrevia.authenticator.ui.welcome.WelcomeFragment;
import com.valrevia.authenticator.ui.welcome.WelcomeProvider_ProvideAccoutListFragment;
import com.valrevia.authenticator.ui.welcome.WelcomeProvider_ProvideWelcomeFragment;
import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;
import com.valrevia.authenticator.ui.welcome.WelcomeViewModel_Factory;
import com.valrevia.authenticator.ui.yubikey_preference.YubiKeyViewModel;
import com.valrevia.authenticator.ui.yubikey_preference.YubiKeyViewModel_Factory;
import com.valrevia.authenticator.wearconnection.ListenerService;
import com.valrevia.authenticator.wearconnection.ListenerService_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DaggerFragment_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Single root of the graph; every inner subcomponent class is a non-static inner class, so each
 * reaches the outer providers through DaggerAppComponent.this and shares the same cached instances
 * instead of building its own copies.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent extends AppComponent {
  /**
   * Each of the next ten fields is a Provider whose get() returns a brand-new subcomponent
   * builder, so every injection of an activity, receiver or service starts from its own builder;
   * the field is read later by the Activity, BroadcastReceiver and Service map methods.
   */
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Builder>
      splashActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindWelcomeActivity.WelcomeActivitySubcomponent.Builder>
      welcomeActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindMenuActivity.MenuActivitySubcomponent.Builder>
      menuActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindAddAccountActivity.AddAccountActivitySubcomponent.Builder>
      addAccountActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindEditAccountActivity.EditAccountActivitySubcomponent.Builder>
      editAccountActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindLoginRequestActivity.LoginRequestActivitySubcomponent.Builder>
      loginRequestActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindFeedbackActivity.FeedbackActivitySubcomponent.Builder>
      feedbackActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindUserActionBraodcast.UserActionBraodcastSubcomponent.Builder>
      userActionBraodcastSubcomponentBuilderProvider;

  /**
   * Used by the Service map rather than the Activity map, despite the ActivityBuilder prefix on
   * the owning type.
   */
  private Provider<ActivityBuilder_BindAuthFirebaseMessagingService.AuthFirebaseMessagingServiceSubcomponent.Builder>
      authFirebaseMessagingServiceSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindListenerService.ListenerServiceSubcomponent.Builder>
      listenerServiceSubcomponentBuilderProvider;

  /**
   * Held as the concrete factory type and not wrapped in DoubleCheck, so each get() asks the
   * module again; in this class it is read only by the Gson provider, which is itself cached.
   */
  private GsonModule_ProvideCommonGsonBuilderFactory provideCommonGsonBuilderProvider;

  /**
   * Cached Gson shared by SharedPreferencesController, the converter factory, AccountHandler,
   * WelcomeActivity and the messaging service, so all of them parse and write JSON with the same
   * configuration.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Wraps the application passed to the Builder so dependencies can take it through the same
   * Provider interface as everything else; get() returns that one object every time.
   */
  private Provider<AuthenticatorApplication> applicationProvider;

  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<SharedPreferencesController> sharedPreferencesControllerProvider;

  private Provider<Context> provideContextProvider;

  private Provider<AnalyticsManager> provideAnalyticModuleProvider;

  private Provider<Storage> providesStorageProvider;

  private Provider<RxSchedulerProvider> provideSchedulerProvider;

  /**
   * Unscoped like the Gson builder provider; only the cached OkHttpClient provider reads it, so in
   * practice it is asked once when the client is first built.
   */
  private OkHttpModule_ProvideOkHttpClientBuilderFactory provideOkHttpClientBuilderProvider;

  private Provider<RemoteConfigManager> provideRemoteConfigManagerProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<RxJava2CallAdapterFactory> provideRxJavaCallAdapterFactoryProvider;

  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  private Provider<HttpUrl> provideBaseUrlProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<DeviceService> provideDeviceServiceProvider;

  /**
   * Kept as the concrete factory type and not cached, so ViewModels and AccountHandler factories
   * that receive it ask for a NetworkManager through it instead of sharing one cached instance.
   */
  private NetworkManager_Factory networkManagerProvider;

  private Provider<SessionController> sessionControllerProvider;

  private Provider<CryptoUtil> cryptoUtilProvider;

  /**
   * Not cached either; it is handed to PushNotificationManager and several ViewModel factories,
   * while receivers and services get their AccountHandler from getAccountHandler instead.
   */
  private AccountHandler_Factory accountHandlerProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private RegistrationHandler_Factory registrationHandlerProvider;

  private WelcomeViewModel_Factory welcomeViewModelProvider;

  private MenuViewModel_Factory menuViewModelProvider;

  private LoginRequestViewModel_Factory loginRequestViewModelProvider;

  private FeedbackModel_Factory feedbackModelProvider;

  /**
   * Provider of the class-to-provider map that the ViewModelFactory reads; holding providers
   * rather than ViewModels means no ViewModel is created until the factory asks for its class.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Cached, so all seven activities that receive a factory share the same ViewModelFactory and
   * therefore the same ViewModel map.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Only Builder.build calls this, and only after it has filled every module field and checked the
   * application, so initialize can read all builder fields without null checks.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the component; the caller must pass the application to the returned
   * builder before build, or build throws IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Maps each of the seven injectable activity classes to its builder provider; the raw Provider
   * casts let a Provider of a concrete subcomponent builder stand in for a Provider of an
   * AndroidInjector.Factory. A new map is built on every call, sized 7 to match the seven puts.
   */
  @SuppressWarnings("rawtypes")
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(7)
        .put(SplashActivity.class, ((Provider) splashActivitySubcomponentBuilderProvider))
        .put(WelcomeActivity.class, ((Provider) welcomeActivitySubcomponentBuilderProvider))
        .put(MenuActivity.class, ((Provider) menuActivitySubcomponentBuilderProvider))
        .put(AddAccountActivity.class, ((Provider) addAccountActivitySubcomponentBuilderProvider))
        .put(EditAccountActivity.class, ((Provider) editAccountActivitySubcomponentBuilderProvider))
        .put(
            LoginRequestActivity.class,
            ((Provider) loginRequestActivitySubcomponentBuilderProvider))
        .put(
            FeedbackActivity.class,
            ((Provider) feedbackActivitySubcomponentBuilderProvider))
        .build();
  }

  /**
   * Wraps the activity map in a DispatchingAndroidInjector, which looks up the injected activity's
   * exact class in the map, asks that provider for a builder, seeds and builds it, and calls
   * inject on the result.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory
        .newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * One-entry map for the only injectable receiver; Collections.singletonMap returns an immutable
   * map, and the raw cast plays the same role as in the activity map.
   */
  @SuppressWarnings("rawtypes")
  private Map<Class<? extends BroadcastReceiver>,
      Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
      getBroadcastReceiverInjectorMap() {
    return Collections
        .<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>singletonMap(
            UserActionBraodcast.class,
            ((Provider) userActionBraodcastSubcomponentBuilderProvider));
  }

  /**
   * Dispatcher for receivers: when UserActionBraodcast is injected it goes through a fresh
   * UserActionBraodcastSubcomponentBuilder.
   */
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory
        .newDispatchingAndroidInjector(getBroadcastReceiverInjectorMap());
  }

  /**
   * Built over an empty map, so this top-level dispatcher has no factory for any framework
   * Fragment class; the Welcome and AddAccount subcomponents each define their own fragment
   * dispatcher with real entries.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory
        .newDispatchingAndroidInjector(Collections.emptyMap());
  }

  /**
   * Two entries, one per injectable service, with the same raw Provider cast as the other maps;
   * MapBuilder is sized to the two puts.
   */
  @SuppressWarnings("rawtypes")
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
      getServiceInjectorMap() {
    return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(2)
        .put(
            AuthFirebaseMessagingService.class,
            ((Provider) authFirebaseMessagingServiceSubcomponentBuilderProvider))
        .put(
            ListenerService.class,
            ((Provider) listenerServiceSubcomponentBuilderProvider))
        .build();
  }

  /**
   * Dispatcher handed to the application for services; injecting AuthFirebaseMessagingService or
   * ListenerService resolves to its own subcomponent through this map.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory
        .newDispatchingAndroidInjector(getServiceInjectorMap());
  }

  /**
   * Empty like the framework Fragment map, so no ContentProvider class has a factory here.
   */
  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory
        .newDispatchingAndroidInjector(Collections.emptyMap());
  }

  /**
   * Empty map for support-library fragments; every activity subcomponent passes this one to its
   * support fragment injector field, including WelcomeActivity and AddAccountActivity.
   */
  private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
      getDispatchingAndroidInjectorOfSupportFragment() {
    return DispatchingAndroidInjector_Factory
        .newDispatchingAndroidInjector(Collections.emptyMap());
  }

  /**
   * Makes a new NetworkManager on every call and fills its three fields through
   * injectNetworkManager, so callers such as AccountHandler and ListenerService each hold a
   * distinct instance with shared, cached collaborators.
   */
  private NetworkManager getNetworkManager() {
    return injectNetworkManager(
        NetworkManager_Factory.newNetworkManager());
  }

  /**
   * Fresh AccountHandler per call, built with the no-argument factory method and then
   * field-injected; this path serves the broadcast receiver and the listener service, separate
   * from accountHandlerProvider used by factories.
   */
  private AccountHandler getAccountHandler() {
    return injectAccountHandler(
        AccountHandler_Factory.newAccountHandler());
  }

  /**
   * Fresh RegistrationHandler per call, field-injected with the device service, scheduler provider
   * and analytics manager; only the messaging service subcomponent calls it.
   */
  private RegistrationHandler getRegistrationHandler() {
    return injectRegistrationHandler(
        RegistrationHandler_Factory.newRegistrationHandler());
  }

  /**
   * Fills every provider field once, in an order where each create call receives providers already
   * assigned above it; since the factories keep the references they are given, moving a line below
   * a provider that uses it would hand that factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Anonymous providers return a new builder on each get(); nothing is cached here, so two
    // launches of the same activity get two independent subcomponents.
    this.splashActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Builder get() {
        return new SplashActivitySubcomponentBuilder();
      }
    };
    this.welcomeActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindWelcomeActivity.WelcomeActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindWelcomeActivity.WelcomeActivitySubcomponent.Builder get() {
        return new WelcomeActivitySubcomponentBuilder();
      }
    };
    this.menuActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindMenuActivity.MenuActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindMenuActivity.MenuActivitySubcomponent.Builder get() {
        return new MenuActivitySubcomponentBuilder();
      }
    };
    this.addAccountActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindAddAccountActivity.AddAccountActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindAddAccountActivity.AddAccountActivitySubcomponent.Builder get() {
        return new AddAccountActivitySubcomponentBuilder();
      }
    };
    this.editAccountActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindEditAccountActivity.EditAccountActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindEditAccountActivity.EditAccountActivitySubcomponent.Builder get() {
        return new EditAccountActivitySubcomponentBuilder();
      }
    };
    this.loginRequestActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindLoginRequestActivity.LoginRequestActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindLoginRequestActivity.LoginRequestActivitySubcomponent.Builder get() {
        return new LoginRequestActivitySubcomponentBuilder();
      }
    };
    this.feedbackActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindFeedbackActivity.FeedbackActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindFeedbackActivity.FeedbackActivitySubcomponent.Builder get() {
        return new FeedbackActivitySubcomponentBuilder();
      }
    };
    this.userActionBraodcastSubcomponentBuilderProvider = new Provider<ActivityBuilder_BindUserActionBraodcast.UserActionBraodcastSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindUserActionBraodcast.UserActionBraodcastSubcomponent.Builder get() {
        return new UserActionBraodcastSubcomponentBuilder();
      }
    };
    this.authFirebaseMessagingServiceSubcomponentBuilderProvider = new Provider<ActivityBuilder_BindAuthFirebaseMessagingService.AuthFirebaseMessagingServiceSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindAuthFirebaseMessagingService.AuthFirebaseMessagingServiceSubcomponent.Builder get() {
        return new AuthFirebaseMessagingServiceSubcomponentBuilder();
      }
    };
    this.listenerServiceSubcomponentBuilderProvider = new Provider<ActivityBuilder_BindListenerService.ListenerServiceSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindListenerService.ListenerServiceSubcomponent.Builder get() {
        return new ListenerServiceSubcomponentBuilder();
      }
    };
    // Each module is read from the builder, where build has already replaced any null module with
    // a default instance.
    this.provideCommonGsonBuilderProvider =
        GsonModule_ProvideCommonGsonBuilderFactory.create(builder.gsonModule);
    // DoubleCheck makes the first get() build Gson from the common builder and returns that same
    // instance on every later call, including calls from other threads.
    this.provideGsonProvider =
        DoubleCheck.provider(
            GsonModule_ProvideGsonFactory.create(
                builder.gsonModule, provideCommonGsonBuilderProvider));
    // Must be set before the preferences and context providers below, which both take it as input.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // SharedPreferences come from the application object, and caching means every consumer reads
    // and writes the same preferences handle.
    this.providesSharedPreferencesProvider =
        DoubleCheck.provider(
            SharedPrefModule_ProvidesSharedPreferencesFactory.create(
                builder.sharedPrefModule, applicationProvider));
    // Depends on both Gson and SharedPreferences, so those two providers are assigned first;
    // SessionController, Storage and the application itself all use this single controller.
    this.sharedPreferencesControllerProvider =
        DoubleCheck.provider(
            SharedPreferencesController_Factory.create(
                provideGsonProvider, providesSharedPreferencesProvider));
    // The context is derived from the application and cached; analytics, base URL and push
    // notifications take it from here rather than from any activity.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule, applicationProvider));
    // Analytics manager is cached and shared; nearly every injected activity, fragment, receiver
    // and service receives this same instance.
    this.provideAnalyticModuleProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideAnalyticModuleFactory.create(
                builder.managerModule, provideContextProvider));
    // Storage is built on top of the preferences controller, so it exists only after that
    // controller provider is assigned.
    this.providesStorageProvider =
        DoubleCheck.provider(
            SharedPrefModule_ProvidesStorageFactory.create(
                builder.sharedPrefModule, sharedPreferencesControllerProvider));
    // The module method takes no inputs; caching makes every consumer use the same
    // RxSchedulerProvider instance.
    this.provideSchedulerProvider =
        DoubleCheck.provider(AppModule_ProvideSchedulerProviderFactory.create(builder.appModule));
    this.provideOkHttpClientBuilderProvider =
        OkHttpModule_ProvideOkHttpClientBuilderFactory.create(builder.okHttpModule);
    // Assigned before the OkHttpClient provider because building the client takes the remote
    // config manager as an input.
    this.provideRemoteConfigManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideRemoteConfigManagerFactory.create(builder.managerModule));
    // The client is built from a builder and the remote config manager; because the result is
    // cached, the unscoped builder provider is used only for that first build.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            OkHttpModule_ProvideOkHttpClientFactory.create(
                builder.okHttpModule,
                provideOkHttpClientBuilderProvider,
                provideRemoteConfigManagerProvider));
    // Call adapter and converter factories are each cached and built before Retrofit, which needs
    // both.
    this.provideRxJavaCallAdapterFactoryProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideRxJavaCallAdapterFactoryFactory.create(builder.restServiceModule));
    // The converter factory reuses the shared Gson, so network JSON is handled with the same Gson
    // instance the rest of the app uses.
    this.provideGsonConverterFactoryProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideGsonConverterFactoryFactory.create(
                builder.restServiceModule, provideGsonProvider));
    // The base URL is derived from the application context and cached, so it is computed once for
    // the life of the component.
    this.provideBaseUrlProvider =
        DoubleCheck.provider(
            OkHttpModule_ProvideBaseUrlFactory.create(builder.okHttpModule, provideContextProvider));
    // Retrofit combines the client, call adapter, converter and base URL; all four providers must
    // be assigned above this line, and the result is built once.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideRetrofitFactory.create(
                builder.restServiceModule,
                provideOkHttpClientProvider,
                provideRxJavaCallAdapterFactoryProvider,
                provideGsonConverterFactoryProvider,
                provideBaseUrlProvider));
    // DeviceService is created from the cached Retrofit and cached itself, so network managers,
    // handlers and ViewModels all call through the same service object.
    this.provideDeviceServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideDeviceServiceFactory.create(
                builder.restServiceModule, provideRetrofitProvider));
    // NetworkManager_Factory gets the same three dependencies that injectNetworkManager sets as
    // fields; this factory path is what ViewModel and AccountHandler factories receive.
    this.networkManagerProvider =
        NetworkManager_Factory.create(
            provideDeviceServiceProvider,
            provideSchedulerProvider,
            provideAnalyticModuleProvider);
    // SessionController needs the preferences controller and storage, so it comes after both;
    // CryptoUtil and push notifications depend on it next.
    this.sessionControllerProvider =
        DoubleCheck.provider(SessionController_Factory.create(sharedPreferencesControllerProvider, providesStorageProvider));
    // CryptoUtil depends only on the session controller and is cached, so every holder shares the
    // same instance.
    this.cryptoUtilProvider = DoubleCheck.provider(CryptoUtil_Factory.create(sessionControllerProvider));
    // Takes seven providers, including the unscoped NetworkManager factory and the cached
    // CryptoUtil; the factory itself is not cached.
    this.accountHandlerProvider =
        AccountHandler_Factory.create(
            provideAnalyticModuleProvider,
            providesStorageProvider,
            provideSchedulerProvider,
            provideGsonProvider,
            networkManagerProvider,
            provideDeviceServiceProvider,
            cryptoUtilProvider);
    // Cached push notification manager built from the AccountHandler factory, analytics, session
    // controller and context; all activities and the messaging service receive this one instance.
    this.pushNotificationManagerProvider =
        DoubleCheck.provider(
            PushNotificationManager_Factory.create(
                accountHandlerProvider,
                provideAnalyticModuleProvider,
                sessionControllerProvider,
                provideContextProvider));
    // Same three inputs as injectRegistrationHandler; only WelcomeViewModel's factory takes this
    // provider.
    this.registrationHandlerProvider =
        RegistrationHandler_Factory.create(
            provideDeviceServiceProvider,
            provideSchedulerProvider,
            provideAnalyticModuleProvider);
    // WelcomeViewModel has the widest set of inputs, nine providers, so every one of them must be
    // assigned before this line.
    this.welcomeViewModelProvider =
        WelcomeViewModel_Factory.create(
            networkManagerProvider,
            accountHandlerProvider,
            provideAnalyticModuleProvider,
            registrationHandlerProvider,
            provideRemoteConfigManagerProvider,
            cryptoUtilProvider,
            providesStorageProvider,
            sessionControllerProvider,
            sharedPreferencesControllerProvider);
    // MenuViewModel needs only the session controller.
    this.menuViewModelProvider = MenuViewModel_Factory.create(sessionControllerProvider);
    this.loginRequestViewModelProvider =
        LoginRequestViewModel_Factory.create(
            accountHandlerProvider,
            providesStorageProvider,
            networkManagerProvider,
            provideDeviceServiceProvider,
            cryptoUtilProvider,
            provideAnalyticModuleProvider);
    // FeedbackModel needs only CryptoUtil and the AccountHandler factory.
    this.feedbackModelProvider = FeedbackModel_Factory.create(cryptoUtilProvider, accountHandlerProvider);
    // Builds the eight-entry ViewModel map from class to provider; four entries use inline
    // factories with no inputs, and the double raw cast narrows MapProviderFactory's result to the
    // field's declared map type.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        (Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>)(Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(8)
            .put(WelcomeViewModel.class, ((Provider) welcomeViewModelProvider))
            .put(
                SpashViewModel.class,
                ((Provider) SpashViewModel_Factory.create()))
            .put(
                AccountViewModel.class,
                ((Provider) AccountViewModel_Factory.create()))
            .put(
                EditAccountViewModel.class,
                ((Provider) EditAccountViewModel_Factory.create()))
            .put(MenuViewModel.class, ((Provider) menuViewModelProvider))
            .put(
                YubiKeyViewModel.class,
                ((Provider) YubiKeyViewModel_Factory.create()))
            .put(LoginRequestViewModel.class, ((Provider) loginRequestViewModelProvider))
            .put(FeedbackModel.class, ((Provider) feedbackModelProvider))
            .build();
    // Cached so the ViewModel map is wrapped once and shared; every activity's factory field
    // points at this same ViewModelFactory.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactory_Factory.create(
                mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Called once by the application with itself; the object passed here should be the same one
   * given to Builder.application, since this component's graph is built around that instance.
   */
  @Override
  public void inject(AuthenticatorApplication application) {
    injectAuthenticatorApplication(application);
  }

  /**
   * Sets the six dispatching injectors and the preferences controller on the application; each get
   * method builds a new map and dispatcher at the time of this call.
   */
  private AuthenticatorApplication injectAuthenticatorApplication(AuthenticatorApplication instance) {
    // Activity dispatcher over the seven-entry map; activities not in that map have no factory
    // here.
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, getDispatchingAndroidInjectorOfContentProvider());
    // Marks the application as injected once the dispatchers are in place, so the base class does
    // not try to inject it again later.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The support variant of the base application class has its own field for support fragments;
    // it receives the empty support fragment dispatcher.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(
        instance, getDispatchingAndroidInjectorOfSupportFragment());
    // The application gets the same cached SharedPreferencesController that Storage and
    // SessionController were built from.
    AuthenticatorApplication_MembersInjector.injectSharedPreferencesController(
        instance, sharedPreferencesControllerProvider.get());
    return instance;
  }

  /**
   * Field-injects the three dependencies a NetworkManager needs and returns the same instance it
   * was given, so getNetworkManager can wrap the creation call directly.
   */
  private NetworkManager injectNetworkManager(NetworkManager instance) {
    NetworkManager_MembersInjector.injectDeviceService(instance, provideDeviceServiceProvider.get());
    NetworkManager_MembersInjector.injectSchedulerProvider(instance, provideSchedulerProvider.get());
    NetworkManager_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
    return instance;
  }

  /**
   * Sets seven fields; the network manager is a new one from getNetworkManager, while the rest
   * come from cached providers, so two AccountHandlers share everything except their
   * NetworkManager.
   */
  private AccountHandler injectAccountHandler(AccountHandler instance) {
    AccountHandler_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
    AccountHandler_MembersInjector.injectStorage(instance, providesStorageProvider.get());
    AccountHandler_MembersInjector.injectSchedulerProvider(instance, provideSchedulerProvider.get());
    AccountHandler_MembersInjector.injectGson(instance, provideGsonProvider.get());
    // Unlike the other fields, this one does not go through a cached provider, so each
    // AccountHandler gets its own NetworkManager.
    AccountHandler_MembersInjector.injectNetworkManager(instance, getNetworkManager());
    AccountHandler_MembersInjector.injectService(instance, provideDeviceServiceProvider.get());
    AccountHandler_MembersInjector.injectCryptoUtil(instance, cryptoUtilProvider.get());
    return instance;
  }

  /**
   * Three fields, all from cached providers, so every RegistrationHandler shares the same service,
   * scheduler provider and analytics manager.
   */
  private RegistrationHandler injectRegistrationHandler(RegistrationHandler instance) {
    RegistrationHandler_MembersInjector.injectDeviceService(instance, provideDeviceServiceProvider.get());
    RegistrationHandler_MembersInjector.injectSchedulerProvider(instance, provideSchedulerProvider.get());
    RegistrationHandler_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
    return instance;
  }

  /**
   * Only application has a setter in this class, so every module field is still null when build
   * runs and gets a new default module.
   */
  private static final class Builder implements AppComponent.Builder {
    private GsonModule gsonModule;

    private SharedPrefModule sharedPrefModule;

    private AppModule appModule;

    private ManagerModule managerModule;

    private OkHttpModule okHttpModule;

    private RestServiceModule restServiceModule;

    private AuthenticatorApplication application;

    /**
     * Fills each missing module with a default instance, then refuses to build without an
     * application; for example, calling build before application(app) throws IllegalStateException
     * naming the application class.
     */
    @Override
    public AppComponent build() {
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      if (sharedPrefModule == null) {
        this.sharedPrefModule = new SharedPrefModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (managerModule == null) {
        this.managerModule = new ManagerModule();
      }
      if (okHttpModule == null) {
        this.okHttpModule = new OkHttpModule();
      }
      if (restServiceModule == null) {
        this.restServiceModule = new RestServiceModule();
      }
      // Checked after the module defaults so the modules are always filled first; the exception
      // message uses the class's canonical name followed by must be set.
      if (application == null) {
        throw new IllegalStateException(AuthenticatorApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull rejects a null argument at the setter, so build's own null check fails only
     * when this method was never called.
     */
    @Override
    public Builder application(AuthenticatorApplication application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Holds the activity to be injected; the dispatching injector calls seedInstance before build,
   * and build throws IllegalStateException if no activity was seeded.
   */
  private final class SplashActivitySubcomponentBuilder extends ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    /**
     * Rejects null right away through checkNotNull, so a seeded builder always holds a real
     * activity.
     */
    @Override
    public void seedInstance(SplashActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Has no state of its own; all dependencies come from the outer component's cached providers.
   */
  private final class SplashActivitySubcomponentImpl implements ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * Sets the two fragment injectors first, then the base activity fields, then the
     * SplashActivity fields; both analytics fields receive the same cached analytics manager.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Splash has no fragment subcomponents of its own, so it takes the outer component's empty
      // support and framework fragment dispatchers.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
      BaseActivity_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
      // The shared ViewModelFactory lets this activity obtain any of the eight mapped ViewModels,
      // including SpashViewModel.
      SplashActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      SplashActivity_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
      return instance;
    }
  }

  /**
   * Same seeding rule as the other builders: seedInstance must run before build.
   */
  private final class WelcomeActivitySubcomponentBuilder extends ActivityBuilder_BindWelcomeActivity.WelcomeActivitySubcomponent.Builder {
    private WelcomeActivity seedInstance;

    @Override
    public ActivityBuilder_BindWelcomeActivity.WelcomeActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WelcomeActivity.class.getCanonicalName() + " must be set");
      }
      return new WelcomeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WelcomeActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Unlike most activity subcomponents, this one owns fragment builder providers, so its fragments
   * are injected through a dispatcher scoped to this activity instance.
   */
  private final class WelcomeActivitySubcomponentImpl implements ActivityBuilder_BindWelcomeActivity.WelcomeActivitySubcomponent {
    private Provider<WelcomeProvider_ProvideWelcomeFragment.WelcomeFragmentSubcomponent.Builder>
        welcomeFragmentSubcomponentBuilderProvider;

    private Provider<WelcomeProvider_ProvideAccoutListFragment.AccoutListFragmentSubcomponent.Builder>
        accoutListFragmentSubcomponentBuilderProvider;

    private WelcomeActivitySubcomponentImpl(WelcomeActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Two-entry fragment map for WelcomeFragment and AccoutListFragment, rebuilt on each call from
     * this subcomponent's own providers.
     */
    @SuppressWarnings("rawtypes")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(2)
          .put(WelcomeFragment.class, ((Provider) welcomeFragmentSubcomponentBuilderProvider))
          .put(AccoutListFragment.class, ((Provider) accoutListFragmentSubcomponentBuilderProvider))
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Assigns the two fragment builder providers; each get() returns a new builder, so every
     * fragment injection gets its own fragment subcomponent.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final WelcomeActivitySubcomponentBuilder builder) {
      this.welcomeFragmentSubcomponentBuilderProvider = new Provider<WelcomeProvider_ProvideWelcomeFragment.WelcomeFragmentSubcomponent.Builder>() {
        @Override
        public WelcomeProvider_ProvideWelcomeFragment.WelcomeFragmentSubcomponent.Builder get() {
          return new WelcomeFragmentSubcomponentBuilder();
        }
      };
      this.accoutListFragmentSubcomponentBuilderProvider = new Provider<WelcomeProvider_ProvideAccoutListFragment.AccoutListFragmentSubcomponent.Builder>() {
        @Override
        public WelcomeProvider_ProvideAccoutListFragment.AccoutListFragmentSubcomponent.Builder get() {
          return new AccoutListFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(WelcomeActivity activity) {
      injectWelcomeActivity(activity);
    }

    /**
     * Uses the outer, empty support fragment dispatcher but this subcomponent's two-entry
     * framework fragment dispatcher, so WelcomeFragment and AccoutListFragment are injectable only
     * through this activity's framework fragment path.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
      BaseActivity_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
      WelcomeActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      // WelcomeActivity also receives the shared Gson, the same instance used by preferences and
      // network parsing.
      WelcomeActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
      return instance;
    }

    /**
     * Inner to the Welcome activity subcomponent, so its fragment subcomponents can reach both
     * that activity's dispatcher and the outer cached providers.
     */
    private final class WelcomeFragmentSubcomponentBuilder extends WelcomeProvider_ProvideWelcomeFragment.WelcomeFragmentSubcomponent.Builder {
      private WelcomeFragment seedInstance;

      @Override
      public WelcomeProvider_ProvideWelcomeFragment.WelcomeFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(WelcomeFragment.class.getCanonicalName() + " must be set");
        }
        return new WelcomeFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(WelcomeFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Stateless; dependencies come from the enclosing subcomponent and the root component.
     */
    private final class WelcomeFragmentSubcomponentImpl implements WelcomeProvider_ProvideWelcomeFragment.WelcomeFragmentSubcomponent {
      private WelcomeFragmentSubcomponentImpl(WelcomeFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(WelcomeFragment fragment) {
        injectWelcomeFragment(fragment);
      }

      /**
       * Passes the enclosing activity subcomponent's fragment dispatcher as the child injector, so
       * child fragments of WelcomeFragment resolve against the same two-entry map as the activity.
       */
      private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance, WelcomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
        return instance;
      }
    }

    private final class AccoutListFragmentSubcomponentBuilder extends WelcomeProvider_ProvideAccoutListFragment.AccoutListFragmentSubcomponent.Builder {
      private AccoutListFragment seedInstance;

      @Override
      public WelcomeProvider_ProvideAccoutListFragment.AccoutListFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(AccoutListFragment.class.getCanonicalName() + " must be set");
        }
        return new AccoutListFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AccoutListFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Mirrors the WelcomeFragment subcomponent: seeded by its builder, stateless, and injected
     * with the enclosing dispatcher and analytics.
     */
    private final class AccoutListFragmentSubcomponentImpl implements WelcomeProvider_ProvideAccoutListFragment.AccoutListFragmentSubcomponent {
      private AccoutListFragmentSubcomponentImpl(AccoutListFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(AccoutListFragment fragment) {
        injectAccoutListFragment(fragment);
      }

      /**
       * Child fragments of AccoutListFragment resolve through
       * WelcomeActivitySubcomponentImpl.this, the same two-entry map as its host activity.
       */
      private AccoutListFragment injectAccoutListFragment(AccoutListFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance, WelcomeActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
        return instance;
      }
    }
  }

  /**
   * Seeding and validation follow the same pattern as the splash builder.
   */
  private final class MenuActivitySubcomponentBuilder extends ActivityBuilder_BindMenuActivity.MenuActivitySubcomponent.Builder {
    private MenuActivity seedInstance;

    @Override
    public ActivityBuilder_BindMenuActivity.MenuActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MenuActivity.class.getCanonicalName() + " must be set");
      }
      return new MenuActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MenuActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class MenuActivitySubcomponentImpl implements ActivityBuilder_BindMenuActivity.MenuActivitySubcomponent {
    private MenuActivitySubcomponentImpl(MenuActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(MenuActivity activity) {
      injectMenuActivity(activity);
    }

    /**
     * Menu has no fragment map of its own, so both fragment injector fields receive the outer
     * empty dispatchers; its only extra field is the shared ViewModelFactory.
     */
    private MenuActivity injectMenuActivity(MenuActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
      BaseActivity_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
      MenuActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * seedInstance must be called with a non-null activity before build, as in every other builder
   * here.
   */
  private final class AddAccountActivitySubcomponentBuilder extends ActivityBuilder_BindAddAccountActivity.AddAccountActivitySubcomponent.Builder {
    private AddAccountActivity seedInstance;

    @Override
    public ActivityBuilder_BindAddAccountActivity.AddAccountActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AddAccountActivity.class.getCanonicalName() + " must be set");
      }
      return new AddAccountActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddAccountActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Owns three fragment builder providers, making AddAccount the second activity with its own
   * fragment dispatcher.
   */
  private final class AddAccountActivitySubcomponentImpl implements ActivityBuilder_BindAddAccountActivity.AddAccountActivitySubcomponent {
    private Provider<AccountProvider_ProvideAddAccountFragment.AddAccountFragmentSubcomponent.Builder>
        addAccountFragmentSubcomponentBuilderProvider;

    /**
     * The owning type name refers to a welcome fragment, but the map below binds this provider to
     * ScanBarCodeFragment.
     */
    private Provider<AccountProvider_ProvideWelcomeFragment.ScanBarCodeFragmentSubcomponent.Builder>
        scanBarCodeFragmentSubcomponentBuilderProvider;

    private Provider<AccountProvider_ProvideManualCodeFragment.ManualCodeFragmentSubcomponent.Builder>
        manualCodeFragmentSubcomponentBuilderProvider;

    private AddAccountActivitySubcomponentImpl(AddAccountActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Three-entry map sized to its three puts; each fragment class maps to a provider returning a
     * fresh builder.
     */
    @SuppressWarnings("rawtypes")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(3)
          .put(AddAccountFragment.class, ((Provider) addAccountFragmentSubcomponentBuilderProvider))
          .put(ScanBarCodeFragment.class, ((Provider) scanBarCodeFragmentSubcomponentBuilderProvider))
          .put(ManualCodeFragment.class, ((Provider) manualCodeFragmentSubcomponentBuilderProvider))
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory
          .newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Assigns the three fragment builder providers before any dispatcher is requested; the
     * constructor runs this, so the map never sees null providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AddAccountActivitySubcomponentBuilder builder) {
      this.addAccountFragmentSubcomponentBuilderProvider = new Provider<AccountProvider_ProvideAddAccountFragment.AddAccountFragmentSubcomponent.Builder>() {
        @Override
        public AccountProvider_ProvideAddAccountFragment.AddAccountFragmentSubcomponent.Builder get() {
          return new AddAccountFragmentSubcomponentBuilder();
        }
      };
      this.scanBarCodeFragmentSubcomponentBuilderProvider = new Provider<AccountProvider_ProvideWelcomeFragment.ScanBarCodeFragmentSubcomponent.Builder>() {
        @Override
        public AccountProvider_ProvideWelcomeFragment.ScanBarCodeFragmentSubcomponent.Builder get() {
          return new ScanBarCodeFragmentSubcomponentBuilder();
        }
      };
      this.manualCodeFragmentSubcomponentBuilderProvider = new Provider<AccountProvider_ProvideManualCodeFragment.ManualCodeFragmentSubcomponent.Builder>() {
        @Override
        public AccountProvider_ProvideManualCodeFragment.ManualCodeFragmentSubcomponent.Builder get() {
          return new ManualCodeFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(AddAccountActivity activity) {
      injectAddAccountActivity(activity);
    }

    /**
     * Framework fragments go through this subcomponent's three-entry dispatcher, while support
     * fragments use the outer empty one.
     */
    private AddAccountActivity injectAddAccountActivity(AddAccountActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
      BaseActivity_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
      AddAccountActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private final class AddAccountFragmentSubcomponentBuilder extends AccountProvider_ProvideAddAccountFragment.AddAccountFragmentSubcomponent.Builder {
      private AddAccountFragment seedInstance;

      @Override
      public AccountProvider_ProvideAddAccountFragment.AddAccountFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(AddAccountFragment.class.getCanonicalName() + " must be set");
        }
        return new AddAccountFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AddAccountFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Stateless; injection draws on the enclosing activity subcomponent and the root.
     */
    private final class AddAccountFragmentSubcomponentImpl implements AccountProvider_ProvideAddAccountFragment.AddAccountFragmentSubcomponent {
      private AddAccountFragmentSubcomponentImpl(AddAccountFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(AddAccountFragment fragment) {
        injectAddAccountFragment(fragment);
      }

      /**
       * The child fragment injector is the enclosing AddAccount dispatcher, so nested fragments
       * can be any of the three mapped fragment types.
       */
      private AddAccountFragment injectAddAccountFragment(AddAccountFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance, AddAccountActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
        return instance;
      }
    }

    private final class ScanBarCodeFragmentSubcomponentBuilder extends AccountProvider_ProvideWelcomeFragment.ScanBarCodeFragmentSubcomponent.Builder {
      private ScanBarCodeFragment seedInstance;

      @Override
      public AccountProvider_ProvideWelcomeFragment.ScanBarCodeFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ScanBarCodeFragment.class.getCanonicalName() + " must be set");
        }
        return new ScanBarCodeFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ScanBarCodeFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Same shape as the AddAccountFragment subcomponent, bound to ScanBarCodeFragment.
     */
    private final class ScanBarCodeFragmentSubcomponentImpl implements AccountProvider_ProvideWelcomeFragment.ScanBarCodeFragmentSubcomponent {
      private ScanBarCodeFragmentSubcomponentImpl(ScanBarCodeFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ScanBarCodeFragment fragment) {
        injectScanBarCodeFragment(fragment);
      }

      /**
       * Child fragments resolve through the AddAccount activity's three-entry map; the only other
       * field is the shared analytics manager.
       */
      private ScanBarCodeFragment injectScanBarCodeFragment(ScanBarCodeFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance, AddAccountActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
        return instance;
      }
    }

    private final class ManualCodeFragmentSubcomponentBuilder extends AccountProvider_ProvideManualCodeFragment.ManualCodeFragmentSubcomponent.Builder {
      private ManualCodeFragment seedInstance;

      @Override
      public AccountProvider_ProvideManualCodeFragment.ManualCodeFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ManualCodeFragment.class.getCanonicalName() + " must be set");
        }
        return new ManualCodeFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ManualCodeFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    private final class ManualCodeFragmentSubcomponentImpl implements AccountProvider_ProvideManualCodeFragment.ManualCodeFragmentSubcomponent {
      private ManualCodeFragmentSubcomponentImpl(ManualCodeFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ManualCodeFragment fragment) {
        injectManualCodeFragment(fragment);
      }

      /**
       * Sets the child fragment injector and then two analytics fields, one declared by the base
       * fragment and one by ManualCodeFragment; both receive the same cached analytics manager.
       */
      private ManualCodeFragment injectManualCodeFragment(ManualCodeFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(
            instance, AddAccountActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        BaseFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
        ManualCodeFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
        return instance;
      }
    }
  }

  /**
   * Builder for the edit account activity; build throws IllegalStateException until seedInstance
   * has stored a non-null activity.
   */
  private final class EditAccountActivitySubcomponentBuilder extends ActivityBuilder_BindEditAccountActivity.EditAccountActivitySubcomponent.Builder {
    private EditAccountActivity seedInstance;

    @Override
    public ActivityBuilder_BindEditAccountActivity.EditAccountActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EditAccountActivity.class.getCanonicalName() + " must be set");
      }
      return new EditAccountActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditAccountActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class EditAccountActivitySubcomponentImpl implements ActivityBuilder_BindEditAccountActivity.EditAccountActivitySubcomponent {
    private EditAccountActivitySubcomponentImpl(EditAccountActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(EditAccountActivity activity) {
      injectEditAccountActivity(activity);
    }

    /**
     * No fragment map of its own, so both fragment injector fields get the outer empty
     * dispatchers; the ViewModelFactory is the shared one.
     */
    private EditAccountActivity injectEditAccountActivity(EditAccountActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
      BaseActivity_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
      EditAccountActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeding and build checks match every other activity builder in this class.
   */
  private final class LoginRequestActivitySubcomponentBuilder extends ActivityBuilder_BindLoginRequestActivity.LoginRequestActivitySubcomponent.Builder {
    private LoginRequestActivity seedInstance;

    @Override
    public ActivityBuilder_BindLoginRequestActivity.LoginRequestActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginRequestActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginRequestActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginRequestActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class LoginRequestActivitySubcomponentImpl implements ActivityBuilder_BindLoginRequestActivity.LoginRequestActivitySubcomponent {
    private LoginRequestActivitySubcomponentImpl(LoginRequestActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(LoginRequestActivity activity) {
      injectLoginRequestActivity(activity);
    }

    /**
     * Injected like the menu and edit activities: outer fragment dispatchers, base activity
     * fields, then the shared ViewModelFactory.
     */
    private LoginRequestActivity injectLoginRequestActivity(LoginRequestActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
      BaseActivity_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
      LoginRequestActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Same seeding rule: build fails with IllegalStateException if seedInstance was not called.
   */
  private final class FeedbackActivitySubcomponentBuilder extends ActivityBuilder_BindFeedbackActivity.FeedbackActivitySubcomponent.Builder {
    private FeedbackActivity seedInstance;

    @Override
    public ActivityBuilder_BindFeedbackActivity.FeedbackActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FeedbackActivity.class.getCanonicalName() + " must be set");
      }
      return new FeedbackActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FeedbackActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class FeedbackActivitySubcomponentImpl implements ActivityBuilder_BindFeedbackActivity.FeedbackActivitySubcomponent {
    private FeedbackActivitySubcomponentImpl(FeedbackActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(FeedbackActivity activity) {
      injectFeedbackActivity(activity);
    }

    /**
     * Same injection sequence as the login request activity; FeedbackModel is obtained later
     * through the shared ViewModelFactory.
     */
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfSupportFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
      BaseActivity_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
      FeedbackActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the single mapped broadcast receiver; build requires a seeded receiver.
   */
  private final class UserActionBraodcastSubcomponentBuilder extends ActivityBuilder_BindUserActionBraodcast.UserActionBraodcastSubcomponent.Builder {
    private UserActionBraodcast seedInstance;

    @Override
    public ActivityBuilder_BindUserActionBraodcast.UserActionBraodcastSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(UserActionBraodcast.class.getCanonicalName() + " must be set");
      }
      return new UserActionBraodcastSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UserActionBraodcast braodcast) {
      this.seedInstance = Preconditions.checkNotNull(braodcast);
    }
  }

  private final class UserActionBraodcastSubcomponentImpl implements ActivityBuilder_BindUserActionBraodcast.UserActionBraodcastSubcomponent {
    private UserActionBraodcastSubcomponentImpl(UserActionBraodcastSubcomponentBuilder builder) {
    }

    @Override
    public void inject(UserActionBraodcast braodcast) {
      injectUserActionBraodcast(braodcast);
    }

    /**
     * Receivers have no fragment or base activity fields, so only four dependencies are set here:
     * crypto, an account handler, storage and analytics.
     */
    private UserActionBraodcast injectUserActionBraodcast(UserActionBraodcast instance) {
      UserActionBraodcast_MembersInjector.injectMCryptoUtil(instance, cryptoUtilProvider.get());
      // getAccountHandler creates a new AccountHandler, and a new NetworkManager inside it, for
      // each receiver injection.
      UserActionBraodcast_MembersInjector.injectAccountHandler(instance, getAccountHandler());
      UserActionBraodcast_MembersInjector.injectStorage(instance, providesStorageProvider.get());
      UserActionBraodcast_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the messaging service subcomponent, reached through the Service map; a service
   * must be seeded before build.
   */
  private final class AuthFirebaseMessagingServiceSubcomponentBuilder extends ActivityBuilder_BindAuthFirebaseMessagingService.AuthFirebaseMessagingServiceSubcomponent.Builder {
    private AuthFirebaseMessagingService seedInstance;

    @Override
    public ActivityBuilder_BindAuthFirebaseMessagingService.AuthFirebaseMessagingServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AuthFirebaseMessagingService.class.getCanonicalName() + " must be set");
      }
      return new AuthFirebaseMessagingServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AuthFirebaseMessagingService service) {
      this.seedInstance = Preconditions.checkNotNull(service);
    }
  }

  private final class AuthFirebaseMessagingServiceSubcomponentImpl implements ActivityBuilder_BindAuthFirebaseMessagingService.AuthFirebaseMessagingServiceSubcomponent {
    private AuthFirebaseMessagingServiceSubcomponentImpl(
        AuthFirebaseMessagingServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(AuthFirebaseMessagingService service) {
      injectAuthFirebaseMessagingService(service);
    }

    /**
     * Sets five fields; Gson, session controller, analytics and push notifications are shared
     * cached instances, while the registration handler is new for each injection.
     */
    private AuthFirebaseMessagingService injectAuthFirebaseMessagingService(
        AuthFirebaseMessagingService instance) {
      AuthFirebaseMessagingService_MembersInjector.injectGson(instance, provideGsonProvider.get());
      AuthFirebaseMessagingService_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
      // getRegistrationHandler builds and field-injects a fresh handler, so each injected service
      // instance owns its own RegistrationHandler.
      AuthFirebaseMessagingService_MembersInjector.injectRegistrationHandler(instance, getRegistrationHandler());
      AuthFirebaseMessagingService_MembersInjector.injectAnalyticsManager(instance, provideAnalyticModuleProvider.get());
      // Same PushNotificationManager instance that every activity receives through its base
      // activity field.
      AuthFirebaseMessagingService_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the listener service subcomponent; seedInstance must be called with a non-null
   * service before build.
   */
  private final class ListenerServiceSubcomponentBuilder extends ActivityBuilder_BindListenerService.ListenerServiceSubcomponent.Builder {
    private ListenerService seedInstance;

    @Override
    public ActivityBuilder_BindListenerService.ListenerServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ListenerService.class.getCanonicalName() + " must be set");
      }
      return new ListenerServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ListenerService service) {
      this.seedInstance = Preconditions.checkNotNull(service);
    }
  }

  private final class ListenerServiceSubcomponentImpl implements ActivityBuilder_BindListenerService.ListenerServiceSubcomponent {
    private ListenerServiceSubcomponentImpl(ListenerServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ListenerService service) {
      injectListenerService(service);
    }

    /**
     * Sets storage, a network manager, an account handler and crypto; storage and crypto are
     * shared, the other two are newly built for this injection.
     */
    private ListenerService injectListenerService(ListenerService instance) {
      ListenerService_MembersInjector.injectStorage(instance, providesStorageProvider.get());
      // This NetworkManager is separate from the one getAccountHandler creates on the next line,
      // so the service ends up holding two distinct NetworkManager instances with the same cached
      // collaborators.
      ListenerService_MembersInjector.injectNetworkManager(instance, getNetworkManager());
      ListenerService_MembersInjector.injectAccountHandler(instance, getAccountHandler());
      ListenerService_MembersInjector.injectMCryptoUtil(instance, cryptoUtilProvider.get());
      return instance;
    }
  }
}
