package com.valbeto.libraries.androidcommons.imagezoom

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager of zoomable pages (the e-paper edition's pages): a ViewPager that can be inflated from
 * a layout.
 */
class ExtendedViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs)
