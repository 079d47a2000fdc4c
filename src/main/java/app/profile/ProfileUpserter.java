/*
 * Merges one parsed profile into a shared map keyed by its name and formatted address. Each call
 * builds a ProfileInserter around that profile and the shared id set, then runs it through
 * Map.compute via ComputeAdapter.
 */
package app.profile;

import reflect.lambda.LambdaBase;

import com.github.shadowsocks.database.Profile;

import checks.Intrinsics;

import functions.Function1;

import java.util.Map;
import java.util.Set;

import common.DataBindingBase;

public final class ProfileUpserter extends LambdaBase implements Function1 {
    public final Map<DataBindingBase<String, String>, Profile> profiles;
    public final Set<Long> profileIds;

    public ProfileUpserter(Map<DataBindingBase<String, String>, Profile> map, Set<Long> set) {
        super(1);
        profiles = map;
        profileIds = set;
    }

    @Override
    public final Object invoke(Object obj) {
        Profile profile = (Profile) obj;
        Intrinsics.checkNotNullParameter(profile, "it");
        Map<DataBindingBase<String, String>, Profile> map = profiles;
        String name = profile.name;
        String address = profile.formattedAddress();
        ProfileInserter profileInserter = new ProfileInserter(profileIds, profile);
        // The key is the (name, formattedAddress) pair, so two profiles sharing both land on the
        // same entry and the second sees the first as the stored value. Each inserter branch
        // returns a non-null profile, so the entry is never removed.
        Object result = map.compute(new DataBindingBase<>(name, address), new ComputeAdapter(profileInserter));
        Intrinsics.checkNotNull(result);
        return (Profile) result;
    }
}
