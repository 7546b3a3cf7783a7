/*
 * Converts markup hyperlinks and banners into a registry Hyperlink, keeping the URL and mapping
 * each target constant to the HyperlinkTarget constant of the same name.
 */
package com.valbeto.features.newsfeed.common

import app.registry3.Hyperlink
import app.registry3.HyperlinkTarget
import com.valbeto.features.newsfeed.banner.domain.Banner
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup

fun HyperlinkMarkup.toHyperLink(): Hyperlink =
    Hyperlink(
        url = url,
        target = target.toHyperlinkTarget()
    )

/**
 * This expression when has no else, so adding a constant to HyperlinkMarkup.Target stops
 * compilation here until it is mapped; no markup target yields UNKNOWN.
 */
fun HyperlinkMarkup.Target.toHyperlinkTarget(): HyperlinkTarget = when (this) {
    HyperlinkMarkup.Target.APP_NATIVE -> HyperlinkTarget.APP_NATIVE
    HyperlinkMarkup.Target.APP_WEB -> HyperlinkTarget.APP_WEB
    HyperlinkMarkup.Target.PDF -> HyperlinkTarget.PDF
    HyperlinkMarkup.Target.EXTERNAL_WEB -> HyperlinkTarget.EXTERNAL_WEB
    HyperlinkMarkup.Target.APP_INTERNAL_WEB_VIEW -> HyperlinkTarget.APP_INTERNAL_WEB_VIEW
}

fun Banner.toHyperLink(): Hyperlink = Hyperlink(url = actionUrl, target = actionTarget.toHyperlinkTarget())

/**
 * Unlike markup targets, a banner can carry UNKNOWN, which passes through as
 * HyperlinkTarget.UNKNOWN.
 */
fun Banner.ActionTarget.toHyperlinkTarget(): HyperlinkTarget = when (this) {
    Banner.ActionTarget.UNKNOWN -> HyperlinkTarget.UNKNOWN
    Banner.ActionTarget.APP_NATIVE -> HyperlinkTarget.APP_NATIVE
    Banner.ActionTarget.APP_WEB -> HyperlinkTarget.APP_WEB
    Banner.ActionTarget.PDF -> HyperlinkTarget.PDF
    Banner.ActionTarget.EXTERNAL_WEB -> HyperlinkTarget.EXTERNAL_WEB
    Banner.ActionTarget.APP_INTERNAL_WEB_VIEW -> HyperlinkTarget.APP_INTERNAL_WEB_VIEW
}
