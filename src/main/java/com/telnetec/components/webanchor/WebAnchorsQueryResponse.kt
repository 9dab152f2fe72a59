/*
 * Parsed GraphQL response whose data may be null, so callers use safe calls before reading the
 * anchor lists.
 */
package com.telnetec.components.webanchor

data class WebAnchorsQueryResponse(val data: Data?)
