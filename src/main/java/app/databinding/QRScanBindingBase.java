/*
 * Holds the views of the activity_qr_scan layout and the bound QRScanViewModel, and inflates that
 * layout through the data binding library's default component. A concrete subclass supplies the
 * view model setter and the binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.scanner.QRScanViewModel;

import me.id.auth.R;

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

    /**
     * Set by the subclass's setViewModel, which also schedules a rebind; assigning the field
     * directly skips that rebind.
     */
    public QRScanViewModel mViewModel;

    public QRScanBindingBase(final Object o, final View view, final TextView textStatus, final LinearLayout containerLayout, final TextView textHint, final PreviewView previewView, final Toolbar toolbar) {
        // The 2 is the number of observable registration slots: slot 0 for the dark theme and
        // slot 1 for scanEnabled in the subclass.
        super(o, view, 2);
        this.textStatus = textStatus;
        this.containerLayout = containerLayout;
        this.textHint = textHint;
        this.previewView = previewView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(final QRScanViewModel viewModel);

    public QRScanViewModel getViewModel() {
        return mViewModel;
    }

    public static QRScanBindingBase inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // With a root and attachToRoot set to true the inflated view is added to root; otherwise
        // root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_qr_scan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static QRScanBindingBase inflate(final LayoutInflater inflater) {
        // Inflates with no parent, leaving the caller to attach the root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_qr_scan, null, false, DataBindingUtil.getDefaultComponent());
    }
}
