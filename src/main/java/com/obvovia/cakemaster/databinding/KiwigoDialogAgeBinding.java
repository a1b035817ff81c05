/*
 * Binds the kiwigo_dialog_age layout by inflating it or taking an existing view tree, then finding
 * its birthday text, close button, url text and yes button by id and keeping them as final fields
 * next to the RelativeLayout root. Both inflate overloads end in bind, so the lookup and failure
 * rules live in one place. A binding is only returned when every one of the four views was found.
 */
package com.obvovia.cakemaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.cakemaster.R;

public final class KiwigoDialogAgeBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView kiwigoBirthday;
    public final ImageButton kiwigoClose;
    public final TextView kiwigoUrl;
    public final ImageButton kiwigoYes;

    /**
     * Private, and called only from bind after all four lookups have succeeded, so none of these
     * fields is ever null.
     */
    private KiwigoDialogAgeBinding(RelativeLayout rootView, TextView kiwigoBirthday, ImageButton kiwigoClose, TextView kiwigoUrl, ImageButton kiwigoYes) {
        this.rootView = rootView;
        this.kiwigoBirthday = kiwigoBirthday;
        this.kiwigoClose = kiwigoClose;
        this.kiwigoUrl = kiwigoUrl;
        this.kiwigoYes = kiwigoYes;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static KiwigoDialogAgeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KiwigoDialogAgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false flag lets a given parent supply layout params without attaching the view here;
        // attaching is done by hand below, so a null parent combined with attachToParent true
        // fails with a NullPointerException.
        View root = inflater.inflate(R.layout.kiwigo_dialog_age, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static KiwigoDialogAgeBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found; the checks run birthday, close, url, yes, so only the first missing one is
        // reported.
        int id;
        missingId: {
            id = R.id.kiwigo_birthday;
            TextView kiwigoBirthday = ViewBindings.findChildViewById(rootView, id);
            if (kiwigoBirthday == null) {
                break missingId;
            }

            id = R.id.kiwigo_close;
            ImageButton kiwigoClose = ViewBindings.findChildViewById(rootView, id);
            if (kiwigoClose == null) {
                break missingId;
            }

            id = R.id.kiwigo_url;
            TextView kiwigoUrl = ViewBindings.findChildViewById(rootView, id);
            if (kiwigoUrl == null) {
                break missingId;
            }

            id = R.id.kiwigo_yes;
            ImageButton kiwigoYes = ViewBindings.findChildViewById(rootView, id);
            if (kiwigoYes == null) {
                break missingId;
            }

            // Throws ClassCastException if the supplied root is not a RelativeLayout.
            return new KiwigoDialogAgeBinding((RelativeLayout) rootView, kiwigoBirthday, kiwigoClose, kiwigoUrl,
                    kiwigoYes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
