/*
 * Holds a serializable list of domains on which refresh is disabled, and checks a URL against that
 * list by domain.
 */
package com.eldarel.wallet.ui.common.web

import kotlinx.serialization.Serializable
import app.ui2.UrlHelper

@Serializable
data class WebViewSetting(
    private val disableRefreshDomain: ArrayList<String>? = null,
) {
    private val disableRefreshDomainDefaults: ArrayList<String> = arrayListOf()
    /**
     * Entries are passed through extractDomain once, at construction; a missing list falls back to
     * an empty one, which matches nothing.
     */
    private val disableRefreshDomainList = (disableRefreshDomain ?: disableRefreshDomainDefaults)
        .map { UrlHelper.extractDomain(it) }

    fun isDomainDisabled(url: String?): Boolean {
        // A null URL counts as disabled.
        if (url == null) {
            return true
        }
        val domain = UrlHelper.extractDomain(url)
        return disableRefreshDomainList.any { it == domain }
    }
}
