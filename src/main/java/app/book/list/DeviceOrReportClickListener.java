/*
 * One click listener class that serves two unrelated handlers. Case 0 compares the current user's
 * ID with a report's author and asks the listener to cancel the report. Any other classId opens a
 * rename dialog for a device on the device manager screen. The three Object fields hold captured
 * values whose types depend on classId, so callers must pass them in the order that case casts
 * them.
 */
package app.book.list;


import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.ResultListener;
import app.click.ContentCallback;
import app.click.RenameDialog;
import app.click.ScreenClickListener;
import app.click.UiAction;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.setting.DeviceManagerActivity;
import com.evdator.ebook.ui.setting.DeviceNameSetter;
import com.evdator.ebook.ui.setting.NoOpViewClickHandler;

import io.realm.RealmModel;
import kotlin.text.StringsKt;

public final class DeviceOrReportClickListener implements View.OnClickListener {

    // Selects which of the two click handlers below this instance runs.
    public final int classId;
    /**
     * In case 0 this is the user's own ID string; in the other case it is the
     * DeviceManagerActivity.
     */
    public final Object f$0;
    /**
     * In case 0 this is the Report; in the other case it is the Device.
     */
    public final Object f$1;
    /**
     * In case 0 this is the ResultListener; in the other case it is the activity's DeviceAdapter.
     */
    public final Object f$2;

    public DeviceOrReportClickListener(Object obj, RealmModel realmModel, Object obj2, int classId) {
        this.classId = classId;
        this.f$0 = obj;
        this.f$1 = realmModel;
        this.f$2 = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.classId) {
            case 0:
                // Objects of the wrong type for the chosen case throw ClassCastException at these
                // casts when clicked, not at construction.
                String $myID = (String) this.f$0;
                Report $report = (Report) this.f$1;
                ResultListener $listener = (ResultListener) this.f$2;
                Intrinsics.checkNotNullParameter($myID, "$myID");
                Intrinsics.checkNotNullParameter($report, "$report");
                Intrinsics.checkNotNullParameter($listener, "$listener");
                String obj = StringsKt.trim((CharSequence) $myID).toString();
                String userid = $report.getUserid();
                // A report without a userid throws here, before any comparison is made.
                Intrinsics.checkNotNull(userid);
                // ReportCancel is sent only when the two IDs differ after trimming. Matching IDs
                // do nothing.
                if (!Intrinsics.areEqual(obj, StringsKt.trim((CharSequence) userid).toString())) {
                    $listener.onResult(new UiAction.ReportCancel($report));
                    return;
                }
                return;
            default:
                DeviceManagerActivity this$0 = (DeviceManagerActivity) this.f$0;
                Device $device = (Device) this.f$1;
                DeviceManagerActivity.DeviceAdapter this$1 = (DeviceManagerActivity.DeviceAdapter) this.f$2;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($device, "$device");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                // The dialog's views are filled in before the AlertDialog exists. The title is
                // set, the current name is entered with the cursor moved to its end, and the clear
                // icon is shown only when the name is not empty.
                RenameDialog renameDialog = new RenameDialog(this$0, 0);
                ((TextView) renameDialog.getView().findViewById(R.id.tv_toolbar_title)).setText("기기 이름 변경");
                String deviceName = $device.getDeviceName();
                // A null device name fails this check, which is labelled message, before the edit
                // field is touched.
                Intrinsics.checkNotNullParameter(deviceName, "message");
                ((EditText) renameDialog.getView().findViewById(R.id.et_device_name)).setText(deviceName);
                ((EditText) renameDialog.getView().findViewById(R.id.et_device_name)).setSelection(((EditText) renameDialog.getView().findViewById(R.id.et_device_name)).length());
                if (deviceName.length() > 0) {
                    ((ImageView) renameDialog.getView().findViewById(R.id.iv_del_device_text)).setVisibility(0);
                }
                DeviceNameSetter deviceNameSetter = new DeviceNameSetter(this$0, $device, this$1);
                // ContentCallback pairs the name setter, built from the activity, device and
                // adapter, with this dialog and becomes the dialog's callback.
                renameDialog.callback = new ContentCallback(deviceNameSetter, renameDialog);
                NoOpViewClickHandler confirmListener = NoOpViewClickHandler.INSTANCE;
                Intrinsics.checkNotNullParameter(confirmListener, "listener");
                // The confirm view is relabelled with the accept string. It gets a
                // ScreenClickListener that wraps NoOpViewClickHandler, plus the dialog's own touch
                // listener.
                TextView confirmView = (TextView) renameDialog.getView().findViewById(R.id.tv_edit_confirm);
                confirmView.setText(confirmView.getContext().getText(R.string.accept));
                confirmView.setOnClickListener(new ScreenClickListener(confirmListener, 0));
                confirmView.setOnTouchListener(renameDialog.touchListener);
                // The builder comes from a held delegate. The AlertDialog is created only after
                // all views are set up, stored on the rename dialog, and shown only if it is not
                // null.
                Object value = renameDialog.builderDelegate.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "<get-builder>(...)");
                AlertDialog dialog = ((AlertDialog.Builder) value).create();
                renameDialog.dialog = dialog;
                if (dialog != null) {
                    dialog.show();
                }
                return;
        }
    }
}
