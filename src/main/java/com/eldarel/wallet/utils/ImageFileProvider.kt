/*
 * Subclasses FileProvider without changes, so it can be declared as its own provider class.
 */
package com.eldarel.wallet.utils

import androidx.core.content.FileProvider

class ImageFileProvider: FileProvider() {
    companion object
}
