/*
 * Holds four optional update fields, each null when absent.
 */
package com.evdator.ebook.api.response

data class UpdateCheck(
    val au_os: String? = null,
    val au_app_version: String? = null,
    val au_message: String? = null,
    val au_force_flag: String? = null
)
