package com.pelleza.plaidstyleutils

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes

object ThemeAttrResolver {
    /**
     * The resource a theme attribute points to, or 0 if the theme lacks it.
     */
    @JvmStatic
    fun resolveResourceId(theme: Resources.Theme, @AttrRes attr: Int): Int {
        val value = TypedValue()
        theme.resolveAttribute(attr, value, true)
        return value.resourceId
    }

    /**
     * The colour a theme attribute gives, through any references.
     */
    @JvmStatic
    fun resolveColorAttribute(theme: Resources.Theme, @AttrRes attr: Int): Int {
        val value = TypedValue()
        theme.resolveAttribute(attr, value, true)
        return value.data
    }
}
