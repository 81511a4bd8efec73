/*
 * Declares one method that receives a UserActionBraodcast instance.
 */
package app.push;

import com.valrevia.authenticator.firebase.UserActionBraodcast;

public interface UserActionCallback {

    public void injectUserActionBroadcast(UserActionBraodcast userAction);
}
