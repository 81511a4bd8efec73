/*
 * Models one OTP account, built either by parsing an otpauth URI, which checks every value and
 * fills in defaults, or from stored values taken as they are. Each shown name is split into the
 * URI's value and a user override, and the getters pick the override first. generateCodes combines
 * the secret, algorithm, digits and either the counter or the current time step into a
 * TokenWindow, while getCode does the HMAC and the truncation. The static helpers parse the query,
 * decode percent escapes and normalize algorithm names for both parsing and code generation.
 */
package com.valrevia.authenticator.token;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.token.TokenWindow;

/**
 * One OTP account. Instances are stored as JSON with Gson, so the field names below are the
 * stored names.
 * <p>
 * Codes follow RFC 4226 (HOTP) and RFC 6238 (TOTP): an HMAC of the 8-byte big-endian moving
 * factor with the secret, dynamically truncated to 31 bits, modulo 10^digits.
 */
public class Token {

    public enum TokenType {
        HOTP, TOTP
    }

    public static class TokenUriInvalidException extends Exception {
        public TokenUriInvalidException(String message) {
            super(message);
        }
    }

    private static final String SCHEME = "otpauth://";
    private static final String DEFAULT_ALGORITHM = "SHA1";
    private static final int DEFAULT_DIGITS = 6;
    private static final int DEFAULT_PERIOD = 30;

    /** Issuer named in the label prefix ("Issuer:account"), or null. */
    private String issuerInt;
    /** Issuer from the issuer parameter, or the label prefix when there is none. */
    private String issuerExt;
    /** Issuer set by the user; shown instead of the other two. */
    private String issuerAlt;
    /** Account name from the label. */
    private String label;
    /** Account name set by the user; shown instead of label. */
    private String labelAlt;
    private String image;
    private String imageAlt;
    /** SHA1, SHA256 or SHA512. */
    private String algorithm;
    private byte[] secret;
    /**
     * Only HOTP codes read it; TOTP codes use the time step instead.
     */
    private long counter;
    /** Milliseconds since the epoch, or 0 when unknown. */
    private long addedTimeStamp;
    /** Seconds. */
    private int period;
    /**
     * Between 6 and 8 after URI parsing; the value constructor does not check it.
     */
    private int digits;
    private String uuid;
    private TokenType type;

