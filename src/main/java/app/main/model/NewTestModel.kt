/*
 * Holds one test's metadata and its questions, and flattens it to a Parcel and back. writeToParcel
 * writes the scalar fields in order, then the question count, and then hands each question to its
 * own writeToParcel. createFromParcel reads the same sequence and rebuilds every question through
 * NewQuestionModel.CREATOR, so both sides share one layout and must change together.
 */
package app.main.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class NewTestModel (
    val id: String = "",
    val test_type: String = "",
    val gender: String = "",
    val is_paid: Int = 0,
    val duration: String = "",
    val title: String = "",
    val cover_image: String = "",
    val test_image: String = "",
    val emoji:Int = 0,
    var isAds:Boolean = false,
    val questions: ArrayList<NewQuestionModel> = ArrayList()
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(test_type)
        parcel.writeString(gender)
        parcel.writeInt(is_paid)
        parcel.writeString(duration)
        parcel.writeString(title)
        parcel.writeString(cover_image)
        parcel.writeString(test_image)
        parcel.writeInt(emoji)
        // The Boolean is stored as an Int, 1 for true and 0 for false; the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isAds) 1 else 0)
        parcel.writeInt(questions.size)
        // Questions are written inline in list order with no per-question length, so each
        // question's writer and NewQuestionModel.CREATOR must consume exactly the same data, or
        // every later question is misread.
        questions.forEach {
            it.writeToParcel(parcel,0)
        }
    }

    companion object CREATOR : Parcelable.Creator<NewTestModel> {
        override fun createFromParcel(parcel: Parcel): NewTestModel {
            val id = parcel.readString()!!
            val testType = parcel.readString()!!
            val gender = parcel.readString()!!
            val isPaid = parcel.readInt()
            val duration = parcel.readString()!!
            val title = parcel.readString()!!
            val coverImage = parcel.readString()!!
            val testImage = parcel.readString()!!
            val emoji = parcel.readInt()
            val isAds = parcel.readInt() != 0
            var size = parcel.readInt()
            val questions = ArrayList<NewQuestionModel>(size)
            while (size != 0) {
                questions.add(NewQuestionModel.CREATOR.createFromParcel(parcel))
                size--
            }
            return NewTestModel(
                id, testType, gender, isPaid, duration, title,
                coverImage, testImage, emoji, isAds, questions
            )
        }

        override fun newArray(size: Int): Array<NewTestModel?> {
            return arrayOfNulls(size)
        }
    }
}
