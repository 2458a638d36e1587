/*
 * Carries a question with its answer options through Android parcels; writeToParcel and CREATOR
 * must keep the same field order.
 */
package app.main.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A question of a test; written by hand because NewTestModel parcels it inline through CREATOR.
 */
data class NewQuestionModel(
    val id: String = "",
    val title: String = "",
    val image: String = "",
    val template_type: String = "",
    val options: ArrayList<NewOptionModel> = ArrayList()
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the four strings first and the options list last; createFromParcel reads them back in
     * exactly this order, so changing either side shifts every field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(template_type)
        parcel.writeList(options)
    }

    companion object CREATOR : Parcelable.Creator<NewQuestionModel> {
        /**
         * The !! reads hold for parcels written by writeToParcel, whose four strings are never
         * null.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = NewQuestionModel(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readArrayList(NewOptionModel::class.java.classLoader) as ArrayList<NewOptionModel>
        )

        override fun newArray(size: Int) = arrayOfNulls<NewQuestionModel>(size)
    }
}
