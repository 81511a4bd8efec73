package app.di;

import ah.Retrofit;
import ah.y_2;

import analytics.AnalyticsTracker;
import analytics.FirebaseAnalyticsTracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.biometric.w_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api.DeviceService;
import app.auth.DeviceAuthRepo;
import app.core.Preferences;
import app.core.PushNotificationManager;
import app.core.RemoteConfigManager;
import app.crypto.TokenEncryptor;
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

import ch.GsonConverterFactory;

import com.google.android.play.core.assetpacks.a1_2;
import com.google.gson.FieldNamingPolicy;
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

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.sql.Timestamp;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import k8.Gson;
import k8.GsonBuilder;
import k8.u_2;

import me.id.auth.R;

import n8.q_2;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZonedDateTime;

import pe.HttpUrl;
import pe.OkHttpClient;

import x4.h7_2;

public final class AppComponentImpl extends AppComponent {

    public final wb.a_2 applicationContextModule;
    public final cf.b_2 appModule;
    public final AppComponentImpl singletonSelf;
    public ld.Provider<Gson> gson;
    public ld.Provider<SharedPreferences> sharedPreferences;
    public ld.Provider<SharedPreferencesController> sharedPreferencesController;
    public ld.Provider<Preferences> preferences;
    public ld.Provider<DeviceAuthRepo> deviceAuthRepo;
    public ld.Provider<DeviceLockTimer> deviceLockTimer;
    public ld.Provider<TokenEncryptor> tokenEncryptor;
    public ld.Provider<TokenRepository> tokenRepository;
    public ld.Provider<KeyStoreController> keyStoreController;
    public ld.Provider<UserSessionController> userSessionController;
    public ld.Provider<UserDataRepository> userDataRepository;
    public ld.Provider<AnalyticsTracker> analyticsTracker;
    public ld.Provider<SchedulerProvider> schedulerProvider;
    public ld.Provider<RemoteConfigManager> remoteConfigManager;
    public ld.Provider<OkHttpClient> okHttpClient;
    public ld.Provider<bh.g_2> rxJavaCallAdapterFactory;
    public ld.Provider<GsonConverterFactory> gsonConverterFactory;
    public ld.Provider<HttpUrl> baseUrl;
    public ld.Provider<Retrofit> retrofit;
    public ld.Provider<DeviceService> deviceService;
    public ld.Provider<AppSignatureHasher> appSignatureHasher;
    public ld.Provider<PushNotificationManager> pushNotificationManager;
    public final a1_2 assetPackManager;
    public final androidx.savedstate.d_2 savedStateRegistryOwner;
    public final w_2 biometricManager;
    public final androidx.biometric.o_2 biometricOwner;
    public final a0.i_2 androidContext;

    public AppComponentImpl(
            w_2 biometricManager,
            wb.a_2 applicationContextModule,
            a1_2 assetPackManager,
            cf.b_2 appModule,
            androidx.biometric.o_2 biometricOwner,
            a0.i_2 androidContext,
            androidx.savedstate.d_2 savedStateRegistryOwner) {

        this.singletonSelf = this;
        this.assetPackManager = assetPackManager;
        this.savedStateRegistryOwner = savedStateRegistryOwner;
        this.applicationContextModule = applicationContextModule;
        this.appModule = appModule;
        this.biometricManager = biometricManager;
        this.androidContext = androidContext;
        this.biometricOwner = biometricOwner;

        // Each provider is a scoped wrapper around a SwitchingProvider whose id selects the case
        // in SwitchingProvider.get(); ids need not follow field order, but every id must match the
        // type of the field it is assigned to.
        this.gson = ScopedProviders.create(singletonSelf, 1);
        this.sharedPreferences = ScopedProviders.create(singletonSelf, 2);
        this.sharedPreferencesController = ScopedProviders.create(singletonSelf, 0);
        this.preferences = ScopedProviders.create(singletonSelf, 3);
        this.deviceAuthRepo = ScopedProviders.create(singletonSelf, 4);
        this.deviceLockTimer = ScopedProviders.create(singletonSelf, 5);
        this.tokenEncryptor = ScopedProviders.create(singletonSelf, 7);
        this.tokenRepository = ScopedProviders.create(singletonSelf, 6);
        this.keyStoreController = ScopedProviders.create(singletonSelf, 10);
        this.userSessionController = ScopedProviders.create(singletonSelf, 9);
        this.userDataRepository = ScopedProviders.create(singletonSelf, 8);
        this.analyticsTracker = ScopedProviders.create(singletonSelf, 11);
        this.schedulerProvider = ScopedProviders.create(singletonSelf, 12);
        this.remoteConfigManager = ScopedProviders.create(singletonSelf, 16);
        this.okHttpClient = ScopedProviders.create(singletonSelf, 15);
        this.rxJavaCallAdapterFactory = ScopedProviders.create(singletonSelf, 17);
        this.gsonConverterFactory = ScopedProviders.create(singletonSelf, 18);
        this.baseUrl = ScopedProviders.create(singletonSelf, 19);
        this.retrofit = ScopedProviders.create(singletonSelf, 14);
        this.deviceService = ScopedProviders.create(singletonSelf, 13);
        this.appSignatureHasher = ScopedProviders.create(singletonSelf, 20);
        this.pushNotificationManager = ScopedProviders.create(singletonSelf, 21);
    }

