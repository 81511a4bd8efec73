/*
 * Assigns the four injected fields of a ListenerService from stored providers. create and the
 * constructor keep the providers. injectMembers takes one value from each, in the order storage,
 * network manager, account handler, crypto util, and writes it through the matching static method.
 * Each static injector writes its field directly, so those fields must be visible to this package.
 */
package com.valrevia.authenticator.wearconnection;

import com.valrevia.authenticator.common.crypto.CryptoUtil;
import com.valrevia.authenticator.common.u2f.Storage;
import com.valrevia.authenticator.network.AccountHandler;
import com.valrevia.authenticator.network.NetworkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListenerService_MembersInjector implements MembersInjector<ListenerService> {
    private final Provider<Storage> storageProvider;

    private final Provider<NetworkManager> networkManagerProvider;

    private final Provider<AccountHandler> accountHandlerProvider;

    private final Provider<CryptoUtil> mCryptoUtilProvider;

    public ListenerService_MembersInjector(
        Provider<Storage> storageProvider,
        Provider<NetworkManager> networkManagerProvider,
        Provider<AccountHandler> accountHandlerProvider,
        Provider<CryptoUtil> mCryptoUtilProvider) {
        this.storageProvider = storageProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.accountHandlerProvider = accountHandlerProvider;
        this.mCryptoUtilProvider = mCryptoUtilProvider;
    }

    /**
     * Arguments are positional and follow the same order as the constructor and the field
     * declarations.
     */
    public static MembersInjector<ListenerService> create(
        Provider<Storage> storageProvider,
        Provider<NetworkManager> networkManagerProvider,
        Provider<AccountHandler> accountHandlerProvider,
        Provider<CryptoUtil> mCryptoUtilProvider) {
        return new ListenerService_MembersInjector(storageProvider, networkManagerProvider, accountHandlerProvider, mCryptoUtilProvider);
    }

    /**
     * Every call asks each provider again, so the providers' scoping decides whether a service
     * receives shared or new instances.
     */
    @Override
    public void injectMembers(ListenerService instance) {
        injectStorage(instance, storageProvider.get());
        injectNetworkManager(instance, networkManagerProvider.get());
        injectAccountHandler(instance, accountHandlerProvider.get());
        injectMCryptoUtil(instance, mCryptoUtilProvider.get());
    }

    /**
     * Static, so a single field can be set without building the whole injector.
     */
    public static void injectStorage(ListenerService instance, Storage storage) {
        instance.storage = storage;
    }

    public static void injectNetworkManager(ListenerService instance, NetworkManager networkManager) {
        instance.networkManager = networkManager;
    }

    public static void injectAccountHandler(ListenerService instance, AccountHandler accountHandler) {
        instance.accountHandler = accountHandler;
    }

    public static void injectMCryptoUtil(ListenerService instance, CryptoUtil mCryptoUtil) {
        instance.mCryptoUtil = mCryptoUtil;
    }
}
