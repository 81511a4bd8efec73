/*
 * Builds the networking pieces of the graph: the base URL read from string resources, a disk cache
 * sized from the volume's total space, and the OkHttpClient that Retrofit uses. The client starts
 * from an unscoped builder, takes its timeouts from RemoteConfigManager, and gets a device-header
 * interceptor followed, in debug builds only, by a body-level logging interceptor. The two String
 * constants are qualifier names that RestServiceModule must use to request the client and the URL.
 */
package com.valrevia.authenticator.di.module;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;

import com.valrevia.authenticator.AuthenticatorApplication;
import com.valrevia.authenticator.BuildConfig;
import com.valrevia.authenticator.R;
import com.valrevia.authenticator.common.helper.DeviceHelper;
import app.core.RemoteConfigManager;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

@Module
public class OkHttpModule {

    public static final String BASE_URL = "baseUrl";
    public static final String CLIENT_SERVICE = "Service";

    private static final int MIN_DISK_CACHE_SIZE = 10 * 1024 * 1024; // 10mb
    private static final int MAX_DISK_CACHE_SIZE = 100 * 1024 * 1024; // 100mb

    @Singleton
    @Provides
    @Named(CLIENT_SERVICE)
    OkHttpClient provideOkHttpClient(OkHttpClient.Builder clientBuilder,
                                     RemoteConfigManager remoteConfigManager
    ) {
        // The same remote value, in seconds, is read three times, once per timeout.
        clientBuilder
                .connectTimeout(remoteConfigManager.getTimeout(), TimeUnit.SECONDS)
                .readTimeout(remoteConfigManager.getTimeout(), TimeUnit.SECONDS)
                .writeTimeout(remoteConfigManager.getTimeout(), TimeUnit.SECONDS)
        ;
        // Added before the logging interceptor, so the logged request already carries both device
        // headers; header() replaces any existing value of the same name rather than adding a
        // second one.
        clientBuilder.addInterceptor(chain -> {
            Request request = chain.request();
            Request newRequest = request.newBuilder()
                    .header("X-Device-UUID", DeviceHelper.getDeviceId())
                    .header("X-Device-Name", DeviceHelper.getAppName())
                    .method(request.method(), request.body())
                    .build();
            return chain.proceed(newRequest);
        });
        addLoggingInterceptor(clientBuilder);
        return clientBuilder.build();
    }

    private void addLoggingInterceptor(OkHttpClient.Builder clientBuilder) {
        // Only debug builds log; BODY level writes the full headers and bodies of each request and
        // response under the OkHttp tag.
        if (BuildConfig.DEBUG) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(OkHttpModule::logOkHttpMessage);
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(loggingInterceptor);
        }
    }

    private static void logOkHttpMessage(String message) {
        Timber.tag("OkHttp").d(message);
    }

    @Provides
    OkHttpClient.Builder provideOkHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    Cache provideCache() {
        // The cache lives in a subfolder named cache inside the external cache directory, created
        // when it does not exist yet.
        File cacheDirectory = new File(AuthenticatorApplication.getInstance().getExternalCacheDir(), "cache");
        if (!cacheDirectory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cacheDirectory.mkdirs();
        }

        final long cacheSize = calculateDiskCacheSize(cacheDirectory);
        return new Cache(cacheDirectory, cacheSize);
    }

    /**
     * Returns 2% of the volume's total size clamped to 10 to 100 MB; e.g. a 32 GiB volume gives
     * about 687 MB, cut to 100 MB, while a 256 MiB volume gives about 5.2 MB, raised to 10 MB.
     */
    @SuppressWarnings("deprecation")
    private long calculateDiskCacheSize(File dir) {
        long size = MIN_DISK_CACHE_SIZE;

        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            long blockCount;
            long blockSize;
            // The long getters exist from API 18 on; older devices use the int versions, which is
            // why deprecation warnings are suppressed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockCount = statFs.getBlockCountLong();
                blockSize = statFs.getBlockSizeLong();
            }
            else {
                blockCount = statFs.getBlockCount();
                blockSize = statFs.getBlockSize();
            }
            // Target 2% of total disk space.
            size = blockCount * blockSize / 50;
        }
        catch (IllegalArgumentException ignored) {
            // If StatFs rejects the path, size keeps its 10 MB starting value.
            Timber.e(ignored, "Error while trying to calculate disk cache size");
        }

        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }

    @Provides
    @Named(BASE_URL)
    @Singleton
    protected HttpUrl provideBaseUrl(Context context) {
        // HttpUrl.parse returns null for a malformed string, which the factory's non-null check
        // turns into a NullPointerException.
        return HttpUrl.parse(context.getString(R.string.base_url));
    }

}
