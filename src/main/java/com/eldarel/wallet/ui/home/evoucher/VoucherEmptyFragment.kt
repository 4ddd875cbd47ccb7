/*
 * Shows a "no result" screen with a toolbar that acts as the host activity's action bar and shows
 * an up arrow. If the host is not an AppCompatActivity, the action bar setup is skipped, but the
 * toolbar icon, title and back handling still apply.
 */
package com.eldarel.wallet.ui.home.evoucher

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment

class VoucherEmptyFragment : BaseFragment(R.layout.card_panel2_activity) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity as? AppCompatActivity
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitleView = view.findViewById<TextView>(R.id.toolbarTitleView)

        activity?.setSupportActionBar(toolbar)
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.setNavigationIcon(R.drawable.ic_left)
        toolbar?.setNavigationOnClickListener {
            // this.activity is the fragment's host, not the cast local, so back navigation does
            // not depend on the AppCompatActivity cast.
            this.activity?.onBackPressed()
        }

        toolbarTitleView?.text = getString(R.string.title_no_result)
    }
}