    /**
     * Field injection for the application object; the lifecycle observer is built new each time
     * and shares the singleton preferences and device auth repo.
     */
    @Override
    public final void injectApplication(AuthenticatorApplication authenticatorApplication) {
        authenticatorApplication.sharedPreferencesController = sharedPreferencesController.get();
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
        Objects.requireNonNull(userActionBroadcast);
        userActionBroadcast.accountHandler = provideRepositoryLogic();
        keyStoreController.get();
        userActionBroadcast.analyticsManager = analyticsTracker.get();
    }

    @Override
    public final ub.d_2 serviceComponentBuilder() {
        return new ServiceComponentBuilder(singletonSelf);
    }

    @Override
    public final ub.b_2 activityComponentBuilder() {
        return new ActivityRetainedComponentBuilder(singletonSelf);
    }

    /**
     * Not scoped: every call creates a new U2fAuthorizationManager and a new AccountEventService,
     * while the other dependencies are shared singletons.
     */
    public final U2fAuthorizationManager provideRepositoryLogic() {
        return new U2fAuthorizationManager(
                analyticsTracker.get(),
                keyStoreController.get(),
                schedulerProvider.get(),
                gson.get(),
                provideSessionHelper(),
                deviceService.get(),
                userDataRepository.get(),
                appSignatureHasher.get());
    }

    /**
     * Not scoped; each call returns a new instance built on singleton dependencies.
     */
    public final AccountEventService provideSessionHelper() {
        return new AccountEventService(
                deviceService.get(), schedulerProvider.get(), analyticsTracker.get());
    }

    /**
     * Builds each singleton by id. Dependencies are fetched through the scoped provider fields, so
     * each one is created once and then shared; an unknown id throws AssertionError.
     */
    public static final class SwitchingProvider<T> implements ld.Provider<T> {

        public final AppComponentImpl singletonImpl;
        public final int id;

