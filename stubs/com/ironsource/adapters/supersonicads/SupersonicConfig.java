// Stand-in for IronSource's SDK (not served by any registry): the adapter's configuration, which nothing here reads.
package com.ironsource.adapters.supersonicads;

public class SupersonicConfig {
    private static final SupersonicConfig config = new SupersonicConfig();

    public static SupersonicConfig getConfigObj() {
        return config;
    }

    public void setClientSideCallbacks(boolean clientSideCallbacks) {
    }
}
