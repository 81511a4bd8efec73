/*
 * Keeps identities keyed by key handle in an in-memory map that is mirrored to shared preferences
 * as an array of AES-encrypted JSON items. The constructor loads the stored array once. Every put
 * and remove re-encrypts and rewrites the whole map, while reset clears memory and deletes the
 * stored entry. Reads only touch the in-memory map.
 */
package com.valrevia.authenticator.common.u2f;

import com.annimon.stream.Collectors;
import com.annimon.stream.Exceptional;
import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.valrevia.authenticator.common.crypto.AESEncryptionUtil;
import com.valrevia.authenticator.common.crypto.SharedPreferencesController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class Storage {
    public static final String SHARED_PREFERENCES_KEY = "u2f.Storage";
    SharedPreferencesController sharedPreferencesController;

    /**
     * Filled by load in the constructor and replaced wholesale by reset; every other operation
     * works on this map.
     */
    Map<String, Identity> data;

    @Inject
    public Storage(SharedPreferencesController sharedPreferencesController) {
        this.sharedPreferencesController = sharedPreferencesController;
        load();
    }

    private void load() {
        // An absent stored entry becomes an empty list. Each item is then decrypted and parsed,
        // and any item that fails either step becomes null and is dropped, so one corrupt entry
        // does not block the rest.
        data = Stream.of(sharedPreferencesController.getEntity(SHARED_PREFERENCES_KEY,
                EncryptedItem[].class)
                .map(m -> Arrays.asList(m))
                .map(e -> (List<EncryptedItem>)new ArrayList(e))
                .orElse(new ArrayList<EncryptedItem>()))
                .map(encryptedItem -> Exceptional.of(() ->
                        (Identity) new Gson().fromJson(AESEncryptionUtil.decrypt(encryptedItem.hexadecimalString),
                        Identity.class))
                        .getOrElse(() -> null))
                .filterNot(Objects::isNull)
                .collect(Collectors.toMap(
                        m -> m.getMetadata().getKeyHandle(),
                        m -> m));
    }

    public void put(String keyHandle, Identity identity) {
        // Saving right after each change keeps storage in step with memory; callers should pass
        // the metadata key handle so the key survives a reload.
        data.put(keyHandle, identity);
        save();
    }

    public List<String> getKeys() {
        return new ArrayList<>(data.keySet());
    }

    public Optional<IdentityMetadata> getIdentityMetadata(String keyHandle) {
        // Returns empty when no identity is stored under the handle.
        return Optional.ofNullable(get(keyHandle)).map(Identity::getMetadata);
    }

    public Identity get(String keyHandle) {
        return data.get(keyHandle);
    }

    public void reset() {
        data = new HashMap<>();
        // Deletes the stored entry instead of saving an empty array, so a later load takes the
        // absent-entry path.
        sharedPreferencesController.deleteEntity(SHARED_PREFERENCES_KEY);
    }

    public void remove(String keyHandle) {
        data.remove(keyHandle);
        save();
    }

    private void save() {
        // Every identity is re-encrypted on each save. An identity that fails to encrypt is logged
        // and left out of the written array, so it stays in memory but is gone after the next
        // load.
        List<EncryptedItem> encryptedItems = Stream.of(data)
                .map(Map.Entry::getValue)
                .map(identity1 -> Exceptional.of(
                        () -> {
                            try {
                                return new EncryptedItem(AESEncryptionUtil.encrypt(new Gson().toJson(identity1)));
                            } catch (Exception e) {
                                Timber.w(e, "Failed to encrypt FIDO key before saving to shared preferences.");
                                throw e;
                            }
                        })
                        .getOrElse(() -> null)
                )
                .filterNot(Objects::isNull)
                .toList();

        // The presized array is filled by toArray, giving the array type that load reads back.
        EncryptedItem[] arr = new EncryptedItem[encryptedItems.size()];
        sharedPreferencesController.saveEntity(Storage.SHARED_PREFERENCES_KEY,
                encryptedItems.toArray(arr));
    }
}
