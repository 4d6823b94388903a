// Stand-in for SoundTouch Android (obfuscated as com.brilatra.soundtouchandroid.h; not served):
// the player's listener: b = error, c = track end, d = progress (track, fraction, position in ms).
package com.brilatra.soundtouchandroid;

public interface h {
    void b(String message);

    void c(int track);

    void d(int track, double fraction, long positionMs);
}
