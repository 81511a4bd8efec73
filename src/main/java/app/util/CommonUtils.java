/*
 * Gathers unrelated static helpers: building a coroutine channel from a capacity and an overflow
 * policy, DER-encoding an ASN.1 object to a stream, filling 1024 samples from SHAKE-128 output,
 * building US-locale date formats from style codes, zig-zag decoding, null-tolerant equality and
 * state checks. Instances also serve as implementations of three interfaces through a(), c() and
 * e(), and registerEncoders loads 108 class-to-encoder pairs into a config it is given. wrapResult
 * and unwrapFailure work as a pair: the first boxes a result into fe.p_2 when Result.a reports a
 * throwable, and the second turns such a box back through v_2.b. Apart from the public static
 * fields, the helpers share no state.
 */
package app.util;

import androidx.biometric.v_2;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ConcurrentSkipListMap;

import k4.da_2;

import kotlin.Result;

import kotlinx.coroutines.channels.BufferOverflow;

import barcode.scan.a2_2;
import barcode.scan.a3_2;
import barcode.scan.a4_2;
import barcode.scan.a5_2;
import barcode.scan.a6_2;
import barcode.scan.a7_2;
import barcode.scan.a8_2;
import barcode.scan.a9_2;
import barcode.scan.b2_2;
import barcode.scan.b3_2;
import barcode.scan.b4_2;
import barcode.scan.b5_2;
import barcode.scan.b6_2;
import barcode.scan.b7_2;
import barcode.scan.b8_2;
import barcode.scan.b9_2;
import barcode.scan.c3_2;
import barcode.scan.c4_2;
import barcode.scan.c5_2;
import barcode.scan.c6_2;
import barcode.scan.c7_2;
import barcode.scan.c8_2;
import barcode.scan.c9_2;
import barcode.scan.d3_2;
import barcode.scan.d4_2;
import barcode.scan.d5_2;
import barcode.scan.d6_2;
import barcode.scan.d7_2;
import barcode.scan.d8_2;
import barcode.scan.d9_2;
import barcode.scan.e3_2;
import barcode.scan.e4_2;
import barcode.scan.e5_2;
import barcode.scan.e6_2;
import barcode.scan.e7_2;
import barcode.scan.e9_2;
import barcode.scan.f2_2;
import barcode.scan.f3_2;
import barcode.scan.f4_2;
import barcode.scan.f5_2;
import barcode.scan.f6_2;
import barcode.scan.f7_2;
import barcode.scan.f8_2;
import barcode.scan.f9_2;
import barcode.scan.g2_2;
import barcode.scan.g3_2;
import barcode.scan.g4_2;
import barcode.scan.g5_2;
import barcode.scan.g6_2;
import barcode.scan.g7_2;
import barcode.scan.g8_2;
import barcode.scan.h2_2;
import barcode.scan.h3_2;
import barcode.scan.h4_2;
import barcode.scan.h5_2;
import barcode.scan.h6_2;
import barcode.scan.h7_2;
import barcode.scan.h8_2;
import barcode.scan.h9_2;
import barcode.scan.i2_2;
import barcode.scan.i3_2;
import barcode.scan.i4_2;
import barcode.scan.i5_2;
import barcode.scan.i6_2;
import barcode.scan.i8_2;
import barcode.scan.i9_2;
import barcode.scan.j2_2;
import barcode.scan.j3;
import barcode.scan.j4_2;
import barcode.scan.j5;
import barcode.scan.j6_2;
import barcode.scan.j7_2;
import barcode.scan.j8_2;
import barcode.scan.j9_2;
import barcode.scan.k2_2;
import barcode.scan.k3_2;
import barcode.scan.k4_2;
import barcode.scan.k5_2;
import barcode.scan.k6_2;
import barcode.scan.k7_2;
import barcode.scan.k8_2;
import barcode.scan.k9_2;
import barcode.scan.l2_2;
import barcode.scan.l3_2;
import barcode.scan.l4_2;
import barcode.scan.l5_2;
import barcode.scan.l6_2;
import barcode.scan.l7_2;
import barcode.scan.l8_2;
import barcode.scan.l9_2;
import barcode.scan.m1_2;
import barcode.scan.m2_2;
import barcode.scan.m3_2;
import barcode.scan.m4_2;
import barcode.scan.m5_2;
import barcode.scan.m6_2;
import barcode.scan.m7;
import barcode.scan.m8_2;
import barcode.scan.m9_2;
import barcode.scan.n1_2;
import barcode.scan.n2;
import barcode.scan.n3_2;
import barcode.scan.n4_2;
import barcode.scan.n5_2;
import barcode.scan.n6_2;
import barcode.scan.n7_2;
import barcode.scan.n8_2;
import barcode.scan.n9_2;
import barcode.scan.o1_2;
import barcode.scan.o2_2;
import barcode.scan.o3_2;
import barcode.scan.o4_2;
import barcode.scan.o5_2;
import barcode.scan.o6_2;
import barcode.scan.o8_2;
import barcode.scan.o9_2;
import barcode.scan.p1_2;
import barcode.scan.p2_2;
import barcode.scan.p3_2;
import barcode.scan.p4_2;
import barcode.scan.p5_2;
import barcode.scan.p6_2;
import barcode.scan.p7_2;
import barcode.scan.p8_2;
import barcode.scan.p9_2;
import barcode.scan.q1_2;
import barcode.scan.q2_2;
import barcode.scan.q3_2;
import barcode.scan.q4_2;
import barcode.scan.q5_2;
import barcode.scan.q6_2;
import barcode.scan.q7_2;
import barcode.scan.q8_2;
import barcode.scan.q9_2;
import barcode.scan.r2_2;
import barcode.scan.r3_2;
import barcode.scan.r4_2;
import barcode.scan.r5_2;
import barcode.scan.r6_2;
import barcode.scan.r7_2;
import barcode.scan.r8_2;
import barcode.scan.r9_2;
import barcode.scan.s1;
import barcode.scan.s2_2;
import barcode.scan.s3_2;
import barcode.scan.s4_2;
import barcode.scan.s5_2;
import barcode.scan.s6_2;
import barcode.scan.s7_2;
import barcode.scan.s8_2;
import barcode.scan.s9_2;
import barcode.scan.t1_2;
import barcode.scan.t2_2;
import barcode.scan.t3_2;
import barcode.scan.t4_2;
import barcode.scan.t5_2;
import barcode.scan.t6_2;
import barcode.scan.t7_2;
import barcode.scan.t8_2;
import barcode.scan.t9_2;
import barcode.scan.u1_2;
import barcode.scan.u2_2;
import barcode.scan.u3_2;
import barcode.scan.u4_2;
import barcode.scan.u5_2;
import barcode.scan.u6_2;
import barcode.scan.u7_2;
import barcode.scan.u8_2;
import barcode.scan.u9_2;
import barcode.scan.v1_2;
import barcode.scan.v2_2;
import barcode.scan.v3_2;
import barcode.scan.v4_2;
import barcode.scan.v5_2;
import barcode.scan.v6_2;
import barcode.scan.v8_2;
import barcode.scan.v9_2;
import barcode.scan.w1;
import barcode.scan.w2_2;
import barcode.scan.w3_2;
import barcode.scan.w4_2;
import barcode.scan.w5_2;
import barcode.scan.w6_2;
import barcode.scan.w7_2;
import barcode.scan.w8_2;
import barcode.scan.w9_2;
import barcode.scan.x1_2;
import barcode.scan.x2_2;
import barcode.scan.x3_2;
import barcode.scan.x4_2;
import barcode.scan.x5_2;
import barcode.scan.x6_2;
import barcode.scan.x7_2;
import barcode.scan.x8_2;
import barcode.scan.x9_2;
import barcode.scan.y1;
import barcode.scan.y2_2;
import barcode.scan.y3_2;
import barcode.scan.y4_2;
import barcode.scan.y5_2;
import barcode.scan.y6_2;
import barcode.scan.y7_2;
import barcode.scan.y8_2;
import barcode.scan.y9;
import barcode.scan.z1_2;
import barcode.scan.z2_2;
import barcode.scan.z3_2;
import barcode.scan.z4_2;
import barcode.scan.z5_2;
import barcode.scan.z6_2;
import barcode.scan.z7_2;
import barcode.scan.z8_2;
import barcode.scan.z9_2;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.DEROutputStream;
import org.spongycastle.cert.cmp.CMPRuntimeException;
import org.spongycastle.crypto.digests.SHAKEDigest;

