/*
 * Shared do-nothing callback for places that need a () -> Unit.
 */
package com.zaldenia.learnword.activity

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
