// Stand-in for XPopup (com.lxj.xpopup, not served): the answer of a list choice.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
