// Stand-in for the company receipt-server settings com.teldetro.ploutus.helper.PloutusServerManager
// (none of its files is here). There is no sandbox or production server to choose between.
package com.teldetro.ploutus.helper

object PloutusServerManager {
    fun setDebuggable(debuggable: Boolean) {}
}
