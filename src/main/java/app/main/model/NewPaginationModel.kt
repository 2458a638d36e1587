/*
 * Parcelable paging state holding the offset, page size, total record count and current page
 * number.
 */
package app.main.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NewPaginationModel(
    val offset: Int,
    val rowsPerPage: Int,
    val totalRecords: Int,
    val page: Int,

) : Parcelable
