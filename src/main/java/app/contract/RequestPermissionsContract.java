/*
 * Runs the permission request flow. createIntent packs the requested names into an Intent, and
 * parseResult turns the returned names and grant codes into a map from name to granted.
 * getSynchronousResult answers without launching when the request is empty or every permission is
 * already held.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import collections.ArrayConversions;
import collections.CollectionPairs;
import collections.EmptyMap;
import collections.MapConversions;

import compat.PermissionCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import runtime.Intrinsics;

import tensor.AdItem;

public final class RequestPermissionsContract extends ActivityResultContract {
    @Override
    public final Intent createIntent(Context context, Object input) {
        String[] permissions = (String[]) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissions, "input");
        // The permission names travel under the PERMISSIONS extra, the same key that parseResult
        // reads back.
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override 
    public final Object parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; any other code, such as a cancel, yields an empty map rather
        // than null.
        if (resultCode != -1) {
            return EmptyMap.INSTANCE;
        }
        if (intent != null) {
            String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            // Both arrays must be present; a missing names array or grants array gives an empty
            // map.
            if (intArrayExtra != null) {
                if (stringArrayExtra == null) {
                    return EmptyMap.INSTANCE;
                }
                ArrayList arrayList = new ArrayList(intArrayExtra.length);
                for (int i : intArrayExtra) {
                    // A grant result of 0 means the permission was granted
                    arrayList.add(Boolean.valueOf(i == 0));
                }
                // Names are paired with booleans by position, e.g. names [CAMERA, RECORD_AUDIO]
                // with grants [0, -1] give {CAMERA=true, RECORD_AUDIO=false}.
                return MapConversions.toMap(CollectionPairs.zip(ArrayConversions.toList(stringArrayExtra), arrayList));
            }
        }
        return EmptyMap.INSTANCE;
    }

    @Override 
    public final SynchronousResult getSynchronousResult(Context context, Object input) {
        boolean allGranted;
        String[] permissions = (String[]) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissions, "input");
        // An empty request is answered at once with an empty map, without launching anything.
        if (permissions.length == 0) {
            return new SynchronousResult(EmptyMap.INSTANCE);
        }
        int length = permissions.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                allGranted = true;
                break;
            } else {
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when a permission is held;
                // the first missing permission stops the scan.
                if (!(PermissionCompat.checkSelfPermission(context, permissions[i]) == 0)) {
                    allGranted = false;
                    break;
                }
                i++;
            }
        }
        if (!allGranted) {
            // Null tells the caller there is no immediate answer, so the request Intent must be
            // launched.
            return null;
        }
        int capacity = AdItem.mapCapacity(permissions.length);
        // The capacity from mapCapacity is raised to at least 16.
        if (capacity < 16) {
            capacity = 16;
        }
        // LinkedHashMap keeps the requested order, and a repeated name stays as one entry.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        int length2 = permissions.length;
        int i2 = 0;
        while (i2 < length2) {
            linkedHashMap.put(permissions[i2], Boolean.TRUE);
            i2++;
        }
        return new SynchronousResult(linkedHashMap);
    }
}
