package com.zaldenia.learnword.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.zaldenia.learnword.R
import com.zaldenia.learnword.extentions.setNavigationBar
import com.zaldenia.learnword.extentions.setStatusBar
import com.zaldenia.learnword.ui.theme.VOCA_1_3_4Theme

/**
 * Hosts WidgetAddScreen full-screen, with the same edge-to-edge and system bar setup as the other
 * screens.
 */
class WidgetAddActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // These bar calls must stay after enableEdgeToEdge so their settings are applied last.
        setStatusBar(this)
        setNavigationBar(this, R.color.white)
        setContent {
            VOCA_1_3_4Theme {
                // A surface container using the 'background' color from the theme
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    WidgetAddScreen()
                }
            }
        }
    }
}
