/*
 * Collects unrelated helpers: an Android permission check that also consults the matching app op,
 * NIST digest selection by OID with output sizing, X.509 CRL gathering and filtering, supplier
 * wrapping, null checks, and small index and byte-range conversions. checkPermission feeds the
 * current process's identity into checkOpPermission. getDigest and getDigestName accept the same
 * four OIDs. getCompleteCRLs calls collectCRLs once for each store list and then filters the
 * merged set. The class keeps no fields, so calls share no state and need no order.
 */
package app.security2;

import adapters.ByteRangeCopier;
import adapters.PathElementFactory;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;

import com.google.android.play.core.assetpacks.i0_2;

import compat.AppOpsCompat;

import java.io.Serializable;
import java.security.cert.CertStore;
import java.security.cert.CertStoreException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.nist.NISTObjectIdentifiers;
import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.Xof;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.digests.SHA512Digest;
import org.spongycastle.crypto.digests.SHAKEDigest;
import org.spongycastle.jcajce.PKIXCRLStoreSelector;
import org.spongycastle.jce.provider.AnnotatedException;
import org.spongycastle.util.Store;
import org.spongycastle.util.StoreException;

import providers.ObjectProvider;
import providers.ProviderConfig;

import reflect.ReflectionHelper;

import app.util3.StringConcats;

import suppliers.MemoizingSupplier;
import suppliers.NonSerializableMemoizingSupplier;
import suppliers.ValueSupplier;

public final class SecurityUtils implements ObjectProvider, PathElementFactory, ByteRangeCopier {
    public SecurityUtils() {}

    /**
     * Returns 0 when allowed, -1 when the permission itself is denied or the uid has no packages,
     * and -2 when the permission is granted but its app op is not allowed. For example, a granted
     * permission that maps to no app op returns 0 without consulting AppOpsManager.
     */
    public static int checkOpPermission(Context context, String permission, int pid, int uid, String packageName) {
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        } else {
            String op = AppOpsManager.permissionToOp(permission);
            if (op == null) {
                return 0;
            } else {
                // With no package given, the first package registered for the uid is used; a uid
                // with no packages counts as denied.
                if (packageName == null) {
                    String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
                    if (packageNames == null || packageNames.length <= 0) {
                        return -1;
                    }
                    packageName = packageNames[0];
                }
                int op_result;
                int my_uid = android.os.Process.myUid();
                String my_pkg_name = context.getPackageName();
                boolean same_uid = my_uid == uid;
                if (same_uid) {
                    same_uid = true;
                } else {
                    same_uid = false;
                }
                boolean same_pkg = Objects.equals(my_pkg_name, packageName);
                if (same_pkg) {
                    same_pkg = true;
                } else {
                    same_pkg = false;
                }
                // Only when both the uid and the package are this app's own and the API level is
                // 29 or higher is the op checked rather than noted. It is checked first for the
                // Binder calling uid and then, only if that returned 0, for uid under this
                // context's op package name. Every other case notes a proxy op for packageName.
                if ((same_uid & same_pkg) != false) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager aom_service = AppOpsCompat.getAppOpsManager(context);
                        op_result = AppOpsCompat.checkOpNoThrow(aom_service, op, Binder.getCallingUid(), packageName);
                        if (op_result == 0) {
                            op_result = AppOpsCompat.checkOpNoThrow(aom_service, op, uid, AppOpsCompat.getOpPackageName(context));
                        }
                    } else {
                        AppOpsManager aom_service = (AppOpsManager)context.getSystemService(AppOpsManager.class);
                        op_result = aom_service.noteProxyOpNoThrow(op, packageName);
                    }
                } else {
                    AppOpsManager aom_service = (AppOpsManager)context.getSystemService(AppOpsManager.class);
                    op_result = aom_service.noteProxyOpNoThrow(op, packageName);
                }

