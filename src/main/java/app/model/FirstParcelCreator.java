/*
 * Parcelable.Creator that rebuilds FirstParcelState objects by handing the source Parcel to that
 * class's constructor, and allocates empty typed arrays of the requested size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FirstParcelCreator implements Parcelable.Creator<FirstParcelState> {

    @Override
    public FirstParcelState createFromParcel(Parcel source) {
        return new FirstParcelState(source);
    }

    @Override
    public FirstParcelState[] newArray(int size) {
        return new FirstParcelState[size];
    }
}
