/*
 * A no-op action that takes no arguments; invoking it does nothing.
 */
package com.telnetec.components.dashboard

private object CarouselTwoCtaFooterThirdAction : () -> Unit {
    override fun invoke() { /* Empty */ }
}
