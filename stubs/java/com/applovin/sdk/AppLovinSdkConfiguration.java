// Stand-in for AppLovin MAX, which is not rebuilt here: only the members the app calls.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
