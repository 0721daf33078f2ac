/*
 * Handles a click on a view in the about screen and picks one of two actions from the kind value
 * fixed at construction. Kind 0 opens a chooser for writing an email with a preset recipient and a
 * localized subject. Any other kind opens the privacy policy page in a viewer. The clicked view is
 * only null-checked, and both paths return Unit.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.teldavo.appinspector.R;
import com.teldavo.appinspector.ui.about.fragment.AboutFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import kotlin.Unit;
import app.imageview.AppUtils;

/**
 * Implements Function1 so it can be passed wherever a Kotlin one-argument lambda taking the
 * clicked view is expected.
 */
public final class AboutClickHandler implements Function1 {

    /**
     * Only 0 selects the email action; every other value, negative ones included, goes to the
     * privacy policy branch.
     */
    public final int kind;
    public final AboutFragment fragment;

    public AboutClickHandler(AboutFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        AboutFragment fragment = this.fragment;
        int kind = this.kind;
        View view = (View) obj;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "it");
                Context requireContext = fragment.requireContext();
                String string = fragment.getResources().getString(R.string.subject);
                Intent intent = new Intent("android.intent.action.SENDTO");
                // SENDTO with a bare mailto URI limits the chooser to apps that handle email.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", string);
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // If no app can take the chooser intent, a short localized toast is shown
                    // instead of letting the exception escape.
                    requireContext.startActivity(Intent.createChooser(intent, "Send email..."));
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(requireContext, requireContext.getResources().getString(R.string.activity_not_found), Toast.LENGTH_SHORT).show();
                }
                return unit;
            default:
                Intrinsics.checkNotNullParameter(view, "it");
                fragment.getClass();
                // This branch has no catch, so an ActivityNotFoundException here reaches the
                // caller.
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/privacy_policy.html")));
                return unit;
        }
    }
}
