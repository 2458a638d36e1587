/*
 * Declares a request type with no fields, so an instance carries no data.
 */
package app.main.model.request

class NewCategoriesRequest
