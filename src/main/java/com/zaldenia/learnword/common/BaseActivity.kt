/*
 * An AppCompatActivity whose only override is the persistable-state onCreate, which just calls the
 * superclass.
 */
package com.zaldenia.learnword.common

import android.os.Bundle
import android.os.PersistableBundle

import androidx.appcompat.app.AppCompatActivity

class BaseActivity : AppCompatActivity() {

     override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

}
