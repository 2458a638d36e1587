/*
 * Parcelable wrapper for the result that comes back after solving a test.
 */
package app.main.model.response

import android.os.Parcelable
import app.main.model.NewResultModel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NewSolveTestResponse(
    val result: NewResultModel
): Parcelable
