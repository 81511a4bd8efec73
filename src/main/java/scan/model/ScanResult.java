/*
 * Holds one scan result as a message with scalar fields, optional sub-messages, repeated entry
 * lists and a bit field of presence flags. Format and level are kept as raw numbers and translated
 * on read through FormatCodes and LevelCodes, falling back to 1. The layout info carries
 * FormatVerifier and LevelVerifier among its entries. Sub-message getters substitute each type's
 * default instance instead of null, and setEntry copies a non-modifiable entries list before its
 * first change. dispatch reports and records a memoized initialization byte, as ScanReport does.
 */
package scan.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;

import java.util.List;

import formats.FormatCodes;
import levels.LevelCodes;
import proto.BaseMessage;
import proto.CodeInfo;
import proto.MessageInfo;
import proto.MessageView;
import proto.PrimitiveArrayList;
import proto.PrimitiveList;
import proto.ProtoArrayList;
import proto.ProtoList;

public final class ScanResult extends BaseMessage implements MessageView {

    /**
     * Starts at 2. Request 1 returns it, and any request other than 1 and 3 to 6 sets it to 0 or 1
     * depending on whether the argument is null.
     */
    private byte memoizedInitialized = 2;
    private static final ScanResult DEFAULT_INSTANCE;
    private int bitField;
    private zzdb rawData = zzdb.b;
    private double score;
    private int format;
    private String text;
    private FormatInfo formatInfo;
    private SizeInfo sizeInfo;
    private GeoInfo geoInfo;
    private int level;
    private ProtoList entries;
    private CodeInfo codeInfo;
    private CodeDetails resultInfo;
    private ExtraInfo extraInfo;
    private String label;
    private PrimitiveList fallbackMap;
    private LabelSet boxInfo;
    private ScanMeta metaData;
    private ScanInfo scanInfo;
    private ScanReport reportData;
    private ProtoList extraEntries;
    private boolean enabled;
    private zzdb unknownFields;

    public ScanResult() {
        this.text = "";
        this.entries = ProtoArrayList.EMPTY;
        this.fallbackMap = PrimitiveArrayList.EMPTY;
        this.label = "";
        this.extraEntries = ProtoArrayList.EMPTY;
        // enabled starts true, unlike the false a boolean field would otherwise hold.
        this.enabled = true;
        // Field initializers run before this body, so rawData already holds zzdb.b here and
        // unknownFields starts as that same object.
        this.unknownFields = this.rawData;
    }

    /**
     * Replaces the element at index in result's entries, copying the list first when it cannot be
     * modified.
     */
    public static void setEntry(ScanResult result, int index, ScanEntry entry) {
        ProtoList entries = result.entries;
        // Shared or frozen lists are copied with doubled capacity before being changed.
        if (!entries.isModifiable()) {
            int size = entries.size();
            // The new capacity is twice the current size, or 10 for an empty list. A frozen list
            // of 4 entries becomes a modifiable copy with room for 8, and the shared EMPTY list
            // becomes one with room for 10. Copying keeps the change out of a list other instances
            // may share.
            result.entries = entries.mutableCopyWithCapacity(size == 0 ? 10 : size + size);
        }

        // List.set replaces rather than inserts, so getEntryCount stays the same after the call.
        result.entries.set(index, entry);
    }

