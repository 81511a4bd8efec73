/*
 * Drives the welcome screen. It colors the background, the secondary button and an empty-state
 * text from the view model's dark-theme flag, and it sends taps on the two buttons to the model's
 * navigator. In mDirtyFlags, bit 1 marks a dark-theme change, bit 2 a new view model and bit 4 the
 * initial bind. executeBindings recomputes all four theme values when any of these bits is set,
 * but installs the click listeners only when bit 4 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;

import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;

import com.valrevia.authenticator.generated.callback.OnClickListener;
import com.valrevia.authenticator.ui.welcome.WelcomeNavigator;

import app.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import me.id.auth.R;

public final class WelcomeBindingImpl extends WelcomeBinding implements OnClickListener.Listener {
  /**
   * Both callbacks are created once in the constructor. They carry their source ids back to
   * _internalCallbackOnClick: 2 for the secondary button and 1 for the primary one.
   */
  public final OnClickListener mCallback2;

  public final OnClickListener mCallback1;

  public long mDirtyFlags;

  public final ConstraintLayout mboundView0;

  public final TextView mboundView2;

  public WelcomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 4 covers slots 0 to 3, all found by tags, so no include list or id-only view table is
    // passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private WelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatTextView) bindings[1], (TextView) bindings[3]);
    mDirtyFlags = -1L;
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    ConstraintLayout layout = (ConstraintLayout) bindings[0];
    this.mboundView0 = layout;
    this.mboundView0.setTag(null);
    TextView view = (TextView) bindings[2];
    this.mboundView2 = view;
    this.mboundView2.setTag(null);
    setRootTag(root);
    this.mCallback2 = new OnClickListener(this, 2);
    this.mCallback1 = new OnClickListener(this, 1);
    synchronized (this) {
      mDirtyFlags = 4L;
    }

    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Resetting the flags to 4 drops any pending bits. Bit 4 alone still passes the mask 7 and
      // reinstalls the click listeners.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (1 == variableId) {
      setViewModel((WelcomeViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // A source id other than 1 or 2 does nothing. A null view model or navigator quietly skips the
    // tap.
    if (sourceId != 1) {
      if (sourceId == 2) {
        BaseViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
          // The navigator is cast to WelcomeNavigator, so a model whose navigator is of another
          // type throws ClassCastException here.
          WelcomeNavigator navigator = (WelcomeNavigator) viewModel.getNavigator();
          if (navigator != null) {
            navigator.onSecondaryButtonClicked();
          }
        }
      }
    } else {
      BaseViewModel viewModel = this.mViewModel;
      if (viewModel != null) {
        WelcomeNavigator navigator = (WelcomeNavigator) viewModel.getNavigator();
        if (navigator != null) {
          navigator.onPrimaryButtonClicked();
        }
      }
    }
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    BaseViewModel viewModel = this.mViewModel;

    long changedFlags = dirtyFlags & 7L;
    boolean isDarkTheme = false;
    // These defaults of 0 and null are never written to views, because the setter block below runs
    // under the same mask 7 as the evaluation.
    int secondaryButtonCompatColor2ColorInt = 0;
    int emptyTextViewCompatColor2ColorInt;
    Drawable emptyTextViewDrawableStartCompat2Drawable;
    int backgroundColorInt;
    if (changedFlags != 0L) {
      ObservableBoolean darkTheme;
      if (viewModel != null) {
        darkTheme = viewModel.isDarkTheme;
      } else {
        darkTheme = null;
      }

      // Field id 0 must stay in step with onFieldChange, which sends id 0 to onChangeViewModelDarkTheme.
      updateRegistration(0, darkTheme);
      if (darkTheme != null) {
        isDarkTheme = darkTheme.get();
      }

      if (changedFlags != 0L) {
        if (isDarkTheme) {
          dirtyFlags |= 16L | 64L | 256L | 1024L;
        } else {
          dirtyFlags |= 8L | 32L | 128L | 512L;
        }
      }

      // Worked case: with dark theme on, the secondary button gets pinkish_grey, the empty-state
      // text gets white with the dark icon, and the root gets the darkTheme color. With it off,
      // these are warmGrey, greyishBrown with the light icon, and f5f5f5.
      secondaryButtonCompatColor2ColorInt = getColorFromResource(this.secondaryButton,
          isDarkTheme ? R.color.pinkish_grey : R.color.warmGrey);
      emptyTextViewCompatColor2ColorInt = getColorFromResource(this.mboundView2,
          isDarkTheme ? R.color.white : R.color.greyishBrown);
      emptyTextViewDrawableStartCompat2Drawable = AppCompatResources.getDrawable(this.mboundView2.getContext(),
          isDarkTheme ? R.drawable.ic_no_auth_methods_dark : R.drawable.ic_no_auth_methods);
      backgroundColorInt = getColorFromResource(this.mboundView0,
          isDarkTheme ? R.color.darkTheme : R.color.f5f5f5);
    } else {
      emptyTextViewDrawableStartCompat2Drawable = null;
      backgroundColorInt = 0;
      emptyTextViewCompatColor2ColorInt = 0;
    }

    // The listeners depend on no data, so they are set only under bit 4, which the constructor and
    // invalidateAll set.
    if ((dirtyFlags & 4L) != 0L) {
      this.primaryButton.setOnClickListener(this.mCallback1);
      this.secondaryButton.setOnClickListener(this.mCallback2);
    }

    if ((dirtyFlags & 7L) != 0L) {
      this.secondaryButton.setTextColor(secondaryButtonCompatColor2ColorInt);
      this.mboundView0.setBackground(new ColorDrawable(backgroundColorInt));
      this.mboundView2.setTextColor(emptyTextViewCompatColor2ColorInt);
      TextView textView = this.mboundView2;
      Intrinsics.checkNotNullExpressionValue(textView, "textView");
      // The drawable goes into the second slot, which is the top one, so it shows above the text.
      textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, emptyTextViewDrawableStartCompat2Drawable, null, null);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  protected final boolean onFieldChange(int fieldId, Object object, int bindingId) {
    if (fieldId != 0) {
      return false;
    } else {
      return this.onChangeViewModelDarkTheme((ObservableBoolean) object, bindingId);
    }
  }

  /**
   * Only binding id 0 sets bit 1 and returns true, which makes the base class schedule a rebind.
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
  public final void setViewModel(WelcomeViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }

    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
