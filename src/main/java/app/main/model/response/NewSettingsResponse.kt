/*
 * Holds two nullable lists of NewAddModel entries, which Gson maps from the keys "ad.facebook" and
 * "ad.admob", and makes them Parcelable. Each list is written as a presence marker, then its size,
 * then its elements. createFromParcel reads the same sequence in the same order, so the two
 * methods must stay in step.
 */
package app.main.model.response

import android.os.Parcel
import android.os.Parcelable

import app.main.model.NewAddModel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class NewSettingsResponse(
    @SerializedName("ad.facebook")
    val ad_facebook : ArrayList<NewAddModel>? = null,
    @SerializedName("ad.admob")
    val ad_admob : ArrayList<NewAddModel>? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NewSettingsResponse> {
        override fun createFromParcel(parcel: Parcel): NewSettingsResponse {
            // A 0 marker means null. Any other marker means a size and that many elements follow;
            // for example, 1, 2 and then two NewAddModel entries.
            val ad_facebook = if(parcel.readInt() != 0) {
                var size = parcel.readInt()
                ArrayList<NewAddModel>(size).apply {
                    // Counts down from the size and reads one element on each pass, so a size of 0
                    // gives an empty list.
                    while (size != 0) {
                        add(NewAddModel.createFromParcel(parcel))
                        size--
                    }
                }
            } else null

            // Read only after the facebook block has been fully consumed, since the parcel is read
            // in sequence.
            val ad_admob = if(parcel.readInt() != 0) {
                var size = parcel.readInt()
                ArrayList<NewAddModel>(size).apply {
                    while (size != 0) {
                        add(NewAddModel.createFromParcel(parcel))
                        size--
                    }
                }
            } else null

            return NewSettingsResponse(ad_facebook, ad_admob)
        }

        override fun newArray(size: Int): Array<NewSettingsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a single 0, which keeps it distinct from an empty list,
        // written as 1 then 0.
        if (ad_facebook != null) {
            parcel.writeInt(1)
            parcel.writeInt(ad_facebook.size)
            ad_facebook.forEach {
                // Each element is written with flags 0, whatever flags were passed in.
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (ad_admob != null) {
            parcel.writeInt(1)
            parcel.writeInt(ad_admob.size)
            ad_admob.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
