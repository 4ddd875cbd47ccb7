package picture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.PictureDrawable

import k2.h_2

import m2.v_2

import s2.n_2

import W2.c_2

import y2.e_2

class PictureTranscoder(private val context: Context) : e_2<c_2, BitmapDrawable> {
    // Renders the picture into a bitmap of its intrinsic size and wraps it in a drawable.
    override fun a(toTranscode: v_2<c_2>, options: h_2): v_2<BitmapDrawable> {
        val svg = toTranscode.get()
        val picture = svg.j()
        val drawable = PictureDrawable(picture)

        // createBitmap throws when the intrinsic width or height is zero or negative, so a picture
        // with no size fails here.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        // Drawn unscaled, one picture unit per bitmap pixel.
        canvas.drawPicture(drawable.picture)

        val bitmapDrawable = BitmapDrawable(context.resources, bitmap)
        return n_2(bitmapDrawable)
    }
}
