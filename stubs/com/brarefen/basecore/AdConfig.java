// Stand-in for the vendor's ad SDK (com.brarefen.basecore, not served): its ad ids.
package com.brarefen.basecore;

public class AdConfig {
    public static final String BANNER_ID = "banner";
}
