/*
 * Connects RedirectUrlActivity to its layout. The constructor looks up the three view fields and
 * the language layout, wiring the layout's clicks to onViewClicked, and unbind clears them all.
 * Unbinding may happen only once, since a second call throws.
 */
package ua.jalnedex.telvazo.refactoring;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ua.jalnedex.telvazo.R;

public class RedirectUrlActivity_ViewBinding implements Unbinder {
    private RedirectUrlActivity target;

    private View langLayout;

    @UiThread
    public RedirectUrlActivity_ViewBinding(RedirectUrlActivity target) {
        // Uses the window's decor view as the root in which the views are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedirectUrlActivity_ViewBinding(final RedirectUrlActivity target, View source) {
        this.target = target;

        target.toolbarLogo = Utils.findRequiredViewAsType(source, R.id.toolbar_logo, "field 'toolbarLogo'", ImageView.class);
        target.langRu = Utils.findRequiredViewAsType(source, R.id.langRu, "field 'langRu'", TextView.class);
        target.landUa = Utils.findRequiredViewAsType(source, R.id.landUa, "field 'landUa'", TextView.class);
        // The view is kept in a field only so that unbind can detach its listener.
        langLayout = Utils.findRequiredView(source, R.id.langLayout, "method 'onViewClicked'");
        // ButterKnife's debouncing listener ignores repeated clicks in quick succession, so a
        // double tap opens settings once.
        langLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedirectUrlActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLogo = null;
        target.langRu = null;
        target.landUa = null;

        langLayout.setOnClickListener(null);
        langLayout = null;
    }
}
