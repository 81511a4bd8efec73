/*
 * Builds the app's shared objects and fills the injectable fields of the application, a broadcast
 * receiver, a messaging service, activities, fragments and view models. AppComponentImpl holds the
 * modules and one Provider field per shared type. Each field is created from an integer id that
 * matches a case in SwitchingProvider.get, and that case constructs the type and pulls its own
 * dependencies back through the component's Provider fields. A request such as deviceService
 * therefore walks through retrofit, okHttpClient, remoteConfigManager, the call adapter and
 * converter factories and baseUrl. The child components for services, retained activity state,
 * activities, fragments and view models each keep a reference to this component and read the same
 * Provider fields. The builders create them in the order retained, then activity, then fragment or
 * view model, each passing its parent along.
 */
package app.di;


import analytics.AnalyticsTracker;
import analytics.FirebaseAnalyticsTracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api.DeviceService;
import app.auth.DeviceAuthRepo;
import app.auth.Preferences;
import app.auth.PushNotificationManager;
import app.core.RemoteConfigManager;
import app.base.TokenEncryptor;
import app.http.RequestInterceptor;
import app.lock.DeviceLockTimer;
import app.network.ApiInterceptor;
import app.rx.AppSchedulerProvider;
import app.rx.SchedulerProvider;
import app.security.PrivateKeyGsonAdapter;
import app.security.PublicKeyGsonAdapter;
import app.security.SharedPreferencesController;
import app.security.UserDataRepository;
import app.security.UserSessionController;
import ha.LocalDateTimeAdapter;
import ha.X509CertificateAdapter;
import ha.ZonedDateTimeAdapter;
import app.signature.AppSignatureHasher;
import app.signature.KeyStoreController;
import app.token.TokenRepository;
import app.u2f.AccountEventService;
import app.u2f.RegistrationService;
import app.u2f.U2fAuthorizationManager;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.internal.DoubleCheck;
import android.app.Service;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valrevia.authenticator.AuthenticatorApplication;
import com.valrevia.authenticator.base.BaseActivity;
import com.valrevia.authenticator.biometric.BiometricActivity;
import com.valrevia.authenticator.common.AutoLookLifecycleObserver;
import com.valrevia.authenticator.firebase.AuthFirebaseMessagingService;
import com.valrevia.authenticator.firebase.UserActionBraodcast;
import com.valrevia.authenticator.scanner.QRScanActivity;
import com.valrevia.authenticator.scanner.QRScanViewModel;
import com.valrevia.authenticator.ui.add_account.AddAccountActivity;
import com.valrevia.authenticator.ui.add_account.ManualCodeFragment;
import com.valrevia.authenticator.ui.edit_account.EditAccountActivity;
import com.valrevia.authenticator.ui.feedback.FeedbackActivity;
import com.valrevia.authenticator.ui.feedback.FeedbackModel;
import com.valrevia.authenticator.ui.login_request.LoginRequestActivity;
import com.valrevia.authenticator.ui.login_request.LoginRequestViewModel;
import com.valrevia.authenticator.ui.menu.MenuActivity;
import com.valrevia.authenticator.ui.menu.MenuViewModel;
import com.valrevia.authenticator.ui.splash.SplashActivity;
import com.valrevia.authenticator.ui.welcome.AccountListFragment;
import com.valrevia.authenticator.ui.welcome.WelcomeActivity;
import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;
import com.valrevia.authenticator.ui.yubikey_preference.YubikeyPreferenceActivity;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import me.id.auth.R;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZonedDateTime;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import ui.biometric.BiometricHelper;

/**
 * Root of the graph: it owns the seven modules and the Provider fields, and every child component
 * and builder below holds a reference back to it to read those fields. SwitchingProvider.get
 * dereferences sibling Provider fields when it is called, so all of them must be assigned, as the
 * constructor does, before any get() runs.
 */
public final class AppComponentImpl extends AppComponent {

    public final ApplicationContextModule applicationContextModule;
    public final AppModule appModule;
    /**
     * Points at this same instance; it is what the constructor hands to
     * ProviderRegistry.createProvider and what serviceComponentBuilder and
     * retainedComponentBuilder pass to the child builders.
     */
    public final AppComponentImpl singletonSelf;
    /**
     * The Provider fields are assigned once in the constructor and read by SwitchingProvider.get,
     * the inject methods and the child components; they are not final, so replacing one after
     * construction changes what every later lookup returns.
     */
    public Provider<Gson> gson;
    public Provider<SharedPreferences> sharedPreferences;
    public Provider<SharedPreferencesController> sharedPreferencesController;
    public Provider<Preferences> preferences;
    public Provider<DeviceAuthRepo> deviceAuthRepo;
    public Provider<DeviceLockTimer> deviceLockTimer;
    public Provider<TokenEncryptor> tokenEncryptor;
    public Provider<TokenRepository> tokenRepository;
    public Provider<KeyStoreController> keyStoreController;
    public Provider<UserSessionController> userSessionController;
    public Provider<UserDataRepository> userDataRepository;
    public Provider<AnalyticsTracker> analyticsTracker;
    public Provider<SchedulerProvider> schedulerProvider;
    public Provider<RemoteConfigManager> remoteConfigManager;
    public Provider<OkHttpClient> okHttpClient;
    public Provider<RxJava2CallAdapterFactory> rxJavaCallAdapterFactory;
    public Provider<GsonConverterFactory> gsonConverterFactory;
    public Provider<HttpUrl> baseUrl;
    public Provider<Retrofit> retrofit;
    public Provider<DeviceService> deviceService;
    public Provider<AppSignatureHasher> appSignatureHasher;
    public Provider<PushNotificationManager> pushNotificationManager;
    public final GsonModule gsonModule;
    public final PreferencesModule preferencesModule;
    public final LockTimerModule lockTimerModule;
    /**
     * Typed BiometricHelper but stored as apiModule; the shown code reads it only as the module
     * checked for null in cases 15 and 19 of SwitchingProvider.get.
     */
    public final BiometricHelper apiModule;
    public final NetworkModule networkModule;

