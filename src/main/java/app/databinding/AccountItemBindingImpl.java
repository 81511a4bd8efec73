/*
 * Keeps a token row's countdown text, progress ring and passcode text in step with three LiveData
 * values of a TokenViewModel. Setting a view model, or a change in one of those LiveData values,
 * sets bits in mDirtyFlags under the object's lock and asks for a rebind. executeBindings then
 * takes and clears those bits, re-reads only the values whose masks are hit, re-registers their
 * observers and writes only the matching views. onFieldChange sends observer slots 0, 1 and 2 to
 * handlers that set bits 1, 2 and 4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.token.TokenViewModel;

import com.valrevia.authenticator.ui.custom.CircularProgressView;

import me.id.auth.R;

public final class AccountItemBindingImpl extends AccountItemBinding {
  /**
   * Lists the views that have no binding expression, keyed by layout id, with the slot each takes
   * in the array that mapBindings fills. Slots 4 to 15 come from this table, and slots 0 to 3 come
   * from the layout's binding tags.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bit 1 means remaining seconds, 2 means progress, 4 means code, 8 means the view model, and 16
   * means the initial bind. The masks 25, 26 and 28 each combine one field bit with 8 and 16.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.foregroundView, 4);
    sViewsWithIds.put(R.id.codeLayout, 5);
    sViewsWithIds.put(R.id.title, 6);
    sViewsWithIds.put(R.id.accountName, 7);
    sViewsWithIds.put(R.id.progressLayout, 8);
    sViewsWithIds.put(R.id.hotpRefreshIcon, 9);
    sViewsWithIds.put(R.id.passcodeLayout, 10);
    sViewsWithIds.put(R.id.passcodeText, 11);
    sViewsWithIds.put(R.id.dateAddedLayout, 12);
    sViewsWithIds.put(R.id.date, 13);
    sViewsWithIds.put(R.id.time, 14);
    sViewsWithIds.put(R.id.divider, 15);
  }

  public AccountItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 16 is the array length mapBindings must produce, one slot for each index from 0 to 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private AccountItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Each cast picks a slot by index, so these indexes must match sViewsWithIds and the layout
    // tags. For example, accountName comes from slot 7, which sViewsWithIds assigns to
    // R.id.accountName.
    super(bindingComponent, view, (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[13],
        (LinearLayout) bindings[12], (View) bindings[15], (ImageView) bindings[9], (FrameLayout) bindings[10],
        (FrameLayout) bindings[8], (CircularProgressView) bindings[2], (TextView) bindings[14], (TextView) bindings[6]);
    mDirtyFlags = -1L;
    // Clearing the tags on the tagged views removes the markers that mapBindings used to find
    // them.
    this.codeText.setTag(null);
    this.countText.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.progressView.setTag(null);
    setRootTag(view);

    synchronized (this) {
      // Setting 16 makes the first pass evaluate remaining seconds, progress and code.
      mDirtyFlags = 16L;
    }

    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (1 == variableId) {
      setViewModel((TokenViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected final void executeBindings() {
    // The flags are copied and zeroed under the lock, so a change that arrives during this pass
    // sets fresh bits and triggers another pass instead of being lost.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    TokenViewModel viewModel = this.mViewModel;
    long changedFlags = dirtyFlags & 31L;

    String countValue = null;
    float progressValue = 0;
    String codeValue = null;
    if (changedFlags != 0L) {
      // Worked case: if only the progress LiveData fired, the flags are 2. Then 2 & 25 and 2 & 28
      // are both 0, so only the progress block below runs.
      if ((dirtyFlags & 25L) != 0L) {
        LiveData remainingSecondsLiveData;
        if (viewModel != null) {
          remainingSecondsLiveData = viewModel.getRemainingSeconds();
        } else {
          remainingSecondsLiveData = null;
        }

        // The id 0 here, and the ids 1 and 2 below, must match the routing in onFieldChange.
        updateLiveDataRegistration(0, remainingSecondsLiveData);
        if (remainingSecondsLiveData != null) {
          countValue = (String) remainingSecondsLiveData.getValue();
        } else {
          countValue = null;
        }
      }

      if ((dirtyFlags & 26L) != 0L) {
        LiveData progressLiveData;
        if (viewModel != null) {
          progressLiveData = viewModel.getProgress();
        } else {
          progressLiveData = null;
        }

        updateLiveDataRegistration(1, progressLiveData);
        Float progress;
        if (progressLiveData != null) {
          progress = (Float) progressLiveData.getValue();
        } else {
          progress = null;
        }

        // A missing view model, a missing LiveData and a missing value all end as progress 0.
        if (progress != null) {
          progressValue = (float) progress;
        } else {
          progressValue = 0.0F;
        }
      }

      if ((dirtyFlags & 28L) != 0L) {
        LiveData codeLiveData;
        if (viewModel != null) {
          codeLiveData = viewModel.getCode();
        } else {
          codeLiveData = null;
        }

        updateLiveDataRegistration(2, codeLiveData);
        if (codeLiveData != null) {
          // The code stays null when there is no LiveData, and that null is passed on to
          // setText.
          codeValue = (String) codeLiveData.getValue();
        }
      }
    }

    // Each write uses the same mask as its evaluation block, so a view is never set from a default
    // that was not computed in this pass.
    if ((dirtyFlags & 28L) != 0L) {
      TextViewBindingAdapter.setText(this.codeText, codeValue);
    }

    if ((dirtyFlags & 25L) != 0L) {
      TextViewBindingAdapter.setText(this.countText, countValue);
    }

    if ((dirtyFlags & 26L) != 0L) {
      this.progressView.setProgress(progressValue);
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
      if (fieldId != 1) {
        // The field ids 0, 1 and 2 map to remaining seconds, progress and code. Any other id
        // reports no change.
        return fieldId != 2 ? false : this.onChangeViewModelCode((LiveData) object, bindingId);
      } else {
        return this.onChangeViewModelProgress((LiveData) object, bindingId);
      }
    } else {
      return this.onChangeViewModelRemainingSeconds((LiveData) object, bindingId);
    }
  }

  /**
   * Only a change reported under binding id 0 sets bit 1. Returning true tells the base class to
   * schedule a rebind.
   */
  private final boolean onChangeViewModelRemainingSeconds(LiveData remainingSeconds, int bindingId) {
    if (bindingId != 0) {
      return false;
    } else {
      synchronized (this) {
        mDirtyFlags |= 1L;
        return true;
      }
    }
  }

  private final boolean onChangeViewModelProgress(LiveData progress, int bindingId) {
    if (bindingId != 0) {
      return false;
    } else {
      synchronized (this) {
        mDirtyFlags |= 2L;
        return true;
      }
    }
  }

  private final boolean onChangeViewModelCode(LiveData code, int bindingId) {
    if (bindingId != 0) {
      return false;
    } else {
      synchronized (this) {
        mDirtyFlags |= 4L;
        return true;
      }
    }
  }

  /**
   * Bit 8 is part of all three masks, 25, 26 and 28, so the next pass re-fetches every LiveData
   * from the new model. With a null model each registration is cleared, both texts become null and
   * progress becomes 0.
   */
  @Override
  public final void setViewModel(TokenViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 8L;
    }

    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
