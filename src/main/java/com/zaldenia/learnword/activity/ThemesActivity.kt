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
 * Hosts ThemeView full-screen. The bar setters run after enableEdgeToEdge, so their settings are
 * applied last and are not replaced by its defaults.
 */
class ThemesActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Keep after enableEdgeToEdge: moving these earlier lets the edge-to-edge setup apply its
        // own bar styling afterwards.
        setStatusBar(this)
        setNavigationBar(this, R.color.white)
        setContent {
            VOCA_1_3_4Theme {
                // A surface container using the 'background' color from the theme
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    ThemeView()
                }
            }
        }
    }
}
