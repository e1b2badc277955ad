/*
 * Bundles two lists of play history rows, learning history and lesson history, in a Serializable
 * holder. Each list can be reached through its accessor or directly through its public field.
 */
package com.galravel.learningapp.bean.commonBean;

import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.learningapp.table.playHistory.PlayLearnHistoryTable;

import java.io.Serializable;
import java.util.List;

/**
 * 用户最后一个播放记录
 */

public class UserPlayRecord implements Serializable {
    /**
     * A fixed serialVersionUID keeps older serialized forms readable while the fields stay
     * compatible. The lists serialize only if the list types and their elements are Serializable.
     */
    private static final long serialVersionUID = -552733957849843064L;
    /**
     * Both lists are public as well as having accessors, so code can replace them without going
     * through the setters.
     */
    public List<PlayLearnHistoryTable> learnHistory;//学习历史记录
    public List<PlayHistoryTable> lessonHistory;//课堂历史记录

    public List<PlayLearnHistoryTable> getLearnHistory() {
        return learnHistory;
    }

    public void setLearnHistory(List<PlayLearnHistoryTable> learnHistory) {
        this.learnHistory = learnHistory;
    }

    public List<PlayHistoryTable> getLessonHistory() {
        return lessonHistory;
    }

    public void setLessonHistory(List<PlayHistoryTable> lessonHistory) {
        this.lessonHistory = lessonHistory;
    }
}