import t.x_2;

import x4.c2_2;
import x4.d2;
import x4.e2_2;

import y.m0_2;

/**
 * The three interface methods are a(), c() and e(); the helpers and the camera constructor do not
 * depend on them.
 */
public class CommonUtils implements d5.a_2, m8.h_2, c2_2 {

    /**
     * Starts as null and is never assigned in this class, so callers must set it before reading
     * it.
     */
    public static l4.o_2 sharedState;
    /**
     * These zero-length arrays have no elements that could be changed, so one instance of each can
     * be handed out wherever an empty array is needed.
     */
    public static final int[] emptyInts = new int[0];
    public static final long[] emptyLongs = new long[0];
    public static final String[] emptyStrings = new String[0];
    public static final byte[][] emptyByteArrays = new byte[0][];
    public static final byte[] emptyBytes = new byte[0];
    /**
     * All three are distinct objects built by the no-argument constructor and carry no state, so
     * they differ only by identity.
     */
    public static final CommonUtils defaultInstance = new CommonUtils();
    public static final CommonUtils secondInstance = new CommonUtils();
    public static final CommonUtils thirdInstance = new CommonUtils();

    public CommonUtils() {
    }

    // The low bits of defaultsMask select which arguments take their default values.
    public static he.d_2 createChannel(int capacity, BufferOverflow onBufferOverflow, int defaultsMask) {
        // Serves both as the default policy when bit 2 of defaultsMask is set and as the value
        // compared against in each branch below.
        BufferOverflow suspend = BufferOverflow.SUSPEND;
        // Example: mask 3 forces capacity 0 and SUSPEND, which the branches below turn into a
        // he.q_2.
        if ((defaultsMask & 1) != 0) {
            capacity = 0;
        }
        if ((defaultsMask & 2) != 0) {
            onBufferOverflow = suspend;
        }
        // Capacity -2 and -1 have their own branches; every other value, including other
        // negatives, goes to the nested conditional.
        if (capacity != -2) {
            if (capacity != -1) {
                // Cases: 0 with SUSPEND gives he.q_2; 0 with any other policy gives he.c_2 of size
                // 1; Integer.MAX_VALUE gives he.j_2 whatever the policy; 1 with DROP_OLDEST gives
                // he.i_2, the same type as the -1 branch; any other value, such as 5 or -3, is
                // passed unchanged to he.c_2 with the given policy.
                return capacity != 0 ?
                        (capacity != Integer.MAX_VALUE ?
                                (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST ?
                                        new he.i_2<>(null) :
                                        new he.c_2<>(capacity, onBufferOverflow, null)) :
                                new he.j_2<>(null)) :
                        (onBufferOverflow == suspend ?
                                new he.q_2<>(null) :
                                new he.c_2<>(1, onBufferOverflow, null));
            }
            // Capacity -1 is accepted only together with SUSPEND; any other policy throws before a
            // channel is built.
            if (!(onBufferOverflow == suspend)) {
                throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
            }
            return new he.i_2<>(null);
        } else {
            // For capacity -2 the size is he.d_2.a_2.b when the policy is SUSPEND, and 1 for any
            // other policy.
            int bufferCapacity = 1;
            if (onBufferOverflow == suspend) {
                bufferCapacity = he.d_2.a_2.b;
            }
            return new he.c_2<>(bufferCapacity, onBufferOverflow, null);
        }
    }

