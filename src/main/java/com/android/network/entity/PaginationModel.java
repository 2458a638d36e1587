/*
 * Paging metadata: rows_per_page, offset, page and total_records. All four are ints, and Gson
 * leaves any of them at 0 when the JSON omits it.
 */
package com.android.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaginationModel implements Serializable {

    @Expose
    @SerializedName("rows_per_page")
    public int rowsPerPage;

    @Expose
    @SerializedName("offset")
    public int offset;

    @Expose
    @SerializedName("page")
    public int page;

    @Expose
    @SerializedName("total_records")
    public int totalRecords;

}
