/*
 * Each call returns a new Compose state that starts at 1.
 */
package com.zaldenia.learnword.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal val DefaultBgColor: () -> MutableState<Int> = { mutableStateOf(1) }
