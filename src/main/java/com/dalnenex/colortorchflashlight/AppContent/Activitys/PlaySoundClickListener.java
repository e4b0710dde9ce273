/*
 * Plays one raw sound resource, picked by name from rawNames at a fixed index, through the media
 * player that MainActivity keeps in a static field, replacing any earlier player.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.media.MediaPlayer;
import android.view.View;

class PlaySoundClickListener implements View.OnClickListener {
        final String[] rawNames;
        final int index;
        final MainActivity.ColorListAdapter outer;
        PlaySoundClickListener(MainActivity.ColorListAdapter outer, String[] rawNames, int index) {this.outer = outer; this.rawNames = rawNames; this.index = index;}
        @Override
        public void onClick(View view) {
            String audioFileName;
            try {
                // An index outside rawNames throws here and lands in the outer catch.
                audioFileName = rawNames[index];
                // Looks the id up by name in the raw folder; an unknown name gives 0, and playback
                // then fails inside the inner try, where the error is only printed.
                int resId = outer.mainActivity.getResources().getIdentifier(audioFileName, "raw",
                        outer.mainActivity.getPackageName());
                try {
                    // Releases the previous player before the shared static one is replaced.
                    if (MainActivity.mediaPlayer != null) MainActivity.mediaPlayer.release();
                    // MediaPlayer.create returns null when it fails, so start then throws and the
                    // error is caught and printed.
                    MainActivity.mediaPlayer = MediaPlayer.create(outer.mainActivity.getBaseContext(), resId);
                    MainActivity.mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
