/*
 * A one-shot timer task: it sends message code 0 to PublicTrainingGuideActivity's handler, which
 * shows the upgrade toast, then cancels itself so it never repeats.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.os.Message;

import java.util.TimerTask;

class PublicTrainingGuideTimeoutTask extends TimerTask {

	final PublicTrainingGuideActivity activity;

	PublicTrainingGuideTimeoutTask(PublicTrainingGuideActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 0;
		activity.handler.sendMessage(message);
		this.cancel();

	}

}
