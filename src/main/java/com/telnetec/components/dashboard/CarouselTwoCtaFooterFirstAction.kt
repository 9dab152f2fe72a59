/*
 * A no-op action that takes no arguments; calling it does nothing.
 */
package com.telnetec.components.dashboard

private object CarouselTwoCtaFooterFirstAction : () -> Unit {
    override fun invoke() { /* Empty */ }
}
