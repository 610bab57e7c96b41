/* Stand-in for the face SDK's (com.oliveapp) start-up listener. */
package com.oliveapp.face.livenessdetectorsdk.livenessdetector;

public interface IIndependentLivenessStatusListener {

    void onInitializeSucc();

    void onInitializeFail(Throwable throwable);
}
