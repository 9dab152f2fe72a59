/*
 * Keeps one process-wide slot for a LiveData of demo anchors; it starts as null.
 */
package com.telnetec.components.webanchor

import androidx.lifecycle.LiveData

object WebAnchorDemoEssentialData {

    var webAnchors: LiveData<List<WebAnchor>>? = null
}
