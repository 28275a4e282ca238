/*
 * A shared lambda that does nothing, for callers that require a callback.
 */
package com.zaldenia.learnword.activity

internal val HomeScreenNoOp: () -> Unit = {}