        public SwitchingProvider(AppComponentImpl singletonImpl, int id) {
            this.singletonImpl = singletonImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Each case fetches its module, calls requireNonNull on it, and then constructs the
            // instance; the null check fails fast if the component was built without that module.
            switch (id) {
                case 0:
                    return (T) new SharedPreferencesController(
                            singletonImpl.gson.get(), singletonImpl.sharedPreferences.get());

                case 1: {
                    // Gson with snake_case field names and the app's key, date and certificate adapters
                    Objects.requireNonNull(singletonImpl.assetPackManager);
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.a(PrivateKey.class, new PrivateKeyGsonAdapter());
                    gsonBuilder.a(PublicKey.class, new PublicKeyGsonAdapter());
                    gsonBuilder.a(LocalDateTime.class, new LocalDateTimeAdapter());
                    gsonBuilder.a(ZonedDateTime.class, new ZonedDateTimeAdapter());
                    gsonBuilder.a(X509Certificate.class, new X509CertificateAdapter());
                    // JSON keys use lower_case_with_underscores, so a field named deviceId reads
                    // and writes as "device_id".
                    gsonBuilder.c = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                    // Capacity leaves room for the registered factories, the hierarchy factories
                    // and up to three date adapters.
                    int factoryCount = gsonBuilder.e.size();
                    int capacity = gsonBuilder.f.size() + factoryCount + 3;
                    ArrayList factories = new ArrayList<>(capacity);
                    factories.addAll(gsonBuilder.e);
                    // Registered factories are reversed so adapters added later take precedence;
                    // hierarchy factories are then reversed and appended after them.
                    Collections.reverse(factories);
                    ArrayList hierarchyFactorySource = gsonBuilder.f;
                    ArrayList hierarchyFactories = new ArrayList<>(hierarchyFactorySource);
                    Collections.reverse(hierarchyFactories);
                    factories.addAll(hierarchyFactories);
                    int dateStyle = gsonBuilder.g;
                    int timeStyle = gsonBuilder.h;
                    // A style value of 2 means no default date style was set, so the three Date,
                    // Timestamp and java.sql.Date adapters are added only when both date and time
                    // styles are configured.
                    if (dateStyle != 2 && timeStyle != 2) {
                        k8.a_2 dateAdapter = new k8.a_2(Date.class, dateStyle, timeStyle);
                        k8.a_2 timestampAdapter = new k8.a_2(Timestamp.class, dateStyle, timeStyle);
                        k8.a_2 sqlDateAdapter = new k8.a_2(java.sql.Date.class, dateStyle, timeStyle);
                        u_2 ignored = n8.o_2.a;
                        factories.add(new q_2(Date.class, dateAdapter));
                        factories.add(new q_2(Timestamp.class, timestampAdapter));
                        factories.add(new q_2(java.sql.Date.class, sqlDateAdapter));
                    }
                    return (T) new Gson(gsonBuilder.a, gsonBuilder.c, gsonBuilder.d, gsonBuilder.i, gsonBuilder.b,
                            gsonBuilder.e, gsonBuilder.f, factories);
                }

                case 2: {
                    androidx.savedstate.d_2 preferencesModule = singletonImpl.savedStateRegistryOwner;
                    Context context = hb.i_2.a(singletonImpl.applicationContextModule);
                    Objects.requireNonNull(preferencesModule);
                    SharedPreferences preferences = androidx.preference.a_2.a(context);
                    return (T) preferences;
                }

                case 3: {
                    cf.b_2 module = singletonImpl.appModule;
                    Context context = hb.i_2.a(singletonImpl.applicationContextModule);
                    Objects.requireNonNull(module);
                    return (T) new Preferences(context);
                }

                case 4:
                    return (T) new DeviceAuthRepo(singletonImpl.preferences.get());

                case 5: {
                    w_2 module = singletonImpl.biometricManager;
                    Context context = hb.i_2.a(singletonImpl.applicationContextModule);
                    Objects.requireNonNull(module);
                    return (T) new DeviceLockTimer(context);
                }

                case 6:
                    return (T) new TokenRepository(
                            singletonImpl.preferences.get(),
                            singletonImpl.gson.get(),
                            singletonImpl.tokenEncryptor.get());

                case 7:
                    Objects.requireNonNull(singletonImpl.appModule);
                    return (T) new TokenEncryptor();

                case 8:
                    return (T) new UserDataRepository(singletonImpl.userSessionController.get());

                case 9:
                    return (T) new UserSessionController(
                            singletonImpl.sharedPreferencesController.get(), singletonImpl.keyStoreController.get());

                case 10:
                    return (T) new KeyStoreController(singletonImpl.sharedPreferencesController.get());

                case 11: {
                    cf.b_2 module = singletonImpl.appModule;
                    Context context = hb.i_2.a(singletonImpl.applicationContextModule);
                    Objects.requireNonNull(module);
                    return (T) new FirebaseAnalyticsTracker(context);
                }

                case 12:
                    Objects.requireNonNull(singletonImpl.biometricManager);
                    return (T) new AppSchedulerProvider();

                case 13: {
                    // validates the service interface and creates its dynamic proxy
                    a0.i_2 networkModule = singletonImpl.androidContext;
                    Retrofit retrofit = singletonImpl.retrofit.get();
                    Objects.requireNonNull(networkModule);
                    // Retrofit accepts only interfaces as service declarations, so a class here
                    // fails at graph construction instead of at the first call.
                    if (!DeviceService.class.isInterface()) {
                        throw new IllegalArgumentException("API declarations must be interfaces.");
                    }
                    // Breadth-first walk over DeviceService and every interface it extends; a
                    // generic type anywhere in that hierarchy is rejected, and the message names
                    // the super-interface when it is not DeviceService itself.
                    ArrayDeque deque = new ArrayDeque<>(1);
                    deque.add(DeviceService.class);
                    while (!deque.isEmpty()) {
                        Class candidate = (Class) deque.removeFirst();
                        if (candidate.getTypeParameters().length != 0) {
                            StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                            builder.append(candidate.getName());
                            if (candidate != DeviceService.class) {
                                builder.append(" which is an interface of ");
                                builder.append(DeviceService.class.getName());
                            }
                            String message = builder.toString();
                            throw new IllegalArgumentException(message);
                        }
                        Collections.addAll(deque, candidate.getInterfaces());
                    }
                    // When the eager-validation flag is set, every non-default, non-static method
                    // is parsed now, so a bad annotation surfaces when the provider is first
                    // resolved rather than on the first request.
                    if (retrofit.f) {
                        ah.u_2 platform = ah.u_2.c;
                        for (Method method : DeviceService.class.getDeclaredMethods()) {
                            if (!platform.c(method) && !Modifier.isStatic(method.getModifiers())) {
                                retrofit.b(method);
                            }
                        }
                    }
                    // The returned service is a dynamic proxy; each call is routed through the y_2
                    // handler built around this Retrofit instance.
                    Object service = Proxy.newProxyInstance(DeviceService.class.getClassLoader(),
                            new Class[]{DeviceService.class}, new y_2(retrofit));
                    return (T) service;
                }

                case 14: {
                    // Retrofit with the platform's default call adapters and built-in converters
                    a0.i_2 networkModule = singletonImpl.androidContext;
                    OkHttpClient client = singletonImpl.okHttpClient.get();
                    bh.g_2 callAdapterFactory = singletonImpl.rxJavaCallAdapterFactory.get();
                    GsonConverterFactory converterFactory = singletonImpl.gsonConverterFactory.get();
                    HttpUrl baseUrl = singletonImpl.baseUrl.get();
                    Objects.requireNonNull(networkModule);
                    ah.u_2 platform = ah.u_2.c;
                    ArrayList converterFactories = new ArrayList<>();
                    ArrayList callAdapterFactories = new ArrayList<>();
                    callAdapterFactories.add(callAdapterFactory);
                    converterFactories.add(converterFactory);
                    List<String> pathSegments = baseUrl.g;
                    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                        String message = "baseUrl must end in /: " + baseUrl;
                        throw new IllegalArgumentException(message);
                    }
                    // Callbacks are delivered on the platform's default executor, and the
                    // executor-backed adapter factory is appended after the custom RxJava factory
                    // so the RxJava factory is consulted first.
                    Executor callbackExecutor = platform.a();
                    ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
                    ah.h_2 executorCallAdapterFactory = new ah.h_2(callbackExecutor);
                    allCallAdapterFactories.addAll(platform.a
                            ? Arrays.asList(new ah.c_2.a_2[]{ah.e_2.a, executorCallAdapterFactory})
                            : Collections.singletonList(executorCallAdapterFactory));
                    // Capacity counts the custom converters, the built-in first converter and,
                    // when the platform flag is set, one extra platform converter; with one Gson
                    // factory and the flag set this is 1 + 1 + 1 = 3.
                    int converterCapacity = converterFactories.size() + 1 + (platform.a ? 1 : 0);
                    ArrayList allConverterFactories = new ArrayList<>(converterCapacity);
                    // The built-in converter sits ahead of the Gson factory so its types are
                    // matched first; Gson comes after it, and the optional platform converter
                    // comes last.
                    allConverterFactories.add(new ah.a_2());
                    allConverterFactories.addAll(converterFactories);
                    allConverterFactories.addAll(platform.a
                            ? Collections.singletonList(ah.q_2.a)
                            : Collections.emptyList());
                    // Both factory lists are wrapped unmodifiable so the Retrofit instance cannot
                    // be altered after construction.
                    List unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories);
                    List unmodifiableCallAdapterFactories = Collections.unmodifiableList(allCallAdapterFactories);
                    return (T) new Retrofit(client, baseUrl, unmodifiableConverterFactories,
                            unmodifiableCallAdapterFactories);
                }

