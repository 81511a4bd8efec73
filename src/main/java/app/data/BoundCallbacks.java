/*
 * Bundles five unrelated callbacks that share one captured object, and each method casts that
 * object to the type it expects: a menu activity, a welcome view model, a header string, a map or
 * a date-time string. An instance is usable only through the method matching what the constructor
 * received; any other method fails with a ClassCastException. Key generation stores its pair in
 * shared preferences and on the view model before completing the emitter.
 */
package app.data;

import android.database.Cursor;

import androidx.activity.result.ActivityResultCallback;

import app.security.DateFormats;
import app.security.KeyUtils;
import app.security.UserDataRepository;
import app.security.UserSessionController;

import checks.Preconditions;

import com.valrevia.authenticator.ui.menu.MenuActivity;
import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;

import disposing.Resource;

import functional.Callback;
import functional.ResultCallback;

import io.reactivex.internal.disposables.DisposableHelper;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import logging.Logger;

import operators.CreateCompletion;

import org.threeten.bp.ZonedDateTime;

import reactive.CompletionEmitter;

import text.StringChecks;

public final class BoundCallbacks
        implements EventDatabase.DatabaseTask,
                   Callback,
                   ResultCallback,
                   ActivityResultCallback {
    /**
     * Set once at construction; its runtime type decides which method may be called.
     */
    public final Object captured;

    public BoundCallbacks(Object arg) {
        captured = arg;
    }


  @Override
  public void onActivityResult(Object arg) {
    MenuActivity activity = (MenuActivity) captured;
    int id = MenuActivity.ID;
    Preconditions.checkNotNull(activity, "this$0");
    activity.refresh();
    // With biometrics available, Touch ID is switched on; otherwise the view model state is
    // updated from the current settings.
    if (ui.biometric.BiometricHelper.isBiometricAvailable(activity)) {
      activity.setTouchIdEnabled(true);
    } else {
      var viewModel = activity.getViewModel();
      var state = viewModel.state;
      var current = activity.getSettings().current();
      state.update(current);
    }
  }


  public void generateAndStoreKeyPair(CompletionEmitter emitter) {
    WelcomeViewModel viewModel = (WelcomeViewModel) captured;
    Preconditions.checkNotNull(viewModel, "this$0");
    UserDataRepository userDataRepository = viewModel.cryptoUtil;
    Objects.requireNonNull(userDataRepository);
    KeyUtils.Companion companion = KeyUtils.Companion;
    KeyPair keyPair = null;
    try {
      SecureRandom secureRandom = new SecureRandom();
      // The key has a 2048-bit modulus and public exponent F4 (65537), and is generated through
      // the provider registered as "SC".
      RSAKeyGenParameterSpec rsaKeyGenParameterSpec = new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4);
      KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "SC");
      keyPairGenerator.initialize(rsaKeyGenParameterSpec, secureRandom);
      keyPair = keyPairGenerator.generateKeyPair();
      Preconditions.checkNotNullValue(keyPair, "{\n                val ra\u2026teKeyPair()\n            }");
    } catch (NoSuchAlgorithmException error) {
      Logger.error(error, "Algorithm error generating RSA key");
      throw new RuntimeException(error);
    } catch (NoSuchProviderException error) {
      Logger.error(error, "Provider error generating RSA key");
      throw new RuntimeException(error);
    } catch (InvalidAlgorithmParameterException error) {
      Logger.error(error, "Invalid Algorithm error generating RSA key");
      throw new RuntimeException(error);
    }

    KeyPair it = keyPair;
    UserSessionController userSessionController = userDataRepository.sessionController;
    Objects.requireNonNull(userSessionController);
    var sharedPreferencesController = userSessionController.sharedPreferencesController;
    String str = "RSA_TEMPORAL_KEY";
    KeyPair keyPairToSave = it;
    // The pair is saved under RSA_TEMPORAL_KEY and set on the view model before completion, so
    // both are in place when the emitter completes.
    sharedPreferencesController.put(str, keyPairToSave);

    viewModel.keyPair = it;

    // Completes the emitter once, then releases the resource it held
    CreateCompletion.Sink sink = (CreateCompletion.Sink) emitter;
    // An already disposed sink is left alone, so a cancelled subscriber gets no completion.
    Object current = sink.get();
    DisposableHelper disposed = DisposableHelper.DISPOSED;
    if (current != disposed) {
      // getAndSet swaps atomically, so if a dispose happens after the first check, the second
      // check sees DISPOSED and skips completion; only one caller can complete.
      Resource previous = sink.getAndSet(disposed);
      if (previous != disposed) {
        try {
          sink.observer.complete();
        } finally {
          // The held resource is released even when complete throws; a null slot means nothing was
          // attached.
          if (previous != null) {
            previous.release();
          }
        }
      }
    }
  }


  @Override
  public boolean test(Object arg) {
    var it = (String) arg;
    String str = (String) captured;
    Preconditions.checkNotNull(str, "$initHeader");
    Preconditions.checkNotNull(it, "line");
    // Both values must be non-null; the result is what StringChecks.matches reports for the line
    // against the captured header.
    return StringChecks.matches(it, str);
  }


  @Override
  public Object run(Object arg) {
    var cursor = (Cursor) arg;
    Map map = (Map) this.captured;
    // Rows are grouped into the captured map, which is mutated in place, so the null return
    // carries nothing. For rows (5,"a","x") and (5,"b","y"), key 5 maps to a set holding both
    // EventKeys.
    while (cursor.moveToNext()) {
      long j = cursor.getLong(0);
      Long l = Long.valueOf(j);
      Set s = (Set) map.get(l);
      // A set is created the first time an id appears; later rows with that id reuse it.
      if (s == null) {
        HashSet hashSet = new HashSet();
        Long key = Long.valueOf(j);
        map.put(key, hashSet);
        s = hashSet;
      }
      String name = cursor.getString(1);
      String value = cursor.getString(2);
      EventDatabase.EventKey eventKey = new EventDatabase.EventKey(name, value);
      s.add(eventKey);
    }
    return null;
  }


  @Override
  public Object get() {
    String str = (String) this.captured;
    DateFormats.Companion companion = DateFormats.Companion;
    // Text that does not fit the ISO date-time format makes parse throw a DateTimeParseException.
    return ZonedDateTime.parse(str, DateFormats.ISO_DATE_TIME);
  }
}
