/*
 * Static helpers that turn string options from an OptionSource into typed values, plus accessors
 * that read typed entries from a k_2 by its static keys. The option helpers return null, or an
 * empty list, when the option is unset. The class also acts as a ComponentFactory through the
 * shared INSTANCE, handing the context straight on.
 */
package app.config;

import android.util.Size;

import androidx.camera.core.impl.k_2;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import components.ComponentContext;
import components.ComponentFactory;

public final class OptionParsers implements ComponentFactory {
    public static final OptionParsers INSTANCE = new OptionParsers();

    @Override
    public Object getComponents(ComponentContext componentContext) {
        return FirebaseMessagingRegistrar.a(componentContext);
    }

    public static Boolean getBoolean(OptionSource optionSource, String property) {
        String value = optionSource.getOption(property);
        if (value != null) {
            // Boolean.valueOf is true only for "true" in any case. Any other text, such as "yes"
            // or "1", gives false rather than null.
            return Boolean.valueOf(value);
        }
        return null;
    }

    public static Double getTracesSampleRate(OptionSource optionSource) {
        String tracesSampleRate = optionSource.getOption("traces-sample-rate");
        if (tracesSampleRate != null) {
            try {
                return Double.valueOf(Double.parseDouble(tracesSampleRate));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public static List getList(OptionSource optionSource, String property) {
        String value = optionSource.getOption(property);
        // The value is split on every comma without trimming: "a, b" gives ["a", " b"], an empty
        // value gives the one-element list [""], and the list from Arrays.asList is fixed-size.
        return value != null ? Arrays.asList(value.split(",")) : Collections.emptyList();
    }

    public static Long getIdleTimeout(OptionSource optionSource) {
        String idleTimeout = optionSource.getOption("idle-timeout");
        if (idleTimeout != null) {
            try {
                // parseLong accepts only a plain integer, so values like "30s" or "1.5" give null.
                return Long.valueOf(Long.parseLong(idleTimeout));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public static int getIntOrMinusOne(k_2 key) {
        // The result is cast to Integer and unboxed, so a null here would throw
        // NullPointerException; getRequiredInt and getIntOrZero unbox the same way.
        return ((Integer) key.e(k_2.h, -1)).intValue();
    }

    public static Size getResolution(k_2 key) {
        return (Size) key.e(k_2.j, null);
    }

    public static Size getMaxResolution(k_2 key) {
        return (Size) key.e(k_2.k, null);
    }

    public static List getSupportedSizes(k_2 key) {
        return (List) key.e(k_2.l, null);
    }

    public static int getRequiredInt(k_2 key) {
        return ((Integer) key.a(k_2.f)).intValue();
    }

    public static Size getFallbackResolution(k_2 key) {
        return (Size) key.e(k_2.i, null);
    }

    public static int getIntOrZero(k_2 key) {
        return ((Integer) key.e(k_2.g, 0)).intValue();
    }

    public static boolean isConfigured(k_2 key) {
        return key.c(k_2.f);
    }

}
