package app.main.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One answer of a question: text and/or image; is_correct is 1 for the right answer of true_false
 * and progressive tests.
 */
@Parcelize
data class NewOptionModel(
    val id: String = "",
    val title: String = "",
    val image: String = "",
    val is_correct: Int = 0
) : Parcelable
