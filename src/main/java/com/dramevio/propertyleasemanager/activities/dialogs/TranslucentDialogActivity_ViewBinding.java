/*
 * Connects TranslucentDialogActivity's annotated fields to the views of its layout and later
 * releases them. ButterKnife.bind creates it, each field is looked up by id in the source view,
 * and unbind clears the same eight fields.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class TranslucentDialogActivity_ViewBinding implements Unbinder {
	private TranslucentDialogActivity target;

	@UiThread
	public TranslucentDialogActivity_ViewBinding(TranslucentDialogActivity target) {
		// Without an explicit source the activity's decor view is searched, so the content view
		// must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TranslucentDialogActivity_ViewBinding(TranslucentDialogActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when the id is absent or the view is of another type; the
		// quoted text names the field in that error.
		target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
		target.dialog_bg = Utils.findRequiredViewAsType(source, R.id.dialog_bg, "field 'dialog_bg'", DialogBackgroundLinearLayout.class);
		target.ll_dialogIcon = Utils.findRequiredViewAsType(source, R.id.ll_dialogIcon, "field 'll_dialogIcon'", LinearLayout.class);
		target.ivDialogIcon = Utils.findRequiredViewAsType(source, R.id.ivDialogIcon, "field 'ivDialogIcon'", ImageView.class);
		target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnOK'", Button.class);
		target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
	}

	@Override
	public void unbind() {
		TranslucentDialogActivity target = this.target;
		// A second unbind fails instead of silently clearing nothing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rootView = null;
		target.dialog_bg = null;
		target.ll_dialogIcon = null;
		target.ivDialogIcon = null;
		target.btnOK = null;
		target.btnCancel = null;
		target.tvTitle = null;
		target.tvMessage = null;
	}
}
