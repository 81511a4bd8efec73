/*
 * Decodes barcodes from camera preview frames with ZXing and, on a hit, marks the found code with
 * an overlay and hands the result to a registered handler. Each frame arrives in onPreviewFrame,
 * is rotated for portrait when needed, cropped to the framing rectangle by buildLuminanceSource
 * and decoded by RawResultData, which retries on the inverted image. The handler field doubles as
 * an on/off switch: it is cleared on a hit so later frames return at once, and resumeCameraPreview
 * sets it again. A result is passed to handlePreviewFrame on the main looper, which draws the
 * overlay, stops the preview and then calls the handler.
 */
package com.valrevia.authenticator.scanner;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.core.DisplayUtils;
import timber.log.Timber;

public class ScannerView extends BarcodeScannerView {

    /**
     * Overlay added over the latest decoded code; kept so resumeCameraPreview can remove it again.
     */
    private OverLay overLay;

    /**
     * Rebuilt whenever the format list changes, because the allowed formats are fixed as hints
     * when the reader is built.
     */
    private MultiFormatReader mMultiFormatReader;
    /**
     * Default set of 17 formats, returned by getFormats while no list has been set.
     */
    protected static final List<BarcodeFormat> ALL_FORMATS = new ArrayList<BarcodeFormat>();
    /**
     * Non-null only while scanning is active; onPreviewFrame drops frames while it is null.
     */
    private ScannerView.ResultHandler mResultHandler;
    private static final String TAG = "ScannerView";
    static {
        ALL_FORMATS.add(BarcodeFormat.AZTEC);
        ALL_FORMATS.add(BarcodeFormat.CODABAR);
        ALL_FORMATS.add(BarcodeFormat.CODE_39);
        ALL_FORMATS.add(BarcodeFormat.CODE_93);
        ALL_FORMATS.add(BarcodeFormat.CODE_128);
        ALL_FORMATS.add(BarcodeFormat.DATA_MATRIX);
        ALL_FORMATS.add(BarcodeFormat.EAN_8);
        ALL_FORMATS.add(BarcodeFormat.EAN_13);
        ALL_FORMATS.add(BarcodeFormat.ITF);
        ALL_FORMATS.add(BarcodeFormat.MAXICODE);
        ALL_FORMATS.add(BarcodeFormat.PDF_417);
        ALL_FORMATS.add(BarcodeFormat.QR_CODE);
        ALL_FORMATS.add(BarcodeFormat.RSS_14);
        ALL_FORMATS.add(BarcodeFormat.RSS_EXPANDED);
        ALL_FORMATS.add(BarcodeFormat.UPC_A);
        ALL_FORMATS.add(BarcodeFormat.UPC_E);
        ALL_FORMATS.add(BarcodeFormat.UPC_EAN_EXTENSION);
    }

    /**
     * Null means every format in ALL_FORMATS.
     */
    private List<BarcodeFormat> mFormats;

    public ScannerView(Context context) {
        super(context);
        // Builds the reader with the default formats so frames can be decoded before any
        // setFormats call.
        initMultiFormatReader();
    }

