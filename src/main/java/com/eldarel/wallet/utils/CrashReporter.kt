/*
 * Writes each message to the Firebase Crashlytics log and also passes it to Logger.i.
 */
package com.eldarel.wallet.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

class CrashReporter {

    companion object {
        fun log(log: String){
            FirebaseCrashlytics.getInstance().log(log)
            Logger.i(log)
        }
    }
}
