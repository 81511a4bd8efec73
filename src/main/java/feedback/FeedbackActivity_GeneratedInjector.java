/*
 * Declares the method the activity component implements to inject the feedback screen.
 */
package feedback;

import com.valrevia.authenticator.ui.feedback.FeedbackActivity;

/**
 * Injection entry point for FeedbackActivity.
 */
public interface FeedbackActivity_GeneratedInjector {
    void injectFeedbackActivity(FeedbackActivity feedbackActivity);
}
