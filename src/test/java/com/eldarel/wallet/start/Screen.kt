package com.eldarel.wallet.start

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import java.io.File
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import stubs.device.DeviceShadows

/**
 * What the user sees: the top activity's window with the windows shown over it (dialogs, bottom sheets, popup menus),
 * as texts (a web view's as its URL and page text) and as a picture (Robolectric's native graphics).
 */
class Screen(private val driver: ActivityDriver) {
    private var frame: Bitmap? = null

    /** The windows on screen, bottom to top: the top activity's, then those it shows over it, as they were added. */
    fun windows(): List<View> {
        val top = driver.top ?: return emptyList()
        val decor = top.window.decorView
        val shown = Shadow.extract<ShadowWindowManagerImpl>(top.windowManager).views
            .filter { it !== decor && it.isShown && activityOf(it.context) === top }
        return listOf(decor) + shown
    }

    fun dialogs(): List<Dialog> {
        val top = driver.top ?: return emptyList()
        return ShadowDialog.getShownDialogs().filter { it.isShowing && activityOf(it.context) === top }
    }

    /** The visible texts of each window, one a line; a view's id follows its text as @id, an empty field shows its hint. */
    fun texts(): List<String> = windows().flatMap { root -> mutableListOf<String>().also { collect(root, it) } }

    /** The visible views of the windows, topmost window first, each in drawing order. */
    fun views(): List<View> = windows().reversed().flatMap { root -> mutableListOf<View>().also { all(root, it) } }

    /** The picture of the screen; [asking]: the permissions the system's dialog on top asks for. */
    fun png(file: File, asking: List<String>? = null) {
        val windows = windows()
        val base = windows.firstOrNull() ?: return
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        base.draw(canvas)
        for (window in windows.drop(1)) {
            val params = window.layoutParams as? WindowManager.LayoutParams
            if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val at = origin(window)
            canvas.save()
            canvas.translate(at.x, at.y)
            window.draw(canvas)
            canvas.restore()
        }
        if (asking != null) permissionDialog(canvas, asking)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Where the window shows on screen (its top left corner): a popup (a sub-window, such as a menu) where it was shown,
     * a dialog in the middle or at the bottom.
     */
    fun origin(window: View): PointF {
        val base = windows().firstOrNull()
        val params = window.layoutParams as? WindowManager.LayoutParams
        if (base == null || window === base || params == null) return PointF()
        if (params.type in WindowManager.LayoutParams.FIRST_SUB_WINDOW..WindowManager.LayoutParams.LAST_SUB_WINDOW) {
            return PointF(params.x.toFloat(), params.y.toFloat())
        }
        val bottom = params.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM
        return PointF((base.width - window.width) / 2f, if (bottom) (base.height - window.height).toFloat() else (base.height - window.height) / 2f)
    }

    /** The system's permission dialog, drawn plainly over the dimmed screen: what it asks, and its two answers. */
    private fun permissionDialog(canvas: Canvas, asking: List<String>) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 32f }
        val lines = listOf("Allow ${driver.top?.applicationInfo?.loadLabel(driver.top!!.packageManager)} to use:") +
            asking.map { "  " + it.substringAfterLast('.').replace('_', ' ').lowercase() } + listOf("", "ALLOW          DENY")
        val (w, h) = canvas.width * 0.85f to 48f * lines.size + 48f
        val (left, top) = (canvas.width - w) / 2 to (canvas.height - h) / 2
        canvas.drawColor(Color.argb(128, 0, 0, 0))
        paint.color = Color.WHITE
        canvas.drawRoundRect(left, top, left + w, top + h, 24f, 24f, paint)
        paint.color = Color.BLACK
        lines.forEachIndexed { i, line -> canvas.drawText(line, left + 40f, top + 48f * (i + 1) + 8f, paint) }
    }

    /**
     * A frame, as the device draws one: each window in which a view animates is drawn at the clock's time, so that its
     * view animations run, and end (telling their views and listeners), as on a device.
     */
    fun frame() {
        if (!drawsFrames()) return
        for (window in windows()) {
            if (!animates(window)) continue
            val info = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(window) ?: continue
            info.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(info, SystemClock.uptimeMillis())
            if (frame?.width != window.width || frame?.height != window.height) {
                frame = Bitmap.createBitmap(window.width.coerceAtLeast(1), window.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            }
            window.draw(Canvas(frame!!))
        }
    }

    private fun animates(view: View): Boolean = view.animation?.hasEnded() == false ||
        view is ViewGroup && (0 until view.childCount).any { animates(view.getChildAt(it)) }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView) {
            val text = view.text?.toString()?.trim().orEmpty()
            val shown = when {
                text.isNotEmpty() -> text.replace('\n', ' ')
                view is EditText && !view.hint.isNullOrBlank() -> "<${view.hint}>"
                else -> null
            }
            if (shown != null) out += shown + idOf(view).let { if (it == null) "" else "  @$it" }
        }
        if (view is WebView) out += Shadow.extract<DeviceShadows.WebViewShadow>(view).shown()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun all(view: View, out: MutableList<View>) {
        if (!view.isShown) return
        out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) all(view.getChildAt(i), out)
    }

    companion object {
        /** Frames are drawn in Robolectric's native graphics (the start's); its legacy graphics draw no real frame. */
        fun drawsFrames() = ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE

        fun idOf(view: View): String? =
            if (view.id == View.NO_ID || view.id ushr 24 == 0) null
            else try {
                view.resources.getResourceEntryName(view.id)
            } catch (e: Resources.NotFoundException) {
                null
            }

        fun activityOf(context: Context?): Activity? {
            var c = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }
    }
}
