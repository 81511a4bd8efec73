/*
 * Binds the login-request screen to a LoginRequestViewModel and turns the approve and deny taps
 * into U2F actions on that view model. Each observable the view model exposes owns one bit in
 * mDirtyFlags. A change to an observable arrives through onFieldChange, sets its bit and requests
 * a rebind. executeBindings then copies and clears the bits, reads only the values whose bits are
 * set, and pushes them to the views. handleAction picks approve or deny by callback id, then
 * branches on whether the current event is a registration or a confirmation.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import analytics.AnalyticServiceCallEvent;
import analytics.AnalyticServiceEvents;
import analytics.AnalyticsManager;
import analytics.AnalyticsStartAction;
import analytics.AnalyticsSuccessAction;
import callback.ClickCallback;
import com.valrevia.authenticator.common.u2f.U2fError;
import com.valrevia.authenticator.network.response.ActivateDeviceResponse;
import com.valrevia.authenticator.network.response.u2f.U2FEvent;
import com.valrevia.authenticator.network.response.u2f.U2fAuthorizationEvent;
import com.valrevia.authenticator.network.response.u2f.U2fKindType;
import com.valrevia.authenticator.ui.login_request.LoginRequestViewModel;
import me.id.auth.R;
import operators.ErrorHookSingle;
import operators.FinishHookSingle;
import operators.StartHookSingle;
import operators.SuccessHookSingle;
import reactive.ErrorCompletable;
import reactive.RequestSingle;
import app.u2f.registration.U2fRegisterErrorHandler;
import app.u2f.registration.U2fRegisterObserver;
import tracking.AnalyticsFinishAction;
import u2f.U2fRegistrationService;

import java.util.Date;

/**
 * Concrete binding that fills the view fields of LoginRequestBinding and also acts as the click
 * listener target for both buttons.
 */
public final class LoginRequestBinding2 extends LoginRequestBinding implements ClickCallback.ClickCallbackListener {
    /**
     * Maps layout ids of views that have no bound expressions to slots 11 to 16, placed after the
     * bound views the private constructor reads from slots 0 to 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView10;
    // listeners
    private final ClickCallback mCallback2;
    /**
     * mCallback1 is set on denyButton and mCallback2 on approveButton; the ids 1 and 2 passed to
     * their constructors are what handleAction switches on.
     */
    private final ClickCallback mCallback1;

    static {
        // Filled once when the class loads, before any instance exists, so every binding shares
        // the same slot layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.secureIdmeText, 11);
        sViewsWithIds.put(R.id.logo, 12);
        sViewsWithIds.put(R.id.infoLayout, 13);
        sViewsWithIds.put(R.id.btn_layout, 14);
        sViewsWithIds.put(R.id.cross, 15);
        sViewsWithIds.put(R.id.tick, 16);
    }
    @NonNull
    private final android.widget.LinearLayout approveButton;
    @NonNull
    private final android.widget.LinearLayout denyButton;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;
    @NonNull
    private final android.widget.TextView detailText;
    @NonNull
    private final android.widget.TextView statusText;
    @NonNull
    private final android.widget.TextView summaryText;

