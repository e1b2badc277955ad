package com.galravel.learningapp.interfaces;

public interface ShareReplyItemListener {
        /**
         * loadMoreData takes a page number, and OnItemClick takes a list position.
         */
        void loadData(int resultId);

        void loadMoreData(int page);

        void OnItemClick(int position);
}
