package com.adkit.common;

import java.util.Arrays;
import java.util.List;

/**
 * Ad SDK settings handed to MaxSdkInitializer.
 */
public class AdsConfig {

    public final List<String> testDeviceIds;

    public AdsConfig(String... testDeviceIds) {
        this.testDeviceIds = Arrays.asList(testDeviceIds);
    }

}
