// Stand-in for the Permutive SDK's AaidAliasProvider: provides no alias.
package com.permutive.android.aaid;

import android.content.Context;

public class AaidAliasProvider {
    public AaidAliasProvider(Context context) {
    }
}
