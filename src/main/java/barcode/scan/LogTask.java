/*
 * Runnable that completes a LogEvent before it is logged. It stamps the event type and builds
 * EventDetails from the owner's context, package name, options and session ids, adding the system
 * language tags and the model name. It then attaches the details to the event and passes the event
 * to owner.eventSink.log.
 */
package barcode.scan;

import android.content.res.Resources;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzkk;

import common.LoggerHolder;
import logging.Logger;

import java.util.Locale;
import java.util.Objects;

public final class LogTask implements Runnable {

    public final ScanHost owner;
    public final LogEvent event;
    public final zzkk eventType;
    public final String sessionId;

    public LogTask(ScanHost owner, LogEvent event, zzkk eventType, String sessionId) {
        this.owner = owner;
        this.event = event;
        this.eventType = eventType;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        ScanHost owner = this.owner;
        LogEvent event = this.event;
        zzkk eventType = this.eventType;
        String sessionId = this.sessionId;

        zzcc languages;
        event.builder.eventType = eventType;
        EventMetadata metadata = event.builder.metadata;
        // "NA" stays the model name unless metadata exists and its name is neither null nor empty.
        String modelName = "NA";
        if (metadata != null) {
            String name = metadata.name;
            int checkMode = StringCheck.mode;
            if (!(name == null || name.isEmpty())) {
                String nonEmptyName = metadata.name;
                Objects.requireNonNull(nonEmptyName, "null reference");
                modelName = nonEmptyName;
            }
        }
        EventDetails eventDetails = new EventDetails();
        eventDetails.context = owner.context;
        eventDetails.packageName = owner.packageName;
        // The system language tags are collected once and cached.
        synchronized (ScanHost.class) {
            // Holding the ScanHost class lock makes the null check and the build one step, so
            // concurrent tasks build the list at most once and later ones reuse
            // ScanHost.localeList.
            languages = ScanHost.localeList;
            if (languages == null) {
                i1.f_2 locales = i1.c_2.a(Resources.getSystem().getConfiguration());
                com.google.android.gms.internal.mlkit_vision_barcode.a_2 tagsBuilder = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
                int i = 0;
                while (i < locales.a.size()) {
                    Locale locale = locales.b(i);
                    Logger logger = LoggerHolder.logger;
                    // Each system locale's Locale.toLanguageTag() string is added to the builder.
                    tagsBuilder.c(locale.toLanguageTag());
                    i++;
                }
                languages = tagsBuilder.f();
                ScanHost.localeList = (com.google.android.gms.internal.mlkit_vision_barcode.c_2) languages;
            }
        }
        eventDetails.languages = languages;
        eventDetails.enabled = true;
        eventDetails.modelName = modelName;
        eventDetails.sessionId = sessionId;
        // The session holder's value is used once it is ready; before that, the supplier is asked
        // for an id.
        eventDetails.resolvedSessionId = owner.sessionHolder.isReady() ? (String) owner.sessionHolder.getValue() : owner.sessionIdSupplier.get();
        Integer boxedVersion = Integer.valueOf(10);
        // Masking with Integer.MAX_VALUE leaves the constant 10 unchanged.
        eventDetails.version = boxedVersion.intValue() & Integer.MAX_VALUE;
        eventDetails.options = owner.options;
        event.details = eventDetails;
        // Details are attached before logging, so the sink receives the completed event.
        owner.eventSink.log(event);
    }
}