    /**
     * Builds a token from an otpauth URI:
     * {@code otpauth://totp|hotp/[Issuer:]account?secret=BASE32[&issuer=..][&algorithm=SHA1|SHA256|SHA512]
     * [&digits=6|7|8][&period=seconds][&counter=n]}. The label may be percent-encoded or raw, spaces
     * included. The defaults are SHA1, 6 digits, 30 seconds and counter 0. The token gets a new uuid
     * and the current time as its added time.
     *
     * @param internal accepted for the callers' signature; every URI is parsed the same way
     * @throws TokenUriInvalidException for another scheme, an unknown type, a missing or non-Base32
     *                                  secret, or a bad algorithm, digits, period or counter
     */
    public Token(String uri, boolean internal) throws TokenUriInvalidException {
        if (uri == null) {
            throw new TokenUriInvalidException("no URI");
        }
        String text = uri.trim();
        if (!text.regionMatches(true, 0, SCHEME, 0, SCHEME.length())) {
            throw new TokenUriInvalidException("not an otpauth URI");
        }
        text = text.substring(SCHEME.length());

        // The first '?' ends the path, so a '?' inside a label must be percent-encoded.
        int queryStart = text.indexOf('?');
        String path = queryStart < 0 ? text : text.substring(0, queryStart);
        Map<String, String> query = parseQuery(queryStart < 0 ? "" : text.substring(queryStart + 1));

        // Only the first '/' splits the type from the label; later slashes stay in the label.
        int slash = path.indexOf('/');
        String typeName = slash < 0 ? path : path.substring(0, slash);
        if ("totp".equalsIgnoreCase(typeName)) {
            type = TokenType.TOTP;
        } else if ("hotp".equalsIgnoreCase(typeName)) {
            type = TokenType.HOTP;
        } else {
            throw new TokenUriInvalidException("unknown token type: " + typeName);
        }

        // plusIsSpace is false here, so a '+' in the label stays a '+'.
        String fullLabel = slash < 0 ? "" : percentDecode(path.substring(slash + 1), false);
        // The first ':' splits issuer from account. "ACME:alice" gives issuerInt "ACME" and label
        // "alice", while ":alice" leaves issuerInt null.
        int colon = fullLabel.indexOf(':');
        if (colon < 0) {
            label = fullLabel.trim();
        } else {
            issuerInt = emptyToNull(fullLabel.substring(0, colon).trim());
            label = fullLabel.substring(colon + 1).trim();
        }
        // An empty or blank issuer parameter counts as absent, so issuerExt then falls back to
        // issuerInt.
        String issuerParam = emptyToNull(query.get("issuer") == null ? null : query.get("issuer").trim());
        issuerExt = issuerParam != null ? issuerParam : issuerInt;

        String secretParam = query.get("secret");
        if (secretParam == null) {
            throw new TokenUriInvalidException("missing secret");
        }
        try {
            // The decoder tolerates whitespace and lower case, which matters because query values
            // are not trimmed.
            secret = Base32String.decode(secretParam);
        } catch (Base32String.DecodingException e) {
            throw new TokenUriInvalidException("invalid secret: " + e.getMessage());
        }
        // "secret=" decodes to an empty array, which is refused here.
        if (secret.length == 0) {
            throw new TokenUriInvalidException("empty secret");
        }

        String algorithmParam = query.get("algorithm");
        // Any spelling that normalizeAlgorithm folds to one of the three names passes, such as
        // "sha-256"; the error message shows the raw value.
        algorithm = algorithmParam == null ? DEFAULT_ALGORITHM : normalizeAlgorithm(algorithmParam);
        if (!"SHA1".equals(algorithm) && !"SHA256".equals(algorithm) && !"SHA512".equals(algorithm)) {
            throw new TokenUriInvalidException("unsupported algorithm: " + algorithmParam);
        }

        // "digits=" with no number fails in parseInt rather than taking the default.
        digits = parseInt(query.get("digits"), DEFAULT_DIGITS, "digits");
        if (digits < 6 || digits > 8) {
            throw new TokenUriInvalidException("unsupported digits: " + digits);
        }

        // The period is read and checked for HOTP too, where it sets how long the code's window
        // lasts.
        period = parseInt(query.get("period"), DEFAULT_PERIOD, "period");
        if (period <= 0) {
            throw new TokenUriInvalidException("invalid period: " + period);
        }

        // TOTP tokens ignore any counter parameter and keep 0.
        if (type == TokenType.HOTP) {
            String counterParam = query.get("counter");
            try {
                counter = counterParam == null ? 0L : Long.parseLong(counterParam.trim());
            } catch (NumberFormatException e) {
                throw new TokenUriInvalidException("invalid counter: " + counterParam);
            }
            if (counter < 0) {
                throw new TokenUriInvalidException("invalid counter: " + counter);
            }
        }

        // Each parse makes a new uuid, so reading the same URI twice gives two distinct tokens.
        addedTimeStamp = System.currentTimeMillis();
        uuid = UUID.randomUUID().toString();
    }

    /**
     * Builds a token from already parsed values; nothing is checked here.
     */
    public Token(String issuerInt, String issuerExt, String issuerAlt, String label, String labelAlt,
                 String image, String imageAlt, String algorithm, byte[] secret, long counter,
                 long addedTimeStamp, int period, int digits, String uuid, TokenType type) {
        this.issuerInt = issuerInt;
        this.issuerExt = issuerExt;
        this.issuerAlt = issuerAlt;
        this.label = label;
        this.labelAlt = labelAlt;
        this.image = image;
        this.imageAlt = imageAlt;
        this.algorithm = algorithm;
        this.secret = secret;
        this.counter = counter;
        this.addedTimeStamp = addedTimeStamp;
        this.period = period;
        this.digits = digits;
        this.uuid = uuid;
        this.type = type;
    }

