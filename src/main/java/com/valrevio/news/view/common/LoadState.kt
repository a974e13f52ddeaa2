/*
 * Two plain constants with no fields, declared LOADING then COMPLETED.
 */
package com.valrevio.news.view.common

/** Where a list's feed fetch round is: started, or every one of its fetches finished. */
enum class LoadState {
    LOADING,
    COMPLETED
}
