/*
 * Loads selection items from start to end, wrapped as a ListResults.
 */
package app.selection

import app.results.ListResults

class ItemsLoader(private val helper: SelectionHelper, private val start: Int, private val end: Int) {

    suspend fun load() = ListResults.of(helper.loadItems(start, end))
}
