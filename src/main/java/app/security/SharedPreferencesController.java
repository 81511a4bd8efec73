/*
 * Keeps Gson-serialized entities in SharedPreferences as JSON strings, with an in-memory map in
 * front of them. Reads check the map first and fall back to parsing the stored string, and each
 * successful parse is put into the map. Writes update the map and then commit, and deletes clear
 * both. A separate int key counts app launches.
 */
package app.security;

import android.content.SharedPreferences;

import com.annimon.stream.Exceptional;
import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class SharedPreferencesController {
    private static final String APP_LAUNCHES_KEY = "app_launches";

    public final Gson gson;

    public final SharedPreferences sharedPreferences;

    /**
     * Holds what was last saved or parsed under each key. Later reads of that key are served from
     * here without touching the preferences.
     */
    protected final Map<String, Object> cachedEntities = new HashMap<>();

    public SharedPreferencesController(Gson gson, SharedPreferences sharedPreferences) {
        this.gson = gson;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * A cached value counts only when its class is exactly the requested type. A subclass instance
     * misses, so it is parsed again from the stored JSON and then replaces the cached object.
     */
    public <T> Optional<T> getEntity(final String key, final Class<T> type) {
        return getEntityFromCachedElements(key, type).or(() -> getEntityFromSharedPreferences(key, type));
    }

    /**
     * The cached value is cast without any type check, so a value of a different type fails only
     * where the caller uses it.
     */
    public <T> Optional<T> getEntity(final String key, final TypeToken<T> typeToken) {
        return this.<T>getEntityFromCachedElements(key).or(() -> getEntityFromSharedPreferences(key, typeToken));
    }

    protected <T> Optional<T> getEntityFromCachedElements(final String key) {
        return Optional.ofNullable(cachedEntities.get(key)).map(o -> (T) o);
    }

    protected <T> Optional<T> getEntityFromCachedElements(final String key, final Class<T> type) {
        return Optional.ofNullable(cachedEntities.get(key)).filter(v -> Objects.equals(v.getClass(), type)).map(o -> (T) o);
    }

    /**
     * A missing key gives an empty result. JSON that Gson cannot parse is logged along with the
     * raw string and also gives an empty result. Neither case changes the cache.
     */
    private <T> Optional<T> getEntityFromSharedPreferences(final String key, final Class<T> type) {
        return
                Optional.ofNullable(sharedPreferences.getString(key, null))
                        .flatMap(serializedEntity -> Exceptional.of(() -> gson.fromJson(serializedEntity, type))
                                .ifException(e -> Timber.e(e, "Deserialization was not correct, entity=%s", serializedEntity))
                                .getOptional())
                        .executeIfPresent(value -> cachedEntities.put(key, value));
    }

    private <T> Optional<T> getEntityFromSharedPreferences(final String key, final TypeToken<T> typeToken) {
        return
                Optional.ofNullable(sharedPreferences.getString(key, null))
                        .flatMap(serializedEntity -> Exceptional.<T>of(() -> gson.fromJson(serializedEntity, typeToken.getType()))
                                .ifException(e -> Timber.e(e, "Deserialization was not correct, entity=%s", serializedEntity))
                                .getOptional())
                        .executeIfPresent(value -> cachedEntities.put(key, value));
    }

    /**
     * Use commit to wait until it is saved.
     */
    public <T> void saveEntity(final String key, final T entity) {
        // Serializing first means that if toJson throws, neither the cache nor the preferences is
        // changed.
        final String serializedEntity = gson.toJson(entity);
        cachedEntities.put(key, entity);
        sharedPreferences.edit().putString(key, serializedEntity).commit();
    }

    /**
     * Use commit to wait until it is saved.
     */
    public void deleteEntity(final String key) {
        cachedEntities.remove(key);
        sharedPreferences.edit().remove(key).commit();
    }

    public boolean hasEntity(final String key) {
        return cachedEntities.containsKey(key) || sharedPreferences.contains(key);
    }

    public int getAppLaunchesCount() {
        // Defaults to 1 when nothing has been stored yet, so the first increment writes 2.
        return sharedPreferences.getInt(APP_LAUNCHES_KEY, 1);
    }

    /**
     * Synchronized so that concurrent read-then-write pairs on this instance cannot both read the
     * same count. apply updates the in-memory preferences at once, so the next read sees the new
     * value.
     */
    public synchronized void incrementAppLaunches() {
        final int newAppLaunchesCount = getAppLaunchesCount() + 1;
        sharedPreferences.edit().putInt(APP_LAUNCHES_KEY, newAppLaunchesCount).apply();
    }
}
