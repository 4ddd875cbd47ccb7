/*
 * Contract for a class that can supply a FormAdapter.
 */
package app.form

import com.eldarel.wallet.common.adapter.form.FormAdapter

interface FormAdapterProvider {
    fun getFormAdapter(): FormAdapter
}
