/*
 * Receives a DataResponse through a single onData call.
 */
package callbacks

import model.DataResponse

interface DataCallback {
    fun onData(data: DataResponse)
}
