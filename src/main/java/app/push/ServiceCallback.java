/*
 * Declares one method that receives an AuthFirebaseMessagingService instance.
 */
package app.push;

import com.valrevia.authenticator.firebase.AuthFirebaseMessagingService;

public interface ServiceCallback {

    public void injectAuthFirebaseMessagingService(AuthFirebaseMessagingService service);

}
