/*
 * Parcelable pair of an emoji key and its count, so it can travel in a Bundle.
 */
package app.main.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NewEmojiModel(val key: Int, val count: Int) : Parcelable
