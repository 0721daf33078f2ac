// Stand-in for navigation-ui's Kotlin extensions (not served): they hand on to NavigationUI.
@file:JvmName("NavigationUiKt")

package androidx.navigation.ui

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * No default configuration here; the library defaults it to
 * AppBarConfiguration(navController.graph).
 */
fun Toolbar.setupWithNavController(navController: NavController, configuration: AppBarConfiguration) =
    NavigationUI.setupWithNavController(this, navController, configuration)

fun BottomNavigationView.setupWithNavController(navController: NavController) =
    NavigationUI.setupWithNavController(this, navController)
