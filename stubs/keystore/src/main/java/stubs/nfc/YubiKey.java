/*
 * Each tap builds a new Tag whose INfcTag is a proxy that answers only presence and NDEF reads,
 * then hands it to Robolectric's adapter dispatch.
 */
package stubs.nfc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.robolectric.Shadows;

import java.lang.reflect.Proxy;

/**
 * Stand-in for a YubiKey held against the phone: an NFC tag whose NDEF record is the URL a YubiKey
 * gives over NFC, https://my.yubico.com/yk/#&lt;OTP&gt;, presented to the reader callback the app
 * registered with the NfcAdapter (Robolectric's ShadowNfcAdapter). The tag's service answers the
 * NDEF reads android.nfc.tech.Ndef makes; nothing checks the OTP.
 */
public final class YubiKey {

    private YubiKey() {}

    /** The phone's NFC reader: the device declares the NFC feature, so the app gets its NfcAdapter. */
    public static void install(Context context) {
        Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    /** Holds the key against the phone; an empty or null OTP presents a tag without an NDEF record. */
    public static void tap(Context context, String otp) {
        NdefMessage message = otp == null || otp.isEmpty() ? null
                : new NdefMessage(NdefRecord.createUri(Uri.parse("https://my.yubico.com/yk/#" + otp)));
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isNdef": return message != null;
                        case "ndefRead": return message;
                        case "isPresent": case "isTagUpToDate": return true;
                        case "connect": case "reconnect": case "setTimeout": case "getTimeout": case "getMaxTransceiveLength": return 0;
                        default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        Bundle ndef = new Bundle();
        ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, message);
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 1024);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_ONLY);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_4);
        // A YubiKey over NFC also offers ISO-DEP, but this tag lists only NFC-A and NDEF.
        Tag tag = new Tag(new byte[]{4, 0x59, 0x4b, 1, 2, 3, 4}, new int[]{TagTechnology.NFC_A, TagTechnology.NDEF},
                new Bundle[]{new Bundle(), ndef}, 1, 0L, service);
        // Robolectric's Ndef.connect only marks itself connected; the NFC service would also mark the tag.
        tag.setConnectedTechnology(TagTechnology.NDEF);
        Shadows.shadowOf(NfcAdapter.getDefaultAdapter(context)).dispatchTagDiscovered(tag);
    }
}
