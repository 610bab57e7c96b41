/* Stand-in for the face SDK's (com.oliveapp) audio prompts: plays the raw resource named after the action, if the app has one. */
package com.oliveapp.liveness.sample.utils;

import android.content.Context;
import android.media.MediaPlayer;

public class AudioModule {

    private MediaPlayer mPlayer;

    public void playAudio(Context context, String name) {
        release();
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        if (id != 0) {
            mPlayer = MediaPlayer.create(context, id);
            if (mPlayer != null) {
                mPlayer.start();
            }
        }
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
