/*
 * Pairs an integer result code with a payload of type T.
 */
package app.ui2

data class ResponseResult<T>(val resultCode: Int, val data: T)