    @Override
    public final Object dispatch(int method, Object args) {
        switch(method - 1) {
            case 0:
                return this.memoizedInitialized;
            case 1:
            default:
                // Any other request records whether the message was found initialized.
                if (args == null) {
                    this.memoizedInitialized = 0;
                } else {
                    this.memoizedInitialized = 1;
                }

                return null;
            case 2:
                // FormatVerifier, LevelVerifier and ScanEntry.class (twice) are the only
                // non-string entries in this array.
                Object[] objects = new Object[]{"", "", FormatVerifier.INSTANCE, "", "", "", LevelVerifier.INSTANCE, "", "", "", "", "", "", "", ScanEntry.class, "", "", ScanEntry.class, "", "", "", "", "", "", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ScanResult();
            case 4:
                return new ScanResultBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ScanResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * An unset sub-message reads as the shared default instance of its type, so callers need no
     * null check; every sub-message getter below does the same.
     */
    public final FormatInfo getFormatInfo() {
        FormatInfo formatInfo = this.formatInfo;
        return formatInfo == null ? FormatInfo.getDefaultInstance() : formatInfo;
    }

    public final GeoInfo getGeoInfo() {
        GeoInfo geoInfo = this.geoInfo;
        return geoInfo == null ? GeoInfo.getDefaultInstance() : geoInfo;
    }

    public final SizeInfo getSizeInfo() {
        SizeInfo sizeInfo = this.sizeInfo;
        return sizeInfo == null ? SizeInfo.getDefaultInstance() : sizeInfo;
    }

    public final zzdb getRawData() {
        return this.rawData;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Returns the live list, not a copy. Because setEntry may swap in a new list, a reference
     * taken earlier can end up pointing at the old one.
     */
    public final List getEntries() {
        return this.entries;
    }

    /**
     * Each has method tests a single bit of bitField: hasFlags 16, hasOrientation 32, hasPrefix
     * 64, hasSuffix 128, hasGlyph 256, hasSurface 512, hasTitle 1024, hasThreshold 2048 and
     * hasPreview 4096.
     */
    public final boolean hasThreshold() {
        return (this.bitField & 2048) != 0;
    }

    public final boolean hasFlags() {
        return (this.bitField & 16) != 0;
    }

    public final boolean hasPreview() {
        return (this.bitField & 4096) != 0;
    }

    public final boolean hasOrientation() {
        return (this.bitField & 32) != 0;
    }

    public final boolean hasTitle() {
        return (this.bitField & 1024) != 0;
    }

    public final boolean hasPrefix() {
        return (this.bitField & 64) != 0;
    }

    public final boolean hasSuffix() {
        return (this.bitField & 128) != 0;
    }

    public final boolean hasSurface() {
        return (this.bitField & 512) != 0;
    }

    public final boolean hasGlyph() {
        return (this.bitField & 256) != 0;
    }

    /**
     * When FormatCodes.fromValue gives 0 for the stored number, the getter returns 1 instead, so
     * callers never see 0; getLevel applies the same fallback through LevelCodes.
     */
    public final int getFormat() {
        int value = FormatCodes.fromValue(this.format);
        return value == 0 ? 1 : value;
    }

    public final int getLevel() {
        int value = LevelCodes.fromValue(this.level);
        return value == 0 ? 1 : value;
    }

    public final int getEntryCount() {
        return this.entries.size();
    }

    public final CodeInfo getCodeInfo() {
        CodeInfo codeInfo = this.codeInfo;
        return codeInfo == null ? CodeInfo.getDefaultInstance() : codeInfo;
    }

    public final CodeDetails getResultInfo() {
        CodeDetails resultInfo = this.resultInfo;
        return resultInfo == null ? CodeDetails.getDefaultInstance() : resultInfo;
    }

    public final ScanReport getReportData() {
        ScanReport reportData = this.reportData;
        return reportData == null ? ScanReport.getDefaultInstance() : reportData;
    }

    public final ExtraInfo getExtraInfo() {
        ExtraInfo extraInfo = this.extraInfo;
        return extraInfo == null ? ExtraInfo.getDefaultInstance() : extraInfo;
    }

    public final ScanMeta getMetaData() {
        ScanMeta metaData = this.metaData;
        return metaData == null ? ScanMeta.getDefaultInstance() : metaData;
    }

    public final ScanInfo getScanInfo() {
        ScanInfo scanInfo = this.scanInfo;
        return scanInfo == null ? ScanInfo.getDefaultInstance() : scanInfo;
    }

    static {
        DEFAULT_INSTANCE = new ScanResult();
        BaseMessage.registerDefaultInstance(ScanResult.class, DEFAULT_INSTANCE);
    }
}
