/*
 * Holds a category id and a search keyword as mutable request fields.
 */
package app.main.model.request

class NewSearchRequest(
    var category_id: Int,
    var search_keyword: String,
)
