// Stand-in for the ironSource mediation SDK, which is not rebuilt here: only the members the app calls.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
