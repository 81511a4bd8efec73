/*
 * Keys come from the platform's ordinary software RSA, EC and AES generators and live in one
 * static map, so they vanish when the process ends, and their encoded bytes can be read, unlike
 * keys in the Android key store.
 */
package stubs.keystore;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Stand-in for the device's hardware key store: the "AndroidKeyStore" provider, with its KeyStore
 * and the RSA, EC and AES generators that take a KeyGenParameterSpec. Keys are made in software and
 * kept in memory for the life of the process (the "device"), under the alias the spec names.
 * Installed as the device would have it, through -Djava.security.properties (see the README).
 */
public final class AndroidKeyStoreProvider extends Provider {

    /** Alias -> PrivateKey (with its certificate) or SecretKey, shared by every KeyStore instance. */
    static final Map<String, Object[]> ENTRIES = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "Stand-in for the Android key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", PairGenerator.Rsa.class.getName());
        put("KeyPairGenerator.EC", PairGenerator.Ec.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Reads a KeyGenParameterSpec by reflection: it is an Android class of the app's class loader. */
    static Object specValue(AlgorithmParameterSpec spec, String getter) {
        try {
            return spec.getClass().getMethod(getter).invoke(spec);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("not a KeyGenParameterSpec: " + spec, e);
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            Object[] entry = ENTRIES.get(alias);
            return entry == null ? null : (Key) entry[0];
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) {
            Object[] entry = ENTRIES.get(alias);
            return entry == null || entry[1] == null ? null : new Certificate[] {(Certificate) entry[1]};
        }
        @Override public Certificate engineGetCertificate(String alias) {
            Object[] entry = ENTRIES.get(alias);
            return entry == null ? null : (Certificate) entry[1];
        }
        /**
         * Gives the time of each call, whereas the Android key store reports when the entry was
         * made.
         */
        @Override public Date engineGetCreationDate(String alias) { return ENTRIES.containsKey(alias) ? new Date() : null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            ENTRIES.put(alias, new Object[] {key, chain == null || chain.length == 0 ? null : chain[0]});
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            // Throws UnsupportedOperationException where the Android key store throws a
            // KeyStoreException.
            throw new UnsupportedOperationException();
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            ENTRIES.put(alias, new Object[] {null, cert});
        }
        @Override public void engineDeleteEntry(String alias) { ENTRIES.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(ENTRIES.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return ENTRIES.containsKey(alias); }
        @Override public int engineSize() { return ENTRIES.size(); }
        @Override public boolean engineIsKeyEntry(String alias) {
            Object[] entry = ENTRIES.get(alias);
            return entry != null && entry[0] != null;
        }
        @Override public boolean engineIsCertificateEntry(String alias) {
            Object[] entry = ENTRIES.get(alias);
            return entry != null && entry[0] == null;
        }
        @Override public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Object[]> e : ENTRIES.entrySet()) {
                if (cert.equals(e.getValue()[1])) return e.getKey();
            }
            return null;
        }
        /** As on a device, an entry is read without a password: getEntry(alias, null). */
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            Object[] entry = ENTRIES.get(alias);
            if (entry == null) return null;
            if (entry[0] instanceof PrivateKey) {
                return new KeyStore.PrivateKeyEntry((PrivateKey) entry[0], new Certificate[] {(Certificate) entry[1]});
            }
            if (entry[0] instanceof SecretKey) return new KeyStore.SecretKeyEntry((SecretKey) entry[0]);
            return new KeyStore.TrustedCertificateEntry((Certificate) entry[1]);
        }
        /**
         * Both ignore any stream or password, while the Android key store throws on a non-null
         * load stream and on any store call.
         */
        @Override public void engineStore(java.io.OutputStream stream, char[] password) {}
        @Override public void engineLoad(java.io.InputStream stream, char[] password) {}
    }

    public abstract static class PairGenerator extends KeyPairGeneratorSpi {
        private final String algorithm;
        private final String signature;
        private String alias;
        private int keySize;

        PairGenerator(String algorithm, String signature, int defaultSize) {
            this.algorithm = algorithm;
            this.signature = signature;
            this.keySize = defaultSize;
        }

        /**
         * Takes a bare key size, while Android's generator refuses to initialize without a
         * KeyGenParameterSpec.
         */
        @Override public void initialize(int keysize, SecureRandom random) { this.keySize = keysize; }

        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            // Only the alias and size are read, so purposes, digests and authentication rules in
            // the spec place no limits on the key here.
            alias = (String) specValue(params, "getKeystoreAlias");
            int size = (Integer) specValue(params, "getKeySize");
            if (size > 0) keySize = size;
        }

        @Override public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm);
                generator.initialize(keySize);
                KeyPair pair = generator.generateKeyPair();
                X500Name name = new X500Name("CN=" + alias);
                long now = System.currentTimeMillis();
                Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                        new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(now - 86400000L),
                                new Date(now + 3650L * 86400000L), name, pair.getPublic())
                                .build(new JcaContentSignerBuilder(signature).build(pair.getPrivate())));
                if (alias != null) ENTRIES.put(alias, new Object[] {pair.getPrivate(), certificate});
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException("key generation failed", e);
            }
        }

        public static final class Rsa extends PairGenerator {
            public Rsa() { super("RSA", "SHA256withRSA", 2048); }
        }

        public static final class Ec extends PairGenerator {
            public Ec() { super("EC", "SHA256withECDSA", 256); }
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        /**
         * Android's AES generator defaults to 128 bits, not 256.
         */
        private int keySize = 256;

        /**
         * Does nothing, whereas Android's generator fails without a KeyGenParameterSpec.
         */
        @Override protected void engineInit(SecureRandom random) {}
        @Override protected void engineInit(int keysize, SecureRandom random) { keySize = keysize; }
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            alias = (String) specValue(params, "getKeystoreAlias");
            int size = (Integer) specValue(params, "getKeySize");
            if (size > 0) keySize = size;
        }
        @Override protected SecretKey engineGenerateKey() {
            try {
                javax.crypto.KeyGenerator generator = javax.crypto.KeyGenerator.getInstance("AES");
                generator.init(keySize);
                SecretKey key = generator.generateKey();
                if (alias != null) ENTRIES.put(alias, new Object[] {key, null});
                return key;
            } catch (Exception e) {
                throw new IllegalStateException("key generation failed", e);
            }
        }
    }
}
