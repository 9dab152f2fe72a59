/*
 * A no-op action that takes no arguments; invoking it has no effect.
 */
package com.telnetec.components.dashboard

private object CarouselCtaFooterAction : () -> Unit {
    override fun invoke() { /* Empty */ }
}
