/*
 * Connects the login-request screen's views to a LoginRequestViewModel. The view model's
 * observable fields drive the texts, the root background colour and the progress bar's visibility,
 * and two clickable layouts send taps back to the view model. Changes arrive through
 * onFieldChange, which sets one bit per observable in mDirtyFlags, while setViewModel and
 * invalidateAll set broader bits and ask for a rebind. executeBindings then takes the flags under
 * the lock, reads only the fields whose bits are set, and writes only the matching views. Clicks
 * come back through _internalCallbackOnClick with source id 1 or 2.
 */
package com.valrevia.authenticator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrevia.authenticator.R;

public class ActivityLoginRequestBindingImpl extends ActivityLoginRequestBinding implements com.valrevia.authenticator.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no bound expressions, so they are given slots 11 through 16 of
        // the bindings array. The private constructor picks them up from those indexes, for
        // example slot 14 for btn_layout and slot 15 for cross.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.secureIdmeText, 11);
        sViewsWithIds.put(R.id.logo, 12);
        sViewsWithIds.put(R.id.infoLayout, 13);
        sViewsWithIds.put(R.id.btn_layout, 14);
        sViewsWithIds.put(R.id.cross, 15);
        sViewsWithIds.put(R.id.tick, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView10;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback14;

    public ActivityLoginRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 17 must exceed the highest slot index used, which is 16 (tick). Slots
        // 0 to 10 hold the views that take bound values or click listeners.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLoginRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots this binding tracks, matching localFieldId 0
        // through 8 in onFieldChange and updateRegistration. The view arguments must follow the
        // parent constructor's parameter order.
        super(bindingComponent, root, 9
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.GridLayout) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            );
        // The tag on each bound view is cleared once the view has been placed in its slot.
        this.consumer.setTag(null);
        this.loginRequestText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback15 = new com.valrevia.authenticator.generated.callback.OnClickListener(this, 2);
        // Together with the line above, this fixes the source ids that _internalCallbackOnClick
        // switches on. Id 1 (mCallback14) leads to cancelRequest and id 2 (mCallback15) leads to
        // approveRequest. executeBindings attaches them to mboundView8 and mboundView9.
        mCallback14 = new com.valrevia.authenticator.generated.callback.OnClickListener(this, 1);
        // Called last, once every field is assigned, so that the first pass writes every view and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here. Every mask tested in executeBindings (0x601,
                // 0x602, 0x604 and so on up to 0x700, plus 0x7ff) contains 0x400, so this single
                // bit forces every read and every write.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass of executeBindings is still owed. The read happens
            // under the same lock that the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the only one recognised. For any other id it returns false so the caller
     * knows the value was not taken. An object of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is viewModel
        if (1 == variableId) {
            setViewModel((com.valrevia.authenticator.ui.login_request.LoginRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valrevia.authenticator.ui.login_request.LoginRequestViewModel ViewModel) {
        // A null view model is accepted. The next pass then reads every field as null or false and
        // registers null in each observable slot.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is part of every field's mask, so swapping the view model makes the next
            // pass re-read all nine fields and move every observer to the new object.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index that executeBindings passed to updateRegistration, and
        // slot n sets bit 1 << n. For example, slot 8 (location) sets 0x100, which makes the next
        // pass refresh only mboundView6.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDarkTheme((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelTimeInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelGlobalDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSystemName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelConsumer((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeViewModelIsDarkTheme(androidx.databinding.ObservableBoolean ViewModelIsDarkTheme, int fieldId) {
        // Only fieldId 0, meaning a change to the whole observable, marks the bit. Returning true
        // reports the change so a rebind follows, and any other field id is ignored. The handlers
        // below follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMIsLoading(androidx.databinding.ObservableBoolean ViewModelMIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimeInfo(androidx.databinding.ObservableField<java.lang.String> ViewModelTimeInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGlobalDate(androidx.databinding.ObservableField<java.lang.String> ViewModelGlobalDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSystemName(androidx.databinding.ObservableField<java.lang.String> ViewModelSystemName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConsumer(androidx.databinding.ObservableField<java.lang.String> ViewModelConsumer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocation(androidx.databinding.ObservableField<java.lang.String> ViewModelLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A change that arrives while
            // views are being written then sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelProgressBarVis = 0;
        int viewModelColor = 0;
        java.lang.String viewModelTimeInfoGet = null;
        java.lang.String viewModelGlobalDateGet = null;
        com.valrevia.authenticator.ui.login_request.LoginRequestViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsDarkTheme = null;
        boolean viewModelIsDarkThemeGet = false;
        java.lang.String viewModelUserNameGet = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelSystemNameGet = null;
        java.lang.String viewModelConsumerGet = null;
        androidx.databinding.ObservableBoolean viewModelMIsLoading = null;
        boolean viewModelMIsLoadingGet = false;
        java.lang.String viewModelLocationGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTimeInfo = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGlobalDate = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSystemName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConsumer = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLocation = null;

        // 0x7ff covers bits 0 to 10, which are all the inputs. Bits 11 to 14 are only ever set on
        // the local copy inside this method.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 combines isDarkTheme (0x1), viewModel (0x200) and invalidate-all (0x400). If
            // only userName changed, dirtyFlags is 0x10, and 0x10 & 0x601 is 0, so the theme is
            // not re-read.
            if ((dirtyFlags & 0x601L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isDarkTheme
                            viewModelIsDarkTheme = viewModel.isDarkTheme;
                        }
                        // Points observer slot 0 at the current observable, or at null when there
                        // is no view model. This is how a replaced view model's field stops being
                        // watched and the new one starts.
                        updateRegistration(0, viewModelIsDarkTheme);


                        if (viewModelIsDarkTheme != null) {
                            // read viewModel.isDarkTheme.get()
                            viewModelIsDarkThemeGet = viewModelIsDarkTheme.get();
                        }
                        if ((dirtyFlags & 0x601L) != 0) {
                                        if (viewModelIsDarkThemeGet) {
                                            dirtyFlags |= 0x4000L;
                                        }
                                        else {
                                            dirtyFlags |= 0x2000L;
                                        }
                        }

                                // With no view model, or a null observable, the value stays false
                                // and the background falls back to deepSeaBlue.
                                viewModelColor = viewModelIsDarkThemeGet
                                    ? getColorFromResource(mboundView0, R.color.darkgreyblue)
                                    : getColorFromResource(mboundView0, R.color.deepSeaBlue);
            }
            if ((dirtyFlags & 0x602L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.mIsLoading
                            viewModelMIsLoading = viewModel.mIsLoading;
                        }
                        updateRegistration(1, viewModelMIsLoading);


                        if (viewModelMIsLoading != null) {
                            // read viewModel.mIsLoading.get()
                            viewModelMIsLoadingGet = viewModelMIsLoading.get();
                        }
                        if ((dirtyFlags & 0x602L) != 0) {
                                        if (viewModelMIsLoadingGet) {
                                            dirtyFlags |= 0x1000L;
                                        }
                                        else {
                                            dirtyFlags |= 0x800L;
                                        }
                        }

                                // INVISIBLE, unlike GONE, keeps the progress bar's layout space. A
                                // missing view model leaves it invisible.
                                viewModelProgressBarVis = viewModelMIsLoadingGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            // Each of the string blocks from here on follows one pattern: read the field, move
            // slot n to it, then call get() only if the field is non-null. A missing view model or
            // field leaves the string null, and that null is passed on to setText.
            if ((dirtyFlags & 0x604L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.timeInfo
                            viewModelTimeInfo = viewModel.timeInfo;
                        }
                        updateRegistration(2, viewModelTimeInfo);


                        if (viewModelTimeInfo != null) {
                                // read viewModel.timeInfo.get()
                                viewModelTimeInfoGet = viewModelTimeInfo.get();
                        }
            }
            if ((dirtyFlags & 0x608L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.globalDate
                            viewModelGlobalDate = viewModel.globalDate;
                        }
                        updateRegistration(3, viewModelGlobalDate);


                        if (viewModelGlobalDate != null) {
                                // read viewModel.globalDate.get()
                                viewModelGlobalDateGet = viewModelGlobalDate.get();
                        }
            }
            if ((dirtyFlags & 0x610L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.userName
                            viewModelUserName = viewModel.userName;
                        }
                        updateRegistration(4, viewModelUserName);


                        if (viewModelUserName != null) {
                                // read viewModel.userName.get()
                                viewModelUserNameGet = viewModelUserName.get();
                        }
            }
            if ((dirtyFlags & 0x620L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                        }
                        updateRegistration(5, viewModelTitle);


                        if (viewModelTitle != null) {
                                // read viewModel.title.get()
                                viewModelTitleGet = viewModelTitle.get();
                        }
            }
            if ((dirtyFlags & 0x640L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.systemName
                            viewModelSystemName = viewModel.systemName;
                        }
                        updateRegistration(6, viewModelSystemName);


                        if (viewModelSystemName != null) {
                                // read viewModel.systemName.get()
                                viewModelSystemNameGet = viewModelSystemName.get();
                        }
            }
            if ((dirtyFlags & 0x680L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.consumer
                            viewModelConsumer = viewModel.consumer;
                        }
                        updateRegistration(7, viewModelConsumer);


                        if (viewModelConsumer != null) {
                                // read viewModel.consumer.get()
                                viewModelConsumerGet = viewModelConsumer.get();
                        }
            }
            if ((dirtyFlags & 0x700L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.location
                            viewModelLocation = viewModel.location;
                        }
                        updateRegistration(8, viewModelLocation);


                        if (viewModelLocation != null) {
                                // read viewModel.location.get()
                                viewModelLocationGet = viewModelLocation.get();
                        }
            }
        }
        // The write phase reuses the read phase's masks, so each view is touched only in a pass
        // where its value was just recomputed.
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consumer, viewModelConsumerGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginRequestText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // The colour int from the read phase is wrapped into a drawable before it is set as
            // the root background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelColor));
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.mboundView10.setVisibility(viewModelProgressBarVis);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelGlobalDateGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelSystemNameGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelLocationGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelTimeInfoGet);
        }
        // Only the invalidate-all bit attaches the listeners, which means construction or
        // invalidateAll. setViewModel does not need to attach them again, because the click
        // handler reads mViewModel at the moment of the click.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mboundView8.setOnClickListener(mCallback14);
            this.mboundView9.setOnClickListener(mCallback15);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.valrevia.authenticator.ui.login_request.LoginRequestViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;



        // Source ids come from the constructor: 2 comes from mboundView9 and approves, 1 comes
        // from mboundView8 and cancels. When no view model is set, a click does nothing, and an
        // unknown id falls through without effect.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel.approveRequest();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.cancelRequest();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isDarkTheme
        flag 1 (0x2L): viewModel.mIsLoading
        flag 2 (0x4L): viewModel.timeInfo
        flag 3 (0x8L): viewModel.globalDate
        flag 4 (0x10L): viewModel.userName
        flag 5 (0x20L): viewModel.title
        flag 6 (0x40L): viewModel.systemName
        flag 7 (0x80L): viewModel.consumer
        flag 8 (0x100L): viewModel.location
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): invalidate all
        flag 11 (0x800L): viewModel.mIsLoading ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): viewModel.mIsLoading ? View.VISIBLE : View.INVISIBLE
        flag 13 (0x2000L): viewModel.isDarkTheme ? R.color.darkgreyblue : R.color.deepSeaBlue
        flag 14 (0x4000L): viewModel.isDarkTheme ? R.color.darkgreyblue : R.color.deepSeaBlue
    flag mapping end*/
}
