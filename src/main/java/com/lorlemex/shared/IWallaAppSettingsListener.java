package com.lorlemex.shared;

/**
 * Told when WallaAppSettings has finished loading, whether from the server, the cache or the
 * bundled defaults.
 */
public interface IWallaAppSettingsListener {

    void onFinishedLoad();
}
