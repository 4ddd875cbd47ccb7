/*
 * An abortable source of an OkHttp ResponseBody; body() declares IOException.
 */
package app.net

import java.io.IOException
import okhttp3.ResponseBody

interface Call
{
	@Throws(IOException::class)
	public abstract fun body(): ResponseBody

	public abstract fun abort()
}
