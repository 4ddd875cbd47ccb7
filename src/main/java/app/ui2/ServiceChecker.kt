package app.ui2

import android.content.Context
import cf.b_2

class ServiceChecker {
    fun isEnabled(context: Context): Boolean {
        // A new checker is built from the context on every call.
        val checker = b_2(context)
        return checker.n()
    }
}
