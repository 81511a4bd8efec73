/*
 * Multi-role helper in which source means something different depending on the constructor and the
 * method called. As a Provider it builds an o0_2 from the context of a u2_2 source. parseSettings
 * picks a JSON transform by settings_version. log maps a numeric level and two flags to one
 * channel of a LogSource's logger and forwards up to three arguments. create builds a barcode
 * LogEvent from a zzkj source. Each method casts source to the type it needs, so calling one on an
 * instance built for another throws ClassCastException.
 */
package app.camera2;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.mlkit_vision_barcode.zzki;
import com.google.android.gms.internal.mlkit_vision_barcode.zzkj;
import com.google.android.play.core.assetpacks.o0_2;
import com.google.android.play.core.assetpacks.u2_2;

import crashlytics.SettingsContext;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import inject.Provider;

import barcode.scan.EventBuilder;
import barcode.scan.EventDetails;
import barcode.scan.EventFactory;
import barcode.scan.LogEvent;

import common.ValueBox;

import org.json.JSONException;
import org.json.JSONObject;

import measurement.LogChannel;
import measurement.LogSource;

import scanner.BarcodeModule;

import settings.DefaultSettingsJsonTransform;
import settings.Settings;
import settings.SettingsJsonTransform;
import settings.SettingsV3JsonTransform;

public final class SettingsHandler implements Provider, EventFactory {

    public final Object source;

    public SettingsHandler(Object source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        // Each call builds a new o0_2 from the context that b() returns.
        Context context = ((u2_2) (Provider) source).b();
        return new o0_2(context);
    }

    public final Settings parseSettings(JSONObject settingsJson) throws JSONException {
        // getInt throws JSONException when the key is missing or not numeric, and that exception
        // reaches the caller.
        int settingsVersion = settingsJson.getInt("settings_version");
        SettingsJsonTransform settingsJsonTransform = null;

        // Only version 3 has its own transform; any other version, such as 2 or 4, is logged as an
        // error and read with default values.
        switch (settingsVersion) {
            case 3:
                settingsJsonTransform = new SettingsV3JsonTransform();
                break;

            default:
                Log.e(
                        "FirebaseCrashlytics",
                        "Could not determine SettingsJsonTransform for settings version "
                                + settingsVersion
                                + ". Using default settings values.",
                        null);
                settingsJsonTransform = new DefaultSettingsJsonTransform();
                break;
        }

        // Here source must be a SettingsContext; the chosen transform builds the Settings from it
        // and the JSON.
        return settingsJsonTransform.buildFromJson((SettingsContext) source, settingsJson);
    }

    public final void log(int level, String name, List arguments, boolean isWarning, boolean hasBarcode) {
        LogChannel internalLogger = null;

        // Subtracting one maps level 1 to debug, 2 to an error channel, 4 to info and 5 to a
        // warning channel; any other level, including 3, goes to verbose.
        switch (level - 1) {
            case 1:
                // For errors and warnings, isWarning selects the monitored channel first; when it
                // is false, hasBarcode false picks the not-monitored channel and true the plain
                // one.
                if (isWarning) {
                    internalLogger = ((LogSource) source).owner.logger().errorMonitored;
                } else {
                    if (!hasBarcode) {
                        internalLogger = ((LogSource) source).owner.logger().errorNotMonitored;
                    } else {
                        internalLogger = ((LogSource) source).owner.logger().error;
                    }
                }
                break;
            case 3:
                internalLogger = ((LogSource) source).owner.logger().info;
                break;
            case 4:
                if (isWarning) {
                    internalLogger = ((LogSource) source).owner.logger().warnMonitored;
                } else {
                    if (!hasBarcode) {
                        internalLogger = ((LogSource) source).owner.logger().warnNotMonitored;
                    } else {
                        internalLogger = ((LogSource) source).owner.logger().warn;
                    }
                }
                break;
            case 0:
                internalLogger = ((LogSource) source).owner.logger().debug;
                break;
            default:
                internalLogger = ((LogSource) source).owner.logger().verbose;
                break;
        }

        // Up to three arguments are passed individually, so a list of two calls log(name, a, b);
        // any other size, including four or more, logs the name alone.
        switch (arguments.size()) {
            case 3:
                internalLogger.log(name, arguments.get(0), arguments.get(1), arguments.get(2));
                break;
            case 2:
                internalLogger.log(name, arguments.get(0), arguments.get(1));
                break;
            case 1:
                internalLogger.log(name, arguments.get(0));
                break;
            default:
                internalLogger.log(name);
                break;
        }
    }

    /**
     * A null list becomes empty, and the list is copied so later changes by the caller do not
     * reach source.
     */
    public SettingsHandler(List barcodeFormats) {
        if (barcodeFormats == null) {
            barcodeFormats = new ArrayList(0);
        }
        source = new ArrayList(barcodeFormats);
    }

    @Override
    public final LogEvent create() {
        zzkj options = (zzkj) source;
        EventBuilder builder = new EventBuilder();
        // The event type follows whether the thick barcode module is available.
        builder.type = BarcodeModule.isThickAvailable() ? zzki.TYPE_THICK : zzki.TYPE_THIN;
        ValueBox holder = new ValueBox(2);
        holder.value = options;
        builder.details = new EventDetails(holder);
        return LogEvent.of(builder);
    }

    /**
     * Starts source as an empty set that keeps insertion order.
     */
    public SettingsHandler() {
        source = new LinkedHashSet();
    }
}
