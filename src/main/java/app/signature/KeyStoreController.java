/*
 * Keeps U2F identities in a map from key handle to Identity, mirrored in shared preferences as an
 * array of encrypted items under "u2f.Storage". The constructor loads and decrypts that array
 * once; put and remove change the map and then rewrite the whole array, while reset empties both.
 * The static encrypt and decrypt use one AES/GCM key kept in the Android key store under the same
 * alias, and UserSessionController uses them for its own entries, so both classes depend on that
 * key.
 */
package app.signature;

import com.annimon.stream.Collectors;
import com.annimon.stream.Exceptional;
import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.valrevia.authenticator.common.u2f.EncryptedItem;
import com.valrevia.authenticator.common.u2f.Identity;
import com.valrevia.authenticator.common.u2f.IdentityMetadata;

import app.security.SharedPreferencesController;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.inject.Singleton;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import timber.log.Timber;

@Singleton
public class KeyStoreController {
    public static final String SHARED_PREFERENCES_KEY = "u2f.Storage";
    SharedPreferencesController sharedPreferencesController;

    Map<String, Identity> data;

    public KeyStoreController(SharedPreferencesController sharedPreferencesController) {
        this.sharedPreferencesController = sharedPreferencesController;
        load();
    }

    private void load() {
        // A missing entry gives an empty list, and an item that fails to decrypt or parse becomes
        // null and is filtered out, so one unreadable item drops only that identity instead of
        // failing the load.
        data = Stream.of(sharedPreferencesController.getEntity(SHARED_PREFERENCES_KEY,
                EncryptedItem[].class)
                .map(m -> Arrays.asList(m))
                .map(e -> (List<EncryptedItem>)new ArrayList(e))
                .orElse(new ArrayList<EncryptedItem>()))
                .map(encryptedItem -> Exceptional.of(() ->
                        (Identity) new Gson().fromJson(decrypt(encryptedItem.getHexadecimalString()),
                        Identity.class))
                        .getOrElse(() -> null))
                .filterNot(Objects::isNull)
                .collect(Collectors.toMap(
                        m -> m.getMetadata().getKeyHandle(),
                        m -> m));
    }

    public void put(String keyHandle, Identity identity) {
        data.put(keyHandle, identity);
        save();
    }

    public List<String> keys() {
        // A copy, so callers can't change the map through it.
        return new ArrayList<>(data.keySet());
    }

    public Optional<IdentityMetadata> getIdentityMetadata(String keyHandle) {
        return Optional.ofNullable(findByKeyHandle(keyHandle)).map(Identity::getMetadata);
    }

    public Identity findByKeyHandle(String keyHandle) {
        return data.get(keyHandle);
    }

    public void reset() {
        // Only the stored array goes; the AES key under the same alias stays in the Android key
        // store and later saves reuse it.
        data = new HashMap<>();
        sharedPreferencesController.deleteEntity(SHARED_PREFERENCES_KEY);
    }

    public void remove(String keyHandle) {
        data.remove(keyHandle);
        save();
    }

    private void save() {
        // An identity whose encryption fails is logged and left out of the written array, so it
        // stays in memory but is gone after the next load.
        List<EncryptedItem> encryptedItems = Stream.of(data)
                .map(Map.Entry::getValue)
                .map(identity1 -> Exceptional.of(
                        () -> {
                            try {
                                return new EncryptedItem(encrypt(new Gson().toJson(identity1)));
                            } catch (Exception e) {
                                Timber.w(e, "Failed to encrypt FIDO key before saving to shared preferences.");
                                // Rethrown so Exceptional captures it and getOrElse turns it into
                                // null for the filter below.
                                throw e;
                            }
                        })
                        .getOrElse(() -> null)
                )
                .filterNot(Objects::isNull)
                .toList();

        EncryptedItem[] arr = new EncryptedItem[encryptedItems.size()];
        sharedPreferencesController.saveEntity(SHARED_PREFERENCES_KEY,
                encryptedItems.toArray(arr));
    }

    /**
     * The AES key of the stored items, kept in the Android key store under the preferences key.
     */
    private static SecretKey secretKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (keyStore.containsAlias(SHARED_PREFERENCES_KEY)) {
            return (SecretKey) keyStore.getKey(SHARED_PREFERENCES_KEY, null);
        }
        // GCM with no padding is declared at creation because the key store allows a key only the
        // modes it was generated for.
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        keyGenerator.init(new KeyGenParameterSpec.Builder(SHARED_PREFERENCES_KEY,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return keyGenerator.generateKey();
    }

    /**
     * AES/GCM: the hex string of the 12-byte IV followed by the cipher text.
     */
    public static String encrypt(String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey());
        byte[] iv = cipher.getIV();
        // doFinal appends the 16-byte GCM tag; a 2-byte plain text gives 12 + 2 + 16 = 30 bytes,
        // so 60 hex characters.
        byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        // %02x on a byte prints its unsigned value, so -85 becomes "ab" and each byte takes
        // exactly two characters.
        for (byte b : iv) hex.append(String.format("%02x", b));
        for (byte b : cipherText) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    public static String decrypt(String hexadecimalString) throws Exception {
        byte[] bytes = new byte[hexadecimalString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Parsing "ab" gives 171 and the cast back to byte gives -85, undoing encrypt's
            // formatting.
            bytes[i] = (byte) Integer.parseInt(hexadecimalString.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The first 12 bytes are the IV and the tag is read as 128 bits, matching encrypt's
        // layout; a wrong key or altered text makes doFinal throw rather than return text.
        cipher.init(Cipher.DECRYPT_MODE, secretKey(), new GCMParameterSpec(128, bytes, 0, 12));
        return new String(cipher.doFinal(bytes, 12, bytes.length - 12), StandardCharsets.UTF_8);
    }
}
