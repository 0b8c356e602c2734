// Stands in for the page source of the paging.PageLoader, an unidentified helper (nothing
// builds PageLoader): a plain stand-in that has no items to give.
package paging

object FunctionDispatcher {
    /** The items of page [page] (counted from 1) at [pageSize] items a page: none here. */
    @JvmStatic
    fun process(pageSize: Int, page: Int): List<*> = emptyList<Any?>()
}