    public static void writeDer(ASN1Encodable encodable, OutputStream outputStream) {
        // close runs only after writeObject succeeds. An IOException from either call is rethrown
        // as the unchecked CMPRuntimeException, with the cause kept, so callers need no throws
        // clause.
        DEROutputStream derStream = new DEROutputStream(outputStream);
        try {
            derStream.writeObject(encodable);
            derStream.close();
        } catch (IOException e) {
            throw new CMPRuntimeException("unable to DER encode object: " + e.getMessage(), e);
        }
    }

    // Rejection-samples 1024 values below 12289 from a SHAKE-128 stream seeded with the given bytes.
    public static void fillSamples(short[] samples, byte[] seed) {
        // A null seed throws a NullPointerException at seed.length. The seed is absorbed once,
        // before any output is read.
        SHAKEDigest digest = new SHAKEDigest(128);
        digest.update(seed, 0, seed.length);
        // Counts accepted values. samples needs at least 1024 slots, or the write at index count
        // fails.
        int count = 0;
        while (true) {
            // Successive doOutput calls keep reading from the same SHAKE output, so each 256-byte
            // block is new data that yields 128 candidate values.
            byte[] block = new byte[256];
            digest.doOutput(block, 0, 256);
            for (int offset = 0; offset < 256; offset += 2) {
                // Two bytes are read little-endian and masked to 14 bits. Example: bytes 0x01,
                // 0x40 form 0x4001 = 16385, and 16385 & 16383 = 1, which is accepted.
                int value = (((block[offset + 1] & 255) << 8) | (block[offset] & 255)) & 16383;
                // Values 12289 to 16383 are dropped rather than reduced, so the ones that are kept
                // stay uniform below 12289; about three in four candidates pass.
                if (value < 12289) {
                    int next = count + 1;
                    samples[count] = (short) value;
                    // Returns as soon as the 1024th value is stored; any bytes left in the current
                    // block are ignored.
                    if (next == 1024) {
                        return;
                    } else {
                        count = next;
                    }
                }
            }
        }
    }

