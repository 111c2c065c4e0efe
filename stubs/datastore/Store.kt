// Stand-in for a library type merged into the app's classes; nothing in the app reaches it.
package datastore

import flow.DataFlow

interface Store {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?

    fun getData(): DataFlow
}
