/*
 * Carries a test id, an answers string and a recalculate value, and makes them Parcelable so they
 * can cross an Android Parcel. writeToParcel writes int, string, int, and createFromParcel reads
 * them back in that same order. A change to either side must be matched on the other.
 */
package app.main.model.request

import android.os.Parcel
import android.os.Parcelable

class NewSolveTestRequest (
    var test_id: Int,
    var multiple_answers: String,
    var recalculate : Int): Parcelable {
        companion object CREATOR : Parcelable.Creator<NewSolveTestRequest> {
            override fun createFromParcel(parcel: Parcel): NewSolveTestRequest {
                return NewSolveTestRequest(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt())
            }

            override fun newArray(size: Int): Array<NewSolveTestRequest?> {
                return arrayOfNulls(size)
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(test_id)
        parcel.writeString(multiple_answers)
        parcel.writeInt(recalculate)
    }
}
