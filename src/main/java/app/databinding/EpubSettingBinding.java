/*
 * Binds the EPUB style-settings panel: a sample WebView, setting controls in a scroll area, a
 * bottom bar and an included epub_text_layout whose binding is exposed as bottomInclude.
 * mapBindings fills 15 slots, with the include's binding in slot 3, and the constructor hands them
 * to WebViewBinding as typed views. The include is the single observed local field. An include
 * change sets bit 0x1, invalidateAll sets 0x4, and executeBindings clears the flags before running
 * the include's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evdator.aladin.R;

public class EpubSettingBinding extends WebViewBinding {

    public static final IncludedLayouts includeLayouts;
    public static final SparseIntArray settingIdMap;

    static {
        // The include sits inside the view in slot 1 and its binding goes to slot 3. The id map
        // covers slots 2 and 4 to 14, so slot 3 is not listed there.
        includeLayouts = new IncludedLayouts(15);
        includeLayouts.setIncludes(1, new String[]{"epub_text_layout"}, new int[]{3}, new int[]{R.layout.epub_text_layout});

        settingIdMap = new SparseIntArray();
        settingIdMap.put(R.id.epub_style_layout, 2);

        settingIdMap.put(R.id.inpage_fontset_sampleview, 4);

        settingIdMap.put(R.id.inpage_fontset_example_text, 5);

        settingIdMap.put(R.id.cl_view_setting_area, 6);

        settingIdMap.put(R.id.ll_style_setting_label, 7);

        settingIdMap.put(R.id.tv_style_setting_label, 8);

        settingIdMap.put(R.id.btn_ok, 9);

        settingIdMap.put(R.id.ib_close, 10);

        settingIdMap.put(R.id.sv_setting_area, 11);

        settingIdMap.put(R.id.cl_bottom_area, 12);

        settingIdMap.put(R.id.cb_apply_global_setting, 13);

        settingIdMap.put(R.id.btn_reset_style_setting, 14);
    }

    public long dirtyFlags = -1;

    public EpubSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includeLayouts, settingIdMap));
    }

    // Receives the views looked up once by mapBindings.
    private EpubSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, for the include observed as field 0. Casts follow the
        // parent's parameter order: for example, slot 9 (btn_ok) is passed first as a Button, and
        // slot 3 is passed as the include's ReaderMenuBinding.
        super(bindingComponent, root, 1,
                (Button) bindings[9],
                (LinearLayout) bindings[14],
                (CheckBox) bindings[13],
                (ConstraintLayout) bindings[12],
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[6],
                (View) bindings[2],
                (ReaderMenuBinding) bindings[3],
                (ImageButton) bindings[10],
                (WebView) bindings[5],
                (ConstraintLayout) bindings[4],
                (LinearLayout) bindings[7],
                (ScrollView) bindings[11],
                (TextView) bindings[8]);
        contentLayout.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Makes this binding the container of the include when the include was mapped.
        if (this.bottomInclude != null) {
            setContainedBinding(this.bottomInclude);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs after the flags are cleared, so the included layout applies its own pending
        // bindings in the same pass.
        executeBindingsOn(bottomInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are clear.
        if (bottomInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full invalidate. An include change ORs in 0x1, giving 0x5 until
            // executeBindings clears both.
            dirtyFlags = 0x4L;
        }
        // Invalidating the include as well means its views are rebound in the same pass.
        bottomInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBottomInclude((ReaderMenuBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBottomInclude(ReaderMenuBinding BottomInclude, int fieldId) {
        // Only fieldId 0, a change to the whole include, marks this binding dirty; other ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
