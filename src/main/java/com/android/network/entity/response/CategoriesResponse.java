/*
 * Gson response body whose "categories" array is parsed into CategoryModel entries; the list stays
 * null when the key is absent.
 */
package com.android.network.entity.response;

import com.android.network.entity.CategoryModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 所有分类列表
 */
public class CategoriesResponse extends BaseResponse {

    @SerializedName("categories")
    public List<CategoryModel> categories;
}
