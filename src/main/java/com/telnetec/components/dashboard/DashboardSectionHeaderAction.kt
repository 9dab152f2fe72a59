/*
 * A no-op action that takes no arguments; calling it has no effect.
 */
package com.telnetec.components.dashboard

private object DashboardSectionHeaderAction : () -> Unit {
    override fun invoke() { /* Empty */ }
}
