package ads.interstitial;

/**
 * Ad networks that an ad unit of the configuration can name.
 */
public enum AdNetwork {
    ADMOB("admob"),
    MOPUB("mopub"),
    MAX("max"),
    STARTIO("startio"),
    AD_MANAGER("ad_manager");

    private final String value;

    AdNetwork(String value) {
        this.value = value;
    }

    /**
     * Returns null for a null or unknown name.
     */
    public static AdNetwork fromValue(String value) {
        for (AdNetwork network : values()) {
            if (network.value.equalsIgnoreCase(value)) {
                return network;
            }
        }
        return null;
    }
}
