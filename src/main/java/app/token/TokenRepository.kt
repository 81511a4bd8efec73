/*
 * Keeps tokens in memory in two parallel lists, the tokens themselves and their storage keys in
 * tokenIds, mirrored into Preferences entries that hold encrypted JSON. load rebuilds both lists
 * from the store, while createToken, replaceToken and deleteFromCache change memory and store
 * together, so one position indexes both lists. load, createToken and deleteFromCache lock the
 * repository; replaceToken and getToken do not.
 */
package app.token

import android.annotation.SuppressLint
import app.otp.OathOtpCredential
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.valrevia.authenticator.token.Token
import app.base.TokenEncryptor
import logging.Logger
import java.util.UUID
import app.auth.Preferences

@SuppressLint("CheckResult")
class TokenRepository(private val prefs: Preferences, private val gson: Gson, private val keystore: TokenEncryptor) {
    /**
     * Entry i is the store key of tokens[i], or null when that token was never written.
     */
    val tokenIds = ArrayList<String?>()
    val tokens = ArrayList<Token>()
    val tokenCount: Int get() = tokens.size

    /**
     * Counts stored entries, which can exceed tokenCount when some entries fail to parse.
     */
    val storedCount: Int
        @Synchronized get() = prefs.getAllTokens().size

    @SuppressLint("StringFormatInTimber")
    fun load() {
        synchronized(this) {
            // Both lists are cleared first so repeated loads do not duplicate entries and an empty
            // store leaves them empty.
            tokens.clear()
            tokenIds.clear()
            if (storedCount <= 0) return
            prefs.getAllTokens().entries.map { it.key to "${it.value}" }.forEach {
                val key = it.first
                val storedValue = it.second
                try {
                    val decryptedValue = keystore.decrypt(storedValue)
                    // A null decrypt result is taken as JSON stored without encryption, so the raw
                    // stored value is parsed instead.
                    val token: Token? = if (decryptedValue == null) gson.fromJson(storedValue, Token::class.java)
                            else gson.fromJson(decryptedValue, Token::class.java)
                    if (token == null) {
                        val fmt = if (decryptedValue == null) "" else " encrypted"
                        // The entry is skipped without adding an id, which keeps tokenIds aligned
                        // with tokens; JSON syntax errors below are skipped the same way.
                        Logger.warn("Failed to parse%s token at %s", fmt, key)
                        return@forEach
                    }
                    // A missing uuid is filled with a random one in memory only; it is not written
                    // back to the store.
                    if (token.uuid == null) token.uuid = UUID.randomUUID().toString()
                    tokens.add(token)
                    tokenIds.add(key)
                } catch (e: JsonSyntaxException) {
                    Logger.error(e, "json error")
                }
            }
        }
    }

    fun createToken(credential: OathOtpCredential): Token {
        val token = Token(
            credential.issuerInt,
            credential.issuerExt,
            credential.issuerAlt,
            credential.accountName,
            credential.labelAlt,
            credential.image,
            null,
            credential.algorithm,
            credential.secret,
            credential.counter,
            System.currentTimeMillis(),
            credential.period,
            credential.digits,
            null,
            credential.credentialType
        )
        synchronized(this) {
            // The token is added in memory even when serialization or encryption yields null; its
            // id is then null, which keeps tokenIds in step with tokens.
            tokens.add(token)
            var tokenId: String? = null
            gson.toJson(token)?.let {
                keystore.encrypt(it)?.let { tokenValue ->
                    tokenId = prefs.nextTokenIndex()
                    // tokenId was assigned on the line above, so the non-null assertion holds.
                    prefs.putToken(tokenId!!, tokenValue)
                }
            }
            tokenIds.add(tokenId)
        }
        return token
    }

    fun replaceToken(token: Token, position: Int) {
        // position must lie within tokens; an out-of-range value throws before anything is stored.
        tokens.removeAt(position)
        tokens.add(position, token)
        gson.toJson(token)?.let { json ->
            keystore.encrypt(json)?.let {
                // The replacement is written over the stored entry of that position.
                val tokenId = tokenIds.getOrNull(position) ?: prefs.nextTokenIndex()
                prefs.putToken(tokenId, it)
                // If position is beyond tokenIds, the value is stored under a new key that is not
                // recorded in the list.
                if (position < tokenIds.size) tokenIds[position] = tokenId
            }
        }
    }

    /**
     * Removes the token at position from memory and from the store.
     */
    @Synchronized
    fun deleteFromCache(position: Int) {
        tokens.removeAt(position)
        // Writes null under the removed key; a null id means nothing was stored, so the store is
        // left alone.
        tokenIds.removeAt(position)?.let { prefs.putToken(it, null) }
    }

    fun getToken(position: Int): Token? {
        // An empty list gives null; otherwise position must be in range or the lookup throws.
        return if (tokens.size == 0) null
        else tokens[position]
    }
}