    /**
     * All seven parameters have distinct types, so passing them in the wrong order fails at
     * compile time. No module is checked for null here: a null module surfaces later as a
     * NullPointerException from the requireNonNull in the case that uses it. For example, a null
     * networkModule fails during the first deviceService.get(), when case 14 reaches case 17.
     */
    public AppComponentImpl(
            LockTimerModule lockTimerModule,
            ApplicationContextModule applicationContextModule,
            GsonModule gsonModule,
            AppModule appModule,
            BiometricHelper apiModule,
            NetworkModule networkModule,
            PreferencesModule preferencesModule) {

        // No get() is called inside the constructor, so the order of the assignments below does
        // not affect what they build.
        this.singletonSelf = this;
        this.gsonModule = gsonModule;
        this.preferencesModule = preferencesModule;
        this.applicationContextModule = applicationContextModule;
        this.appModule = appModule;
        this.lockTimerModule = lockTimerModule;
        this.networkModule = networkModule;
        this.apiModule = apiModule;

        // Each id below matches a case label of SwitchingProvider.get that builds the same type;
        // for example, gson uses 1 and case 1 builds the Gson. The ids are not in field order:
        // sharedPreferencesController is 0, and tokenRepository is 6 while tokenEncryptor is 7. A
        // new binding needs an unused id plus its own case, since get() with an id that has no
        // case throws AssertionError.
        this.gson = ProviderRegistry.createProvider(singletonSelf, 1);
        this.sharedPreferences = ProviderRegistry.createProvider(singletonSelf, 2);
        this.sharedPreferencesController = ProviderRegistry.createProvider(singletonSelf, 0);
        this.preferences = ProviderRegistry.createProvider(singletonSelf, 3);
        this.deviceAuthRepo = ProviderRegistry.createProvider(singletonSelf, 4);
        this.deviceLockTimer = ProviderRegistry.createProvider(singletonSelf, 5);
        this.tokenEncryptor = ProviderRegistry.createProvider(singletonSelf, 7);
        this.tokenRepository = ProviderRegistry.createProvider(singletonSelf, 6);
        this.keyStoreController = ProviderRegistry.createProvider(singletonSelf, 10);
        this.userSessionController = ProviderRegistry.createProvider(singletonSelf, 9);
        this.userDataRepository = ProviderRegistry.createProvider(singletonSelf, 8);
        this.analyticsTracker = ProviderRegistry.createProvider(singletonSelf, 11);
        this.schedulerProvider = ProviderRegistry.createProvider(singletonSelf, 12);
        this.remoteConfigManager = ProviderRegistry.createProvider(singletonSelf, 16);
        this.okHttpClient = ProviderRegistry.createProvider(singletonSelf, 15);
        this.rxJavaCallAdapterFactory = ProviderRegistry.createProvider(singletonSelf, 17);
        this.gsonConverterFactory = ProviderRegistry.createProvider(singletonSelf, 18);
        this.baseUrl = ProviderRegistry.createProvider(singletonSelf, 19);
        this.retrofit = ProviderRegistry.createProvider(singletonSelf, 14);
        this.deviceService = ProviderRegistry.createProvider(singletonSelf, 13);
        this.appSignatureHasher = ProviderRegistry.createProvider(singletonSelf, 20);
        this.pushNotificationManager = ProviderRegistry.createProvider(singletonSelf, 21);
    }

    /**
     * sharedPreferencesController comes first, and its case 0 needs gson and sharedPreferences.
     * deviceAuthRepo.get() is then called twice, once for the observer and once for the field.
     */
    @Override
    public final void injectApplication(AuthenticatorApplication authenticatorApplication) {
        authenticatorApplication.sharedPreferencesController = sharedPreferencesController.get();
        // The observer is created here with new rather than taken from a provider, so each call to
        // injectApplication builds a separate observer.
        authenticatorApplication.lifecycleObserver =
                new AutoLookLifecycleObserver(preferences.get(), deviceAuthRepo.get());
        authenticatorApplication.deviceAuthRepo = deviceAuthRepo.get();
        authenticatorApplication.unlockTimer = deviceLockTimer.get();
        authenticatorApplication.tokenPersistence = tokenRepository.get();
    }

    @Override
    public final void injectUserActionBroadcast(UserActionBraodcast userActionBroadcast) {
        // the user data repository and key store singletons are created here without being injected
        userDataRepository.get();
        // This null check runs after userDataRepository.get(), so a null receiver still triggers
        // that lookup before the NullPointerException.
        Objects.requireNonNull(userActionBroadcast);
        // accountHandler gets a U2fAuthorizationManager built fresh by
        // provideU2fAuthorizationManager, not one held in a Provider field.
        userActionBroadcast.accountHandler = provideU2fAuthorizationManager();
        keyStoreController.get();
        userActionBroadcast.analyticsManager = analyticsTracker.get();
    }

