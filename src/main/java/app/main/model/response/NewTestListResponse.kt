/*
 * Response body for test searches and listings, holding one page of tests plus its pagination.
 */
package app.main.model.response

import app.main.model.NewPaginationModel
import app.main.model.NewTestModel

data class NewTestListResponse(
    val pagination: NewPaginationModel,
    val test_list: ArrayList<NewTestModel>,
)
