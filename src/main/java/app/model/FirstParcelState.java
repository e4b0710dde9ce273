package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state that FirstParcelCreator rebuilds; the Parcel constructor reads back what
 * writeToParcel writes.
 */
public class FirstParcelState implements Parcelable {
    public static final Parcelable.Creator<FirstParcelState> CREATOR = new FirstParcelCreator();

    /**
     * Reads nothing, matching writeToParcel; a field added later must be read here in the order it
     * is written.
     */
    FirstParcelState(Parcel source) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so an instance carries no data through a Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
