/*
 * Keeps the app's tokens in an in-memory list backed by a private SharedPreferences file, where
 * each token is stored as encrypted JSON under its list index ("0", "1", ...). One shared instance
 * is used: load fills the list from storage and migrates older layouts, then add, deleteFromCache
 * and save change the list and write it back. Because keys are list positions, inserting or
 * removing rewrites every entry, while replacing one rewrites only its key. Writes use apply, so
 * they complete in the background.
 */
package com.valrevia.authenticator.token;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.valrevia.authenticator.base.IdmeKeyStoreController;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

public class TokenPersistence {

    private static final String NAME = "tokens";
    private static final String ORDER = "tokenOrder";
    /**
     * Lazily created shared instance, see getInstance.
     */
    private static TokenPersistence mTokenPersistence;
    private final SharedPreferences prefs;
    private final Gson gson;
    /**
     * In-memory copy in index order; index i matches preference key String.valueOf(i).
     */
    private ArrayList<Token> userCachedToken = new ArrayList<>();

    private TokenPersistence(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        gson = new Gson();
    }

    public int getCacheTokenSize(){
        return userCachedToken.size();
    }

    public synchronized List<Token> getUserCachedToken(){
        // Returns the live list itself, so changes made through it bypass storage.
        return userCachedToken;
    }

    private List<String> getTokenOrder() {
        Type listOfStringsType = new TypeToken<List<String>>(){}.getType();
        // Legacy key list stored as JSON under tokenOrder; a missing key parses as an empty list.
        String json = prefs.getString(ORDER, "[]");
        List<String> list = gson.fromJson(json, listOfStringsType);
        return list == null ? new LinkedList<String>() : list;
    }

    public Token getTokenFromUri(String tokenUri) throws Token.TokenUriInvalidException {
        return new Token(tokenUri, true);
    }

    public static Token addWithToast(Context context, String tokenUri) throws Token.TokenUriInvalidException {
        TokenPersistence tokenPersistence = getInstance(context);
        return tokenPersistence.addWithToast(tokenUri);
    }

    public Token addWithToast(String tokenUri) throws Token.TokenUriInvalidException {
        Token token = getTokenFromUri(tokenUri);
        add(token);
        return token;
    }

    /**
     * Synchronized on the class so concurrent first calls create a single instance, built from the
     * first caller's context.
     */
    public synchronized static TokenPersistence getInstance(Context context) {
        if (mTokenPersistence == null) {
            mTokenPersistence = new TokenPersistence(context);
        }
        return mTokenPersistence;
    }

    public synchronized int length() {
        List<String> order = getTokenOrder();
        // With a legacy order list its size counts the tokens; otherwise every preference entry is
        // taken as a token, which holds once the order key has been cleared.
        return order.size() > 0 ? order.size() : prefs.getAll().size();
    }

    public synchronized void load() {
        // Cleared first so repeated loads do not duplicate entries.
        userCachedToken.clear();
        List<String> order = getTokenOrder();
        List<String> tokensWithoutUUID = new ArrayList<>();
        List<String> nullTokens = new ArrayList<>();
        int length = length();

        for (int i = 0; i < length; i++) {
            // Legacy entries are read through the keys in the order list, current ones by index.
            String key = order.size() > 0 ? order.get(i) : String.valueOf(i);

            String tokenString = prefs.getString(key, null);

            // Missing entries are skipped and counted so storage is rewritten without gaps.
            if (tokenString == null) {
                nullTokens.add(key);
                continue;
            }

            try {
                String tokenStringDecrypted = IdmeKeyStoreController.getInstance().decryptString(tokenString);
                Token token;
                // A null from decryption is treated as an unencrypted entry and parsed as plain
                // JSON.
                if (tokenStringDecrypted == null) {
                    token = gson.fromJson(tokenString, Token.class);
                } else {
                    token = gson.fromJson(tokenStringDecrypted, Token.class);
                }

                if (token != null) {
                    if (token.getUuid() == null) {
                        // A token without a UUID gets a random one; recording its key forces a
                        // rewrite so the UUID is stored.
                        token.setUuid(UUID.randomUUID().toString());
                        tokensWithoutUUID.add(key);
                    }
                    userCachedToken.add(token);
                } else {
                    Timber.w("Failed to parse%s token at %s", tokenStringDecrypted == null ? "" : " encrypted", key);
                }
            } catch (JsonSyntaxException e) {
                Timber.e(e);
            }
        }
        if (tokensWithoutUUID.size() > 0 || nullTokens.size() > 0) {
            Timber.w("Found tokens to migrate:%s%s",
                    tokensWithoutUUID.size() > 0 ? String.format("\n* tokens without UUID at %s, migrating them.", tokensWithoutUUID) : "",
                    nullTokens.size() > 0 ? String.format("\n* null tokens at %s, removing them.", nullTokens) : ""
            );
        }
        resetOlderEntries(tokensWithoutUUID.size(), nullTokens.size());
    }