    /**
     * Style codes 0 to 3 line up with the java.text.DateFormat constants FULL, LONG, MEDIUM and
     * SHORT. The pattern is always built for Locale.US, whatever the device locale.
     */
    public static DateFormat createDateFormat(int dateStyle, int timeStyle) {
        String str;
        StringBuilder builder = new StringBuilder();
        // Date style is checked first, so if both codes are invalid the exception reports
        // dateStyle.
        if (dateStyle != 0) {
            if (dateStyle == 1) {
                str = "MMMM d, yyyy";
            } else if (dateStyle == 2) {
                str = "MMM d, yyyy";
            } else if (dateStyle != 3) {
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
            } else {
                str = "M/d/yy";
            }
        } else {
            str = "EEEE, MMMM d, yyyy";
        }
        builder.append(str);
        builder.append(" ");
        // Time styles 0 and 1 share the pattern with a zone. Example: (2, 3) produces "MMM d, yyyy
        // h:mm a", and (3, 0) produces "M/d/yy h:mm:ss a z".
        if (timeStyle != 0 && timeStyle != 1) {
            if (timeStyle == 2) {
                str = "h:mm:ss a";
            } else if (timeStyle != 3) {
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
            } else {
                str = "h:mm a";
            }
        } else {
            str = "h:mm:ss a z";
        }
        builder.append(str);
        // A new SimpleDateFormat is built on every call; that class is not thread-safe, so an
        // instance should not be shared across threads without locking.
        return new SimpleDateFormat(builder.toString(), Locale.US);
    }

    public static final Object unwrapFailure(Object value) {
        // Values that are not fe.p_2, including null, are returned unchanged.
        return value instanceof fe.p_2 ? v_2.b(((fe.p_2) value).a) : value;
    }

    public static final Object wrapResult(Object value, xd.l_2 onCancellation) {
        // A non-null throwable from Result.a means the value is a failure, which is boxed as
        // fe.p_2 and never gets onCancellation attached.
        Throwable failure = Result.a(value);
        if (failure == null) {
            // A success is wrapped in fe.q_2 only when onCancellation is non-null; otherwise the
            // raw value itself is returned.
            return onCancellation != null ? new fe.q_2(value, onCancellation) : value;
        }
        return new fe.p_2(failure);
    }

    @Override
    public Object a() {
        d2 registry = e2_2.b;
        // The result comes from da_2.b.a().n() on every call; nothing is cached here.
        return da_2.b.a().n();
    }

    @Override
    public Object c() {
        // Each call returns a new, empty sorted map with no comparator, so keys must be mutually
        // Comparable and cannot be null.
        return new ConcurrentSkipListMap<>();
    }

    @Override
    public Object e(d5.g_2 context) {
        // Returns null for every context, including a null one.
        return null;
    }

