/*
 * Builds the request bodies for the live and demo web anchor GraphQL queries. Both select the same
 * five fields and have no variables, and GraphQLQuery.parameters turns each into the JSONObject
 * that a request sends as its params. The requester sends the live query, and the repository reads
 * activeMobileDemoWebAnchors from the demo response.
 */
package com.telnetec.components.webanchor

import com.telnetec.network.GraphQLQuery
import org.json.JSONObject

class WebAnchorsQuery(query: String, variables: JSONObject) : GraphQLQuery(query, variables) {
    companion object {
        @JvmStatic
        fun webAnchorsQuery(): JSONObject {
            val query =
                """
                query ActiveMobileWebAnchorQuery {
                                activeMobileWebAnchors {
                                    id
                                    uniqueId
                                    title
                                    appUrl
                                    appIconUrl
                                }
                            }
            """
            // An empty JSONObject because the query takes no variables.
            return WebAnchorsQuery(query, JSONObject()).parameters()
        }

        @JvmStatic
        fun demoWebAnchorsQuery(): JSONObject {
            val query =
                """
                query ActiveMobileDemoWebAnchorQuery {
                                activeMobileDemoWebAnchors {
                                    id
                                    uniqueId
                                    title
                                    appUrl
                                    appIconUrl
                                }
                            }
            """
            return WebAnchorsQuery(query, JSONObject()).parameters()
        }
    }
}
