/*
 * Activity that shows a themed, full-screen Scaffold holding one greeting, plus a design-time
 * preview of that greeting.
 */
package com.melderel.ev.composeview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.melderel.ev.composeview.ui.theme.GallatraTheme

class ComposeBuild : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the window lets content draw behind the system bars.
        enableEdgeToEdge()
        setContent {
            GallatraTheme {
                // innerPadding carries the Scaffold's insets, and passing it to Greeting keeps the
                // text clear of the bars drawn over the content.
                Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
                    Greeting(
                        name = "Android",
                        modifier = Modifier.padding(innerPadding)
                    )
                }
            }
        }
    }
}

@Composable
fun Greeting(name: String, modifier: Modifier = Modifier) {
    Text(
        text = "Hello $name!",
        modifier = modifier
    )
}

/**
 * The preview skips the Scaffold, so no inset padding is applied here.
 */
@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    GallatraTheme {
        Greeting("Android")
    }
}
