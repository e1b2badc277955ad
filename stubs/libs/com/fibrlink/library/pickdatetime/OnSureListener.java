package com.fibrlink.library.pickdatetime;

import java.util.Date;

/**
 * Stand-in for the pickdatetime library's confirm callback: the date the user confirmed.
 */
public interface OnSureListener {
    void onSure(Date date);
}
