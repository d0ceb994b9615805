// Stand-in for the Permutive SDK's AdManagerAdRequestUtils: adds no targeting.
package com.permutive.android.ads;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.permutive.android.Permutive;

public class AdManagerAdRequestUtils {
    public static AdManagerAdRequest buildWithPermutiveTargeting(AdManagerAdRequest.Builder builder, Permutive permutive) {
        return builder.build();
    }
}