    /**
     * Pairs each class with the static a field of its partner class, with one call per pair and
     * 108 calls in all. To add a type, add one call; whether a repeated class replaces an earlier
     * entry depends on encoderConfig.a.
     */
    public void registerEncoders(r7.a_2 encoderConfig) {
        encoderConfig.a(w7_2.class, q4_2.a);
        encoderConfig.a(h9_2.class, f6_2.a);
        encoderConfig.a(x7_2.class, r4_2.a);
        encoderConfig.a(a8_2.class, t4_2.a);
        encoderConfig.a(y7_2.class, s4_2.a);
        encoderConfig.a(z7_2.class, u4_2.a);
        encoderConfig.a(g7_2.class, z3_2.a);
        encoderConfig.a(f7_2.class, y3_2.a);
        encoderConfig.a(p7_2.class, j4_2.a);
        encoderConfig.a(e9_2.class, z5_2.a);
        encoderConfig.a(e7_2.class, x3_2.a);
        encoderConfig.a(d7_2.class, w3_2.a);
        encoderConfig.a(h8_2.class, c5_2.a);
        encoderConfig.a(z9_2.class, f4_2.a);
        encoderConfig.a(m7.class, h4_2.a);
        encoderConfig.a(l7_2.class, e4_2.a);
        encoderConfig.a(i8_2.class, d5_2.a);
        encoderConfig.a(b9_2.class, w5_2.a);
        encoderConfig.a(c9_2.class, x5_2.a);
        encoderConfig.a(f8_2.class, a5_2.a);
        encoderConfig.a(y9.class, g3_2.a);
        encoderConfig.a(g8_2.class, b5_2.a);
        encoderConfig.a(j8_2.class, e5_2.a);
        encoderConfig.a(m8_2.class, h5_2.a);
        encoderConfig.a(l8_2.class, g5_2.a);
        encoderConfig.a(k8_2.class, f5_2.a);
        encoderConfig.a(r8_2.class, m5_2.a);
        encoderConfig.a(s8_2.class, n5_2.a);
        encoderConfig.a(u8_2.class, p5_2.a);
        encoderConfig.a(t8_2.class, o5_2.a);
        encoderConfig.a(d8_2.class, z4_2.a);
        encoderConfig.a(v8_2.class, q5_2.a);
        encoderConfig.a(w8_2.class, r5_2.a);
        encoderConfig.a(x8_2.class, s5_2.a);
        encoderConfig.a(y8_2.class, t5_2.a);
        encoderConfig.a(a9_2.class, u5_2.a);
        encoderConfig.a(z8_2.class, v5_2.a);
        encoderConfig.a(q8_2.class, i5_2.a);
        encoderConfig.a(t7_2.class, o4_2.a);
        encoderConfig.a(o8_2.class, k5_2.a);
        encoderConfig.a(n8_2.class, j5.a);
        encoderConfig.a(p8_2.class, l5_2.a);
        encoderConfig.a(d9_2.class, y5_2.a);
        encoderConfig.a(l9_2.class, j6_2.a);
        encoderConfig.a(s6_2.class, l3_2.a);
        encoderConfig.a(q6_2.class, j3.a);
        encoderConfig.a(p6_2.class, i3_2.a);
        encoderConfig.a(r6_2.class, k3_2.a);
        encoderConfig.a(u6_2.class, n3_2.a);
        encoderConfig.a(t6_2.class, m3_2.a);
        encoderConfig.a(v6_2.class, o3_2.a);
        encoderConfig.a(w6_2.class, p3_2.a);
        encoderConfig.a(x6_2.class, q3_2.a);
        encoderConfig.a(y6_2.class, r3_2.a);
        encoderConfig.a(z6_2.class, s3_2.a);
        encoderConfig.a(g2_2.class, c3_2.a);
        encoderConfig.a(i2_2.class, e3_2.a);
        encoderConfig.a(h2_2.class, d3_2.a);
        encoderConfig.a(r7_2.class, m4_2.a);
        encoderConfig.a(h7_2.class, a4_2.a);
        encoderConfig.a(o1_2.class, k2_2.a);
        encoderConfig.a(n1_2.class, l2_2.a);
        encoderConfig.a(j7_2.class, c4_2.a);
        encoderConfig.a(q1_2.class, m2_2.a);
        encoderConfig.a(p1_2.class, n2.a);
        encoderConfig.a(v1_2.class, q2_2.a);
        encoderConfig.a(u1_2.class, r2_2.a);
        encoderConfig.a(t1_2.class, o2_2.a);
        encoderConfig.a(s1.class, p2_2.a);
        encoderConfig.a(x1_2.class, s2_2.a);
        encoderConfig.a(w1.class, t2_2.a);
        encoderConfig.a(z1_2.class, u2_2.a);
        encoderConfig.a(y1.class, v2_2.a);
        encoderConfig.a(f2_2.class, a3_2.a);
        // The m4 classes are written with their full package names because c2_2, d2 and e2_2 from
        // x4 are imported under the same simple names.
        encoderConfig.a(m4.e2_2.class, b3_2.a);
        encoderConfig.a(b2_2.class, w2_2.a);
        encoderConfig.a(a2_2.class, x2_2.a);
        encoderConfig.a(m4.d2.class, y2_2.a);
        encoderConfig.a(m4.c2_2.class, z2_2.a);
        encoderConfig.a(t9_2.class, c6_2.a);
        encoderConfig.a(m9_2.class, b4_2.a);
        encoderConfig.a(q9_2.class, y4_2.a);
        encoderConfig.a(p9_2.class, x4_2.a);
        encoderConfig.a(n9_2.class, g4_2.a);
        encoderConfig.a(s9_2.class, b6_2.a);
        encoderConfig.a(r9_2.class, a6_2.a);
        encoderConfig.a(u9_2.class, d6_2.a);
        encoderConfig.a(o9_2.class, k4_2.a);
        encoderConfig.a(x9_2.class, l6_2.a);
        encoderConfig.a(w9_2.class, m6_2.a);
        encoderConfig.a(v9_2.class, k6_2.a);
        encoderConfig.a(f9_2.class, e6_2.a);
        encoderConfig.a(q7_2.class, l4_2.a);
        encoderConfig.a(u7_2.class, p4_2.a);
        encoderConfig.a(o6_2.class, h3_2.a);
        encoderConfig.a(n7_2.class, i4_2.a);
        encoderConfig.a(s7_2.class, n4_2.a);
        encoderConfig.a(k7_2.class, d4_2.a);
        encoderConfig.a(c8_2.class, w4_2.a);
        encoderConfig.a(b8_2.class, v4_2.a);
        encoderConfig.a(m1_2.class, j2_2.a);
        encoderConfig.a(i9_2.class, g6_2.a);
        encoderConfig.a(k9_2.class, i6_2.a);
        encoderConfig.a(j9_2.class, h6_2.a);
        encoderConfig.a(n6_2.class, f3_2.a);
        encoderConfig.a(c7_2.class, v3_2.a);
        encoderConfig.a(b7_2.class, u3_2.a);
        encoderConfig.a(a7_2.class, t3_2.a);
    }

