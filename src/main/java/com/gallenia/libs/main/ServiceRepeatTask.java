/*
 * Broadcasts the service's running state, then schedules service.tickTask on the service's handler
 * to run one second later.
 */
package com.gallenia.libs.main;

final class ServiceRepeatTask implements Runnable {

	final TestService service;

	ServiceRepeatTask(TestService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		service.sendStateBroadcast(true);
		service.handler.postDelayed(service.tickTask, 1000);
	}

}
