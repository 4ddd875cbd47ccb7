/*
 * Maps a CustomerFormRequest onto a RequestCustomerForm. Each entry of data becomes an ExtraData
 * with its key and value, and a null data gives an empty list. country is carried over as
 * countryCode, and the other fields are copied by name.
 */
package app.ui2

import com.eldarel.common.model.network.request.CustomerFormRequest
import com.eldarel.common.model.network.request.RequestCustomerForm

fun CustomerFormRequest.toRequestCustomerForm(): RequestCustomerForm {
    val extras = arrayListOf<RequestCustomerForm.ExtraData>()
    val data = this.data
    data?.forEach {
        extras.add(RequestCustomerForm.ExtraData(it.key, it.value))
    }

    return RequestCustomerForm(
        name = this.name,
        email = this.email,
        phone = this.phone,
        birthday = this.birthday,
        sex = this.sex,
        city = this.city,
        data = extras,
        countryCode = this.country,
    )
}