    /**
     * Identifier made of the original issuer and account name, "Issuer:account", or just the account
     * name when there is no issuer. User edits do not change it.
     */
    public String getID() {
        String issuer = issuerInt != null ? issuerInt : issuerExt;
        return isEmpty(issuer) ? label : issuer + ":" + label;
    }

    /**
     * The issuer to show: the user's one, else the one from the URI, else null.
     */
    public String getIssuer() {
        // An empty user issuer falls through, so setting "" shows the URI's issuer again.
        if (!isEmpty(issuerAlt)) {
            return issuerAlt;
        }
        return !isEmpty(issuerExt) ? issuerExt : emptyToNull(issuerInt);
    }

    public void setIssuer(String issuer) {
        issuerAlt = issuer;
    }

    /**
     * The account name to show: the user's one, else the one from the URI.
     */
    public String getLabel() {
        // Unlike getIssuer, only null falls back here; an empty labelAlt is shown as an empty
        // name.
        return labelAlt != null ? labelAlt : label;
    }

    public void updateLabel(String label) {
        labelAlt = label;
    }

    /**
     * The account name the token was created with.
     */
    public String getIssuerInt() {
        return issuerInt;
    }

    public String getIssuerExt() {
        return issuerExt;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public byte[] getSecret() {
        // The stored array itself is returned, so a caller changing it changes the codes.
        return secret;
    }

    public int getDigits() {
        return digits;
    }

    public int getPeriod() {
        return period;
    }

    public String getAccountName() {
        return label;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getCounter() {
        return counter;
    }

    public void setCounter(long counter) {
        this.counter = counter;
    }

    public long getAddedTimeStamp() {
        return addedTimeStamp;
    }

    public TokenType getType() {
        return type;
    }

    /**
     * Codes for now. HOTP: the code for the current counter, which callers advance themselves
     * before calling, valid for one period from now. TOTP: the code of the current time step
     * (unix seconds / period) over that step's window, followed by the next step's code and window.
     * A code is null when the HMAC cannot be computed (for example an empty secret).
     */
    public TokenWindow generateCodes() {
        long now = System.currentTimeMillis();
        // The fallback covers tokens built from stored values with a period of 0 or less.
        long periodMillis = (period > 0 ? period : DEFAULT_PERIOD) * 1000L;

        if (type == TokenType.HOTP) {
            return new TokenWindow(getCode(counter), now, now + periodMillis);
        }

        // Time steps count from the epoch. With period 30 and now = 1,000,000,000,000 ms, step is
        // 33,333,333 and the window runs from 999,999,990,000 to 1,000,000,020,000 ms; the next
        // window ends 30,000 ms later.
        long step = now / periodMillis;
        long start = step * periodMillis;
        TokenWindow current = new TokenWindow(getCode(step), start, start + periodMillis);
        current.setNext(new TokenWindow(getCode(step + 1), start + periodMillis, start + 2 * periodMillis));
        return current;
    }

    private String getCode(long movingFactor) {
        byte[] hash;
        // A null secret or an algorithm with no Mac ends in a caught exception and a null code.
        try {
            // The stored name is normalized again, so a value constructor given "sha-256" still
            // finds HmacSHA256.
            String macName = "Hmac" + (algorithm == null ? DEFAULT_ALGORITHM : normalizeAlgorithm(algorithm));
            Mac mac = Mac.getInstance(macName);
            mac.init(new SecretKeySpec(secret, macName));
            hash = mac.doFinal(ByteBuffer.allocate(8).putLong(movingFactor).array());
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }

        // Dynamic truncation: the low nibble of the last byte picks 4 bytes, top bit cleared.
        int offset = hash[hash.length - 1] & 0x0f;
        // The offset is at most 15, so byte 18 is the last one read, inside even a 20-byte SHA1
        // hash. With the top bit cleared, the value lies between 0 and 2^31 - 1.
        int binary = ((hash[offset] & 0x7f) << 24)
                | ((hash[offset + 1] & 0xff) << 16)
                | ((hash[offset + 2] & 0xff) << 8)
                | (hash[offset + 3] & 0xff);

        int length = digits > 0 ? digits : DEFAULT_DIGITS;
        long modulus = 1;
        // The guard stops growth once modulus passes the int range, so 10 or more digits leave the
        // number untruncated; with 6 digits, modulus is 10^6.
        for (int i = 0; i < length && modulus <= Integer.MAX_VALUE; i++) {
            modulus *= 10;
        }
        // For example, binary 1357872921 with 6 digits gives 872921, and binary 1234 gives "1234",
        // which is padded to "001234".
        StringBuilder code = new StringBuilder(Long.toString(binary % modulus));
        while (code.length() < length) {
            code.insert(0, '0');
        }
        return code.toString();
    }

    /**
     * "sha256", "SHA-256" and "HmacSHA256" all become "SHA256".
     */
    private static String normalizeAlgorithm(String algorithm) {
        // Locale.US keeps the upper-casing the same whatever the device locale is.
        String name = algorithm.trim().toUpperCase(Locale.US).replace("-", "");
        return name.startsWith("HMAC") ? name.substring(4) : name;
    }

    private static int parseInt(String value, int defaultValue, String name) throws TokenUriInvalidException {
        if (value == null) {
            return defaultValue;
        }
        try {
            // The value is trimmed first, so " 8" reads 8, while "" or "8x" is an error.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new TokenUriInvalidException("invalid " + name + ": " + value);
        }
    }

    /**
     * Splits a query into decoded parameters; for a repeated name the first value wins. Names are
     * matched without regard to case.
     */
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> parameters = new HashMap<>();
        // split drops trailing empty strings, and the isEmpty check skips empty pairs such as the
        // one in "a=1&&b=2".
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            // A pair with no '=' becomes a name with an empty value.
            String name = percentDecode(equals < 0 ? pair : pair.substring(0, equals), true);
            String value = equals < 0 ? "" : percentDecode(pair.substring(equals + 1), true);
            // For example, "secret=A&Secret=B" keys both as "secret" and keeps "A".
            String key = name.trim().toLowerCase(Locale.US);
            if (!parameters.containsKey(key)) {
                parameters.put(key, value);
            }
        }
        return parameters;
    }

