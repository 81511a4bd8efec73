/*
 * Groups several single-method callbacks in one class, each casting target to the type it needs.
 * An instance is only usable through the method whose target type it was built with. kind matters
 * only inside accept. The callbacks re-check a session's state under its lock before applying a
 * pending config, fill and return a provider, and close a splash screen on failure. They also log
 * a date parse error or mark a disk flush hint, and hash a key's secret.
 */
package app.camera.pipeline;

import android.content.Context;

import com.valrevia.authenticator.ui.splash.SplashActivity;

import io.sentry.SentryLevel;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.spongycastle.crypto.digests.SHA256Digest;

import cache.DiskEnvelopeStore;
import callbacks.Action;
import callbacks.Provider;
import camera.CameraInstance;
import contexts.ContextResolver;
import events.EventDispatcher;
import functions.Sink;
import hints.FlushHint;
import json.JsonItem;
import keys.KeyMaterial;
import logging.AppLog;
import tasks.FailureListener;

public final class CameraProviderFactory implements Transforms.Transform, Sink, Action, Provider, FailureListener, EventDispatcher.Callback {
    public final Object target;
    public final int kind;

    public CameraProviderFactory(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public void resumeIfReady() {
        ProcessingSession session = (ProcessingSession) this.target;
        // The state check and applyConfig run under the same lock, so the state cannot change
        // between them.
        synchronized (session.lock) {
            if (session.state == 5) {
                session.applyConfig(session.pendingConfig);
            }
        }
    }

    @Override
    public Object initCameraProvider(Object obj) {
        Context context = (Context) this.target;
        CameraInstance cameraInstance = (CameraInstance) obj;
        // g is reached through the class, so every call writes its camera instance and resolved
        // context into that one shared object and returns it, replacing values from earlier calls.
        androidx.camera.lifecycle.e_2 provider = androidx.camera.lifecycle.e_2.g;
        provider.e = cameraInstance;
        provider.f = ContextResolver.resolve(context);
        return provider;
    }

    @Override
    public void onDynamicLinkFailed(Exception exc) {
        final SplashActivity splashActivity = (SplashActivity) this.target;
        AppLog.warn(exc, "getDynamicLink:onFailure", new Object[0]);
        // Any dynamic-link failure is logged and then closes the splash activity.
        splashActivity.finish();
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            // Kind 2 only logs a failed date parse together with the JSON item; every other kind
            // treats obj as a flush hint.
            case 2:
                JsonItem jsonElement = (JsonItem) this.target;
                Throwable th = (Throwable) obj;
                AppLog.error(th, "ZonedDateTime cannot be parsed, dateTime=%s", jsonElement);
                return;
            default:
                DiskEnvelopeStore.FlushCallback flushCallback = (DiskEnvelopeStore.FlushCallback) this.target;
                FlushHint hint = (FlushHint) obj;
                Objects.requireNonNull(flushCallback);
                // The hint is marked flushed before the debug message is logged through the outer
                // store's options.
                hint.setFlushed();
                flushCallback.outer.options.getLogger().log(SentryLevel.DEBUG, "Disk flush envelope fired");
                return;
        }
    }

    @Override
    public Object get() {
        KeyMaterial keyMaterial = (KeyMaterial) this.target;
        Charset charset = StandardCharsets.UTF_8;
        // Encoding with UTF-8 keeps the hash independent of the platform's default charset.
        byte[] bytes = keyMaterial.secret.getBytes(charset);
        SHA256Digest digest = new SHA256Digest();
        digest.update(bytes, 0, bytes.length);
        // The output buffer is sized from the digest, which is 32 bytes for SHA-256.
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }
}
