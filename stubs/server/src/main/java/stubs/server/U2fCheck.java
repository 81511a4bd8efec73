/*
 * Stand-in for the app's sign-in server (stubs/server): the U2F and key checks it runs on what the
 * app sends. Plain java.security; not a sign-in service, only what a local test needs.
 */
package stubs.server;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

/** Decoding and verification of U2F registration / authentication data and device public keys. */
final class U2fCheck {

    private U2fCheck() { }

    /** Parsed U2F registration message: 0x05 | public key (65) | L | key handle (L) | attestation cert (DER) | signature. */
    static final class Registration {
        byte[] publicKey;
        byte[] keyHandle;
        byte[] certificate;
        byte[] signature;
    }

    /** Parsed U2F authentication answer: user presence (1) | counter (4) | signature (DER). */
    static final class Assertion {
        int userPresence;
        long counter;
        byte[] signature;
    }

    // ---- encodings ----

    static String b64url(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    /** Decodes base64 in the URL-safe or the standard alphabet, with or without padding and line breaks. */
    static byte[] b64any(String text) {
        String s = text.replaceAll("\\s", "").replace('-', '+').replace('_', '/');
        while (s.length() % 4 != 0) s += "=";
        return Base64.getDecoder().decode(s);
    }

    /** Client data as sent: base64(url) of the JSON, or the JSON itself. Returns the exact bytes that were hashed. */
    static byte[] clientDataBytes(String clientData) {
        String trimmed = clientData.trim();
        if (trimmed.startsWith("{")) return clientData.getBytes(StandardCharsets.UTF_8);
        byte[] decoded = b64any(clientData);
        if (decoded.length == 0 || decoded[0] != '{') throw new IllegalArgumentException("client data is neither JSON nor base64 JSON");
        return decoded;
    }

    static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        ByteBuffer b = ByteBuffer.allocate(n);
        for (byte[] p : parts) b.put(p);
        return b.array();
    }

    // ---- registration ----

    static Registration parseRegistration(byte[] data) {
        if (data.length < 1 + 65 + 1 || data[0] != 0x05) throw new IllegalArgumentException("registration data does not start with 0x05");
        Registration r = new Registration();
        int i = 1;
        r.publicKey = Arrays.copyOfRange(data, i, i + 65);
        i += 65;
        if (r.publicKey[0] != 0x04) throw new IllegalArgumentException("public key is not an uncompressed P-256 point");
        int handleLength = data[i++] & 0xff;
        if (i + handleLength > data.length) throw new IllegalArgumentException("key handle length past the end");
        r.keyHandle = Arrays.copyOfRange(data, i, i + handleLength);
        i += handleLength;
        int certLength = derLength(data, i);
        if (i + certLength > data.length) throw new IllegalArgumentException("certificate length past the end");
        r.certificate = Arrays.copyOfRange(data, i, i + certLength);
        i += certLength;
        r.signature = Arrays.copyOfRange(data, i, data.length);
        return r;
    }

    /** Total length (header included) of the DER SEQUENCE that starts at {@code offset}. */
    private static int derLength(byte[] data, int offset) {
        if (offset + 2 > data.length || data[offset] != 0x30) throw new IllegalArgumentException("no DER certificate after the key handle");
        int first = data[offset + 1] & 0xff;
        if (first < 0x80) return 2 + first;
        int count = first & 0x7f;
        if (count < 1 || count > 3 || offset + 2 + count > data.length) throw new IllegalArgumentException("bad DER length");
        int length = 0;
        for (int k = 0; k < count; k++) length = (length << 8) | (data[offset + 2 + k] & 0xff);
        return 2 + count + length;
    }

    /** Checks the attestation signature over 0x00 | sha256(appId) | sha256(clientData) | key handle | public key with the certificate's key. */
    static boolean verifyAttestation(Registration r, String appId, byte[] clientData) throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(r.certificate));
        byte[] signed = concat(new byte[] {0}, sha256(appId.getBytes(StandardCharsets.UTF_8)), sha256(clientData),
                r.keyHandle, r.publicKey);
        Signature s = Signature.getInstance("SHA256withECDSA");
        s.initVerify(cert.getPublicKey());
        s.update(signed);
        return s.verify(r.signature);
    }

    // ---- authentication ----

    static Assertion parseAssertion(byte[] data) {
        if (data.length < 6) throw new IllegalArgumentException("signature data shorter than 6 bytes");
        Assertion a = new Assertion();
        a.userPresence = data[0] & 0xff;
        a.counter = ByteBuffer.wrap(data, 1, 4).getInt() & 0xffffffffL;
        a.signature = Arrays.copyOfRange(data, 5, data.length);
        return a;
    }

    /** The bytes a U2F device signs to authenticate: sha256(appId) | user presence | counter | sha256(clientData). */
    static byte[] assertionSignedBytes(String appId, byte[] signatureData, byte[] clientData) {
        return concat(sha256(appId.getBytes(StandardCharsets.UTF_8)), Arrays.copyOfRange(signatureData, 0, 5), sha256(clientData));
    }

    static boolean verify(PublicKey key, byte[] signed, byte[] signature) throws Exception {
        String algorithm = "RSA".equals(key.getAlgorithm()) ? "SHA256withRSA" : "SHA256withECDSA";
        Signature s = Signature.getInstance(algorithm);
        s.initVerify(key);
        s.update(signed);
        return s.verify(signature);
    }

    // ---- public keys ----

    /** P-256 public key from its 65-byte uncompressed point (0x04 | x | y). */
    static PublicKey p256(byte[] point) throws Exception {
        if (point.length != 65 || point[0] != 0x04) throw new IllegalArgumentException("not an uncompressed P-256 point");
        AlgorithmParameters params = AlgorithmParameters.getInstance("EC");
        params.init(new ECGenParameterSpec("secp256r1"));
        ECParameterSpec spec = params.getParameterSpec(ECParameterSpec.class);
        ECPoint w = new ECPoint(new BigInteger(1, Arrays.copyOfRange(point, 1, 33)), new BigInteger(1, Arrays.copyOfRange(point, 33, 65)));
        return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(w, spec));
    }

    /**
     * The public key sent at activation. The app base64-encodes (NO_WRAP) the UTF-8 text of its
     * key encoding, which is missing from the code; this accepts, nested in any order: base64, PEM
     * ("-----BEGIN PUBLIC KEY-----"), X.509 SubjectPublicKeyInfo DER (RSA or EC), or a raw P-256 point.
     */
    static PublicKey decodePublicKey(String text) throws Exception {
        byte[] data = text.trim().getBytes(StandardCharsets.UTF_8);
        for (int depth = 0; depth < 4; depth++) {
            String s = new String(data, StandardCharsets.UTF_8).trim();
            if (s.startsWith("-----BEGIN")) {
                s = s.replaceAll("-----[A-Z ]+-----", "");
                data = b64any(s);
                continue;
            }
            if (data.length > 0 && data[0] == 0x30) {
                PublicKey key = fromDer(data);
                if (key != null) return key;
            }
            if (data.length == 65 && data[0] == 0x04) return p256(data);
            data = b64any(s);
        }
        throw new IllegalArgumentException("public key is not base64, PEM, DER or a P-256 point");
    }

    private static PublicKey fromDer(byte[] der) {
        for (String algorithm : new String[] {"RSA", "EC"}) {
            try {
                return KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(der));
            } catch (Exception ignored) {
                // try the next algorithm
            }
        }
        return null;
    }
}
