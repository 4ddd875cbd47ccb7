/*
 * Reports whether the device looks rooted, and builds a new RootBeer checker on each call.
 */
package app.ui2

import android.content.Context
import com.scottyab.rootbeer.RootBeer

class ServiceChecker {
    fun isRooted(context: Context): Boolean {
        val checker = RootBeer(context)
        return checker.isRooted
    }
}
