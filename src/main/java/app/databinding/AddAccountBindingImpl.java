/*
 * Recolors the add-account container from the view model's darkTheme flag. Setting a view model
 * sets bit 2, and a darkTheme change reported under field id 0 sets bit 1. g takes and clears the
 * flags under the lock. When any of bits 1, 2 or 4 is set, it reads darkTheme again and replaces
 * the container's background.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.ui.add_account.AccountViewModel;

import me.id.auth.R;

public final class AddAccountBindingImpl extends AddAccountBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  /**
   * This container comes from slot 1 and is the only view this class writes to. g replaces its
   * background.
   */
  public final RelativeLayout mboundView1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.container, 3);
  }

  public AddAccountBindingImpl(androidx.databinding.f_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.o(bindingComponent, root, 4, sViewsWithIds));
  }

  private AddAccountBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Toolbar) bindings[2]);
    mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    RelativeLayout layout = (RelativeLayout) bindings[1];
    this.mboundView1 = layout;
    this.mboundView1.setTag(null);
    root.setTag(R.id.dataBinding, this);

    synchronized (this) {
      // Bit 4 marks the initial bind, so the first call to g passes the mask 7 even before any
      // view model is set.
      mDirtyFlags = 4L;
    }

    r();
  }

  @Override
  public final void g() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    ObservableBoolean darkTheme = null;
    AccountViewModel viewModel = mViewModel;
    long changedFlags = dirtyFlags & 7L;
    int backgroundColorInt = 0;
    if (changedFlags != 0L) {
      if (viewModel != null) {
        darkTheme = viewModel.darkTheme;
      }

      this.u(0, darkTheme);
      boolean isDarkTheme = false;
      if (darkTheme != null) {
        // Without a view model or a darkTheme object this stays false, and the light color,
        // R.color.white, is chosen.
        isDarkTheme = darkTheme.b;
      }

      if (changedFlags != 0L) {
        dirtyFlags |= isDarkTheme ? 16L : 8L;
      }

      // The chosen color resource and mboundView1 are passed to i, and its int result becomes the
      // background color.
      backgroundColorInt = ViewDataBinding.i(this.mboundView1, isDarkTheme ? R.color.darkTheme : R.color.white);
    }

    if ((dirtyFlags & 7L) != 0L) {
      this.mboundView1.setBackground(new ColorDrawable(backgroundColorInt));
    }
  }

  @Override
  public final boolean k() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public final boolean p(int fieldId, Object object, int bindingId) {
    if (fieldId != 0) {
      return false;
    } else {
      return this.onChangeViewModelDarkTheme((ObservableBoolean) object, bindingId);
    }
  }

  /**
   * Only binding id 0 sets bit 1; any other id returns false.
   */
  private final boolean onChangeViewModelDarkTheme(ObservableBoolean darkTheme, int bindingId) {
    if (bindingId != 0) {
      return false;
    } else {
      synchronized (this) {
        mDirtyFlags |= 1L;
        return true;
      }
    }
  }

  @Override
  public final void setViewModel(AccountViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }

    this.f(2);
    this.r();
  }
}
