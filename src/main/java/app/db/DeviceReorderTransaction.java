/*
 * A Realm transaction that loads every Device row with one user code into a mutable list and
 * publishes that list through the shared ObjectRef. It then swaps the given device into index 0.
 * The caller reads the reordered list from list.element after the transaction has run.
 */
package app.db;

import com.evdator.ebook.db.data.Device;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

public final class DeviceReorderTransaction implements Realm.Transaction {

    public final Ref.ObjectRef list;

    public final Realm realm;

    public final String userCode;

    public final Device device;

    public DeviceReorderTransaction(Ref.ObjectRef list, Realm realm, String userCode, Device device) {
        this.list = list;
        this.realm = realm;
        this.userCode = userCode;
        this.device = device;
    }

    @Override
    public final void execute(Realm it) {
        Ref.ObjectRef $list = this.list;
        Realm $realm = this.realm;
        String $ucode = this.userCode;
        Device $device = this.device;
        CommonUtil.checkParameterNotNull($list, "$list");
        CommonUtil.checkParameterNotNull($realm, "$realm");
        CommonUtil.checkParameterNotNull($ucode, "$ucode");
        CommonUtil.checkParameterNotNull($device, "$device");
        // Queries the Realm stored in the field, not the Realm instance passed to execute.
        RealmQuery realmQuery = $realm.where(Device.class);
        realmQuery.equalTo("userCode", $ucode, Case.SENSITIVE);
        List list = CollectionsKt.toMutableList(realmQuery.findAll());
        $list.element = list;
        // An empty result still leaves the empty list in list.element; only the swap is skipped.
        if (list.isEmpty()) {
            list = null;
        }
        if (list != null) {
            // move the given device to the front of the list
            int indexOf = list.indexOf($device);
            List $list2 = (List) $list.element;
            if ($list2 != null) {
                Object tmp0 = $list2.get(0);
                // This is a swap, so the former first device takes the old slot; e.g. [A, B, C]
                // with device C becomes [C, B, A]. The device must be among the results by equals,
                // or indexOf gives -1 and get(-1) throws.
                $list2.set(0, $list2.get(indexOf));
                $list2.set(indexOf, tmp0);
            }
        }
    }
}
