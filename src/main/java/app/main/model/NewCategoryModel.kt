package app.main.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A test category; id is numeric text (callers call toInt on it).
 */
@Parcelize
data class NewCategoryModel(val id: String = "", val name: String = "", val icon: String = "") : Parcelable
