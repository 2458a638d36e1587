package app.main.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable paging state; offset and page describe the same position.
 */
@Parcelize
data class NewPaginationModel(
    val offset: Int,
    @SerializedName("rows_per_page") val rowsPerPage: Int,
    @SerializedName("total_records") val totalRecords: Int,
    val page: Int,

) : Parcelable