                // Any non-zero op mode, from whichever branch, collapses to -2.
                return op_result == 0 ? 0 : -2;
            }
        }
    }

    public static int checkPermission(Context context, String permission) {
        // Passes this process's own pid, uid and package, so checkOpPermission sees a matching uid
        // and package.
        return SecurityUtils.checkOpPermission(context, permission, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
    }

    public static CameraUnavailableException toCameraUnavailableException(CameraAccessExceptionCompat e) {
        int camera_error = e.a;
        CameraUnavailableException camera_e = new CameraUnavailableException(e);
        return camera_e;
    }

    /**
     * Returns a new digest instance per call, so callers never share digest state; SHAKE variants
     * are built with strength 128 or 256, and any other OID throws IllegalArgumentException.
     */
    public static Digest getDigest(ASN1ObjectIdentifier id) {
        if (id.equals(NISTObjectIdentifiers.id_sha256)) {
            return new SHA256Digest();
        }
        if (id.equals(NISTObjectIdentifiers.id_sha512)) {
            return new SHA512Digest();
        }
        if (id.equals(NISTObjectIdentifiers.id_shake128)) {
            return new SHAKEDigest(128);
        }
        if (id.equals(NISTObjectIdentifiers.id_shake256)) {
            return new SHAKEDigest(256);
        }
        throw new IllegalArgumentException("unrecognized digest OID: " + id);
    }

    /**
     * Finalizes into a fresh array: an extendable-output digest is asked for twice its reported
     * size, any other digest for exactly its size, so SHA-256 yields 32 bytes.
     */
    public static byte[] computeDigest(Digest digest) {
        int out_len;
        if (digest instanceof Xof) {
            out_len = digest.getDigestSize() * 2;
        } else {
            out_len = digest.getDigestSize();
        }
        byte[] ret = new byte[out_len];
        if (digest instanceof Xof) {
            Xof xof_d = (Xof) digest;
            xof_d.doFinal(ret, 0, out_len);
        } else {
            digest.doFinal(ret, 0);
        }
        return ret;
    }

    /**
     * Returns the digest algorithm using one of the standard JCA string representations rather than the algorithm identifier.
     */
    public static String getDigestName(ASN1ObjectIdentifier id) {
        // Accepts exactly the OIDs getDigest accepts, so both succeed or both throw for the same
        // identifier.
        if (id.equals(NISTObjectIdentifiers.id_sha256)) {
            return "SHA256";
        }
        else if (id.equals(NISTObjectIdentifiers.id_sha512)) {
            return "SHA512";
        }
        else if (id.equals(NISTObjectIdentifiers.id_shake128)) {
            return "SHAKE128";
        }
        else if (id.equals(NISTObjectIdentifiers.id_shake256)) {
            return "SHAKE256";
        }
        else {
            throw new IllegalArgumentException("unrecognized digest OID: " + id);
        }

    }

    // Wraps the supplier in a memoizing one unless it already is one.
    public static ValueSupplier ensureSerializable(ValueSupplier data) {
        // Suppliers that already memoize are returned as they are, so repeated calls never stack
        // wrappers.
        if ((data instanceof MemoizingSupplier) || (data instanceof NonSerializableMemoizingSupplier)) {
            return data;
        }

        else if (data instanceof Serializable) {
            // Serializable suppliers get the serializable memoizing wrapper; anything else gets
            // the non-serializable one below.
            return new MemoizingSupplier(data);
        }

        return new NonSerializableMemoizingSupplier(data);
    }

    /**
     * Checks only the first arrayLen slots and returns the same array. An arrayLen above
     * array.length throws ArrayIndexOutOfBoundsException, zero checks nothing, and the
     * NullPointerException message names the first null index.
     */
    public static Object[] checkNotNullElements (Object[] array, int arrayLen) {
        for(int i = 0; i < arrayLen; ++i) {
            if(array[i] == null) {
                throw new NullPointerException(StringConcats.concatInts(20, "at index ", i));
            }
        }
        return array;
    }

    /**
     * Merges the matches from every store into one set, so a CRL found in several stores appears
     * once. Entries that are not a Store are cast to CertStore, so any other type throws
     * ClassCastException.
     */
    public Collection collectCRLs(PKIXCRLStoreSelector selector, List crlStores) throws AnnotatedException {
        Set crls = new HashSet();
        boolean foundValidStore = false;
        AnnotatedException lastException = null;

        for (Iterator iter = crlStores.iterator(); iter.hasNext();) {
            Object obj = iter.next();

            if (obj instanceof Store) {
                Store store = (Store) obj;

                try {
                    crls.addAll(store.getMatches(selector));
                    foundValidStore = true;
                } catch (StoreException e) {
                    lastException = new AnnotatedException(
                            "Exception searching in X.509 CRL store.", e);
                }
            } else {
                CertStore store = (CertStore) obj;

                try {
                    crls.addAll(PKIXCRLStoreSelector.getCRLs(selector,
                            store));
                    foundValidStore = true;
                } catch (CertStoreException e) {
                    lastException = new AnnotatedException(
                            "Exception searching in X.509 CRL store.", e);
                }
            }
        }
        // Throws the last failure only when at least one store failed and none succeeded; a single
        // working store hides all errors, and an empty list returns an empty set.
        if (!foundValidStore && lastException != null) {
            throw lastException;
        }

        return crls;
    }

    /**
     * Returns the CRLs from both store lists that match the selector, are still valid after
     * the given date and, when a certificate is being checked, were issued before it expires.
     */
    public Set getCompleteCRLs(PKIXCRLStoreSelector crlSelect, Date validityDate, List certStores, List pkixCrlStores) throws AnnotatedException {
        Set initialSet = new HashSet();

        // get complete CRL(s)
        try {
            // An AnnotatedException from either list aborts the whole lookup and is rewrapped with
            // a message about complete CRLs.
            initialSet.addAll(this.collectCRLs(crlSelect, pkixCrlStores));
            initialSet.addAll(this.collectCRLs(crlSelect, certStores));
        } catch (AnnotatedException e) {
            throw new AnnotatedException("Exception obtaining complete CRLs.", e);
        }

        HashSet finalSet = new HashSet();
        Iterator iter = initialSet.iterator();

        // The nested loops make a single pass over the merged set and then return.
        while (true) {
            while (true) {
                while (iter.hasNext()) {
                    X509CRL crl = (X509CRL) iter.next();
                    // A CRL is kept only if its next update is strictly after validityDate. When a
                    // certificate is being checked, the CRL's this-update must also be strictly
                    // before that certificate's notAfter; with no certificate, the date test alone
                    // decides.
                    if (crl.getNextUpdate().after(validityDate)) {
                        X509Certificate cert = crlSelect.getCertificateChecking();
                        if (cert != null) {
                            if (crl.getThisUpdate().before(cert.getNotAfter())) {
                                finalSet.add(crl);
                            }
                        } else {
                            finalSet.add(crl);
                        }
                    }
                }

                return finalSet;
            }
        }
    }

    public SecurityUtils(ProviderConfig config) {}

    /**
     * Shifts indexes 0 through 13 up by one and maps every other value, negatives included, to 0;
     * for example, 5 gives 6 and 14 gives 0.
     */
    public static int toCode(int index) {
        switch (index) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 12;
            case 12:
                return 13;
            case 13:
                return 14;
            default:
                return 0;
        }
    }

    @Override
    public Object newStoreProvider() {
        // Each call returns a new instance.
        return new i0_2();
    }

    @Override
    public Object[] makePathElements(Object path_builder_result, List chain, List cert_holders) {
        // Calls a method named makePathElements on path_builder_result through ReflectionHelper,
        // passing chain as the List argument, and casts the result to an array; cert_holders is
        // not passed on.
        return (Object[]) ReflectionHelper.invokeMethod(path_builder_result, "makePathElements", Object[].class, List.class, chain);
    }

    /**
     * Returns end bytes beginning at start: start 4 and end 8 copy indexes 4 to 11. If start plus
     * end runs past the array, the copy is padded with zero bytes, and a start beyond the length
     * throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public byte[] copyRange(byte[] challenge, int start, int end) {
        // the third argument is a length, not an end index
        byte[] retArray = Arrays.copyOfRange(challenge, start, end + start);
        return retArray;
    }

}
