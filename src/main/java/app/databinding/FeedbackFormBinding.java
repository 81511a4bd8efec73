/*
 * Binds a feedback form layout to a FeedbackModel. executeBindings pushes the model's theme,
 * email, submit state and loading state into the views, and the text watchers and the header click
 * push user input back into the model. Each observable field is registered in a numbered slot. A
 * change to it sets one bit in mDirtyFlags through onFieldChange, and the next executeBindings
 * takes and clears those bits and updates only the views whose mask matches. Tapping headerText
 * builds a FeedbackRequest with device details, sets loading and sends it through the model's
 * repository, and a FeedbackSubscriber receives the result on the main thread.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.ui.feedback.FeedbackModel;

import adapters.BindingAdapters;
import analytics.AnalyticEvents;
import analytics.AnalyticServiceCallEvent;
import analytics.AnalyticsManager;
import analytics.AnalyticsTransformer;
import callback.ClickCallback;
import callback.ClickListener;
import device.DeviceInfo;
import app.feedback.FeedbackSubscriber;
import app.feedback.FeedbackView;
import json.JsonSerializer;
import mainthread.MainThreadScheduler;
import me.id.auth.R;
import reactive.Completion;
import repository.FeedbackRepository;
import auth.request.DeviceDetails;
import auth.request.FeedbackRequest;
import schedulers.BackgroundSchedulers;
import util.DrawableHelper;

public final class FeedbackFormBinding extends FeedbackBinding implements ClickListener.ClickHandler, ClickCallback.ClickCallbackListener {

    /**
     * Maps the three views found by id to their slots in the bindings array: toolbar to 5, subject
     * to 6 and spinner1 to 7. The private constructor casts these to the Toolbar, the sendLabel
     * TextView and the Spinner.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.subject, 6);
        sViewsWithIds.put(R.id.spinner1, 7);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final EditText descriptionInput;
    @NonNull
    public final ProgressBar progressBar;
    // text and click callbacks
    @Nullable
    public final ClickListener textWatcher;
    /**
     * Source id 3: set on headerText, so tapping the header runs onClick and submits the form.
     */
    @Nullable
    public final ClickCallback clickListener;
    /**
     * Source id 1: attached to messageInput, and onTextChanged routes its text into model.email.
     */
    @Nullable
    public final ClickListener subjectWatcher;

    public FeedbackFormBinding(@NonNull androidx.databinding.f_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.o(bindingComponent, root, 8, sViewsWithIds));
    }

    /**
     * Slots 0 to 4 of bindings hold rootLayout, messageInput, descriptionInput, headerText and
     * progressBar, and only those views get their tags cleared. Slots 5 to 7 are the views that
     * sViewsWithIds locates by id.
     */
    private FeedbackFormBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[3]
            , (EditText) bindings[1]
            , (Spinner) bindings[7]
            , (TextView) bindings[6]
            , (Toolbar) bindings[5]
            );
        this.headerText.setTag(null);
        this.messageInput.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionInput = (EditText) bindings[2];
        this.descriptionInput.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // that view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.textWatcher = new ClickListener(this, 2);
        this.clickListener = new ClickCallback(this, 3);
        this.subjectWatcher = new ClickListener(this, 1);
        // Replaces the all-ones field initializer with just the initial bit 0x20. Every section
        // mask in executeBindings includes 0x20, so the first pass still reads every model field
        // and also attaches the listeners.
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelDarkTheme((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelEmail((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelSubmitEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelFeedbackLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the notification an observable sends when its whole value is set, marks the
     * bit. Any other field id is ignored, and the three handlers below follow the same rule.
     */
    private boolean onChangeModelDarkTheme(ObservableBoolean ModelDarkTheme, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEmail(ObservableField<String> ModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubmitEnabled(ObservableBoolean ModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFeedbackLoading(ObservableBoolean ModelFeedbackLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the pending bits under the lock. A change that arrives while views are
        // being updated then sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackModel model = this.model;
        int headerTextColor = 0;
        int rootBackgroundColor = 0;
        String modelEmailGet = null;
        boolean modelSubmitEnabledGet = false;
        int progressBarVisibility = 0;
        Drawable headerBackground = null;

        // 0x3f covers bits 0 to 5. When none of them is set, every later mask test fails too, so
        // the pass changes nothing.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 combines the darkTheme bit 0x1, the model bit 0x10 and the initial bit 0x20.
            // The email, submitEnabled and loading sections use the same pattern with 0x2, 0x4 and
            // 0x8.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read model.darkTheme
                    ObservableBoolean modelDarkTheme = (model != null) ? model.darkTheme : null;
                    // Registering under slot 0 routes later darkTheme changes to case 0 of
                    // onFieldChange. Re-registering after a model swap moves the listener onto the
                    // new model's field.
                    updateRegistration(0, modelDarkTheme);
                    // read model.darkTheme.get()
                    boolean modelDarkThemeGet = (modelDarkTheme != null) ? modelDarkTheme.b : false;
                if((dirtyFlags & 0x31L) != 0) {
                    // These bits go only into the local copy and record which theme branch ran;
                    // mDirtyFlags is not touched.
                    if(modelDarkThemeGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // Example: darkTheme true gives the dark offwhite rounded background, viridian
                    // header text and the darkTheme root colour. False gives the light rounded
                    // background, white text and f5f5f5.
                    headerBackground = DrawableHelper.getDrawable(headerText.getContext(), modelDarkThemeGet ? R.drawable.rounded_button_with_disable_dark_offwhite : R.drawable.rounded_button_with_disable_light);
                    // read model.darkTheme.get() ? @color/viridian : @color/white
                    headerTextColor = modelDarkThemeGet ? getColorFromResource(headerText, R.color.viridian) : getColorFromResource(headerText, R.color.white);
                    // read model.darkTheme.get() ? @color/darkTheme : @color/f5f5f5
                    rootBackgroundColor = modelDarkThemeGet ? getColorFromResource(rootLayout, R.color.darkTheme) : getColorFromResource(rootLayout, R.color.f5f5f5);
            }

            if ((dirtyFlags & 0x32L) != 0) {
                    // read model.email
                    ObservableField<String> modelEmail = (model != null) ? model.email : null;
                    updateRegistration(1, modelEmail);
                    // read model.email.get()
                    modelEmailGet = (modelEmail != null) ? modelEmail.b : null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read model.submitEnabled
                    ObservableBoolean modelSubmitEnabled = (model != null) ? model.submitEnabled : null;
                    updateRegistration(2, modelSubmitEnabled);
                    // read model.submitEnabled.get()
                    modelSubmitEnabledGet = (modelSubmitEnabled != null) ? modelSubmitEnabled.b : false;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read model.loading
                ObservableBoolean modelLoading = (model != null) ? model.loading : null;
                updateRegistration(3, modelLoading);
                // read model.loading.get()
                boolean modelFeedbackLoadingGet = (modelLoading != null) ? modelLoading.b : false;
                if((dirtyFlags & 0x38L) != 0) {
                    if(modelFeedbackLoadingGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read model.loading.get() ? View.VISIBLE : View.INVISIBLE
                    progressBarVisibility = modelFeedbackLoadingGet ? View.VISIBLE : View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.headerText.setBackground(headerBackground);
            this.headerText.setTextColor(headerTextColor);
            // A new ColorDrawable is built from the resolved colour on every theme pass.
            this.rootLayout.setBackground(new ColorDrawable(rootBackgroundColor));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // headerText doubles as the send control: its enabled state follows submitEnabled, and
            // clickListener is set on it below.
            this.headerText.setEnabled(modelSubmitEnabledGet);
        }
        // Only the first pass carries 0x20, so the click listener and both text watchers are
        // attached once and setModel does not attach them again.
        if ((dirtyFlags & 0x20L) != 0) {
            this.headerText.setOnClickListener(this.clickListener);
            BindingAdapters.setTextWatcher(this.messageInput, subjectWatcher);
            BindingAdapters.setTextWatcher(this.descriptionInput, textWatcher);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // messageInput shows model.email, and its watcher writes edits back into that same
            // field through onTextChanged.
            BindingAdapters.setText(this.messageInput, modelEmailGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
    // callback impls
    @Override
    public final void onTextChanged(int sourceId, CharSequence text) {
        FeedbackModel model = this.model;
        if (model != null) {
            switch (sourceId) {
                case 2: {
                    model.message.set(text.toString());
                    model.updateSubmitState();
                    break;
                }
                case 1: {
                    model.email.set(text.toString());
                    model.updateSubmitState();
                    break;
                }
            }
        }
    }
    @Override
    public final void onClick(int sourceId) {
        FeedbackModel model = this.model;
        if (model != null) {
            FeedbackView view = model.getView();
            if (view != null) {
                view.onSubmit();
            }
            FeedbackRequest request = new FeedbackRequest();
            request.email = model.email.b;
            request.subject = model.subject.b;
            request.message = model.message.b;
            DeviceDetails details = new DeviceDetails();
            details.deviceName = DeviceInfo.getDeviceName();
            details.platform = "Android";
            details.appVersion = DeviceInfo.getAppVersion();
            // SDK_INT is the API level, so for example 33 is sent as the string "33".
            details.osVersion = String.valueOf(Build.VERSION.SDK_INT);
            // device details travel as a JSON string inside the request
            request.deviceDetails = new JsonSerializer().toJson(details);
            // loading is set before the call, so slot 3 shows the progress bar while the request
            // is in flight.
            model.setLoading(true);
            FeedbackRepository repository = model.repository;
            Completion call = repository.api.sendFeedback(request);
            Completion trackedCall;
            if (call != null) {
                // The call runs on the IO scheduler and is observed on the main thread, so
                // FeedbackSubscriber's callbacks run on the main thread.
                Completion scheduledCall = call.subscribeOn(BackgroundSchedulers.IO).observeOn(MainThreadScheduler.mainThread());
                AnalyticsManager analyticsManager = repository.analyticsManager;
                AnalyticServiceCallEvent event = AnalyticEvents.sendFeedbackCall;
                // The analytics wrapper goes around the already scheduled call and is tagged with
                // the sendFeedbackCall event.
                trackedCall = (Completion) new AnalyticsTransformer(analyticsManager, event).apply(scheduledCall);
            } else {
                trackedCall = null;
            }
            // When sendFeedback returns null, both scheduling and subscription are skipped, so no
            // result reaches a FeedbackSubscriber.
            if (trackedCall != null) {
                trackedCall.subscribe(new FeedbackSubscriber(model));
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.darkTheme
        flag 1 (0x2L): model.email
        flag 2 (0x4L): model.submitEnabled
        flag 3 (0x8L): model.loading
        flag 4 (0x10L): model
        flag 5 (0x20L): initial binding of the listeners
        flags 6-13: set by the dark theme and loading branches
    flag mapping end*/
    @Override
    public final void setModel(@Nullable FeedbackModel Model) {
        // Bit 0x10 is in every model section mask, so the next pass re-reads and re-registers all
        // four fields of the new model. 0x20 stays clear, so the listeners are not attached again.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
}
