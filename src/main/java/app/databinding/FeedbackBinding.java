/*
 * Abstract data-binding base that holds five bound views and the nullable FeedbackModel variable;
 * a concrete binding passes the views into the constructor and implements setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.ui.feedback.FeedbackModel;

public abstract class FeedbackBinding extends ViewDataBinding {

    public static final int defaultFlag = 0;
    // views
    @NonNull
    public final TextView headerText;
    @NonNull
    public final EditText messageInput;
    @NonNull
    public final Spinner categorySpinner;
    @NonNull
    public final TextView sendLabel;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    public FeedbackModel model;

    public FeedbackBinding(@Nullable Object bindingComponent, @NonNull View root, TextView headerText
                , EditText messageInput, Spinner categorySpinner
                , TextView sendLabel, Toolbar toolbar
            ) {
        // ViewDataBinding takes 4 as the number of observable slots. FeedbackFormBinding registers
        // darkTheme, email, submitEnabled and loading in slots 0 to 3.
        super(bindingComponent, root, 4);
        this.headerText = headerText;
        this.messageInput = messageInput;
        this.categorySpinner = categorySpinner;
        this.sendLabel = sendLabel;
        this.toolbar = toolbar;
    }

    public abstract void setModel(@Nullable FeedbackModel Model);

}