    /**
     * Each call makes a new builder; the ServiceCImpl it builds keeps only this component, not the
     * service passed to the builder.
     */
    @Override
    public final dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder(singletonSelf);
    }

    /**
     * Each call makes a new builder, and each build() on it makes a new ActivityRetainedCImpl with
     * its own lifecycle holder.
     */
    @Override
    public final dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(singletonSelf);
    }

    /**
     * Builds a new U2fAuthorizationManager on every call, including a new AccountEventService from
     * provideAccountEventService; the other seven arguments come from the root providers.
     * Arguments are fetched left to right, so keyStoreController (case 10) may build
     * SharedPreferencesController, Gson and SharedPreferences before deviceService builds the
     * network stack.
     */
    public final U2fAuthorizationManager provideU2fAuthorizationManager() {
        return new U2fAuthorizationManager(
                analyticsTracker.get(),
                keyStoreController.get(),
                schedulerProvider.get(),
                gson.get(),
                provideAccountEventService(),
                deviceService.get(),
                userDataRepository.get(),
                appSignatureHasher.get());
    }

    /**
     * New on every call; its three arguments are fetched from the root providers in the order
     * deviceService, schedulerProvider, analyticsTracker.
     */
    public final AccountEventService provideAccountEventService() {
        return new AccountEventService(
                deviceService.get(), schedulerProvider.get(), analyticsTracker.get());
    }

    /**
     * Maps an integer id to the construction of one root-level type. The switch builds a new
     * object on each get() and fetches dependencies through singletonImpl's Provider fields, so
     * one get() can cascade; for example, id 6 (TokenRepository) asks for preferences (3), gson
     * (1) and tokenEncryptor (7).
     */
    public static final class SwitchingProvider<T> implements Provider<T> {

        public final AppComponentImpl singletonImpl;
        /**
         * Chooses the case in get(); the valid values are 0 to 21.
         */
        public final int id;

        public SwitchingProvider(AppComponentImpl singletonImpl, int id) {
            this.singletonImpl = singletonImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (id) {
                case 0:
                    // Needs the Gson from case 1 and the SharedPreferences from case 2, so
                    // building it also resolves the application context through case 2.
                    return (T) new SharedPreferencesController(
                            singletonImpl.gson.get(), singletonImpl.sharedPreferences.get());

                case 1: {
                    // Gson with snake_case field names and the app's key, date and certificate adapters
                    Objects.requireNonNull(singletonImpl.gsonModule);
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // registerTypeAdapter matches the exact declared type. These adapters
                    // therefore apply to fields declared as PrivateKey, PublicKey, LocalDateTime,
                    // ZonedDateTime or X509Certificate, not to fields declared as a more specific
                    // subtype.
                    gsonBuilder.registerTypeAdapter(PrivateKey.class, new PrivateKeyGsonAdapter());
                    gsonBuilder.registerTypeAdapter(PublicKey.class, new PublicKeyGsonAdapter());
                    gsonBuilder.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter());
                    gsonBuilder.registerTypeAdapter(ZonedDateTime.class, new ZonedDateTimeAdapter());
                    gsonBuilder.registerTypeAdapter(X509Certificate.class, new X509CertificateAdapter());
                    // Maps Java field names to JSON keys; for example, a field deviceToken is read
                    // and written as device_token. This same Gson is passed to
                    // SharedPreferencesController, TokenRepository and the converter factory in
                    // case 18, so renaming a field changes the keys for all of them.
                    gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                    return (T) gsonBuilder.create();
                }

                case 2: {
                    PreferencesModule preferencesModule = singletonImpl.preferencesModule;
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule);
                    Objects.requireNonNull(preferencesModule);
                    // Returns the default preference file of the application context from
                    // ApplicationContextModule; preferencesModule is only checked for null.
                    SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
                    return (T) preferences;
                }

                case 3: {
                    AppModule module = singletonImpl.appModule;
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule);
                    Objects.requireNonNull(module);
                    return (T) new Preferences(context);
                }

                case 4:
                    // Depends on the provider with id 3 through singletonImpl.preferences, so
                    // building it may also build Preferences from the application context.
                    return (T) new DeviceAuthRepo(singletonImpl.preferences.get());

                case 5: {
                    LockTimerModule module = singletonImpl.lockTimerModule;
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule);
                    Objects.requireNonNull(module);
                    return (T) new DeviceLockTimer(context);
                }

                // The argument order fixes the resolution order: preferences (3), then gson (1),
                // then tokenEncryptor (7).
                case 6:
                    return (T) new TokenRepository(
                            singletonImpl.preferences.get(),
                            singletonImpl.gson.get(),
                            singletonImpl.tokenEncryptor.get());

                case 7:
                    // TokenEncryptor takes no constructor arguments; appModule is only checked for
                    // null.
                    Objects.requireNonNull(singletonImpl.appModule);
                    return (T) new TokenEncryptor();

                case 8:
                    // UserDataRepository (8) needs UserSessionController (9), which needs
                    // SharedPreferencesController (0) and KeyStoreController (10).
                    // KeyStoreController also needs SharedPreferencesController, so case 0 is
                    // reached through two paths.
                    return (T) new UserDataRepository(singletonImpl.userSessionController.get());

                case 9:
                    return (T) new UserSessionController(
                            singletonImpl.sharedPreferencesController.get(), singletonImpl.keyStoreController.get());

                case 10:
                    return (T) new KeyStoreController(singletonImpl.sharedPreferencesController.get());

                case 11: {
                    AppModule module = singletonImpl.appModule;
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule);
                    Objects.requireNonNull(module);
                    // Consumers of AnalyticsTracker receive this Firebase implementation, built on
                    // the application context.
                    return (T) new FirebaseAnalyticsTracker(context);
                }

                case 12:
                    Objects.requireNonNull(singletonImpl.lockTimerModule);
                    // AppSchedulerProvider takes no arguments; lockTimerModule is only checked for
                    // null.
                    return (T) new AppSchedulerProvider();

                case 13: {
                    NetworkModule networkModule = singletonImpl.networkModule;
                    // retrofit.get() runs before this null check, so with a null networkModule the
                    // NullPointerException comes first from case 17, which case 14 reaches while
                    // resolving its factories.
                    Retrofit retrofit = singletonImpl.retrofit.get();
                    Objects.requireNonNull(networkModule);
                    // Retrofit.create returns a proxy that implements DeviceService and throws
                    // IllegalArgumentException if DeviceService is not an interface.
                    Object service = retrofit.create(DeviceService.class);
                    return (T) service;
                }

                case 14: {
                    // Retrofit with the RxJava call adapter and the Gson converter
                    NetworkModule networkModule = singletonImpl.networkModule;
                    // Dependencies are fetched in this order: OkHttpClient (15), call adapter
                    // (17), converter (18), base URL (19); the client in turn reads
                    // RemoteConfigManager (16).
                    OkHttpClient client = singletonImpl.okHttpClient.get();
                    RxJava2CallAdapterFactory callAdapterFactory = singletonImpl.rxJavaCallAdapterFactory.get();
                    GsonConverterFactory converterFactory = singletonImpl.gsonConverterFactory.get();
                    HttpUrl baseUrl = singletonImpl.baseUrl.get();
                    Objects.requireNonNull(networkModule);
                    // When given an HttpUrl, Retrofit.Builder.baseUrl throws
                    // IllegalArgumentException unless the URL path ends with a slash, so a path of
                    // /api/ is accepted and /api is rejected.
                    return (T) new Retrofit.Builder().client(client).baseUrl(baseUrl)
                            .addCallAdapterFactory(callAdapterFactory)
                            .addConverterFactory(converterFactory).build();
                }

                case 15: {
                    Objects.requireNonNull(singletonImpl.apiModule);
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    RemoteConfigManager remoteConfigManager = singletonImpl.remoteConfigManager.get();
                    // The timeout is a number of seconds read when the client is built; a value of
                    // 30 gives 30-second connect, read and write timeouts. OkHttp treats 0 as no
                    // timeout and throws IllegalArgumentException for a negative value. getTimeout
                    // is called separately for each of the three, and the client keeps the values
                    // it was given.
                    long timeout = remoteConfigManager.getTimeout();
                    builder.connectTimeout(timeout, TimeUnit.SECONDS);
                    builder.readTimeout(remoteConfigManager.getTimeout(), TimeUnit.SECONDS);
                    builder.writeTimeout(remoteConfigManager.getTimeout(), TimeUnit.SECONDS);
                    // OkHttp runs application interceptors in the order they are added, so
                    // RequestInterceptor sees each outgoing request before ApiInterceptor and sees
                    // the response after it.
                    RequestInterceptor requestInterceptor = new RequestInterceptor();
                    builder.addInterceptor(requestInterceptor);
                    ApiInterceptor apiInterceptor = ApiInterceptor.INSTANCE;
                    builder.addInterceptor(apiInterceptor);
                    return (T) builder.build();
                }

                case 16:
                    Objects.requireNonNull(singletonImpl.appModule);
                    // Created without arguments; case 15 reads its timeout.
                    return (T) new RemoteConfigManager();

                case 17:
                    Objects.requireNonNull(singletonImpl.networkModule);
                    // Calls made through this factory execute on whichever thread subscribes,
                    // since no scheduler is given to create().
                    return (T) RxJava2CallAdapterFactory.create();

                case 18: {
                    NetworkModule networkModule = singletonImpl.networkModule;
                    // The converter uses the Gson from case 1, so request and response bodies
                    // follow its snake_case naming and registered adapters.
                    Gson gson = singletonImpl.gson.get();
                    Objects.requireNonNull(networkModule);
                    Objects.requireNonNull(gson, "gson == null");
                    return (T) GsonConverterFactory.create(gson);
                }

                case 19: {
                    BiometricHelper apiModule = singletonImpl.apiModule;
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule);
                    Objects.requireNonNull(apiModule);
                    // The base URL comes from a string resource. HttpUrl.get throws
                    // IllegalArgumentException if the string is not a well-formed http or https
                    // URL.
                    String baseUrl = context.getString(R.string.base_url);
                    return (T) HttpUrl.get(baseUrl);
                }

                case 20: {
                    AppModule module = singletonImpl.appModule;
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule);
                    Objects.requireNonNull(module);
                    return (T) new AppSignatureHasher(context);
                }

                // Not singleton-backed for its U2fAuthorizationManager argument;
                // provideU2fAuthorizationManager builds a new one, but this provider is scoped, so
                // that happens once.
                case 21:
                    // Arguments resolve left to right: a new U2fAuthorizationManager with its own
                    // AccountEventService, then analyticsTracker, userSessionController, the
                    // application context and deviceAuthRepo.
                    return (T) new PushNotificationManager(singletonImpl.provideU2fAuthorizationManager(),
                            singletonImpl.analyticsTracker.get(), singletonImpl.userSessionController.get(),
                            ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), singletonImpl.deviceAuthRepo.get());

                default:
                    // Reached only by an id outside 0 to 21; the AssertionError carries the bad
                    // id, for example 22.
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * Injection for services; it has no providers of its own and reads everything from the root
     * component.
     */
    public static final class ServiceCImpl extends ServiceComponent {

        public final AppComponentImpl singletonImpl;

        public ServiceCImpl(AppComponentImpl singletonImpl) {
            this.singletonImpl = singletonImpl;
        }

        @Override
        public final void injectAuthFirebaseMessagingService(AuthFirebaseMessagingService authFirebaseMessagingService) {
            authFirebaseMessagingService.gson = singletonImpl.gson.get();
            authFirebaseMessagingService.sessionController = singletonImpl.userSessionController.get();
            // A new RegistrationService is built on each injection from the root deviceService,
            // schedulerProvider and analyticsTracker; no Provider field or provide method exists
            // for it.
            authFirebaseMessagingService.registrationHandler =
                    new RegistrationService(singletonImpl.deviceService.get(), singletonImpl.schedulerProvider.get(), singletonImpl.analyticsTracker.get());
            authFirebaseMessagingService.analyticsManager = singletonImpl.analyticsTracker.get();
            authFirebaseMessagingService.pushNotificationManager = singletonImpl.pushNotificationManager.get();
        }
    }

    /**
     * Per-activity component: its inject methods copy root providers into activity fields, and it
     * hands out fragment builders and the view model factory tied to the retained component it was
     * built from.
     */
    public static final class ActivityCImpl extends ActivityComponent {

        public final ActivityCImpl activitySelf;
        public final AppComponentImpl singletonImpl;
        public final ActivityRetainedCImpl activityRetainedImpl;

        public ActivityCImpl(AppComponentImpl singletonImpl, ActivityRetainedCImpl activityRetainedImpl) {
            this.activitySelf = this;
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        /**
         * Most activity inject methods here set the same four fields as injectBaseActivity; some
         * add more, while BiometricActivity and QRScanActivity get fewer.
         */
        @Override
        public final void injectYubikeyPreferenceActivity(YubikeyPreferenceActivity yubikeyPreferenceActivity) {
            yubikeyPreferenceActivity.pushNotificationManager = singletonImpl.pushNotificationManager.get();
            yubikeyPreferenceActivity.deviceAuthRepo = singletonImpl.deviceAuthRepo.get();
            yubikeyPreferenceActivity.preferences = singletonImpl.preferences.get();
            yubikeyPreferenceActivity.deviceLockTimer = singletonImpl.deviceLockTimer.get();
        }

        @Override
        public final void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
            feedbackActivity.pushNotificationManager = singletonImpl.pushNotificationManager.get();
            feedbackActivity.deviceAuthRepo = singletonImpl.deviceAuthRepo.get();
            feedbackActivity.preferences = singletonImpl.preferences.get();
            feedbackActivity.deviceLockTimer = singletonImpl.deviceLockTimer.get();
        }

        @Override
        public final void injectBiometricActivity(BiometricActivity biometricActivity) {
            biometricActivity.deviceAuthRepo = singletonImpl.deviceAuthRepo.get();
            // The lock timer goes into a field named unlockTimer, as in injectApplication; this
            // activity gets no preferences or push notification manager.
            biometricActivity.unlockTimer = singletonImpl.deviceLockTimer.get();
        }

        @Override
        public final void injectLoginRequestActivity(LoginRequestActivity loginRequestActivity) {
            loginRequestActivity.pushNotificationManager = singletonImpl.pushNotificationManager.get();
            loginRequestActivity.deviceAuthRepo = singletonImpl.deviceAuthRepo.get();
            loginRequestActivity.preferences = singletonImpl.preferences.get();
            loginRequestActivity.deviceLockTimer = singletonImpl.deviceLockTimer.get();
        }

        @Override
        public final void injectWelcomeActivity(WelcomeActivity welcomeActivity) {
            welcomeActivity.pushNotificationManager = singletonImpl.pushNotificationManager.get();
            welcomeActivity.deviceAuthRepo = singletonImpl.deviceAuthRepo.get();
            welcomeActivity.preferences = singletonImpl.preferences.get();
            welcomeActivity.deviceLockTimer = singletonImpl.deviceLockTimer.get();
            welcomeActivity.tokenPersistence = singletonImpl.tokenRepository.get();
            welcomeActivity.tokenEncryptor = singletonImpl.tokenEncryptor.get();
            welcomeActivity.remoteConfigManager = singletonImpl.remoteConfigManager.get();
        }

        @Override
        public final void injectMenuActivity(MenuActivity menuActivity) {
            menuActivity.pushNotificationManager = singletonImpl.pushNotificationManager.get();
            menuActivity.deviceAuthRepo = singletonImpl.deviceAuthRepo.get();
            menuActivity.preferences = singletonImpl.preferences.get();
            menuActivity.deviceLockTimer = singletonImpl.deviceLockTimer.get();
        }

        @Override
        public final void injectSplashActivity(SplashActivity splashActivity) {
            splashActivity.pushNotificationManager = singletonImpl.pushNotificationManager.get();
            splashActivity.deviceAuthRepo = singletonImpl.deviceAuthRepo.get();
            splashActivity.preferences = singletonImpl.preferences.get();
            splashActivity.deviceLockTimer = singletonImpl.deviceLockTimer.get();
            // The encryptor is requested before tokenRepository, whose case 6 also asks for
            // tokenEncryptor.
            splashActivity.tokenEncryptor = singletonImpl.tokenEncryptor.get();
            splashActivity.tokenPersistence = singletonImpl.tokenRepository.get();
            splashActivity.analyticsTracker = singletonImpl.analyticsTracker.get();
        }

        @Override
        public final void injectEditAccountActivity(EditAccountActivity editAccountActivity) {
            editAccountActivity.pushNotificationManager = singletonImpl.pushNotificationManager.get();
            editAccountActivity.deviceAuthRepo = singletonImpl.deviceAuthRepo.get();
            editAccountActivity.preferences = singletonImpl.preferences.get();
            editAccountActivity.deviceLockTimer = singletonImpl.deviceLockTimer.get();
            editAccountActivity.tokenPersistence = singletonImpl.tokenRepository.get();
        }

        @Override
        public final void injectQRScanActivity(QRScanActivity qrScanActivity) {
            // Only the token repository is set; none of the four fields shared by the other
            // activities are set here.
            qrScanActivity.tokenRepository = singletonImpl.tokenRepository.get();
        }

        @Override
        public final void injectAddAccountActivity(AddAccountActivity addAccountActivity) {
            addAccountActivity.pushNotificationManager = singletonImpl.pushNotificationManager.get();
            addAccountActivity.deviceAuthRepo = singletonImpl.deviceAuthRepo.get();
            addAccountActivity.preferences = singletonImpl.preferences.get();
            addAccountActivity.deviceLockTimer = singletonImpl.deviceLockTimer.get();
            addAccountActivity.tokenPersistence = singletonImpl.tokenRepository.get();
        }

        /**
         * Sets the four fields shared by the activity inject methods above. None of them calls
         * this method, so a change to the shared fields has to be repeated in each of them.
         */
        @Override
        public final void injectBaseActivity(BaseActivity baseActivity) {
            baseActivity.pushNotificationManager = singletonImpl.pushNotificationManager.get();
            baseActivity.deviceAuthRepo = singletonImpl.deviceAuthRepo.get();
            baseActivity.preferences = singletonImpl.preferences.get();
            baseActivity.deviceLockTimer = singletonImpl.deviceLockTimer.get();
        }

        @Override
        public final dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            // Each call returns a new builder bound to this activity component and its retained
            // component.
            return new FragmentComponentBuilder(singletonImpl, activityRetainedImpl, activitySelf);
        }

        @Override
        public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Builds a new factory on every call, from the Application behind the component's
            // context, the view model class names below and a ViewModelComponentBuilder bound to
            // this activity's retained component.
            Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
            // A null Application stops here with a NullPointerException carrying this message.
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            List<String> viewModelKeysBuilder = new ArrayList<>(5);
            // These five names are the same five keys used by ViewModelCImpl.getHiltViewModelMap;
            // keep both lists matching when adding or removing a view model.
            viewModelKeysBuilder.add("com.valrevia.authenticator.ui.feedback.FeedbackModel");
            viewModelKeysBuilder.add("com.valrevia.authenticator.ui.login_request.LoginRequestViewModel");
            viewModelKeysBuilder.add("com.valrevia.authenticator.ui.menu.MenuViewModel");
            viewModelKeysBuilder.add("com.valrevia.authenticator.scanner.QRScanViewModel");
            viewModelKeysBuilder.add("com.valrevia.authenticator.ui.welcome.WelcomeViewModel");
            // With five entries the third branch applies and gives an unmodifiable HashSet; the
            // empty and singleton branches are taken only for zero or one key. The raw Set type
            // drops the element type.
            Set viewModelKeys = viewModelKeysBuilder.isEmpty() ? Collections.emptySet()
                    : viewModelKeysBuilder.size() == 1 ? Collections.singleton(viewModelKeysBuilder.get(0))
                    : Collections.unmodifiableSet(new HashSet<>(viewModelKeysBuilder));
            ViewModelComponentBuilder viewModelComponentBuilder =
                    new ViewModelComponentBuilder(singletonImpl, activityRetainedImpl);
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelKeys, viewModelComponentBuilder);
        }
    }

    public static final class FragmentCImpl extends FragmentComponent {

        public final AppComponentImpl singletonImpl;
        public final ActivityCImpl activityImpl;

        public FragmentCImpl(AppComponentImpl singletonImpl, ActivityCImpl activityImpl) {
            this.singletonImpl = singletonImpl;
            this.activityImpl = activityImpl;
        }

        @Override
        public final void injectAccountListFragment(AccountListFragment accountListFragment) {
            accountListFragment.tokenPersistence = singletonImpl.tokenRepository.get();
        }

        @Override
        public final void injectManualCodeFragment(ManualCodeFragment manualCodeFragment) {
            manualCodeFragment.localAnalyticsManager = singletonImpl.analyticsTracker.get();
        }

        /**
         * Delegates to the owning activity component, so a fragment sees the same view model keys
         * as its activity, and each call still builds a new factory.
         */
        @Override
        public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityImpl.getHiltInternalFactoryFactory();
        }
    }

    /**
     * Created for one view model request: it binds a SavedStateHandle and five switching
     * providers, and getHiltViewModelMap exposes the providers by class name.
     */
    public static final class ViewModelCImpl extends ViewModelComponent {

        public final AppComponentImpl singletonImpl;
        /**
         * Holds whatever the builder was given; cases 1 and 2 of the nested SwitchingProvider pass
         * it to their view models.
         */
        public final SavedStateHandle savedStateHandleHolder;
        /**
         * Inside this class SwitchingProvider names the nested ViewModelCImpl.SwitchingProvider,
         * not the root one, which is why the constructor can use its three-argument constructor.
         */
        public SwitchingProvider feedbackModelProvider;
        public SwitchingProvider loginRequestViewModelProvider;
        public SwitchingProvider menuViewModelProvider;
        public SwitchingProvider qrScanViewModelProvider;
        public SwitchingProvider welcomeViewModelProvider;

        public ViewModelCImpl(
                AppComponentImpl singletonImpl, ActivityRetainedCImpl activityRetainedImpl, SavedStateHandle savedStateHandleHolder) {
            this.singletonImpl = singletonImpl;
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Ids 0 to 4 follow the order of the map keys and of the switch cases: feedback, login
            // request, menu, QR scan, welcome.
            this.feedbackModelProvider = new SwitchingProvider<>(singletonImpl, this, 0);
            this.loginRequestViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 1);
            this.menuViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 2);
            this.qrScanViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 3);
            this.welcomeViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 4);
        }

        @Override
        public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // A new HashMap on each call, returned unmodifiable; with five entries the emptyMap
            // branch is not taken. Each value builds a new view model on every get().
            Map<String, Provider<ViewModel>> builder = new HashMap<>();
            builder.put("com.valrevia.authenticator.ui.feedback.FeedbackModel", feedbackModelProvider);
            builder.put("com.valrevia.authenticator.ui.login_request.LoginRequestViewModel",
                    loginRequestViewModelProvider);
            builder.put("com.valrevia.authenticator.ui.menu.MenuViewModel", menuViewModelProvider);
            builder.put("com.valrevia.authenticator.scanner.QRScanViewModel", qrScanViewModelProvider);
            builder.put("com.valrevia.authenticator.ui.welcome.WelcomeViewModel", welcomeViewModelProvider);
            return builder.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(builder);
        }

        /**
         * Like the root SwitchingProvider but for view models: the id chooses the class, and
         * viewModelCImpl supplies the SavedStateHandle that cases 1 and 2 need.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {

            public final AppComponentImpl singletonImpl;
            public final ViewModelCImpl viewModelCImpl;
            public final int id;

            public SwitchingProvider(AppComponentImpl singletonImpl, ViewModelCImpl viewModelCImpl, int id) {
                this.singletonImpl = singletonImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public final T get() {
                switch (id) {
                    case 0:
                        // FeedbackModel, LoginRequestViewModel and WelcomeViewModel each receive
                        // their own new U2fAuthorizationManager from
                        // provideU2fAuthorizationManager.
                        return (T) new FeedbackModel(
                                singletonImpl.userDataRepository.get(), singletonImpl.provideU2fAuthorizationManager());

                    case 1:
                        // The AccountEventService passed here is a separate instance from the one
                        // inside this view model's U2fAuthorizationManager, because each provide
                        // call constructs another.
                        return (T) new LoginRequestViewModel(
                                singletonImpl.provideU2fAuthorizationManager(),
                                singletonImpl.keyStoreController.get(),
                                singletonImpl.provideAccountEventService(),
                                singletonImpl.deviceService.get(),
                                singletonImpl.userDataRepository.get(),
                                singletonImpl.analyticsTracker.get(),
                                singletonImpl.appSignatureHasher.get(),
                                viewModelCImpl.savedStateHandleHolder);

                    case 2:
                        return (T) new MenuViewModel(
                                singletonImpl.userSessionController.get(),
                                singletonImpl.preferences.get(),
                                viewModelCImpl.savedStateHandleHolder);

                    case 3: {
                        // QRScanViewModel needs only the Application, with the same null check as
                        // getHiltInternalFactoryFactory.
                        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
                        Objects.requireNonNull(application,
                                "Cannot return null from a non-@Nullable @Provides method");
                        return (T) new QRScanViewModel(application);
                    }

                    case 4:
                        // Gets two AccountEventService instances, one passed directly and one
                        // inside its new U2fAuthorizationManager, plus a RegistrationService built
                        // inline as in ServiceCImpl.
                        return (T) new WelcomeViewModel(
                                singletonImpl.provideAccountEventService(),
                                singletonImpl.provideU2fAuthorizationManager(),
                                singletonImpl.analyticsTracker.get(),
                                new RegistrationService(
                                        singletonImpl.deviceService.get(),
                                        singletonImpl.schedulerProvider.get(),
                                        singletonImpl.analyticsTracker.get()),
                                singletonImpl.userDataRepository.get(),
                                singletonImpl.keyStoreController.get(),
                                singletonImpl.userSessionController.get(),
                                singletonImpl.sharedPreferencesController.get(),
                                singletonImpl.tokenRepository.get());

                    default:
                        // Not reached for the five ids set in the ViewModelCImpl constructor; any
                        // other id throws AssertionError with that id.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Collects the SavedStateHandle for one view model and builds its ViewModelCImpl; each build()
     * makes a new component with new providers.
     */
    public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

        public final AppComponentImpl singletonImpl;
        public final ActivityRetainedCImpl activityRetainedImpl;

        public SavedStateHandle savedStateHandle;

        public ViewModelComponentBuilder(
                AppComponentImpl singletonImpl, ActivityRetainedCImpl activityRetainedImpl) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        @Override
        public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // A null handle is rejected here; if this method is never called, build() passes a
            // null handle on.
            this.savedStateHandle = Objects.requireNonNull(handle);
            return this;
        }

        @Override
        public final ViewModelCImpl build() {
            return new ViewModelCImpl(singletonImpl, activityRetainedImpl, savedStateHandle);
        }
    }

    /**
     * Retained component shared by the activity components built from it through
     * activityComponentBuilder.
     */
    public static final class ActivityRetainedCImpl extends ActivityRetainedComponent {

        public final AppComponentImpl singletonImpl;
        public final ActivityRetainedCImpl activityRetainedSelf;
        public Provider activityRetainedLifecycle;

        public ActivityRetainedCImpl(AppComponentImpl singletonImpl) {
            this.activityRetainedSelf = this;
            this.singletonImpl = singletonImpl;
            // DoubleCheck.provider caches the first result, so getActivityRetainedLifecycle
            // returns the same lifecycle object for this component every time, created on the
            // first call.
            this.activityRetainedLifecycle = DoubleCheck.provider(new ActivityRetainedBuilderProvider<>());
        }

        @Override
        public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(singletonImpl, activityRetainedSelf);
        }

        @Override
        public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast is needed because activityRetainedLifecycle is a raw Provider.
            return ((ActivityRetainedLifecycle) activityRetainedLifecycle.get());
        }

        public static final class ActivityRetainedBuilderProvider<T> implements Provider<T> {

            @SuppressWarnings("unchecked")
            @Override
            public final T get() {
                // Makes a new lifecycle object on each get(); the DoubleCheck wrapper in the
                // constructor limits this to one per retained component.
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }
        }
    }

    /**
     * Builds a FragmentCImpl tied to the activity component that created this builder.
     */
    public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {

        public final AppComponentImpl singletonImpl;
        public final ActivityRetainedCImpl activityRetainedImpl;
        public final ActivityCImpl activityImpl;
        public Fragment fragment;

        public FragmentComponentBuilder(
                AppComponentImpl singletonImpl,
                ActivityRetainedCImpl activityRetainedImpl,
                ActivityCImpl activityImpl) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
            this.activityImpl = activityImpl;
        }

        @Override
        public final FragmentComponentBuilder fragment(Fragment fragment) {
            // A null fragment is rejected with a NullPointerException.
            this.fragment = Objects.requireNonNull(fragment);
            return this;
        }

        @Override
        public final FragmentCImpl build() {
            // Each build() makes a new FragmentCImpl from the root and activity components.
            return new FragmentCImpl(singletonImpl, activityImpl);
        }
    }

    /**
     * Each build() makes a new ActivityCImpl tied to the retained component passed in, so
     * activities built from one retained component share its lifecycle holder.
     */
    public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

        public final AppComponentImpl singletonImpl;
        public final ActivityRetainedCImpl activityRetainedImpl;
        public Activity activity;

        public ActivityComponentBuilder(
                AppComponentImpl singletonImpl, ActivityRetainedCImpl activityRetainedImpl) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        @Override
        public final ActivityComponentBuilder activity(Activity activity) {
            // A null activity is rejected with a NullPointerException.
            this.activity = Objects.requireNonNull(activity);
            return this;
        }

        @Override
        public final ActivityCImpl build() {
            return new ActivityCImpl(singletonImpl, activityRetainedImpl);
        }
    }

    public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {

        public final AppComponentImpl singletonImpl;

        public ActivityRetainedComponentBuilder(AppComponentImpl singletonImpl) {
            this.singletonImpl = singletonImpl;
        }

        @Override
        public final ActivityRetainedCImpl build() {
            // Each build() makes a new retained component, and with it a new DoubleCheck-wrapped
            // lifecycle provider.
            return new ActivityRetainedCImpl(singletonImpl);
        }
    }

    public static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {

        public final AppComponentImpl singletonImpl;

        public Service service;

        public ServiceComponentBuilder(AppComponentImpl singletonImpl) {
            this.singletonImpl = singletonImpl;
        }

        @Override
        public final ServiceComponentBuilder service(Service service) {
            // A null service is rejected with a NullPointerException.
            this.service = Objects.requireNonNull(service);
            return this;
        }

        @Override
        public final ServiceCImpl build() {
            // Each build() returns a new ServiceCImpl on the root component.
            return new ServiceCImpl(singletonImpl);
        }
    }
}
