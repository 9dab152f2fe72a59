/*
 * Returns the fake Realm singleton while running tests or the demo, and the real one otherwise.
 */
package com.telnetec.utils;

import com.telnetec.realm.FakeRealmSingleton;
import com.telnetec.realm.RealmSingleton;

public class RealmUtil {

  public static RealmSingleton getRealmSingleton() {
    if (TestUtil.isRunningTest() || DemoUtil.isRunningDemo()) {
      return FakeRealmSingleton.sharedInstance();
    }
    return RealmSingleton.sharedInstance();
  }
}
