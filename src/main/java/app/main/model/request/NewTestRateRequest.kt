/*
 * Wraps a single read-only test id in a request object.
 */
package app.main.model.request

class NewTestRateRequest(val test_id: Int)
