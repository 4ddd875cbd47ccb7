package com.eldarel.wallet.ui.home.detail.perk

import com.eldarel.wallet.start.AppRun

/** The stand-in's state as JSON text (read by reflection: the test's sandbox loads its own Gson). */
fun AppRun.serverState(): String = server.javaClass.getMethod("snapshot").invoke(server).toString()
