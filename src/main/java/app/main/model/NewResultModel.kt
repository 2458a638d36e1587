/*
 * Holds one test result, including a map of extra string data, and flattens it to an Android
 * Parcel and back. writeToParcel emits the fields in declaration order, with the map written as an
 * entry count followed by alternating key and value strings. CREATOR.createFromParcel must read
 * exactly that sequence, so adding, removing or reordering a field means changing both methods
 * together.
 */
package app.main.model

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap

data class
NewResultModel (
    val id: String,
    val is_owner: Int,
    val test_id: String,
    val result_image: String,
    val social_image: String,
    val result_text: String,
    val share_text: String,
    val share_url: String,
    val result_type: String,
    val result_data: HashMap<String, String>,
    val create_date: String,
    val is_rating_show: Int,
) : Parcelable  {
    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(is_owner)
        parcel.writeString(test_id)
        parcel.writeString(result_image)
        parcel.writeString(social_image)
        parcel.writeString(result_text)
        parcel.writeString(share_text)
        parcel.writeString(share_url)
        parcel.writeString(result_type)
        // The count comes first so the reader knows how many key/value pairs to consume before
        // create_date; for example a two-entry map writes 2, then k1, v1, k2, v2, and the pairs
        // follow the map's iteration order.
        parcel.writeInt(result_data.size)
        for ((key, value) in result_data) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeString(create_date)
        parcel.writeInt(is_rating_show)
    }
    companion object CREATOR : Parcelable.Creator<NewResultModel> {
        override fun createFromParcel(parcel: Parcel): NewResultModel {
            // Each !! throws if the parcel yields a null string at this position, which happens
            // when the read order drifts from the write order.
            val id = parcel.readString()!!
            val isOwner = parcel.readInt()
            val testId = parcel.readString()!!
            val resultImage = parcel.readString()!!
            val socialImage = parcel.readString()!!
            val resultText = parcel.readString()!!
            val shareText = parcel.readString()!!
            val shareUrl = parcel.readString()!!
            val resultType = parcel.readString()!!
            // size counts down to zero; an empty map reads 0, the loop is skipped, and create_date
            // is the next value read.
            var size = parcel.readInt()
            val resultData = HashMap<String, String>(size)
            // entries are written as key/value pairs, followed by create_date
            while (size != 0) {
                val key = parcel.readString()!!
                resultData[key] = parcel.readString()!!
                size--
            }
            val createDate = parcel.readString()!!
            val isRatingShow = parcel.readInt()
            return NewResultModel(
                id, isOwner, testId, resultImage, socialImage, resultText,
                shareText, shareUrl, resultType, resultData, createDate, isRatingShow
            )
        }

        override fun newArray(size: Int): Array<NewResultModel?> {
            return arrayOfNulls(size)
        }
    }
}
