/*
 * Holds two static helpers. One registers an algorithm with a ConfigurableProvider under a name
 * built in a StringBuilder. The other wraps an AppComponentImpl SwitchingProvider with
 * DoubleCheck.
 */
package app.di;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.jcajce.provider.config.ConfigurableProvider;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ProviderRegistry {

    public static StringBuilder registerAlgorithm(StringBuilder stringBuilder, String caName,
            ConfigurableProvider provider, String algorithmName, ASN1ObjectIdentifier objectIdentifier) {
        stringBuilder.append(caName);
        // The builder's whole text, after caName is appended, becomes the class name for
        // addAlgorithm. A fresh empty builder is returned for the next name, and the passed
        // builder keeps its contents.
        provider.addAlgorithm(algorithmName, objectIdentifier, stringBuilder.toString());
        stringBuilder = new StringBuilder();
        return stringBuilder;
    }

    public static <T> Provider<T> createProvider(AppComponentImpl appComponentImpl, int switchingProvider) {
        // DoubleCheck.provider makes the wrapped provider create its value once and hand back that
        // same instance on later calls.
        return DoubleCheck.provider(new AppComponentImpl.SwitchingProvider<T>(appComponentImpl, switchingProvider));
    }

}
