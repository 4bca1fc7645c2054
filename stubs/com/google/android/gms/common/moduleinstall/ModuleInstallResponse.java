/* Stand-in for Play services' answer to a finished module install; it carries nothing. */
package com.google.android.gms.common.moduleinstall;

public final class ModuleInstallResponse {
    ModuleInstallResponse() {
    }
}
