package com.eldarel.wallet.ui.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.ui.common.web.GeneralWebFragment
import com.eldarel.wallet.utils.isPackageEnabled
import com.eldarel.wallet.utils.showMessage
import app.ui.binding.FragmentContainerBinding

class WebViewActivity : BaseActivity() {

    /**
     * NONE skips synchronization, which is fine because this is read only on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentContainerBinding.inflate(layoutInflater)
    }

    /**
     * This needs the nav_host fragment from the layout inflated through binding, so it is read
     * only after setContentView.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).findNavController()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val dataString = intent.dataString

        // With no data string there is nothing to open, so the activity shows a message and
        // closes.
        if (dataString.isNullOrBlank()) {
            showMessage(this, resources.getString(R.string.something_went_wrong))
            finish()
            return
        }

        val type = when {
            dataString.startsWith("external://") -> LinkType.EXTERNAL
            else -> LinkType.INTERNAL
        }

        // Both custom schemes are opened over https
        val link = dataString
            .replace("internal://", "https://")
            .replace("external://", "https://")

        when (type) {
            LinkType.INTERNAL -> {
                val navGraph =
                    navController.navInflater.inflate(R.navigation.general_web_nav)
                navGraph.setStartDestination(R.id.generalWebFragment)
                // The start destination is set before setGraph, so the first fragment receives the
                // link and the title, which may be null.
                navController.setGraph(
                    navGraph,
                    GeneralWebFragment.newArguments(link, intent.getStringExtra("title"))
                )

                // The result is set during onCreate, before the page loads. Whenever the activity
                // later finishes, the caller gets RESULT_OK with a copy of every launch extra,
                // including "title" and "return-values".
                val returnValues = intent.getBooleanExtra("return-values", false)
                if (returnValues) {
                    intent.extras?.let {
                        val data = Intent().apply {
                            putExtras(it)
                        }
                        setResult(RESULT_OK, data)
                    }
                }
            }
            LinkType.EXTERNAL -> {
                if (isPackageEnabled("com.android.chrome")) {
                    val toolbarColor = resources.getColor(R.color.white_sand)
                    val closeButtonIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_back)

                    val builder = CustomTabsIntent.Builder()
                    builder.setToolbarColor(toolbarColor)
                    builder.setCloseButtonIcon(closeButtonIcon)
                    builder.setShowTitle(true)

                    val customTabsIntent = builder.build()
                    // Pinning the package makes the tab open in Chrome rather than in another
                    // browser.
                    customTabsIntent.intent.setPackage("com.android.chrome")
                    customTabsIntent.launchUrl(this, Uri.parse(link))

                    // Finishing right after launch keeps this activity from staying under the
                    // opened page.
                    finish()
                } else {
                    // Without Chrome, any app that handles ACTION_VIEW may open the link. If none
                    // exists, a toast is shown, and the activity finishes in both cases.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(link)
                        startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        Toast.makeText(
                            this,
                            " You don't have any browser to open web page",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    finish()
                }
            }
        }
    }

    enum class LinkType {
        INTERNAL,
        EXTERNAL
    }

    companion object {

        fun createIntent(
            context: Context,
            url: String,
            title: String? = null,
            returnValues: Boolean = false,
            extras: Bundle? = null
        ): Intent {
            val args = bundleOf("return-values" to returnValues)
            // A blank title is left out, so onCreate reads null for it.
            if (!title.isNullOrBlank()) {
                args.putString("title", title)
            }

            if (extras != null) {
                // putAll runs last, so any "return-values" or "title" key in extras replaces the
                // value set above.
                args.putAll(extras)
            }

            return Intent(context, WebViewActivity::class.java).apply {
                // The URL travels as the intent data, which onCreate reads back through
                // dataString.
                data = Uri.parse(url)
                putExtras(args)
            }
        }
    }
}
