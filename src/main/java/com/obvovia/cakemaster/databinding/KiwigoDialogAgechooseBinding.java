/*
 * Binds the kiwigo_dialog_agechoose layout, which has a LinearLayout root holding a confirm Button
 * and two NumberPickers, each kept as a final field. Either inflate overload passes the inflated
 * view to bind. bind looks up each child by id and builds the binding only when all three are
 * found; otherwise it throws.
 */
package com.obvovia.cakemaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.cakemaster.R;

public final class KiwigoDialogAgechooseBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button kiwigoConfim;
    public final NumberPicker kiwigoNumberPickerView;
    public final NumberPicker kiwigoNumberPickerView2;

    /**
     * Reachable only through bind, once every child view has been found.
     */
    private KiwigoDialogAgechooseBinding(LinearLayout rootView, Button kiwigoConfim, NumberPicker kiwigoNumberPickerView, NumberPicker kiwigoNumberPickerView2) {
        this.rootView = rootView;
        this.kiwigoConfim = kiwigoConfim;
        this.kiwigoNumberPickerView = kiwigoNumberPickerView;
        this.kiwigoNumberPickerView2 = kiwigoNumberPickerView2;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static KiwigoDialogAgechooseBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static KiwigoDialogAgechooseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params here; it must be non-null when
        // attachToParent is true, or addView below throws.
        View root = inflater.inflate(R.layout.kiwigo_dialog_agechoose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static KiwigoDialogAgechooseBinding bind(View rootView) {
        int id;
        // Each break skips the return at the end of this block and falls through to the error
        // report after it.
        missingId: {
            id = R.id.kiwigo_confim;
            Button kiwigoConfim = ViewBindings.findChildViewById(rootView, id);
            if (kiwigoConfim == null) {
                break missingId;
            }

            id = R.id.kiwigo_numberPickerView;
            NumberPicker kiwigoNumberPickerView = ViewBindings.findChildViewById(rootView, id);
            if (kiwigoNumberPickerView == null) {
                break missingId;
            }

            id = R.id.kiwigo_numberPickerView2;
            NumberPicker kiwigoNumberPickerView2 = ViewBindings.findChildViewById(rootView, id);
            if (kiwigoNumberPickerView2 == null) {
                break missingId;
            }

            return new KiwigoDialogAgechooseBinding((LinearLayout) rootView, kiwigoConfim, kiwigoNumberPickerView,
                    kiwigoNumberPickerView2);
        }
        // Turns the numeric id left in id into its resource name, so the exception text names the
        // layout entry that is missing rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
