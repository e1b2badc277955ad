package com.galravel.dtw;

import com.galravel.learningapp.bean.usesr.User;
import com.google.gson.Gson;

/**
 * Writes the signed-in user as a JSON object literal, which the quiz game page receives as
 * window.myself.
 */
public class JSONUtil {

    public static String toJSON(User user) {
        return new Gson().toJson(user);
    }
}
