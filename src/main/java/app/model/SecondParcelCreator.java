/*
 * Parcelable.Creator that rebuilds SecondParcelState objects by passing the source Parcel to that
 * class's constructor, and allocates typed arrays of the requested size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SecondParcelCreator implements Parcelable.Creator<SecondParcelState> {

    @Override
    public SecondParcelState createFromParcel(Parcel source) {
        return new SecondParcelState(source);
    }

    @Override
    public SecondParcelState[] newArray(int size) {
        return new SecondParcelState[size];
    }
}
