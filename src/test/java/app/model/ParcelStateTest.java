package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelStateTest {

    private static <T extends Parcelable> void roundTrip(Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        creator.createFromParcel(parcel).writeToParcel(parcel, 0);
        int written = parcel.dataPosition();
        parcel.setDataPosition(0);
        assertNotNull(creator.createFromParcel(parcel));
        assertEquals(written, parcel.dataPosition());
        assertEquals(3, creator.newArray(3).length);
        parcel.recycle();
    }

    @Test
    public void creatorsRebuildTheStatesTheyWrite() {
        roundTrip(FirstParcelState.CREATOR);
        roundTrip(SecondParcelState.CREATOR);
    }
}