    public void resetOlderEntries(int tokensWithoutUUIDSize, int nullTokensSize) {
        List<String> order = getTokenOrder();

        // Lazily migrate token entries to the new Json list in the same order. 
        // The previous order and null values were discarded.
        // It will run every time this method is called if:
        // * order items > 0 (you have tokens stored the previous way)
        // * tokens without UUID > 0  
        // * null tokens > 0
        // If you are adding encryption, it will also migrate your tokens to be encrypted

        SharedPreferences.Editor editor = prefs.edit();
        if (order.size() > 0 || tokensWithoutUUIDSize > 0 || nullTokensSize > 0) {
            // Clearing also drops the tokenOrder key, so later loads read index keys and length
            // counts entries directly.
            editor.clear();
            for (int i = 0; i < userCachedToken.size(); i++) {
                String tokenString = gson.toJson(userCachedToken.get(i));
                String encryptedTokenString = IdmeKeyStoreController.getInstance().encryptString(tokenString);
                // Keys are renumbered 0 to n-1 from the cache, closing gaps left by null entries.
                editor.putString(String.valueOf(i), encryptedTokenString);
            }
            editor.apply();
        }
    }

    public Token get(int i) {
        // An empty cache returns null; otherwise i must be a valid index or ArrayList throws.
        if (userCachedToken != null && userCachedToken.size() != 0){
            return userCachedToken.get(i);
        }
        return null;
    }

    public synchronized void add(Token accessor) {
        // The newest token goes first, shifting every index, hence the full rewrite below.
        userCachedToken.add(0,accessor);

        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        for(int i = 0; i <userCachedToken.size(); i++){
            String tokenString = gson.toJson(userCachedToken.get(i));
            String encryptedTokenString = IdmeKeyStoreController.getInstance().encryptString(tokenString);
            editor.putString(String.valueOf(i), encryptedTokenString);
        }
        editor.apply();
    }

    public void deleteFromCache(int i){
        userCachedToken.remove(i);
        SharedPreferences.Editor editor = prefs.edit();
        // Clearing first removes the highest old key, which no token uses after the removal: with
        // three tokens, removing index 1 leaves keys 0 and 1.
        editor.clear();
        for(int j = 0; j <userCachedToken.size(); j++){
            String tokenString = gson.toJson(userCachedToken.get(j));
            String encryptedTokenString = IdmeKeyStoreController.getInstance().encryptString(tokenString);
            editor.putString(String.valueOf(j), encryptedTokenString);
        }
        editor.apply();
    }


    /**
     * Replaces the token at position in place; only that key is rewritten since no other index
     * moves, and position must already exist.
     */
    public void save(Token token, int position){
        userCachedToken.remove(position);
        userCachedToken.add(position, token);
        prefs.edit().putString(String.valueOf(position),IdmeKeyStoreController.getInstance().encryptString(gson.toJson(token))).apply();
    }

}
