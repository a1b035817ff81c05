/*
 * Binds the kiwigo_protocol_dialog layout: agree and disagree buttons, a progress bar, a web view
 * and an inner LinearLayout, all under a RelativeLayout root. Both inflate overloads route through
 * bind, which finds each child by id in a fixed order. The binding is built only when all five are
 * present; otherwise bind throws an exception naming the first missing id.
 */
package com.obvovia.cakemaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.cakemaster.R;

public final class KiwigoProtocolDialogBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button kiwigoAgree;
    public final Button kiwigoDisagree;
    public final ProgressBar kiwigoProgressbar;
    /**
     * An inner container found by id; it is separate from rootView, which is the outer
     * RelativeLayout returned by getRoot.
     */
    public final LinearLayout kiwigoRootView;
    public final WebView kiwigoWebView;

    /**
     * Only bind calls this, so every field passed in has already been checked to be non-null.
     */
    private KiwigoProtocolDialogBinding(RelativeLayout rootView, Button kiwigoAgree, Button kiwigoDisagree, ProgressBar kiwigoProgressbar, LinearLayout kiwigoRootView, WebView kiwigoWebView) {
        this.rootView = rootView;
        this.kiwigoAgree = kiwigoAgree;
        this.kiwigoDisagree = kiwigoDisagree;
        this.kiwigoProgressbar = kiwigoProgressbar;
        this.kiwigoRootView = kiwigoRootView;
        this.kiwigoWebView = kiwigoWebView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static KiwigoProtocolDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KiwigoProtocolDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, then attaches manually when asked; passing a null parent with
        // attachToParent true throws from addView.
        View root = inflater.inflate(R.layout.kiwigo_protocol_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static KiwigoProtocolDialogBinding bind(View rootView) {
        int id;
        // Lookups run agree, disagree, progressbar, rootView, webView; id keeps the last one
        // tried, so a failure reports that id and the later lookups are skipped.
        missingId: {
            id = R.id.kiwigo_agree;
            Button kiwigoAgree = ViewBindings.findChildViewById(rootView, id);
            if (kiwigoAgree == null) {
                break missingId;
            }

            id = R.id.kiwigo_disagree;
            Button kiwigoDisagree = ViewBindings.findChildViewById(rootView, id);
            if (kiwigoDisagree == null) {
                break missingId;
            }

            id = R.id.kiwigo_progressbar;
            ProgressBar kiwigoProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (kiwigoProgressbar == null) {
                break missingId;
            }

            id = R.id.kiwigo_rootView;
            LinearLayout kiwigoRootView = ViewBindings.findChildViewById(rootView, id);
            if (kiwigoRootView == null) {
                break missingId;
            }

            id = R.id.kiwigo_webView;
            WebView kiwigoWebView = ViewBindings.findChildViewById(rootView, id);
            if (kiwigoWebView == null) {
                break missingId;
            }

            // The cast throws ClassCastException when bind is given a view tree whose root is not
            // a RelativeLayout.
            return new KiwigoProtocolDialogBinding((RelativeLayout) rootView, kiwigoAgree, kiwigoDisagree,
                    kiwigoProgressbar, kiwigoRootView, kiwigoWebView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, so callers that catch only other exception types
        // will not intercept a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
