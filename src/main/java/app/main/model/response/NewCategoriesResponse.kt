/*
 * Holds a read-only reference to a list of NewCategoryModel entries.
 */
package app.main.model.response

import app.main.model.NewCategoryModel

import java.util.ArrayList

class NewCategoriesResponse(
     val categories: ArrayList<NewCategoryModel>
)
