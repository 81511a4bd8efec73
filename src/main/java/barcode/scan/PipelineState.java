/*
 * Mutable holder tying together a scan client, pipeline config, result sink and two zzcc values.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcc;

public final class PipelineState {
    public ScanClient client;
    public PipelineConfig config;
    public ResultSink sink;
    public zzcc localeList;
    public zzcc detectorOptions;
}
