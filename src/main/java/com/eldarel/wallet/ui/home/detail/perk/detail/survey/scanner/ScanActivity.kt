/*
 * Hosts a ScanFragment taken from its own layout and turns that fragment's callback into the
 * activity's result. When a scan reports a type, the type is put in an Intent extra under "type",
 * the result is set to RESULT_OK and the activity finishes.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.scanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.eldarel.scanner.ScanFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseActivity
import app.ui.binding2.FragmentHostBinding

class ScanActivity : BaseActivity() {

    companion object {
        private const val KEY_TYPE = "type"
    }

    /**
     * With LazyThreadSafetyMode.NONE the binding is created without locking on first access, which
     * is the setContentView call in onCreate.
     */
    private val binding: FragmentHostBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentHostBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        // The fragment exists only after setContentView has inflated the layout. The cast throws
        // if that id holds no ScanFragment.
        val scan = supportFragmentManager.findFragmentById(R.id.scanFragment) as ScanFragment
        scan.setCallback { type ->
            val data = Intent()
            data.putExtra(KEY_TYPE, type)
            setResult(Activity.RESULT_OK, data)
            finish()
            true
        }
    }
}
