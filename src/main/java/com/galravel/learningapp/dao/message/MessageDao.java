/*
 * Gives typed access to MessageBeans rows through a new DBInsideHelper; MessageService counts and
 * deletes these rows.
 */
package com.galravel.learningapp.dao.message;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;
import com.galravel.learningapp.db.DBInsideHelper;
import com.galravel.learningapp.table.message.MessageBeans;

public class MessageDao extends AbDBDaoImpl<MessageBeans> {

	public MessageDao(Context context) {
		super(new DBInsideHelper(context), MessageBeans.class);
	}

}
