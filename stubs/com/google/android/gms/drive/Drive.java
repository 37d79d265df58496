// Stand-in for Google Play services' com.google.android.gms.drive.Drive for this project (not the
// real SDK): only the app-folder scope, which sign-in requests for saved-game snapshots.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public final class Drive {
    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");

    private Drive() {
    }
}
