/*
 * Runnable that records one timing sample for aggregated on-device barcode detection and, when the
 * host allows a report, turns every collected sample list into a log event. Samples are kept in
 * host.durationBuckets under the event type, in one DurationBucket that maps each key to its
 * durations. On a report the bucket is summarized key by key, and each summary is dispatched with
 * the host's current session id. The whole bucket is then dropped so collection starts fresh.
 */
package barcode.scan;

import android.os.SystemClock;

import com.google.android.gms.internal.mlkit_vision_barcode.zzbh;
import com.google.android.gms.internal.mlkit_vision_barcode.zzki;
import com.google.android.gms.internal.mlkit_vision_barcode.zzkk;

import options.ScanConfig;
import task.Callback;

import java.util.ArrayList;
import java.util.Collections;

public final class DurationStatsTask implements Runnable {

    public final ScanHost host;
    public final Object value;
    public final long timestamp;
    public final Callback callback;

    public DurationStatsTask(ScanHost host, Object value, long timestamp, Callback callback) {
        this.host = host;
        this.value = value;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ScanHost host = this.host;
        zzkk eventType = zzkk.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
        Object value = this.value;
        long timestamp = this.timestamp;
        Callback config = this.callback;

        // Creates the bucket with zzbh.k() on first use, so the get below finds a bucket for this
        // event type.
        if (!host.durationBuckets.containsKey(eventType)) {
            host.durationBuckets.put(eventType, zzbh.k());
        }
        DurationBucket durationBucket = (DurationBucket) host.durationBuckets.get(eventType);
        durationBucket.put(value, timestamp);

        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (host.shouldReport(eventType, elapsedRealtime)) {
            // Stores the report time for this event type before any summary is built.
            host.lastReportedAt.put(eventType, elapsedRealtime);
            // One summary per key: mean and percentiles of its recorded durations.
            for (Object obj : durationBucket.keySet()) {
                ArrayList arrayList = new ArrayList(durationBucket.get(obj));
                Collections.sort(arrayList);
                DurationStats durationStats = new DurationStats();
                long total = 0;
                for (Long duration : (ArrayList<Long>) arrayList) {
                    total += duration;
                }
                // Integer division truncates: durations 10, 20 and 40 give 70 / 3 = 23. Masking
                // with Long.MAX_VALUE clears the sign bit and leaves non-negative values
                // unchanged.
                durationStats.average = Long.valueOf(total / ((long) arrayList.size())) & Long.MAX_VALUE;
                // The list was sorted above; the 100th and 0th percentiles fill max and min.
                durationStats.max = Long.valueOf(ScanHost.percentile(arrayList, 100.0d)) & Long.MAX_VALUE;
                durationStats.p75 = Long.valueOf(ScanHost.percentile(arrayList, 75.0d)) & Long.MAX_VALUE;
                durationStats.median = Long.valueOf(ScanHost.percentile(arrayList, 50.0d)) & Long.MAX_VALUE;
                durationStats.p25 = Long.valueOf(ScanHost.percentile(arrayList, 25.0d)) & Long.MAX_VALUE;
                durationStats.min = Long.valueOf(ScanHost.percentile(arrayList, 0.0d)) & Long.MAX_VALUE;
                DurationSummary durationSummary = new DurationSummary(durationStats);
                int size = arrayList.size();
                FrameData frameData = (FrameData) obj;
                EventBuilder eventBuilder = new EventBuilder();
                // The model type follows the callback's ScanConfig: THICK when useThickModel is
                // set, THIN otherwise.
                eventBuilder.modelType = ((ScanConfig) config.value).useThickModel ? zzki.TYPE_THICK : zzki.TYPE_THIN;
                androidx.viewpager2.widget.d_2 statsEntry = new androidx.viewpager2.widget.d_2();
                Integer boxedSize = Integer.valueOf(size);
                statsEntry.b = boxedSize.intValue() & Integer.MAX_VALUE;
                statsEntry.a = frameData;
                statsEntry.c = durationSummary;
                eventBuilder.stats = new StatsWrapper(statsEntry);
                LogEvent logEvent = LogEvent.from(eventBuilder);
                host.dispatch(logEvent, eventType, host.currentSessionId());
            }
            // Dropping the bucket clears every key's samples, so the next run recreates it empty.
            host.durationBuckets.remove(eventType);
        }
    }
}