    public static boolean equalsNullable(Object first, Object second) {
        // If both arguments are null the result is true; if only first is null it is false;
        // otherwise it relies on first.equals.
        return first == second || (first != null && first.equals(second));
    }

    public static long decodeZigZag64(long value) {
        // The unsigned shift stops the sign bit from spreading. Examples: 4 gives 2, 3 gives -2,
        // and -1 (all bits set) gives Long.MIN_VALUE.
        return (-(value & 1)) ^ (value >>> 1);
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            // A null message becomes the text "null". The message is evaluated even when the check
            // passes.
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static int decodeZigZag32(int value) {
        // Same mapping in 32 bits: 0 gives 0, 1 gives -1, 2 gives 1, 5 gives -3.
        return (-(value & 1)) ^ (value >>> 1);
    }

    public CommonUtils(String cameraId, x_2 cameraCharacteristics) {
        try {
            // The parsed number is only used to check that the id is numeric; a
            // NumberFormatException is caught and reported through m0_2.h, and construction goes
            // on.
            Integer.parseInt(cameraId);
        } catch (NumberFormatException e) {
            m0_2.h("Camera2CamcorderProfileProvider", "Camera id is not an integer: " + cameraId + ", unable to create CamcorderProfileProvider");
        }
        // Reads the v.e_2 quirk from the characteristics through q2.a_2.k and casts the result to
        // v.e_2.
        v.e_2 quirk = (v.e_2) q2.a_2.k(cameraCharacteristics).d(v.e_2.class);
        new w.d_2(quirk);
    }

    public static final void addSuppressedException(Throwable th, Throwable exception) {
        // The identity check keeps a throwable from ever being passed to ud.b_2.a.a as its own
        // suppressed exception.
        if (th != exception) {
            ud.b_2.a.a(th, exception);
        }
    }
}
