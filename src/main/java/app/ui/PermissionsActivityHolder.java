package app.ui;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities.PermissionsActivity;

/**
 * Holds one PermissionsActivity reference, fixed at construction, with no behaviour of its own.
 */
public final class PermissionsActivityHolder {
    public final PermissionsActivity activity;

    public PermissionsActivityHolder(PermissionsActivity activity) {
        this.activity = activity;
    }
}
