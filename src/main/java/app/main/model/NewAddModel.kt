package app.main.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One ad network entry of the settings response; its companion is the parcel Creator that
 * NewSettingsResponse calls.
 */
class NewAddModel(val app_id: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(app_id)

    companion object CREATOR : Parcelable.Creator<NewAddModel> {
        override fun createFromParcel(parcel: Parcel) = NewAddModel(parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<NewAddModel>(size)
    }
}
