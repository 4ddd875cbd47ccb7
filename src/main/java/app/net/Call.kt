package app.net

import java.io.IOException
import sm.y_2

interface Call
{
	// body may throw IOException; abort declares no checked exceptions.
	@Throws(IOException::class)
	public abstract fun body(): y_2

	public abstract fun abort()
}