                // Three builder timeouts are all set from the remote config value, which is read
                // three separate times.
                case 15: {
                    Objects.requireNonNull(singletonImpl.biometricOwner);
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    RemoteConfigManager remoteConfigManager = singletonImpl.remoteConfigManager.get();
                    long timeout = remoteConfigManager.getTimeout();
                    builder.r = qe.c_2.b(timeout);
                    builder.s = qe.c_2.b(remoteConfigManager.getTimeout());
                    builder.t = qe.c_2.b(remoteConfigManager.getTimeout());
                    RequestInterceptor requestInterceptor = new RequestInterceptor();
                    // Interceptors run in the order they are added: RequestInterceptor first, then
                    // ApiInterceptor.
                    builder.c.add(requestInterceptor);
                    ApiInterceptor apiInterceptor = ApiInterceptor.INSTANCE;
                    builder.c.add(apiInterceptor);
                    return (T) new OkHttpClient(builder);
                }

                case 16:
                    Objects.requireNonNull(singletonImpl.appModule);
                    return (T) new RemoteConfigManager();

                case 17:
                    Objects.requireNonNull(singletonImpl.androidContext);
                    return (T) new bh.g_2();

                case 18: {
                    a0.i_2 networkModule = singletonImpl.androidContext;
                    Gson gson = singletonImpl.gson.get();
                    Objects.requireNonNull(networkModule);
                    Objects.requireNonNull(gson, "gson == null");
                    return (T) new GsonConverterFactory(gson);
                }

