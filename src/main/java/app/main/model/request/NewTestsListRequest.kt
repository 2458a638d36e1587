/*
 * Holds paging values, a related test id, a nullable category id and an ignored-ids string.
 */
package app.main.model.request

class NewTestsListRequest(
    var page: Int,
    var items_per_page: Int,
    var related_test_id: Int,
    var category_id: Int?,
    var ignored_ids : String)
