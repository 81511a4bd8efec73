package app.u2f;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valrevia.authenticator.scanner.QRCodeValueType;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import listener.ScanResultListener;

/**
 * Scans camera frames for a QR code. A decoded code is delivered to the callback on the main thread,
 * TRUE when its value is of the wanted type and FALSE otherwise; a frame without a code delivers
 * nothing, and a frame without a backing image gets FALSE and null straight away.
 * Every frame is closed once it has been looked at.
 */
public final class QRCodeAnalyzer implements ImageAnalysis.Analyzer {

    public final ScanResultListener onBarCodeResult;

    public final QRCodeValueType qrCodeValueType;

    public final Context context;

    private final QRCodeReader reader = new QRCodeReader();

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    public QRCodeAnalyzer(
            ScanResultListener onBarCodeResult,
            QRCodeValueType qrCodeValueType,
            Context context
    ) {
        this.onBarCodeResult = onBarCodeResult;
        this.qrCodeValueType = qrCodeValueType;
        this.context = context;
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    @Override
    public final void analyze(@NonNull ImageProxy imageProxy) {
        try {
            ImageProxy.PlaneProxy[] planes = imageProxy.getPlanes();
            if (planes.length == 0) {
                onBarCodeResult.onResult(Boolean.FALSE, null);
                return;
            }
            // The first plane of a YUV frame is its luminance, which is all the decoder needs.
            ByteBuffer buffer = planes[0].getBuffer();
            byte[] luminance = new byte[buffer.remaining()];
            buffer.get(luminance);
            int rowStride = planes[0].getRowStride();
            int width = imageProxy.getWidth();
            int height = imageProxy.getHeight();
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                    luminance, rowStride, height, 0, 0, width, height, false);
            String value;
            try {
                Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
                value = result.getText();
            } catch (ReaderException e) {
                // No readable code in this frame.
                return;
            } finally {
                reader.reset();
            }
            // A code of another kind is reported too, as not found, with its value.
            final Boolean wanted = qrCodeValueType.matches(value);
            final String found = value;
            ContextCompat.getMainExecutor(context).execute(() -> onBarCodeResult.onResult(wanted, found));
        } finally {
            imageProxy.close();
        }
    }
}
