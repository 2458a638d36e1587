/*
 * Parcelable holder for a test's rating stats, one emoji model per entry.
 */
package app.main.model.response

import android.os.Parcelable
import app.main.model.NewEmojiModel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NewTestRateResponse(
    val stats: ArrayList<NewEmojiModel>
) : Parcelable
