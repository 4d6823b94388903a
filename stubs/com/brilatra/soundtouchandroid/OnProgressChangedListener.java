// Stand-in for SoundTouch Android (com.brilatra.soundtouchandroid, not served): the player's listener:
// an error, the track's end, and the progress (track, fraction, position in ms).
package com.brilatra.soundtouchandroid;

public interface OnProgressChangedListener {
    void onExceptionThrown(String message);

    void onTrackEnd(int track);

    void onProgressChanged(int track, double fraction, long positionMs);
}