                case 19: {
                    androidx.biometric.o_2 apiModule = singletonImpl.biometricOwner;
                    Context context = hb.i_2.a(singletonImpl.applicationContextModule);
                    Objects.requireNonNull(apiModule);
                    // The base URL comes from a string resource; it must end in "/", or building
                    // the Retrofit instance in case 14 throws.
                    String baseUrl = context.getString(R.string.base_url);
                    HttpUrl.Builder builder = new HttpUrl.Builder();
                    builder.d(null, baseUrl);
                    return (T) builder.a();
                }

                case 20: {
                    cf.b_2 module = singletonImpl.appModule;
                    Context context = hb.i_2.a(singletonImpl.applicationContextModule);
                    Objects.requireNonNull(module);
                    return (T) new AppSignatureHasher(context);
                }

                // Not singleton-backed for its U2fAuthorizationManager argument;
                // provideRepositoryLogic builds a new one, but this provider is scoped, so that
                // happens once.
                case 21:
                    return (T) new PushNotificationManager(singletonImpl.provideRepositoryLogic(),
                            singletonImpl.analyticsTracker.get(), singletonImpl.userSessionController.get(),
                            hb.i_2.a(singletonImpl.applicationContextModule), singletonImpl.deviceAuthRepo.get());

                default:
                    throw new AssertionError(id);
            }
        }
    }

    public static final class ServiceCImpl extends ServiceComponent {

        public final AppComponentImpl singletonImpl;

        public ServiceCImpl(AppComponentImpl singletonImpl) {
            this.singletonImpl = singletonImpl;
        }

        @Override
        public final void injectAuthFirebaseMessagingService(AuthFirebaseMessagingService authFirebaseMessagingService) {
            authFirebaseMessagingService.gson = singletonImpl.gson.get();
            authFirebaseMessagingService.sessionController = singletonImpl.userSessionController.get();
            // A new RegistrationService is created on every injection; only its dependencies are
            // shared.
            authFirebaseMessagingService.registrationHandler =
                    new RegistrationService(singletonImpl.deviceService.get(), singletonImpl.schedulerProvider.get(), singletonImpl.analyticsTracker.get());
            authFirebaseMessagingService.analyticsManager = singletonImpl.analyticsTracker.get();
            authFirebaseMessagingService.pushNotificationManager = singletonImpl.pushNotificationManager.get();
        }
    }

    public static final class ActivityCImpl extends ActivityComponent {

        public final ActivityCImpl activitySelf;
        public final AppComponentImpl singletonImpl;
        public final ActivityRetainedCImpl activityRetainedImpl;

        public ActivityCImpl(AppComponentImpl singletonImpl, ActivityRetainedCImpl activityRetainedImpl) {
            this.activitySelf = this;
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
        }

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
            // The field named keyStoreController receives the TokenEncryptor singleton, not
            // KeyStoreController.
            welcomeActivity.keyStoreController = singletonImpl.tokenEncryptor.get();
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
            splashActivity.keyStoreController = singletonImpl.tokenEncryptor.get();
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
            // The field named cameraSettings receives the TokenRepository singleton.
            qrScanActivity.cameraSettings = singletonImpl.tokenRepository.get();
        }

        @Override
        public final void injectAddAccountActivity(AddAccountActivity addAccountActivity) {
            addAccountActivity.pushNotificationManager = singletonImpl.pushNotificationManager.get();
            addAccountActivity.deviceAuthRepo = singletonImpl.deviceAuthRepo.get();
            addAccountActivity.preferences = singletonImpl.preferences.get();
            addAccountActivity.deviceLockTimer = singletonImpl.deviceLockTimer.get();
            addAccountActivity.tokenPersistence = singletonImpl.tokenRepository.get();
        }

        @Override
        public final void injectBaseActivity(BaseActivity baseActivity) {
            baseActivity.pushNotificationManager = singletonImpl.pushNotificationManager.get();
            baseActivity.deviceAuthRepo = singletonImpl.deviceAuthRepo.get();
            baseActivity.preferences = singletonImpl.preferences.get();
            baseActivity.deviceLockTimer = singletonImpl.deviceLockTimer.get();
        }

        @Override
        public final ub.c_2 getFragmentComponentBuilder() {
            return new FragmentComponentBuilder(singletonImpl, activityRetainedImpl, activitySelf);
        }

        @Override
        public final vb.a_2.c_2 getViewModelComponentBuilder() {
            Application application = b0.f_2.j(singletonImpl.applicationContextModule.a);
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            // The five keys name the view models that the ViewModel map in ViewModelCImpl can
            // supply; each key must match a key there exactly.
            h7_2 viewModelKeysBuilder = new h7_2(5);
            ((List) viewModelKeysBuilder.a).add("com.valrevia.authenticator.ui.feedback.FeedbackModel");
            ((List) viewModelKeysBuilder.a).add("com.valrevia.authenticator.ui.login_request.LoginRequestViewModel");
            ((List) viewModelKeysBuilder.a).add("com.valrevia.authenticator.ui.menu.MenuViewModel");
            ((List) viewModelKeysBuilder.a).add("com.valrevia.authenticator.scanner.QRScanViewModel");
            ((List) viewModelKeysBuilder.a).add("com.valrevia.authenticator.ui.welcome.WelcomeViewModel");
            // An empty list yields an empty set and a single entry yields a singleton set;
            // otherwise duplicates collapse into an unmodifiable HashSet.
            Set viewModelKeys = ((List) viewModelKeysBuilder.a).isEmpty() ? Collections.emptySet()
                    : ((List) viewModelKeysBuilder.a).size() == 1 ? Collections.singleton(((List) viewModelKeysBuilder.a).get(0))
                    : Collections.unmodifiableSet(new HashSet<>((List) viewModelKeysBuilder.a));
            ViewModelComponentBuilder viewModelComponentBuilder =
                    new ViewModelComponentBuilder(singletonImpl, activityRetainedImpl);
            return new vb.a_2.c_2(application, viewModelKeys, viewModelComponentBuilder);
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

        @Override
        public final vb.a_2.c_2 getViewModelComponentBuilder() {
            // Fragments reuse their activity's view model factory, so both resolve the same key
            // set.
            return activityImpl.getViewModelComponentBuilder();
        }
    }

    /**
     * Holds one SavedStateHandle per view-model component, and two of the view models read it. Its
     * providers are not scoped, so each get() builds a new view model.
     */
    public static final class ViewModelCImpl extends ViewModelComponent {

        public final AppComponentImpl singletonImpl;
        public final SavedStateHandle savedStateHandleHolder;
        public SwitchingProvider feedbackModelProvider;
        public SwitchingProvider loginRequestViewModelProvider;
        public SwitchingProvider menuViewModelProvider;
        public SwitchingProvider qrScanViewModelProvider;
        public SwitchingProvider welcomeViewModelProvider;

        public ViewModelCImpl(
                AppComponentImpl singletonImpl, ActivityRetainedCImpl activityRetainedImpl, SavedStateHandle savedStateHandleHolder) {
            this.singletonImpl = singletonImpl;
            this.savedStateHandleHolder = savedStateHandleHolder;
            this.feedbackModelProvider = new SwitchingProvider<>(singletonImpl, this, 0);
            this.loginRequestViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 1);
            this.menuViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 2);
            this.qrScanViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 3);
            this.welcomeViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 4);
        }

        /**
         * Map keys are fully qualified class names and must match the key set in ActivityCImpl; an
         * empty builder returns an immutable empty map.
         */
        @Override
        public final Map<String, ld.Provider<ViewModel>> getHiltViewModelMap() {
            v8.b_2 builder = new v8.b_2();
            builder.a("com.valrevia.authenticator.ui.feedback.FeedbackModel", feedbackModelProvider);
            builder.a("com.valrevia.authenticator.ui.login_request.LoginRequestViewModel",
                    loginRequestViewModelProvider);
            builder.a("com.valrevia.authenticator.ui.menu.MenuViewModel", menuViewModelProvider);
            builder.a("com.valrevia.authenticator.scanner.QRScanViewModel", qrScanViewModelProvider);
            builder.a("com.valrevia.authenticator.ui.welcome.WelcomeViewModel", welcomeViewModelProvider);
            return ((Map) builder.a).isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap((Map) builder.a);
        }

        public static final class SwitchingProvider<T> implements ld.Provider<T> {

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
                // Ids 0 to 4 follow the order of the provider fields set in the constructor; any
                // other id throws AssertionError.
                switch (id) {
                    case 0:
                        return (T) new FeedbackModel(
                                singletonImpl.userDataRepository.get(), singletonImpl.provideRepositoryLogic());

                    case 1:
                        return (T) new LoginRequestViewModel(
                                singletonImpl.provideRepositoryLogic(),
                                singletonImpl.keyStoreController.get(),
                                singletonImpl.provideSessionHelper(),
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
                        Application application = b0.f_2.j(singletonImpl.applicationContextModule.a);
                        Objects.requireNonNull(application,
                                "Cannot return null from a non-@Nullable @Provides method");
                        return (T) new QRScanViewModel(application);
                    }

                    case 4:
                        return (T) new WelcomeViewModel(
                                singletonImpl.provideSessionHelper(),
                                singletonImpl.provideRepositoryLogic(),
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
                        throw new AssertionError(id);
                }
            }
        }
    }

    public static final class ViewModelComponentBuilder implements ub.e_2 {

        public final AppComponentImpl singletonImpl;
        public final ActivityRetainedCImpl activityRetainedImpl;

        public ViewModelComponentBuilder(
                AppComponentImpl singletonImpl, ActivityRetainedCImpl activityRetainedImpl) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
        }
    }

    public static final class ActivityRetainedCImpl extends ActivityRetainedComponent {

        public final AppComponentImpl singletonImpl;
        public final ActivityRetainedCImpl activityRetainedSelf;
        public ld.Provider activityRetainedLifecycle;

        public ActivityRetainedCImpl(AppComponentImpl singletonImpl) {
            this.activityRetainedSelf = this;
            this.singletonImpl = singletonImpl;
            // The retained lifecycle is wrapped once, so every call to
            // activityRetainedLifecycleHolder returns the same lifecycle object for this retained
            // component.
            this.activityRetainedLifecycle = yb.a_2.a(new ActivityRetainedBuilderProvider<>());
        }

        @Override
        public final ub.a_2 serviceComponentBuilder() {
            return new ActivityComponentBuilder(singletonImpl, activityRetainedSelf);
        }

        @Override
        public final sb.a_2 activityRetainedLifecycleHolder() {
            return ((sb.a_2) activityRetainedLifecycle.get());
        }

        public static final class ActivityRetainedBuilderProvider<T> implements ld.Provider<T> {

            @SuppressWarnings("unchecked")
            @Override
            public final T get() {
                return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
            }
        }
    }

    public static final class FragmentComponentBuilder implements ub.c_2 {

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
    }

    public static final class ActivityComponentBuilder implements ub.a_2 {

        public final AppComponentImpl singletonImpl;
        public final ActivityRetainedCImpl activityRetainedImpl;
        public Activity activity;

        public ActivityComponentBuilder(
                AppComponentImpl singletonImpl, ActivityRetainedCImpl activityRetainedImpl) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
        }
    }

    public static final class ActivityRetainedComponentBuilder implements ub.b_2 {

        public final AppComponentImpl singletonImpl;

        public ActivityRetainedComponentBuilder(AppComponentImpl singletonImpl) {
            this.singletonImpl = singletonImpl;
        }
    }

    public static final class ServiceComponentBuilder implements ub.d_2 {

        public final AppComponentImpl singletonImpl;

        public ServiceComponentBuilder(AppComponentImpl singletonImpl) {
            this.singletonImpl = singletonImpl;
        }
    }
}
