package app.setting;

import com.evdator.ebook.ui.setting.ChangePasswordActivity;

/**
 * Alert callback that finishes the given ChangePasswordActivity.
 */
public final class FinishActivityAction extends md.j_2 implements ld.a_2 {
    public final ChangePasswordActivity activity;

    @Override
    public Object b() {
        activity.finish();
        return cd.m_2.a;
    }

    public FinishActivityAction(ChangePasswordActivity activity) {
        super(0);
        this.activity = activity;
    }
}
