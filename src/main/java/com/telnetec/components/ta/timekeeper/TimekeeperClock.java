/*
 * Anchors a server-provided date to the device's monotonic elapsed-realtime counter, so that a
 * later server date can be compared with the time that actually passed on the device. A single
 * lazily created shared instance holds the anchor. updateClockWithRemoteServerTime must be called
 * first for the anchored comparison; until then, intervalSinceRemoteServerTime falls back to the
 * wall clock.
 */
package com.telnetec.components.ta.timekeeper;

import android.os.SystemClock;

import java.util.Date;

public class TimekeeperClock {
	
	private Date lastTime;
	private long lastTimeInterval;
	
	private static TimekeeperClock instance;


	public TimekeeperClock() {
		// a public constructor
	}
	
	public static TimekeeperClock sharedInstance() {
		if (instance == null) {
			instance = new TimekeeperClock();
		}
		return instance;
	}
	
	/**
	 * Update the clock with some authoritative time information received from the server.
	 * 
	 * This calculation just grabs values and operates only on the device's clock
	 * to avoid any inconsistencies between the clock time and calculation time.
	 * 
	 * @param date The official date from the server.
	 */
	public void updateClockWithRemoteServerTime(Date date) {
		lastTimeInterval = SystemClock.elapsedRealtime();
		lastTime = date;
	}
	
	/**
	 * Get the time interval between the date from the server and the device's according to the phone's clock.
	 * 
	 * @param date The official date complete with time from the server.
	 * @return The time interval (in milliseconds) between the server date and device's date.
	 */
	public long intervalSinceRemoteServerTime(Date date) {
		long timeBasedOnDeviceClock;
		long timeBasedOnSystemClock;
		if (lastTime != null) {
			// Example: anchored at elapsed 10,000 ms, a later call at elapsed 70,000 ms with a
			// server date 58,000 ms after the anchor gives 60,000 - 58,000 = 2,000, meaning the
			// device counted 2 s more than the server.
			timeBasedOnDeviceClock = SystemClock.elapsedRealtime() - lastTimeInterval;
			timeBasedOnSystemClock = date.getTime() - lastTime.getTime();
		} else {
			// With no anchor, the device's wall clock is compared directly with the given date, so
			// a positive result means the device clock is ahead.
			timeBasedOnDeviceClock = getCurrentTime();
			timeBasedOnSystemClock = date.getTime();
		}
		return timeBasedOnDeviceClock - timeBasedOnSystemClock;
	}
	
	private long getCurrentTime() {
		return new Date().getTime();
	}

}