    /**
     * Decodes %XX sequences as UTF-8. A '%' not followed by two hex digits is kept as it is, so
     * labels typed by hand (for example "100%") survive. '+' becomes a space only in the query.
     */
    private static String percentDecode(String text, boolean plusIsSpace) {
        StringBuilder result = new StringBuilder(text.length());
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // The i + 2 < length test makes sure both hex digits exist; a '%' near the end is kept
            // as text.
            if (c == '%' && i + 2 < text.length() && isHex(text.charAt(i + 1)) && isHex(text.charAt(i + 2))) {
                // Escaped bytes are gathered first, so a multi-byte character such as %C3%A9
                // decodes to one é; bytes that are not valid UTF-8 become the replacement
                // character.
                pending.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 2;
                continue;
            }
            // A literal character ends the run of escaped bytes, which are flushed before it.
            if (pending.size() > 0) {
                result.append(new String(pending.toByteArray(), StandardCharsets.UTF_8));
                pending.reset();
            }
            result.append(c == '+' && plusIsSpace ? ' ' : c);
        }
        // A run of escapes at the very end is flushed here.
        if (pending.size() > 0) {
            result.append(new String(pending.toByteArray(), StandardCharsets.UTF_8));
        }
        return result.toString();
    }

    private static boolean isHex(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static String emptyToNull(String text) {
        return isEmpty(text) ? null : text;
    }
}
