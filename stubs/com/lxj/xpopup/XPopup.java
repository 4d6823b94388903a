// Stand-in for XPopup (com.lxj.xpopup, not served): the builder the app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** A list choice. */
        public CenterListPopupView asCenterList(String title, String[] items, OnSelectListener listener) {
            return new CenterListPopupView(context, title, items, listener);
        }

        /**
         * The popup is returned as is, whereas XPopup also hands it the builder's settings.
         */
        public BasePopupView asCustom(BasePopupView popup) {
            return popup;
        }
    }
}
