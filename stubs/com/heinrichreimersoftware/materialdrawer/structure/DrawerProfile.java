/*
 * Stand-in for MaterialDrawer's DrawerProfile (served only by JitPack): the header above the
 * drawer's items. The callers only ever clear it (setProfile(null)).
 */
package com.heinrichreimersoftware.materialdrawer.structure;

public class DrawerProfile {
}
