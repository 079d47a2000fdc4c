/*
 * Decides what one parsed profile becomes when it is merged into a map keyed by name and address.
 * It is the remapping step of Map.compute: given the profile already stored under that key (or
 * null), it either warns about a duplicate, copies the new credentials onto the stored profile, or
 * saves the new profile to the database as a fresh row. The id set is shared with the caller and
 * collects the ids of stored profiles that were updated.
 */
package app.profile;

import reflect.lambda.LambdaBase;

import com.github.shadowsocks.database.PrivateDatabase;
import com.github.shadowsocks.database.Profile;

import checks.Intrinsics;

import common.DataBindingBase;

import functions.Function2;

import java.util.Objects;
import java.util.Set;

import model.AdItem;

import notice.Notifier;

public final class ProfileInserter extends LambdaBase implements Function2 {
    /**
     * Shared with ProfileUpserter; receives the id of each existing profile updated in the second
     * case.
     */
    public final Set<Long> ids;
    public final Profile profile;

    public ProfileInserter(Set<Long> set, Profile profile) {
        super(2);
        ids = set;
        this.profile = profile;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DataBindingBase dataBindingBase = (DataBindingBase) obj;
        Profile oldProfile = (Profile) obj2;
        Intrinsics.checkNotNullParameter(dataBindingBase, "<anonymous parameter 0>");
        // No stored profile, or one whose subscription is 0, gives -1 and falls to the insert
        // branch; any other value is looked up through ProfileTypeMap.
        int subscription = oldProfile != null ? oldProfile.subscription : 0;
        int i = subscription == 0 ? -1 : ProfileTypeMap.typeMap[AdItem.ordinal(subscription)];
        // Case 1 leaves the stored profile untouched and only shows a warning, so the map keeps
        // the earlier profile.
        if (i == 1) {
            Notifier.INSTANCE.showMessage("Duplicate profiles detected. Please use different profile names and/or address:port for better subscription support.");
        } else if (i == 2) {
            // Case 2 reuses the stored profile, keeping its id, name and address, and overwrites
            // only password, method, plugin and UDP fallback. Nothing is written to the database
            // in this branch.
            Set<Long> set = ids;
            set.add(Long.valueOf(oldProfile.id));
            oldProfile.setPassword(this.profile.password);
            oldProfile.setMethod(this.profile.method);
            oldProfile.plugin = this.profile.plugin;
            oldProfile.udpFallback = this.profile.udpFallback;
            oldProfile.subscription = 2;
        } else {
            // Default case: the incoming profile becomes a new database row. The id is reset to 0
            // before create, and create's returned id replaces it. The order is the DAO's next
            // order, or 0 when it returns null.
            Profile profile = this.profile;
            Objects.requireNonNull(profile);
            profile.subscription = 2;
            profile.id = 0L;
            PrivateDatabase.Companion companion = PrivateDatabase.Companion;
            Long nextOrder = companion.getProfileDao().nextOrder();
            profile.order = nextOrder != null ? nextOrder.longValue() : 0L;
            profile.id = companion.getProfileDao().create(profile);
            oldProfile = profile;
        }
        return oldProfile;
    }

    public static final class ProfileTypeMap {
        /**
         * Only slots 1 and 2 are set, to 1 and 2; every other slot keeps 0, which sends a lookup
         * to the insert branch.
         */
        public static final int[] typeMap;

        static {
            int[] iArr = new int[AdItem.values(3).length];
            try {
                iArr[1] = 1;
            } catch (NoSuchFieldError unused) {
            }
            try {
                iArr[2] = 2;
            } catch (NoSuchFieldError unused2) {
            }
            typeMap = iArr;
        }
    }
}
