/*
 * Holds a report as a message with an optional summary, headline, subtitle, footer and four
 * repeated lists; its layout info names CodeInfo, ScanMeta and ReportEntry classes. Unlike the
 * simpler messages here, it keeps a memoized initialization byte that dispatch both reports and
 * records. Getters hand out the lists directly and replace a missing summary with ReportSummary's
 * default instance.
 */
package scan.model;

import java.util.List;

import proto.BaseMessage;
import proto.CodeInfo;
import proto.MessageInfo;
import proto.MessageView;
import proto.ProtoArrayList;
import proto.ProtoList;
import proto.ReportEntry;
import proto.ReportSummary;
import proto.ScanReportBuilder;

public final class ScanReport extends BaseMessage implements MessageView {

    /**
     * Starts at 2 in the constructor. Method 1 returns it, and method 2 or any unrecognised number
     * overwrites it with 0 or 1.
     */
    private byte memoizedInitialized;
    private static final ScanReport DEFAULT_INSTANCE;
    private int bitField;
    private ReportSummary summary;
    private String headline;
    private String subtitle;
    private ProtoList firstList;
    private ProtoList secondList;
    private ProtoList thirdList;
    private ProtoList fourthList;
    private String footer;

    public ScanReport() {
        this.memoizedInitialized = (byte)2;
        this.headline = "";
        this.subtitle = "";
        this.firstList = ProtoArrayList.EMPTY;
        this.secondList = ProtoArrayList.EMPTY;
        this.thirdList = ProtoArrayList.EMPTY;
        this.fourthList = ProtoArrayList.EMPTY;
        this.footer = "";
    }

    @Override
    public final Object dispatch(final int method, final Object args) {
        switch (method - 1) {
            case 0: {
                return this.memoizedInitialized;
            }
            case 1:
            default: {
                // Any other request records whether the message was found initialized.
                if (args == null) {
                    // A null argument records 0 and a non-null one records 1. For example,
                    // dispatch(2, null) followed by dispatch(1, null) returns 0.
                    this.memoizedInitialized = 0;
                    break;
                }
                this.memoizedInitialized = 1;
                break;
            }
            case 2: {
                // CodeInfo.class, ScanMeta.class and ReportEntry.class are the only non-string
                // entries in this array.
                return new MessageInfo(ScanReport.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", CodeInfo.class, "", ScanMeta.class, "", "", ReportEntry.class, "" });
            }
            case 3: {
                return new ScanReport();
            }
            case 4: {
                return new ScanReportBuilder(null);
            }
            case 5: {
                return ScanReport.DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    public static ScanReport getDefaultInstance() {
        return ScanReport.DEFAULT_INSTANCE;
    }

    /**
     * A report with no summary set reads as ReportSummary's default instance, never null.
     */
    public final ReportSummary getSummary() {
        if (this.summary == null) {
            return ReportSummary.getDefaultInstance();
        }
        return this.summary;
    }

    public final String getHeadline() {
        return this.headline;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    /**
     * The list getters return the stored list itself, so on a new report each one yields the
     * shared EMPTY list.
     */
    public final List getFourthList() {
        return this.fourthList;
    }

    public final List getSecondList() {
        return this.secondList;
    }

    public final List getFirstList() {
        return this.firstList;
    }

    public final List getThirdList() {
        return this.thirdList;
    }

    public static ScanReport getSharedInstance() {
        return ScanReport.DEFAULT_INSTANCE;
    }

    static {
        // The default instance is assigned and registered in one expression, so it already exists
        // when registration receives it.
        BaseMessage.registerDefaultInstance(ScanReport.class, DEFAULT_INSTANCE = new ScanReport());
    }
}