    public ScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initMultiFormatReader();
    }

    public void setFormats(List<BarcodeFormat> formats) {
        mFormats = formats;
        // Hints take effect only when the reader is built, so a new list needs a new reader.
        initMultiFormatReader();
    }

    public void setResultHandler(ScannerView.ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    public Collection<BarcodeFormat> getFormats() {
        if(mFormats == null) {
            return ALL_FORMATS;
        }
        return mFormats;
    }

    private void initMultiFormatReader() {
        Map<DecodeHintType,Object> hints = new EnumMap<DecodeHintType,Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, getFormats());
        mMultiFormatReader = new MultiFormatReader();
        mMultiFormatReader.setHints(hints);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // With no handler the frame is dropped and no new callback is requested, which pauses
        // decoding until resumeCameraPreview supplies a handler.
        if(mResultHandler == null) {
            return;
        }

        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            int width = size.width;
            int height = size.height;

            // In portrait the frame data is rotated; for an odd rotation count the preview's width
            // and height trade places, so a 1280x720 preview is decoded as 720x1280.
            if (DisplayUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                int rotationCount = getRotationCount();
                if (rotationCount == 1 || rotationCount == 3) {
                    int tmp = width;
                    width = height;
                    height = tmp;
                }
                data = getRotatedData(data, camera);
            }
            // Null when no framing rectangle is known yet or the crop fails; then nothing is
            // decoded and the next frame is requested.
            PlanarYUVLuminanceSource source = buildLuminanceSource(data, width, height);
            Result rawResult = null;
            BinaryBitmap bitmap = null;
            if (source != null) {
                bitmap = new BinaryBitmap(new HybridBinarizer(source));
                // The helper may swap in the inverted bitmap, so both the result and the bitmap
                // are read back from it.
                RawResultData rawResultData = new RawResultData(rawResult, source, bitmap).invoke();
                rawResult = rawResultData.getRawResult();
                bitmap = rawResultData.getBitmap();
            }

            if (rawResult != null) {
                Handler handler = new Handler(Looper.getMainLooper());
                final Result finalRawResult = rawResult;
                final BinaryBitmap finalBitmap = bitmap;
                final ResultHandler tmpResultHandler = mResultHandler;
                // Clearing the handler before posting makes frames that arrive before the main
                // thread runs return early, so one scan yields one result.
                mResultHandler = null;

                handler.post(() -> handlePreviewFrame(finalRawResult, finalBitmap, tmpResultHandler));
            } else {
                // A one-shot callback delivers a single frame, so after a miss it must be re-armed
                // here or scanning stops.
                camera.setOneShotPreviewCallback(this);
            }
        } catch(RuntimeException e) {
            // On this path the callback is not re-armed.
            Timber.e(e);
        }
    }


    /**
     * Runs on the main thread. Takes the corners that WhiteRectangleDetector finds on the decoded
     * black matrix, or the decoder's own result points when detection fails, and offsets them by
     * the framing rectangle's origin into view coordinates. It then adds an overlay there and
     * stops the preview before delivering the result.
     */
    protected void handlePreviewFrame(Result rawResult, BinaryBitmap finalBitmap, ResultHandler tmpResultHandler) {
        ResultPoint[] points = rawResult.getResultPoints();
        // Starts as four nulls, so a failed detection leaves optimalPoints[0] null and selects the
        // fallback below.
        ResultPoint[] optimalPoints = new ResultPoint[4];
        try {
            BitMatrix blackMatrix = finalBitmap.getBlackMatrix();
            WhiteRectangleDetector whiteRectangleDetector = new WhiteRectangleDetector(blackMatrix);
            optimalPoints = whiteRectangleDetector.detect();
        } catch (NotFoundException e) {
            Timber.e(e);
        }
        if(optimalPoints[0] == null) {
            optimalPoints = points;
        }
        // One corner is the framing-rect origin plus the smaller coordinate of the last detected
        // point and the last result point.
        int halfXUp = (int)(mViewFinderView.getFramingRect().left + Math.min(optimalPoints[optimalPoints.length - 1].getX(),points[points.length - 1].getX()));
        int halfYUp = (int)(mViewFinderView.getFramingRect().top + Math.min(optimalPoints[optimalPoints.length - 1].getY(),points[points.length - 1].getY()));
        // The opposite corner adds the largest of the first points' values to that corner.
        int halfX = (int)(halfXUp + Math.max(optimalPoints[0].getX(), Math.max(points[0].getX(), points[0].getY())));
        int halfY = (int)(halfYUp +  Math.max(optimalPoints[0].getX(), Math.max(points[0].getX(), points[0].getY())));
        Rect rect = new Rect(halfX, halfY,halfXUp,halfYUp);
        overLay = new OverLay(getContext(),rect);
        addView(overLay);
        // The preview stops before the handler runs; resumeCameraPreview restarts it.
        stopCameraPreview();

        if(tmpResultHandler != null){
            tmpResultHandler.handleResult(rawResult);
        }
    }

    /**
     * Re-enables decoding by restoring the handler, removes the previous overlay, then restarts
     * the preview.
     */
    public void resumeCameraPreview(ResultHandler resultHandler) {
        mResultHandler = resultHandler;

        if(overLay != null){
            removeView(overLay);
        }

        super.resumeCameraPreview();
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The framing rectangle is converted to preview-pixel coordinates for this frame size, so
        // only that area is decoded.
        Rect rect = getFramingRectInPreview(width, height);
        if(rect == null) {
            return null;
        }
        // Go ahead and assume it's YUV rather than die.
        PlanarYUVLuminanceSource source = null;

        try {
            // A crop that does not fit inside the frame makes the constructor throw, which leaves
            // source null.
            source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                    rect.width(), rect.height(), false);
        } catch(Exception e) {}

        return source;
    }

    /**
     * Receives one decoded result per scan, on the main thread.
     */
    public interface ResultHandler {
        public void handleResult(Result rawResult);
    }

    /**
     * Runs one decoding attempt on a cropped frame, keeping the result and the bitmap that
     * produced it.
     */
    private class RawResultData {
        private Result rawResult;
        private PlanarYUVLuminanceSource source;
        private BinaryBitmap bitmap;

        public RawResultData(Result rawResult, PlanarYUVLuminanceSource source, BinaryBitmap bitmap) {
            this.rawResult = rawResult;
            this.source = source;
            this.bitmap = bitmap;
        }

        public Result getRawResult() {
            return rawResult;
        }

        public BinaryBitmap getBitmap() {
            return bitmap;
        }

        /**
         * Tries the normal image first, then the inverted one so light-on-dark codes are also
         * found; returns itself so the caller can read both fields.
         */
        public RawResultData invoke() {
            try {
                rawResult = mMultiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException | NullPointerException | ArrayIndexOutOfBoundsException re) {
                // continue
            } finally {
                // Clears reader state whether or not decoding succeeded, before the next attempt.
                mMultiFormatReader.reset();
            }

            if (rawResult == null) {
                // The bitmap field is replaced by the inverted one, so the caller gets it even
                // when this pass also fails.
                LuminanceSource invertedSource = source.invert();
                bitmap = new BinaryBitmap(new HybridBinarizer(invertedSource));
                try {
                    rawResult = mMultiFormatReader.decodeWithState(bitmap);
                } catch (NotFoundException e) {
                    // continue
                } finally {
                    mMultiFormatReader.reset();
                }
            }
            return this;
        }
    }
}
