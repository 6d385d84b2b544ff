// Stand-in for the AppLovin SDK (not rebuilt): the configuration handed to the init listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
