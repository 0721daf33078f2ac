/*
 * Supplies a fragment's arguments Bundle as a no-argument function, which NavArgsLazy calls the
 * first time args is read.
 */
package com.teldavo.appinspector.ui.appdetail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// 从Fragment中获取Argument
public final class FragmentArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        } else {
            // Fails with the fragment's text when no Bundle was set, instead of returning null to
            // the argument parser.
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
    }

    public FragmentArgumentsProvider(Fragment fragment) {
        // 0 is the arity of this Lambda, matching Function0.
        super(0);
        this.fragment = fragment;
    }
}
