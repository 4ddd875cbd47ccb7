/*
 * Turns a parsed SVG into a BitmapDrawable for Glide by recording it as a Picture, drawing that
 * onto a bitmap of the same size and wrapping the bitmap with the context's resources.
 */
package picture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.load.Options

import com.bumptech.glide.load.engine.Resource

import com.bumptech.glide.load.resource.SimpleResource

import com.caverock.androidsvg.SVG

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

class PictureTranscoder(private val context: Context) : ResourceTranscoder<SVG, BitmapDrawable> {
    // Renders the picture into a bitmap of its intrinsic size and wraps it in a drawable.
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<BitmapDrawable> {
        val svg = toTranscode.get()
        val picture = svg.renderToPicture()
        val drawable = PictureDrawable(picture)

        // Size comes from the recorded picture, not from options; ARGB_8888 uses four bytes a
        // pixel, so 200 by 100 allocates 80,000 bytes.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        canvas.drawPicture(drawable.picture)

        return SimpleResource(BitmapDrawable(context.resources, bitmap))
    }
}
