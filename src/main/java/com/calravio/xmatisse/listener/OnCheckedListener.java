/*
 * Callback reporting a new checked state as a single boolean.
 */
package com.calravio.xmatisse.listener;

public interface OnCheckedListener {

    void onCheck(boolean isChecked);

}