    public LoginRequestBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers the views into an array and hands it to the private constructor, which casts
        // each slot to the view type it expects.
        this(bindingComponent, root, ViewDataBinding.o(bindingComponent, root, 17, sViewsWithIds));
    }
    private LoginRequestBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag each bound view carries in the layout; the root instead gets its tag
        // through setRootTag below.
        this.actionText.setTag(null);
        this.messageText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.summaryText = (android.widget.TextView) bindings[7];
        this.summaryText.setTag(null);
        this.approveButton = (android.widget.LinearLayout) bindings[9];
        this.approveButton.setTag(null);
        this.denyButton = (android.widget.LinearLayout) bindings[8];
        this.denyButton.setTag(null);
        this.detailText = (android.widget.TextView) bindings[5];
        this.detailText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[6];
        this.statusText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        // Ties the root view back to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        // Listeners are only created here and attached later, in executeBindings, when flag 0x400
        // is set.
        mCallback1 = new ClickCallback(this, 1);
        // Called last so that all view fields and callbacks exist before the first binding pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than OR-ing them, dropping the all-ones start value;
                // 0x400 alone is enough because every section mask in executeBindings includes it,
                // e.g. 0x400 & 0x601 != 0, so a full pass rereads every value and also reattaches
                // the click listeners.
                mDirtyFlags = 0x400L;
        }
        // Only schedules executeBindings; nothing is written to the views until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the listener bit 0x400 or the view-model bit 0x200, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view model, so the caller can tell this binding
        // has no such variable.
        boolean variableSet = true;
            // 2 is the id of the viewModel variable
            if (2 == variableId) {
                setViewModel((LoginRequestViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginRequestViewModel ViewModel) {
        // The field is written outside the lock; only the dirty bits are guarded by
        // synchronized(this).
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is part of every value mask (0x601, 0x602, and so on up to 0x700), so a
            // new view model rereads all nine observables. It is not part of 0x400, so the
            // listeners are left alone.
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that variable 2 changed.
        notifyPropertyChanged(2);
        // Rebinding is deferred, so several variable or field changes before the next pass are
        // merged into a single executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the local id under which executeBindings registered that observable
        // through updateRegistration, so the two lists must stay in step.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelU2fEventText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelInstant((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelU2fUser((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelU2fTextType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelU2fAppName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelU2fText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelShowContent((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelU2fLocInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown local id is not handled and sets no bit.
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        // Only field id 0 marks the value dirty; any other id returns false and leaves the flags
        // untouched. The other eight handlers below follow the same pattern, each with its own
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelU2fEventText(androidx.databinding.ObservableField<java.lang.String> ViewModelU2fEventText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInstant(androidx.databinding.ObservableField<java.lang.String> ViewModelInstant, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelU2fUser(androidx.databinding.ObservableField<java.lang.String> ViewModelU2fUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelU2fTextType(androidx.databinding.ObservableField<java.lang.String> ViewModelU2fTextType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelU2fAppName(androidx.databinding.ObservableField<java.lang.String> ViewModelU2fAppName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelU2fText(androidx.databinding.ObservableField<java.lang.String> ViewModelU2fText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowContent(androidx.databinding.ObservableBoolean ViewModelShowContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelU2fLocInfo(androidx.databinding.ObservableField<java.lang.String> ViewModelU2fLocInfo, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so a change that lands while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a setViewModel call during the pass cannot mix values from
        // two view models.
        com.valrevia.authenticator.ui.login_request.LoginRequestViewModel viewModel = mViewModel;
        java.lang.String viewModelU2fLocInfoValue = null;
        java.lang.String viewModelU2fEventTextValue = null;
        java.lang.String viewModelInstantValue = null;
        java.lang.String viewModelU2fUserValue = null;
        java.lang.String viewModelU2fTextTypeValue = null;
        java.lang.String viewModelU2fAppNameValue = null;
        java.lang.String viewModelU2fTextValue = null;
        int viewModelShowContentViewVISIBLEViewINVISIBLE = 0;
        int colorDarkgreyblueDeepSeaBlue = 0;

        // 0x7ff covers bits 0 to 10: the nine observables, the view model and full invalidation.
        // If none of them is set, every value stays at its null, false or 0 default and no
        // view-writing branch below passes its mask.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Runs when isLoading, the view model (0x200) or full invalidation (0x400) is dirty.
            // For example, after setViewModel the flags are 0x200, and 0x200 & 0x601 = 0x200, so
            // this section runs.
            if ((dirtyFlags & 0x601L) != 0) {
                    ObservableBoolean viewModelIsLoading = null;
                    boolean valViewModelIsLoading = false;

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    // Re-registers local id 0 to whatever observable is current, or clears it when
                    // null, so that later changes to this exact object reach onFieldChange case 0.
                    updateRegistration(0, viewModelIsLoading);

                    // A null view model or a null observable leaves the value false, which selects
                    // the deepSeaBlue color.
                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        valViewModelIsLoading = viewModelIsLoading.get();
                    }
                if((dirtyFlags & 0x601L) != 0) {
                    if(valViewModelIsLoading) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // read viewModel.isLoading.get() ? R.color.darkgreyblue : R.color.deepSeaBlue
                    colorDarkgreyblueDeepSeaBlue = ViewDataBinding.getColorFromResource(mboundView0, valViewModelIsLoading ? R.color.darkgreyblue : R.color.deepSeaBlue);
            }
            // Same read, register and get sequence for u2fEventText under id 1; a missing view
            // model or field leaves the text null.
            if ((dirtyFlags & 0x602L) != 0) {
                    ObservableField<java.lang.String> viewModelU2fEventText = null;

                    if (viewModel != null) {
                        // read viewModel.u2fEventText
                        viewModelU2fEventText = viewModel.u2fEventText;
                    }
                    updateRegistration(1, viewModelU2fEventText);

                    if (viewModelU2fEventText != null) {
                        // read viewModel.u2fEventText.get()
                        viewModelU2fEventTextValue = viewModelU2fEventText.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                    ObservableField<java.lang.String> viewModelInstant = null;

                    if (viewModel != null) {
                        // read viewModel.instant
                        viewModelInstant = viewModel.instant;
                    }
                    updateRegistration(2, viewModelInstant);

                    if (viewModelInstant != null) {
                        // read viewModel.instant.get()
                        viewModelInstantValue = viewModelInstant.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    ObservableField<java.lang.String> viewModelU2fUser = null;

                    if (viewModel != null) {
                        // read viewModel.u2fUser
                        viewModelU2fUser = viewModel.u2fUser;
                    }
                    updateRegistration(3, viewModelU2fUser);

                    if (viewModelU2fUser != null) {
                        // read viewModel.u2fUser.get()
                        viewModelU2fUserValue = viewModelU2fUser.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                    ObservableField<java.lang.String> viewModelU2fTextType = null;

                    if (viewModel != null) {
                        // read viewModel.u2fTextType
                        viewModelU2fTextType = viewModel.u2fTextType;
                    }
                    updateRegistration(4, viewModelU2fTextType);

                    if (viewModelU2fTextType != null) {
                        // read viewModel.u2fTextType.get()
                        viewModelU2fTextTypeValue = viewModelU2fTextType.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    ObservableField<java.lang.String> viewModelU2fAppName = null;

                    if (viewModel != null) {
                        // read viewModel.u2fAppName
                        viewModelU2fAppName = viewModel.u2fAppName;
                    }
                    updateRegistration(5, viewModelU2fAppName);

                    if (viewModelU2fAppName != null) {
                        // read viewModel.u2fAppName.get()
                        viewModelU2fAppNameValue = viewModelU2fAppName.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                    ObservableField<java.lang.String> viewModelU2fText = null;

                    if (viewModel != null) {
                        // read viewModel.u2fText
                        viewModelU2fText = viewModel.u2fText;
                    }
                    updateRegistration(6, viewModelU2fText);

                    if (viewModelU2fText != null) {
                        // read viewModel.u2fText.get()
                        viewModelU2fTextValue = viewModelU2fText.get();
                    }
            }
            // With a null view model, showContent reads false, so the progress bar is made
            // INVISIBLE rather than GONE and keeps its layout space.
            if ((dirtyFlags & 0x680L) != 0) {
                    ObservableBoolean viewModelShowContent = null;
                    boolean valViewModelShowContent = false;

                    if (viewModel != null) {
                        // read viewModel.showContent
                        viewModelShowContent = viewModel.showContent;
                    }
                    updateRegistration(7, viewModelShowContent);

                    if (viewModelShowContent != null) {
                        // read viewModel.showContent.get()
                        valViewModelShowContent = viewModelShowContent.get();
                    }
                if((dirtyFlags & 0x680L) != 0) {
                    if(valViewModelShowContent) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read viewModel.showContent.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelShowContentViewVISIBLEViewINVISIBLE = ((valViewModelShowContent) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x700 is bit 8 (u2fLocInfo) plus the view-model and invalidation bits, following the
            // same pattern as the other masks.
            if ((dirtyFlags & 0x700L) != 0) {
                    ObservableField<java.lang.String> viewModelU2fLocInfo = null;

                    if (viewModel != null) {
                        // read viewModel.u2fLocInfo
                        viewModelU2fLocInfo = viewModel.u2fLocInfo;
                    }
                    updateRegistration(8, viewModelU2fLocInfo);

                    if (viewModelU2fLocInfo != null) {
                        // read viewModel.u2fLocInfo.get()
                        viewModelU2fLocInfoValue = viewModelU2fLocInfo.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x640L) != 0) {
            // Views are written only after all values are read. Each write is guarded by the same
            // mask as its read, so a view is only touched when its value was freshly computed.
            BindingAdapters.setText(this.actionText, viewModelU2fTextValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            BindingAdapters.setText(this.messageText, viewModelU2fTextTypeValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // A new ColorDrawable is created on each write, from the color resolved against the
            // root view.
            this.mboundView0.setBackground(new ColorDrawable(colorDarkgreyblueDeepSeaBlue));
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // The progress bar follows showContent, not isLoading; isLoading only drives the
            // background color.
            this.mboundView10.setVisibility(viewModelShowContentViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            BindingAdapters.setText(this.titleText, viewModelU2fUserValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            BindingAdapters.setText(this.subtitleText, viewModelInstantValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            BindingAdapters.setText(this.detailText, viewModelU2fAppNameValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            BindingAdapters.setText(this.statusText, viewModelU2fLocInfoValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            BindingAdapters.setText(this.summaryText, viewModelU2fEventTextValue);
        }
        // Only a full invalidation reattaches the listeners. A view-model change (0x200) leaves
        // them in place, since both callbacks read mViewModel when clicked.
        if ((dirtyFlags & 0x400L) != 0) {
            this.denyButton.setOnClickListener(mCallback1);
            this.approveButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void handleAction(int sourceId) {
        // sourceId 1 (deny button) takes the else branch at the bottom; 2 is approve; any other id
        // does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // approve
                com.valrevia.authenticator.ui.login_request.LoginRequestViewModel viewModel = mViewModel;
                // With no view model bound, a tap does nothing at all.
                if (viewModel != null) {
                    // Marked before any branch, so it is set even when the event is missing or of
                    // another kind.
                    viewModel.setActionTaken(true);
                    U2FEvent u2fEvent = viewModel.u2fEvent;
                    // A null event yields a null kind, which fails this comparison, so the
                    // registration path is skipped.
                    if ((u2fEvent != null ? u2fEvent.kind : null) == U2fKindType.REGISTRATION) {
                        // Takes the device uuid from the stored activation value. Without a uuid
                        // or an event id, no registration request is made.
                        java.lang.String uuid = ((ActivateDeviceResponse) viewModel.deviceStore.getActivation().getValue()).getUuid();
                        if (uuid != null) {
                            U2FEvent registrationEvent = viewModel.u2fEvent;
                            if (registrationEvent != null) {
                                java.lang.String eventId = registrationEvent.eventId;
                                if (eventId != null) {
                                    // Approval is recorded only once both the uuid and the event
                                    // id are present, and before the request is built.
                                    viewModel.setApproved(true);
                                    U2fRegistrationService service = viewModel.registrationService;
                                    // The request is built from the service's api; a null result
                                    // leaves trackedRequest null, and nothing is subscribed.
                                    RequestSingle request = service.api.registerU2f(uuid, eventId);
                                    RequestSingle trackedRequest;
                                    if (request != null) {
                                        AnalyticsManager analyticsManager = service.analyticsManager;
                                        AnalyticServiceCallEvent callEvent = AnalyticServiceEvents.U2F_REGISTRATION_CALL;
                                        // start time of the call, shared by the analytics actions
                                        Date[] dates = {null};
                                        // The start action and the success action receive the same
                                        // one-element array, so a value written by one is visible
                                        // to the other.
                                        AnalyticsStartAction startAction = new AnalyticsStartAction(dates, callEvent, analyticsManager);
                                        // Each hook wraps the previous single in turn: start wraps
                                        // the raw request, success wraps start, error wraps
                                        // success and finish wraps error. The outermost one is
                                        // then scheduled and subscribed.
                                        StartHookSingle startHook = new StartHookSingle<>(request, startAction);
                                        AnalyticsSuccessAction successAction = new AnalyticsSuccessAction(callEvent, analyticsManager, dates);
                                        SuccessHookSingle successHook = new SuccessHookSingle<>(startHook, successAction);
                                        androidx.camera.lifecycle.c_2 errorAction = new androidx.camera.lifecycle.c_2(callEvent, analyticsManager, 2);
                                        ErrorHookSingle errorHook = new ErrorHookSingle<>(successHook, errorAction);
                                        AnalyticsFinishAction finishAction = new AnalyticsFinishAction(callEvent, analyticsManager);
                                        // Work is subscribed on the service's subscribe scheduler
                                        // and its results are delivered on the observe scheduler.
                                        trackedRequest = new FinishHookSingle<>(errorHook, finishAction)
                                                .subscribeOn(service.schedulers.subscribeScheduler())
                                                .observeOn(service.schedulers.observeScheduler());
                                    } else {
                                        trackedRequest = null;
                                    }
                                    if (trackedRequest != null) {
                                        // The observer receives the view model and handles the
                                        // registration result.
                                        trackedRequest.subscribe(new U2fRegisterObserver(viewModel));
                                    }
                                }
                            }
                        }
                    }
                    // A second, independent check: the event is read again and its kind tested for
                    // confirmation, so a registration event skips this block.
                    U2FEvent currentEvent = viewModel.u2fEvent;
                    if ((currentEvent != null ? currentEvent.kind : null) == U2fKindType.CONFIRMATION) {
                        U2fAuthorizationEvent authorizationEvent = viewModel.authorizationEvent;
                        // Without a stored authorization event, the plain processAuthorization
                        // path is used; otherwise that event is passed on with the approval flag
                        // true.
                        if (authorizationEvent == null) {
                            viewModel.processAuthorization(true);
                        } else {
                            viewModel.processAuthorizationEvent(authorizationEvent, true);
                        }
                    }
                }
            }
        } else {
            // deny
            com.valrevia.authenticator.ui.login_request.LoginRequestViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // As with approve, this is set even when there is no event to deny.
                viewModel.setActionTaken(true);
                U2FEvent u2fEvent = viewModel.u2fEvent;
                if (u2fEvent != null) {
                    U2fKindType kind = u2fEvent.kind;
                    if (kind == U2fKindType.REGISTRATION) {
                        // A registration is refused by sending the USER_DENIED exception for this
                        // event through the repository.
                        ErrorCompletable errorRequest = viewModel.u2fRepository.sendError(u2fEvent, U2fError.USER_DENIED.getException());
                        if (errorRequest != null) {
                            // Denial is recorded only when the error request exists, right before
                            // subscribing the error handler to it.
                            viewModel.setApproved(false);
                            errorRequest.subscribe(new U2fRegisterErrorHandler(viewModel));
                        }
                    } else if (kind == U2fKindType.CONFIRMATION) {
                        // A confirmation is denied through the same two paths as approve, with
                        // false as the flag.
                        U2fAuthorizationEvent authorizationEvent = viewModel.authorizationEvent;
                        if (authorizationEvent == null) {
                            viewModel.processAuthorization(false);
                        } else {
                            viewModel.processAuthorizationEvent(authorizationEvent, false);
                        }
                    }
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel.u2fEventText
        flag 2 (0x4L): viewModel.instant
        flag 3 (0x8L): viewModel.u2fUser
        flag 4 (0x10L): viewModel.u2fTextType
        flag 5 (0x20L): viewModel.u2fAppName
        flag 6 (0x40L): viewModel.u2fText
        flag 7 (0x80L): viewModel.showContent
        flag 8 (0x100L): viewModel.u2fLocInfo
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): viewModel.showContent.get() ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): viewModel.showContent.get() ? View.VISIBLE : View.INVISIBLE
        flag 13 (0x2000L): viewModel.isLoading.get() ? R.color.darkgreyblue : R.color.deepSeaBlue
        flag 14 (0x4000L): viewModel.isLoading.get() ? R.color.darkgreyblue : R.color.deepSeaBlue
    flag mapping end*/
}
