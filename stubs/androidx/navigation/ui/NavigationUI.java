// Stand-in for navigation-ui's NavigationUI (not served): binds a Toolbar and a BottomNavigationView
// to a NavController (titles from destination labels, up arrow outside top-level destinations,
// menu items navigate to the destination of the same id).
package androidx.navigation.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NavigationUI {
    private NavigationUI() {
    }

    public static boolean onNavDestinationSelected(MenuItem item, NavController navController) {
        // Sets no enter or exit animations, unlike the library, which adds its default navigation
        // animations.
        NavOptions.Builder builder = new NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true);
        if ((item.getOrder() & Menu.CATEGORY_SECONDARY) == 0) {
            builder.setPopUpTo(startDestination(navController.getGraph()).getId(), false, true);
        }
        try {
            navController.navigate(item.getItemId(), null, builder.build());
            NavDestination current = navController.getCurrentDestination();
            return current != null && matches(current, item.getItemId());
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static boolean navigateUp(NavController navController, AppBarConfiguration configuration) {
        // Ignores configuration: the library opens its drawer at a top-level destination, or calls
        // its fallback listener when up fails.
        return navController.navigateUp();
    }

    public static void setupWithNavController(Toolbar toolbar, NavController navController, AppBarConfiguration configuration) {
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            CharSequence label = label(destination, arguments);
            if (label != null) {
                toolbar.setTitle(label);
            }
            boolean topLevel = false;
            for (NavDestination d = destination; d != null; d = d.getParent()) {
                if (configuration.getTopLevelDestinations().contains(d.getId())) {
                    topLevel = true;
                    break;
                }
            }
            if (topLevel) {
                toolbar.setNavigationIcon(null);
            } else {
                // Sets no content description for the up button, which the library does.
                DrawerArrowDrawable arrow = new DrawerArrowDrawable(toolbar.getContext());
                arrow.setProgress(1f);
                toolbar.setNavigationIcon(arrow);
            }
        });
        toolbar.setNavigationOnClickListener(v -> navigateUp(navController, configuration));
    }

    public static void setupWithNavController(BottomNavigationView view, NavController navController) {
        view.setOnItemSelectedListener(item -> onNavDestinationSelected(item, navController));
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            Menu menu = view.getMenu();
            for (int index = 0; index < menu.size(); index++) {
                MenuItem item = menu.getItem(index);
                if (matches(destination, item.getItemId())) {
                    item.setChecked(true);
                }
            }
        });
    }

    private static boolean matches(NavDestination destination, int id) {
        for (NavDestination d = destination; d != null; d = d.getParent()) {
            if (d.getId() == id) {
                return true;
            }
        }
        return false;
    }

    private static NavDestination startDestination(NavGraph graph) {
        NavDestination start = graph;
        while (start instanceof NavGraph) {
            NavGraph nested = (NavGraph) start;
            start = nested.findNode(nested.getStartDestinationId());
        }
        return start;
    }

    // The label with each {argument} replaced by the argument's value.
    private static CharSequence label(NavDestination destination, Bundle arguments) {
        CharSequence label = destination.getLabel();
        if (label == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("\\{(.+?)\\}").matcher(label);
        StringBuffer title = new StringBuffer();
        while (matcher.find()) {
            // A missing argument becomes empty text; the library throws IllegalArgumentException
            // when it cannot find the argument.
            Object value = arguments == null ? null : arguments.get(matcher.group(1));
            matcher.appendReplacement(title, Matcher.quoteReplacement(value == null ? "" : value.toString()));
        }
        matcher.appendTail(title);
        return title.toString();
    }
}
