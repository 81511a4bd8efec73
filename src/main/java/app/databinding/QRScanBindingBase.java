package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.scanner.QRScanViewModel;

/**
 * Base for the QR scan layout binding. It holds the shared views and the view model.
 */
public abstract class QRScanBindingBase extends ViewDataBinding {

    public static final int NO_FLAG;

    static {
        NO_FLAG = 0;
    }

    public final TextView textStatus;

    public final LinearLayout containerLayout;

    public final TextView textHint;

    public final PreviewView previewView;

    public final Toolbar toolbar;

    public QRScanViewModel viewModel;

    public QRScanBindingBase(final Object o, final View view, final TextView textStatus, final LinearLayout containerLayout, final TextView textHint, final PreviewView previewView, final Toolbar toolbar) {
        // The 2 is the number of observable registration slots: slot 0 for darkModeEnabled and
        // slot 1 for cameraReady in the subclass.
        super(o, view, 2);
        this.textStatus = textStatus;
        this.containerLayout = containerLayout;
        this.textHint = textHint;
        this.previewView = previewView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(final QRScanViewModel viewModel);
}
