/*
 * Each call returns a new Compose state that starts at false.
 */
package com.zaldenia.learnword.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal val DefaultIsDataFetched: () -> MutableState<Boolean> = { mutableStateOf(false) }
