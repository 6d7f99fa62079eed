/*
 * Callback carrying a bare click notification with no arguments or result.
 */
package com.calravio.xmatisse.listener;

public interface OnFragmentInteractionListener {

    void onClick();

}
