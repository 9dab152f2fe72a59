/*
 * Holds two nullable web anchor lists: the active ones and the demo ones.
 */
package com.telnetec.components.webanchor

data class Data(
    val activeMobileWebAnchors: List<WebAnchor>?,
    val activeMobileDemoWebAnchors: List<WebAnchor>?,
)
