package pangle;

import android.util.Pair;

import ad.model.AdInfo;

/** A Pangle source: {@code unitId} is the Pangle placement id. */
public class AdRequestConfig extends AdInfo {
    /** The banner width and height in dp: 300x250 for raw size 3 (a medium rectangle), else 320x50. */
    public Pair<Integer, Integer> getSize() {
        // Any raw size other than 3 falls back to 320x50, so a new size value needs its own branch
        // here.
        return size == 3 ? new Pair<>(300, 250) : new Pair<>(320, 50);
    }
}
