package banner

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A banner row of the open-membership list: its background, its text and the side (Gravity.START
 * or Gravity.END) the text sits on.
 */
interface BannerData {
    @get:DrawableRes
    val backgroundRes: Int

    @get:StringRes
    val text: Int

    val gravity: Int
}
