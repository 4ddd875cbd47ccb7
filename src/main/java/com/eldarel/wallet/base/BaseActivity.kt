/*
 * Base activity that provides a lazily built loader, toolbar setup, a hard process exit and
 * window-focus tracking. Back presses are first checked against ToggleFlag fragments nested one
 * level below the activity's own fragments.
 */
package com.eldarel.wallet.base

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.eldarel.wallet.R
import kotlinx.coroutines.flow.MutableStateFlow
import app.settings.LoadingDialogHelper
import kotlin.system.exitProcess

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Built on first use. onDestroy also reads it, so it gets created there if it was never shown.
     */
    val loader by lazy { LoadingDialogHelper().createDialog(this) }
    /**
     * Starts false until the first onWindowFocusChanged call. StateFlow drops updates equal to the
     * current value, so collectors only see real focus changes.
     */
    val windowFocus = MutableStateFlow(false)

    private fun onResumeInternal(){
        //no implementation
    }

    /**
     * The layout must contain R.id.toolbar and R.id.tv_toolbar_label. Both lookups are assigned to
     * non-null types and fail if either view is missing.
     */
    open fun initToolbar(title: String?, isBackVisible: Boolean = true, onClickNav:()->Unit = {
        onBackPressed()
    }) {
        val mToolbar: Toolbar = findViewById(R.id.toolbar)
        val mTvToolbarLabel: TextView = findViewById(R.id.tv_toolbar_label)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(isBackVisible)
        mToolbar.setNavigationIcon(R.drawable.ic_round_arrow_back_ios)
        mToolbar.setNavigationOnClickListener {
            onClickNav()
        }
        // A null or blank title leaves the label's existing text unchanged.
        if (title != null && title.isNotBlank()) {
            mTvToolbarLabel.text = title
        }
    }

    fun showLoader() {
        loader?.show()
    }

    fun dismissLoader() {
        loader?.dismiss()
    }

    fun forceExit() {
        // Closes every activity in this task before exitProcess ends the process with status 0.
        finishAffinity()
        exitProcess(0)
    }

    override fun onBackPressed() {
        // Get all fragments of parent fragment
        val childFragments = supportFragmentManager.fragments.flatMap {
            fragment ->
                fragment.childFragmentManager.fragments
        }
        // Find first ToggleFlag instance
        val toggleFlag = childFragments.find { it is ToggleFlag } as? ToggleFlag
        // Do nothing if first instance is [enabled] flag
        val doNothing : Boolean = toggleFlag != null && toggleFlag.isEnabled
        if(!doNothing) super.onBackPressed()
    }

    override fun onDestroy() {
        loader?.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        onResumeInternal()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        windowFocus.value = hasFocus
    }
}
