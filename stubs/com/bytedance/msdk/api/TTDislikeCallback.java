// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api): the dislike dialog's answers.
package com.bytedance.msdk.api;

public interface TTDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
