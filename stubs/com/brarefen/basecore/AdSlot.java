// Stand-in for the vendor's ad SDK (com.brarefen.basecore, not served): the places an ad may stand.
package com.brarefen.basecore;

public class AdSlot {
    public static final String SLOT_ONE = "slot_one";
    public static final String SLOT_THREE = "slot_three";
    public static final String SLOT_MY = "slot_my";
}
